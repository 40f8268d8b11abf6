/*
 * Shows a dialog for editing the plot's spacing factors and size factors, and writes the edited
 * values back into the shared PlotData.input settings. showWindow fills one text field per setting
 * from PlotData.input.spacing or PlotData.input.size, arranges the fields in nested grid-bag
 * panels and registers this object on the four buttons. actionPerformed then sends each button
 * press to doSave, doRestore, doApply or doHelp. PutVariables parses every field as a double,
 * stores each result straight into PlotData.input, and then calls check on both setting groups.
 */
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The frame f, the content panel p, pButtons, the four buttons and the layout helpers used below
 * all come from BaseWindow.
 */
class SizeWindow extends BaseWindow implements ActionListener {
	/**
	 * pSpacing holds the twelve spacing-factor fields in a three-column grid, and pSize groups the
	 * four size sub-panels.
	 */
	JPanel pSpacing, pSize;
	/**
	 * The array holds exactly twenty labels: indexes 0 to 10 label the spacing grid and 11 to 19
	 * the size sub-panels, so a new label means enlarging the array in showWindow.
	 */
	JLabel[] theLabels;

	/**
	 * Each field here and on the next two lines edits one PlotData.input.spacing value. showWindow
	 * loads it and PutVariables stores it back, so a new field must be added in both places.
	 */
	JTextField AxnumHorText, AxnumVertText, AxlabHorText, AxlabVertText;
	JTextField LegHorText, LegVertText, LegcolHorText;
	JTextField IdentVertText, TitlePlotText, Title12Text, Title23Text, Title34Text;
	/**
	 * Sub-panels of pSize, each laid out on its own grid before it is placed into pSize.
	 */
	JPanel spTick, spPen, spLegend, spSymbol;
	/**
	 * The fields from here to the symbol fields edit PlotData.input.size values and are loaded and
	 * stored the same way as the spacing fields.
	 */
	JTextField MJxTickText, MJyTickText, MNxTickText, MNyTickText;
	JTextField PendownText, PenupText;
	JTextField LegendLenText;
	JTextField SymbolCurveText, SymbolLegendText;

	/**
	 * Builds the whole window on each call and seeds every field from the current PlotData.input
	 * values. String.valueOf followed by Double.parseDouble gives back the same double exactly, so
	 * an untouched field parses to the number it started with.
	 */
	void showWindow() {
		f.setTitle("Size and Space");

		theLabels = new JLabel[20];

		pSpacing = new JPanel();
		pSpacing.setLayout(new GridBagLayout());

		theLabels[0] = new JLabel("Horizontal");
		theLabels[1] = new JLabel("Vertical");
		theLabels[2] = new JLabel("Axis Number:");
		theLabels[3] = new JLabel("Axis Label:");
		theLabels[4] = new JLabel("Legend:");
		theLabels[5] = new JLabel("Legend Columns:");
		theLabels[6] = new JLabel("Identification from Titles:");
		theLabels[7] = new JLabel("Titles from Plot:");
		theLabels[8] = new JLabel("Between Titles, 1 to 2:");
		theLabels[9] = new JLabel("2 to 3:");
		theLabels[10] = new JLabel("3 to 4:");
		
		AxnumHorText = new JTextField(8);
		AxnumHorText.setText(String.valueOf(PlotData.input.spacing.horAxisnumber));
		AxnumVertText = new JTextField(8);
		AxnumVertText.setText(String.valueOf(PlotData.input.spacing.vertAxisnumber));
		AxlabHorText = new JTextField(8);
		AxlabHorText.setText(String.valueOf(PlotData.input.spacing.horAxislabel));
		AxlabVertText = new JTextField(8);
		AxlabVertText.setText(String.valueOf(PlotData.input.spacing.vertAxislabel));
		LegHorText = new JTextField(8);
		LegHorText.setText(String.valueOf(PlotData.input.spacing.horLegend));
		LegVertText = new JTextField(8);
		LegVertText.setText(String.valueOf(PlotData.input.spacing.vertLegend));
		LegcolHorText = new JTextField(8);
		LegcolHorText.setText(String.valueOf(PlotData.input.spacing.horLegendcolumn));
		IdentVertText = new JTextField(8);
		IdentVertText.setText(String.valueOf(PlotData.input.spacing.vertIdent));
		TitlePlotText = new JTextField(8);
		TitlePlotText.setText(String.valueOf(PlotData.input.spacing.vertTitleplot));
		Title12Text = new JTextField(8);
		Title12Text.setText(String.valueOf(PlotData.input.spacing.vertTitle12));
		Title23Text = new JTextField(8);
		Title23Text.setText(String.valueOf(PlotData.input.spacing.vertTitle23));
		Title34Text = new JTextField(8);
		Title34Text.setText(String.valueOf(PlotData.input.spacing.vertTitle34));
		// The arguments match the extent of the placements that follow: columns 1 to 3 and rows 1
		// to 9 here, like (2, 4) for spTick and (4, 1) for spSymbol later. That is why it is
		// called again before each panel is filled.
		setPanelSize(3, 9);
		// Column 1 holds the row captions, column 2 the horizontal values and column 3 the
		// vertical values, under the headings in row 1. Legend Columns has only a horizontal field
		// and the identification and title rows only vertical ones, so those cells stay empty.
		addToPanel(pSpacing, theLabels[2], 1, 2, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(pSpacing, theLabels[3], 1, 3, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(pSpacing, theLabels[4], 1, 4, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(pSpacing, theLabels[5], 1, 5, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(pSpacing, theLabels[6], 1, 6, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(pSpacing, theLabels[7], 1, 7, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		// Row 8 changes the pattern: it has three captions across the columns, each with its field
		// directly below in row 9, for the gaps between titles. The top inset of 9 sets this row
		// apart from the block above.
		addToPanel(pSpacing, theLabels[8], 1, 8, 1, 1, spaces(9, 3, 3, 10), 0, 0);
		addToPanel(pSpacing, Title12Text, 1, 9, 1, 1, spaces(0, 50, 0, 20), 0, 0);
		addToPanel(pSpacing, theLabels[0], 2, 1, 1, 1, spaces(0, 0, 6, 20), 0, 0);
		addToPanel(pSpacing, AxnumHorText, 2, 2, 1, 1, spaces(0, 0, 3, 20), 0, 0);
		addToPanel(pSpacing, AxlabHorText, 2, 3, 1, 1, spaces(0, 0, 3, 20), 0, 0);
		addToPanel(pSpacing, LegHorText, 2, 4, 1, 1, spaces(0, 0, 3, 20), 0, 0);
		addToPanel(pSpacing, LegcolHorText, 2, 5, 1, 1, spaces(0, 0, 3, 20), 0, 0);
		addToPanel(pSpacing, theLabels[9], 2, 8, 1, 1, spaces(9, 0, 3, 20), 0, 0);
		addToPanel(pSpacing, Title23Text, 2, 9, 1, 1, spaces(0, 0, 0, 20), 0, 0);
		addToPanel(pSpacing, theLabels[1], 3, 1, 1, 1, spaces(0, 0, 6, 10), 0, 0);
		addToPanel(pSpacing, AxnumVertText, 3, 2, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(pSpacing, AxlabVertText, 3, 3, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(pSpacing, LegVertText, 3, 4, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(pSpacing, IdentVertText, 3, 6, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(pSpacing, TitlePlotText, 3, 7, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(pSpacing, theLabels[10], 3, 8, 1, 1, spaces(9, 0, 3, 10), 0, 0);
		addToPanel(pSpacing, Title34Text, 3, 9, 1, 1, spaces(0, 0, 0, 0), 0, 0);
		
		pSize = new JPanel();
		pSize.setLayout(new GridBagLayout());

		spTick = new JPanel();
		spTick.setLayout(new GridBagLayout());
		theLabels[11] = new JLabel("Major x Axis:");
		theLabels[12] = new JLabel("Major y Axis:");
		theLabels[13] = new JLabel("Minor x Axis:");
		theLabels[14] = new JLabel("Minor y Axis:");

		MJxTickText = new JTextField(6);
		MJxTickText.setText(String.valueOf(PlotData.input.size.tickMajorx));
		MJyTickText = new JTextField(6);
		MJyTickText.setText(String.valueOf(PlotData.input.size.tickMajory));
		MNxTickText = new JTextField(6);
		MNxTickText.setText(String.valueOf(PlotData.input.size.tickMinorx));
		MNyTickText = new JTextField(6);
		MNyTickText.setText(String.valueOf(PlotData.input.size.tickMinory));
		setPanelSize(2, 4);
		addToPanel(spTick, theLabels[11], 1, 1, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(spTick, theLabels[12], 1, 2, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(spTick, theLabels[13], 1, 3, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(spTick, theLabels[14], 1, 4, 1, 1, spaces(3, 3, 0, 10), 0, 0);
		addToPanel(spTick, MJxTickText, 2, 1, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(spTick, MJyTickText, 2, 2, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(spTick, MNxTickText, 2, 3, 1, 1, spaces(0, 0, 3, 10), 0, 0);
		addToPanel(spTick, MNyTickText, 2, 4, 1, 1, spaces(0, 0, 0, 0), 0, 0);
		
		spPen = new JPanel();
		spPen.setLayout(new GridBagLayout());
		theLabels[15] = new JLabel("Pen Down:");
		theLabels[16] = new JLabel("Pen Up:");
		PendownText = new JTextField(6);
		PendownText.setText(String.valueOf(PlotData.input.size.linePenDown));
		PenupText = new JTextField(6);
		PenupText.setText(String.valueOf(PlotData.input.size.linePenUp));
		setPanelSize(2, 2);
		addToPanel(spPen, theLabels[15], 1, 1, 1, 1, spaces(3, 3, 3, 10), 0, 0);
		addToPanel(spPen, theLabels[16], 1, 2, 1, 1, spaces(3, 3, 0, 10), 0, 0);
		addToPanel(spPen, PendownText, 2, 1, 1, 1, spaces(0, 0, 0, 10), 0, 0);
		addToPanel(spPen, PenupText, 2, 2, 1, 1, spaces(0, 0, 0, 0), 0, 0);
		
		spLegend = new JPanel();
		spLegend.setLayout(new GridBagLayout());
		theLabels[17] = new JLabel("Legend Line Length:");
		LegendLenText = new JTextField(12);
		LegendLenText.setText(String.valueOf(PlotData.input.size.lineLegend));
		setPanelSize(1, 2);
		// The legend caption and its field stack vertically in one column, unlike the side-by-side
		// pairs in the other sub-panels.
		addToPanel(spLegend, theLabels[17], 1, 1, 1, 1, spaces(3, 3, 0, 0), 0, 0);
		addToPanel(spLegend, LegendLenText, 1, 2, 1, 1, spaces(3, 0, 0, 0), 0, 0);

		spSymbol = new JPanel();
		spSymbol.setLayout(new GridBagLayout());
		theLabels[18] = new JLabel("Symbol Size, Curves:");
		theLabels[19] = new JLabel("Legend:");
		SymbolCurveText = new JTextField(6);
		SymbolCurveText.setText(String.valueOf(PlotData.input.size.symbolAllcurves));
		SymbolLegendText = new JTextField(6);
		SymbolLegendText.setText(String.valueOf(PlotData.input.size.symbolLegend));
		// A single row of four cells holds the curve caption, the curve field, the legend caption
		// and the legend field.
		setPanelSize(4, 1);
		addToPanel(spSymbol, theLabels[18], 1, 1, 1, 1, spaces(3, 3, 0, 5), 0, 0);
		addToPanel(spSymbol, SymbolCurveText, 2, 1, 1, 1, spaces(0, 0, 0, 20), 0, 0);
		addToPanel(spSymbol, theLabels[19], 3, 1, 1, 1, spaces(3, 0, 0, 5), 0, 0);
		addToPanel(spSymbol, SymbolLegendText, 4, 1, 1, 1, spaces(0, 0, 0, 0), 0, 0);
		
		// spTick spans both rows of column 1, so spPen and spLegend stack beside it in column 2.
		// spSymbol spans both columns in row 3 underneath.
		setPanelSize(2, 3);
		addToPanel(pSize, spTick, 1, 1, 1, 2, spaces(0, 10, 0, 20), 8, 8, "Tick Length", 0);
		addToPanel(pSize, spPen, 2, 1, 1, 1, spaces(0, 0, 0, 0), 8, 8, "Line Type", 0);
		addToPanel(pSize, spLegend, 2, 2, 1, 1, spaces(5, 0, 0, 10), 0, 0);
		addToPanel(pSize, spSymbol, 1, 3, 2, 1, spaces(10, 10, 0, 10), 0, 0);
		
		makeButtonPanel();
		// The outer grid places components in rows 3, 4 and 6 of six and leaves rows 1, 2 and 5
		// empty here.
		setPanelSize(1, 6);
		addToPanel(p, pSpacing, 1, 3, 1, 1, std_spacing, 8, 8, "Spacing Factors", 0);
		addToPanel(p, pSize, 1, 4, 1, 1, spaces(0, 20, 0, 20), 8, 8, "Size Factors", 0);
		addToPanel(p, pButtons, 1, 6, 1, 1, std_spacing, 8, 8, 0);
		// All four buttons share this object as their listener, and actionPerformed tells them
		// apart by event source.
		theHelpButton.addActionListener(this);
		theApplyButton.addActionListener(this);
		theCancelButton.addActionListener(this);
		theDoneButton.addActionListener(this);
		f.setLocation(175, 125);
		f.pack();
		f.setVisible(true);
	}
	
	/**
	 * The source is compared by reference against each button, and an event from any other source
	 * does nothing. Each branch writes a trace line before it acts.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == theDoneButton) {
			MainWindow.trace("size done");
			doSave();
		} else if (event.getSource() == theCancelButton) {
			MainWindow.trace("size cancel");
			doRestore();
		} else if (event.getSource() == theApplyButton) {
			MainWindow.trace("size apply");
			doApply();
		} else if (event.getSource() == theHelpButton) {
			MainWindow.trace("size help");
			doHelp();
		}
	}
	/**
	 * Opens a NoteWindow titled Help with the PlotNotes.helpStyle text.
	 */
	void doHelp() {
		new NoteWindow().showWindow("Help", PlotNotes.helpStyle, 0);
	}

	/**
	 * Parses the fields in a fixed order and assigns each value as soon as it parses, so a bad
	 * entry stops the sequence part way. For example, if LegHorText holds "abc", the four axis
	 * values before it are already stored, while the horizontal legend value and every later
	 * setting keep their previous values. Double.parseDouble ignores surrounding whitespace but
	 * throws on an empty field.
	 */
	@Override
	void PutVariables() {
		try {
			double parseDouble;
			// Forms such as 1e-3, NaN or Infinity also parse and are stored as given.
			parseDouble = Double.parseDouble(AxnumHorText.getText());
			PlotData.input.spacing.horAxisnumber = parseDouble;
			parseDouble = Double.parseDouble(AxnumVertText.getText());
			PlotData.input.spacing.vertAxisnumber = parseDouble;
			parseDouble = Double.parseDouble(AxlabHorText.getText());
			PlotData.input.spacing.horAxislabel = parseDouble;
			parseDouble = Double.parseDouble(AxlabVertText.getText());
			PlotData.input.spacing.vertAxislabel = parseDouble;
			parseDouble = Double.parseDouble(LegHorText.getText());
			PlotData.input.spacing.horLegend = parseDouble;
			parseDouble = Double.parseDouble(LegVertText.getText());
			PlotData.input.spacing.vertLegend = parseDouble;
			parseDouble = Double.parseDouble(LegcolHorText.getText());
			PlotData.input.spacing.horLegendcolumn = parseDouble;
			parseDouble = Double.parseDouble(IdentVertText.getText());
			PlotData.input.spacing.vertIdent = parseDouble;
			parseDouble = Double.parseDouble(TitlePlotText.getText());
			PlotData.input.spacing.vertTitleplot = parseDouble;
			parseDouble = Double.parseDouble(Title12Text.getText());
			PlotData.input.spacing.vertTitle12 = parseDouble;
			parseDouble = Double.parseDouble(Title23Text.getText());
			PlotData.input.spacing.vertTitle23 = parseDouble;
			parseDouble = Double.parseDouble(Title34Text.getText());
			PlotData.input.spacing.vertTitle34 = parseDouble;

			parseDouble = Double.parseDouble(MJxTickText.getText());
			PlotData.input.size.tickMajorx = parseDouble;
			parseDouble = Double.parseDouble(MJyTickText.getText());
			PlotData.input.size.tickMajory = parseDouble;
			parseDouble = Double.parseDouble(MNxTickText.getText());
			PlotData.input.size.tickMinorx = parseDouble;
			parseDouble = Double.parseDouble(MNyTickText.getText());
			PlotData.input.size.tickMinory = parseDouble;
			
			parseDouble = Double.parseDouble(PendownText.getText());
			PlotData.input.size.linePenDown = parseDouble;
			parseDouble = Double.parseDouble(PenupText.getText());
			PlotData.input.size.linePenUp = parseDouble;
			
			parseDouble = Double.parseDouble(LegendLenText.getText());
			PlotData.input.size.lineLegend = parseDouble;
			
			parseDouble = Double.parseDouble(SymbolCurveText.getText());
			PlotData.input.size.symbolAllcurves = parseDouble;
			parseDouble = Double.parseDouble(SymbolLegendText.getText());
			PlotData.input.size.symbolLegend = parseDouble;

		} catch (NumberFormatException t) {
			// The message does not name the field that failed, and no field after it was parsed.
			JOptionPane.showMessageDialog(f, "Error parsing text to number", "Size and Space", JOptionPane.PLAIN_MESSAGE);
		}
		// Both check calls run whether or not parsing failed, so they may see a mix of newly
		// stored and previous values.
		PlotData.input.spacing.check();
		PlotData.input.size.check();
	}


}
