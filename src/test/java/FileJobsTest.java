/*
 * Runs the File menu jobs from start to finish, and one test covers the window that opens at
 * start-up. Each test loads a small data file or writes its own, runs a menu item with the answers
 * its dialogs need, and then checks the static state in PlotData and MainWindow, a written file,
 * or the clipboard. The helpers read back what the plot produced: draw renders the current plot
 * off screen, dark counts its dark pixels, and ys copies one curve's transformed y values. All
 * tests share that static state, so setUp runs before each one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

/**
 * The File menu jobs, run through the menu items and their dialogs.
 */
public class FileJobsTest {

  /**
   * Three rows with an x column and two y columns give two curves; the y2 column (10, 20, 40) is
   * the source of the 40 that the range checks expect. The doubled backslashes in the Java literal
   * put single backslashes into the file.
   */
  static final String CURVES = "HEADER\nsome header\nIDENTIFICATION\nrun 7\nLABELS\nx y1 y2\nDATA\n"
      + "0 1 10\n1 2 20\n2 4 40\nPARAMETERS\ntitle.title1 = First \\alpha\\\nyAxis.decimalplace = 2\n";

  @Before
  public void setUp() throws Exception {
    Ui.fresh();
  }

  /**
   * Calls layout first and then has MakePlot.create paint into an RGB image of PlotData.iwidth by
   * iheight, so the pixels come from the current plot size.
   */
  static BufferedImage draw() throws Exception {
    Ui.layout();
    BufferedImage im = new BufferedImage(PlotData.iwidth, PlotData.iheight, BufferedImage.TYPE_INT_RGB);
    Ui.edt(() -> new MakePlot().create(im.createGraphics(), false));
    return im;
  }

  /**
   * Tests the low (blue) byte of each pixel, so black or grey drawing counts and white does not;
   * the tests only require more than 500 such pixels as a lower bound.
   */
  static int dark(BufferedImage im) {
    int n = 0;
    for (int x = 0; x < im.getWidth(); x++)
      for (int y = 0; y < im.getHeight(); y++)
        if ((im.getRGB(x, y) & 0xff) < 128) n++;
    return n;
  }

  /**
   * Reads numberPoints values from the curve's transOffset, so these are the values after the axis
   * scale, not the raw input; for example, y values 1, 10, 100 on the log10 scale come back as 0,
   * 1, 2.
   */
  static double[] ys(int curve) {
    double[] y = new double[PlotData.curve[curve].numberPoints];
    for (int j = 0; j < y.length; j++) y[j] = PlotData.ydata[j + PlotData.curve[curve].transOffset];
    return y;
  }

  @Test
  public void startShowsMenusAndEmptyPlot() throws Exception {
    assertTrue(MainWindow.f.isShowing());
    String[] menus = new String[4];
    for (int i = 0; i < 4; i++) menus[i] = MainWindow.f.getJMenuBar().getMenu(i).getText();
    assertArrayEquals(new String[] {"File", "Format", "Plot", "Help"}, menus);
    assertTrue("axes, numbers and labels drawn", dark(draw()) > 500);
    // With no data loaded, the x axis is expected to run up to 10.
    assertEquals(10., Ui.layout().xAxismax, 0.);
  }

  @Test
  public void importReadsCurvesAndParameters() throws Exception {
    File file = Ui.temp(CURVES);
    // The message "2 curves loaded" confirms that both y columns were read before the field
    // checks.
    Ui.click(MainWindow.ImportItem, Ui.press("Import"), Ui.file(file), Ui.see("2 curves loaded"), Ui.press("OK"));
    assertEquals(2, PlotData.numberCurves);
    // Curve 1 is the second y column, y2.
    assertArrayEquals(new double[] {10, 20, 40}, ys(1), 0.);
    assertEquals("y2", PlotData.input.curves.label[1]);
    assertEquals("run 7", PlotData.input.title.ident);
    assertEquals("First \\alpha\\", PlotData.input.title.title1);
    assertEquals(2, PlotData.input.yAxis.decimalplace);
    // The y range covers both drawn curves, so its maximum is the 40 from y2.
    assertEquals(40., PlotData.plotYmax, 0.);
  }

  @Test
  public void dataAfterDataStartsNewCurves() throws Exception {
    // Each DATA block starts new curves after those already read: the first block gives two curves
    // of 3 points, and the second gives a third curve with 4 points.
    Ui.load("LABELS\nx y1 y2\nDATA\n0 1 10\n1 2 20\n2 3 30\nDATA\n0 5\n1 6\n2 7\n3 8\n", true, false);
    assertEquals(3, PlotData.numberCurves);
    assertEquals(3, PlotData.curve[1].numberPoints);
    assertEquals(4, PlotData.curve[2].numberPoints);
    assertArrayEquals(new double[] {10, 20, 30}, ys(1), 0.);
    assertArrayEquals(new double[] {5, 6, 7, 8}, ys(2), 0.);
  }

  @Test
  public void importedScaleTransformsBeforeTheRange() throws Exception {
    // Scale 2 is log10, so 1, 10 and 1000 become 0, 1 and 3; the range must be taken from these
    // values and not from the raw 1 to 1000.
    Ui.load("DATA\n0 1\n1 10\n2 1000\nPARAMETERS\nyAxis.scale = 2\n", true, true);
    assertEquals(0., PlotData.plotYmin, 1e-12);
    assertEquals(3., PlotData.plotYmax, 1e-12);
  }

  @Test
  public void parametersOnlyImportAppliesToLoadedCurves() throws Exception {
    Ui.load("DATA\n0 1\n1 10\n2 100\n", true, false);
    // This file holds only parameters, so the curve loaded before stays, and the new scale is
    // applied to it; plotscale 2.0 also selects the 200% menu item.
    Ui.load("PARAMETERS\nyAxis.scale = 2\nplotscale.scale = 2.0\n", false, true);
    assertArrayEquals(new double[] {0, 1, 2}, ys(0), 1e-12);
    assertEquals(2., PlotData.plotYmax, 1e-12);
    assertTrue(MainWindow.Scale200Item.isSelected());
  }

  @Test
  public void oldFormatUsesTheOldSetters() throws Exception {
    // Old keys use one-based curve indices and one-based menu values: linetype(2) = 4 lands in
    // lineType[1] as 3, legend.kind 3 becomes 2, and xaxis.scale 3 becomes 2.
    File file = Ui.temp("PARAMETERS\nlegend.kind = 3\nlegend.order = 2, 1\ncurve.linetype(2) = 4\n"
        + "xaxis.scale = 3\nxaxis.drawlabel = 0\nstyle.sizetitle = 14\n");
    Ui.click(MainWindow.OldItem, Ui.press("Import"), Ui.file(file), Ui.see("no curves loaded"), Ui.press("OK"));
    assertEquals(2, PlotData.input.legend.kind);
    assertEquals(2, PlotData.input.legend.number);
    assertEquals(1, PlotData.input.legend.order[1]);
    assertEquals(3, PlotData.input.curves.lineType[1]);
    assertEquals(2, PlotData.input.xAxis.scale);
    assertFalse(PlotData.input.xAxis.drawLabel);
    assertEquals(14, PlotData.input.style.font[0].getSize());
  }

  @Test
  public void exportIsReadBackToTheSamePlot() throws Exception {
    // The colour is written in Color.toString form, and scale 5 is ln, so the read-back range
    // maximum must be ln 40.
    Ui.load(CURVES + "curves.lineColor[1] = java.awt.Color[r=1,g=2,b=3]\nyAxis.scale = 5\n", true, true);
    File a = new File(Files.createTempDirectory("plot").toFile(), "a.txt");
    Locale was = Locale.getDefault();
    // Exports with German as the default locale, where locale-dependent formatting writes 2,5 for
    // 2.5; the import that follows must still read every value back.
    Locale.setDefault(Locale.GERMANY);
    try {
      Ui.click(MainWindow.ExportItem, Ui.press("Export"), Ui.file(a));
    } finally {
      Locale.setDefault(was);
    }
    Ui.fresh();
    Ui.click(MainWindow.ImportItem, Ui.press("Import"), Ui.file(a), Ui.see("2 curves loaded"), Ui.press("OK"));
    assertEquals(new Color(1, 2, 3), PlotData.input.curves.lineColor[1]);
    assertEquals(Math.log(40.), PlotData.plotYmax, 1e-7);
    File b = new File(a.getParentFile(), "b.txt");
    Ui.click(MainWindow.ExportItem, Ui.press("Export"), Ui.file(b));
    List<String> la = Files.readAllLines(a.toPath()), lb = Files.readAllLines(b.toPath());
    // Line index 2 is dropped from both exports before the comparison; every other line must
    // match.
    la.remove(2);
    lb.remove(2);
    assertEquals(la, lb);
  }

  @Test
  public void newClearsDataAndParametersAsTicked() throws Exception {
    Ui.load(CURVES + "yAxis.scale = 2\nplotscale.scale = 4.0\n", true, true);
    // With data unticked, the curves stay while the parameters reset; the linear scale then
    // returns the raw y values 1, 2, 4, and the 100% item is selected again.
    Ui.click(MainWindow.NewItem, Ui.tick("data", false), Ui.press("Clear"));
    assertEquals(2, PlotData.numberCurves);
    assertEquals("", PlotData.input.title.title1);
    assertArrayEquals("curves follow the reset scale", new double[] {1, 2, 4}, ys(0), 0.);
    assertTrue(MainWindow.Scale100Item.isSelected());
    // With the default ticks left as they are, the data is cleared as well.
    Ui.click(MainWindow.NewItem, Ui.press("Clear"));
    assertEquals(0, PlotData.numberCurves);
  }

  @Test
  public void saveWritesPostscriptAndImages() throws Exception {
    Ui.load(CURVES, true, true);
    File dir = Files.createTempDirectory("plot").toFile();
    File eps = new File(dir, "p.eps"), png = new File(dir, "p.png");
    // The .eps file must begin with the PostScript header.
    Ui.click(MainWindow.SaveItem, Ui.press("Save"), Ui.file(eps), Ui.press("Yes"));
    assertTrue(Files.readString(eps.toPath()).startsWith("%!PS-Adobe"));
    Ui.click(MainWindow.SaveItem, Ui.tick("image", true), Ui.press("Save"), Ui.file(png), Ui.press("Yes"));
    BufferedImage im = ImageIO.read(png);
    // The saved PNG is expected to be 2 pixels narrower than the plot image but of the same
    // height.
    assertEquals(PlotData.iwidth - 2, im.getWidth());
    assertEquals(PlotData.iheight, im.getHeight());
    assertTrue(dark(im) > 500);
  }

  @Test
  public void highResolutionImageDoesNotDependOnTheScale() throws Exception {
    Ui.load(CURVES, true, true);
    File dir = Files.createTempDirectory("plot").toFile();
    int[][] size = new int[2][];
    for (int k = 0; k < 2; k++) {
      // Saves at 50% and at 100% plot scale; the high-resolution size must be the same both times
      // and more than six times the screen width.
      Ui.click(k == 0 ? MainWindow.Scale50Item : MainWindow.Scale100Item);
      draw();
      File png = new File(dir, k + ".png");
      Ui.click(MainWindow.SaveItem, Ui.tick("high resolution", true), Ui.press("Save"), Ui.file(png), Ui.press("Yes"));
      BufferedImage im = ImageIO.read(png);
      size[k] = new int[] {im.getWidth(), im.getHeight()};
    }
    assertArrayEquals(size[1], size[0]);
    assertTrue(size[0][0] > 6 * draw().getWidth());
  }

  @Test
  public void copyPutsThePlotOnTheClipboard() throws Exception {
    Ui.load(CURVES, true, true);
    Ui.click(MainWindow.CopyItem);
    Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
    // Casting to BufferedImage assumes the clipboard holds that kind of image; its width must
    // match the plot.
    BufferedImage im = (BufferedImage) t.getTransferData(DataFlavor.imageFlavor);
    assertEquals(PlotData.iwidth, im.getWidth());
    assertTrue(dark(im) > 500);
  }

  @Test
  public void printDrawsOnePage() throws Exception {
    BufferedImage im = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
    PageFormat page = new PageFormat();
    int[] answer = new int[2];
    Ui.edt(() -> {
      try {
        // Page 0 must exist and page 1 must not, which gives exactly one page.
        answer[0] = new PrintPlot().print(im.createGraphics(), page, 0);
        answer[1] = new PrintPlot().print(im.createGraphics(), page, 1);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    assertEquals(Printable.PAGE_EXISTS, answer[0]);
    assertEquals(Printable.NO_SUCH_PAGE, answer[1]);
    assertTrue(dark(im) > 500);
  }

  @Test
  public void closingAndCancelKeepsTheWindow() throws Exception {
    // A window-closing event and the Exit item are both answered with Cancel, and the frame must
    // stay showing.
    Ui.run(() -> MainWindow.f.dispatchEvent(new WindowEvent(MainWindow.f, WindowEvent.WINDOW_CLOSING)),
        Ui.press("Cancel"));
    Ui.click(MainWindow.ExitItem, Ui.press("Cancel"));
    assertTrue(MainWindow.f.isShowing());
  }
}
