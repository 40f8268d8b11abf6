/*
 * Opens a note window with the help header and the general, text, Greek and math formatting notes.
 */
import javax.swing.JFrame;

class doHelpText implements PlotConstants {
    static void showNotes(JFrame parent) {
        NoteWindow notewindow = new NoteWindow();
        notewindow.showWindow("Help",PlotNotes.helpHeader+"\n\n"+PlotNotes.helpFormatGeneral+"\n\n"+PlotNotes.helpFormatText+"\n\n"+PlotNotes.helpFormatGreek+"\n\n"+PlotNotes.helpFormatMath,1); }}
