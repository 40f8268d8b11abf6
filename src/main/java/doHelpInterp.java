/*
 * Opens a note window showing the help header followed by the interpolation help text.
 */
import javax.swing.JFrame;

class doHelpInterp implements PlotConstants {
    static void showNotes(JFrame parent) {
        NoteWindow notewindow = new NoteWindow();
        notewindow.showWindow("Help",PlotNotes.helpHeader+"\n\n"+PlotNotes.helpInterpolation,0); }}
