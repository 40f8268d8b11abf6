/*
 * Holds twelve spacing factors, four horizontal and eight vertical, each starting at 1.0. Text
 * input goes through setValue or setValueOldFormat, which accept the same keys. Both pick a field
 * by finding a lowercase key in s, then parse the text as a double. writeparam writes each factor
 * as "spacing.name = value". check changes nothing, so zero or negative values read from text are
 * kept as they are; move copies one instance into another and swap exchanges every field between
 * two.
 */
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

//========================================================================
class spacingDialog implements PlotConstants {
//========================================================================

  double horAxisnumber, horAxislabel, horLegend, horLegendcolumn;
  /**
   * Vertical factors; each numbered title field has its own full key, such as verttitle12, so the
   * digit pair decides which field is set.
   */
  double vertAxisnumber, vertAxislabel, vertLegend, vertIdent;
  double vertTitleplot, vertTitle12, vertTitle23, vertTitle34;

  //------------------------------------------------------------------
  spacingDialog() {
  //------------------------------------------------------------------
    initialize();
  }

  //------------------------------------------------------------------
  void initialize() {
  //------------------------------------------------------------------
    horAxisnumber=1.0;
    horAxislabel=1.0;
    horLegend=1.0;
    horLegendcolumn=1.0;

    // The vertical factors start at the same 1.0 as the horizontal ones, and check never resets
    // any of them afterward.
    vertAxisnumber=1.0;
    vertAxislabel=1.0;
    vertLegend=1.0;
    vertIdent=1.0;
    vertTitleplot=1.0;
    vertTitle12=1.0;
    vertTitle23=1.0;
    vertTitle34=1.0;
  }

  //------------------------------------------------------------------
  void check() {
  //------------------------------------------------------------------
  }

  //------------------------------------------------------------------
  static void move(spacingDialog s1, spacingDialog s2) {
  //------------------------------------------------------------------
    s1.horAxisnumber=s2.horAxisnumber;
    // s2 is the source and s1 the destination, the same argument order as sizeDialog.move; s2
    // keeps its values.
    s1.horAxislabel=s2.horAxislabel;
    s1.horLegend=s2.horLegend;
    s1.horLegendcolumn=s2.horLegendcolumn;

    s1.vertAxisnumber=s2.vertAxisnumber;
    s1.vertAxislabel=s2.vertAxislabel;
    s1.vertLegend=s2.vertLegend;
    s1.vertIdent=s2.vertIdent;
    s1.vertTitleplot=s2.vertTitleplot;
    s1.vertTitle12=s2.vertTitle12;
    s1.vertTitle23=s2.vertTitle23;
    s1.vertTitle34=s2.vertTitle34;
  }

  //------------------------------------------------------------------
  static void swap(spacingDialog s1, spacingDialog s2) {
  //------------------------------------------------------------------
    double tmp;

    // tmp keeps s1's old value across each three-step exchange; without it both objects would end
    // up with s2's value.
    tmp=s1.horAxisnumber;
    s1.horAxisnumber=s2.horAxisnumber;
    s2.horAxisnumber=tmp;

    tmp=s1.horAxislabel;
    s1.horAxislabel=s2.horAxislabel;
    s2.horAxislabel=tmp;

    tmp=s1.horLegend;
    s1.horLegend=s2.horLegend;
    s2.horLegend=tmp;

    tmp=s1.horLegendcolumn;
    s1.horLegendcolumn=s2.horLegendcolumn;
    s2.horLegendcolumn=tmp;

    tmp=s1.vertAxisnumber;
    s1.vertAxisnumber=s2.vertAxisnumber;
    s2.vertAxisnumber=tmp;

    tmp=s1.vertAxislabel;
    s1.vertAxislabel=s2.vertAxislabel;
    s2.vertAxislabel=tmp;

    tmp=s1.vertLegend;
    s1.vertLegend=s2.vertLegend;
    s2.vertLegend=tmp;

    tmp=s1.vertIdent;
    s1.vertIdent=s2.vertIdent;
    s2.vertIdent=tmp;

    tmp=s1.vertTitleplot;
    s1.vertTitleplot=s2.vertTitleplot;
    s2.vertTitleplot=tmp;

    tmp=s1.vertTitle12;
    s1.vertTitle12=s2.vertTitle12;
    s2.vertTitle12=tmp;

    tmp=s1.vertTitle23;
    s1.vertTitle23=s2.vertTitle23;
    s2.vertTitle23=tmp;

    tmp=s1.vertTitle34;
    s1.vertTitle34=s2.vertTitle34;
    s2.vertTitle34=tmp;
  }

  //------------------------------------------------------------------
  void setValue(JFrame frame,
                String s, int i, String text) {
  //------------------------------------------------------------------
    double value;
    // One message covers every key, so the dialog does not name the entry that failed.
    String msg="Error parsing text to number";

    try {
      // The number is parsed before any key test, so a bad number raises the dialog even for an
      // unrecognized s, while a valid number under an unknown key is discarded.
      value = Double.parseDouble(text);

      // Order matters here: horlegendcolumn is tested before horlegend because "horlegend" is a
      // substring of it. With s = "spacing.horlegendcolumn", testing horlegend first would set
      // horLegend and never reach horLegendcolumn. Matching is case-sensitive, so s must already
      // be lowercase.
      if(s.indexOf("horaxisnumber")>=0) horAxisnumber=value;
      else if(s.indexOf("horaxislabel")>=0) horAxislabel=value;
      else if(s.indexOf("horlegendcolumn")>=0) horLegendcolumn=value;
      else if(s.indexOf("horlegend")>=0) horLegend=value;

      else if(s.indexOf("vertaxisnumber")>=0) vertAxisnumber=value;
      else if(s.indexOf("vertaxislabel")>=0) vertAxislabel=value;
      else if(s.indexOf("vertlegend")>=0) vertLegend=value;
      else if(s.indexOf("vertident")>=0) vertIdent=value;
      else if(s.indexOf("verttitleplot")>=0) vertTitleplot=value;
      else if(s.indexOf("verttitle12")>=0) vertTitle12=value;
      else if(s.indexOf("verttitle23")>=0) vertTitle23=value;
      else if(s.indexOf("verttitle34")>=0) vertTitle34=value;
    }

    catch(NumberFormatException n) {
      // A parse error leaves every field unchanged and is reported only through this plain dialog.
      JOptionPane.showMessageDialog(frame, msg,
                    "Import spacingDialog",
                    JOptionPane.PLAIN_MESSAGE);
    }
  }

  //------------------------------------------------------------------
  void setValueOldFormat(JFrame frame,
                String s, int i, String text) {
  //------------------------------------------------------------------
    double value;
    String msg="Error parsing text to number";

    try {
      // Same keys, order and parse rules as setValue; unlike sizeDialog, this older layout has no
      // extra integer key.
      value = Double.parseDouble(text);

      // horlegendcolumn again comes before horlegend so that the longer key is not captured by its
      // substring.
      if(s.indexOf("horaxisnumber")>=0) horAxisnumber=value;
      else if(s.indexOf("horaxislabel")>=0) horAxislabel=value;
      else if(s.indexOf("horlegendcolumn")>=0) horLegendcolumn=value;
      else if(s.indexOf("horlegend")>=0) horLegend=value;

      else if(s.indexOf("vertaxisnumber")>=0) vertAxisnumber=value;
      else if(s.indexOf("vertaxislabel")>=0) vertAxislabel=value;
      else if(s.indexOf("vertlegend")>=0) vertLegend=value;
      else if(s.indexOf("vertident")>=0) vertIdent=value;
      else if(s.indexOf("verttitleplot")>=0) vertTitleplot=value;
      else if(s.indexOf("verttitle12")>=0) vertTitle12=value;
      else if(s.indexOf("verttitle23")>=0) vertTitle23=value;
      else if(s.indexOf("verttitle34")>=0) vertTitle34=value;
    }

    catch(NumberFormatException n) {
      JOptionPane.showMessageDialog(frame, msg,
                    "Import spacingDialog",
                    JOptionPane.PLAIN_MESSAGE);
    }
  }

  //------------------------------------------------------------------
  void writeparam(PrintWriter writer) {
  //------------------------------------------------------------------
    writer.println("spacing.horAxisnumber = "+horAxisnumber);
    // Each line pairs "spacing." with the camel-case field name. Doubles print in a form
    // Double.parseDouble reads back, such as 1.0 or 1.0E-4.
    writer.println("spacing.horAxislabel = "+horAxislabel);
    writer.println("spacing.horLegend = "+horLegend);
    writer.println("spacing.horLegendcolumn = "+horLegendcolumn);

    // The vertical entries follow the four horizontal ones, in the order the fields are declared.
    writer.println("spacing.vertAxisnumber = "+vertAxisnumber);
    writer.println("spacing.vertAxislabel = "+vertAxislabel);
    writer.println("spacing.vertLegend = "+vertLegend);
    writer.println("spacing.vertIdent = "+vertIdent);
    writer.println("spacing.vertTitleplot = "+vertTitleplot);
    writer.println("spacing.vertTitle12 = "+vertTitle12);
    writer.println("spacing.vertTitle23 = "+vertTitle23);
    writer.println("spacing.vertTitle34 = "+vertTitle34);
  }

//========================================================================
}

//========================================================================
