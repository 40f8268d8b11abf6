import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Turns a plot string into drawable text. Backslash commands, braces and the ^ and _ marks set a
 * font, a script shift and a backspace for each character, and these are then grouped into runs
 * that can each be drawn with one call.
 */
public class TextLine extends JComponent implements PlotConstants {

  int ltxt;                       // working length of txt
  String txt = new String();      // full string
  Font[] xFont = new Font[256];   // font for each character
  double[] pos = new double[256]; // superscript/subscript location
  double[] back = new double[256];// extra backspace width on this char

  int lrun;           // number of runs for display
  int[] startRun = new int[256];// run starting index
  int[] endRun = new int[256];  // run ending index
  double width;       // width in centimeters
  double height;      // height in centimeters
  double depth;       // depth below origin in centimeters
  float[] startX = new float[256]; // starting x location (points)
  float[] startY = new float[256]; // starting y location (points)

  int curGroup;           // 0 is global, else inside {} pair
  Font[] curFont = new Font[32];
  double[] curPos = new double[32];

  double lastBack;        // amount of \\back

  // the constructor

  TextLine() {

    // Every slot is filled so that each array entry holds a valid font and zero offsets before any
    // translate call.
    ltxt = 0;
    lrun = 0;
    for (int i=0;i<256;i++) {
      xFont[i] = new Font("Serif",Font.PLAIN,10);
      pos[i] = 0.;
      back[i] = 0.;
      startRun[i] = 0;
      endRun[i] = 0;
      startX[i] = 0;
      startY[i] = 0;
    }

    width = 0.;
    height = 0.;
    depth = 0.;

  }

  // Translate one PlotData string into plain text and records for runs
  // Inputs:
  //    a plot string
  //    baseFont is the current font for the provided string
  //    factor scales the font size and the script shifts
  // On output, the character arrays are ready for drawing text on a
  // JComponent region

  void translate(String s, Font baseFont, double factor, Graphics2D g) {

    StringBuilder stringAccumulate = new StringBuilder("");
    ltxt = 0;
    lrun = 0;
    curGroup = 0;
    curFont[0] = baseFont;
    curPos[0] = 0.0;
    lastBack = 0.0;
    width = 0.;
    height = 0.;
    depth = 0.;

    // set up for scaled font size

    if (factor != 1.0) {

      String xName = baseFont.getName();
      int xStyle = baseFont.getStyle();
      // The size is rounded to the nearest point; for example, size 10 with factor 1.25 gives 13.
      int xSize = (int)(factor*baseFont.getSize() + 0.5);
      curFont[0] = new Font(xName,xStyle,xSize);

    }

    // empty string?

    String temp = s.trim();
    int ls = temp.length();
    // A blank string returns with ltxt 0, so both write methods draw nothing.
    if (ls==0) return;

    // scan through the string

    int startIndex = 0;   // point to start scanning
    while (true) {
      if (startIndex < ls) {

        String temp1 = temp.substring(startIndex,startIndex+1);
        if (temp1.equals("\\")) {

          // A backslash at end of string is ignored

          if (startIndex==(ls-1)) {
            startIndex = ls;
            continue;
          }

          String temp2 = temp.substring(startIndex+1,startIndex+2);

          if (!temp2.equals("\\")&&!temp2.equals("{")&&
            !temp2.equals("}")&&!temp2.equals("_")&&
            !temp2.equals("^")) {

            // A variable or special characters named
            // following the backslash

            int backIndex = temp.indexOf("\\",startIndex+1);
            String temp3;
            if (backIndex < 0) {
              temp3 = temp.substring(startIndex+1);
            } else {
              temp3 = temp.substring(startIndex+1,backIndex);
            }
            translateCommand(temp3,stringAccumulate,factor);
            if (backIndex < 0) {
              startIndex = ls;
            } else {
              startIndex = backIndex+1;
            }

          } else {

            // An escaped special character

            translateOneChar(temp2,stringAccumulate);
            startIndex += 2;
          }

        } else if (temp1.equals("{")) {

          // Increase grouping level

          if (curGroup<31) {
            curFont[curGroup+1] = curFont[curGroup];
            curPos[curGroup+1] = curPos[curGroup];
            ++curGroup;
          }
          startIndex++;

        } else if (temp1.equals("}")) {

          // Decrease grouping level

          --curGroup;
          if (curGroup<0) curGroup = 0;
          startIndex++;

        } else if (temp1.equals("_")) {

          // A subscript

          double dy = 3.;
          if (factor!=1.) dy = 3.*factor;
          translateSubSuper(dy,-1,factor);
          startIndex++;

        } else if (temp1.equals("^")) {

          // A superscript

          double dy = 3.;
          if (factor!=1.) dy = 3.*factor;
          translateSubSuper(dy,1,factor);
          startIndex++;

          // A regular character

        } else {

          translateOneChar(temp1,stringAccumulate);
          startIndex++;
        }
        // txt is rebuilt after every step, so it always matches the ltxt characters recorded so
        // far.
        txt = stringAccumulate.toString();
      } else {
        break;
      }
    }

    // Next, group characters into runs of constant font
    if (ltxt > 0) {

      lrun = 0;
      startRun[0] = 0;
      endRun[0] = 0;
      String hName = xFont[0].getName();
      int hStyle = xFont[0].getStyle();
      int hSize = xFont[0].getSize();
      double hPos = pos[0];
      double hBack = back[0];
      // A new run starts whenever the font name, style, size, script shift or backspace differs
      // from the first character of the current run. A character carrying a backspace therefore
      // starts its own run, and the character after it starts another.
      for (int i=0;i<ltxt;i++) {
        if (xFont[i].getName()!=hName||xFont[i].getStyle()!=hStyle||
          xFont[i].getSize()!=hSize||pos[i]!=hPos||back[i]!=hBack) {

          ++lrun;
          startRun[lrun] = i;
          endRun[lrun] = i;
          hName = xFont[i].getName();
          hStyle = xFont[i].getStyle();
          hSize = xFont[i].getSize();
          hPos = pos[i];
          hBack = back[i];

        } else {
          endRun[lrun] = i;
        }
      }
      // lrun held the index of the last run; after this it is the number of runs.
      ++lrun;

      // calculate bounding box

      width = 0.;
      height = 0.;
      depth = 0.;
      for (int i=0;i<lrun;i++) {

        // the left edge includes \\back effect (but not subscripts)

        int lo = startRun[i];
        int hi = endRun[i];
        if (i==0) {
          startX[i] = 0;
          startY[i] = 0;
        } else {
          // Each run after the first starts where the previous runs ended, pulled left by the
          // backspace carried on its first character.
          double xLeft = width - back[lo];
          startX[i] = (float)xLeft;
          // Screen y grows downward, so a positive (superscript) shift is negated to move the run
          // up.
          startY[i] = -(float)pos[lo];
        }

        // the bounding box includes the script shifts

        g.setFont(xFont[lo]);
        Rectangle2D bnd = xFont[lo].getStringBounds(txt.substring(lo,hi+1),
          g.getFontRenderContext());
        double xx = bnd.getWidth();
        if (back[lo]!=0.) xx -= back[lo];
        // The width is clamped at zero so that a large backspace cannot make it negative.
        width = Math.max(0.,width+xx);
        xx = bnd.getHeight();
        // Height and depth measure each run with its script shift applied, so raised or lowered
        // runs widen the box.
        if (pos[lo]!=0.) xx += pos[lo];
        height = Math.max(height,xx);
        xx = bnd.getY();
        if (pos[lo]!=0.) xx -= pos[lo];
        depth = Math.min(depth,xx);
      }

      // convert points to centimeters

      width = width/28.346456692913385;
      height = height/28.346456692913385;
      depth = depth/28.346456692913385;
    }
  }

  //------------------------------------------------------------------------
  // The following routines are called to process variables and parameters
  //------------------------------------------------------------------------

  // Translate a command variable or parameter inside \\

  void translateCommand(String temp3,StringBuilder strng,double factor) {

    int ls = temp3.length();

    // the variable is a unicode character

    if (temp3.startsWith("u")&&ls==5) {
      try {
        char ccc = (char)Integer.parseInt(temp3.substring(1,5),16);
        translateOneChar(ccc,strng);
      } catch (NumberFormatException ignore) {
      }

      // Create a subscript

    } else if (temp3.toLowerCase().startsWith("sub")) {

      double dy = 3.;
      if (factor!=1.) dy = 3.*factor;
      if (ls>3) {
        dy = translateGetNumber(temp3.substring(3,ls),dy);
      }
      translateSubSuper(dy,-1,factor);

      // Create a superscript

    } else if (temp3.toLowerCase().startsWith("sup")) {

      double dy = 3.;
      if (factor!=1.) dy = 3.*factor;
      if (ls>3) {
        dy = translateGetNumber(temp3.substring(3,ls),dy);
      }
      translateSubSuper(dy,1,factor);

      // Remove extra space before a symbol

    } else if (temp3.toLowerCase().startsWith("back")) {

      // The default backspace is 7 points, scaled by factor. It is recorded only after some
      // character exists, and it is used by the next character appended.
      double backDef = 7.;
      if (factor!=1.) backDef = 7.*factor;
      if (ltxt > 0) {
        double backX = backDef;
        if (ls>4) {
          backX = translateGetNumber(temp3.substring(4,ls),backDef);
        }
        lastBack = backX;
      }

      // Switch current font to serif type

    } else if (temp3.toLowerCase().startsWith("serif")) {

      String fFamily = "Serif";
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (ls>5) {
        // A non-numeric size suffix keeps the current size, and any result is kept at 1 or more.
        fSize = Math.max(1,translateGetNumber(temp3.substring(5,ls),fSize));
      }
      curFont[curGroup] = new Font(fFamily,fFont,fSize);

      // Switch current font to sans-serif type

    } else if (temp3.toLowerCase().startsWith("sans")) {

      String fFamily = "SansSerif";
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (ls>4) {
        fSize = Math.max(1,translateGetNumber(temp3.substring(4,ls),fSize));
      }
      curFont[curGroup] = new Font(fFamily,fFont,fSize);

      // Switch current font to monospaced type

    } else if (temp3.toLowerCase().startsWith("mono")) {

      String fFamily = "Monospaced";
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (ls>4) {
        fSize = Math.max(1,translateGetNumber(temp3.substring(4,ls),fSize));
      }
      curFont[curGroup] = new Font(fFamily,fFont,fSize);

      // Change the current font by specifying a new name

    } else if (temp3.toLowerCase().startsWith("font=")) {

      String fFamily = curFont[curGroup].getName();
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (ls>5) {
        fFamily = temp3.substring(5,ls);
      }
      curFont[curGroup] = new Font(fFamily,fFont,fSize);

      // Shift the current font size relative to the current size,
      // or set it to a given size

    } else if (temp3.toLowerCase().startsWith("size")) {
      if (ls>4) {
        String fFamily = curFont[curGroup].getName();
        int fFont = curFont[curGroup].getStyle();
        int fSize = curFont[curGroup].getSize();
        // The step is 2 points, or 1 at size 8 or below. ">" and "<" step up or down; any other
        // suffix is taken as an absolute size. For example, \size>\ takes 10 to 12.
        int dsize = 2;
        if (fSize<=8) dsize = 1;
        if (factor!=1.) {
          dsize = (int)(factor*2+0.5);
          if (fSize<=(int)(factor*8+0.5)) dsize = (int)(factor+0.5);
        }
        // ls>4 guarantees this one-character substring exists.
        if (temp3.substring(4,5).equals(">")) {
          fSize = fSize + dsize;
        } else if (temp3.substring(4,5).equals("<")) {
          fSize = fSize - dsize;
        } else {
          fSize = translateGetNumber(temp3.substring(4,ls),fSize);
        }
        fSize = Math.max(1,fSize);
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }

      // Power user feature to change to plain font

    } else if (temp3.toLowerCase().equals("p")) {

      String fFamily = curFont[curGroup].getName();
      int fSize = curFont[curGroup].getSize();
      curFont[curGroup] = new Font(fFamily,Font.PLAIN,fSize);

      // Power user feature to bold plain or italic

    } else if (temp3.toLowerCase().equals("b")) {

      String fFamily = curFont[curGroup].getName();
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (fFont==Font.PLAIN) {
        fFont = Font.BOLD;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }
      if (fFont==Font.ITALIC) {
        fFont = Font.BOLD+Font.ITALIC;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }

      // Power user feature to italicize plain or bold

    } else if (temp3.toLowerCase().equals("i")) {

      String fFamily = curFont[curGroup].getName();
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (fFont==Font.PLAIN) {
        fFont = Font.ITALIC;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }
      if (fFont==Font.BOLD) {
        fFont = Font.BOLD+Font.ITALIC;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }

      // Power user feature to turn bold off

    } else if (temp3.toLowerCase().equals("offb")) {

      String fFamily = curFont[curGroup].getName();
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (fFont==Font.BOLD) {
        fFont = Font.PLAIN;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }
      if (fFont==Font.BOLD+Font.ITALIC) {
        fFont = Font.ITALIC;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }

      // Power user feature to turn italic off

    } else if (temp3.toLowerCase().equals("offi")) {

      String fFamily = curFont[curGroup].getName();
      int fFont = curFont[curGroup].getStyle();
      int fSize = curFont[curGroup].getSize();
      if (fFont==Font.ITALIC) {
        fFont = Font.PLAIN;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }
      if (fFont==Font.BOLD+Font.ITALIC) {
        fFont = Font.BOLD;
        curFont[curGroup] = new Font(fFamily,fFont,fSize);
      }

      // A general interpreted symbol

    } else {
      // Only the first 100 table entries are searched; an unknown name adds nothing.
      for (int i=0;i<100;i++) {
        if (temp3.equals(VARNAME[i])) {
          translateOneChar(VARCODE[i],strng);
          break;
        }
      }
    }
  }

  // Add normal single non-command character to local text string

  void translateOneChar(String ccc,StringBuilder strng) {

    // Each character takes a snapshot of the current group's font and shift. lastBack is consumed
    // by this character only.
    ltxt++;
    xFont[ltxt-1] = curFont[curGroup];
    pos[ltxt-1] = curPos[curGroup];
    back[ltxt-1] = lastBack;
    lastBack = 0.;
    strng.append(ccc);

  }

  // Add normal single character to local text string

  void translateOneChar(char ccc,StringBuilder strng) {

    ltxt++;
    xFont[ltxt-1] = curFont[curGroup];
    pos[ltxt-1] = curPos[curGroup];
    back[ltxt-1] = lastBack;
    lastBack = 0.;
    strng.append(ccc);

  }

  // Set up for subscripts and superscripts

  void translateSubSuper(double dy,int direction,double factor) {

    double yshift = dy;
    if (direction<0) yshift = -dy;
    curPos[curGroup] = curPos[curGroup] + yshift;
    String fFamily = curFont[curGroup].getName();
    int fFont = curFont[curGroup].getStyle();
    int fSize = curFont[curGroup].getSize();
    int dsize = 2;
    if (fSize<=8) dsize = 1;
    if (factor!=1.) {
      dsize = (int)(factor*2+0.5);
      if (fSize<=(int)(factor*8+0.5)) dsize = (int)(factor+0.5);
    }
    // The font size never drops below 1.
    fSize = Math.max(1,fSize-dsize);
    curFont[curGroup] = new Font(fFamily,fFont,fSize);
  }

  // Get a number for integer parameters

  int translateGetNumber(String strng,int def) {

    int ix;
    try {
      ix = Integer.parseInt(strng);
    } catch (NumberFormatException ignore) {
      ix = def;
    }
    return ix;
  }

  double translateGetNumber(String strng,double def) {

    double xx;
    try {
      xx = Double.parseDouble(strng);
    } catch (NumberFormatException ignore) {
      xx = def;
    }
    return xx;
  }

  //-------------------------------------------------------------------
  //
  // The following routines write text for a TextLine object, one run
  // at a time, starting at the provided origin (xpos, ypos) in points.
  //
  //-------------------------------------------------------------------

  // write horizontal text (normally left to right)

  void writeHorizontal(Graphics2D g2,double xpos,double ypos) {

    if (ltxt > 0) {

      for (int iii=0;iii<lrun;iii++) {

        int k1 = startRun[iii];
        int k2 = endRun[iii];
        g2.setPaint(Color.black);
        g2.setFont(xFont[k1]);
        g2.drawString(txt.substring(k1,k2+1),(float)xpos+startX[iii],
                      (float)ypos+startY[iii]);
      }
    }
  }

  // write vertical text (normally bottom to top)

  void writeVertical(Graphics2D g2,double xpos,double ypos) {

    if (ltxt > 0) {
      AffineTransform t = g2.getTransform();
      // Rotating -90 degrees about the origin makes the runs read bottom to top; the saved
      // transform is restored afterward.
      g2.rotate(-Math.PI/2,xpos,ypos);

      for (int iii=0;iii<lrun;iii++) {

        int k1 = startRun[iii];
        int k2 = endRun[iii];
        g2.setPaint(Color.black);
        g2.setFont(xFont[k1]);
        g2.drawString(txt.substring(k1,k2+1),(float)xpos+startX[iii],
                      (float)ypos+startY[iii]);
      }
      g2.setTransform(t);
    }
  }
}
