/*
 * Builds and runs the dialog that edits one curve's format in the shared PlotData.input.curves
 * arrays, indexed by the 1-based theActiveCurve. showWindow copies the stored values into the
 * Swing controls, lays out four sub-panels plus the button panel, and only then registers
 * listeners. actionPerformed either hands off to the shared save, cancel, apply and help actions,
 * or copies the form back with PutVariables before it disposes this frame and opens another
 * window. The two color menus bypass PutVariables and write their index and resulting Color to
 * PlotData as soon as the selection changes.
 */
import java.awt.Color;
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

// Frame to enter curve format information for the current curve

class FormatWindow extends BaseWindow implements ActionListener
{
  JPanel pSelect, pLegend, pLine, pSymbol;
  JLabel[] theLabels;
  JCheckBox DrawCurveBox;
  JTextField LabelText;
  JButton NextButton, PrevButton, TransButton, CurvesButton;
  JTextField LegendText;
  JComboBox LineTypeMenu, LineColorMenu, SymbolTypeMenu, SymbolColorMenu;
  JTextField LineThickText, SymbolThickText, SymbolSizeText;
  /**
   * Scratch index reused in turn for the line type, line color, symbol type and symbol color while
   * the menus are built; it holds nothing once showWindow returns.
   */
  int kind;
  /**
   * Last Color stored for this curve's line and symbol; each is passed to doColorChoice and
   * replaced with its result whenever the matching color menu changes.
   */
  Color oldlineColor, oldsymbolColor;

  /**
   * Reads curve i = theActiveCurve-1, so theActiveCurve 1 edits array slot 0; every array read
   * here must have at least theActiveCurve entries.
   */
  void showWindow()
  {
    f.setTitle("Curve Format");
    int i = theActiveCurve-1;

// set up the curve select panel
    theLabels = new JLabel[12];
    pSelect = new JPanel();
    pSelect.setLayout(new GridBagLayout());
    theLabels[0] = new JLabel("Curve "+theActiveCurve);

    theLabels[1] = new JLabel("Drawn");
    theLabels[2] = new JLabel("Data Label:");
    DrawCurveBox = new JCheckBox();
    DrawCurveBox.setSelected(PlotData.input.curves.drawCurve[i]);
    LabelText = new JTextField(8);
    LabelText.setText(PlotData.input.curves.label[i]);
    NextButton = new JButton("Next Curve");
    PrevButton = new JButton("Previous Curve");
    TransButton = new JButton("Transform");
    CurvesButton = new JButton("Curves");

// make all four buttons the same size as the previous button
    dbutton = new Dimension(PrevButton.getPreferredSize().width,PrevButton.getPreferredSize().height);
    NextButton.setPreferredSize(dbutton);
    PrevButton.setPreferredSize(dbutton);
    TransButton.setPreferredSize(dbutton);
    CurvesButton.setPreferredSize(dbutton);

    // Each setPanelSize call comes before the adds for one panel and matches the largest first and
    // second coordinates used there, here 6 and 2 for pSelect.
    setPanelSize(6,2);

    addToPanel(pSelect, theLabels[0], 1,1, 2,1, spaces(6,0,0,40),   0,0);

    addToPanel(pSelect, theLabels[2], 1,2, 1,1, spaces(6,0,0,10),   0,0);
    addToPanel(pSelect, LabelText,    2,2, 3,1, spaces(3,0,0,60),   0,0);

    addToPanel(pSelect, DrawCurveBox, 3,1, 1,1, spaces(3,0,0,5),    0,0);
    addToPanel(pSelect, theLabels[1], 4,1, 1,1, spaces(6,0,0,20),   0,0);

    addToPanel(pSelect, NextButton,   5,1, 1,1, spaces(0,0,5,20),   0,0);
    addToPanel(pSelect, PrevButton,   5,2, 1,1, spaces(0,0,5,20),   0,0);

    addToPanel(pSelect, TransButton,  6,1, 1,1, spaces(0,0,0,0),    0,0);
    addToPanel(pSelect, CurvesButton, 6,2, 1,1, spaces(0,0,0,0),    0,0);

    pLegend = new JPanel();
    pLegend.setLayout(new GridBagLayout());
    theLabels[3] = new JLabel("Legend:");
    LegendText = new JTextField(34);
    LegendText.setText(PlotData.input.curves.legend[i]);

    setPanelSize(2,1);
    addToPanel(pLegend, theLabels[3], 1,1, 1,1, spaces(3,0,0,10), 0,0);
    addToPanel(pLegend, LegendText,   2,1, 1,1, spaces(0,0,0,0), 0,0);

    pLine = new JPanel();
    pLine.setLayout(new GridBagLayout());
    theLabels[4] = new JLabel("Type:");
    theLabels[5] = new JLabel("Thickness:");
    theLabels[6] = new JLabel("Color:");

    // The stored index selects the menu entry, so it must lie inside linechoice or
    // JComboBox.setSelectedIndex throws IllegalArgumentException; the same holds for the other
    // three menus.
    kind = PlotData.input.curves.lineType[i];
    LineTypeMenu = new JComboBox<Object>(linechoice);
    LineTypeMenu.setSelectedIndex(kind);
    LineTypeMenu.setMaximumRowCount(13);
    LineThickText = new JTextField(8);
    LineThickText.setText(String.valueOf(PlotData.input.curves.lineThickness[i]));
    kind = PlotData.input.curves.nlineColor[i];
    // Keeps the stored Color alongside its menu index so the first color change has the current
    // value to pass to doColorChoice.
    oldlineColor = PlotData.input.curves.lineColor[i];
    LineColorMenu = new JComboBox<Object>(colorchoice);
    LineColorMenu.setSelectedIndex(kind);
    LineColorMenu.setMaximumRowCount(13);

    setPanelSize(3,3);
    addToPanel(pLine,theLabels[4],1,1, 1,1, spaces(3,3,3,5),    0,0);
    addToPanel(pLine,theLabels[5],1,2, 2,1, spaces(3,3,3,15),   0,0);
    addToPanel(pLine,theLabels[6],1,3, 1,1, spaces(3,3,3,5),    0,0);

    addToPanel(pLine,LineTypeMenu,  2,1, 2,1, spaces(0,0,3,0),  0,0);
    addToPanel(pLine,LineColorMenu, 2,3, 2,1, spaces(0,0,3,0),  0,0);
    addToPanel(pLine,LineThickText, 3,2, 1,1, spaces(0,0,3,0),  0,0);

    pSymbol = new JPanel();
    pSymbol.setLayout(new GridBagLayout());
    theLabels[7] = new JLabel("Type:");
    theLabels[8] = new JLabel("Thickness:");
    theLabels[9] = new JLabel("Color:");
    theLabels[10] = new JLabel("Size Factor:");

    kind = PlotData.input.curves.symbolType[i];
    SymbolTypeMenu = new JComboBox<Object>(symbolchoice);
    SymbolTypeMenu.setSelectedIndex(kind);
    SymbolTypeMenu.setMaximumRowCount(13);
    SymbolThickText = new JTextField(8);
    SymbolThickText.setText(String.valueOf(PlotData.input.curves.symbolThickness[i]));
    kind = PlotData.input.curves.nsymbolColor[i];
    oldsymbolColor = PlotData.input.curves.symbolColor[i];
    SymbolColorMenu = new JComboBox<Object>(colorchoice);
    SymbolColorMenu.setSelectedIndex(kind);
    SymbolColorMenu.setMaximumRowCount(13);
    SymbolSizeText = new JTextField(8);
    SymbolSizeText.setText(String.valueOf(PlotData.input.curves.symbolSize[i]));

    setPanelSize(3,4);
    addToPanel(pSymbol,theLabels[7],1,1, 1,1, spaces(3,3,3,5),    0,0);
    addToPanel(pSymbol,theLabels[8],1,2, 2,1, spaces(3,3,3,15),   0,0);
    addToPanel(pSymbol,theLabels[9],1,3, 1,1, spaces(3,3,3,5),    0,0);
    addToPanel(pSymbol,theLabels[10],1,4, 2,1,spaces(3,3,0,15),   0,0);

    addToPanel(pSymbol,SymbolTypeMenu,  2,1, 2,1, spaces(0,0,3,0),  0,0);
    addToPanel(pSymbol,SymbolColorMenu, 2,3, 2,1, spaces(0,0,3,0),  0,0);
    addToPanel(pSymbol,SymbolThickText, 3,2, 1,1, spaces(0,0,3,0),  0,0);
    addToPanel(pSymbol,SymbolSizeText,  3,4, 1,1, zero_all, 0,0);

// add the not loaded label
    theLabels[11] = new JLabel("Curve Not Loaded");

// change label if curve has been loaded
    if (PlotData.curve[i].numberPoints == 1)
      theLabels[11].setText("1 Point in Curve");
    else
    if (PlotData.curve[i].numberPoints > 1)
    theLabels[11].setText(PlotData.curve[i].numberPoints+" Points in Curve"); 

    // Must run before pButtons and the help, apply, cancel and done buttons are used below.
    makeButtonPanel();

    setPanelSize(2,5);
    addToPanel(p, pSelect, 1,1, 2,1, spaces(10,27,10,20), 8,8,0);
    addToPanel(p, pLegend, 1,2, 2,1, spaces(10,27,10,20), 8,8,0);
    addToPanel(p, pLine,   1,3, 1,1, std_spacing, 8,8,"Line",0);
    addToPanel(p, pSymbol, 2,3, 1,2, std_spacing, 8,8,"Symbol",0);
    // Shows the point count of the loaded curve, for example 7 points gives "7 Points in Curve"
    // and 1 gives "1 Point in Curve"; a count of 0 or less keeps "Curve Not Loaded".
    addToPanel(p, theLabels[11], 1,4, 1,1, spaces(10,27,10,20), 8,8,0);
    addToPanel(p, pButtons, 1,5, 2,1, std_spacing, 8,8,0);

    // Listeners are attached only after every setSelectedIndex call, since setSelectedIndex fires
    // an ActionEvent and would otherwise run the color branches while the form is still being
    // filled.
    NextButton.addActionListener(this);
    PrevButton.addActionListener(this);
    TransButton.addActionListener(this);
    CurvesButton.addActionListener(this);

    LineTypeMenu.addActionListener(this);
    LineColorMenu.addActionListener(this);
    SymbolTypeMenu.addActionListener(this);
    SymbolColorMenu.addActionListener(this);

    theHelpButton.addActionListener( this );
    theApplyButton.addActionListener( this );
    theCancelButton.addActionListener( this );
    theDoneButton.addActionListener( this );

    f.setLocation(175,125);
    // pack sizes the frame from the preferred sizes of the components already added, so it has to
    // follow all addToPanel calls.
    f.pack();
    f.setVisible(true);
  }

// handle button presses
  public void actionPerformed(ActionEvent e) 
  {
 
    // Dispatches on the identity of the event source; exactly one branch runs, and events from the
    // line and symbol type menus match none of them.
    if( e.getSource() == theDoneButton )
    {
      MainWindow.trace("format done");
      doSave();
    }
    else
    if( e.getSource() == theCancelButton )
    {
      MainWindow.trace("format cancel");
      doRestore();
    }
    else
    if( e.getSource() == theApplyButton )
    {
      MainWindow.trace("format apply");
      doApply();
    }
    else
    if( e.getSource() == theHelpButton )
    {
      MainWindow.trace("format help");
      doHelp();
    }
    else
    if (e.getSource() == NextButton)
    {
      MainWindow.trace("format next curve");
      // The form is copied into PlotData before the frame is disposed, so the edits to this curve
      // carry over when the next window opens.
      PutVariables();
      f.dispose();
      // Clamped to 32, so Next on curve 32 computes min(33,32)=32 and reopens the same curve.
      theActiveCurve=Math.min((theActiveCurve+1),32);
      new FormatWindow().showWindow();
    }
    else
    if (e.getSource() == PrevButton)
    {
      MainWindow.trace("format previous curve");
      PutVariables();
      f.dispose();
      // Clamped to 1, so Previous on curve 1 reopens curve 1.
      theActiveCurve=Math.max((theActiveCurve-1),1);
      new FormatWindow().showWindow();
    }
    else
    if (e.getSource() == TransButton)
    {
      MainWindow.trace("format transform");
      // Saves this curve first, then swaps this frame for the transform window.
      PutVariables();
      f.dispose();
      new TransformWindow().showWindow();
    }
    else
    if (e.getSource() == CurvesButton)
    {
      MainWindow.trace("format curves");
      PutVariables();
      f.dispose();
      new CurvesWindow().showWindow();
    }
    else
//
// handle change of color choices internally.
//
    if (e.getSource() == LineColorMenu)
    {
      // The color index and Color are written to PlotData immediately, so the change is stored
      // even if this frame is never closed through Done or Apply.
      int i = theActiveCurve-1;
      int kind = LineColorMenu.getSelectedIndex();
      PlotData.input.curves.nlineColor[i] = kind;
      // The previous Color goes in alongside the new index, and whatever comes back becomes both
      // the stored color and the value passed on the next change.
      Color newlineColor = doColorChoice(kind, oldlineColor);
      PlotData.input.curves.lineColor[i] = newlineColor;
      oldlineColor = newlineColor;
     }
    else
    if (e.getSource() == SymbolColorMenu)
    {
      int i = theActiveCurve-1;
      int kind = SymbolColorMenu.getSelectedIndex();
      PlotData.input.curves.nsymbolColor[i] = kind;
      Color newsymbolColor = doColorChoice(kind,oldsymbolColor);
      PlotData.input.curves.symbolColor[i] = newsymbolColor;
      oldsymbolColor = newsymbolColor;
    }
  }

  void doHelp()
  {
    new NoteWindow().showWindow("Help",PlotNotes.helpCurves,0);
  }

// parse and load the variables from the frame into the class variables
  @Override
  void PutVariables()
  {
    // Copies every control back into slot theActiveCurve-1; the checkbox, text and menu values are
    // stored before any number is parsed, so they are kept even when parsing fails.
    int i = theActiveCurve-1;

    boolean drawCurve = DrawCurveBox.isSelected();
    PlotData.input.curves.drawCurve[i] = drawCurve;
    String text = LabelText.getText();
    PlotData.input.curves.label[i] = text;
    text = LegendText.getText();
    PlotData.input.curves.legend[i] = text;

    // Only the menu indices are stored here; the line and symbol Colors were already set by the
    // color menu handlers.
    int kind = LineTypeMenu.getSelectedIndex();
    PlotData.input.curves.lineType[i] = kind;
    kind = LineColorMenu.getSelectedIndex();
    PlotData.input.curves.nlineColor[i] = kind;
    kind = SymbolTypeMenu.getSelectedIndex();
    PlotData.input.curves.symbolType[i] = kind;
    kind = SymbolColorMenu.getSelectedIndex();
    PlotData.input.curves.nsymbolColor[i] = kind;

    // The three parses run in order and stop at the first bad value: if the symbol size reads
    // "abc", both thicknesses are already stored, the size keeps its old value, and the dialog
    // appears.
    try {
    double x = Double.parseDouble(LineThickText.getText());
    PlotData.input.curves.lineThickness[i] = x;
    x = Double.parseDouble(SymbolThickText.getText());
    PlotData.input.curves.symbolThickness[i] = x;
    x = Double.parseDouble(SymbolSizeText.getText());
    PlotData.input.curves.symbolSize[i] = x;
    }
    catch (java.lang.NumberFormatException exc) {
        // After the message the method carries on, so curves.check() still runs on whatever values
        // did get stored.
        JOptionPane.showMessageDialog(f, "Error parsing text to number",
            "Format", JOptionPane.PLAIN_MESSAGE);
    }
//
// redo check on curve format
//
    PlotData.input.curves.check();
  }
}
