/*
 * Holds the plot style settings. These are four font slots (title, axis label, axis number,
 * legend), minimum border values and an interpolation point count. The constructor fills in
 * defaults through initialize. Import applies one token at a time through setValue or
 * setValueOldFormat. Neither of those rebuilds the Font objects, so setValueStyleFonts must run
 * afterwards, and check replaces out-of-range values. writeparam prints the settings as style.name
 * = value lines, and the static move and swap copy or exchange every setting between two
 * instances.
 */
import java.awt.Font;
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The four-slot arrays are parallel: index k in every array refers to the same text element.
 */
class styleDialog implements PlotConstants {

	// (0: Title, 1: axis label, 2: axis number, 3: legend)

	int nfont[] = new int[4];
	String namefont[] = new String[4];
	/**
	 * Stored, copied and written like the other arrays, but unlike stylefont it is not passed to
	 * the Font constructor in this class.
	 */
	int nstylefont[] = new int[4];
	int stylefont[] = new int[4];
	int sizefont[] = new int[4];
	/**
	 * Built from namefont, stylefont and sizefont, but refreshed only by initialize, by check for
	 * a bad size and by setValueStyleFonts, not when those arrays change.
	 */
	Font[] font = new Font[4];
	/**
	 * check resets a negative border to its default but accepts zero.
	 */
	double borderXmin, borderYmin, borderDXmin, borderDYmin;
	/**
	 * check resets any value of 2 or less to 401.
	 */
	int intrpNumberPoints;

	styleDialog() {
		initialize();
	}

	/**
	 * Resets every slot to Serif, style 0, size 10 and builds a matching Font, so each font entry
	 * is set once construction finishes.
	 */
	void initialize() {
		for (int k = 0; k < 4; k++) {
			nfont[k] = 0;
			namefont[k] = "Serif";
			nstylefont[k] = 0;
			stylefont[k] = 0;
			sizefont[k] = 10;
			font[k] = new Font(namefont[k], stylefont[k], sizefont[k]);
		}
		borderXmin = 1.0;
		borderDXmin = 10.0;
		borderYmin = 1.0;
		borderDYmin = 10.0;
		intrpNumberPoints = 401;
	}

	/**
	 * Repairs values that import may leave invalid. For example, sizefont[2] = -3 becomes 10, and
	 * slot 2 gets a new 10-point Font with its current name and style; a slot with a valid size
	 * keeps its existing Font.
	 */
	void check() {
		for (int k = 0; k < 4; k++) {
			if (sizefont[k] <= 0) {
				sizefont[k] = 10;
				font[k] = new Font(namefont[k], stylefont[k], sizefont[k]);
			}
		}
		if (borderXmin < 0.0) {
			borderXmin = 1.0;
		}
		if (borderDXmin < 0.0) {
			borderDXmin = 10.0;
		}
		if (borderYmin < 0.0) {
			borderYmin = 1.0;
		}
		if (borderDYmin < 0.0) {
			borderDYmin = 10.0;
		}
		// Two points or fewer are treated as invalid, so 3 is the smallest count kept.
		if (intrpNumberPoints <= 2)
		  { 
		    intrpNumberPoints = 401;
		  }
	}

	// Move all elements of c to th
	static void move(styleDialog th, styleDialog c) {
		// Array contents are copied element by element, so th keeps its own arrays while the Font
		// references end up shared between both instances.
		for (int k = 0; k < 4; k++) {
			th.nfont[k] = c.nfont[k];
			th.namefont[k] = c.namefont[k];
			th.nstylefont[k] = c.nstylefont[k];
			th.stylefont[k] = c.stylefont[k];
			th.sizefont[k] = c.sizefont[k];
			th.font[k] = c.font[k];
		}
		th.borderXmin = c.borderXmin;
		th.borderYmin = c.borderYmin;
		th.borderDXmin = c.borderDXmin;
		th.borderDYmin = c.borderDYmin;
		th.intrpNumberPoints = c.intrpNumberPoints;
	}

	// Swap all elements of c and th
	static void swap(styleDialog th, styleDialog c) {
		// Exchanges elements rather than array references, so each instance keeps the arrays it
		// owns.
		for (int k = 0; k < 4; k++) {
			int temp = th.nfont[k];
			th.nfont[k] = c.nfont[k];
			c.nfont[k] = temp;
			String temps = th.namefont[k];
			th.namefont[k] = c.namefont[k];
			c.namefont[k] = temps;
			temp = th.nstylefont[k];
			th.nstylefont[k] = c.nstylefont[k];
			c.nstylefont[k] = temp;
			temp = th.stylefont[k];
			th.stylefont[k] = c.stylefont[k];
			c.stylefont[k] = temp;
			temp = th.sizefont[k];
			th.sizefont[k] = c.sizefont[k];
			c.sizefont[k] = temp;
			Font tempf = th.font[k];
			th.font[k] = c.font[k];
			c.font[k] = tempf;
		}
		double temp2 = th.borderXmin;
		th.borderXmin = c.borderXmin;
		c.borderXmin = temp2;
		temp2 = th.borderYmin;
		th.borderYmin = c.borderYmin;
		c.borderYmin = temp2;
		temp2 = th.borderDXmin;
		th.borderDXmin = c.borderDXmin;
		c.borderDXmin = temp2;
		temp2 = th.borderDYmin;
		th.borderDYmin = c.borderDYmin;
		c.borderDYmin = temp2;
		int temp = th.intrpNumberPoints;
		th.intrpNumberPoints = c.intrpNumberPoints;
		c.intrpNumberPoints = temp;
	}

	/**
	 * Applies one imported token. The token is matched by substring against lower-case names, so a
	 * token such as style.borderXmin matches only after it is lower-cased. kindex picks the font
	 * slot (0 to 3) for array settings and is ignored for scalar ones. A value that fails to parse
	 * shows a dialog and leaves the field unchanged. Nothing is range-checked or rebuilt here;
	 * that is left to check and setValueStyleFonts.
	 */
	void setValue(JFrame frame, String token, int kindex, String value) {
		String stringToNumberMessage = "Error parsing text to number"; 
		if (token.indexOf("nfont") >= 0) {
			try {
				nfont[kindex] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("namefont") >= 0) {
			namefont[kindex] = value;
		} else if (token.indexOf("nstylefont") >= 0) {
			// This branch must come before the stylefont test, because stylefont is a substring of
			// nstylefont and would otherwise capture these tokens.
			try {
				nstylefont[kindex] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("stylefont") >= 0) {
			try {
				stylefont[kindex] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("sizefont") >= 0) {
			try {
				// Zero or negative sizes are stored as given; check later replaces them with 10.
				sizefont[kindex] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderxmin") >= 0) {
			try {
				borderXmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderymin") >= 0) {
			try {
				borderYmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderdxmin") >= 0) {
			try {
				borderDXmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderdymin") >= 0) {
			try {
				borderDYmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("intrpnumberpoints") >= 0) {
			try {
				// Parsed without limits; check replaces a value of 2 or less.
				intrpNumberPoints = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		}
	}

    /**
     * Reads the older layout, where each font size has its own token and a fixed slot: sizetitle
     * 0, sizeaxislabel 1, sizeaxisnumber 2, sizelegend 3. kindex is not used. Font names, styles
     * and the point count are not read, so they keep their current values.
     */
    void setValueOldFormat(JFrame frame, String token, int kindex, String value) {
		String stringToNumberMessage = "Error parsing text to number"; 
		if (token.indexOf("sizetitle") >= 0) {
			try {
				sizefont[0] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("sizeaxislabel") >= 0) {
			try {
				sizefont[1] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("sizeaxisnumber") >= 0) {
			try {
				sizefont[2] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("sizelegend") >= 0) {
			try {
				sizefont[3] = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderxmin") >= 0) {
			try {
				borderXmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderymin") >= 0) {
			try {
				borderYmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderdxmin") >= 0) {
			try {
				borderDXmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		} else if (token.indexOf("borderdymin") >= 0) {
			try {
				borderDYmin = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, stringToNumberMessage,
						"Import styleDialog", JOptionPane.PLAIN_MESSAGE);
			}
		}
   }

	/**
	 * Rebuilds all four Font objects from the current names, styles and sizes, so font matches
	 * what import just parsed.
	 */
	void setValueStyleFonts() {
		for (int i = 0; i < 4; i++)
			font[i] = new Font(namefont[i], stylefont[i], sizefont[i]);
	}

	/**
	 * Writes one line per setting, with array entries as style.name[k] and names in mixed case.
	 * The defaults, for example, give style.borderXmin = 1.0 and style.intrpNumberPoints = 401.
	 */
	void writeparam(PrintWriter writer) {
		for (int k = 0; k < 4; k++) {
			writer.println("style.nfont[" + k + "] = " + this.nfont[k]);
			writer.println("style.namefont[" + k + "] = " + this.namefont[k]);
			writer
					.println("style.nstylefont[" + k + "] = "
							+ this.nstylefont[k]);
			writer.println("style.stylefont[" + k + "] = " + this.stylefont[k]);
			writer.println("style.sizefont[" + k + "] = " + this.sizefont[k]);
		}
		writer.println("style.borderXmin = " + this.borderXmin);
		writer.println("style.borderYmin = " + this.borderYmin);
		writer.println("style.borderDXmin = " + this.borderDXmin);
		writer.println("style.borderDYmin = " + this.borderDYmin);
		writer.println("style.intrpNumberPoints = " + this.intrpNumberPoints);
	}
}
