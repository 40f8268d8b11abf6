/*
 * Runs the Format, Plot and Help menu jobs through their windows. Each test opens a window from
 * its menu item, changes the window's controls on the event thread, and presses Done, Apply,
 * Cancel, Next or Help. It then checks PlotData.input, the layout from MakePlot, the plotted
 * values, or the menu state. setUp loads three curves with legends for every test, and helpText
 * reads and closes the Help frame.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;

import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

/**
 * The Format, Plot and Help menu jobs, run through their windows and buttons.
 */
public class FormatJobsTest {

  /**
   * The y columns are 1, 2, 4; 10, 20, 40; and -1, -2, -3, so with all curves drawn the y range is
   * -3 to 40, and the checks below rely on both ends.
   */
  static final String CURVES = "LABELS\nx y1 y2 y3\nDATA\n1 1 10 -1\n2 2 20 -2\n3 4 40 -3\nPARAMETERS\n"
      + "curves.legend[0] = one\ncurves.legend[1] = two\ncurves.legend[2] = three\n";

  @Before
  public void setUp() throws Exception {
    Ui.fresh();
    Ui.load(CURVES, true, true);
  }

  /**
   * Scans every frame for a showing one titled Help, returns its text area contents, and disposes
   * the frame so the next call cannot find it again; it returns null when there is none.
   */
  static String helpText() throws Exception {
    String[] text = {null};
    Ui.edt(() -> {
      for (Frame f : Frame.getFrames())
        if (f.isShowing() && f.getTitle().equals("Help")) {
          text[0] = Ui.find(f, JTextArea.class, null).getText();
          f.dispose();
        }
    });
    return text[0];
  }

  @Test
  public void gridSetsLinesAndAxisLengths() throws Exception {
    GridWindow w = Ui.open(MainWindow.GridItem);
    // The Format menu stays disabled while the grid window is open and is enabled again after
    // Done.
    assertFalse(MainWindow.FormatMenu.isEnabled());
    Ui.edt(() -> {
      w.lineMJmenu.setSelectedIndex(3);
      w.thickAXtext.setText("2.5");
      // Index 2 is "length y", so the y length entered becomes axisYlength directly.
      w.axesKindMenu.setSelectedIndex(2);
      w.axisYText.setText("5.0");
      w.theDoneButton.doClick();
    });
    assertEquals(3, PlotData.input.grid.lineMajorgrid);
    assertEquals(2.5, PlotData.input.grid.thicknessAxes, 0.);
    assertEquals(5.0, Ui.layout().axisYlength, 0.);
    assertTrue(MainWindow.FormatMenu.isEnabled());
  }

  @Test
  public void titleSetsTextsAndSwitches() throws Exception {
    TitleWindow w = Ui.open(MainWindow.TitleItem);
    Ui.edt(() -> {
      w.title2Text.setText("Second {\\b bold}");
      w.title2Box.setSelected(true);
      w.timeDateBox.setSelected(false);
      w.theDoneButton.doClick();
    });
    assertEquals("Second {\\b bold}", PlotData.input.title.title2);
    MakePlot plot = Ui.layout();
    // With the time/date box cleared, Hident is expected to be 0, while title2 takes text and
    // height.
    assertTrue(plot.title2.ltxt > 0 && plot.Htitle > 0);
    assertEquals(0., plot.Hident, 0.);
  }

  @Test
  public void legendOrderTakesBlanksAndCommas() throws Exception {
    LegendWindow w = Ui.open(MainWindow.LegendItem);
    Ui.edt(() -> {
      w.kindMenu.setSelectedIndex(2);
      // Blanks and commas both separate the entries, so "1,3 2" gives three one-based entries.
      w.orderText.setText("1,3 2");
      w.theDoneButton.doClick();
    });
    assertEquals(3, PlotData.input.legend.number);
    assertArrayEquals(new int[] {1, 3, 2}, java.util.Arrays.copyOf(PlotData.input.legend.order, 3));
    MakePlot plot = Ui.layout();
    // With two columns, the first column holds the entries 1 and 3, stored zero-based as 0 and 2,
    // and the second column holds curve 2 as index 1.
    assertEquals(2, plot.nOrder1);
    assertEquals(2, plot.Order1[1]);
    assertEquals(1, plot.Order2[0]);
  }

  @Test
  public void axisScalePicksLeaveTheCurvesForTheFinalScale() throws Exception {
    XAxisWindow x = Ui.open(MainWindow.XAxisItem);
    Ui.edt(() -> x.ScaleMenu.setSelectedIndex(2));
    // A new x-axis window is taken after each scale pick; picking log10 and then linear must leave
    // the transformed x equal to the input x.
    XAxisWindow x2 = Ui.showing();
    Ui.edt(() -> x2.ScaleMenu.setSelectedIndex(0));
    XAxisWindow x3 = Ui.showing();
    Ui.edt(() -> {
      x3.UseDataRangeBox.setSelected(false);
      x3.MinRangeText.setText("-1");
      x3.MaxRangeText.setText("5");
      x3.theDoneButton.doClick();
    });
    assertEquals(0, PlotData.input.xAxis.scale);
    assertEquals(PlotData.xdata[PlotData.curve[0].inputOffset + 1], PlotData.xdata[PlotData.curve[0].transOffset + 1], 0.);
    // With the data range turned off, the typed minimum -1 is the axis minimum.
    assertEquals(-1., Ui.layout().xAxismin, 0.);

    YAxisWindow y = Ui.open(MainWindow.YAxisItem);
    Ui.edt(() -> y.ScaleMenu.setSelectedIndex(3));
    YAxisWindow y2 = Ui.showing();
    // Cancel after a scale pick keeps the linear scale and the raw y values, so the y minimum
    // stays at -3 from the third curve.
    Ui.edt(() -> y2.theCancelButton.doClick());
    assertEquals(0, PlotData.input.yAxis.scale);
    assertArrayEquals(new double[] {1, 2, 4}, FileJobsTest.ys(0), 0.);
    assertEquals(-3., PlotData.plotYmin, 0.);
  }

  @Test
  public void curvesMovesACurveOutOfThePlot() throws Exception {
    CurvesWindow w = Ui.open(MainWindow.CurvesItem);
    Ui.edt(() -> {
      w.DrawnList.setSelectedIndex(1);
      w.NotButton.doClick();
      // Curve "two" moves to the not-drawn list, and with its 10, 20, 40 gone the largest drawn y
      // is 4.
      w.LegendButton.doClick();
    });
    assertEquals("two", w.NotDrawnModel.get(0));
    Ui.edt(() -> w.theDoneButton.doClick());
    assertFalse(PlotData.input.curves.drawCurve[1]);
    assertEquals(4., PlotData.plotYmax, 0.);
  }

  @Test
  public void curveFormatSetsLineAndSymbol() throws Exception {
    CurvesWindow c = Ui.open(MainWindow.CurvesItem);
    Ui.edt(() -> {
      c.DrawnList.setSelectedIndex(1);
      c.FormatButton.doClick();
    });
    FormatWindow w = Ui.showing();
    Ui.edt(() -> {
      // Per PlotConstants, line type 4 is "dot", colour index 1 is red, and symbol 8 is a filled
      // circle.
      w.LineTypeMenu.setSelectedIndex(4);
      w.LineColorMenu.setSelectedIndex(1);
      w.SymbolTypeMenu.setSelectedIndex(8);
      w.SymbolSizeText.setText("2.0");
      w.LegendText.setText("\\Delta\\p");
      w.theDoneButton.doClick();
    });
    assertEquals(4, PlotData.input.curves.lineType[1]);
    assertEquals(Color.red, PlotData.input.curves.lineColor[1]);
    assertEquals(8, PlotData.input.curves.symbolType[1]);
    assertEquals(2.0, PlotData.input.curves.symbolSize[1], 0.);
    assertEquals("\\Delta\\p", PlotData.input.curves.legend[1]);
  }

  @Test
  public void curveTransformFitsThePolynomial() throws Exception {
    StringBuilder data = new StringBuilder("DATA\n");
    // Sampled from the cubic y = x^3 - 4x, so a polynomial fit must reproduce it to 1e-6 at all
    // 401 interpolated points.
    for (int j = 0; j < 20; j++) data.append(j).append(' ').append(j * j * j - 4. * j).append('\n');
    Ui.fresh();
    Ui.load(data.toString(), true, false);
    CurvesWindow c = Ui.open(MainWindow.CurvesItem);
    Ui.edt(() -> c.TransButton.doClick());
    TransformWindow w = Ui.showing();
    Ui.edt(() -> {
      // Index 2 of the interpolation menu is "Polynomial".
      w.InterpKindMenu.setSelectedIndex(2);
      w.theDoneButton.doClick();
    });
    curveData c0 = PlotData.curve[0];
    assertTrue(c0.interpolated);
    assertEquals(401, c0.intrpNumberPoints);
    for (int k = 0; k < c0.intrpNumberPoints; k++) {
      double x = PlotData.xdata[c0.intrpOffset + k];
      assertEquals(x * x * x - 4. * x, PlotData.ydata[c0.intrpOffset + k], 1e-6);
    }
  }

  @Test
  public void curveTransformTakesTheRangeAgain() throws Exception {
    CurvesWindow c = Ui.open(MainWindow.CurvesItem);
    Ui.edt(() -> {
      c.DrawnList.setSelectedIndex(1);
      c.TransButton.doClick();
    });
    TransformWindow w = Ui.showing();
    Ui.edt(() -> {
      // Curve y2 is 10, 20, 40; with the end points left out of the mean, it subtracts 70/3 and
      // leaves a maximum of 40 - 70/3, about 16.67.
      w.MeanBox.setSelected(true);
      w.EndPointsBox.setSelected(false);
      w.theApplyButton.doClick();
    });
    // Apply keeps the window open, while the Cancel that follows must bring back the original
    // maximum of 40.
    assertTrue(w.f.isShowing());
    assertEquals(40. - 70. / 3., PlotData.plotYmax, 1e-12);
    Ui.edt(() -> w.theCancelButton.doClick());
    assertEquals(40., PlotData.plotYmax, 0.);
  }

  @Test
  public void styleSetsFonts() throws Exception {
    StyleWindow w = Ui.open(MainWindow.StyleItem);
    Ui.edt(() -> {
      w.TitleFontMenu.setSelectedIndex(1);
      // Font index 1 is SansSerif, and style index 3 is Bold Italic, which matches Font.BOLD +
      // Font.ITALIC.
      w.TitleStyleMenu.setSelectedIndex(3);
      w.TitleSizeText.setText("14");
      w.BorderXminText.setText("30");
      w.theDoneButton.doClick();
    });
    Font font = PlotData.input.style.font[0];
    assertEquals("SansSerif", font.getName());
    assertEquals(Font.BOLD + Font.ITALIC, font.getStyle());
    assertEquals(14, font.getSize());
    assertEquals(30., Ui.layout().borderX, 1e-9);
  }

  @Test
  public void sizeAndSpaceSetsFactors() throws Exception {
    SizeWindow w = Ui.open(MainWindow.SizeItem);
    // The tick text field must take all the extra width of its row.
    assertEquals("the tick fields take the width", 1., ((GridBagLayout) w.spTick.getLayout()).getConstraints(w.MJxTickText).weightx, 0.);
    Ui.edt(() -> {
      w.LegendLenText.setText("2.0");
      w.LegHorText.setText("0.5");
      w.theDoneButton.doClick();
    });
    assertEquals(2.0, PlotData.input.size.lineLegend, 0.);
    assertEquals(0.5, PlotData.input.spacing.horLegend, 0.);
  }

  @Test
  public void dialogButtonsHelpApplyCancel() throws Exception {
    GridWindow g = Ui.open(MainWindow.GridItem);
    Ui.edt(() -> g.theHelpButton.doClick());
    assertEquals(PlotNotes.helpGrid, helpText());
    Ui.edt(() -> {
      g.lineBDmenu.setSelectedIndex(1);
      // Apply changes the input while the window stays open; Cancel then restores the value from
      // when it opened and closes the window.
      g.theApplyButton.doClick();
    });
    assertTrue(g.f.isShowing());
    assertEquals(1, PlotData.input.grid.lineBorder);
    Ui.edt(() -> g.theCancelButton.doClick());
    assertEquals(0, PlotData.input.grid.lineBorder);
    assertFalse(g.f.isShowing());

    // windows opened from one another keep the snapshot of the first
    CurvesWindow c = Ui.open(MainWindow.CurvesItem);
    Ui.edt(() -> c.FormatButton.doClick());
    FormatWindow w = Ui.showing();
    Ui.edt(() -> {
      w.SymbolTypeMenu.setSelectedIndex(2);
      // Next opens a second format window from the first; cancelling it must also undo the symbol
      // change made in the first window.
      w.NextButton.doClick();
    });
    FormatWindow w2 = Ui.showing();
    Ui.edt(() -> w2.theCancelButton.doClick());
    assertEquals(0, PlotData.input.curves.symbolType[0]);
  }

  @Test
  public void undoSwapsBackAndRedoes() throws Exception {
    YAxisWindow y = Ui.open(MainWindow.YAxisItem);
    Ui.edt(() -> y.ScaleMenu.setSelectedIndex(2));
    YAxisWindow y2 = Ui.showing();
    Ui.edt(() -> y2.theDoneButton.doClick());
    // The first Undo goes back to the linear scale and raw values, and a second Undo redoes the
    // log10 step (log10 4 at index 2); Replot keeps scale 2.
    Ui.click(MainWindow.UndoItem);
    assertEquals(0, PlotData.input.yAxis.scale);
    assertArrayEquals(new double[] {1, 2, 4}, FileJobsTest.ys(0), 0.);
    Ui.click(MainWindow.UndoItem);
    assertEquals(Math.log10(4.), FileJobsTest.ys(0)[2], 1e-12);
    Ui.click(MainWindow.ReplotItem);
    assertEquals(2, PlotData.input.yAxis.scale);
  }

  @Test
  public void scaleDrawsThePlotLarger() throws Exception {
    double width = Ui.layout().width;
    Ui.click(MainWindow.Scale200Item);
    // The width ratio need only be within 0.1 of 2.
    assertEquals(2., Ui.layout().width / width, 0.1);
    // Undo also reverts the plot scale and its menu selection.
    Ui.click(MainWindow.UndoItem);
    assertTrue(MainWindow.Scale100Item.isSelected());
    assertEquals(width, Ui.layout().width, 0.);
  }

  @Test
  public void helpShowsTheNotes() throws Exception {
    // About must show the release line; the Help items must show the matching notes, as the end of
    // or a part of the help text.
    Ui.click(MainWindow.AboutItem, Ui.see("Release 1.0"), Ui.press("OK"));
    Ui.click(MainWindow.HelpImportExportItem);
    assertTrue(helpText().endsWith(PlotNotes.helpImportExport));
    Ui.click(MainWindow.HelpTextItem);
    assertTrue(helpText().contains(PlotNotes.helpFormatMath));
    Ui.click(MainWindow.HelpInterpItem);
    assertTrue(helpText().endsWith(PlotNotes.helpInterpolation));
  }
}
