/*
 * Asks whether to export, exit or cancel before quitting, and returns true only when the program
 * should go on to exit; choosing Export first runs the export dialog.
 */
import javax.swing.JFrame;
import javax.swing.JOptionPane;

class doExit {

	static boolean exit(JFrame parent) {
		boolean doit=true;

		// The buttons return indices 0, 1 and 2, which equal YES_OPTION, NO_OPTION and
		// CANCEL_OPTION, so the switch maps Export, Exit and Cancel in that order; closing the
		// window also cancels.
		Object[] options = {"Export","Exit","Cancel"};
		int n = JOptionPane.showOptionDialog(parent, null,"Exit",JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

		switch (n) {
		case JOptionPane.CANCEL_OPTION: 
			doit=false;
			break;
		case JOptionPane.NO_OPTION: 
			doit=true;
			break;
		case JOptionPane.YES_OPTION: 
			doExport.showDialog(parent);
			doit=true;
			break;
		case JOptionPane.CLOSED_OPTION: 
			doit=false;
		}
		return doit;
	}	
}
