/*
 * Builds a Swing "Style" dialog that edits the shared plot style in PlotData.input.style: the font
 * name, style and size for four text roles (titles, axis labels, axis numbers, legend), the
 * minimum border lengths and spacing, and the number of points in an interpolated curve.
 * showWindow reads the stored values into combo boxes and text fields, places them in three titled
 * panels and then registers this object as listener. Font name choices are written to the shared
 * style as soon as actionPerformed sees them. Style indices, sizes, borders and the point count
 * are written only by PutVariables, which also rebuilds the four Font objects. Slot i in every
 * per-role array means the same role: 0 title, 1 axis labels, 2 axis numbers, 3 legend.
 */
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Uses the frame f, content panel p, button panel, choice lists fontchoice and stylechoice, and
 * the layout helpers addToPanel and spaces, all of which come from BaseWindow.
 */
class StyleWindow extends BaseWindow implements ActionListener {

    /**
     * These three sub-panels are stacked in p at rows 1, 2 and 5.
     */
    JPanel pFont, pBorder, pQuality;

    /**
     * Holds 15 labels. Indices 0–6 head the font grid, 7–13 belong to the border grid and 14 to
     * the quality panel.
     */
    JLabel[] theLabels;
    /**
     * Each font and style menu and each size field writes to the same role slot of the style
     * arrays, as set out in the overview.
     */
    JComboBox TitleFontMenu;
    JComboBox TitleStyleMenu;
    JTextField TitleSizeText;
    JComboBox AxisLabelFontMenu;
    JComboBox AxisLabelStyleMenu;
    JTextField AxisLabelSizeText;
    JComboBox AxisNumberFontMenu;
    JComboBox AxisNumberStyleMenu;
    JTextField AxisNumberSizeText;
    JComboBox LegendFontMenu;
    JComboBox LegendStyleMenu;
    JTextField LegendSizeText;
    /**
     * The X and Y fields hold minimum lengths in cm. The DX and DY fields hold minimum spacing in
     * points, matching the row labels in the border grid.
     */
    JTextField BorderXminText;
    JTextField BorderYminText;
    JTextField BorderDXminText;
    JTextField BorderDYminText;
    JTextField NPintText;
    /**
     * Scratch index reused to preselect each menu in turn. It carries no meaning after showWindow
     * returns.
     */
    int kind;

    /**
     * Must run before actionPerformed or PutVariables, because every widget field stays null until
     * this method creates it.
     */
    void showWindow() {

        f.setTitle("Style");

        theLabels = new JLabel[15];

        pFont = new JPanel();
        pFont.setLayout(new GridBagLayout());

        theLabels[0] = new JLabel("Name");

        theLabels[1] = new JLabel("Style");

        theLabels[2] = new JLabel("Size (pt)");

        theLabels[3] = new JLabel("Titles:");

        theLabels[4] = new JLabel("Axis Labels:");

        theLabels[5] = new JLabel("Axis Numbers:");

        theLabels[6] = new JLabel("Legend:");

//	---	Fonts ---
        kind = PlotData.input.style.nfont[0];
        // The menu is preselected from the stored nfont index. JComboBox.setSelectedIndex throws
        // IllegalArgumentException if that index is below -1 or not less than the size of
        // fontchoice.
        TitleFontMenu = new JComboBox(fontchoice);
        TitleFontMenu.setSelectedIndex(kind);
        // The popup shows four entries before it scrolls.
        TitleFontMenu.setMaximumRowCount(4);

        kind = PlotData.input.style.nfont[1];
        AxisLabelFontMenu = new JComboBox(fontchoice);
        AxisLabelFontMenu.setSelectedIndex(kind);
        AxisLabelFontMenu.setMaximumRowCount(4);

        kind = PlotData.input.style.nfont[2];
        AxisNumberFontMenu = new JComboBox(fontchoice);
        AxisNumberFontMenu.setSelectedIndex(kind);
        AxisNumberFontMenu.setMaximumRowCount(4);

        kind = PlotData.input.style.nfont[3];
        LegendFontMenu = new JComboBox(fontchoice);
        LegendFontMenu.setSelectedIndex(kind);
        LegendFontMenu.setMaximumRowCount(4);

//	--- Styles ---
        kind = PlotData.input.style.nstylefont[0];
        // Style menus are seeded from nstylefont, the menu index. They are not seeded from
        // stylefont, which holds the converted value that PutVariables stores.
        TitleStyleMenu = new JComboBox(stylechoice);
        TitleStyleMenu.setSelectedIndex(kind);
        TitleStyleMenu.setMaximumRowCount(4);

        kind = PlotData.input.style.nstylefont[1];
        AxisLabelStyleMenu = new JComboBox(stylechoice);
        AxisLabelStyleMenu.setSelectedIndex(kind);
        AxisLabelStyleMenu.setMaximumRowCount(4);

        kind = PlotData.input.style.nstylefont[2];
        AxisNumberStyleMenu = new JComboBox(stylechoice);
        AxisNumberStyleMenu.setSelectedIndex(kind);
        AxisNumberStyleMenu.setMaximumRowCount(4);

        kind = PlotData.input.style.nstylefont[3];
        LegendStyleMenu = new JComboBox(stylechoice);
        LegendStyleMenu.setSelectedIndex(kind);
        LegendStyleMenu.setMaximumRowCount(4);

        // Four is the column-width hint for the field, not a limit on how many characters can be
        // typed.
        int text_size = 4;
        TitleSizeText = new JTextField(text_size);
        TitleSizeText.setText(String.valueOf(PlotData.input.style.sizefont[0]));
        AxisLabelSizeText = new JTextField(text_size);
        AxisLabelSizeText.setText(String.valueOf(PlotData.input.style.sizefont[1]));
        AxisNumberSizeText = new JTextField(text_size);
        AxisNumberSizeText.setText(String.valueOf(PlotData.input.style.sizefont[2]));
        LegendSizeText = new JTextField(text_size);
        LegendSizeText.setText(String.valueOf(PlotData.input.style.sizefont[3]));

//	Add everything to the window
        int pane_col = 5;
        // Each setPanelSize call here matches the grid built just after it, in column, row order:
        // 4×5 for fonts, 3×4 for border, 2×1 for quality and 1×6 for the outer panel.
        setPanelSize(4, pane_col);

// Column 1:
        addToPanel(pFont, theLabels[3], 1, 2, 1, 1, spaces(3, 3, 3, 5), 0, 0);
        // In the grid arguments the first number is the column and the second is the row. Row 1 is
        // left free in column 1 so the Name, Style and Size headers in columns 2–4 sit above the
        // role rows.
        addToPanel(pFont, theLabels[4], 1, 3, 1, 1, spaces(3, 3, 3, 5), 0, 0);
        addToPanel(pFont, theLabels[5], 1, 4, 1, 1, spaces(3, 3, 3, 5), 0, 0);
        addToPanel(pFont, theLabels[6], 1, 5, 1, 1, spaces(3, 3, 3, 5), 0, 0); // Column 2:
        addToPanel(pFont, theLabels[0], 2, 1, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, TitleFontMenu, 2, 2, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, AxisLabelFontMenu, 2, 3, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, AxisNumberFontMenu, 2, 4, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        // The last row gets a bottom inset of 0, while the rows above get 3, so no extra gap is
        // left under the grid.
        addToPanel(pFont, LegendFontMenu, 2, 5, 1, 1, spaces(0, 0, 0, 10), 0, 0); // Column 3:
        addToPanel(pFont, theLabels[1], 3, 1, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, TitleStyleMenu, 3, 2, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, AxisLabelStyleMenu, 3, 3, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, AxisNumberStyleMenu, 3, 4, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, LegendStyleMenu, 3, 5, 1, 1, spaces(0, 0, 0, 10), 0, 0); // Column 4:
        addToPanel(pFont, theLabels[2], 4, 1, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, TitleSizeText, 4, 2, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, AxisLabelSizeText, 4, 3, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, AxisNumberSizeText, 4, 4, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pFont, LegendSizeText, 4, 5, 1, 1, spaces(0, 0, 0, 10), 0, 0);

        int pBorder_row = 3;
        int pBorder_col = 4;

        pBorder = new JPanel();
        pBorder.setLayout(new GridBagLayout());

        theLabels[7] = new JLabel("Horizontal");

        theLabels[8] = new JLabel("Vertical");

        theLabels[9] = new JLabel("Current length (cm):");

        theLabels[10] = new JLabel("Minimum Length (cm):");

        theLabels[11] = new JLabel("Minimum Space (pt):");

        // The current border lengths are shown read-only from MakePlot. %5G gives six significant
        // digits with a minimum width of 5, so 12.5 appears as "12.5000".
        String borderXLabelText = String.format("%5G", MakePlot.borderX);;
        theLabels[12] = new JLabel(borderXLabelText);

        String borderYLabelText = String.format("%5G", MakePlot.borderY);;
        theLabels[13] = new JLabel(borderYLabelText);

        // The minimum-length and minimum-space fields start from the stored style values and are
        // read back only in PutVariables.
        BorderXminText = new JTextField(8);

        BorderXminText.setText(String.valueOf(PlotData.input.style.borderXmin));
        BorderYminText = new JTextField(8);

        BorderYminText.setText(String.valueOf(PlotData.input.style.borderYmin));
        BorderDXminText = new JTextField(8);

        BorderDXminText.setText(String.valueOf(PlotData.input.style.borderDXmin));
        BorderDYminText = new JTextField(8);

        BorderDYminText.setText(String.valueOf(PlotData.input.style.borderDYmin));

        setPanelSize(pBorder_row, pBorder_col);
        addToPanel(pBorder, theLabels[9], 1, 2, 1, 1, spaces(0, 3, 6, 15), 0, 0);
        addToPanel(pBorder, theLabels[10], 1, 3, 1, 1, spaces(3, 3, 3, 15), 0, 0);
        addToPanel(pBorder, theLabels[11], 1, 4, 1, 1, spaces(3, 3, 3, 15), 0, 0);
// Column 1:
        addToPanel(pBorder, theLabels[7], 2, 1, 1, 1, spaces(0, 0, 6, 20), 0, 0);
        // The current length sits in row 2, under each axis header, with the editable minimums in
        // rows 3 and 4.
        addToPanel(pBorder, theLabels[12], 2, 2, 1, 1, spaces(0, 0, 6, 20), 0, 0);
        addToPanel(pBorder, BorderXminText, 2, 3, 1, 1, spaces(0, 0, 3, 20), 0, 0);
        addToPanel(pBorder, BorderDXminText, 2, 4, 1, 1, spaces(0, 0, 0, 20), 0, 0);
// Column 2:
        addToPanel(pBorder, theLabels[8], 3, 1, 1, 1, spaces(0, 0, 6, 10), 0, 0);
        addToPanel(pBorder, theLabels[13], 3, 2, 1, 1, spaces(0, 0, 6, 10), 0, 0);
        addToPanel(pBorder, BorderYminText, 3, 3, 1, 1, spaces(0, 0, 3, 10), 0, 0);
        addToPanel(pBorder, BorderDYminText, 3, 4, 1, 1, spaces(0, 0, 0, 10), 0, 0);

        int pQuality_row = 2;
        int pQuality_col = 1;

        pQuality = new JPanel();
        pQuality.setLayout(new GridBagLayout());

        theLabels[14] = new JLabel("Number of Points in Interpolated Curve:");

        NPintText = new JTextField(8);
        // The interpolation point count is shown as text and must parse as an int in PutVariables.
        NPintText.setText(String.valueOf(PlotData.input.style.intrpNumberPoints));

        setPanelSize(pQuality_row, pQuality_col);
        addToPanel(pQuality, theLabels[14], 1, 1, 1, 1, spaces(3, 3, 0, 10), 0, 0);
        addToPanel(pQuality, NPintText, 2, 1, 1, 1, spaces(0, 0, 0, 10), 0, 0);

        makeButtonPanel();
        setPanelSize(1, 6);
        // The outer panel is a single column using rows 1, 2, 5 and 6, so rows 3 and 4 stay empty.
        addToPanel(p, pFont, 1, 1, 1, 1, std_spacing, 8, 8, "Font", 0); // The string is the panel's title
        addToPanel(p, pBorder, 1, 2, 1, 1, spaces(0, 20, 0, 20), 8, 8, "Border", 0); // The string is the panel's title
        addToPanel(p, pQuality, 1, 5, 1, 1, std_spacing, 8, 8, "Quality", 0); // The string is the panel's title
        addToPanel(p, pButtons, 1, 6, 1, 1, std_spacing, 8, 8, 0);

        // Listeners are added only after every menu has been preselected. Otherwise the
        // setSelectedIndex calls above would fire actionPerformed and rewrite namefont while the
        // window is still being built. Text fields get no listener, so their edits reach the style
        // only through PutVariables.
        TitleFontMenu.addActionListener(this);
        TitleStyleMenu.addActionListener(this);
        AxisLabelFontMenu.addActionListener(this);
        AxisLabelStyleMenu.addActionListener(this);
        AxisNumberFontMenu.addActionListener(this);
        AxisNumberStyleMenu.addActionListener(this);
        LegendFontMenu.addActionListener(this);
        LegendStyleMenu.addActionListener(this);
        theHelpButton.addActionListener(this);
        theApplyButton.addActionListener(this);
        theCancelButton.addActionListener(this);
        theDoneButton.addActionListener(this);
        // pack runs after all panels are added, so the frame is sized to its finished contents
        // before it is shown.
        f.setLocation(175, 125);
        f.pack();
        f.setVisible(true);
    } // showWindow()

    /**
     * Dispatches by the identity of the event source. The four font menus update the shared style
     * at once, so a font change is not held back until Apply or Done. Style menu events match no
     * branch and do nothing here.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == theDoneButton) {
            MainWindow.trace("style done");
            doSave();
        } else if (event.getSource() == theCancelButton) {
            MainWindow.trace("style cancel");
            doRestore();
        } else if (event.getSource() == theApplyButton) {
            MainWindow.trace("style apply");
            doApply();
        } else if (event.getSource() == theHelpButton) {
            MainWindow.trace("style help");
            doHelp();
        } else if (event.getSource() == TitleFontMenu) {
            int selectedIndex = TitleFontMenu.getSelectedIndex();
            PlotData.input.style.nfont[0] = selectedIndex;
            // doFontNameChoice receives the selected index and the current stored name, and its
            // result replaces namefont for that role. nfont and namefont change together, so the
            // menu index and the name stay in step.
            String fontName = doFontNameChoice(TitleFontMenu.getSelectedIndex(), PlotData.input.style.namefont[0]);
            PlotData.input.style.namefont[0] = fontName;
        } else if (event.getSource() == AxisLabelFontMenu) {
            int selectedIndex = AxisLabelFontMenu.getSelectedIndex();
            PlotData.input.style.nfont[1] = selectedIndex;
            String fontName = doFontNameChoice(AxisLabelFontMenu.getSelectedIndex(), PlotData.input.style.namefont[1]);
            PlotData.input.style.namefont[1] = fontName;
        } else if (event.getSource() == AxisNumberFontMenu) {
            int selectedIndex = AxisNumberFontMenu.getSelectedIndex();
            PlotData.input.style.nfont[2] = selectedIndex;
            String fontName = doFontNameChoice(AxisNumberFontMenu.getSelectedIndex(), PlotData.input.style.namefont[2]);
            PlotData.input.style.namefont[2] = fontName;
        } else if (event.getSource() == LegendFontMenu) {
            int selectedIndex = LegendFontMenu.getSelectedIndex();
            PlotData.input.style.nfont[3] = selectedIndex;
            String fontName = doFontNameChoice(LegendFontMenu.getSelectedIndex(), PlotData.input.style.namefont[3]);
            PlotData.input.style.namefont[3] = fontName;
        }
    } // actionPerformed()

    void doHelp() {
        new NoteWindow().showWindow("Help", PlotNotes.helpStyle, 0);
    } // doHelp()

    @Override
    void PutVariables() {
//	--- Styles ---
        int titleStyle = TitleStyleMenu.getSelectedIndex();
        PlotData.input.style.nstylefont[0] = titleStyle;
        int axisLabelStyle = AxisLabelStyleMenu.getSelectedIndex();
        PlotData.input.style.nstylefont[1] = axisLabelStyle;
        int axisNumberStyle = AxisNumberStyleMenu.getSelectedIndex();
        PlotData.input.style.nstylefont[2] = axisNumberStyle;
        int legendStyle = LegendStyleMenu.getSelectedIndex();
        PlotData.input.style.nstylefont[3] = legendStyle;

//	--- Font style ---
        int titleFontStyle = doFontStyleChoice(TitleStyleMenu.getSelectedIndex());
        PlotData.input.style.stylefont[0] = titleFontStyle;
        int axisLabelFontStyle = doFontStyleChoice(AxisLabelStyleMenu.getSelectedIndex());
        PlotData.input.style.stylefont[1] = axisLabelFontStyle;
        int axisNumberFontStyle = doFontStyleChoice(AxisNumberStyleMenu.getSelectedIndex());
        PlotData.input.style.stylefont[2] = axisNumberFontStyle;
        int legendFontStyle = doFontStyleChoice(LegendStyleMenu.getSelectedIndex());
        PlotData.input.style.stylefont[3] = legendFontStyle;

        // Fields are parsed in order, and the first bad one ends the block. For example, if the
        // axis-label size is "1a", the title size is already stored, but the other sizes, the
        // borders and the point count keep their old values. Integer.parseInt rejects text such as
        // "12.5", blanks and surrounding spaces.
        try {
            int titleSize = Integer.parseInt(TitleSizeText.getText());
            PlotData.input.style.sizefont[0] = titleSize;
            int axisLabelSize = Integer.parseInt(AxisLabelSizeText.getText());
            PlotData.input.style.sizefont[1] = axisLabelSize;
            int axisNumberSize = Integer.parseInt(AxisNumberSizeText.getText());
            PlotData.input.style.sizefont[2] = axisNumberSize;
            int legendSize = Integer.parseInt(LegendSizeText.getText());
            PlotData.input.style.sizefont[3] = legendSize;
            double borderXmin = Double.parseDouble(BorderXminText.getText());
            PlotData.input.style.borderXmin = borderXmin;
            double borderYmin = Double.parseDouble(BorderYminText.getText());
            PlotData.input.style.borderYmin = borderYmin;
            double borderDXmin = Double.parseDouble(BorderDXminText.getText());
            PlotData.input.style.borderDXmin = borderDXmin;
            double borderDYmin = Double.parseDouble(BorderDYminText.getText());
            PlotData.input.style.borderDYmin = borderDYmin;
            int npInt = Integer.parseInt(NPintText.getText());
            PlotData.input.style.intrpNumberPoints = npInt;
        } // try 
        catch (NumberFormatException e) {
            // After the message, execution carries on, so fonts are still rebuilt and check still
            // runs using the values that did parse.
            JOptionPane.showMessageDialog(f, "Error parsing text to number", "Style", JOptionPane.PLAIN_MESSAGE);
        } // catch

        int i;
        // Builds one Font per role from its stored name, style and size. A name or size set
        // earlier in actionPerformed is picked up here too.
        for (i = 0; i < 4; i++) {
            String name = PlotData.input.style.namefont[i];
            int style = PlotData.input.style.stylefont[i];
            int size = PlotData.input.style.sizefont[i];
            Font font = new Font(name, style, size);
            PlotData.input.style.font[i] = font;
        }

        PlotData.input.style.check(); // Makes sure the values entered for the parameters are valid.

    } // PutVariables()
} // StyleWindow class
