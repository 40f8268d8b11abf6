/*
 * Builds and runs the "XAxis" dialog, which edits the x-axis settings held in
 * PlotData.input.xAxis. It also shows the current data x range, which PlotData.getRange computes
 * into plotXmin and plotXmax. showWindow lays out five panels from the stored settings, and
 * actionPerformed sends the standard buttons to their handlers. A change to the scale menu is
 * stored at once and may re-run the data pipeline. If that changes the data range, the window
 * stores its edits and rebuilds itself, so the range line is recomputed. PutVariables copies every
 * widget back and ends with check().
 */
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class XAxisWindow extends BaseWindow implements ActionListener
{
  JPanel pAxisRange, pDataRange, pIntervals, pNumbers, pLabelText;
  JLabel[] theLabels;
  JTextField MinRangeText, MaxRangeText;
  JCheckBox UseDataRangeBox;
  JComboBox ScaleMenu;
  JTextField MajorIntText, MinorIntText;
  JCheckBox DrawNumbersBox;
  JTextField DecPlaceText, ExponentText;
  JCheckBox DrawLabelBox;
  JTextField LabelText;
 
  void showWindow ()
  {
    f.setTitle("XAxis");
    
    theLabels = new JLabel[13];
    
    // Range Title
    PlotData.getRange();
    // %5G uses a minimum width of 5 and the default six significant digits. Large values switch to
    // exponent form, for example 1234567 shows as "1.23457E+06".
    String rangeText = String.format("Data Range = %5G to %5G",PlotData.plotXmin,PlotData.plotXmax);
    theLabels[0] = new JLabel(rangeText);
    
    // Axis Range Panel
    pAxisRange = new JPanel ();
    pAxisRange.setLayout(new GridBagLayout());
    
    theLabels[1] = new JLabel("Min:");
    theLabels[2] = new JLabel("Max:");
    MinRangeText = new JTextField(4);
    MinRangeText.setText(String.valueOf(PlotData.input.xAxis.minimum));
    MaxRangeText = new JTextField(4);
    MaxRangeText.setText(String.valueOf(PlotData.input.xAxis.maximum));
    setPanelSize(4,1);
    addToPanel(pAxisRange,theLabels[1], 1,1,1,1,spaces(3,3,0,10),0,0);
    addToPanel(pAxisRange,MinRangeText, 2,1,1,1,spaces(0,0,0,20),0,0);
    addToPanel(pAxisRange,theLabels[2], 3,1,1,1,spaces(3,0,0,10),0,0);
    addToPanel(pAxisRange,MaxRangeText, 4,1,1,1,zero_all,0,0);
    
    // Data Range Panel
    pDataRange = new JPanel ();
    pDataRange.setLayout(new GridBagLayout());
    
    theLabels[3] = new JLabel("Use Data Range");
    theLabels[4] = new JLabel("Scale:");
    UseDataRangeBox = new JCheckBox();
    UseDataRangeBox.setSelected(PlotData.input.xAxis.useDataRange);
    int  scale = PlotData.input.xAxis.scale;
    ScaleMenu = new JComboBox(scalechoice);
    // The stored scale is used directly as a list position, so it must lie within scalechoice, or
    // JComboBox throws an IllegalArgumentException.
    ScaleMenu.setSelectedIndex(scale);
    ScaleMenu.setMaximumRowCount(6);
    setPanelSize(3,2);
    addToPanel(pDataRange,UseDataRangeBox,1,1,1,1,spaces(0,0, 5,10),0,0);
    addToPanel(pDataRange,theLabels[4],   1,2,2,1,spaces(3,0, 0,10),0,0);
    addToPanel(pDataRange,theLabels[3],   2,1,2,1,spaces(3,0, 5, 0),0,0);
    addToPanel(pDataRange,ScaleMenu,      3,2,1,1,spaces(0,0, 0, 0),0,0);

    // Intervals Panel
    pIntervals = new JPanel ();
    pIntervals.setLayout(new GridBagLayout());
    
    theLabels[5] = new JLabel("Major:");
    theLabels[6] = new JLabel("Minor:");
    MajorIntText = new JTextField(4);
    MajorIntText.setText(String.valueOf(PlotData.input.xAxis.majorInterval));
    MinorIntText = new JTextField(4);
    MinorIntText.setText(String.valueOf(PlotData.input.xAxis.minorInterval));   
      
    setPanelSize(2,2);
    addToPanel(pIntervals,theLabels[5],1,1,1,1,spaces(3,3, 8,10),0,0);
    addToPanel(pIntervals,theLabels[6],1,2,1,1,spaces(3,3, 0,10),0,0);
    addToPanel(pIntervals,MajorIntText,2,1,1,1,spaces(0,0, 8, 0),0,0);
    addToPanel(pIntervals,MinorIntText,2,2,1,1,zero_all,0,0);
    
    // Numbers Panel
    pNumbers = new JPanel ();
    pNumbers.setLayout(new GridBagLayout());
    
    theLabels[7] = new JLabel("Draw");
    theLabels[8] = new JLabel("Decimal Places:");
    theLabels[9] = new JLabel("Exponent:");
    DrawNumbersBox = new JCheckBox();
    DrawNumbersBox.setSelected(PlotData.input.xAxis.drawNumbers);
    DecPlaceText = new JTextField(4);
    DecPlaceText.setText(String.valueOf(PlotData.input.xAxis.decimalplace));   
    ExponentText = new JTextField(4);
    ExponentText.setText(String.valueOf(PlotData.input.xAxis.exponent));   
      
    setPanelSize(3,2);
    addToPanel(pNumbers,theLabels[7],   1,1,1,1,spaces(6,3,0,20),0,0);
    addToPanel(pNumbers,DrawNumbersBox, 1,2,1,1,spaces(0,10,0,0),0,0);
    addToPanel(pNumbers,theLabels[8],   2,1,1,1,spaces(3,0,0,10),0,0);
    addToPanel(pNumbers,theLabels[9],   2,2,1,1,spaces(8,0,0,10),0,0);
    addToPanel(pNumbers,DecPlaceText,   3,1,1,1,spaces(0,0,0,0),0,0);
    addToPanel(pNumbers,ExponentText,   3,2,1,1,spaces(8,0,0,0),0,0);

    // Label Panel
    pLabelText = new JPanel ();
    pLabelText.setLayout(new GridBagLayout());
    
    theLabels[10] = new JLabel("Label");
    theLabels[11] = new JLabel("Draw");
    theLabels[12] = new JLabel("Text");
    DrawLabelBox = new JCheckBox();
    DrawLabelBox.setSelected(PlotData.input.xAxis.drawLabel);
    LabelText    = new JTextField(26);
    LabelText.setText(PlotData.input.xAxis.label);
    setPanelSize(3,2);
    addToPanel(pLabelText,theLabels[10], 1,2,1,1,spaces(3,0, 0,10),0,0);
    addToPanel(pLabelText,theLabels[11], 2,1,1,1,spaces(0,0, 3,0),0,0);
    addToPanel(pLabelText,DrawLabelBox,  2,2,1,1,spaces(0,6, 0,20),0,0);
    addToPanel(pLabelText,theLabels[12], 3,1,1,1,spaces(0,0, 3,0),0,0);
    addToPanel(pLabelText,LabelText,     3,2,1,1,spaces(0,0, 0,0),0,0);
    
    // Button Panels
    makeButtonPanel();

    // Main Panel
    setPanelSize(3,5);
    addToPanel(p,theLabels[0], 1,1,3,1,spaces(10,27,10,20),8,8,0);
    addToPanel(p,pAxisRange,   1,2,2,1,std_spacing,8,8,"Axis Range",0);
    addToPanel(p,pDataRange,   3,2,1,1,std_spacing,8,8,0);
    addToPanel(p,pIntervals,   1,3,1,1,std_spacing,8,8,"Intervals",0);
    addToPanel(p,pNumbers,     2,3,2,1,std_spacing,8,8,"Axis Numbers",0);
    addToPanel(p,pLabelText,   1,4,3,1,spaces(10,27,10,20),8,8,0);
    addToPanel(p,pButtons,     1,5,3,1,std_spacing,8,8,0);

    // set action listeners
    ScaleMenu.addActionListener(this);
    theHelpButton.addActionListener(this);
    theApplyButton.addActionListener(this);
    theCancelButton.addActionListener(this);
    theDoneButton.addActionListener(this);
    
    // show
    f.setLocation(175,125);
    f.pack();
    f.setVisible(true);
  }
 
  public void actionPerformed (ActionEvent event)
  {
    if (event.getSource() == theDoneButton)
    {
      MainWindow.trace("xaxis done");
      doSave();
    }
    else if (event.getSource() == theCancelButton)
    {
      MainWindow.trace("xaxis cancel");
      doRestore();
    }
    else if (event.getSource() == theApplyButton)
    {
      MainWindow.trace("xaxis apply");
      doApply();
    }
    else if (event.getSource() == theHelpButton)
    {
      MainWindow.trace("xaxis help");
      doHelp();
    }
    else if (event.getSource() == ScaleMenu)
    {
      MainWindow.trace("xaxis scale");
      // The range is saved before the scale changes so that a later comparison can tell whether
      // the new scale moved it.
      double oldXmin = PlotData.plotXmin;
      double oldXmax = PlotData.plotXmax;
      // put int value
      int  scale      = ScaleMenu.getSelectedIndex();
      // The scale is written straight into the input here rather than through PutVariables, so
      // needTrans sees the new value.
      PlotData.input.xAxis.scale = scale;
      
      // When needTrans reports true, refresh transforms and interpolates the data again, then sets
      // the range and status from the result. Otherwise the range stays as it was.
      if (PlotData.status.needTrans(PlotData.input))
      {
        // transform, interpolate, then the range and status from the final data
        PlotData.refresh(f);
      }
      // Exact comparison, so any change at all to either bound rebuilds the window. If both bounds
      // are unchanged, the window stays open with the new scale already stored.
      if (PlotData.plotXmin!=oldXmin || PlotData.plotXmax!=oldXmax)
      {
        // Other unsaved edits are copied into PlotData.input first, because the rebuilt window
        // fills its fields from there and they would otherwise be lost.
        PutVariables();
        f.dispose();
        new XAxisWindow().showWindow();
      }
    }
  }

  void doHelp ()
  {
    new NoteWindow().showWindow("Help",PlotNotes.helpAxis,0);
  }
               
  /**
   * Overrides the base window's version so that the x-axis widgets are written back to
   * PlotData.input.xAxis.
   */
  @Override
  void PutVariables ()
  {
    // put checkbox values
    boolean useDataRange = UseDataRangeBox.isSelected();
    PlotData.input.xAxis.useDataRange = useDataRange;
    boolean drawNumbers = DrawNumbersBox.isSelected();
    PlotData.input.xAxis.drawNumbers = drawNumbers;
    boolean drawLabel = DrawLabelBox.isSelected();
    PlotData.input.xAxis.drawLabel = drawLabel;
      
    // put combo box values
    int  scale      = ScaleMenu.getSelectedIndex();
    PlotData.input.xAxis.scale = scale;
    
    // put text string values
    String text        = LabelText.getText();
    PlotData.input.xAxis.label = text;
    
    // put number values
    try {
      double minnum   = Double.parseDouble(MinRangeText.getText());
      PlotData.input.xAxis.minimum = minnum;
      double maxnum   = Double.parseDouble(MaxRangeText.getText());
      PlotData.input.xAxis.maximum = maxnum;
      int majorInterval   = Integer.parseInt(MajorIntText.getText());
      PlotData.input.xAxis.majorInterval = majorInterval;
      int minorInterval   = Integer.parseInt(MinorIntText.getText());
      PlotData.input.xAxis.minorInterval = minorInterval;
      int place   = Integer.parseInt(DecPlaceText.getText());
      PlotData.input.xAxis.decimalplace = place;
      int exponent   = Integer.parseInt(ExponentText.getText());
      PlotData.input.xAxis.exponent = exponent;
    }
    catch (NumberFormatException ex) 
    {
      JOptionPane.showMessageDialog(f,"Error parsing text to number","x Axis",JOptionPane.PLAIN_MESSAGE);
    }
    // check() runs after both a full parse and a failed one, so a partly updated axis still passes
    // through it.
    PlotData.input.xAxis.check();
  }

}
