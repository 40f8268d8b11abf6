/*
 * Holds the display settings of one plot axis and moves them between memory, windows and settings
 * files. initialize sets defaults, and check clamps values into usable ranges. move and swap copy
 * or exchange all eleven fields between two instances. setValue and setValueOldFormat each parse
 * one key/value pair from a file, and writeparam writes every field back as text. Every method
 * lists the same eleven fields, so a new setting has to be added to each of them.
 */
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

 // ############################
    // settings of one plot axis
 // ############################
class axisDialog implements PlotConstants
{
  String label;
  boolean drawLabel;
  /**
   * check separates these limits only when they are equal and never reorders them.
   */
  double minimum;
  double maximum;
  boolean useDataRange;
  int majorInterval;
  int minorInterval;
  boolean drawNumbers;
  /**
   * check keeps this within -1..9.
   */
  int decimalplace;
  int exponent;
  /**
   * Index into the scale choices; check keeps it within 0..5.
   */
  int scale;


  axisDialog(String theLabel)
  {
    initialize(theLabel);
  }
  
  /**
   * The defaults give an axis from 0 to 10 that follows the data range, with numbers shown to one
   * decimal place and no exponent.
   */
  void initialize(String theLabel)
  {
      label = theLabel;
      drawLabel = true;
      minimum = 0.0;
      maximum = 10.0;
      useDataRange = true;
      majorInterval = 10;
      minorInterval = 1;
      drawNumbers = true;
      decimalplace = 1;
      exponent = 0;
      scale = 0;
  }
  
  void check()
  {
    // When the limits are equal, a zero limit gives 0..10 and any other limit gives a maximum
    // twice the minimum, so 5..5 becomes 5..10.
    if (minimum == maximum) // avoid an empty range
    {
        if (minimum == 0.)
        {
            maximum = 10.;
        }
        else
        {
            maximum = minimum*2.;
        }
    }
    // Intervals are raised to at least 1 so they are never zero or negative. decimalplace and
    // scale are pulled to their nearest end, so 12 decimal places become 9 and scale 7 becomes 5.
    if (majorInterval < 1) majorInterval = 1;
    if (minorInterval < 1) minorInterval = 1;
    if (decimalplace < -1) decimalplace = -1;
    if (decimalplace > 9) decimalplace =  9;
    if (scale < 0) scale =  0;
    if (scale >= 6) scale =  5;
  }
  
  
 /**
  * Copies every field from the second argument into the first. The label reference is shared, but
  * Strings cannot change, so a later assignment to one label never reaches the other.
  */
 static void move(axisDialog to, axisDialog from)
 {
    to.label = from.label;
    to.drawLabel = from.drawLabel;
    to.minimum = from.minimum;
    to.maximum = from.maximum;
    to.useDataRange = from.useDataRange;
    to.majorInterval = from.majorInterval;
    to.minorInterval = from.minorInterval;
    to.drawNumbers = from.drawNumbers;
    to.decimalplace = from.decimalplace;
    to.exponent = from.exponent;
    to.scale = from.scale;
 }
 
 
 	/**
 	 * Exchanges all fields through one temporary per field. Both objects stay where they are, so
 	 * outside references to them remain valid but now see the other's settings.
 	 */
 	static void swap(axisDialog first, axisDialog second)
 	{
 		String label = first.label;
 		first.label = second.label;
 		second.label = label;
		boolean drawLabel = first.drawLabel;
		first.drawLabel = second.drawLabel;
		second.drawLabel = drawLabel;
		double minimum = first.minimum;
		first.minimum = second.minimum;
		second.minimum = minimum;
		double maximum = first.maximum;
		first.maximum = second.maximum;
		second.maximum = maximum;
		boolean useDataRange = first.useDataRange;
		first.useDataRange = second.useDataRange;
		second.useDataRange = useDataRange;
		int majorInterval = first.majorInterval;
		first.majorInterval = second.majorInterval;
		second.majorInterval = majorInterval;
		int minorInterval = first.minorInterval;
		first.minorInterval = second.minorInterval;
		second.minorInterval = minorInterval;
		boolean drawNumbers = first.drawNumbers;
		first.drawNumbers = second.drawNumbers;
		second.drawNumbers = drawNumbers;
		int decimalplace = first.decimalplace;
		first.decimalplace = second.decimalplace;
		second.decimalplace = decimalplace;
		int exponent = first.exponent;
		first.exponent = second.exponent;
		second.exponent = exponent;
		int scale = first.scale;
		first.scale = second.scale;
		second.scale = scale;
	}

    /**
     * Sets the one field named by key from the text rhs. Keys are matched by substring, so a
     * prefix such as the block name written by writeparam still matches. drawlabel must be tested
     * before label, because it contains label. A failed number shows a dialog and keeps the old
     * value, and this method does no range check.
     */
    void setValue(JFrame f, String key, int size, String rhs)
    {

    	String emsg = "Error parsing text to number";
      if (key.indexOf("drawlabel") >= 0){
         drawLabel = true;
         // Any rhs that does not contain false, in any case, gives true, so yes or 1 both set the
         // flag.
         if (rhs.toLowerCase().indexOf("false") >= 0)
         {
        	 drawLabel = false;
         }
      }
      else if (key.indexOf("label") >= 0){
         label = rhs;
      }
      else if (key.indexOf("minimum") >= 0){
    	  try
    	  {
    		  minimum = Double.parseDouble(rhs);
    	  } catch(NumberFormatException nfe) {
              JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
          }
      }
      else if (key.indexOf("maximum") >= 0){
    	  try
    	  {
    		  maximum = Double.parseDouble(rhs);
    	  } catch(NumberFormatException nfe) {
              JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
          }
      }
      else if (key.indexOf("usedatarange") >= 0){
    	  useDataRange = true;
    	  if (rhs.toLowerCase().indexOf("false") >= 0)
    	  {
          useDataRange = false;
    	  }
      }
      else if (key.indexOf("majorinterval") >= 0){
    	  try
    	  {
    		  majorInterval = Integer.parseInt(rhs);
    	  } catch(NumberFormatException nfe) {
              JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
          }
      }
      else if (key.indexOf("minorinterval") >= 0){
    	  try
    	  {
    		  minorInterval = Integer.parseInt(rhs);
    	  } catch(NumberFormatException nfe) {
              JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
          }
      }
      else if (key.indexOf("drawnumbers") >= 0){
    	  drawNumbers = true;
    	  if (rhs.toLowerCase().indexOf("false") >= 0)
    	  {
          drawNumbers = false;
    	  }
      }
      else if (key.indexOf("decimalplace") >= 0){
    	  try
    	  {
    		  decimalplace = Integer.parseInt(rhs);
    	  } catch(NumberFormatException nfe) {
              JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
          }
      }
      else if (key.indexOf("exponent") >= 0){
    	  try
    	  {
    		  exponent = Integer.parseInt(rhs);
    	  } catch(NumberFormatException nfe) {
              JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
          }
      }
      else if (key.indexOf("scale") >= 0){
    	  try
    	  {
    		  scale = Integer.parseInt(rhs);
    	  } catch(NumberFormatException nfe) {
              JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
          }
      }
      
    }

  // older files store booleans as 0/1 and the scale starting at 1
  void setValueOldFormat(JFrame f, String key, int size, String rhs)
  {

  	// Uses the same key matching and order as setValue; only the booleans and the scale are read
  	// differently.
  	String emsg = "Error parsing text to number";
    if (key.indexOf("drawlabel") >= 0){
       drawLabel = true;
       // A value containing the character 0 clears the flag, so 0 gives false and 1 gives true.
       if (rhs.toLowerCase().indexOf("0") >= 0)
       {
      	 drawLabel = false;
       }
    }
    else if (key.indexOf("label") >= 0){
       label = rhs;
    }
    else if (key.indexOf("minimum") >= 0){
  	  try
  	  {
  		  minimum = Double.parseDouble(rhs);
  	  } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
        }
    }
    else if (key.indexOf("maximum") >= 0){
  	  try
  	  {
  		  maximum = Double.parseDouble(rhs);
  	  } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
        }
    }
    else if (key.indexOf("usedatarange") >= 0){
  	  useDataRange = true;
  	  if (rhs.toLowerCase().indexOf("0") >= 0)
  	  {
        useDataRange = false;
  	  }
    }
    else if (key.indexOf("majorinterval") >= 0){
  	  try
  	  {
  		  majorInterval = Integer.parseInt(rhs);
  	  } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
        }
    }
    else if (key.indexOf("minorinterval") >= 0){
  	  try
  	  {
  		  minorInterval = Integer.parseInt(rhs);
  	  } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
        }
    }
    else if (key.indexOf("drawnumbers") >= 0){
  	  drawNumbers = true;
  	  if (rhs.toLowerCase().indexOf("0") >= 0)
  	  {
        drawNumbers = false;
  	  }
    }
    else if (key.indexOf("decimalplace") >= 0){
  	  try
  	  {
  		  decimalplace = Integer.parseInt(rhs);
  	  } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
        }
    }
    else if (key.indexOf("exponent") >= 0){
  	  try
  	  {
  		  exponent = Integer.parseInt(rhs);
  	  } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
        }
    }
    else if (key.indexOf("scale") >= 0){
  	  try
  	  {
  		  // Shifted down by one, so a stored 1 becomes index 0.
  		  scale = Integer.parseInt(rhs) -1;
  	  } catch(NumberFormatException nfe) {
            JOptionPane.showMessageDialog(f, emsg, "Import axisDialog", JOptionPane.PLAIN_MESSAGE);
        }
    }
    
  }

    /**
     * Writes the settings as "block.name = value". The camel-case names written here are matched
     * in lower case by setValue, because PlotData.read lowers the keys before passing them in.
     */
    void writeparam(PrintWriter fwriter, String block)
    {
        fwriter.println(block + ".label = " + label);
        // Booleans print as true or false, the form setValue reads.
        fwriter.println(block + ".drawLabel = " + drawLabel);
        // Doubles print in Double.toString form, which Double.parseDouble in setValue reads back.
        fwriter.println(block + ".minimum = " + minimum);
        fwriter.println(block + ".maximum = " + maximum);
        fwriter.println(block + ".useDataRange = " + useDataRange);
        fwriter.println(block + ".majorInterval = " + majorInterval);
        fwriter.println(block + ".minorInterval = " + minorInterval);
        fwriter.println(block + ".drawNumbers = " + drawNumbers);
        fwriter.println(block + ".decimalplace = " + decimalplace);
        fwriter.println(block + ".exponent = " + exponent);
        // Scale is written zero-based, so it has to be read back with setValue; setValueOldFormat
        // would subtract one again.
        fwriter.println(block + ".scale = " + scale);
    }

	
}
