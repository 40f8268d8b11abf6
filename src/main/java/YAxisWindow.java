/*
 * Builds and runs the Y-axis settings window over the shared PlotData.input.yAxis settings.
 * showWindow refreshes the plot range, fills five sub-panels from the current settings, lays them
 * out with the inherited button panel and registers this object as listener. actionPerformed hands
 * the four buttons to inherited handlers and reacts to a scale change at once, which may recompute
 * the data and reopen the window. PutVariables copies the widgets back into yAxis and then clamps
 * them with check().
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

// ####################################################
class YAxisWindow extends BaseWindow implements ActionListener
{

    JPanel pAxisRange, pDataRange, pIntervals, pNumbers, pLabelText;
    JLabel[] theLabels;

  /**
   * Each widget mirrors one yAxis field and PutVariables reads each one back, so a new setting
   * needs a widget here, a fill step in showWindow and a read step in PutVariables.
   */
  JTextField MinRangeText;   
  JTextField MaxRangeText;
  JCheckBox UseDataRangeBox;   
  JComboBox ScaleMenu;
  JTextField MajorIntText;
  JTextField MinorIntText;
  JCheckBox DrawNumbersBox;
  JTextField DecPlaceText;
  JTextField ExponentText;
  JCheckBox DrawLabelBox;
  JTextField LabelText;
  

    void showWindow()
    {
        f.setTitle("YAxis");
        // Thirteen slots, indexes 0 through 12, each filled once below; a new label needs a larger
        // array.
        theLabels = new JLabel[13];
        // Called first so that plotYmin and plotYmax match the current data before they are
        // formatted into the range label.
        PlotData.getRange();

        // %5G uses at least five characters in general scientific form, with an upper-case E when
        // an exponent is shown.
        String s=String.format("Data Range = %5G to %5G",PlotData.plotYmin,PlotData.plotYmax);
        theLabels[0] = new JLabel(s);
        
        pAxisRange = new JPanel();
        pAxisRange.setLayout(new GridBagLayout());
        theLabels[1] = new JLabel("Min:");
        theLabels[2] = new JLabel("Max:");
        MinRangeText = new JTextField(4);
        MinRangeText.setText(String.valueOf(PlotData.input.yAxis.minimum));
        MaxRangeText = new JTextField(4);
        MaxRangeText.setText(String.valueOf(PlotData.input.yAxis.maximum));
        this.setPanelSize(4,1);
        addToPanel(pAxisRange,theLabels[1],1,1,1,1,spaces(3,3,0,10),0,0);
        addToPanel(pAxisRange,MinRangeText,2,1,1,1,spaces(0,0,0,20),0,0);
        addToPanel(pAxisRange,theLabels[2],3,1,1,1,spaces(3,0,0,10),0,0);
        addToPanel(pAxisRange,MaxRangeText,4,1,1,1,zero_all,0,0);

        pDataRange = new JPanel();
        pDataRange.setLayout(new GridBagLayout());
        theLabels[3] =  new JLabel("Use Data Range");
        theLabels[4] =  new JLabel("Scale:");
        UseDataRangeBox = new JCheckBox();
        UseDataRangeBox.setSelected(PlotData.input.yAxis.useDataRange);
        int scale = PlotData.input.yAxis.scale;
        ScaleMenu = new JComboBox<String>(scalechoice);
        // JComboBox throws IllegalArgumentException for an index past its list, so this relies on
        // yAxis.scale staying within the choices, which check() holds to 0..5.
        ScaleMenu.setSelectedIndex(scale);
        ScaleMenu.setMaximumRowCount(6);
        this.setPanelSize(3,2);
        addToPanel(pDataRange,UseDataRangeBox,1,1,1,1,spaces(0,0,5,10),0,0);
        addToPanel(pDataRange,theLabels[4],1,2,2,1,spaces(3,0,0,10),0,0);
        addToPanel(pDataRange,theLabels[3],2,1,2,1,spaces(3,0,5,0),0,0);
        addToPanel(pDataRange,ScaleMenu,3,2,1,1,spaces(0,0,0,0),0,0);

        pIntervals = new JPanel();
        pIntervals.setLayout(new GridBagLayout());
        theLabels[5] = new JLabel("Major:");
        theLabels[6] = new JLabel("Minor:");
        MajorIntText = new JTextField(4);
        MajorIntText.setText(String.valueOf(PlotData.input.yAxis.majorInterval));
        MinorIntText = new JTextField(4);
        MinorIntText.setText(String.valueOf(PlotData.input.yAxis.minorInterval));
        this.setPanelSize(2,2);
        addToPanel(pIntervals,theLabels[5],1,1,1,1,spaces(3,3,8,10),0,0);
        addToPanel(pIntervals,theLabels[6],1,2,1,1,spaces(3,3,0,10),0,0);
        addToPanel(pIntervals,MajorIntText,2,1,1,1,spaces(0,0,8,0),0,0);
        addToPanel(pIntervals,MinorIntText,2,2,1,1,zero_all,0,0);

        pNumbers = new JPanel();
        pNumbers.setLayout(new GridBagLayout());
        theLabels[7] = new JLabel("Draw");
        theLabels[8] = new JLabel("Decimal Places:");
        theLabels[9] = new JLabel("Exponent:");
        DrawNumbersBox = new JCheckBox();
        DrawNumbersBox.setSelected(PlotData.input.yAxis.drawNumbers);
        DecPlaceText = new JTextField(4);
        DecPlaceText.setText(String.valueOf(PlotData.input.yAxis.decimalplace));
        ExponentText = new JTextField(4);
        ExponentText.setText(String.valueOf(PlotData.input.yAxis.exponent));
        this.setPanelSize(3,2);
        addToPanel(pNumbers,theLabels[7],1,1,1,1,spaces(6,3,0,20),0,0);
        addToPanel(pNumbers,DrawNumbersBox,1,2,1,1,spaces(0,10,0,0),0,0);
        addToPanel(pNumbers,theLabels[8],2,1,1,1,spaces(3,0,0,10),0,0);
        addToPanel(pNumbers,theLabels[9],2,2,1,1,spaces(8,0,0,10),0,0);
        addToPanel(pNumbers,DecPlaceText,3,1,1,1,spaces(0,0,0,0),0,0);
        addToPanel(pNumbers,ExponentText,3,2,1,1,spaces(8,0,0,0),0,0);

        pLabelText = new JPanel();
        pLabelText.setLayout(new GridBagLayout());
        theLabels[10] = new JLabel("Label");
        theLabels[11] = new JLabel("Draw");
        theLabels[12] = new JLabel("Text");
        DrawLabelBox = new JCheckBox();
        DrawLabelBox.setSelected(PlotData.input.yAxis.drawLabel);
        LabelText = new JTextField(26);
        LabelText.setText(PlotData.input.yAxis.label);
        this.setPanelSize(3,2);
        addToPanel(pLabelText,theLabels[10],1,2,1,1,spaces(3,0,0,10),0,0);
        addToPanel(pLabelText,theLabels[11],2,1,1,1,spaces(0,0,3,0),0,0);
        addToPanel(pLabelText,DrawLabelBox,2,2,1,1,spaces(0,6,0,20),0,0);
        addToPanel(pLabelText,theLabels[12],3,1,1,1,spaces(0,0,3,0),0,0);
        addToPanel(pLabelText,LabelText,3,2,1,1,spaces(0,0,0,0),0,0);

        makeButtonPanel();
        // The outer grid has three columns and five rows: the range label, the axis range beside
        // the data-range options, intervals beside numbers, the label text, and the buttons.
        this.setPanelSize(3,5);
        addToPanel(p,theLabels[0],1,1,3,1,spaces(10,27,10,20),8,8,0);
        addToPanel(p,pAxisRange,1,2,2,1,std_spacing,8,8, "Axis Range",0);
        addToPanel(p,pDataRange,3,2,1,1,std_spacing,8,8,0);
        addToPanel(p,pIntervals,1,3,1,1,std_spacing,8,8,"Intervals",0);
        addToPanel(p,pNumbers,2,3,2,1,std_spacing,8,8,"Axis Numbers",0);
        addToPanel(p,pLabelText,1,4,3,1,spaces(10,27,10,20),8,8,0);
        addToPanel(p,pButtons,1,5,3,1,std_spacing,8,8,0);

        // Listeners are attached only after setSelectedIndex above, so filling the combo box does
        // not fire the scale branch of actionPerformed.
        ScaleMenu.addActionListener(this);
        theHelpButton.addActionListener(this);
        theApplyButton.addActionListener(this);
        theCancelButton.addActionListener(this);
        theDoneButton.addActionListener(this);
        f.setLocation(175,125);
        f.pack();
        f.setVisible(true);
    }

    /**
     * The four buttons go to handlers inherited from the base window, while the scale menu is
     * handled here without waiting for Done or Apply.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == theDoneButton)
        {
            MainWindow.trace("yaxis done");
            doSave();
        }
        else if (evt.getSource() == theCancelButton)
        {
            MainWindow.trace("yaxis cancel");
            doRestore();
        }
        else if (evt.getSource() == theApplyButton)
        {
            MainWindow.trace("yaxis apply");
            doApply();
        }
        else if (evt.getSource() == theHelpButton)
        {
            MainWindow.trace("yaxis help");
            doHelp();
        }
      else if (evt.getSource() == ScaleMenu)
      {
          MainWindow.trace("yaxis scale");
          // Range before the change, so that the window is rebuilt only when a recompute actually
          // moved it.
          double svYmin = PlotData.plotYmin;
          double svYmax = PlotData.plotYmax;
          int scale = ScaleMenu.getSelectedIndex();
          // Written into input at once so that needTrans sees the difference from the last applied
          // scale; the other fields in the window stay unsaved until PutVariables.
          PlotData.input.yAxis.scale = scale;
          if (PlotData.status.needTrans(PlotData.input))
          {
            // transform, interpolate, then the range and status from the final data
            PlotData.refresh(f);
          }
          // the data range shown in the window changed, so rebuild it
          if ((PlotData.plotYmin != svYmin) || (PlotData.plotYmax != svYmax))
          {
              // Pending edits go into input first, because the new window is filled from input and
              // would otherwise show the old values. The old frame is then dropped, and the fresh
              // window calls getRange again for its range label.
              PutVariables();
              this.f.dispose();
              new YAxisWindow().showWindow();
          }
      }
    }

    void doHelp() {
        (new NoteWindow()).showWindow("Help", PlotNotes.helpAxis, 0);
    }

    /**
     * Checkboxes, the scale index and the label are stored before the try, so they are kept even
     * when a numeric field fails to parse.
     */
    @Override
    void PutVariables()
    {
        double dblval;
        int intval;
        boolean setting;
        
        setting = UseDataRangeBox.isSelected();
        PlotData.input.yAxis.useDataRange = setting;
        setting = DrawNumbersBox.isSelected();
        PlotData.input.yAxis.drawNumbers = setting;
        setting = DrawLabelBox.isSelected();
        PlotData.input.yAxis.drawLabel = setting;
        int scale = ScaleMenu.getSelectedIndex();
        PlotData.input.yAxis.scale = scale;

        String label = LabelText.getText();
        PlotData.input.yAxis.label = label;
        
        try
        {
                // Numbers are parsed and stored one at a time, and the first bad field ends the
                // block. For example, abc in Major keeps the new Min and Max but leaves Major,
                // Minor, decimal places and exponent at their old values.
                dblval=Double.parseDouble(MinRangeText.getText());
                PlotData.input.yAxis.minimum = dblval;
                dblval=Double.parseDouble(MaxRangeText.getText());
                PlotData.input.yAxis.maximum = dblval;
                intval=Integer.parseInt(MajorIntText.getText());
                PlotData.input.yAxis.majorInterval =  intval;
                intval=Integer.parseInt(MinorIntText.getText());
                PlotData.input.yAxis.minorInterval =  intval;
                intval=Integer.parseInt(DecPlaceText.getText());
                PlotData.input.yAxis.decimalplace =  intval;
                intval=Integer.parseInt(ExponentText.getText());
                PlotData.input.yAxis.exponent =  intval;
        } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, "Error parsing text to number", "y Axis", JOptionPane.PLAIN_MESSAGE);
        }
        // Runs even after a parse error, so Min and Max both 5 still become 5 and 10.
        PlotData.input.yAxis.check(); // clamp out-of-range settings
    }


}
