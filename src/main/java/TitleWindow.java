/*
 * Shows a dialog for editing the plot's title settings: four title lines, an identification line
 * and a time-and-date switch, each with a Draw check box and, except time and date, a Text field.
 * showWindow fills every control from PlotData.input.title and lays them out in a grid.
 * actionPerformed routes the four buttons to the inherited save, restore, apply and help actions.
 * PutVariables copies the controls back into PlotData.input.title and then calls its check method.
 * The controls are only created in showWindow, so it must run before PutVariables.
 */
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//
// draw the Title window and process interactions
//

class TitleWindow extends BaseWindow implements ActionListener {

  // dialog items for this panel

  JPanel pTitle;
  /**
   * Eight labels: indices 0 to 5 name the rows, and 6 and 7 head the check-box and text columns.
   */
  JLabel[] theLabels;

  JCheckBox title1Box;
  JCheckBox title2Box;
  JCheckBox title3Box;
  JCheckBox title4Box;

  JCheckBox identBox;
  JCheckBox timeDateBox;

  /**
   * There are only five text fields because the time-and-date row has only a check box.
   */
  JTextField title1Text;
  JTextField title2Text;
  JTextField title3Text;
  JTextField title4Text;

  JTextField identText;

  // build the dialog components and display it

  void showWindow() {

    f.setTitle("Title");

    //  window items 

    theLabels = new JLabel[8];

    // A grid bag layout lines up the labels, boxes and fields in three columns.
    pTitle = new JPanel();
    pTitle.setLayout(new GridBagLayout());

    theLabels[0] = new JLabel("Title Line 1");
    theLabels[1] = new JLabel("Title Line 2");
    theLabels[2] = new JLabel("Title Line 3");
    theLabels[3] = new JLabel("Title Line 4");
    theLabels[4] = new JLabel("Identification");
    theLabels[5] = new JLabel("Time and Date");
    theLabels[6] = new JLabel("Draw");
    theLabels[7] = new JLabel("Text");

    // Each control starts from the value now stored in PlotData.input.title, so reopening the
    // window shows the last stored settings.
    title1Box = new JCheckBox();
    title1Box.setSelected(PlotData.input.title.drawTitle1);

    title2Box = new JCheckBox();
    title2Box.setSelected(PlotData.input.title.drawTitle2);

    title3Box = new JCheckBox();
    title3Box.setSelected(PlotData.input.title.drawTitle3);

    title4Box = new JCheckBox();
    title4Box.setSelected(PlotData.input.title.drawTitle4);

    identBox = new JCheckBox();
    identBox.setSelected(PlotData.input.title.drawIdent);

    timeDateBox = new JCheckBox();
    timeDateBox.setSelected(PlotData.input.title.drawTimeDate);

    title1Text = new JTextField(20);
    title1Text.setText(PlotData.input.title.title1);

    title2Text = new JTextField(20);
    title2Text.setText(PlotData.input.title.title2);

    title3Text = new JTextField(20);
    title3Text.setText(PlotData.input.title.title3);

    title4Text = new JTextField(20);
    title4Text.setText(PlotData.input.title.title4);

    identText = new JTextField(20);
    identText.setText(PlotData.input.title.ident);

    // lay out the contents of the dialog window

    setPanelSize(3,7);
    // Labels go in column 1, rows 2 to 7; the last row uses no bottom spacing, where the others
    // use 8, because nothing follows it.
    addToPanel(pTitle,theLabels[0],1,2,1,1,spaces(3,0,8,10),0,0);
    addToPanel(pTitle,theLabels[1],1,3,1,1,spaces(3,0,8,10),0,0);
    addToPanel(pTitle,theLabels[2],1,4,1,1,spaces(3,0,8,10),0,0);
    addToPanel(pTitle,theLabels[3],1,5,1,1,spaces(3,0,8,10),0,0);
    addToPanel(pTitle,theLabels[4],1,6,1,1,spaces(3,0,8,10),0,0);
    addToPanel(pTitle,theLabels[5],1,7,1,1,spaces(3,0,0,10),0,0);

    // The column headers sit on row 1 above the boxes and fields; column 3 has nothing on row 7,
    // because time and date has no text.
    addToPanel(pTitle,theLabels[6],2,1,1,1,spaces(0,0,3,0),0,0);
    addToPanel(pTitle,title1Box,2,2,1,1,spaces(0,5,8,20),0,0);
    addToPanel(pTitle,title2Box,2,3,1,1,spaces(0,5,8,20),0,0);
    addToPanel(pTitle,title3Box,2,4,1,1,spaces(0,5,8,20),0,0);
    addToPanel(pTitle,title4Box,2,5,1,1,spaces(0,5,8,20),0,0);
    addToPanel(pTitle,identBox,2,6,1,1,spaces(0,5,8,20),0,0);
    addToPanel(pTitle,timeDateBox,2,7,1,1,spaces(0,5,0,20),0,0);

    addToPanel(pTitle,theLabels[7],3,1,1,1,spaces(0,0,3,0),0,0);
    addToPanel(pTitle,title1Text,3,2,1,1,spaces(0,0,8,20),0,0);
    addToPanel(pTitle,title2Text,3,3,1,1,spaces(0,0,8,20),0,0);
    addToPanel(pTitle,title3Text,3,4,1,1,spaces(0,0,8,20),0,0);
    addToPanel(pTitle,title4Text,3,5,1,1,spaces(0,0,8,20),0,0);
    addToPanel(pTitle,identText,3,6,1,1,spaces(0,0,8,20),0,0);

    makeButtonPanel();

    // The outer panel p stacks the title grid above the button panel.
    setPanelSize(1,2);
    addToPanel(p,pTitle,1,1,1,1,std_spacing,8,8,0);
    addToPanel(p,pButtons,1,2,1,1,std_spacing,8,8,0);

    // set listeners

    theHelpButton.addActionListener(this);
    theApplyButton.addActionListener(this);
    theCancelButton.addActionListener(this);
    theDoneButton.addActionListener(this);

    // display the window
    f.setLocation(175,125);
    // Packing before showing sizes the window to its contents when it first appears.
    f.pack();
    f.setVisible(true);

  }

  // process button clicks

  public void actionPerformed(ActionEvent ev) {

    // Done Button (put values, cleanup GUI)

    if (ev.getSource()==theDoneButton) {
      // Sources are matched by identity against the four buttons; an event from any other source
      // does nothing.
      MainWindow.trace("title done");
      doSave();

      // Cancel Button (revert to original values, cleanup GUI)

    } else if (ev.getSource()==theCancelButton) {
      MainWindow.trace("title cancel");
      doRestore();

      // Apply Button (put values but don't cleanup GUI)

    } else if (ev.getSource()==theApplyButton) {
      MainWindow.trace("title apply");
      doApply();

      // Help Button (pop up help text)

    } else if (ev.getSource()==theHelpButton) {
      MainWindow.trace("title help");
      doHelp();

    }
  }

  // handle the Help button

  void doHelp() {
    new NoteWindow().showWindow("Help",PlotNotes.helpTitle,0);
  }

  // process user's settings for this window

  @Override
  void PutVariables() {

    // Text is stored exactly as typed, including empty strings; calling this before showWindow
    // would throw a NullPointerException, because the fields are still null.
    String xx1 = title1Text.getText();
    PlotData.input.title.title1 = xx1;

    String xx2 = title2Text.getText();
    PlotData.input.title.title2 = xx2;

    String xx3 = title3Text.getText();
    PlotData.input.title.title3 = xx3;

    String xx4 = title4Text.getText();
    PlotData.input.title.title4 = xx4;

    String xx5 = identText.getText();
    PlotData.input.title.ident = xx5;

    boolean xxx1 = title1Box.isSelected();
    PlotData.input.title.drawTitle1 = xxx1;

    boolean xxx2 = title2Box.isSelected();
    PlotData.input.title.drawTitle2 = xxx2;

    boolean xxx3 = title3Box.isSelected();
    PlotData.input.title.drawTitle3 = xxx3;

    boolean xxx4 = title4Box.isSelected();
    PlotData.input.title.drawTitle4 = xxx4;

    boolean xxx5 = identBox.isSelected();
    PlotData.input.title.drawIdent = xxx5;

    boolean xxx6 = timeDateBox.isSelected();
    PlotData.input.title.drawTimeDate = xxx6;

    // check runs only after all eleven values are written, so it sees the complete new settings
    // together.
    PlotData.input.title.check();

  }

}
