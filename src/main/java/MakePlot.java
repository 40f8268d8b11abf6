/*
 * Lays out and paints a two-dimensional plot of the curves held in PlotData onto a Graphics2D,
 * with the layout worked out in centimetres and the drawing done in points. create first reads the
 * shared scale. preparePlot then measures every text, resolves the axis ranges and the
 * data-to-centimetre factors, chooses and splits the legend entries, and grows a bounding box from
 * which it sets the origin, the canvas size and the preferred component size. drawBackground
 * repeats the same placement steps while painting the frame, axes, grid, ticks, numbers, labels,
 * titles, stamp and legend, and drawAllCurves paints the curve lines and symbols clipped to the
 * axis rectangle. Layout coordinates have y pointing up from the lower left axis corner;
 * drawsLine, drawsSymbol and the text helpers turn them into device points with y pointing down.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;

/**
 * Keeps every layout result of preparePlot in fields, so preparePlot has to run before any of the
 * drawing methods reads them.
 */
public class MakePlot extends JComponent implements PlotConstants{
  
  /**
   * Size factor copied from the plot settings in create and multiplied into lengths, thicknesses,
   * text sizes and positions; being static, it is shared by every instance.
   */
  static double scale;

  /**
   * Canvas size in points (centimetres times 28.346456692913385), set at the end of preparePlot;
   * iwidth and iheight are the same values rounded to the nearest integer.
   */
  double width, height;
  int iwidth, iheight;
  
  /**
   * Texts measured by TextLine.translate in preparePlot; their width and height are in centimetres
   * (drawsChar multiplies the width by 28.346456692913385 to get points), and ltxt > 0 marks a
   * non-empty text.
   */
  TextLine title1 = new TextLine();
  TextLine title2 = new TextLine();
  TextLine title3 = new TextLine();
  TextLine title4 = new TextLine();
  TextLine ident = new TextLine();
  TextLine timedate = new TextLine();
  TextLine xAxislabel = new TextLine();
  TextLine yAxislabel = new TextLine();
  /**
   * Indexed by zero-based curve number and refilled with fresh TextLine objects on each
   * preparePlot call.
   */
  TextLine legend[] = new TextLine[32];

  /**
   * Axis limits in plot units and the values printed at the axis ends; the two pairs differ only
   * when the axis scale setting is 1, where the limits are base-10 exponents.
   */
  double xAxismin, xNumbermin, xAxismax, xNumbermax;
  double yAxismin, yNumbermin, yAxismax, yNumbermax;
  
  /**
   * Axis lengths in centimetres, already multiplied by scale.
   */
  double axisXlength, axisYlength;

  /**
   * xtocm and ytocm convert plot units to centimetres; originx and originy place the axis origin
   * in the canvas so that device x = (originx + x) * 28.346456692913385 and device y = (originy -
   * y) * 28.346456692913385.
   */
  double xtocm, ytocm, originx, originy;
  /**
   * Total canvas extent in centimetres including margins; static like scale.
   */
  static double borderX;
  static double borderY;

  /**
   * Text sizes in centimetres, each the largest over the texts that will be drawn, or 0 when the
   * element is switched off.
   */
  double Htitle, Hident;
  double HxAxislabel, HyAxislabel;
  double WxAxislabel, WyAxislabel;
  double HxAxisnumber, HyAxisnumber;
  double WxAxisnumber, WyAxisnumber;
  double Hlegend;
  
  /**
   * First legend column: Order1 holds zero-based curve indices in display order and nOrder1 how
   * many there are; lineLegend1 and symLegend1 count rows with a line sample and with a symbol
   * sample, Wlegend1 is the widest text, and xLegend1, yLegend1 are the left and top edges of the
   * column in centimetres.
   */
  int nOrder1, Order1[] = new int[32];
  int lineLegend1, symLegend1;
  double Wlegend1, xLegend1, yLegend1;
  
  /**
   * Second legend column, used only when the legend kind is 2 or more; the fields mean the same as
   * for the first column.
   */
  int nOrder2, Order2[] = new int[32];
  int lineLegend2, symLegend2;
  double Wlegend2, xLegend2, yLegend2;

  /**
   * Extent of the whole legend block in centimetres, across both columns.
   */
  double legendHeight, legendWidth;

  MakePlot(){
  }
  
  /**
   * Runs one rendering: scale must be set before preparePlot, and preparePlot must run before both
   * drawing passes because it computes the origin, the conversion factors and the text sizes they
   * use. ptest adds a cyan outline of the computed canvas at the end of drawBackground.
   */
  void create(Graphics2D g2d, boolean ptest){
    MainWindow.trace("create graphic, boundary = "+ptest);
   
    scale = PlotData.input.plotscale.scale; 
   
    preparePlot(g2d);
    drawBackground(g2d, ptest);
    drawAllCurves(g2d);
  }

  /**
   * Computes the whole layout: it resolves the axis ranges, turns texts into measured TextLine
   * objects, picks the legend entries and splits them into columns, then grows a bounding box
   * around axes, numbers, labels, legend, titles and stamp. In that box east is the smallest x,
   * west the largest x, north the lowest y and south the highest y, all in centimetres with y up.
   * The box plus margins gives the canvas size and fixes originx and originy.
   */
  void preparePlot(Graphics2D g2d){
    // Every call starts from empty legend texts; only the first numberCurves entries receive text
    // further down.
    for(int i=0; i<32; ++i) legend[i] = new TextLine();

// general parameters and position of the graphic
    if(PlotData.input.xAxis.useDataRange) xAxismin = PlotData.plotXmin;
    else xAxismin = PlotData.input.xAxis.minimum;
    
    // Each limit comes either from the data range found in PlotData or from the value typed for
    // the axis.
    if(PlotData.input.xAxis.useDataRange) xAxismax = PlotData.plotXmax;
    else xAxismax = PlotData.input.xAxis.maximum;

    if(PlotData.input.yAxis.useDataRange) yAxismin = PlotData.plotYmin;
    else yAxismin = PlotData.input.yAxis.minimum;

    if(PlotData.input.yAxis.useDataRange) yAxismax = PlotData.plotYmax;
    else yAxismax = PlotData.input.yAxis.maximum;

    // A zero-width range would make the conversion factor below infinite, so the range is widened:
    // both limits 0 give 0..10, and both limits 3 give 3..6.
    if(xAxismin == xAxismax){
      if(xAxismin == 0.) xAxismax = 10.;
      else xAxismax = xAxismin * 2.;
    }
    if(yAxismin == yAxismax){
      if(yAxismin == 0.) yAxismax = 10.;
      else yAxismax = yAxismin * 2.;
    }

// major grould text as numbers
    if(PlotData.input.xAxis.scale != 1){
      // With an axis scale setting other than 1 the printed end values are the limits themselves.
      xNumbermin = xAxismin;      
      xNumbermax = xAxismax;
    } else {
      // With scale setting 1 the limits are base-10 exponents, so limits 0 and 3 print as 1 and
      // 1000.
      xNumbermin = Math.pow(10., xAxismin);      
      xNumbermax = Math.pow(10., xAxismax);
    }

    if(PlotData.input.yAxis.scale != 1){
      yNumbermin = yAxismin;      
      yNumbermax = yAxismax;
    } else {
      yNumbermin = Math.pow(10., yAxismin);
      yNumbermax = Math.pow(10., yAxismax);
    }

// physical length of axises
    axisXlength = PlotData.input.grid.axisXlength;

    // axisRatiokind 0 or less multiplies the x length by GOLDENRATIO, 1 multiplies it by the user
    // ratio, and anything larger takes the y length as entered.
    if(PlotData.input.grid.axisRatiokind <= 0) axisYlength = axisXlength * GOLDENRATIO;
    else if(PlotData.input.grid.axisRatiokind == 1) axisYlength = axisXlength * PlotData.input.grid.axisRatio;
    else axisYlength = PlotData.input.grid.axisYlength;

    // Applied after the ratio so both lengths grow together; the check only skips a multiplication
    // by 1.
    if(scale != 1.0){
      axisXlength *= scale;
      axisYlength *= scale;
    }

// scaling constant
    xtocm = xAxismax - xAxismin;
    if(xtocm == 0.) xtocm = 10.;  // not really correct, but an easy fix against dividing by zero
    // Example: a 10 cm axis for the range 0..5 gives xtocm = 2 cm per unit, so a data x of 2.5
    // lies 5 cm right of the origin.
    xtocm = axisXlength/xtocm;

    ytocm = yAxismax - yAxismin;
    if(ytocm == 0.) ytocm = 10.;  // not really correct, but an easy fix against dividing by zero
    ytocm = axisYlength/ytocm;

// translate all the texts
    title1.translate(PlotData.input.title.title1, PlotData.input.style.font[0], scale, g2d);
    // Titles, ident and time stamp share font[0]; axis labels use font[1], axis numbers font[2]
    // and legend texts font[3].
    title2.translate(PlotData.input.title.title2, PlotData.input.style.font[0], scale, g2d);
    title3.translate(PlotData.input.title.title3, PlotData.input.style.font[0], scale, g2d);
    title4.translate(PlotData.input.title.title4, PlotData.input.style.font[0], scale, g2d);
    ident.translate(PlotData.input.title.ident, PlotData.input.style.font[0], scale, g2d);
    
    // The stamp uses the default locale with long date and time styles and is measured like any
    // other text, so its width follows the current time and locale.
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
    timedate.translate(df.format(new Date()), PlotData.input.style.font[0], scale, g2d);

    xAxislabel.translate(PlotData.input.xAxis.label, PlotData.input.style.font[1], scale, g2d);
    yAxislabel.translate(PlotData.input.yAxis.label, PlotData.input.style.font[1], scale, g2d);

    if(PlotData.numberCurves > 0){
      for(int i=0; i<PlotData.numberCurves; ++i) legend[i].translate(PlotData.input.curves.legend[i], PlotData.input.style.font[3], scale, g2d);
    }

// determine the boundary of the graphic
// the origin will be at 0,0; boundaries in x in horizontal direction and in y in vertical direction
    
// start with the titles
    Htitle = 0.;
    // Htitle is the tallest enabled title, and every title row later uses this single height, so
    // rows are evenly spaced whatever their own heights.
    if(PlotData.input.title.drawTitle1) Htitle = Math.max(Htitle, title1.height); 
    if(PlotData.input.title.drawTitle2) Htitle = Math.max(Htitle, title2.height); 
    if(PlotData.input.title.drawTitle3) Htitle = Math.max(Htitle, title3.height); 
    if(PlotData.input.title.drawTitle4) Htitle = Math.max(Htitle, title4.height); 

    Hident = 0.;
    // The ident counts only when it has text, the stamp whenever it is enabled; Hident is the
    // taller of the two.
    if(PlotData.input.title.drawIdent && ident.ltxt > 0) Hident = Math.max(Hident, ident.height);
    if(PlotData.input.title.drawTimeDate) Hident = Math.max(Hident, timedate.height);

// consider the extra space needed for the legend

    nOrder1 = 0; lineLegend1 = 0; symLegend1 = 0;
    // All legend state is reset before the test below, so when no legend is drawn the later checks
    // on nOrder1 and nOrder2 see zero.
    Wlegend1 = 0.; xLegend1 = 0.; yLegend1 = 0.;
    nOrder2 = 0; lineLegend2 = 0; symLegend2 = 0;
    Wlegend2 = 0.; xLegend2 = 0.; yLegend2 = 0.;
    Hlegend = 0.; legendHeight = 0.; legendWidth = 0.;

    // A legend needs at least one curve, a kind above 0 and at least one entry in the order list.
    if(PlotData.numberCurves > 0 && PlotData.input.legend.kind > 0 && PlotData.input.legend.number > 0){

      double Wline = 2.61 * scale;  // length of lines, used also in drawBackground
      for(int i=0; i<PlotData.input.legend.number; ++i){
        // legend.order holds one-based curve numbers; numbers outside 1..numberCurves are skipped.
        int n = PlotData.input.legend.order[i];
        if(n<1 || n>PlotData.numberCurves) continue;  // no curve there
        n--;                                          // use n as index to the curve
        // An entry is kept only if its curve is drawn, its legend text is non-empty and it shows a
        // line or a symbol, since otherwise the row would have nothing to display.
        if(PlotData.input.curves.drawCurve[n] && legend[n].ltxt > 0 && (PlotData.input.curves.lineType[n] > 0 || PlotData.input.curves.symbolType[n] > 0)){
          nOrder1++;
          Order1[nOrder1-1] = n;      // use index here, otherwise conversion for each call
        }
      }

      if(nOrder1 > 0){
        // Kind 2 or more splits the list into two columns with the first taking the extra entry
        // when the count is odd: 5 entries give nOrder2 = 2 and nOrder1 = 3, and Order2 receives
        // Order1[3] and Order1[4].
        if(PlotData.input.legend.kind >= 2 && nOrder1 > 1){
          nOrder2 = nOrder1/2;
          nOrder1 -= nOrder2;
          for(int i=0; i<nOrder2; ++i){
            Order2[i] = Order1[i+nOrder1];
          }
        }

// determine maximum height of legends in first list and number of lines in each row
        if(nOrder1 > 0){
          // Counts the rows that need a line sample or a symbol sample; one such row is enough to
          // reserve that column for the whole list. Hlegend is shared by both columns.
          for(int i=0; i<nOrder1; ++i){
            int n = Order1[i];
            if(PlotData.input.curves.lineType[n] > 0) lineLegend1++;
            if(PlotData.input.curves.symbolType[n] > 0) symLegend1++;
            Hlegend = Math.max(Hlegend, legend[n].height); 
            Wlegend1 = Math.max(Wlegend1, legend[n].width); 
          }
        }
// determine maximum width of legends in second list and number of lines in each row
 
        if(nOrder2 > 0){
          for(int i=0; i<nOrder2; ++i){
          int n = Order2[i];
            if(PlotData.input.curves.lineType[n] > 0) lineLegend2++;
            if(PlotData.input.curves.symbolType[n] > 0) symLegend2++;
            Hlegend = Math.max(Hlegend, legend[n].height); 
            Wlegend2 = Math.max(Wlegend2, legend[n].width); 
          }
        }

// determine position and dimension of the legend, plus extra space for curve and symbol legends
        double dH1 = nOrder1 * Hlegend + (nOrder1-1.)*0.5*Hlegend*PlotData.input.spacing.vertLegend;

        // dH1 is the column height: rows of height Hlegend separated by gaps of
        // 0.5*Hlegend*vertLegend, so 3 rows of 0.4 cm with vertLegend 1 give 1.2 + 2*0.2 = 1.6 cm.
        // The width is the widest text plus, when needed, a line sample column of Wline*lineLegend
        // with a gap of Hlegend*horLegend, and a symbol column of 1.5*Hlegend*horLegend.
        double dWidth1 = Wlegend1;
        if(lineLegend1 > 0) dWidth1 = dWidth1  + Wline * PlotData.input.size.lineLegend + Hlegend * PlotData.input.spacing.horLegend;
        if(symLegend1 > 0) dWidth1 = dWidth1 + 1.5 * Hlegend * PlotData.input.spacing.horLegend;

        // The configured position is the lower left corner of the legend; adding dH1 makes
        // yLegend1 its top edge, from which drawBackground counts the rows downward.
        xLegend1 = PlotData.input.legend.xPosition * scale;
        yLegend1 = PlotData.input.legend.yPosition * scale + dH1;
		
        legendWidth = dWidth1;
        legendHeight = dH1;

        if(nOrder2 > 0) {
          double dWidth2 = Wlegend2;
          if(lineLegend2 > 0) dWidth2 = dWidth2  + Wline * PlotData.input.size.lineLegend + Hlegend * PlotData.input.spacing.horLegend;
          if(symLegend2 > 0) dWidth2 = dWidth2 + 1.5 * Hlegend * PlotData.input.spacing.horLegend;

          // The second column starts after the full first column plus a gap of horLegendcolumn
          // centimetres times scale, and shares the first column's top.
          xLegend2 = xLegend1 + dWidth1 + 1. * scale * PlotData.input.spacing.horLegendcolumn;
          yLegend2 = yLegend1;
		  
          legendWidth = dWidth1 + 1. * scale * PlotData.input.spacing.horLegendcolumn + dWidth2;
        }
      }
    }

// consider the space occupied by the axis labels
    HxAxislabel = 0.; WxAxislabel = 0.;
    if(PlotData.input.xAxis.drawLabel) {
      HxAxislabel = xAxislabel.height;
      WxAxislabel = xAxislabel.width;
    }
    HyAxislabel = 0.; WyAxislabel = 0.;
    if(PlotData.input.yAxis.drawLabel){
      HyAxislabel = yAxislabel.height;
      WyAxislabel = yAxislabel.width;
    }
// consider the size of axis numbers
    HxAxisnumber = 0.; WxAxisnumber = 0.;      
    if(PlotData.input.xAxis.drawNumbers) {
      // A majorInterval below 1 counts as one interval, so at least the two end numbers are
      // measured. Each tick number is formatted exactly as drawBackground will print it, so the
      // widest and tallest decide the space reserved.
      int numberMajor = Math.max(1, PlotData.input.xAxis.majorInterval); 

      for(int i=0; i<numberMajor+1; ++i){
        String anum;
        anum = getAxisNumber(PlotData.input.xAxis, xNumbermin, xNumbermax, i, 1);
        TextLine atext = new TextLine();
        atext.translate(anum, PlotData.input.style.font[2], scale, g2d);
        HxAxisnumber = Math.max(HxAxisnumber, atext.height);
        WxAxisnumber = Math.max(WxAxisnumber, atext.width);
      }
    }

    HyAxisnumber = 0.; WyAxisnumber = 0.;
    if(PlotData.input.yAxis.drawNumbers) {
      int numberMajor = Math.max(1, PlotData.input.yAxis.majorInterval); 

      for(int i=0; i<numberMajor+1; ++i){
        String anum;
        anum = getAxisNumber(PlotData.input.yAxis, yNumbermin, yNumbermax, i, 2);

        TextLine atext = new TextLine();
        atext.translate(anum, PlotData.input.style.font[2], scale, g2d);
        HyAxisnumber = Math.max(HyAxisnumber, atext.height);
        WyAxisnumber = Math.max(WyAxisnumber, atext.width);
      }
    }

// find the boundaries of the graphic
// start with axises and grid, all beeing in the origin top 

    double east = 0.;
    // The box starts as the bare axis rectangle; each element below can only enlarge it, never
    // shrink it.
    double west = axisXlength;
    double north = 0.;
    double south = axisYlength;

    if(PlotData.input.xAxis.drawNumbers){         
      // X numbers are centred under the end ticks, so half the widest number can stick out on each
      // side; they sit below the axis by a gap of 0.45*H*vertAxisnumber plus their own height H.
      east = Math.min(east, -0.5 * WxAxisnumber);
      west = Math.max(west, axisXlength + 0.5  * WxAxisnumber);
      north = Math.min(north, -0.45 * HxAxisnumber * PlotData.input.spacing.vertAxisnumber - HxAxisnumber);
    }

    if(PlotData.input.yAxis.drawNumbers){
      // Y numbers are right-aligned a gap of 0.75*H*horAxisnumber left of the axis and shifted
      // down by 0.35*H, so they reach 0.35*H below the axis and 0.65*H above its top.
      east = Math.min(east, -0.75 * HyAxisnumber * PlotData.input.spacing.horAxisnumber-WyAxisnumber);
      north = Math.min(north, -0.35 * HyAxisnumber);
      south = Math.max(south, axisYlength + 0.65 * HyAxisnumber);
    }

    if(PlotData.input.xAxis.drawLabel && xAxislabel.ltxt > 0){
      // The x label is centred on the axis and placed below everything reserved so far, hence
      // north minus the spacing gap minus its height.
      east = Math.min(east, 0.5 * axisXlength - 0.5 * WxAxislabel);
      west = Math.max(west, 0.5 * axisXlength + 0.5 * WxAxislabel);
      north = Math.min(north, north - HxAxislabel * PlotData.input.spacing.vertAxislabel - HxAxislabel);
    }

    if(PlotData.input.yAxis.drawLabel && yAxislabel.ltxt > 0){
      // The y label is written vertically, so its height widens the left side while its width is
      // centred along the y axis.
      east = Math.min(east, east - HyAxislabel * PlotData.input.spacing.horAxislabel - HyAxislabel);
      north = Math.min(north, 0.5 * axisYlength - 0.5 * WyAxislabel);
      south = Math.max(south, 0.5 * axisYlength + 0.5 * WyAxislabel);
    }

    if(PlotData.input.legend.kind > 0 && (nOrder1 > 0 || nOrder2 > 0)){   // no legend if kind=0
      // The legend can sit anywhere, even inside the axes; its rectangle from xLegend1 to xLegend1
      // + legendWidth and from yLegend1 - legendHeight up to yLegend1 is merged into the box.
      east = Math.min(east, xLegend1);
      west = Math.max(west, xLegend1 + legendWidth);
      north = Math.min(north, yLegend1 - legendHeight);
      south = Math.max(south, yLegend1);
    }

// finally the titles, all centered with respect to the axis length
    double deltaY = PlotData.input.spacing.vertTitleplot;
    boolean notitle = true;
    // Titles are stacked upward above the box top, lowest first: title4, then 3, 2 and 1. The
    // first present title starts 0.7*Htitle*vertTitleplot above south, and each further title a
    // row height Htitle plus 0.7*Htitle times its own spacing higher. All are centred on the
    // middle of the box as it stood before any title was added.
    double verticalMid = 0.5 * (east + west);  // proper midpoint of titles
    double start = south + 0.7 * Htitle * deltaY;
    double lstart;
    if(PlotData.input.title.drawTitle4 && title4.ltxt > 0){
      notitle = false;
      lstart = verticalMid - 0.5 * title4.width;
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title4.width);
      south = Math.max(south, start + Htitle);
    }

    if(PlotData.input.title.drawTitle3 && title3.ltxt > 0){
      // notitle stays true until a title is placed, so a missing title4 leaves no empty row:
      // title3 then takes the first position with the vertTitleplot gap.
      if(!notitle){
        deltaY = PlotData.input.spacing.vertTitle34;
        start = start + Htitle + 0.7 * Htitle * deltaY;
      }
      notitle = false;
      lstart = verticalMid - 0.5 * title3.width;
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title3.width);
      south = Math.max(south, start + Htitle);
    }

    if(PlotData.input.title.drawTitle2 && title2.ltxt > 0){
      if(!notitle){
        deltaY = PlotData.input.spacing.vertTitle23;
        start = start + Htitle + 0.7 * Htitle * deltaY;
      }
      notitle = false;
      lstart = verticalMid - 0.5 * title2.width;
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title2.width);
      south = Math.max(south, start + Htitle);
    }

    if(PlotData.input.title.drawTitle1 && title1.ltxt > 0){
      if(!notitle){
        deltaY = PlotData.input.spacing.vertTitle12;
        start = start + Htitle + 0.7 * Htitle * deltaY;
      }
      lstart = verticalMid - 0.5 * title1.width;
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title1.width);
      south = Math.max(south, start + Htitle);
    }

// ident and time stamp above the titles

    if((PlotData.input.title.drawIdent && ident.ltxt > 0) || PlotData.input.title.drawTimeDate){
      deltaY = PlotData.input.spacing.vertIdent;
      // Ident and stamp share one row placed 2*max(Htitle, Hident)*vertIdent above the top, and
      // the row adds its own height Hident.
      south = Math.max(south, south + 2. * Math.max(Htitle, Hident) * deltaY + Hident);
    }

// now the size:

// use as absolute size the value of borderXmin+DX, plus asymmetric part

    double diffX = Math.max(PlotData.input.style.borderDXmin * scale/28.346456692913385, 0.5 * (PlotData.input.style.borderXmin * scale - (west -  east)));
    // Each side gets the larger of two margins: the minimum margin borderDXmin, given in points
    // and turned into centimetres by the division, or half of what the content falls short of the
    // minimum total width borderXmin. Example with scale 1: content 12 cm wide and borderXmin 16
    // give 2 cm per side, while a borderDXmin of 28.35 points gives only 1 cm, so 2 cm wins. The y
    // direction works the same way.
    double diffY = Math.max(PlotData.input.style.borderDYmin * scale/28.346456692913385, 0.5 * (PlotData.input.style.borderYmin * scale - (south - north)));

    // Clamped so that a negative setting never shrinks the box.
    diffX = Math.max(0., diffX); diffY = Math.max(0., diffY);
    
    east = east - diffX;
    west = west + diffX;
    south = south + diffY;
    north = north - diffY;
    
    // originx = -east moves the leftmost extent to device x = 0, and originy = south maps the top
    // extent to device y = 0.
    borderX = (west-east);
    originx = -east;
    
    borderY = (south-north);
    originy = south;

// set the size

    width = borderX * 28.346456692913385;
    height = borderY * 28.346456692913385;
    // Rounded to the nearest whole point, so 425.7 becomes 426.
    iwidth = (int)(width + 0.5);
    iheight = (int)(height + 0.5);

    // The preferred size asks for 20 points more than the canvas in each direction.
    MainWindow.p.setPreferredSize(new Dimension(iwidth+20, iheight+20));

// copies in PlotData
    
    PlotData.width = width;
    // The same four sizes are also stored in the static PlotData fields.
    PlotData.height = height;
    PlotData.iwidth = iwidth;
    PlotData.iheight = iheight;
  }

//---------------------------------------------------------------------------------------

  String getAxisNumber(axisDialog anaxis, double axmin, double axmax, int i, int iaxis){ // translate tick positions to strings
    // Returns the text printed at tick i. With more than one interval the value is interpolated:
    // linearly when the axis scale setting is not 1, or evenly in log10 between axmin and axmax
    // when it is 1, so axmin 1, axmax 1000, 3 intervals and i = 2 give 100. With one interval or
    // fewer only the end values appear, axmin for i = 0 and axmax otherwise. iaxis 1 marks the x
    // axis.
    double zn;
    if(anaxis.majorInterval > 1){

// zn is the value of marker shown
      if(anaxis.scale != 1){
        zn = axmin + ((axmax - axmin)/anaxis.majorInterval) * i;    // ! split axis width in anaxis.majorInterval parts
      } else {
        double dum =  (Math.log10(axmax) - Math.log10(axmin))/anaxis.majorInterval;    // ! split axis width in anaxis.majorInterval parts
        zn = Math.pow(10., Math.log10(axmin) + dum * i);     
      }
      if(i == anaxis.majorInterval) zn = axmax;  // just to avoid rounding errors
    } else {
      if(i == 0) zn = axmin;
      else zn = axmax;
    }

// scale factor 
    if(anaxis.exponent != 0) zn = zn / Math.pow(10., anaxis.exponent);
    
// print the number rounded to the decimal places, always with the point, and substring then
    String atxt = String.format(Locale.ROOT, "%#44." + Math.max(0, anaxis.decimalplace) + "f", zn);
    
    // The "#" flag keeps the decimal point even with zero places, and width 44 pads on the left;
    // the text is then cut right after the wanted places, or before the point when decimalplace is
    // negative. Examples: 1.2345 with 2 places prints 1.23; 12.7 with -1 formats as 13. and is cut
    // to 13; with exponent 3, 2500 is first divided to 2.5.
    int num = atxt.indexOf('.');         // decimal point at position n
    if(num >= 0){
      if(anaxis.decimalplace >= 0) atxt = atxt.substring(0, num+anaxis.decimalplace+1);
      else atxt = atxt.substring(0, num);
    }

// remove white spaces
    atxt = atxt.trim();
    
// something in the exponent
    if(anaxis.exponent != 0){
      // On the x axis the exponent is appended to the number at i == majorInterval, giving for
      // instance 2.50 E3; the y axis exponent is drawn as a separate text by drawBackground.
      if(iaxis==1 && i==anaxis.majorInterval){
        String expo = String.valueOf(anaxis.exponent);
        atxt = atxt + " E" + expo.trim();
      }
    }
       
    return atxt;   
  }

// draw frames and axis etc. first
  void drawBackground(Graphics2D g2d, boolean ptest){
    // Paints everything except the curves, repeating preparePlot's placement steps: the bounds
    // east, west, north and south are grown again as each element is drawn, so that labels, titles
    // and stamp land where preparePlot reserved space. A placement changed in one method needs the
    // same change in the other, or parts fall outside the canvas. cx, cy, hx, hy, dx1 and dy1 are
    // reused coordinate buffers for drawsLine and drawsSymbol.
    double[] cx = new double[5];
    double[] hx = new double[2];
    double[] dx1 = new double[2];
    double[] cy = new double[5];
    double[] hy = new double[2];
    double[] dy1 = new double[2];
    
    TextLine atext = new TextLine();
    
// position of axises and grid, all beeing in the origin top 
    double bottom = 0.;
    double right = axisXlength;

// for finding the plotting size
    double east = 0.;
    double west = axisXlength;
    double north = 0.;
    double south = axisYlength;

    Color col;
    
    int n1, n2;
    double u1, u2;
	double Wline=2.61 * scale;  // length of lines in the legend

// background color
    g2d.setPaint(Color.white);
    // The whole canvas is filled white in device points before anything is drawn on top of it.
    g2d.fill(new Rectangle2D.Double(0., 0., width, height)); 
    g2d.setBackground(Color.white);

    if(PlotData.input.grid.lineBorder > 0){
      n2 = PlotData.input.grid.lineBorder;
      u2 = PlotData.input.grid.thicknessBorder * scale;
      col = Color.black;

      cx[0] = 0.5*u2;              cy[0] = 0.5*u2;
      cx[1] = borderX*28.346456692913385 - 0.5*u2; cy[1] = 0.5*u2;
      cx[2] = borderX*28.346456692913385 - 0.5*u2; cy[2] = borderY*28.346456692913385 - 0.5*u2;
      cx[3] = 0.5*u2;   cy[3] = borderY*28.346456692913385 - 0.5*u2;
      cx[4] = 0.5*u2;   cy[4] = 0.5*u2;
      drawsLine(g2d, 5, cx, cy, n2, u2, col, 2);
    }
              
// draw the two axis parts and the frame all in one
    if(PlotData.input.grid.lineAxes > 0){
      n2 = PlotData.input.grid.lineAxes;
      u2 = PlotData.input.grid.thicknessAxes * scale;
      col = Color.black;

      cx[0] = 0.;               cy[0] = 0.;
      // Without a major grid cx[1] is shortened just below: the square cap carries the line half
      // the axis stroke past its end, so reducing by half the axis stroke minus half the grid
      // stroke, converted from points to centimetres, ends the axis at the outer edge of the end
      // tick.
      cx[1] = axisXlength;      cy[1] = 0.;
// reduce here for the overlap with the major grid lines      
      if(PlotData.input.grid.lineMajorgrid == 0) cx[1] -= (0.5 * u2 - 0.5 * PlotData.input.grid.thicknessMajorgrid  * scale)/28.346456692913385;
      
      drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);

      cx[0] = 0.; cx[1] = 0.; cy[0] = 0.; cy[1] = axisYlength;
// reduce here for the overlap with the major grid lines      
      if(PlotData.input.grid.lineMajorgrid == 0) cy[1] -= (0.5 * u2 - 0.5 * PlotData.input.grid.thicknessMajorgrid  * scale)/28.346456692913385;

      drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);

      // When any grid is drawn, the top and right frame lines close the box in the axis style.
      if(PlotData.input.grid.lineMajorgrid > 0 ||PlotData.input.grid.lineMinorgrid > 0 ){     // grid lines
        cx[0] = 0.; cx[1] = axisXlength; cy[0] = axisYlength; cy[1] = axisYlength; 
        drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);
        cx[0] = axisXlength; cx[1] = axisXlength; cy[0] = 0.; cy[1] = axisYlength; 
        drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);
      }
    }

// draw the major and minor grid, on the x-axis goes vertically 
    int numberMajor  = Math.max(1, PlotData.input.xAxis.majorInterval); 
    // dx is the major spacing along x in centimetres, e.g. 10 cm with 5 intervals gives 2 cm; ddx
    // splits it into minorInterval parts.
    double dx = axisXlength/numberMajor;
    n2 = 1;

    u2 = PlotData.input.grid.thicknessMajorgrid * scale;
    col = Color.black;
        
    // Ticks start half a grid stroke above the axis so their square cap begins on the axis line,
    // and end at the tick length 0.25*scale*tickMajorx, or at the top of the axes when a major
    // grid is on.
    cx[0] = 0.; cy[0] = 0.5*u2/28.346456692913385;
    cx[1] = 0.; cy[1] = 0.25*scale * PlotData.input.size.tickMajorx;  // width of ticks

    if(PlotData.input.grid.lineMajorgrid > 0){
      cy[1] = axisYlength;
      n2 = PlotData.input.grid.lineMajorgrid;      
    }
     
    int numberMinor = Math.max(1, PlotData.input.xAxis.minorInterval); 
    double ddx = dx/numberMinor;
    // Minor ticks are solid unless a minor grid style is set, and are half as long as major ticks
    // (factor 0.125 instead of 0.25).
    n1 = 1;

    u1 = PlotData.input.grid.thicknessMinorgrid * scale;
    dx1[0] = 0.; dx1[1] = 0.;
    dy1[0] = 0.5*u1/28.346456692913385;
    dy1[1] = .125 * scale * PlotData.input.size.tickMinorx;  

    if(PlotData.input.grid.lineMinorgrid > 0){
      dy1[1] = axisYlength;
      n1 = PlotData.input.grid.lineMinorgrid;
    }

    // With a grid but no axes, the line at x = 0 has to come from the grid itself.
    if(PlotData.input.grid.lineAxes == 0  && PlotData.input.grid.lineMajorgrid > 0){     // vertical line at origin
      drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);
    }
    
    // Major tick n sits at n*dx. With both axes and major grid the last tick is skipped because
    // the right frame line already covers it; otherwise it serves as the end bit. With neither
    // axes nor major grid no major tick is drawn.
    for(int n=1; n<numberMajor+1; ++n){      // allow also for subdivisions (not major lines) for n=0 only if grid lines but no axis!
      cx[0] += dx;
      cx[1] = cx[0];
        
// draw the major grid as well as the end bits
      if((PlotData.input.grid.lineAxes > 0 && PlotData.input.grid.lineMajorgrid == 0) || (PlotData.input.grid.lineAxes == 0  && PlotData.input.grid.lineMajorgrid > 0)
        || (PlotData.input.grid.lineAxes > 0 && PlotData.input.grid.lineMajorgrid > 0 && n<numberMajor)) drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);  // end bits, unless axes are drawn also 

// draw the minor grid unless on left and right edge of the plot      
      if(numberMinor > 1 && n1 > 0){
        // Minor lines fill the interval just passed, starting from the previous major position,
        // numberMinor - 1 of them; dx 2 cm with 4 minor intervals puts them at 0.5, 1.0 and 1.5 cm
        // into the interval.
        dx1[0] = cx[0]-dx;
        dx1[1] = dx1[0];
        for(int m=1; m<numberMinor; ++m){
          dx1[0] = dx1[0] + ddx;
          dx1[1] = dx1[0];
          drawsLine(g2d, 2, dx1, dy1, n1, u1, col, 1);
        }
      }
    }
      
// label major markers for x-axis, in steps of major interval
    if(PlotData.input.xAxis.drawNumbers){
      // right walks the major positions from 0 to axisXlength in steps of dx; each number is
      // centred (mode 0) below its tick at the same offset preparePlot reserved.
      right = 0.;
      for(int n=0; n<numberMajor+1; ++n){
        if(n>0) right += dx;

        String anum = getAxisNumber(PlotData.input.xAxis, xNumbermin, xNumbermax, n, 1);
        atext.translate(anum, PlotData.input.style.font[2], scale, g2d);

// shift middle, upper side
        double shiftX = right;
        double shiftY = -0.45 * HxAxisnumber * PlotData.input.spacing.vertAxisnumber-HxAxisnumber; 

// correction due to length of string for horizontal shift used adjust that all strings center below the tick in drawChar
        drawsChar(g2d, atext, shiftX, shiftY, 0);
        
        // The bounds follow what was drawn, so the x label below is placed under the lowest
        // number.
        east = Math.min(east, shiftX - 0.5 * WxAxisnumber);
        west = Math.max(west, shiftX + 0.5 * WxAxisnumber);
        north = Math.min(north, shiftY);
      }
    }

// draw the major and minor grid, now the y-axis goes horizontally 
    numberMajor = Math.max(1, PlotData.input.yAxis.majorInterval); 
    // Same scheme for the y axis with x and y swapped: dx is now the vertical major spacing, and
    // the buffers describe horizontal ticks and grid lines.
    dx = axisYlength/numberMajor;
    n2 = 1;
    u2 = PlotData.input.grid.thicknessMajorgrid * scale;
           
    cx[0] = 0.5*u2/28.346456692913385; cy[0] = 0.;
    cx[1] = .25*scale * PlotData.input.size.tickMajory; cy[1] = 0.;  // width of ticks
        
    if(PlotData.input.grid.lineMajorgrid > 0){
      cx[1] = axisXlength;
      n2 = PlotData.input.grid.lineMajorgrid;          
    }

    numberMinor = Math.max(1, PlotData.input.yAxis.minorInterval); 
    ddx = dx/numberMinor;
    n1 = 2;

    u1 = PlotData.input.grid.thicknessMinorgrid * scale;
    dx1[0] = 0.5*u1/28.346456692913385;
    dy1[0] = 0.;
    dx1[1] = .125 * scale * PlotData.input.size.tickMinory; 
    dy1[1] = 0.;
    
    if(PlotData.input.grid.lineMinorgrid > 0){
      dx1[1] = axisXlength;
      n1 = PlotData.input.grid.lineMinorgrid;          
    }

    if(PlotData.input.grid.lineAxes == 0 && PlotData.input.grid.lineMajorgrid > 0){     // horizontal line at origin
      drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);     
    }

    for(int n=1; n<numberMajor+1; ++n){      // allow for subdivision of major interval
      cy[0] += dx;
      cy[1] = cy[0];
       
// draw the major grid 
      if((PlotData.input.grid.lineAxes > 0 && PlotData.input.grid.lineMajorgrid == 0) || (PlotData.input.grid.lineAxes == 0  && PlotData.input.grid.lineMajorgrid > 0)
        || (PlotData.input.grid.lineAxes > 0 && PlotData.input.grid.lineMajorgrid > 0 && n<numberMajor)) drawsLine(g2d, 2, cx, cy, n2, u2, col, 1);
           
// draw the minor grid unless on left and right edge of the plot      
      if(numberMinor > 1 && n1 > 0){      
        dy1[0] = cy[0]-dx;
        dy1[1] = dy1[0];
        for(int m=1; m<numberMinor; ++m){
          dy1[0] = dy1[0] + ddx;
          dy1[1] = dy1[0];
          drawsLine(g2d, 2, dx1, dy1, n1, u1, col, 1);
        }
      }
    }
    
// label major markers for y-axis
    if(PlotData.input.yAxis.drawNumbers){
      // Numbers are right-aligned (mode 1) left of the axis and lowered by 0.35 of their height so
      // they sit roughly centred on their tick.
      bottom = 0.;
      for(int n=0; n<numberMajor+1; ++n){
        if(n>0) bottom += dx;

        String anum = getAxisNumber(PlotData.input.yAxis, yNumbermin, yNumbermax, n, 2);
        atext.translate(anum, PlotData.input.style.font[2], scale, g2d);

// shift left, in middle, and in y, shift y by half of -0.7 of height
/// poor man version of vertical alignmemt
        double shiftX = -0.75 * HyAxisnumber *PlotData.input.spacing.horAxisnumber ;
        double shiftY = -0.35*HyAxisnumber + bottom;  
                
        drawsChar(g2d, atext, shiftX, shiftY, 1);
        
// add exponent at the last tick
        if(n == numberMajor && PlotData.input.yAxis.exponent != 0){
          // The exponent becomes its own text, right-aligned 1.2 number heights below the top
          // number, instead of being appended as on the x axis.
          String expo = String.valueOf(PlotData.input.yAxis.exponent);
          atext.translate("E"+expo, PlotData.input.style.font[2], scale, g2d);
          
          shiftX = -0.75 * HyAxisnumber *PlotData.input.spacing.horAxisnumber ;
          shiftY = -1.55*HyAxisnumber + bottom;  
                
          drawsChar(g2d, atext, shiftX, shiftY, 1);
        }
                    
        west = Math.max(west, shiftX + 0.5 * WxAxisnumber);
        east = Math.min(east, shiftX - WyAxisnumber);
        south = Math.max(south, shiftY + HyAxisnumber);
        north = Math.min(north, shiftY);
      }
    }
      
// label the axises
    if(PlotData.input.xAxis.drawLabel && xAxislabel.ltxt > 0) {
      // The x label is centred on the axis and placed below north, which by now includes the x
      // numbers.
      double shiftX = 0.5 * axisXlength - 0.5 * WxAxislabel;
      double shiftY = north - HxAxislabel * PlotData.input.spacing.vertAxislabel - HxAxislabel;
      
      drawsXLabel(g2d, xAxislabel, shiftX, shiftY);
           
      east = Math.min(east, shiftX);
      west = Math.max(west, shiftX + WxAxislabel);
    }
    if(PlotData.input.yAxis.drawLabel && yAxislabel.ltxt > 0) {
      // The y label is placed left of east, which by now includes the y numbers; drawsYLabel
      // writes it bottom to top.
      double shiftX = east - HyAxislabel * PlotData.input.spacing.horAxislabel;
      double shiftY = 0.5 * axisYlength - 0.5 * WyAxislabel;
      
      drawsYLabel(g2d, yAxislabel, shiftX, shiftY);
        
      east = Math.min(east, shiftX - HyAxislabel);
      south = Math.max(south, shiftY + WyAxislabel);
    }

// consider the legend
    if(PlotData.input.legend.kind > 0 && (nOrder1 > 0 || nOrder2 > 0)){
      east = Math.min(east, xLegend1);
      west = Math.max(west, xLegend1 + legendWidth);
      north = Math.min(north, yLegend1 - legendHeight);
      south = Math.max(south, yLegend1);
    }

// finally the titles, first compute the vertical length of the header in cm
    double deltaY = PlotData.input.spacing.vertTitleplot;
    // Titles follow the same stacking as in preparePlot; shiftY is the height at which each title
    // row starts, and the row ends Htitle above it.
    boolean notitle = true;
    
    double verticalMid = 0.5*(east + west);   // proper midpoint of titles

    double shiftY = south + 0.7 * Htitle * deltaY;
    double lstart;
    if(PlotData.input.title.drawTitle4 && title4.ltxt > 0){
      notitle = false; 
      lstart = verticalMid - 0.5 * title4.width;
      drawsTitle(g2d, title4, lstart, shiftY);
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title4.width);
      south = Math.max(south, shiftY + Htitle);
    }

    if(PlotData.input.title.drawTitle3 && title3.ltxt > 0){
      if(!notitle){
        deltaY = PlotData.input.spacing.vertTitle34;
        shiftY = shiftY + Htitle + 0.7 * Htitle * deltaY;
      }
      notitle = false; 
      lstart = verticalMid - 0.5 * title3.width;
      drawsTitle(g2d, title3, lstart, shiftY);
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title3.width);
      south = Math.max(south, shiftY + Htitle);
    }

    if(PlotData.input.title.drawTitle2 && title2.ltxt > 0){
      if(!notitle){
        deltaY = PlotData.input.spacing.vertTitle23;
        shiftY = shiftY + Htitle + 0.7 * Htitle * deltaY;
      }
      notitle = false; 
      lstart = verticalMid - 0.5 * title2.width;
      drawsTitle(g2d, title2, lstart, shiftY);
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title2.width);
      south = Math.max(south, shiftY + Htitle);
    }

    if(PlotData.input.title.drawTitle1 && title1.ltxt > 0){
      if(!notitle){
        deltaY = PlotData.input.spacing.vertTitle12;
        shiftY = shiftY + Htitle + 0.7 * Htitle * deltaY;
      }
      lstart = verticalMid - 0.5 * title1.width;
      drawsTitle(g2d, title1, lstart, shiftY);
      east = Math.min(east, lstart);
      west = Math.max(west, lstart + title1.width);
      south = Math.max(south, shiftY + Htitle);
    }
   
// ident above the titles
    if(PlotData.input.title.drawIdent && ident.ltxt > 0){
      // The ident is left-aligned at the left bound and the stamp right-aligned at the right
      // bound, both on one row above the titles.
      double shiftX = east;
      shiftY = south + 2. * Math.max(Htitle, Hident)  * PlotData.input.spacing.vertIdent;   
      
      drawsChar(g2d,ident, shiftX, shiftY, -1);
    }
   
// time stamp
    if(PlotData.input.title.drawTimeDate){
      double shiftX = west;
      shiftY = south + 2. * Math.max(Htitle, Hident)  * PlotData.input.spacing.vertIdent;     
      
      drawsChar(g2d,timedate, shiftX, shiftY, 1);
    }

// legend
    if(PlotData.input.legend.kind > 0 && (nOrder1 > 0 || nOrder2 > 0)){

// first list
      if(nOrder1 > 0){
        // Rows count down from the column top yLegend1: row i starts i*(Hlegend +
        // 0.5*Hlegend*vertLegend) below it, its line sample is drawn 0.7*Hlegend down, its symbol
        // centred 0.65*Hlegend down and its text placed Hlegend down.
        double ox = xLegend1;
        double oy = yLegend1;

// lines in the legend
        if(lineLegend1 > 0){
          for(int i=0; i<nOrder1; ++i){
            int n = Order1[i];
            if(PlotData.input.curves.lineType[n] > 0){
              n2 = PlotData.input.curves.lineType[n];
              u2 = PlotData.input.curves.lineThickness[n] * scale;
              col = PlotData.input.curves.lineColor[n]; 

              // The line sample is inset by half its stroke at both ends so the square caps stay
              // within the Wline*lineLegend column.
              hx[0] = ox + .5*u2/28.346456692913385; hy[0] = oy - 0.7*Hlegend - i*(Hlegend + 0.5 * Hlegend * PlotData.input.spacing.vertLegend);
              hx[1] = ox + Wline * PlotData.input.size.lineLegend - .5*u2/28.346456692913385; hy[1] = hy[0];
              drawsLine(g2d, 2, hx, hy, n2, u2, col, 1);                                        
            }
          }
          // ox moves past the sample column even for rows without a line, so that all texts in the
          // column stay aligned.
          ox = ox + Wline * PlotData.input.size.lineLegend + Hlegend * PlotData.input.spacing.horLegend; 
        }
       
        if(symLegend1 > 0){
          for(int i=0; i<nOrder1; ++i){
            int n = Order1[i];
            if(PlotData.input.curves.symbolType[n] > 0){
              n2 = PlotData.input.curves.symbolType[n];
              u2 = PlotData.input.curves.symbolThickness[n] * scale;
              col = PlotData.input.curves.symbolColor[n]; 
              // In the legend the symbol size uses the legend factor symbolLegend instead of
              // symbolAllcurves.
              u1 = PlotData.input.curves.symbolSize[n] * PlotData.input.size.symbolLegend;    

              hx[0] = ox; hy[0] = oy - 0.65 * Hlegend - i*(Hlegend + 0.5 * Hlegend * PlotData.input.spacing.vertLegend);
              drawsSymbol(g2d, 1, hx, hy, n2,  u2, u1, col, 1);                  
            }
          }
          ox = ox + 1.5 * Hlegend * PlotData.input.spacing.horLegend;
        }
      
        for(int i=0; i<nOrder1; ++i){
          int n = Order1[i];

          double shiftX = ox; 
          shiftY = oy - Hlegend - i*(Hlegend + 0.5*Hlegend * PlotData.input.spacing.vertLegend); 

          drawsChar(g2d, legend[n], shiftX, shiftY, -1);
        }
      }

// second list          
      if(nOrder2 > 0){
        // The second column is drawn exactly like the first, from its own origin xLegend2,
        // yLegend2.
        double ox = xLegend2;
        double oy = yLegend2;

// lines in the legend
        if(lineLegend2 > 0){
          for(int i=0; i<nOrder2; ++i){
            int n = Order2[i];
            if(PlotData.input.curves.lineType[n] > 0){
              n2 = PlotData.input.curves.lineType[n];
              u2 = PlotData.input.curves.lineThickness[n] * scale;
              col = PlotData.input.curves.lineColor[n]; 

              hx[0] = ox + .5*u2/28.346456692913385; hy[0] = oy - 0.7*Hlegend - i*(Hlegend + 0.5 * Hlegend * PlotData.input.spacing.vertLegend);
              hx[1] = ox + Wline * PlotData.input.size.lineLegend - .5*u2/28.346456692913385; hy[1] = hy[0];
              drawsLine(g2d, 2, hx, hy, n2, u2, col, 1);                                        
            }
          }
          ox = ox + Wline * PlotData.input.size.lineLegend + Hlegend * PlotData.input.spacing.horLegend; 
        }
       
        if(symLegend2 > 0){
          for(int i=0; i<nOrder2; ++i){
            int n = Order2[i];
            if(PlotData.input.curves.symbolType[n] > 0){
              n2 = PlotData.input.curves.symbolType[n];
              u2 = PlotData.input.curves.symbolThickness[n] * scale;
              col = PlotData.input.curves.symbolColor[n]; 
              u1 = PlotData.input.curves.symbolSize[n] * PlotData.input.size.symbolLegend;    

              hx[0] = ox; hy[0] = oy - 0.65 * Hlegend - i*(Hlegend + 0.5 * Hlegend * PlotData.input.spacing.vertLegend);
              drawsSymbol(g2d, 1, hx, hy, n2,  u2, u1, col, 1);                  
            }
          }
          ox = ox + 1.5 * Hlegend * PlotData.input.spacing.horLegend;
        }
      
        for(int i=0; i<nOrder2; ++i){
          int n = Order2[i];

          double shiftX = ox;  
          shiftY = oy - Hlegend - i*(Hlegend + 0.5*Hlegend * PlotData.input.spacing.vertLegend); 

          drawsChar(g2d, legend[n], shiftX, shiftY, -1); 
        }
      }      
    }
        
// show frame if test
    if(ptest){
      // The test frame outlines the computed canvas in device points, which shows the layout
      // bounds on screen.
      g2d.setStroke(new BasicStroke(1));
      g2d.setPaint(Color.cyan);
      g2d.draw(new Rectangle2D.Double(0., 0., width, height));    
    }
  }

  /**
   * For each enabled curve, its line is drawn before its symbols, so a curve's symbols cover its
   * own line; values are plot units (abs 0). The previous clip is saved and put back at the end.
   */
  void drawAllCurves(Graphics2D g2d){
    int n1;
    double u1, u2;
    Color col;

// clip
    Shape save = g2d.getClip();
    // Clip in device points: it starts one point right of the y axis, its top is the device y of
    // the axis top, (originy - axisYlength)*28.346456692913385, and it spans the axis width minus
    // one point and the full axis height.
    g2d.clip(new Rectangle2D.Double(originx * 28.346456692913385 + 1., (originy - axisYlength) * 28.346456692913385, axisXlength * 28.346456692913385-1., axisYlength * 28.346456692913385));
   
// draw the curves, first lines and then symbols on top
    if(PlotData.numberCurves > 0){
      for(int i=0; i<PlotData.numberCurves; ++i){
        if(PlotData.input.curves.drawCurve[i]){
          n1 = PlotData.input.curves.lineType[i];
          if(n1 > 0){
            // Lines read intrpNumberPoints values from the shared xdata and ydata arrays starting
            // at intrpOffset when the curve is interpolated; symbols below always use numberPoints
            // values starting at transOffset, so symbols are placed at those points even when the
            // line is interpolated.
            int npoints = PlotData.curve[i].numberPoints;
            if(PlotData.curve[i].interpolated) npoints = PlotData.curve[i].intrpNumberPoints;
            double[] hx = new double[npoints];
            double[] hy = new double[npoints];
            int points0 = PlotData.curve[i].intrpOffset;
            for(int n=0; n<npoints; ++n){
              hx[n] = PlotData.xdata[n+points0];      // internal coord; origin is axis left bottom
              hy[n] = PlotData.ydata[n+points0];
            }
            u1 =  PlotData.input.curves.lineThickness[i] * scale;
            col = PlotData.input.curves.lineColor[i]; 

            drawsLine(g2d, npoints, hx, hy, n1,  u1, col, 0);                              
          }

          n1 = PlotData.input.curves.symbolType[i];
          if(n1 > 0){
            int npoints = PlotData.curve[i].numberPoints;
            double[] hx = new double[npoints];
            double[] hy = new double[npoints];
            int points0 = PlotData.curve[i].transOffset;
            
            for(int n=0; n<npoints; ++n){
              hx[n] = PlotData.xdata[n+points0];      // internal coord
              hy[n] = PlotData.ydata[n+points0];
            }
            u1 =  PlotData.input.curves.symbolThickness[i] * scale;
            u2 =  PlotData.input.curves.symbolSize[i] * PlotData.input.size.symbolAllcurves;  
            col = PlotData.input.curves.symbolColor[i]; 
            
            drawsSymbol(g2d, npoints, hx, hy, n1,  u1, u2, col, 0);    
          }
        }
      }
    }
    g2d.setClip(save);
  }
  
  /**
   * Converts a layout position in centimetres to device points, flipping y, then shifts left by
   * the full or half text width for right or centred alignment. Example: originx 3, x 2, a text 1
   * cm wide and mode 0 give (5 - 0.5)*28.346456692913385, about 127.6 points.
   */
  void drawsChar(Graphics2D g2d, TextLine atext, double x, double y, int drawmode){  // write a single string, mode=0 center, -1 left, 1 right
    double ax = (originx + x)*28.346456692913385;
    double ay = (originy - y)*28.346456692913385;
    
    if(drawmode == 0) ax -= 0.5 * atext.width * 28.346456692913385;  // horizontal center
    else if(drawmode > 0)ax -= atext.width * 28.346456692913385;  // horizontal right

    atext.writeHorizontal(g2d, ax, ay);   
  }
  
  /**
   * Same conversion with no alignment shift, so the text starts at x.
   */
  void drawsXLabel(Graphics2D g2d, TextLine atext, double x, double y){   // horizontal direction unchanged
    double ax = (originx + x)*28.346456692913385;
    double ay = (originy - y)*28.346456692913385;

    atext.writeHorizontal(g2d, ax, ay); 
  }
  
  /**
   * Same conversion; the rotated writing is left to TextLine.writeVertical.
   */
  void drawsYLabel(Graphics2D g2d, TextLine atext, double x, double y){   // vertical direction bottom to top
    double ax = (originx + x)*28.346456692913385;
    double ay = (originy - y)*28.346456692913385;
    
    atext.writeVertical(g2d, ax, ay);     
  }
  
  /**
   * Same conversion as drawsXLabel; centring is done by the caller through x.
   */
  void drawsTitle(Graphics2D g2d, TextLine atext, double x, double y){   // horizontal direction
    double ax = (originx + x)*28.346456692913385;
    double ay = (originy - y)*28.346456692913385;

    atext.writeHorizontal(g2d, ax, ay);
  }

  /**
   * Draws a polyline with a stroke width of dline points, solid for style 1 and dashed for styles
   * 2 to 12; larger values use 12, while fewer than two points or style 0 draw nothing. abs
   * chooses the input units: 2 or more means raw device points, 1 centimetres from the axis
   * origin, 0 plot units converted through xAxismin and xtocm. Dash lengths come from
   * linedist[nl], cycled over nlinedist[nl] entries and scaled by linePenDown for drawn phases and
   * by linePenUp for gaps.
   */
  void drawsLine(Graphics2D g2d, int npoints, double[] xa, double[] ya, int nline, double dline, Color cline, int abs){
    BasicStroke pen;
    int m,i1;
    double sd, s, ds;
    double jx0 = 0., jx1 = 0., ix2, ix3;
    double jy0 = 0., jy1 = 0., iy2, iy3;
    double dpen;
    boolean draw;

    double[] xh = new double[npoints];
    double[] yh = new double[npoints];

    if(npoints > 1 && nline > 0){
      int nl = Math.min(nline, 12);
			
// thickness in cm thinner lines in double
      double dl = dline/28.346456692913385;      // dline in points
      double safetyShorter = PlotData.input.size.linePenDown * scale;    // enable distances to be shorter in line phase, gap or empty space
      double safetyLonger = PlotData.input.size.linePenUp * scale;    

      pen = new BasicStroke((float)dline, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL);
      
      g2d.setStroke(pen);    
      g2d.setPaint(cline);

// convert coordinate and scale
      for(int i=0; i<npoints; ++i){
        if(abs >= 2){
          xh[i] = xa[i];
          yh[i] = ya[i];
        } else if(abs == 1){
          xh[i] = (originx + xa[i]) * 28.346456692913385;
          yh[i] = (originy - ya[i]) * 28.346456692913385;
        } else {
          // Example for abs 0: xa 2.5, xAxismin 0, xtocm 2 and originx 3 give (3 +
          // 5)*28.346456692913385, about 226.8 points; y is flipped because device y grows
          // downward.
          xh[i] = (originx + (xa[i] - xAxismin)*xtocm)*28.346456692913385;
          yh[i] = (originy - (ya[i] - yAxismin)*ytocm)*28.346456692913385;
        }
      }
      
// instead of lower apply higher distances (twice simulates up / down)
      if(nl == 1){
        // Style 1 draws plain segments without any dash bookkeeping.
        for(int i=1; i<npoints; ++i){       
          g2d.draw(new Line2D.Double(xh[i - 1],yh[i - 1],xh[i],yh[i]));
        }
      } else {
        i1 = 0; 
        // Square caps add half the stroke width at each end of every dash, so drawn phases are
        // shortened by dl and gaps lengthened by dl, keeping the visible dash and gap lengths as
        // specified.
        dpen = linedist[nl][i1] * safetyShorter - dl;
				
        // The first phase always draws; jx0, jy0 mark where the current drawn or empty phase
        // began.
        draw = true;
        jx0 = xh[0]; jx1 = jx0;
        jy0 = yh[0]; jy1 = jy0;
           
        // dpen carries the remaining length of the current phase in centimetres from one segment
        // to the next, so the pattern runs on continuously around corners.
        for(int i=1; i<npoints; ++i){
          ix2 = xh[i-1]; ix3 = xh[i]; 
          iy2 = yh[i-1]; iy3 = yh[i];
          if(ix2 == ix3 && iy2 == iy3) continue;     // same point, ignore

          m = 0;
          // One segment can contain several phase ends; m stays 0 while part of the segment is
          // still left to process.
          while(m == 0){
            sd = Math.sqrt((ix3-ix2)*(ix3-ix2) + (iy3-iy2)*(iy3-iy2))/28.346456692913385; 
            ds = dpen - sd; 
            // The phase outlasts the segment: draw to the segment end when the pen is down and
            // carry the leftover ds into the next segment.
            if(ds>0){
              if(draw) g2d.draw(new Line2D.Double(jx0, jy0, ix3, iy3));
              jx0 = ix3;
              jy0 = iy3;
              dpen = ds;
              m = 1;
            } else if(ds == 0.){
              // The phase ends exactly at the segment end: move to the next pattern entry and
              // toggle the pen.
              i1++;
              if(i1 >= nlinedist[nl]) i1 = 0;
              if(draw){
                g2d.draw(new Line2D.Double(jx0, jy0, ix3, iy3));
                dpen = linedist[nl][i1] * safetyLonger + dl;
              } else {
                dpen = linedist[nl][i1] * safetyShorter - dl;
              }
              jx0 = ix3;
              jy0 = iy3;
              draw = !draw;
              m = 1;
            } else {
              i1++;
              if(i1 >= nlinedist[nl]) i1 = 0;
              // The phase ends inside the segment: s is the fraction of the segment left after the
              // break, so the break point is s*start + (1-s)*end. Example: a 2 cm segment with 0.5
              // cm of phase left gives ds = -1.5, s = 0.75 and a break 0.5 cm from the start. The
              // rest of the segment is then processed again from the break point.
              s = -ds/sd;
              jx1 = s*ix2 + (1-s)*ix3;
              jy1 = s*iy2 + (1-s)*iy3;
              if(draw){
                g2d.draw(new Line2D.Double(jx0, jy0, jx1, jy1));
                dpen = linedist[nl][i1] * safetyLonger + dl;
              } else {
                dpen = linedist[nl][i1] * safetyShorter - dl;
              }
              jx0 = jx1;
              jy0 = jy1;
              ix2 = jx1;
              iy2 = jy1;
              draw = !draw;
            }
          }
        }
      }
    }
  }

  /**
   * Draws one symbol per point with a stroke width of dline points; the size sline becomes sl
   * points, a quarter of sline in centimetres, at least 0.01, times scale. Styles, capped at 12: 1
   * and 8 circle open and filled, 2 and 9 square, 3 and 10 upward triangle, 4 and 11 downward
   * triangle, 5 and 12 diamond, 6 upright cross, 7 diagonal cross. abs means the same as in
   * drawsLine, and zero points or style 0 draw nothing.
   */
  void drawsSymbol(Graphics2D g2d, int npoints, double[] xa, double[] ya, int nline, double dline, double sline, Color cline, int abs){
    BasicStroke pen;
    double ox=0, oy=0;

    double xh[] = new double[npoints];
    double yh[] = new double[npoints];

    double rsline = 0;   
    double xsline = 0;   
    double ysline1 = 0;
    double ysline2 = 0;
    double xsline1 = 0;   
    double xsline2 = 0;   
    double ysline3 = 0;
    double ysline4 = 0;
    double sh1 = 0;

    if(npoints > 0 && nline > 0){
      int nl = Math.min(nline, 12);

// thickness in cm, thinner lines in double dline in the constants in points
      double dl = dline/28.346456692913385;

// symbol size in points
      double sl = Math.max(.01, .25*sline) * 28.346456692913385 * scale;   

      pen = new BasicStroke((float)dline, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL);
      g2d.setStroke(pen);

      g2d.setPaint(cline);

// convert coordinate and scale
      for(int i=0; i<npoints; ++i){
        if(abs >= 2){
          xh[i] = xa[i];
          yh[i] = ya[i];
        } else if(abs == 1){
          xh[i] = (originx + xa[i]) * 28.346456692913385;
          yh[i] = (originy - ya[i]) * 28.346456692913385;
        } else {
          xh[i] = (originx + (xa[i] - xAxismin)*xtocm)*28.346456692913385;
          yh[i] = (originy - (ya[i] - yAxismin)*ytocm)*28.346456692913385;
        }
      }

// common parameters
      if(nl == 1 || nl == 8){
        rsline = 0.5641895835 * sl;            // 0.5 * Math.sqrt(1./pi) *2.
        // Open circles and squares shrink by half the stroke so the outer edge of the stroked
        // outline matches the filled shape of the same size, but never below 0.25*scale.
        if(nl == 1) rsline = Math.max(.25 * scale, rsline - (0.5 * dline));
      } else if(nl == 2 || nl == 9){
        rsline = 0.5*sl;
        if(nl == 2) rsline = Math.max(.25 * scale, rsline - 0.5 * dline);
      } else if(nl == 3 || nl == 10){
        // The triangle half-width is 0.55*sl; style 3 puts the base 0.5*sh1 below the centre on
        // screen and the apex sh1 above it, and style 4 further down mirrors this.
        sh1 = 0.6350852959000001 * sl;
        xsline = 0.55 * sl;   
        ysline1 = 0.5 * sh1;
        ysline2 = sh1;

        // The filled styles 10 and 11 have no stroke, so their corners are pushed outward by terms
        // in dline instead.
        if(nl == 10){
          xsline += 0.866025404 * dline;        // cos(30) = 0.866025404 
          ysline1 += 0.5 * dline;
          ysline2 += dline;
        }
      } else if(nl == 4 || nl == 11){
        sh1 = 0.6350852959000001 * sl;
        xsline = 0.55 * sl;   
        ysline1 = sh1;
        ysline2 = 0.5 * sh1;
	
        if(nl == 11){
          xsline += 0.866025404 * dline;        // cos(30) = 0.866025404 
          ysline1 += dline;              
          ysline2 += 0.5 * dline;
        }
      } else if(nl == 5 || nl == 12){
	// Diamond half-diagonal of 0.6*sl; the filled style 12 adds 0.707*dline to it, since fill
	// draws no stroke around the shape.
	rsline = 0.6 * sl;
        if(nl == 12) rsline += 0.707106781 * dline;
      } else if(nl == 6) rsline = 0.6 * sl;
      else if(nl == 7) rsline = 0.45 * sl;
      
      // Each symbol is centred on its converted point (ox, oy) in device points.
      for(int i=0; i<npoints; ++i){
        ox = xh[i];
        oy = yh[i];

// symbol shapes
        if(nl == 1){ // circles open
          // A CHORD closure over a full 360 degree arc gives a complete circle, either stroked
          // here or filled for style 8.
          g2d.draw(new Arc2D.Double(ox-rsline, oy - rsline, rsline * 2, rsline * 2, 0., 360.0, Arc2D.CHORD));	
        } else if(nl == 8){ // circles filled
          g2d.fill(new Arc2D.Double(ox-rsline, oy - rsline, rsline * 2, rsline * 2, 0., 360.0, Arc2D.CHORD));	
        } else if(nl == 2){ // squares open 
          GeneralPath shape = new GeneralPath();
          shape.moveTo((float)(ox-rsline), (float)(oy-rsline));
          shape.lineTo((float)(ox+rsline), (float)(oy-rsline));
          shape.lineTo((float)(ox+rsline), (float)(oy+rsline));
          shape.lineTo((float)(ox-rsline), (float)(oy+rsline));
          shape.lineTo((float)(ox-rsline), (float)(oy-rsline));
          shape.closePath();
          g2d.draw(shape);
        } else if(nl == 9){ // squares filled
          GeneralPath shape = new GeneralPath();
          shape.moveTo((float)(ox-rsline), (float)(oy-rsline));
          shape.lineTo((float)(ox+rsline), (float)(oy-rsline));
          shape.lineTo((float)(ox+rsline), (float)(oy+rsline));
          shape.lineTo((float)(ox-rsline), (float)(oy+rsline));
          shape.lineTo((float)(ox-rsline), (float)(oy-rsline));
          shape.closePath();
          g2d.fill(shape);
        } else if(nl == 3){ // triangles open a
          xsline1 = ox + xsline;
          xsline2 = ox - xsline;
          ysline3 = oy + ysline1;
          ysline4 = oy - ysline2;
		   GeneralPath shape = new GeneralPath();
          shape.moveTo((float) xsline1, (float) ysline3);
          shape.lineTo((float) xsline2, (float) ysline3);
          shape.lineTo((float) ox, (float)  ysline4);
          shape.lineTo((float) xsline1, (float) ysline3);
          shape.closePath();
          g2d.draw(shape);
        } else if(nl == 10){ // triangles filld a
          xsline1 = ox + xsline;
          xsline2 = ox - xsline;
          ysline3 = oy + ysline1;
          ysline4 = oy - ysline2;
		  GeneralPath shape = new GeneralPath();
          shape.moveTo((float) xsline1, (float) ysline3);
          shape.lineTo((float) xsline2, (float) ysline3);
          shape.lineTo((float) ox, (float)  ysline4);
          shape.lineTo((float) xsline1, (float) ysline3);
          shape.closePath();
          g2d.fill(shape);
        } else if(nl == 4){ // triangles open b
          xsline1 = ox + xsline;
          xsline2 = ox - xsline;
          ysline3 = oy + ysline1;
          ysline4 = oy - ysline2;
		  GeneralPath shape = new GeneralPath();
          shape.moveTo((float) xsline1, (float) ysline4);
          shape.lineTo((float) xsline2, (float) ysline4);
          shape.lineTo((float) ox, (float)  ysline3);
          shape.lineTo((float) xsline1, (float) ysline4);
          shape.closePath();
          g2d.draw(shape);
        } else if(nl == 11){ // triangles filed b
          xsline1 = ox + xsline;
          xsline2 = ox - xsline;
          ysline3 = oy + ysline1;
          ysline4 = oy - ysline2;
		  GeneralPath shape = new GeneralPath();
          shape.moveTo((float) xsline1, (float) ysline4);
          shape.lineTo((float) xsline2, (float) ysline4);
          shape.lineTo((float) ox, (float)  ysline3);
          shape.lineTo((float) xsline1, (float) ysline4);
          shape.closePath();
          g2d.fill(shape);
        } else if(nl == 5){ // rotated square open
		  GeneralPath shape = new GeneralPath();
          shape.moveTo((float) (ox+rsline), (float)  oy);
          shape.lineTo((float) ox, (float)  (oy+rsline));
          shape.lineTo((float) (ox-rsline), (float)  oy);
          shape.lineTo((float) ox, (float)  (oy-rsline));
          shape.lineTo((float) (ox+rsline), (float)  oy);
          shape.closePath();
          g2d.draw(shape);
        } else if(nl == 12){ // rotated square filled
		  GeneralPath shape = new GeneralPath();
          shape.moveTo((float) (ox+rsline), (float)  oy);
          shape.lineTo((float) ox, (float)  (oy+rsline));
          shape.lineTo((float) (ox-rsline), (float)  oy);
          shape.lineTo((float) ox, (float)  (oy-rsline));
          shape.lineTo((float) (ox+rsline), (float)  oy);
          shape.closePath();
          g2d.fill(shape);
        } else if(nl == 6){ // vertical cross
          g2d.draw(new Line2D.Double(ox, oy+rsline,ox,oy-rsline));
          g2d.draw(new Line2D.Double(ox+rsline, oy,ox-rsline,oy));
        } else if(nl == 7){ // rotated cross
          g2d.draw(new Line2D.Double(ox+rsline, oy+rsline,ox-rsline,oy-rsline));
          g2d.draw(new Line2D.Double(ox+rsline, oy-rsline,ox-rsline,oy+rsline));
        } 
      }
    }
  }  
}
