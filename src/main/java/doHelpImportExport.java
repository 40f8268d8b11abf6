/*
 * Opens a note window showing the help header followed by the import and export help text.
 */
import javax.swing.JFrame;

class doHelpImportExport implements PlotConstants {
    static void showNotes(JFrame parent) {
        NoteWindow notewindow = new NoteWindow();
        notewindow.showWindow("Help",PlotNotes.helpHeader+"\n\n"+PlotNotes.helpImportExport,0); }}
