/*
 * Builds and runs the main application window: a frame with File, Format, Plot and Help menus and
 * a scrolling panel that redraws the plot from PlotData on every paint. Every menu item goes to
 * one actionPerformed, which tells them apart by source. It then calls a static helper with the
 * frame, opens a format dialog after turnOffMenu, or changes the shared PlotData.input. The frame,
 * panel and menus are static fields, which is what lets the static turnOffMenu, turnOnMenu and
 * setScaleItem use them. PlotData.inputSaved holding 2 or 3 decides which way Undo swaps. Closing
 * the window and choosing Exit both end the program only when doExit.exit returns true.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * All widget fields are static and stay null until this constructor has run, so the static menu
 * helpers below can only be used after that.
 */
class MainWindow extends JComponent implements ActionListener, PlotConstants {

    static JFrame f;
    static JPanel p;
    static JMenu FileMenu;
    static JMenu FormatMenu;
    static JMenu PlotMenu;
    static JMenu HelpMenu;
    static JMenuItem NewItem;
    static JMenuItem ImportItem;
    static JMenuItem OldItem;
    static JMenuItem ExportItem;
    static JMenuItem SaveItem;
    static JMenuItem CopyItem;
    static JMenuItem PrintItem;
    static JMenuItem ExitItem;
    static JMenuItem GridItem;
    static JMenuItem TitleItem;
    static JMenuItem LegendItem;
    static JMenuItem XAxisItem;
    static JMenuItem YAxisItem;
    static JMenuItem CurvesItem;
    static JMenuItem StyleItem;
    static JMenuItem SizeItem;
    static JMenuItem UndoItem;
    static JMenuItem ReplotItem;
    static JRadioButtonMenuItem Scale50Item;
    static JRadioButtonMenuItem Scale100Item;
    static JRadioButtonMenuItem Scale200Item;
    static JRadioButtonMenuItem Scale400Item;
    static JMenuItem AboutItem;
    static JMenuItem HelpImportExportItem;
    static JMenuItem HelpTextItem;
    static JMenuItem HelpInterpItem;

    MainWindow () {
        f = new JFrame( "CAMRAD Plot" );
        // With DO_NOTHING_ON_CLOSE the frame stays open unless the listener below exits, so
        // closing the window goes through the same doExit.exit check as the Exit item.
        f.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );

        f.addWindowListener( new WindowAdapter() {
            @Override
            public void windowClosing( WindowEvent e ) {
                trace( "close" );
                if ( doExit.exit( f ) ) System.exit( 0 );
            }
        } );

        NewItem = new JMenuItem( "New" );
        // Each accelerator pairs its letter with META_MASK, the Command key on macOS.
        NewItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_N, ActionEvent.META_MASK ) );
        ImportItem = new JMenuItem( "Import" );
        ImportItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_I, ActionEvent.META_MASK ) );
        OldItem = new JMenuItem( "Old Format" );
        OldItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_O, ActionEvent.META_MASK ) );
        ExportItem = new JMenuItem( "Export" );
        ExportItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_E, ActionEvent.META_MASK ) );
        SaveItem = new JMenuItem( "Save" );
        SaveItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, ActionEvent.META_MASK ) );
        CopyItem = new JMenuItem( "Copy" );
        CopyItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_C, ActionEvent.META_MASK ) );
        PrintItem = new JMenuItem( "Print" );
        PrintItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_P, ActionEvent.META_MASK ) );
        ExitItem = new JMenuItem( "Exit" );
        ExitItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_X, ActionEvent.META_MASK ) );
        GridItem = new JMenuItem( "Grid" );
        GridItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_G, ActionEvent.META_MASK ) );
        TitleItem = new JMenuItem( "Title" );
        TitleItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_T, ActionEvent.META_MASK ) );
        LegendItem = new JMenuItem( "Legend" );
        LegendItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_L, ActionEvent.META_MASK ) );
        XAxisItem = new JMenuItem( "X Axis" );
        XAxisItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_J, ActionEvent.META_MASK ) );
        YAxisItem = new JMenuItem( "Y Axis" );
        YAxisItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_K, ActionEvent.META_MASK ) );
        CurvesItem = new JMenuItem( "Curves" );
        CurvesItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_U, ActionEvent.META_MASK ) );
        StyleItem = new JMenuItem( "Style" );
        StyleItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_A, ActionEvent.META_MASK ) );
        SizeItem = new JMenuItem( "Size&Space" );
        SizeItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_B, ActionEvent.META_MASK ) );
        UndoItem = new JMenuItem( "Undo" );
        UndoItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_Z, ActionEvent.META_MASK ) );
        ReplotItem = new JMenuItem( "Replot" );
        ReplotItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_R, ActionEvent.META_MASK ) );

        // The button group lets only one of the four scale items be selected at a time.
        ButtonGroup group = new ButtonGroup();
        Scale50Item = new JRadioButtonMenuItem( "50%" );
        group.add( Scale50Item );
        Scale100Item = new JRadioButtonMenuItem( "100%" );
        group.add( Scale100Item );
        Scale200Item = new JRadioButtonMenuItem( "200%" );
        group.add( Scale200Item );
        Scale400Item = new JRadioButtonMenuItem( "400%" );
        group.add( Scale400Item );
        // Must run after all four radio items exist, since it selects one of them from
        // PlotData.input.plotscale.scale; that input therefore has to be set up before this
        // constructor runs.
        setScaleItem();
        Scale50Item.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_5, ActionEvent.META_MASK ) );
        Scale100Item.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_1, ActionEvent.META_MASK ) );
        Scale200Item.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_2, ActionEvent.META_MASK ) );
        Scale400Item.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_4, ActionEvent.META_MASK ) );

        // The Help items get no accelerators.
        AboutItem = new JMenuItem( "About" );
        HelpImportExportItem = new JMenuItem( "Import/Export" );
        HelpTextItem = new JMenuItem( "Text Formatting" );
        HelpInterpItem = new JMenuItem( "Interpolation" );

        // Every item shares this object as listener; actionPerformed tells them apart by event
        // source.
        NewItem.addActionListener( this );
        ImportItem.addActionListener( this );
        OldItem.addActionListener( this );
        ExportItem.addActionListener( this );
        SaveItem.addActionListener( this );
        CopyItem.addActionListener( this );
        PrintItem.addActionListener( this );
        ExitItem.addActionListener( this );
        GridItem.addActionListener( this );
        TitleItem.addActionListener( this );
        LegendItem.addActionListener( this );
        XAxisItem.addActionListener( this );
        YAxisItem.addActionListener( this );
        CurvesItem.addActionListener( this );
        StyleItem.addActionListener( this );
        SizeItem.addActionListener( this );
        UndoItem.addActionListener( this );
        ReplotItem.addActionListener( this );
        Scale50Item.addActionListener( this );
        Scale100Item.addActionListener( this );
        Scale200Item.addActionListener( this );
        Scale400Item.addActionListener( this );
        AboutItem.addActionListener( this );
        HelpImportExportItem.addActionListener( this );
        HelpTextItem.addActionListener( this );
        HelpInterpItem.addActionListener( this );

        FileMenu = new JMenu( "File" );
        FileMenu.add( NewItem );
        FileMenu.add( ImportItem );
        FileMenu.add( OldItem );
        FileMenu.add( ExportItem );
        FileMenu.addSeparator();
        FileMenu.add( SaveItem );
        FileMenu.add( CopyItem );
        FileMenu.add( PrintItem );
        FileMenu.addSeparator();
        FileMenu.add( ExitItem );

        FormatMenu = new JMenu( "Format" );
        FormatMenu.add( GridItem );
        FormatMenu.add( TitleItem );
        FormatMenu.add( LegendItem );
        FormatMenu.addSeparator();
        FormatMenu.add( XAxisItem );
        FormatMenu.add( YAxisItem );
        FormatMenu.add( CurvesItem );
        FormatMenu.addSeparator();
        FormatMenu.add( StyleItem );
        FormatMenu.add( SizeItem );

        PlotMenu = new JMenu( "Plot" );
        PlotMenu.add( UndoItem );
        PlotMenu.add( ReplotItem );
        PlotMenu.addSeparator();
        PlotMenu.add( Scale50Item );
        PlotMenu.add( Scale100Item );
        PlotMenu.add( Scale200Item );
        PlotMenu.add( Scale400Item );

        HelpMenu = new JMenu( "Help" );
        HelpMenu.add( AboutItem );
        HelpMenu.add( HelpImportExportItem );
        HelpMenu.add( HelpTextItem );
        HelpMenu.add( HelpInterpItem );

        JMenuBar bar = new JMenuBar();
        bar.add( FileMenu );
        bar.add( FormatMenu );
        bar.add( PlotMenu );
        bar.add( HelpMenu );
        f.setJMenuBar( bar );

        // Each paint builds a new MakePlot and draws the whole plot from the current PlotData
        // through the Graphics2D, so any change to the input shows on the next repaint.
        p = new JPanel() {
            @Override
            public void paint( Graphics g ) {
                Graphics2D g2d = (Graphics2D) g;
                MakePlot thePlot = new MakePlot();
                thePlot.create( g2d, true );
            }
        };

        JScrollPane scrollPane = new JScrollPane( p );
        // Both scrollbars repaint the whole frame on every adjustment, so the plot is redrawn at
        // the new scroll position.
        scrollPane.getHorizontalScrollBar().addAdjustmentListener( hListener );
        scrollPane.getVerticalScrollBar().addAdjustmentListener( vListener );
        f.add( scrollPane );

        f.setLocation( 150, 100 );
        // The frame is shown first and then resized to half the screen, but at least 400 wide and
        // 400/GOLDENRATIO high; e.g. on a 700 by 500 screen the width is max(350, 400) = 400.
        f.setVisible( true );

        Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
        int width = Math.max( screenSize.width/2, 400 );
        int height = Math.max( screenSize.height/2, (int) (400/GOLDENRATIO) );
        f.setSize( width, height );

    } // end MainWindow

    /**
     * Instance field initializers run before the constructor body, so both listeners already exist
     * when the constructor attaches them.
     */
    AdjustmentListener hListener = new AdjustmentListener() {
        public void adjustmentValueChanged( AdjustmentEvent event ) {
            f.repaint();
        }
    };
      
    AdjustmentListener vListener = new AdjustmentListener() {
        public void adjustmentValueChanged( AdjustmentEvent event ) {
            f.repaint();
        }
    };
      
    /**
     * File items call static helpers with the frame as parent, and format items disable the menus
     * and open a new dialog. Plot items undo, repaint or change the scale.
     */
    public void actionPerformed( ActionEvent event ) {
        if ( event.getSource() == ExitItem ) {
            trace( "exit" );
            if ( doExit.exit( f ) ) System.exit( 0 );
        } else if ( event.getSource() == NewItem ) {
            trace( "new" );
            doNew.showDialog( f );
        } else if ( event.getSource() == ImportItem ) {
            trace( "import" );
            doImport.showDialog( f );
        } else if ( event.getSource() == OldItem ) {
            trace( "old format" );
            doImportOld.showDialog( f );
        } else if ( event.getSource() == ExportItem ) {
            trace( "export" );
            doExport.showDialog( f );
        } else if ( event.getSource() == SaveItem ) {
            trace( "save" );
            doSave.showDialog( f );
        } else if ( event.getSource() == CopyItem ) {
            trace( "copy" );
            doCopy.putImage( f );
        } else if ( event.getSource() == PrintItem ) {
            trace( "print" );
            doPrint.showDialog( f );
        } else if ( event.getSource() == GridItem ) {
            trace( "grid dialog" );
            // turnOffMenu copies the input into the saved copy before the dialog opens, so that
            // copy holds the values from before any edit made in it.
            turnOffMenu();
            new GridWindow().showWindow();
        } else if ( event.getSource() == TitleItem ) {
            trace( "title dialog" );
            turnOffMenu();
            new TitleWindow().showWindow();
        } else if ( event.getSource() == LegendItem ) {
            trace( "legend dialog" );
            turnOffMenu();
            new LegendWindow().showWindow();
        } else if ( event.getSource() == XAxisItem ) {
            trace( "x axis dialog" );
            turnOffMenu();
            new XAxisWindow().showWindow();
        } else if ( event.getSource() == YAxisItem ) {
            trace( "y axis dialog" );
            turnOffMenu();
            new YAxisWindow().showWindow();
        } else if ( event.getSource() == CurvesItem ) {
            trace( "curves dialog" );
            turnOffMenu();
            new CurvesWindow().showWindow();
        } else if ( event.getSource() == StyleItem ) {
            trace( "style dialog" );
            turnOffMenu();
            new StyleWindow().showWindow();
        } else if ( event.getSource() == SizeItem ) {
            trace( "size&space dialog" );
            turnOffMenu();
            new SizeWindow().showWindow();
        } else if ( event.getSource() == UndoItem ) {
            trace( "undo" );
            // Undo toggles the state: at 2 it swaps input and saved copy and moves to 3, at 3 it
            // swaps again and returns to 2, so a second Undo brings the edit back. Any other state
            // swaps nothing but still refreshes and repaints.
            if ( PlotData.inputSaved == 2 ) {
                PlotData.swap_input_and_saved();
                PlotData.inputSaved = 3;
            } else if ( PlotData.inputSaved == 3 ) {
                PlotData.swap_input_and_saved();
                PlotData.inputSaved = 2;
            }
            PlotData.refresh( f );
            f.repaint();
        } else if ( event.getSource() == ReplotItem ) {
            trace( "replot" );
            // Replot only repaints; the panel's paint rebuilds the plot from the current input.
            f.repaint();
        } else if ( event.getSource() == Scale50Item ) {
            // Each scale item first copies the input to the saved copy and sets state 2, so Undo
            // can bring back the earlier scale; the button group already shows the new selection.
            PlotData.move_input_to_saved();
            PlotData.inputSaved = 2;
            PlotData.input.plotscale.scale = 0.5;
            f.repaint();
            trace( "scale= " + PlotData.input.plotscale.scale );
        } else if ( event.getSource() == Scale100Item ) {
            PlotData.move_input_to_saved();
            PlotData.inputSaved = 2;
            PlotData.input.plotscale.scale = 1.0;
            f.repaint();
            trace( "scale= " + PlotData.input.plotscale.scale );
        } else if ( event.getSource() == Scale200Item ) {
            PlotData.move_input_to_saved();
            PlotData.inputSaved = 2;
            PlotData.input.plotscale.scale = 2.0;
            f.repaint();
            trace( "scale= " + PlotData.input.plotscale.scale );
        } else if ( event.getSource() == Scale400Item ) {
            PlotData.move_input_to_saved();
            PlotData.inputSaved = 2;
            PlotData.input.plotscale.scale = 4.0;
            f.repaint();
            trace( "scale= " + PlotData.input.plotscale.scale );
        } else if ( event.getSource() == AboutItem ) {
            trace( "about" );
            doAbout.showDialog( f );
        } else if ( event.getSource() == HelpImportExportItem ) {
            trace( "help import/export" );
            doHelpImportExport.showNotes( f );
        } else if ( event.getSource() == HelpTextItem ) {
            trace( "help text formatting" );
            doHelpText.showNotes( f );
        } else if ( event.getSource() == HelpInterpItem ) {
            trace( "help interpolation" );
            doHelpInterp.showNotes( f );
        }
    } // end actionPerformed

    /**
     * Disables File, Format and Plot but leaves Help usable, so no file action or second format
     * dialog can start from the menus meanwhile. It reads the static menus, so the constructor
     * must have run first.
     */
    static void turnOffMenu() {
        // Opening a menu snapshots the current input into the saved copy, so Cancel can roll back
        // every edit made while it is open; the windows it opens in turn keep this snapshot.
        PlotData.move_input_to_saved();
        PlotData.inputSaved = 2;
        FileMenu.setEnabled( false );
        FormatMenu.setEnabled( false );
        PlotMenu.setEnabled( false );
    }

    /**
     * Re-enables the three menus that turnOffMenu disabled; Help is never disabled.
     */
    static void turnOnMenu() {
        FileMenu.setEnabled( true );
        FormatMenu.setEnabled( true );
        PlotMenu.setEnabled( true );
    }

    /**
     * Chooses the radio item with thresholds just above each step: 0.5 and below select 50%, 0.75
     * selects 100%, 1.5 selects 200%, and 3.0 or more selects 400%.
     */
    static void setScaleItem() {
        if ( PlotData.input.plotscale.scale <= 0.51 ) {
            Scale50Item.setSelected( true );
        } else if ( PlotData.input.plotscale.scale <= 1.01 ) {
            Scale100Item.setSelected( true );
        } else if ( PlotData.input.plotscale.scale <= 2.01 ) {
            Scale200Item.setSelected( true );
        } else {
            Scale400Item.setSelected( true );
        }
    }

    // tracing output is disabled
    static void trace( String string ) {}

} // end class MainWindow
