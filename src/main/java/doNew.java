/*
 * Asks which parts of the plot to clear and resets curve data and parameters through PlotData as
 * chosen. It then refreshes PlotData, calls MainWindow.setScaleItem and repaints the window.
 */
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class doNew {
    static void showDialog(JFrame parent) {

        JCheckBox data = new JCheckBox("data", true);
        // Only the starting state depends on the curve count; a box ticked by the user is honoured
        // even with no curves.
        if (PlotData.numberCurves <= 0) {
            data.setSelected(false); }
        JCheckBox parameters = new JCheckBox("parameters", true);
        JComponent[] message2 = new JComponent[] {new JLabel("Clear information for new plot:"), data, parameters};
        Object[] options = {"Clear","Cancel"};
        int answer = JOptionPane.showOptionDialog(parent, message2, "New Plot", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        switch (answer) {
        case 0: // yes
            MainWindow.trace("data="+data.isSelected()+", parameters="+parameters.isSelected());
            if (data.isSelected()) {
                PlotData.initdata();}
            if (parameters.isSelected()) {
                PlotData.initparam();}
            // Runs after Clear even when neither box is ticked, so the window is refreshed either
            // way.
            PlotData.refresh(parent);
            MainWindow.setScaleItem();
            parent.repaint();
                break;
        default:
                }}}
