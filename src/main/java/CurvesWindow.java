/*
 * Shows the loaded curves in a "drawn" list and a "not drawn" list and moves a selected curve
 * between them. It lets the user pick whether curves appear by data label, legend or number, and
 * opens the format or transform menu for the selected curve. showWindow builds the panels and
 * calls makeListModels, which fills both lists from PlotData.input.curves and records each curve's
 * display text in CurveLabel. Because the lists hold only text, actionPerformed and
 * getSelectedCurve map a chosen string back to a curve index by searching CurveLabel. Draw, Not
 * and the label buttons write drawCurve and displaymode into PlotData.input at once, and the
 * inherited Apply, Done and Cancel handlers take over from there.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// *********************************************************************
//  Menu for Curve information
// *********************************************************************

class CurvesWindow extends BaseWindow implements ActionListener {

   // top side panel
  JPanel          pTop;
  /**
   * Holds the two curve lists and the Draw and Not buttons between them.
   */
  JPanel          pCurves;
  /**
   * Holds the three label-mode radio buttons.
   */
  JPanel          pLabel;
  /**
   * Index 0 is the curve count, 1 and 2 are the headings of the drawn and not-drawn lists.
   */
  JLabel[]        theLabels;
  JButton FormatButton;
  JButton TransButton;

   // curve lists panel
  JList           DrawnList;
  JScrollPane     DrawnScroll;
  DefaultListModel DrawnModel;
  JList           NotDrawnList;
  JScrollPane     NotDrawnScroll;
  DefaultListModel NotDrawnModel;
  JButton DrawButton;
  JButton NotButton;

   // label choice panel
  JRadioButton    DataLabelButton;
  JRadioButton    LegendButton;
  /**
   * CurveLabel below has 32 entries, all filled by makeListModels and used to turn a list string
   * back into a curve index.
   */
  JRadioButton    CurveNumButton;

  // labels for the curves: data label, legend or curve number
  String[]        CurveLabel = new String[32];

//  -----------------------------------------------------------------
//  showWindow() for CurvesWindow
//  -----------------------------------------------------------------

  void showWindow() {
    f.setTitle("Curves Drawn");

    // top side of panel
    theLabels = new JLabel[3];
    pTop = new JPanel();
    pTop.setLayout(new GridBagLayout());

    theLabels[0] = new JLabel("No Curves Loaded");
    // Zero or a negative count keeps "No Curves Loaded", one gives the singular text and more
    // gives the count.
    if ( PlotData.numberCurves == 1 )
      theLabels[0].setText("1 Curve Loaded");
    if ( PlotData.numberCurves > 1 )
      theLabels[0].setText(PlotData.numberCurves + " Curves Loaded");

    FormatButton = new JButton("Format");
    TransButton = new JButton("Transform");
    // Format and Transform take Transform's preferred size so they match.
    dbutton = new Dimension(TransButton.getPreferredSize().width,
      TransButton.getPreferredSize().height);
    FormatButton.setPreferredSize(dbutton);
    TransButton.setPreferredSize(dbutton);

    setPanelSize(3, 1);
    addToPanel(pTop, theLabels[0],            1, 1, 1, 1, spaces(6, 0, 0, 60), 0, 0);
    addToPanel(pTop, FormatButton,            2, 1, 1, 1, spaces(0, 0, 0, 20), 0, 0);
    addToPanel(pTop, TransButton,             3, 1, 1, 1, zero_all, 0, 0);

    // drawn and not drawn curves
    pCurves = new JPanel();
    pCurves.setLayout(new GridBagLayout());
    theLabels[1] = new JLabel("Curves Drawn");
    theLabels[2] = new JLabel("Curves Not Drawn");
    DrawnModel = new DefaultListModel();
    NotDrawnModel = new DefaultListModel();
    // Both models must exist before this call, which also fills CurveLabel before any button can
    // search it.
    makeListModels();
    DrawnList = new JList(DrawnModel);
    DrawnList.setFont(new Font("Monospaced", Font.PLAIN, 12));
    DrawnList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    DrawnList.setSelectedIndex(0);
    DrawnList.setVisibleRowCount(10);
    // The fixed 15 by 120 cells and 10 visible rows keep each list's size the same whatever the
    // label lengths.
    DrawnList.setFixedCellHeight(15);
    DrawnList.setFixedCellWidth(120);
    // The lists open with nothing selected, so getSelectedCurve returns 1 until the user picks a
    // row.
    DrawnList.clearSelection();
    DrawnScroll = new JScrollPane(DrawnList);
    NotDrawnList = new JList(NotDrawnModel);
    NotDrawnList.setFont(new Font("Monospaced", Font.PLAIN, 12));
    NotDrawnList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    NotDrawnList.setSelectedIndex(0);
    NotDrawnList.setVisibleRowCount(10);
    NotDrawnList.setFixedCellHeight(15);
    NotDrawnList.setFixedCellWidth(120);
    NotDrawnList.clearSelection();
    NotDrawnScroll = new JScrollPane(NotDrawnList);
    DrawButton = new JButton("<< Draw");
    NotButton = new JButton("Not >>");
    dbutton = new Dimension(DrawButton.getPreferredSize().width,
      DrawButton.getPreferredSize().height);
    DrawButton.setPreferredSize(dbutton);
    NotButton.setPreferredSize(dbutton);

    // The lists span rows 2 and 3 in columns 1 and 3, with Draw above Not in column 2. Under the
    // last-row and last-column rule, the cells in column 3 get weightx and NotButton, starting in
    // row 3, gets weighty.
    setPanelSize(3, 3);
    addToPanel( pCurves, theLabels[1],                        1, 1, 1, 1, spaces( 0, 0, 3, 10), 0, 0);
    addToPanel( pCurves, DrawnScroll,                         1, 2, 1, 2, spaces( 0, 0, 0, 20), 0, 0);
    addToPanel( pCurves, DrawButton,                          2, 2, 1, 1, spaces(20, 0, 0, 20), 0, 0);
    addToPanel( pCurves, NotButton,                           2, 3, 1, 1, spaces( 5, 0, 0, 20), 0, 0);
    addToPanel( pCurves, theLabels[2],                        3, 1, 1, 1, spaces( 0, 0, 3,  0), 0, 0);
    addToPanel( pCurves, NotDrawnScroll,                      3, 2, 1, 2, spaces( 0, 0, 0,  0), 0, 0);

    // center button panel
    pLabel = new JPanel();
    pLabel.setLayout(new GridBagLayout());
    ButtonGroup group = new ButtonGroup();
    DataLabelButton = new JRadioButton("Data Label");
    group.add(DataLabelButton);
    LegendButton = new JRadioButton("Legend");
    group.add(LegendButton);
    CurveNumButton = new JRadioButton("Curve Number");
    group.add(CurveNumButton);
    // Values of 0 or less select Data Label, 1 selects Legend and 2 or more selects Curve Number,
    // so an out-of-range value still checks one button.
    if ( PlotData.input.curves.displaymode <= 0 )
      DataLabelButton.setSelected(true);
    if ( PlotData.input.curves.displaymode == 1 )
      LegendButton.setSelected(true);
    if ( PlotData.input.curves.displaymode >= 2 )
      CurveNumButton.setSelected(true);
    setPanelSize(2, 1);
    addToPanel( pLabel, DataLabelButton,       1, 1, 1, 1, spaces(0, 0, 0, 10), 0, 0);
    addToPanel( pLabel, LegendButton,          2, 1, 1, 1, spaces(0, 0, 0, 10), 0, 0);
    addToPanel( pLabel, CurveNumButton,        3, 1, 1, 1, zero_all, 0, 0);

    // add buttons
    makeButtonPanel();

    // Must follow makeButtonPanel, which left the size at 4 by 1; the outer panel is a single
    // column of four sections.
    setPanelSize(1, 4);
    addToPanel( p, pTop,     1, 1, 1, 1, std_spacing, 8, 8, BORDER_none);
    addToPanel( p, pCurves,  1, 2, 1, 1, std_spacing, 8, 8, BORDER_none);
    addToPanel( p, pLabel,   1, 3, 1, 1, spaces(10,60,10,20), 8, 8, BORDER_none);
    addToPanel( p, pButtons, 1, 4, 1, 1, std_spacing, 8, 8, BORDER_none);

    // One listener serves every control and tells them apart by event source.
    FormatButton.addActionListener(this);
    TransButton.addActionListener(this);
    DrawButton.addActionListener(this);
    NotButton.addActionListener(this);
    DataLabelButton.addActionListener(this);
    LegendButton.addActionListener(this);
    CurveNumButton.addActionListener(this);
    theHelpButton.addActionListener(this);
    theApplyButton.addActionListener(this);
    theCancelButton.addActionListener(this);
    theDoneButton.addActionListener(this);

    // clear selections when changing list
    DrawnList.addListSelectionListener(new ListSelectionListener() {
      // A new selection in the drawn list clears any row still selected in the other list.
      public void valueChanged(ListSelectionEvent e) {
        NotDrawnList.clearSelection();
      }
    });
    NotDrawnList.addListSelectionListener(new ListSelectionListener() {
      // getSelectedCurve looks at the drawn list first, so a leftover selection there would
      // override a pick in this list unless it is cleared.
      public void valueChanged(ListSelectionEvent e) {
        DrawnList.clearSelection();
      }
    });

    f.setLocation(175, 125);
    f.pack();
    f.setVisible(true);
  }

  // ---------------------------------------------------------------------
  //  Action listener for buttons
  // ---------------------------------------------------------------------

  public void actionPerformed(ActionEvent e) {

    // Done, Cancel and Apply use the shared handlers in BaseWindow.
    if (e.getSource() == theDoneButton) {
      MainWindow.trace("curves done");
      doSave();
    }
    else if (e.getSource() == theCancelButton) {
      MainWindow.trace("curves cancel");
      doRestore();
    }
    else if (e.getSource() == theApplyButton) {
      MainWindow.trace("curves apply");
      doApply();
    }
    else if (e.getSource() == theHelpButton) {
      MainWindow.trace("curves help");
      doHelp();
    }

    // Switch to curves format menu
    else if (e.getSource() == FormatButton) {
      MainWindow.trace("curves format");
      // Stored in the static field before disposing, so the newly opened menu can still read it.
      // Neither doSave nor doRestore runs on this path.
      theActiveCurve = getSelectedCurve();
      f.dispose();
      new FormatWindow().showWindow();
    }

    // Switch to curve transformation menu
    else if (e.getSource() == TransButton) {
      MainWindow.trace("curves transform");
      theActiveCurve = getSelectedCurve();
      f.dispose();
      new TransformWindow().showWindow();
    }

    // Show data labels in list
    else if (e.getSource() == DataLabelButton) {
      MainWindow.trace("curves data label");
      // Rebuilding the lists keeps each curve's drawn state, because membership comes from
      // drawCurve and not from the old list contents.
      PlotData.input.curves.displaymode = 0;
      makeListModels();
    }

    // Show legend labels in list
    else if (e.getSource() == LegendButton) {
      MainWindow.trace("curves legend");
      PlotData.input.curves.displaymode = 1;
      makeListModels();
    }

    // Show curve numbers in list
    else if (e.getSource() == CurveNumButton) {
      MainWindow.trace("curves curve number");
      PlotData.input.curves.displaymode = 2;
      makeListModels();
    }

    // Draw the selected curve, remove from not draw list
    else if (e.getSource() == DrawButton) {
      MainWindow.trace("curves draw");
      // Does nothing when no row is selected.
      if ( !NotDrawnList.isSelectionEmpty() ) {
        int ii = NotDrawnList.getSelectedIndex();
        String ss = (String) NotDrawnModel.elementAt(ii);
        // The first curve whose label equals the selected text is changed, so when two curves
        // share a label, the lower-numbered one is always moved.
        for (int i=0; i < 32; i++) {
          if ( CurveLabel[i].equals(ss) ) {
            PlotData.input.curves.drawCurve[i] = true;
            // removeElement drops the first equal string, which may not be the selected row when
            // labels repeat.
            NotDrawnModel.removeElement(ss);
            DrawnModel.addElement(ss);
            break;
          }
        }
      }
    }

    // Do not draw the selected curve, remove from draw list
    else if (e.getSource() == NotButton) {
      MainWindow.trace("curves not draw");
      if ( !DrawnList.isSelectionEmpty() ) {
        int ii = DrawnList.getSelectedIndex();
        String ss = (String) DrawnModel.elementAt(ii);
        // Same lookup as Draw, in the opposite direction.
        for (int i=0; i < 32; i++) {
          if ( CurveLabel[i].equals(ss) ) {
            PlotData.input.curves.drawCurve[i] = false;
            DrawnModel.removeElement(ss);
            NotDrawnModel.addElement(ss);
            break;
          }
        }
      }
    }
  }

//  -----------------------------------------------------------------
//  help button function
//  -----------------------------------------------------------------

  void doHelp() {
    // Opens a separate note window with the curves help text; this menu stays open.
    new NoteWindow().showWindow("Help", PlotNotes.helpCurves, 0);
  }

  // ---------------------------------------------------------------------
  //  Create list models for lists in this menu
  // ---------------------------------------------------------------------

  void makeListModels() {
    String ss;

    // Both lists are emptied first, so switching the label mode does not add duplicates.
    DrawnModel.clear();
    NotDrawnModel.clear();

     // draw or do not draw curves
    for (int i=0; i < 32; i++) {
      // The default is the 1-based number, kept in mode 2 or when the label or legend is blank
      // after trimming; curve index 4 with an empty legend in mode 1 shows "Curve 5".
      CurveLabel[i] = "Curve " + (i+1);
      // Slots at or beyond numberCurves get a default label but appear in neither list.
      if ( i < PlotData.numberCurves ) {
        if ( PlotData.input.curves.displaymode == 0 ) {
          ss = PlotData.input.curves.label[i];
          if ( ss.trim().length() > 0)
            CurveLabel[i] = ss;
        }
        else if ( PlotData.input.curves.displaymode == 1 ) {
          ss = PlotData.input.curves.legend[i];
          if ( ss.trim().length() > 0)
            CurveLabel[i] = ss;
        }
        // drawCurve alone decides which list a curve joins.
        if ( PlotData.input.curves.drawCurve[i] )
          DrawnModel.addElement(CurveLabel[i]);
        else
          NotDrawnModel.addElement(CurveLabel[i]);
      }
    }
  }

  /**
   * Returns the 1-based number of the selected curve, checking the drawn list before the not-drawn
   * list. It returns 1 when neither list has a selection or the text matches no loaded curve.
   */
  int getSelectedCurve() {
    int index = 1;
    String ss;
    if ( !DrawnList.isSelectionEmpty() ) {
      int ii = DrawnList.getSelectedIndex();
      ss = (String) DrawnModel.elementAt(ii);
      // The search stops at numberCurves, and the first equal label wins when labels repeat.
      for (int i=0; i < PlotData.numberCurves; i++)
        if ( CurveLabel[i].equals(ss) ) {
          index = i + 1;
          return index;
        }
      return index;
    }
    else if ( !NotDrawnList.isSelectionEmpty() ) {
      int ii = NotDrawnList.getSelectedIndex();
      ss = (String) NotDrawnModel.elementAt(ii);
      for (int i=0; i < PlotData.numberCurves; i++)
        if ( CurveLabel[i].equals(ss) ) {
          index = i + 1;
          return index;
        }
      return index;
    }
    index = 1;
    return index;
  }

}
