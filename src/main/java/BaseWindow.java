/*
 * Gives each plot menu a frame whose scrollable panel uses GridBagLayout, plus helpers that place
 * components by 1-based grid cell, a standard Help/Apply/Cancel/Done row, and colour and font
 * pickers. Subclasses build their content into p. They call setPanelSize before each group of
 * addToPanel calls, because the last row and column of that size get the spare space. Done, Apply
 * and window closing first call the PutVariables hook, which subclasses override to copy widget
 * values into PlotData.input, and then call PlotData.refresh. Cancel instead copies the saved
 * input back before refreshing, and Done and Cancel both dispose the frame and re-enable the main
 * window's menu.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

// *********************************************************************
//  Base window for all Plot menus.
// *********************************************************************
class BaseWindow extends JComponent implements PlotConstants {

  /**
   * Created with the object and disposed by doSave or doRestore, so one instance serves one
   * opening of a menu.
   */
  JFrame             f = new JFrame();
  /**
   * Content panel inside the scroll pane; subclasses add their sections here.
   */
  JPanel             p;
  /**
   * Replaced with a new object on every addToPanel call, so constraints from one placement never
   * carry over to the next.
   */
  GridBagConstraints gbc;
  /**
   * Shared scratch size, overwritten by makeButtonPanel and by subclasses that size their own
   * button pairs.
   */
  Dimension          dbutton;

   // buttons at window bottom
  JPanel             pButtons;
  JButton theHelpButton;
  JButton theApplyButton;
  JButton theCancelButton;
  JButton theDoneButton;

  /**
   * Static so the value outlives the window that set it; CurvesWindow stores a 1-based curve
   * number here before disposing itself and opening the format or transform menu.
   */
  static int      theActiveCurve;
  /**
   * Grid size of the panel currently being filled; addToPanel gives weight 1 only to cells
   * starting in this last column or row.
   */
  int             pWidth;
  int             pHeight;

//  -----------------------------------------------------------------
//  constructor for this class
//  -----------------------------------------------------------------

  BaseWindow() {
    // Closing the frame commits the edits the same way Done does, not the way Cancel does.
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        MainWindow.trace("window close");
        doSave();
      }
    });
    p = new JPanel();
    f.getContentPane().add(new JScrollPane(p));
    p.setLayout(new GridBagLayout());
  }

  /**
   * The values are shared by all panels, so this must be called again before filling each panel;
   * makeButtonPanel sets 4 by 1, which leaves Done in column 4 as the one cell with weightx 1.
   */
  void setPanelSize(int nx, int ny) {
    pWidth = nx;
    pHeight = ny;
  }

//  -----------------------------------------------------------------
//  utility functions for setting up menu panels
//  -----------------------------------------------------------------

  final static Insets std_spacing = new Insets(10, 20, 10, 20);
  /**
   * Shared Insets object passed as-is to every placement that uses it.
   */
  final static Insets zero_all = new Insets(0, 0, 0, 0);
  /**
   * Codes for the ten-argument addToPanel; BORDER_none matches no branch there and leaves the
   * component's border unchanged.
   */
  final static int BORDER_none = 0;
  final static int BORDER_empty0 = 1;
  final static int BORDER_empty2 = 2;
  final static int BORDER_empty4 = 3;
  final static int BORDER_line1 = 4;
  /**
   * Codes for the eleven-argument addToPanel, whose last parameter chooses title justification.
   */
  final static int TITLE_left = 0;
  final static int TITLE_center = 1;

  /**
   * Returns a fresh Insets each call, so no two placements share one object.
   */
  Insets spaces(int top, int left, int bottom, int right) {
    return (new Insets(top, left, bottom, right));
  }

  // add a component to a panel, utility version with 9 arguments
  void addToPanel( JPanel p,
                   Container c,
                   int startX,
                   int startY,
                   int nX,
                   int nY,
                   Insets s,
                   int spacex,
                   int spacey )
  {
    // buttons get a raised border, labels black text, scroll panes a line border

    if ( c instanceof JButton ) {
      ((JButton)c).setBorder(BorderFactory.createRaisedBevelBorder());
    }
    if ( c instanceof JLabel )
      ((JLabel)c).setForeground(Color.black);
    if ( c instanceof JScrollPane ) {
      ((JScrollPane)c).setBorder(BorderFactory.createLineBorder(Color.black,2));
    }

    // Callers count cells from 1, so the value is shifted down by one; startX 3 becomes gridx 2.
    // NORTHWEST keeps a component in the top-left corner of its cell when the cell is larger.
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = s;
    gbc.gridx = startX - 1;
    gbc.ipadx = spacex;
    gbc.weightx = 0;
    // Only a cell starting in the last column takes extra width; with setPanelSize(3, 1), a
    // component at startX 3 gets weightx 1 and columns 1 and 2 stay at preferred width.
    if (startX == pWidth)
      gbc.weightx = 1;
    gbc.gridy = startY - 1;
    gbc.ipady = spacey;
    gbc.weighty = 0;
    // Same rule vertically: only cells starting in row pHeight stretch.
    if (startY == pHeight)
      gbc.weighty = 1;

    gbc.gridwidth = nX;
    gbc.gridheight = nY;
    p.add(c, gbc);
  }

  // add a component to a panel, alternate version with border style
  void addToPanel( JPanel p,
                   Container c,
                   int startX,
                   int startY,
                   int nX,
                   int nY,
                   Insets s,
                   int spacex,
                   int spacey,
                   int border )
  {
    // JButtons and JPanels get line or empty borders

    if ( c instanceof JButton ) {
      // BORDER_empty0, empty2 and empty4 replace a button's border with blank padding of that many
      // pixels; BORDER_line1 has no effect on buttons.
      if (border == BORDER_empty0)
        ((JButton)c).setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      if (border == BORDER_empty2)
        ((JButton)c).setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
      if (border == BORDER_empty4)
        ((JButton)c).setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
    }
    // Panels accept only BORDER_empty4 and BORDER_line1; other codes keep their existing border.
    if ( c instanceof JPanel ) {
      if (border == BORDER_empty4)
        ((JPanel)c).setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
      if (border == BORDER_line1)
        ((JPanel)c).setBorder(BorderFactory.createLineBorder(Color.black, 1));
    }

    // Placement follows the same 1-based, last-row/column weighting rules as the nine-argument
    // version.
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = s;
    gbc.gridx = startX - 1;
    gbc.ipadx = spacex;
    gbc.weightx = 0;
    if (startX == pWidth)
      gbc.weightx = 1;
    gbc.gridy = startY - 1;
    gbc.ipady = spacey;
    gbc.weighty = 0;
    if (startY == pHeight)
      gbc.weighty = 1;

    gbc.gridwidth = nX;
    gbc.gridheight = nY;
    p.add(c, gbc);
  }

  // add a component to a panel, version with border style and label
  void addToPanel( JPanel p,
                   Container c,
                   int startX,
                   int startY,
                   int nX,
                   int nY,
                   Insets s,
                   int spacex,
                   int spacey,
                   String title,
                   int border )
  {
    // Thin gray line with the title set on its top edge.
    Border b = BorderFactory.createLineBorder(Color.gray, 1);
    int tp = TitledBorder.TOP;
    int tj = TitledBorder.LEFT;
    // Any border value other than TITLE_center, including TITLE_left, gives a left-aligned title.
    if (border == TITLE_center)
      tj = TitledBorder.CENTER;
    TitledBorder tb = BorderFactory.createTitledBorder(b, title, tj, tp);
    // c must be a JPanel, because the cast below fails for any other container.
    tb.setTitleColor(Color.black);
    ((JPanel)c).setBorder(tb);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = s;
    gbc.gridx = startX - 1;
    gbc.ipadx = spacex;
    gbc.weightx = 0;
    if (startX == pWidth)
      gbc.weightx = 1;
    gbc.gridy = startY - 1;
    gbc.ipady = spacey;
    gbc.weighty = 0;
    if (startY == pHeight)
      gbc.weighty = 1;

    gbc.gridwidth = nX;
    gbc.gridheight = nY;
    p.add(c, gbc);
  }

  // ---------------------------------------------------------------------
  // function to make dialog panel with Help, Apply, Cancel, Done buttons
  // ---------------------------------------------------------------------

  void makeButtonPanel() {
    // Only built here; the caller must still place pButtons in its own panel.
    pButtons = new JPanel();
    pButtons.setLayout(new GridBagLayout());

    theHelpButton = new JButton("Help");
    theApplyButton = new JButton("Apply");
    theCancelButton = new JButton("Cancel");
    theDoneButton = new JButton("Done");

    // All four buttons take Cancel's preferred size so the row has equal widths.
    dbutton = new Dimension(theCancelButton.getPreferredSize().width,
      theCancelButton.getPreferredSize().height);
    theHelpButton.setPreferredSize(dbutton);
    theApplyButton.setPreferredSize(dbutton);
    theCancelButton.setPreferredSize(dbutton);
    theDoneButton.setPreferredSize(dbutton);

    // This overwrites pWidth and pHeight, so callers must reset the size before placing anything
    // else, as CurvesWindow does after calling this.
    setPanelSize(4, 1);
    addToPanel(pButtons, theHelpButton, 1, 1, 1, 1, spaces(0, 0, 0, 20), 0, 0);
    // The wider right gap after Apply separates Help and Apply from Cancel and Done.
    addToPanel(pButtons, theApplyButton, 2, 1, 1, 1, spaces(0, 0, 0, 60), 0, 0);
    addToPanel(pButtons, theCancelButton, 3, 1, 1, 1, spaces(0, 0, 0, 20), 0, 0);
    addToPanel(pButtons, theDoneButton, 4, 1, 1, 1, zero_all, 0, 0);
  }

//  -----------------------------------------------------------------
//  From button: Done
//  -----------------------------------------------------------------

  void doSave() {

    // Runs before refresh so the recomputed plot uses the values just taken from the menu.
    PutVariables();
    // A transform is always followed by interpolation; interpolation alone runs only when no
    // transform is needed. The range is taken from the final data.
    PlotData.refresh(f);
    f.dispose();
    // The frame is disposed first, then the main menu is re-enabled and the main window repainted
    // with the refreshed data.
    MainWindow.turnOnMenu();
    MainWindow.f.repaint();
  }

//  -----------------------------------------------------------------
//  From button: Cancel
//  -----------------------------------------------------------------

  void doRestore() {
    // The snapshot taken when the menu opened is copied back, and the plot is then recomputed from
    // it.
    PlotData.move_saved_to_input();
    PlotData.inputSaved = 1;
    PlotData.refresh(f);
    f.dispose();
    MainWindow.turnOnMenu();
    MainWindow.f.repaint();
  }

//  -----------------------------------------------------------------
//  From button: Apply
//  -----------------------------------------------------------------

  void doApply() {
    // Same commit as Done but the frame stays open and the main menu is not re-enabled.
    PutVariables();
    PlotData.refresh(f);
    MainWindow.f.repaint();
  }

  // overridden by menu classes
  void PutVariables() {}

//  -----------------------------------------------------------------
//  Choose color for label, tick marks, curve, or fill
//  -----------------------------------------------------------------

  Color doColorChoice(int n, Color color0) {
    // Indices below the last colorchoice entry map straight to colorlist; the last index opens
    // JColorChooser. A cancelled chooser returns null, so the previous colour is kept.
    Color color1 = color0;
    if (n < colorchoice.length - 1)
      return colorlist[n];
    color1 = JColorChooser.showDialog(f, "Choose a Color", color0);
    if (color1 == null)
      color1 = color0;
    return color1;
  }

//  -----------------------------------------------------------------
//  Choose new font style for labels, ticks, curve label, title
//  -----------------------------------------------------------------

  int doFontStyleChoice(int n) {
    // n must be a valid index of stylelist; there is no range check.
    return stylelist[n];
  }

//  -----------------------------------------------------------------
//  Choose new font name for labels, ticks, curve label, title
//  -----------------------------------------------------------------

  String doFontNameChoice( int n, String font_old ) {
    int i = 0, i_old = 0;
    // As with colours, only the last fontchoice entry opens the full list dialog; earlier entries
    // are returned directly.
    if (n < fontchoice.length - 1)
      return fontchoice[n];
    // Finds the current font so the drop-down opens on it. The last match wins, an unknown name
    // leaves the first entry selected, and font_old must not be null.
    while (i < fontlonglist.length) {
      if (font_old.equals(fontlonglist[i]) )
         i_old = i;
      i++;
    }

    // a dialog panel with scroll bar to choose font name
    JComboBox fontDrop = new JComboBox(fontlonglist);
    fontDrop.setMaximumRowCount(20);
    fontDrop.setSelectedIndex(i_old);

    // The dialog is modal and has only an OK action, so the selection is read whether the user
    // presses OK or closes the dialog.
    JOptionPane.showMessageDialog(f, fontDrop, "Choose Font",
      JOptionPane.PLAIN_MESSAGE);
    i = fontDrop.getSelectedIndex();
    return fontlonglist[i];
  }

}
