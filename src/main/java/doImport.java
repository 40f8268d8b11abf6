/*
 * Asks whether to import curve data, plot parameters or both, lets the user pick a readable file,
 * and gives that file to PlotData in two passes. PlotData.readtocount gets the file first.
 * PlotData.read then gets it again from the start, with the same two choices and true as its last
 * argument. Any IOException while opening, reading or closing shows a single message.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class doImport {
    static void showDialog(JFrame parent)  {

        JCheckBox data = new JCheckBox("data", true);
        JCheckBox parameters = new JCheckBox("parameters", true);
        JComponent[] message2 = new JComponent[] {new JLabel("Import plot from text file:"), data, parameters};
        Object[] options = {"Import","Cancel"};
        int answer = JOptionPane.showOptionDialog(parent, message2, "Import", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        // The result is the index of the pressed button: 0 for Import, 1 for Cancel, and
        // JOptionPane.CLOSED_OPTION when the window is closed, which reaches default.
        switch (answer) {
        case 0: // yes
            MainWindow.trace("data="+data.isSelected()+", parameters="+parameters.isSelected());
            // With neither box ticked no chooser opens, and control falls through into case 1,
            // which only breaks.
            if (data.isSelected() || parameters.isSelected()) {
                JFileChooser chooser = new JFileChooser();
                chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                String message = "Import Data and Parameters";
                if (!data.isSelected()) {
                    message = "Import Parameters";}
                if (!parameters.isSelected()){
                    message = "Import Data";}
                chooser.setDialogTitle(message);
                if (JFileChooser.APPROVE_OPTION == chooser.showDialog(parent, "Import")) {
                    File file = chooser.getSelectedFile();
                    // Directories, missing files and unreadable files are turned away here with a
                    // message instead of reaching the readers.
                    if (file.exists() && file.isFile() && file.canRead()) {
                        try {
                            BufferedReader bufferedreader1 = new BufferedReader(new FileReader(file));
                            PlotData.readtocount(parent,bufferedreader1,data.isSelected(),parameters.isSelected());
                            bufferedreader1.close();
                            // A new reader is opened so the second pass starts at the first line
                            // of the file, whatever the first pass consumed.
                            BufferedReader bufferedreader2 = new BufferedReader(new FileReader(file));
                            PlotData.read(parent,bufferedreader2,data.isSelected(),parameters.isSelected(),true);
                            bufferedreader2.close();}
                            catch (IOException e) {
                                JOptionPane.showMessageDialog(parent, "File open error\n(IOexception: "+e+")\nNothing Read", "Import", JOptionPane.PLAIN_MESSAGE);}}
                    else {
                        JOptionPane.showMessageDialog(parent, "Can not read this file:\n"+file.toString(), "Import", JOptionPane.PLAIN_MESSAGE);}}
                break;}
        case 1:  // no
            break;
        default: // cancel
                }}}
