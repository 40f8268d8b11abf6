/*
 * Holds nine size factors for ticks, pen-down and pen-up lines, symbols on curves and in the
 * legend, and legend lines, each starting at 1.0. Text values come in through setValue, or
 * setValueOldFormat for the older layout. Both pick a field by finding a lowercase key anywhere in
 * s and parse the text as a double. writeparam writes the factors back as "size.name = value"
 * lines. Parsing accepts zero and negatives, and check turns those back into 1.0; move copies one
 * instance into another and swap exchanges all nine fields between two.
 */
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

//========================================================================
class sizeDialog implements PlotConstants {
//========================================================================

  double tickMajorx, tickMinorx, tickMajory, tickMinory,
    linePenDown, linePenUp, symbolAllcurves,
    symbolLegend, lineLegend;

  //------------------------------------------------------------------
  sizeDialog() {
  //------------------------------------------------------------------
    initialize();
  }

  //------------------------------------------------------------------
  void initialize() {
  //------------------------------------------------------------------
    tickMajorx=1.0;
    tickMinorx=1.0;
    tickMajory=1.0;
    tickMinory=1.0;

    linePenDown=1.0;
    linePenUp=1.0;

    symbolAllcurves=1.0;
    symbolLegend=1.0;
    lineLegend=1.0;
  }

  //------------------------------------------------------------------
  void check() {
  //------------------------------------------------------------------
    if(tickMajorx<=0.0) tickMajorx=1.0;
    // Each test uses <=, so zero is replaced as well as negatives; NaN compares false against 0.0
    // and is kept, as are infinities.
    if(tickMinorx<=0.0) tickMinorx=1.0;
    if(tickMajory<=0.0) tickMajory=1.0;
    if(tickMinory<=0.0) tickMinory=1.0;

    if(linePenDown<=0.0) linePenDown=1.0;
    if(linePenUp  <=0.0) linePenUp  =1.0;

    if(symbolAllcurves<=0.0) symbolAllcurves=1.0;
    if(symbolLegend   <=0.0) symbolLegend   =1.0;
    if(lineLegend     <=0.0) lineLegend     =1.0;
  }

  //------------------------------------------------------------------
  static void move(sizeDialog s1, sizeDialog s2) {
  //------------------------------------------------------------------
    s1.tickMajorx=s2.tickMajorx;
    // s2 is the source and s1 the destination, and s2 keeps its values; passing the same object
    // twice changes nothing.
    s1.tickMinorx=s2.tickMinorx;
    s1.tickMajory=s2.tickMajory;
    s1.tickMinory=s2.tickMinory;

    s1.linePenDown=s2.linePenDown;
    s1.linePenUp=s2.linePenUp;

    s1.symbolAllcurves=s2.symbolAllcurves;
    s1.symbolLegend=s2.symbolLegend;
    s1.lineLegend=s2.lineLegend;
  }

  //------------------------------------------------------------------
  static void swap(sizeDialog s1, sizeDialog s2) {
  //------------------------------------------------------------------
    double tmp;

    // Each group parks s1's value in tmp before overwriting it, so the two objects end up
    // exchanged instead of both holding s2's value.
    tmp=s1.tickMajorx;
    s1.tickMajorx=s2.tickMajorx;
    s2.tickMajorx=tmp;

    tmp=s1.tickMinorx;
    s1.tickMinorx=s2.tickMinorx;
    s2.tickMinorx=tmp;

    tmp=s1.tickMajory;
    s1.tickMajory=s2.tickMajory;
    s2.tickMajory=tmp;

    tmp=s1.tickMinory;
    s1.tickMinory=s2.tickMinory;
    s2.tickMinory=tmp;


    tmp=s1.linePenDown;
    s1.linePenDown=s2.linePenDown;
    s2.linePenDown=tmp;

    tmp=s1.linePenUp;
    s1.linePenUp=s2.linePenUp;
    s2.linePenUp=tmp;


    tmp=s1.symbolAllcurves;
    s1.symbolAllcurves=s2.symbolAllcurves;
    s2.symbolAllcurves=tmp;

    tmp=s1.symbolLegend;
    s1.symbolLegend=s2.symbolLegend;
    s2.symbolLegend=tmp;

    tmp=s1.lineLegend;
    s1.lineLegend=s2.lineLegend;
    s2.lineLegend=tmp;
  }

  //------------------------------------------------------------------
  void setValue(JFrame frame,
                String s, int i, String text) {
  //------------------------------------------------------------------
    double value;
    // One message covers every key, so the dialog does not say which entry failed.
    String msg="Error parsing text to number";

    try {
      // The number is parsed before any key is examined, so bad text raises the dialog even when s
      // matches no field, and a good number under an unknown key is dropped without notice.
      value = Double.parseDouble(text);

      // Keys are tested in order with indexOf and the first hit wins. Matching is case-sensitive,
      // so s must already be lowercase for a saved name like size.tickMajorx to match. Example: s
      // = "size.tickminorx" misses "tickmajorx" and sets tickMinorx.
      if(s.indexOf("tickmajorx")>=0) tickMajorx=value;
      else if(s.indexOf("tickminorx")>=0) tickMinorx=value;
      else if(s.indexOf("tickmajory")>=0) tickMajory=value;
      else if(s.indexOf("tickminory")>=0) tickMinory=value;

      else if(s.indexOf("linependown")>=0) linePenDown=value;
      else if(s.indexOf("linepenup")>=0) linePenUp=value;

      else if(s.indexOf("symbolallcurves")>=0) symbolAllcurves=value;
      else if(s.indexOf("symbollegend")>=0) symbolLegend=value;
      else if(s.indexOf("linelegend")>=0) lineLegend=value;
    }

    catch(NumberFormatException n) {
      // On a parse error the field keeps its previous value, and the only report is this plain
      // dialog; nothing is rethrown.
      JOptionPane.showMessageDialog(frame, msg,
                    "Import sizeDialog",
                    JOptionPane.PLAIN_MESSAGE);
    }
  }

  //------------------------------------------------------------------
  void setValueOldFormat(JFrame frame,
                String s, int i, String text) {
  //------------------------------------------------------------------
    double value;
    String msg="Error parsing text to number";


    // The older layout also carries an interpolation point count, which goes straight into the
    // shared PlotData.input.style rather than into this object.
    if(s.indexOf("intrpnumberpoints")>=0) {
      try {
        int ivalue;
        // Parsed as an integer, so text like "1.5" or "20.0" fails and leaves intrpNumberPoints
        // unchanged.
        ivalue = Integer.parseInt(text);

        PlotData.input.style.intrpNumberPoints=ivalue;
      }

      catch(NumberFormatException n) {
        // The title names styleDialog, matching where the value is stored.
        JOptionPane.showMessageDialog(frame, msg,
                    "Import styleDialog",
                    JOptionPane.PLAIN_MESSAGE);
      }
     }

    else {

      try {
        // Every other key follows the same parse-then-match rules as setValue.
        value = Double.parseDouble(text);

        if(s.indexOf("tickmajorx")>=0) tickMajorx=value;
        else if(s.indexOf("tickminorx")>=0) tickMinorx=value;
        else if(s.indexOf("tickmajory")>=0) tickMajory=value;
        else if(s.indexOf("tickminory")>=0) tickMinory=value;

        else if(s.indexOf("linependown")>=0) linePenDown=value;
        else if(s.indexOf("linepenup")>=0) linePenUp=value;

        else if(s.indexOf("symbolallcurves")>=0) symbolAllcurves=value;
        else if(s.indexOf("symbollegend")>=0) symbolLegend=value;
        else if(s.indexOf("linelegend")>=0) lineLegend=value;
      }

      catch(NumberFormatException n) {
          JOptionPane.showMessageDialog(frame, msg,
                    "Import sizeDialog",
                    JOptionPane.PLAIN_MESSAGE);
      }
    }
  }

  //------------------------------------------------------------------
  void writeparam(PrintWriter writer) {
  //------------------------------------------------------------------
    writer.println("size.tickMajorx = "+tickMajorx);
    // Each line pairs "size." with the camel-case field name. Java prints 1.0 as "1.0" and very
    // large or small values in E notation, and Double.parseDouble reads both back.
    writer.println("size.tickMinorx = "+tickMinorx);
    writer.println("size.tickMajory = "+tickMajory);
    writer.println("size.tickMinory = "+tickMinory);
    writer.println("size.linePenDown = "+linePenDown);
    writer.println("size.linePenUp = "+linePenUp);
    writer.println("size.symbolAllcurves = "+symbolAllcurves);
    writer.println("size.symbolLegend = "+symbolLegend);
    writer.println("size.lineLegend = "+lineLegend);
  }
//========================================================================
}

//========================================================================
