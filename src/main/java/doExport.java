/*
 * Asks whether to export curve data, plot parameters or both, lets the user pick a file, and
 * passes an open writer and the two choices to PlotData.write. PlotData.numberCurves decides
 * whether data starts ticked and whether it can stay ticked once Export is pressed. If the file
 * cannot be opened, a message reports that nothing was written; write errors found by checkError
 * after closing report an incomplete file.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class doExport {
    static void showDialog(JFrame parent) {

        JCheckBox data = new JCheckBox("data", true);
        // With no curves the data box starts unticked, though the user can still tick it in the
        // dialog.
        if (PlotData.numberCurves <= 0) {
            data.setSelected(false); }
        JCheckBox parameters = new JCheckBox("parameters", true);
        JComponent[] message2 = new JComponent[] {new JLabel("Export plot to text file:"), data, parameters};
        Object[] options = {"Export","Cancel"};
        // showOptionDialog returns the index of the pressed button, so Export gives 0 and Cancel
        // gives 1; closing the window gives JOptionPane.CLOSED_OPTION, and only case 0 does
        // anything.
        int answer = JOptionPane.showOptionDialog(parent, message2, "Export", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        switch (answer) {
            case 0: // yes
                // Repeated after the dialog because a box ticked by the user would otherwise ask
                // PlotData.write for data when there are no curves.
                if (PlotData.numberCurves <= 0){
                    data.setSelected(false);}
                MainWindow.trace("data="+data.isSelected()+", parameters="+parameters.isSelected());
                if (data.isSelected() || parameters.isSelected()) {
                    JFileChooser chooser = new JFileChooser();
                    chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    String message = "Export Data and Parameters";
                    // The last matching test wins: only parameters gives "Export Parameters", only
                    // data gives "Export Data", and both keep the combined title.
                    if (!data.isSelected()) {
                        message = "Export Parameters";}
                    if (!parameters.isSelected()){
                        message = "Export Data";}
                    chooser.setDialogTitle(message);
                    if (JFileChooser.APPROVE_OPTION == chooser.showDialog(parent, "Export")) {
                        File file = chooser.getSelectedFile();
                        boolean ok = true;
                        if (file.exists()) {
                            // only an explicit "no" keeps the existing file
                            ok = (JOptionPane.showConfirmDialog(parent,"Replace existing file?","Export",JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE) != JOptionPane.NO_OPTION);}
                        if (ok){
                            try {
                                // FileWriter throws IOException if the file cannot be opened,
                                // which lands in the catch before anything is written.
                                PrintWriter printwriter = new PrintWriter(new BufferedWriter(new FileWriter(file)));
                                PlotData.write(printwriter,data.isSelected(),parameters.isSelected());
                                printwriter.close();
                                // PrintWriter keeps its write errors to itself until asked.
                                if (printwriter.checkError()) {
                                    JOptionPane.showMessageDialog(parent, "File write error\nFile not complete", "Save", JOptionPane.PLAIN_MESSAGE);}}
                            catch (IOException e) {
                                JOptionPane.showMessageDialog(parent, "File open error\n(IOexception: "+e+")\nNothing Written", "Save", JOptionPane.PLAIN_MESSAGE);}}}}
                }}}
