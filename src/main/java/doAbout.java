/*
 * Shows PlotNotes.helpHeader in a plain modal About message box over the given frame.
 */
import javax.swing.JFrame;
import javax.swing.JOptionPane;

class doAbout implements PlotConstants {
	static void showDialog(JFrame parent) {
		JOptionPane.showMessageDialog(parent, PlotNotes.helpHeader,
		"About", JOptionPane.PLAIN_MESSAGE);					
	}  
}
