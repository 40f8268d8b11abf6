/*
 * Checks the rules beneath the menus directly, without dialogs for most of them. These cover
 * TextLine formatting, MakePlot axis numbers, the PlotData transforms, the interpolation methods,
 * invert, the range and the file reader's limits, plus curveStatus change tracking, the old-format
 * curve setters, the legend and axis layout, and the dash drawing. Small helpers build the inputs:
 * text translates a string, numbers asks for one axis's tick labels, curve loads an x-y column
 * pair, plotted reads back a curve's drawn values, and runs counts the dashes of a line.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the jobs rest on: text formatting, axis numbers, transform and interpolation, the
 * status checks, the file reader's limits and the plot layout.
 */
public class RulesTest {

  /**
   * Used only by text, so that TextLine can measure its strings.
   */
  static Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();

  @Before
  public void setUp() throws Exception {
    Ui.fresh();
  }

  static TextLine text(String s) {
    TextLine t = new TextLine();
    t.translate(s, new Font("Serif", Font.PLAIN, 10), 1.0, g);
    return t;
  }

  @Test
  public void everySymbolOfTheHelpIsTranslated() {
    // Each help line pairs a character with its \name\; every pair must translate to that
    // character, and the 100 found must match the 48 Greek and 52 math names.
    Matcher m = Pattern.compile("(\\S) +\\\\(\\w+)\\\\").matcher(PlotNotes.helpFormatGreek + PlotNotes.helpFormatMath);
    int n = 0;
    for (; m.find(); n++) assertEquals(m.group(2), m.group(1), text("\\" + m.group(2) + "\\").txt);
    assertEquals(100, n);
    // An unknown name yields no text at all.
    assertEquals("", text("\\nosuchname\\").txt);
  }

  @Test
  public void textCommandsSetFontsPositionsAndBackspace() {
    TextLine t = text("\\u03a9\\{\\b\\B}C\\\\\\{x_2^3\\sans\\s\\size14\\z\\font=Monospaced\\m\\i\\A\\back3\\B");
    assertEquals("\u03a9BC\\{x23szmAB", t.txt);
    assertEquals(Font.BOLD, t.xFont[1].getStyle());
    assertEquals(Font.PLAIN, t.xFont[2].getStyle());
    // The subscript 2 sits at -3 in size 8 from the 10 point base, and the 3 after it sits at 0 in
    // size 7.
    assertEquals(-3., t.pos[6], 0.);
    assertEquals(8, t.xFont[6].getSize());
    assertEquals(0., t.pos[7], 0.);
    assertEquals(7, t.xFont[7].getSize());
    assertEquals("SansSerif", t.xFont[8].getName());
    assertEquals(14, t.xFont[9].getSize());
    assertEquals("Monospaced", t.xFont[10].getName());
    assertEquals(Font.ITALIC, t.xFont[11].getStyle());
    assertEquals(3., t.back[12], 0.);
    assertTrue(t.lrun > 5 && t.width > 0 && t.height > 0);
    // \size>\ steps 10 up to 12, and \size<\ steps 8 down to 7.
    assertEquals(12, text("\\size>\\a").xFont[0].getSize());
    assertEquals(7, text("\\size8\\\\size<\\a").xFont[0].getSize());
    assertEquals(0, text("   ").ltxt);
    TextLine half = new TextLine();
    // At factor 0.5 on a 12 point font, \size>\ gives 7 and the subscript 6.
    half.translate("\\size>\\a_2", new Font("Serif", Font.PLAIN, 12), 0.5, g);
    assertEquals(7, half.xFont[0].getSize());
    assertEquals(6, half.xFont[1].getSize());
  }

  /**
   * Asks for the label at each of the major + 1 tick positions between min and max; iaxis is
   * passed through unchanged.
   */
  static String[] numbers(double min, double max, int major, int decimals, int exponent, int iaxis) {
    axisDialog axis = new axisDialog("x");
    axis.majorInterval = major;
    axis.decimalplace = decimals;
    axis.exponent = exponent;
    String[] s = new String[major + 1];
    for (int i = 0; i <= major; i++) s[i] = new MakePlot().getAxisNumber(axis, min, max, i, iaxis);
    return s;
  }

  @Test
  public void axisNumbersAreRounded() {
    // Seven steps of 0.1 must print without floating-point residue, so 3 × 0.1 must print as 0.3.
    assertArrayEquals(new String[] {"0.0", "0.1", "0.2", "0.3", "0.4", "0.5", "0.6", "0.7"}, numbers(0, 0.7, 7, 1, 0, 1));
    // With 0 decimals a trailing point is kept ("3."), and with -1 it is dropped.
    assertArrayEquals(new String[] {"3.", "4."}, numbers(2.5, 3.5, 1, 0, 0, 1));
    assertArrayEquals(new String[] {"3", "4"}, numbers(2.5, 3.5, 1, -1, 0, 1));
    // Exponent 3 divides by 1000, so 1500 prints as 1.50; the " E3" suffix appears for iaxis 1
    // only.
    assertArrayEquals(new String[] {"0.00", "1.50 E3"}, numbers(0, 1500, 1, 2, 3, 1));
    assertArrayEquals(new String[] {"0.00", "1.50"}, numbers(0, 1500, 1, 2, 3, 2));
    axisDialog log = new axisDialog("y");
    log.scale = 1;
    log.majorInterval = 3;
    log.decimalplace = -1;
    // On the log scale from 1 to 1000 in 3 intervals, tick 2 is 100.
    assertEquals("100", new MakePlot().getAxisNumber(log, 1, 1000, 2, 2));
    Locale was = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      assertArrayEquals(new String[] {"3", "4"}, numbers(2.5, 3.5, 1, -1, 0, 1));
    } finally {
      Locale.setDefault(was);
    }
  }

  /**
   * Each call loads one more curve from the given x and y arrays and returns the last curve's
   * index, so a second call yields index 1.
   */
  static int curve(double[] x, double[] y) throws Exception {
    StringBuilder s = new StringBuilder("DATA\n");
    for (int j = 0; j < x.length; j++) s.append(x[j]).append(' ').append(y[j]).append('\n');
    Ui.load(s.toString(), true, false);
    return PlotData.numberCurves - 1;
  }

  /**
   * The values are read from intrpOffset even when the curve is not interpolated, using
   * numberPoints in that case.
   */
  static double[] plotted(int i) {
    curveData c = PlotData.curve[i];
    int n = c.interpolated ? c.intrpNumberPoints : c.numberPoints;
    double[] y = new double[n];
    for (int j = 0; j < n; j++) y[j] = PlotData.ydata[c.intrpOffset + j];
    return y;
  }

  @Test
  public void transformSortsRemovesMeanAndScales() throws Exception {
    int i = curve(new double[] {3, 1, 2}, new double[] {30, -10, 20});
    PlotData.input.curves.sort[i] = true;
    PlotData.input.curves.noMean[i] = true;
    PlotData.input.yAxis.scale = 4;
    PlotData.refresh(MainWindow.f);
    // sorted y -10 20 30, mean with half weighted ends 15, then 20 log10 with 0 for y <= 0
    assertArrayEquals(new double[] {0, 20 * Math.log10(5), 20 * Math.log10(15)}, plotted(i), 1e-12);
    // Sorting moves x = 1 to the front.
    assertEquals(1., PlotData.xdata[PlotData.curve[i].transOffset], 0.);
    // Scale 2 (log10) of a negative value gives 0.
    assertEquals(0., PlotData.axisScale(2, -5.), 0.);
    // Scales 3, 4 and 5 must each invert through axisUnScale back to 10.
    assertEquals(10., PlotData.axisUnScale(4, PlotData.axisScale(4, 10.)), 1e-12);
    assertEquals(10., PlotData.axisUnScale(3, PlotData.axisScale(3, 10.)), 1e-12);
    assertEquals(10., PlotData.axisUnScale(5, PlotData.axisScale(5, 10.)), 1e-12);
  }

  @Test
  public void meanAndFourierInterpolation() throws Exception {
    int i = curve(new double[] {0, 1, 2}, new double[] {1, 2, 3.5});
    PlotData.input.curves.method[i] = 1;
    PlotData.refresh(MainWindow.f);
    // The mean method with half-weighted ends gives (0.5 × (1 + 3.5) + 2) / 2 = 2.125.
    assertEquals((0.5 * (1 + 3.5) + 2) / 2, plotted(i)[0], 1e-12);
    PlotData.input.curves.includeEnds[i] = false;
    PlotData.refresh(MainWindow.f);
    // Without the ends, it is the plain mean 6.5 / 3.
    assertEquals(6.5 / 3, plotted(i)[1], 1e-12);

    double[] x = new double[17], y = new double[17];
    // One full sine period over x = 0..16; a first-order Fourier fit must reach 1 at point 100,
    // where the sine peaks.
    for (int j = 0; j < 17; j++) y[j] = Math.sin(2 * Math.PI * (x[j] = j) / 16);
    int k = curve(x, y);
    PlotData.input.curves.method[k] = 3;
    PlotData.input.curves.minOrder[k] = 1;
    PlotData.input.curves.maxOrder[k] = 1;
    PlotData.refresh(MainWindow.f);
    assertEquals(1., plotted(k)[100], 1e-9);
    PlotData.input.curves.method[k] = 4;
    PlotData.refresh(MainWindow.f);
    double a = Math.PI / 16;
    // The Fourier-linear method damps that peak by (sin a / a)^2 with a = π/16.
    assertEquals(Math.pow(Math.sin(a) / a, 2), plotted(k)[100], 1e-9);
  }

  @Test
  public void polynomialOrderIsCappedByThePoints() throws Exception {
    int i = curve(new double[] {0, 1, 2}, new double[] {1, 0, 1});
    PlotData.input.curves.method[i] = 2;
    // Three points cap the order at 2, so the fit is the parabola (x - 1)^2: 1 at the start, 0.25
    // at point 100 and 0 at point 200.
    PlotData.input.curves.maxOrder[i] = 5;
    PlotData.refresh(MainWindow.f);
    double[] y = plotted(i);
    assertEquals(1., y[0], 1e-9);
    assertEquals(0., y[200], 1e-9);
    assertEquals(0.25, y[100], 1e-9);
    // A 2×2 diagonal matrix of 2 and 4 inverts to 0.5 and 0.25, and the singular matrix 1, 2; 2, 4
    // returns null.
    assertArrayEquals(new double[] {0.5, 0, 0, 0.25}, PlotData.invert(new double[] {2, 0, 0, 4}, 2), 1e-12);
    assertNull(PlotData.invert(new double[] {1, 2, 2, 4}, 2));
    // When every x is the same, the fit falls back to the mean of 1, 2, 3.
    int k = curve(new double[] {1, 1, 1}, new double[] {1, 2, 3});
    PlotData.input.curves.method[k] = 2;
    PlotData.input.curves.maxOrder[k] = 1;
    PlotData.refresh(MainWindow.f);
    assertEquals("every x the same fits the mean", 2., plotted(k)[100], 1e-12);
  }

  @Test
  public void statusTellsWhatMustBeRecomputed() {
    curveStatus s = new curveStatus();
    plotInput in = new plotInput();
    in.curves.drawCurve[3] = false;
    // Changing only drawCurve requires neither step, while includeEnds requires both the transform
    // and the interpolation.
    assertFalse(s.needTrans(in) || s.needIntrp(in));
    in.curves.includeEnds[3] = false;
    assertTrue(s.needTrans(in) && s.needIntrp(in));
    s.update(in);
    in.curves.maxOrder[0] = 4;
    // After update, a new maximum order calls only for interpolation, and a new x scale calls for
    // a transform as well.
    assertTrue(s.needIntrp(in) && !s.needTrans(in));
    in.xAxis.scale = 1;
    assertTrue(s.needTrans(in));
  }

  @Test
  public void rangeComesFromDrawnCurvesOnly() throws Exception {
    curve(new double[] {5, 6}, new double[] {-2, 3});
    curve(new double[] {-1, 0}, new double[] {50, 60});
    PlotData.input.curves.drawCurve[1] = false;
    PlotData.getRange();
    // Curve 1 is not drawn, so its y values of 50 and 60 must not widen the range.
    assertArrayEquals(new double[] {5, 6, -2, 3},
        new double[] {PlotData.plotXmin, PlotData.plotXmax, PlotData.plotYmin, PlotData.plotYmax}, 0.);
    PlotData.input.curves.drawCurve[0] = false;
    PlotData.getRange();
    // With no curve drawn, the y maximum falls back to 0.
    assertEquals(0., PlotData.plotYmax, 0.);
  }

  @Test
  public void readerKeepsAtMost32CurvesAndReportsBadNumbers() throws Exception {
    StringBuilder s = new StringBuilder("DATA\n0");
    // The first row has x followed by 34 y columns, over the limit of 32, and the second row holds
    // the unparsable value "x".
    for (int j = 0; j < 34; j++) s.append(' ').append(j);
    String file = s.append("\n1 x\n").toString();
    Ui.run(() -> {
      PlotData.readtocount(MainWindow.f, new BufferedReader(new StringReader(file)), true, false);
      PlotData.read(MainWindow.f, new BufferedReader(new StringReader(file)), true, false, true);
    }, Ui.see("number of curves (34) greater than maximum (32)"), Ui.press("OK"),
        Ui.see("Error parsing text to number"), Ui.press("OK"), Ui.see("32 curves loaded"), Ui.press("OK"));
    assertEquals(32, PlotData.numberCurves);
    assertEquals(2, PlotData.curve[31].numberPoints);
    // The bad number is read as 0, and each kept curve still gets both rows.
    assertEquals(0., PlotData.ydata[PlotData.curve[0].inputOffset + 1], 0.);
  }

  @Test
  public void oldFormatColoursAndBooleans() throws Exception {
    curvesDialog c = new curvesDialog();
    // The old curve index and colour value are one-based, so colour 3 for curve 1 becomes
    // colorlist[2] in lineColor[0]; a red value of -1 gives 255.
    c.setValueOldFormat(null, "linecolor", 1, "3");
    c.setValueOldFormat(null, "symbolcolor", 2, "9");
    c.setValueOldFormat(null, "symbolcolorred", 2, "-1");
    c.setValueOldFormat(null, "drawcurve", 3, "0");
    assertEquals(PlotConstants.colorlist[2], c.lineColor[0]);
    assertEquals(12, c.nsymbolColor[1]);
    assertEquals(new Color(255, 0, 0), c.symbolColor[1]);
    assertFalse(c.drawCurve[2]);
    // A colour written in Color.toString form must parse back to the same colour.
    assertEquals(new Color(7, 8, 9), c.setValueColor(null, new Color(7, 8, 9).toString()));
  }

  @Test
  public void layoutOfLegendAndAxes() throws Exception {
    StringBuilder s = new StringBuilder("DATA\n1 1 2 3 4 5 6\n2 2 3 4 5 6 7\nPARAMETERS\nlegend.kind = 2\n");
    for (int j = 0; j < 6; j++) s.append("curves.legend[").append(j).append("] = c").append(j).append('\n');
    // Curve 5 is not drawn, and the order entry 40 names no curve, so five entries are left to
    // split 3 and 2 across the two columns.
    s.append("curves.drawCurve[5] = false\nlegend.number = 7\nlegend.order[6] = 40\n");
    Ui.load(s.toString(), true, true);
    MakePlot plot = Ui.layout();
    assertEquals(3, plot.nOrder1);
    assertEquals(2, plot.nOrder2);
    assertEquals(3, plot.Order2[0]);
    // The golden-ratio default gives a y length of 15 × GOLDENRATIO.
    assertEquals(15. * PlotConstants.GOLDENRATIO, plot.axisYlength, 1e-12);
    PlotData.input.grid.axisRatiokind = 1;
    PlotData.input.yAxis.useDataRange = false;
    // The fixed y range with equal minimum and maximum of 3 is expected to give a y length of 7.5
    // and an axis maximum of 6.
    PlotData.input.yAxis.minimum = PlotData.input.yAxis.maximum = 3;
    plot = Ui.layout();
    assertEquals(7.5, plot.axisYlength, 0.);
    assertEquals(6., plot.yAxismax, 0.);
  }

  /**
   * Draws a horizontal line of width 2 from x 10 to 390 on a white strip and counts every point
   * along row 10 where white turns dark, which is one count per dash.
   */
  static int runs(int line) throws Exception {
    BufferedImage im = new BufferedImage(400, 20, BufferedImage.TYPE_INT_RGB);
    Graphics2D g2 = im.createGraphics();
    g2.setPaint(Color.white);
    g2.fillRect(0, 0, 400, 20);
    Ui.edt(() -> new MakePlot().drawsLine(g2, 2, new double[] {10, 390}, new double[] {10, 10}, line, 2., Color.black, 2));
    int n = 0;
    for (int x = 1; x < 400; x++)
      if ((im.getRGB(x, 10) & 0xff) < 128 && (im.getRGB(x - 1, 10) & 0xff) >= 128) n++;
    return n;
  }

  @Test
  public void lineTypesDrawTheirDashes() throws Exception {
    // 380 points of line: dash 0.3 cm and gap 0.15 cm repeat every 12.8 points, dash dot
    // (0.3, 0.1, 0.05, 0.1 cm) has two dashes every 15.6 points
    assertEquals(1, runs(1));
    // 380 / 12.8 ≈ 29.7 gives about 30 dashes.
    assertEquals(30, runs(2), 1);
    // Two dashes in every 15.6 points over 380 points gives about 49.
    assertEquals(49, runs(6), 1);
    // Line type 0 draws nothing.
    assertEquals(0, runs(0));
  }
}
