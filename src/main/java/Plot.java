/**
 * Program entry point: creates the PlotData first, then the MainWindow that builds and shows the
 * frame.
 */
public class Plot {

    static PlotData thePlotData;
    static MainWindow theMainWindow;

    public static void main(String[] args) {
        thePlotData = new PlotData();
        theMainWindow = new MainWindow();
    }

}
