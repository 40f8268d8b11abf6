/*
 * Builds and runs the "Curve Transform" dialog, which edits one curve's settings at a time. The
 * active curve is the 1-based theActiveCurve, used as a 0-based index into the parallel per-curve
 * arrays of PlotData.input.curves. showWindow lays out four panels from those arrays and registers
 * this object as listener, and actionPerformed sends each button to its handler. The
 * curve-switching buttons first copy the widgets back through PutVariables, then dispose this
 * frame and open a fresh window. PutVariables writes every widget into the arrays and ends with
 * check().
 */
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class TransformWindow extends BaseWindow implements ActionListener
{
  JPanel pSelect, pTrans, pInterp, pPoints;
 
  JLabel[] theLabels;
  JCheckBox DrawCurveBox;
  JTextField LabelText;
  JButton NextButton,PrevButton,FormatButton,CurvesButton;
  JCheckBox SortBox;
  JCheckBox MeanBox;
  JComboBox InterpKindMenu;
  JTextField MaxOrderText, MinOrderText;
  JCheckBox EndPointsBox;

  void showWindow ()
  {
    f.setTitle("Curve Transform");
    
    // theActiveCurve counts from 1, so curve 1 reads element 0 of each per-curve array. The same
    // conversion is repeated in PutVariables.
    int curveIndex = theActiveCurve-1;
    
    theLabels  = new JLabel[10];
    
    // Select Panel
    pSelect = new JPanel ();
    pSelect.setLayout(new GridBagLayout());
    
    theLabels[0] = new JLabel("Curve "+theActiveCurve);
    theLabels[1] = new JLabel("Drawn");
    theLabels[2] = new JLabel("Data Label:");
    DrawCurveBox = new JCheckBox();
    DrawCurveBox.setSelected(PlotData.input.curves.drawCurve[curveIndex]);
    LabelText = new JTextField(8);
    LabelText.setText(PlotData.input.curves.label[curveIndex]);
    NextButton = new JButton("Next Curve");
    PrevButton = new JButton("Previous Curve");
    FormatButton = new JButton("Format");
    CurvesButton = new JButton("Curves");
    
    // All four buttons take the preferred size of the one with the longest caption, "Previous
    // Curve", so they come out the same size in the two grid rows.
    dbutton = new Dimension(PrevButton.getPreferredSize().width,PrevButton.getPreferredSize().height);
    NextButton.setPreferredSize(dbutton);
    PrevButton.setPreferredSize(dbutton);
    FormatButton.setPreferredSize(dbutton);
    CurvesButton.setPreferredSize(dbutton);
    // These values match the extent of the grid cells used below: columns 1 to 6 and rows 1 to 2.
    setPanelSize(6,2);
    addToPanel(pSelect,theLabels[0],1,1,2,1,spaces(6,0,0,40),0,0);
    addToPanel(pSelect,theLabels[2],1,2,1,1,spaces(6,0,0,10),0,0);
    addToPanel(pSelect,LabelText,2,2,3,1,spaces(3,0,0,60),0,0);
    addToPanel(pSelect,DrawCurveBox,3,1,1,1,spaces(3,0,0,5),0,0);
    addToPanel(pSelect,theLabels[1],4,1,1,1,spaces(6,0,0,20),0,0);
    addToPanel(pSelect,NextButton,5,1,1,1,spaces(0,0,5,20),0,0);
    addToPanel(pSelect,PrevButton,5,2,1,1,spaces(0,0,5,20),0,0);
    addToPanel(pSelect,FormatButton,6,1,1,1,spaces(0,0,0,0),0,0);
    addToPanel(pSelect,CurvesButton,6,2,1,1,spaces(0,0,0,0),0,0);
 
    // Transform Panel
    pTrans = new JPanel ();
    pTrans.setLayout(new GridBagLayout());
    
    theLabels[3] = new JLabel("Sort By x");
    theLabels[4] = new JLabel("Subtract Mean y");
    SortBox = new JCheckBox();
    SortBox.setSelected(PlotData.input.curves.sort[curveIndex]);
    MeanBox = new JCheckBox();
    MeanBox.setSelected(PlotData.input.curves.noMean[curveIndex]);
    setPanelSize(2,2);
    addToPanel(pTrans,SortBox,1,1,1,1,spaces(0,3,0,5),0,0);
    addToPanel(pTrans,MeanBox,1,2,1,1,spaces(0,3,0,5),0,0);
    addToPanel(pTrans,theLabels[3],2,1,1,1,spaces(3,0,0,0),0,0);
    addToPanel(pTrans,theLabels[4],2,2,1,1,spaces(3,0,0,0),0,0);
    
    // Interpolation Panel
    pInterp  = new JPanel();
    pInterp.setLayout(new GridBagLayout());
    
    theLabels[5] = new JLabel("Kind:");
    theLabels[6] = new JLabel("Maximum Order:");
    theLabels[7] = new JLabel("Minimum Order:");
    int method = PlotData.input.curves.method[curveIndex];
    InterpKindMenu = new JComboBox(interpchoice);
    // The stored method is used directly as a list position, so it must lie within interpchoice.
    // JComboBox rejects an index below -1 or at or beyond the item count with an
    // IllegalArgumentException.
    InterpKindMenu.setSelectedIndex(method);
    InterpKindMenu.setMaximumRowCount(5);
    MaxOrderText = new JTextField(4);
    MaxOrderText.setText(String.valueOf(PlotData.input.curves.maxOrder[curveIndex]));
    MinOrderText = new JTextField(4);
    MinOrderText.setText(String.valueOf(PlotData.input.curves.minOrder[curveIndex]));
    setPanelSize(3,3);
    addToPanel(pInterp,theLabels[5],1,1,1,1,spaces(3,3,5,5),0,0);
    addToPanel(pInterp,theLabels[6],1,2,2,1,spaces(3,3,5,15),0,0);
    addToPanel(pInterp,theLabels[7],1,3,2,1,spaces(3,3,0,15),0,0);
    addToPanel(pInterp,InterpKindMenu,2,1,2,1,spaces(0,0,5,0),0,0);
    addToPanel(pInterp,MaxOrderText,3,2,1,1,spaces(0,0,5,0),0,0);
    addToPanel(pInterp,MinOrderText,3,3,1,1,zero_all,0,0);
    
    // Points Panel
    pPoints  = new JPanel();
    pPoints.setLayout(new GridBagLayout());
    
    // This text stays when the curve has zero or fewer points. One point gets the singular
    // wording, and for example 25 points reads "25 Points in Curve".
    theLabels[8] = new JLabel("Curve Not Loaded");
    if (PlotData.curve[curveIndex].numberPoints==1)
    {
      theLabels[8].setText("1 Point in Curve");
    }
    else if (PlotData.curve[curveIndex].numberPoints>1)
    {
      theLabels[8].setText(PlotData.curve[curveIndex].numberPoints+" Points in Curve");
    }
    theLabels[9]  = new JLabel("Data Include End Points of Period");
    EndPointsBox = new JCheckBox();
    EndPointsBox.setSelected(PlotData.input.curves.includeEnds[curveIndex]);
    setPanelSize(3,1);
    addToPanel(pPoints,theLabels[8],1,1,1,1,spaces(3,0,0,160),0,0);
    addToPanel(pPoints,EndPointsBox,2,1,1,1,spaces(0,0,0,5),0,0);
    addToPanel(pPoints,theLabels[9],3,1,1,1,spaces(3,0,0,0),0,0);
      
    // Button Panels
    makeButtonPanel();

    // Main Panel
    setPanelSize(2,4);
    addToPanel(p,pSelect,1,1,2,1,spaces(10,27,10,20),8,8,0);
    addToPanel(p,pTrans,1,2,1,1,spaces(10,20,10,40),8,8,"Transform",0);
    addToPanel(p,pInterp,2,2,1,1,std_spacing,8,8,"Interpolation",0);
    addToPanel(p,pPoints,1,3,2,1,spaces(10,27,10,20),8,8,0);
    addToPanel(p,pButtons,1,4,2,1,std_spacing,8,8,0);
   
    // set action listeners
    NextButton.addActionListener(this);
    PrevButton.addActionListener(this);
    FormatButton.addActionListener(this);
    CurvesButton.addActionListener(this);
    InterpKindMenu.addActionListener(this);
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
      MainWindow.trace("transform done");
      doSave();
    }
    else if (event.getSource() == theCancelButton)
    {
      MainWindow.trace("transform cancel");
      doRestore();
    }
    else if (event.getSource() == theApplyButton)
    {
      MainWindow.trace("transform apply");
      doApply();
    }
    else if (event.getSource() == theHelpButton)
    {
      MainWindow.trace("transform help");
      doHelp();
    }
    else if (event.getSource() == NextButton)
    {
      MainWindow.trace("transform next curve");
      // Edits must be stored before theActiveCurve changes. Otherwise PutVariables would write
      // this window's values into the next curve's slot.
      PutVariables();
      f.dispose();
      // The index is clamped at 32. Pressing Next on curve 32 saves it and reopens curve 32.
      theActiveCurve = Math.min(theActiveCurve+1, 32);
      new TransformWindow().showWindow();
    }
    else if (event.getSource() == PrevButton)
    {
      MainWindow.trace("transform previous curve");
      PutVariables();
      f.dispose();
      // The index is clamped at 1, so Previous on curve 1 reopens the same curve.
      theActiveCurve = Math.max(theActiveCurve-1, 1);
      new TransformWindow().showWindow();
    }
    else if (event.getSource() == FormatButton)
    {
      MainWindow.trace("transform format");
      // Edits are stored before this frame is disposed, because the new window has no link back to
      // these widgets.
      PutVariables();
      f.dispose();
      new FormatWindow().showWindow();
    }
    else if (event.getSource() == CurvesButton)
    {
      MainWindow.trace("transform curves");
      PutVariables();
      f.dispose();
      new CurvesWindow().showWindow();
    }
  }

  void doHelp ()
  {
    new NoteWindow().showWindow("Help",PlotNotes.helpCurves+"\n\n"+PlotNotes.helpInterpolation,0);
  }
               
  @Override
  void PutVariables ()
  {
    int curveIndex = theActiveCurve-1;
    
    // put checkbox values
    boolean drawCurve = DrawCurveBox.isSelected();
    PlotData.input.curves.drawCurve[curveIndex] = drawCurve;
    boolean sort      = SortBox.isSelected();
    PlotData.input.curves.sort[curveIndex] = sort;
    boolean noMean    = MeanBox.isSelected();
    PlotData.input.curves.noMean[curveIndex] = noMean;
    boolean includeEnds = EndPointsBox.isSelected();
    PlotData.input.curves.includeEnds[curveIndex] = includeEnds;
      
    // put text and combo box values
    String text        = LabelText.getText();
    PlotData.input.curves.label[curveIndex] = text;
    int method        = InterpKindMenu.getSelectedIndex();
    PlotData.input.curves.method[curveIndex] = method;
    
    // put numbers
    try {
      int maxOrder = Integer.parseInt(MaxOrderText.getText());
      PlotData.input.curves.maxOrder[curveIndex] = maxOrder;
      int minOrder = Integer.parseInt(MinOrderText.getText());
      PlotData.input.curves.minOrder[curveIndex] = minOrder;
    }
    catch (NumberFormatException ex) 
    {
      JOptionPane.showMessageDialog(f,"Error parsing text to number","Transform",JOptionPane.PLAIN_MESSAGE);
    }
    // Runs whether or not parsing succeeded, so the stored values are checked even after the error
    // dialog.
    PlotData.input.curves.check();
  }

}
