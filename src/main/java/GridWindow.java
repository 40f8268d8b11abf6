/*
 * Builds and runs the dialog for plot-wide grid settings stored in PlotData.input.grid: the line
 * type and thickness of the border, major grid, minor grid and axes, plus the axis lengths, ratio
 * kind and y/x ratio. showWindow copies those fields into four line menus, seven text fields and
 * one axis-kind menu, lays them out in a lines panel and a titled axes panel above the shared
 * button panel, then registers listeners. The dialog's four buttons route to the shared done,
 * cancel, apply and help actions. PutVariables copies every control back into the grid fields and
 * then runs grid.check().
 */
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class GridWindow extends BaseWindow implements ActionListener
{
  JPanel pLines, pAxes;
  JLabel[] theLabels;
  JComboBox lineBDmenu, lineMJmenu, lineMNmenu, lineAXmenu;
  JTextField thickBDtext, thickMJtext, thickMNtext, thickAXtext;
  JTextField axisXText, axisYText;
  JComboBox axesKindMenu;
  JTextField axisYoXText;

  /**
   * Each menu is filled from its stored index before any listener is attached, so these
   * setSelectedIndex calls trigger no handling here.
   */
  void showWindow()
  {
    f.setTitle("Grid");

    theLabels = new JLabel[10];
    pLines = new JPanel();
    pLines.setLayout(new GridBagLayout());
    theLabels[0] = new JLabel("Border:");
    theLabels[1] = new JLabel("Major Grid:");
    theLabels[2] = new JLabel("Minor Grid:");
    theLabels[3] = new JLabel("Axes:");
    theLabels[4] = new JLabel("Line Type");
    theLabels[5] = new JLabel("Thickness (pt)");

    // Each stored value is an index into linechoice and must lie inside it, or setSelectedIndex
    // throws IllegalArgumentException.
    int lineBDchoice = PlotData.input.grid.lineBorder;
    int lineMJchoice = PlotData.input.grid.lineMajorgrid;
    int lineMNchoice = PlotData.input.grid.lineMinorgrid;
    int lineAXchoice = PlotData.input.grid.lineAxes;

    lineBDmenu = new JComboBox<Object>(linechoice);
    lineBDmenu.setSelectedIndex(lineBDchoice);
    lineBDmenu.setMaximumRowCount(13);
    lineMJmenu = new JComboBox<Object>(linechoice);
    lineMJmenu.setSelectedIndex(lineMJchoice);
    lineMJmenu.setMaximumRowCount(13);
    lineMNmenu = new JComboBox<Object>(linechoice);
    lineMNmenu.setSelectedIndex(lineMNchoice);
    lineMNmenu.setMaximumRowCount(13);
    lineAXmenu = new JComboBox<Object>(linechoice);
    lineAXmenu.setSelectedIndex(lineAXchoice);
    lineAXmenu.setMaximumRowCount(13);

    thickBDtext = new JTextField(7);
    thickBDtext.setText(String.valueOf(PlotData.input.grid.thicknessBorder));
    thickMJtext = new JTextField(7);
    thickMJtext.setText(String.valueOf(PlotData.input.grid.thicknessMajorgrid));
    thickMNtext = new JTextField(7);
    thickMNtext.setText(String.valueOf(PlotData.input.grid.thicknessMinorgrid));
    thickAXtext = new JTextField(7);
    thickAXtext.setText(String.valueOf(PlotData.input.grid.thicknessAxes));

    // Grid extents of pLines, three columns by five rows; row 1 holds only the two column
    // headings.
    setPanelSize(3,5);
    addToPanel(pLines,theLabels[0],1,2, 1,1, spaces(3,0,0,10),0,0);
    addToPanel(pLines,theLabels[1],1,3, 1,1, spaces(3,0,0,10),0,0);
    addToPanel(pLines,theLabels[2],1,4, 1,1, spaces(3,0,0,10),0,0);
    addToPanel(pLines,theLabels[3],1,5, 1,1, spaces(3,0,0,10),0,0);
    addToPanel(pLines,theLabels[4],2,1, 1,1, spaces(0,0,3,0),0,0);

    addToPanel(pLines,lineBDmenu,2,2, 1,1, spaces(0,0,0,20),0,0);
    addToPanel(pLines,lineMJmenu,2,3, 1,1, spaces(0,0,0,20),0,0);
    addToPanel(pLines,lineMNmenu,2,4, 1,1, spaces(0,0,0,20),0,0);
    addToPanel(pLines,lineAXmenu,2,5, 1,1, spaces(0,0,0,20),0,0);

    addToPanel(pLines,theLabels[5],3,1, 1,1, spaces(0,0,3,0),0,0);
    addToPanel(pLines,thickBDtext,3,2, 1,1, zero_all,0,0);
    addToPanel(pLines,thickMJtext,3,3, 1,1, zero_all,0,0);
    addToPanel(pLines,thickMNtext,3,4, 1,1, zero_all,0,0);
    addToPanel(pLines,thickAXtext,3,5, 1,1, zero_all,0,0);

    pAxes = new JPanel();
    pAxes.setLayout(new GridBagLayout());
    theLabels[6] = new JLabel("Length x (cm):");
    theLabels[7] = new JLabel("Length y (cm):");
    theLabels[8] = new JLabel("Kind:");
    theLabels[9] = new JLabel("Ratio y/x:");

    // Index into axischoice; the menu shows at most three rows before it scrolls.
    int axisRatiokind = PlotData.input.grid.axisRatiokind;
    axisXText = new JTextField(4);
    axisXText.setText(String.valueOf(PlotData.input.grid.axisXlength));
    axisYText = new JTextField(4);
    axisYText.setText(String.valueOf(PlotData.input.grid.axisYlength));
    axesKindMenu = new JComboBox<Object>(axischoice);
    axesKindMenu.setSelectedIndex(axisRatiokind);
    axesKindMenu.setMaximumRowCount(3);
    axisYoXText = new JTextField(6);
    axisYoXText.setText(String.valueOf(PlotData.input.grid.axisRatio));

    setPanelSize(5,2);
    addToPanel(pAxes,theLabels[6],1,1, 1,1, spaces(3,3,5,10),0,0);
    addToPanel(pAxes,theLabels[7],1,2, 1,1, spaces(3,3,0,10),0,0);

    addToPanel(pAxes,axisXText,2,1, 1,1, spaces(0,0,5,20),0,0);
    addToPanel(pAxes,axisYText,2,2, 1,1, spaces(0,0,0,20),0,0);

    addToPanel(pAxes,theLabels[8],3,1, 1,1, spaces(3,0,5,8),0,0);
    addToPanel(pAxes,theLabels[9],3,2, 2,1, spaces(3,0,0,17),0,0);

    addToPanel(pAxes,axesKindMenu,4,1, 2,1, spaces(0,0,5,0),0,0);
    addToPanel(pAxes,axisYoXText,5,2, 1,1, zero_all,0,0);

    // Creates pButtons and the four shared buttons, which are placed and wired below.
    makeButtonPanel();
    setPanelSize(1,3);
    addToPanel(p,pLines, 1,1, 1,1, std_spacing,8,8,0);
    addToPanel(p,pAxes,  1,2, 1,1, std_spacing,8,8,"Length of Axes",0);
    addToPanel(p,pButtons,1,3, 1,1, std_spacing,8,8,0);

    // None of these menus has a branch in actionPerformed, so their selections reach PlotData only
    // when PutVariables reads them.
    lineBDmenu.addActionListener(this);
    lineMJmenu.addActionListener(this);
    lineMNmenu.addActionListener(this);
    lineAXmenu.addActionListener(this);
    axesKindMenu.addActionListener(this);

    theHelpButton.addActionListener( this );
    theApplyButton.addActionListener( this );
    theCancelButton.addActionListener( this );
    theDoneButton.addActionListener( this );

    f.setLocation(175,125);
    f.pack();
    f.setVisible(true);
  }

  /**
   * Dispatches on the identity of the event source; only the four shared buttons are matched.
   */
  public void actionPerformed(ActionEvent e) 
  {
    if( e.getSource() == theDoneButton )
    {
      MainWindow.trace("grid done");
      doSave();
    }
    else
    if( e.getSource() == theCancelButton )
    {
      MainWindow.trace("grid cancel");
      doRestore();
    }
    else
    if( e.getSource() == theApplyButton )
    {
      MainWindow.trace("grid apply");
      doApply();
    }
    else
    if( e.getSource() == theHelpButton )
    {
      MainWindow.trace("grid help");
      doHelp();
    }
  }

  void doHelp()
  {
    new NoteWindow().showWindow("Help",PlotNotes.helpGrid,0);
  }

  /**
   * Stores the menu indices first and then parses the seven numeric fields in order, border
   * thickness through axis ratio.
   */
  @Override
  void PutVariables()
  {

    int kind = lineBDmenu.getSelectedIndex();
    PlotData.input.grid.lineBorder = kind;
    kind = lineMJmenu.getSelectedIndex();
    PlotData.input.grid.lineMajorgrid = kind;
    kind = lineMNmenu.getSelectedIndex();
    PlotData.input.grid.lineMinorgrid = kind;
    kind = lineAXmenu.getSelectedIndex();
    PlotData.input.grid.lineAxes = kind;
    kind = axesKindMenu.getSelectedIndex();
    PlotData.input.grid.axisRatiokind = kind;

    // Parsing stops at the first bad text: if the x length reads "abc", the four thicknesses are
    // already stored while the x length, y length and ratio keep their old values.
    try {
    double x = Double.parseDouble(thickBDtext.getText());
    PlotData.input.grid.thicknessBorder = x;
    x = Double.parseDouble(thickMJtext.getText());
    PlotData.input.grid.thicknessMajorgrid = x;
    x = Double.parseDouble(thickMNtext.getText());
    PlotData.input.grid.thicknessMinorgrid = x;
    x = Double.parseDouble(thickAXtext.getText());
    PlotData.input.grid.thicknessAxes = x;

    x = Double.parseDouble(axisXText.getText());
    PlotData.input.grid.axisXlength = x;
    x = Double.parseDouble(axisYText.getText());
    PlotData.input.grid.axisYlength = x;
    x = Double.parseDouble(axisYoXText.getText());
    PlotData.input.grid.axisRatio = x;
    }
    catch (java.lang.NumberFormatException exc) {
        // After the message the method continues, so grid.check() still runs on the partly updated
        // values.
        JOptionPane.showMessageDialog(f, "Error parsing text to number",
            "Grid", JOptionPane.PLAIN_MESSAGE);
    }
//
// redo check on grid
//
    PlotData.input.grid.check();
  }
}
