/*
 * Holds the drawing settings for up to 32 curves in parallel arrays, one slot per curve index,
 * plus a single display mode. initialize fills in defaults, check pulls out-of-range values back
 * into range, and move and swap copy or exchange every setting between two instances. writeparam
 * saves the settings as "curves.field[i] = value" lines, and setValue reads them back one key at a
 * time. setValueOldFormat reads an older layout with 1-based numbering. Both readers show a dialog
 * and leave the field unchanged when a number fails to parse.
 */
import java.awt.Color;
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Implements the constants interface so colorlist can be used without qualification; the color
 * index fields store a position in it next to the resolved Color.
 */
class curvesDialog implements PlotConstants {
	/**
	 * Display mode, kept in 0..2 by check; old-format files store it 1-based.
	 */
	int displaymode;
	/**
	 * Every array below has one slot per curve, indexed 0..31, and the loops in this class all
	 * assume that length.
	 */
	boolean[] drawCurve = new boolean[32]; 
	String[] label = new String[32];     
	String[] legend = new String[32];     
	int[] symbolType = new int[32];        
	double[] symbolThickness = new double[32];  
	double[] symbolSize = new double[32];
	/**
	 * Index into colorlist kept alongside the Color object; check limits it to 0..12, and the
	 * old-format reader uses 12 to mark a custom RGB color.
	 */
	int[] nsymbolColor = new int[32];
	Color[] symbolColor = new Color[32];
	int[] lineType = new int[32];
	double[] lineThickness = new double[32];
	int[] nlineColor = new int[32];
	Color[] lineColor = new Color[32];
	/**
	 * Per-curve method code, which check clamps to 0..4.
	 */
	int[] method = new int[32];
	/**
	 * Order bounds, which initialize sets to 0 and 15.
	 */
	int[] minOrder = new int[32];       
	int[] maxOrder = new int[32];        
	boolean[] includeEnds = new boolean[32];
	boolean[] sort = new boolean[32];
	boolean[] noMean = new boolean[32];  

	/**
	 * Starts every curve from the defaults in initialize.
	 */
	curvesDialog() {
    	initialize();
	}

	/**
	 * Resets all 32 curves to defaults, and every default already lies inside the ranges that
	 * check enforces.
	 */
	void initialize() {    	
		displaymode = 0;
		for (int i=0; i<32; i++) {
			drawCurve[i] = true;
			label[i] = "";
			legend[i] = ""; 
			symbolType[i] = 0;
			symbolThickness[i] = 0.5;
			symbolSize[i] = 1.0;
			nsymbolColor[i] = 0;
			// Both colors start at colorlist[0], matching their index fields of 0.
			symbolColor[i] = colorlist[0]; 
			// Gives each curve a different line type until the cap: curve 0 gets 1, curve 10 gets
			// 11, and curves 11 through 31 all get 12.
			lineType[i] = Math.min(i+1, 12);
			lineThickness[i] = 0.5;
			nlineColor[i] = 0;
			lineColor[i] = colorlist[0];
			method[i] = 0;
	 		minOrder[i] = 0;
			maxOrder[i] = 15; 
			includeEnds[i] = true;
			sort[i] = false;
			noMean[i] = false;
		}
	}

	/**
	 * Clamps values into their valid ranges, for use after editing or reading a file; non-positive
	 * sizes and thicknesses go back to their defaults rather than to a bound.
	 */
	void check() {
		if (displaymode<0) displaymode = 0;	
		if (displaymode>2) displaymode = 2;	

		for (int i=0; i<32; i++) {
			if (symbolThickness[i]<=0.0) symbolThickness[i] = 0.5;
			if (symbolSize[i]<=0.0) symbolSize[i] = 1.0;
			if (lineThickness[i]<=0.0) lineThickness[i] = 0.5;
			if (symbolType[i]<0) symbolType[i] = 0;
			// Types and color indices are limited to 0..12, so 13 becomes 12 and -3 becomes 0.
			if (symbolType[i]>=13) symbolType[i] = 12;
			if (lineType[i]<0) lineType[i] = 0;
			if (lineType[i]>=13) lineType[i] = 12;
			if (nsymbolColor[i]<0) nsymbolColor[i] = 0;
			if (nsymbolColor[i]>=13) nsymbolColor[i] = 12;
			if (nlineColor[i]<0) nlineColor[i] = 0;
			if (nlineColor[i]>=13) nlineColor[i] = 12;
			if (method[i]<0) method[i] = 0;
			if (method[i]>=5) method[i] = 4;
		}		
	}

	/**
	 * Copies every setting from c2 into c1, so c1 is the destination. Values go element by element
	 * into c1's existing arrays, so the two objects keep separate arrays and a later edit to one
	 * does not change the other.
	 */
	static void move(curvesDialog c1, curvesDialog c2) {
		c1.displaymode = c2.displaymode;

		for (int i=0; i<32; i++) {
			c1.drawCurve[i] = c2.drawCurve[i];
			c1.label[i] = c2.label[i];
			c1.legend[i] = c2.legend[i];
			c1.symbolType[i] = c2.symbolType[i];
			c1.symbolThickness[i] = c2.symbolThickness[i];
			c1.symbolSize[i] = c2.symbolSize[i];
			c1.nsymbolColor[i] = c2.nsymbolColor[i];
			c1.symbolColor[i] =c2.symbolColor[i];
			c1.lineType[i] = c2.lineType[i];
			c1.lineThickness[i] = c2.lineThickness[i];
			c1.nlineColor[i] = c2.nlineColor[i];
			c1.lineColor[i] = c2.lineColor[i]; 
			c1.method[i] = c2.method[i];
	 		c1.minOrder[i] = c2.minOrder[i]; 
			c1.maxOrder[i] = c2.maxOrder[i];
			c1.includeEnds[i] = c2.includeEnds[i];
			c1.sort[i] = c2.sort[i];
			c1.noMean[i] = c2.noMean[i];
		}
	}

	/**
	 * Exchanges every setting between c1 and c2 in place, element by element, using one temporary
	 * per value type; each object keeps its own array objects.
	 */
	static void swap(curvesDialog c1, curvesDialog c2) {
		int buff;
		double dbuff;
		boolean bbuff;
		String sbuff;
		Color cbuff;

		buff = c1.displaymode;
		c1.displaymode = c2.displaymode;
		c2.displaymode = buff;

		for (int i=0; i<32; i++) {
			bbuff = c1.drawCurve[i];
			c1.drawCurve[i] = c2.drawCurve[i];
			c2.drawCurve[i] = bbuff;

			sbuff = c1.label[i];
			c1.label[i] = c2.label[i];
			c2.label[i] = sbuff;
			sbuff = c1.legend[i];
			c1.legend[i] = c2.legend[i];
			c2.legend[i] = sbuff;

			buff = c1.symbolType[i];
			c1.symbolType[i] = c2.symbolType[i];
			c2.symbolType[i] = buff;

			dbuff = c1.symbolThickness[i];
			c1.symbolThickness[i] = c2.symbolThickness[i];
			c2.symbolThickness[i] = dbuff;

			dbuff = c1.symbolSize[i];
			c1.symbolSize[i] = c2.symbolSize[i];
			c2.symbolSize[i] = dbuff;

			buff = c1.nsymbolColor[i];
			c1.nsymbolColor[i] = c2.nsymbolColor[i];
			c2.nsymbolColor[i] = buff;
			cbuff = c1.symbolColor[i];
			c1.symbolColor[i] =c2.symbolColor[i];
			c2.symbolColor[i] = cbuff;

			buff = c1.lineType[i];
			c1.lineType[i] = c2.lineType[i];
			c2.lineType[i] = buff;

			dbuff = c1.lineThickness[i];
			c1.lineThickness[i] = c2.lineThickness[i];
			c2.lineThickness[i] = dbuff;

			buff = c1.nlineColor[i];
			c1.nlineColor[i] = c2.nlineColor[i];
			c2.nlineColor[i] = buff;
			cbuff = c1.lineColor[i];
			c1.lineColor[i] = c2.lineColor[i]; 
			c2.lineColor[i] = cbuff;

			buff = c1.method[i];
			c1.method[i] = c2.method[i];
			c2.method[i] = buff;

			buff = c1.minOrder[i]; 
			c1.minOrder[i] = c2.minOrder[i]; 
			c2.minOrder[i] = buff; 

			buff = c1.maxOrder[i];
			c1.maxOrder[i] = c2.maxOrder[i];
			c2.maxOrder[i] = buff;

			bbuff = c1.includeEnds[i];
			c1.includeEnds[i] = c2.includeEnds[i];
			c2.includeEnds[i] = bbuff; 

			bbuff = c1.sort[i];
			c1.sort[i] = c2.sort[i];
			c2.sort[i] = bbuff;

			bbuff = c1.noMean[i];
			c1.noMean[i] = c2.noMean[i];
			c2.noMean[i] = bbuff;
		}
	}

	/**
	 * Applies one saved setting to curve i, choosing the field by a substring match on name. The
	 * match is case-sensitive against lower-case keys, so a key written as curves.drawCurve[3]
	 * matches only after it is lower-cased. i must be 0..31. No range checking happens here; check
	 * does that.
	 */
	void setValue(JFrame frame, String name, int i,  String value) {		 
		int j=0;
		double w=0.0;
		String errMessage = "Error parsing text to number";

		// Branch order matters because these are substring tests: nsymbolcolor and nlinecolor are
		// tested before symbolcolor and linecolor, which they contain, so an index key never
		// reaches a Color branch.
		if (name.indexOf("displaymode")>=0) {
			try { j = Integer.parseInt(value); displaymode = j;  
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}		
		} else if (name.indexOf("drawcurve")>=0) {
			// A value containing "false" in any case clears the flag; anything else, including an
			// empty or misspelled value, sets it.
			drawCurve[i] = true;
			if (value.toLowerCase().indexOf("false")>=0) drawCurve[i] = false;			
		} else if (name.indexOf("label")>=0) {
			label[i] = value; 					
		} else if (name.indexOf("legend")>=0) {
			legend[i] = value;			
		} else if (name.indexOf("symboltype")>=0) {
			try { j = Integer.parseInt(value); symbolType[i] =  j; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}	
		} else if (name.indexOf("symbolthickness")>=0) {
			try { w = Double.parseDouble(value); symbolThickness[i] =  w; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("symbolsize")>=0) {
			try { w = Double.parseDouble(value); symbolSize[i] =  w; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("nsymbolcolor")>=0) {
			try { j = Integer.parseInt(value); nsymbolColor[i] =  j; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}		
		} else if (name.indexOf("symbolcolor")>=0) {
			// Colors are stored in Color.toString form and parsed back by setValueColor.
			symbolColor[i] =  setValueColor(frame, value);
		} else if (name.indexOf("linetype")>=0) {
			try { j = Integer.parseInt(value); lineType[i] =  j; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("linethickness")>=0) {
			try { w = Double.parseDouble(value); lineThickness[i] =  w; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("nlinecolor")>=0) {
			try { j = Integer.parseInt(value); nlineColor[i] =  j; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("linecolor")>=0) {
			lineColor[i] =  setValueColor(frame, value);
		} else if (name.indexOf("method")>=0) {
			try { j = Integer.parseInt(value); method[i] =  j; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE); 
			}
		} else if (name.indexOf("minorder")>=0) {
			try { j = Integer.parseInt(value); minOrder[i] =  j; 
			} catch (NumberFormatException e) { 
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE); 
			}
		} else if (name.indexOf("maxorder")>=0) {
			try { j = Integer.parseInt(value); maxOrder[i] =  j; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("includeends")>=0) {
			includeEnds[i] = true;
			if (value.toLowerCase().indexOf("false")>=0) includeEnds[i] = false;
		} else if (name.indexOf("sort")>=0) {
			sort[i] = true;
			if (value.toLowerCase().indexOf("false")>=0) sort[i] = false;
		} else if (name.indexOf("nomean")>=0) {
			noMean[i] = true;
			if (value.toLowerCase().indexOf("false")>=0) noMean[i] = false;						
		}
	}

	/**
	 * Reads the older layout, where curve numbers and several codes are 1-based. i is turned into
	 * a 0-based slot, and displaymode, symbolType, lineType and method each have 1 subtracted, so
	 * a stored line type of 3 becomes 2. Flags are stored as digits, and colors as a palette code
	 * plus separate red, green and blue entries. i must be 1..32.
	 */
	void setValueOldFormat(JFrame frame, String name, int i,  String value) {
		int j, i1, r, g, b;
		double w;
		String errMessage = "Error parsing text to number";		
		i1 = i-1;	

		if (name.indexOf("displaymode")>=0) {
			try { j = Integer.parseInt(value);  displaymode = j-1;  
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}		
		} else if (name.indexOf("drawcurve")>=0) {
			drawCurve[i1] = true;
			// A value containing a 0 character clears the flag, so "0" gives false and "1" gives
			// true.
			if (value.toLowerCase().indexOf("0")>=0) {
				drawCurve[i1] = false;
			}
		} else if (name.indexOf("label")>=0) {
			label[i1] = value; 					
		} else if (name.indexOf("legend")>=0) {
			legend[i1] = value;			
		} else if (name.indexOf("symboltype")>=0) {
			try { j = Integer.parseInt(value); symbolType[i1] = j-1; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}	
		} else if (name.indexOf("symbolthickness")>=0) {
			try { w = Double.parseDouble(value); symbolThickness[i1] = w; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}			
		} else if (name.indexOf("symbolsize")>=0) {
			try { w = Double.parseDouble(value); symbolSize[i1] = w; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}	
		} else if (name.indexOf("symbolcolor")>=0 && name.indexOf("red")<0 && name.indexOf("green")<0 && name.indexOf("blue")<0) {
			try { j = Integer.parseInt(value); 
				// Codes below 8 pick the palette entry one lower: 0 and 1 both give entry 0, and 7
				// gives entry 6. Codes of 8 and above mark a custom color, stored as index 12 and
				// starting from black so the component entries can fill it in.
				if (j<8) {
					j = Math.max(0,j-1);
					nsymbolColor[i1] = j;
					symbolColor[i1] = colorlist[j];
				} else {
					nsymbolColor[i1] = 12;
					symbolColor[i1] = Color.black;
				}
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}	
		} else if (name.indexOf("symbolcolorred")>=0) {
			// Components apply only to custom colors, so in the file this entry must follow the
			// color code; otherwise the index is not 12 and the value is ignored.
			if (nsymbolColor[i1]==12) {
				// Components are 16-bit values that may be written as signed. Adding 65536 to a
				// negative value and dividing by 256 keeps the high byte, so -1 becomes 65535 and
				// then 255, and 32768 becomes 128.
				try { j = Integer.parseInt(value); if (j<0) j = j+65536; 
				// The other two channels come from the current color, so the three component
				// entries can arrive in any order.
				r = j/256; g = symbolColor[i1].getGreen(); b = symbolColor[i1].getBlue();
				symbolColor[i1] = new Color(r, g, b);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE); 
				}
			} 
		} else if (name.indexOf("symbolcolorgreen")>=0) {
			if (nsymbolColor[i1]==12) {
				try { j = Integer.parseInt(value); if (j<0) j = j+65536; 
				g = j/256; r = symbolColor[i1].getRed(); b = symbolColor[i1].getBlue();
				symbolColor[i1] = new Color(r, g, b);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE); 
				}
			} 
		} else if (name.indexOf("symbolcolorblue")>=0) {
			if (nsymbolColor[i1]==12) {
				try { j = Integer.parseInt(value); if (j<0) j = j+65536; 
				b = j/256; r = symbolColor[i1].getRed(); g = symbolColor[i1].getGreen();
				symbolColor[i1] = new Color(r, g, b);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
				}
			} 
		} else if (name.indexOf("linetype")>=0) {
			try { j = Integer.parseInt(value); lineType[i1] = j-1; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}	
		} else if (name.indexOf("linethickness")>=0) {
			try { w = Double.parseDouble(value); lineThickness[i1] = w; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("linecolor")>=0 && name.indexOf("red")<0 && name.indexOf("green")<0 && name.indexOf("blue")<0) {
			try { j = Integer.parseInt(value); 
				if (j<8) {
					j = Math.max(0,j-1);
					nlineColor[i1] = j;
					lineColor[i1] = colorlist[j];
				} else {
					nlineColor[i1] = 12;
					lineColor[i1] = Color.black;
				}
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("linecolorred")>=0) {
			// Like the symbol components, these apply only when the line color is custom.
			if (nlineColor[i1]==12) {
				try { j = Integer.parseInt(value); if (j<0) j = j+65536; 
				r = j/256; g = lineColor[i1].getGreen(); b = lineColor[i1].getBlue();
				lineColor[i1] = new Color(r, g, b);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
				}
			} 
		} else if (name.indexOf("linecolorgreen")>=0) {
			if (nlineColor[i1]==12) {
				try { j = Integer.parseInt(value); if (j<0) j = j+65536; 
				g = j/256; r = lineColor[i1].getRed(); b = lineColor[i1].getBlue();
				lineColor[i1] = new Color(r, g, b);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
				}
			} 
		} else if (name.indexOf("linecolorblue")>=0) {
			if (nlineColor[i1]==12) {
				try { j = Integer.parseInt(value); if (j<0) j = j+65536; 
				b = j/256; r = lineColor[i1].getRed(); g = lineColor[i1].getGreen();
				lineColor[i1] = new Color(r, g, b);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
				}
			} 
		} else if (name.indexOf("method")>=0) {
			try { j = Integer.parseInt(value); method[i1] = j-1;
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("minorder")>=0) {
			try { j = Integer.parseInt(value); minOrder[i1] = j; 
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("maxorder")>=0) {
			try { j = Integer.parseInt(value); maxOrder[i1] = j;
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (name.indexOf("includeends")>=0) {
			includeEnds[i1] = true;
			if (value.toLowerCase().indexOf("0")>=0) includeEnds[i1] = false;
		} else if (name.indexOf("sort")>=0) {
			sort[i1] = true;
			if (value.toLowerCase().indexOf("0")>=0) sort[i1] = false;
		} else if (name.indexOf("nomean")>=0) {
			noMean[i1] = true;
			if (value.toLowerCase().indexOf("0")>=0) noMean[i1] = false;						
		}	
	}

	/**
	 * Parses the text Color.toString produces, such as java.awt.Color[r=255,g=128,b=0]. Each
	 * channel is the text between its "x=" marker and the next ",g", ",b" or "]", so r here is
	 * 255.
	 */
	Color setValueColor(JFrame frame, String value) {
		int r=0, g=0, b=0, j1, j2, j3, j4;
		String errMessage = "Error parsing color";
		j1 = value.indexOf("r="); j2 = value.indexOf(",g"); 
		j3 = value.indexOf("g="); j4 = value.indexOf(",b");
		int j5 = value.indexOf("b="); int j6 = value.indexOf("]");
		// Channels are parsed in the order r, g, b. If one fails, a dialog is shown, and that
		// channel and any later one stay 0, so a bad green gives new Color(r, 0, 0).
		try {
			r = Integer.parseInt(value.substring(j1+2, j2));    	    			
			g = Integer.parseInt(value.substring(j3+2, j4));    			
			b = Integer.parseInt(value.substring(j5+2, j6));    								    				
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, errMessage, "Import curvesDialog", JOptionPane.PLAIN_MESSAGE);
			}
		return new Color(r,g,b);    	
	}

	/**
	 * Writes the display mode, then all 18 settings of each curve as lines of the form
	 * curves.field[i] = value with a 0-based i. Booleans print as true or false and colors through
	 * Color.toString, the forms that setValue and setValueColor read back.
	 */
	void writeparam(PrintWriter pw) {  
		pw.println("curves.displaymode = "+displaymode); 
		for(int i=0; i<32; i++) { 
			pw.println("curves.drawCurve["+i+"] = "+drawCurve[i]); 
			pw.println("curves.label["+i+"] = "+label[i]); 
			pw.println("curves.legend["+i+"] = "+legend[i]); 
			pw.println("curves.symbolType["+i+"] = "+symbolType[i]); 
			pw.println("curves.symbolThickness["+i+"] = "+symbolThickness[i]);
			pw.println("curves.symbolSize["+i+"] = "+symbolSize[i]);
			pw.println("curves.nsymbolColor["+i+"] = "+nsymbolColor[i]); 
			pw.println("curves.symbolColor["+i+"] = "+symbolColor[i].toString()); 
			pw.println("curves.lineType["+i+"] = "+lineType[i]); 
			pw.println("curves.lineThickness["+i+"] = "+lineThickness[i]); 
			pw.println("curves.nlineColor["+i+"] = "+nlineColor[i]); 
			pw.println("curves.lineColor["+i+"] = "+lineColor[i].toString()); 
			pw.println("curves.method["+i+"] = "+method[i]); 
			pw.println("curves.minOrder["+i+"] = "+minOrder[i]); 
			pw.println("curves.maxOrder["+i+"] = "+maxOrder[i]); 
			pw.println("curves.includeEnds["+i+"] = "+includeEnds[i]); 
			pw.println("curves.sort["+i+"] = "+sort[i]); 
			pw.println("curves.noMean["+i+"] = "+noMean[i]); 
		}
	}
}
