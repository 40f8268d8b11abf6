/*
 * Lets the user edit the plot legend in a dialog. The dialog loads the legend kind, x and y
 * position and curve order from PlotData.input.legend into a combo box, two text fields and a text
 * area. PutVariables writes them back. showWindow builds three panels inside the inherited frame
 * and panel, then makes this object the listener for the combo box and the four inherited buttons.
 * actionPerformed passes Done, Cancel and Apply to the inherited handlers and Help to doHelp, so
 * edits stay in the widgets until PutVariables copies them into the shared input.
 */
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class LegendWindow extends BaseWindow
    implements ActionListener {

    JPanel pKindPos;
    JPanel pOrder;
    JLabel [] theLabels;
    JComboBox kindMenu;
    JTextField xPosText;
    JTextField yPosText;
    JTextArea orderText;

    void showWindow () {
        f.setTitle( "Legend" );

        // Four labels: the first three go in the kind and position panel, the fourth is created
        // later for the order panel.
        theLabels = new JLabel[ 4 ];
        pKindPos = new JPanel();
        pKindPos.setLayout( new GridBagLayout() );

        theLabels[0] = new JLabel( "Kind:" );
        theLabels[1] = new JLabel( "Position x (cm):" );
        theLabels[2] = new JLabel( "Position y (cm):" );

        int kind = PlotData.input.legend.kind;
        kindMenu = new JComboBox( legendchoice );
        // The stored kind is used directly as the combo index, so it must lie within legendchoice;
        // JComboBox throws IllegalArgumentException for an index below -1 or past the end.
        kindMenu.setSelectedIndex( kind );
        kindMenu.setMaximumRowCount( 3 );

        xPosText = new JTextField( 4 );
        xPosText.setText( String.valueOf( PlotData.input.legend.xPosition ) );
        yPosText = new JTextField( 4 );
        yPosText.setText( String.valueOf( PlotData.input.legend.yPosition ) );

        setPanelSize( 3, 3 );
        addToPanel( pKindPos, theLabels[0], 1, 1, 1, 1, spaces(3,0,8,14), 0, 0 );
        addToPanel( pKindPos, theLabels[1], 1, 2, 2, 1, spaces(3,0,8,10), 0, 0 );
        addToPanel( pKindPos, theLabels[2], 1, 3, 2, 1, spaces(3,0,0,10), 0, 0 );
        addToPanel( pKindPos, kindMenu, 2, 1, 2, 1, spaces(0,0,8,0), 0, 0 );
        addToPanel( pKindPos, xPosText, 3, 2, 1, 1, spaces(0,0,8,0), 0, 0 );
        addToPanel( pKindPos, yPosText, 3, 3, 1, 1, spaces(0,0,0,0), 0, 0 );

        pOrder = new JPanel();
        pOrder.setLayout( new GridBagLayout() );

        theLabels[3] = new JLabel( "Order of Curves:" );
        orderText = new JTextArea( 4, 15 );
        orderText.setLineWrap( true );
        orderText.setWrapStyleWord( true );
        orderText.setBorder( BorderFactory.createLineBorder( Color.gray, 1 ) );
        // Rebuilds the order as blank-separated numbers from the first number entries; e.g. number
        // 3 with order {2,5,1} gives "2 5 1", and a number of 0 or less leaves the area empty.
        String orderValues = "";
        int number = PlotData.input.legend.number;
        if ( number >= 1 ) {
            orderValues = String.valueOf( PlotData.input.legend.order[0] );
        }
        if ( number > 1 ) {
            for ( int i=1; i < number; i++ ) {
                orderValues = orderValues + " " + String.valueOf( PlotData.input.legend.order[i] );
            }
        }
        orderText.setText( orderValues );

        setPanelSize( 1, 2 );
        addToPanel( pOrder, theLabels[3], 1, 1, 1, 1, spaces(0,0,5,0), 0, 0 );
        addToPanel( pOrder, orderText, 1, 2, 1, 1, zero_all, 0, 0 );

        makeButtonPanel();

        setPanelSize( 2, 2 );
        addToPanel( p, pKindPos, 1, 1, 1, 1, std_spacing, 8, 8 , 0 );
        addToPanel( p, pOrder, 2, 1, 1, 1, std_spacing, 8, 8 , 0 );
        addToPanel( p, pButtons, 1, 2, 2, 1, std_spacing, 8, 8 , 0 );

        // Listeners are attached only after the combo box has its initial selection, so setting
        // that selection sends no event here.
        kindMenu.addActionListener( this );
        theHelpButton.addActionListener( this );
        theApplyButton.addActionListener( this );
        theCancelButton.addActionListener( this );
        theDoneButton.addActionListener( this );

        f.setLocation( 175, 125 );
        f.pack();
        f.setVisible( true );
    } // end showWindow

    /**
     * Matches the source against each inherited button; a kindMenu change matches no branch, so a
     * new kind reaches the data only when PutVariables reads the combo box.
     */
    public void actionPerformed( ActionEvent event ) {
        if ( event.getSource() == theDoneButton ) {
            MainWindow.trace( "legend done" );
            doSave();
        } else if ( event.getSource() == theCancelButton ) {
            MainWindow.trace( "legend cancel" );
            doRestore();
        } else if ( event.getSource() == theApplyButton ) {
            MainWindow.trace( "legend apply" );
            doApply();
        } else if ( event.getSource() == theHelpButton ) {
            MainWindow.trace( "legend help" );
            doHelp();
        }
    } // end actionPerformed

    void doHelp() {
        new NoteWindow().showWindow( "Help", PlotNotes.helpLegend, 0 );
    } // end doHelp

    @Override
    void PutVariables() {
        int selectedIndex;
        double xValue, yValue;

        selectedIndex = kindMenu.getSelectedIndex();
        PlotData.input.legend.kind = selectedIndex;

        // Both coordinates share one try block: if x fails to parse, neither position changes; if
        // only y fails, the new x is already stored. After the message the method goes on to the
        // order text.
        try {
            xValue = Double.parseDouble( xPosText.getText() );
            PlotData.input.legend.xPosition = xValue;
            yValue = Double.parseDouble( yPosText.getText() );
            PlotData.input.legend.yPosition = yValue;
        } catch ( NumberFormatException e1 ) {
            JOptionPane.showMessageDialog(f, "Error parsing text to number",
                                          "Legend", JOptionPane.PLAIN_MESSAGE );
        }

        String text = orderText.getText();
        // Blanks and commas both separate the curve numbers.
        StringTokenizer tokenizer = new StringTokenizer( text, " ,\t\n\r\f" );
        // At most 32 curve numbers are kept; e.g. 40 tokens give a count of 32 and the last 8 are
        // never read, while empty text gives 0.
        int count = Math.min( tokenizer.countTokens(), 32 );
        // The count is stored before parsing, so a bad token does not shrink it: for "3, 1 x"
        // number is 3, order[0] and order[1] become 3 and 1, and order[2] keeps its earlier value.
        PlotData.input.legend.number = count;

        try {
            if ( count > 0 ) {
                for ( int i = 0; i < count; i++ ) {
                    int orderValue = Integer.parseInt( tokenizer.nextToken().trim() );
                    PlotData.input.legend.order[i] = orderValue;
                }
            }
        } catch ( NumberFormatException e1 ) {
            JOptionPane.showMessageDialog(f, "Error parsing order text to number",
                                          "Legend", JOptionPane.PLAIN_MESSAGE );
        }

        // Runs after all fields, even when a parse error was reported above.
        PlotData.input.legend.check();

    } // end PutVariables

} // end class LegendWindow
