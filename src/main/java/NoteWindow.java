/*
 * Opens a separate read-only window for help or note text. Each showWindow call builds a new frame
 * with a scrolling, non-editable text area and sets the given text. It also sets a font taken from
 * PlotNotes.fontNotes by fontID, then shows the frame. The frame is disposed on close, separately
 * from the main window and its menus.
 */
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class NoteWindow extends JComponent implements PlotConstants {

    JFrame f;
    JTextArea textArea;

    void showWindow( String title, String helpText, int fontID ) {

        f = new JFrame( title );
        f.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );

        // The close handler is empty, so closing falls back to the frame's close operation,
        // which disposes the window.
        f.addWindowListener( new WindowAdapter() {
            @Override
            public void windowClosing( WindowEvent e ) {
            }
        } );

        Container contentPane = f.getContentPane();

        textArea = new JTextArea();
        contentPane.add( new JScrollPane( textArea ) );

        textArea.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        textArea.setWrapStyleWord( true );
        textArea.setEditable( false );
        // fontID 1 keeps lines unwrapped in an 80-column, 40-row area, and any other id wraps at
        // word boundaries in a narrower 45 by 35 area; the same id indexes the font array.
        if ( fontID == 1 ) {
            textArea.setLineWrap( false );
            textArea.setRows( 40 );
            textArea.setColumns( 80 );
        } else {
            textArea.setLineWrap( true );
            textArea.setRows( 35 );
            textArea.setColumns( 45 );
        }
        textArea.setText( helpText );
        textArea.setFont( PlotNotes.fontNotes[fontID] );

        f.setLocation( 175, 125 );
        f.pack();
        f.setVisible( true );
    } // end showWindow

} // end class NoteWindow
