/*
 * Holds the plot's four title lines, an ident string, and flags that switch drawing of each of
 * these and of the time and date on or off. Defaults come from initialize. Import sets one field
 * per token through setValue or the older-format setValueOldFormat. writeparam prints every field
 * as a title.name = value line, and the static move and swap copy or exchange all fields between
 * two instances.
 */
import java.io.PrintWriter;

import javax.swing.JFrame;

class titleDialog implements PlotConstants {
	/**
	 * Texts start empty and are stored exactly as import gives them.
	 */
	String title1, title2, title3, title4, ident;
	/**
	 * Every flag starts true, and import turns one off only when its value matches the off rule of
	 * the reader used.
	 */
	boolean drawTitle1, drawTitle2, drawTitle3, drawTitle4, drawIdent,
			drawTimeDate;

	titleDialog() {
		initialize();
	}

	void initialize() {
		title1 = "";
		title2 = "";
		title3 = "";
		title4 = "";
		ident = "";
		drawTitle1 = true;
		drawTitle2 = true;
		drawTitle3 = true;
		drawTitle4 = true;
		drawIdent = true;
		drawTimeDate = true;
	}

	/**
	 * Titles and flags have no invalid values to repair, so nothing is changed here.
	 */
	void check() {
	}

	// Move all elements of c to th
	static void move(titleDialog th, titleDialog c) {

		// Strings are copied by reference; flags by value.
		th.title1 = c.title1;
		th.title2 = c.title2;
		th.title3 = c.title3;
		th.title4 = c.title4;
		th.ident = c.ident;

		th.drawTitle1 = c.drawTitle1;
		th.drawTitle2 = c.drawTitle2;
		th.drawTitle3 = c.drawTitle3;
		th.drawTitle4 = c.drawTitle4;
		th.drawIdent = c.drawIdent;
		th.drawTimeDate = c.drawTimeDate;
	}

	// Swap all elements of c and th
	static void swap(titleDialog th, titleDialog c) {
		String temp = th.title1;
		th.title1 = c.title1;
		c.title1 = temp;

		temp = (th.title2);
		th.title2 = c.title2;
		c.title2 = temp;
		temp = (th.title3);
		th.title3 = c.title3;
		c.title3 = temp;
		temp = (th.title4);
		th.title4 = c.title4;
		c.title4 = temp;
		temp = (th.ident);
		th.ident = c.ident;
		c.ident = temp;
		boolean temp1 = th.drawTitle1;
		th.drawTitle1 = c.drawTitle1;
		c.drawTitle1 = temp1;
		temp1 = th.drawTitle2;
		th.drawTitle2 = c.drawTitle2;
		c.drawTitle2 = temp1;
		temp1 = th.drawTitle3;
		th.drawTitle3 = c.drawTitle3;
		c.drawTitle3 = temp1;
		temp1 = th.drawTitle4;
		th.drawTitle4 = c.drawTitle4;
		c.drawTitle4 = temp1;
		temp1 = th.drawIdent;
		th.drawIdent = c.drawIdent;
		c.drawIdent = temp1;
		temp1 = th.drawTimeDate;
		th.drawTimeDate = c.drawTimeDate;
		c.drawTimeDate = temp1;
	}

	/**
	 * Sets one field from an imported token, matched by substring against lower-case names; frame
	 * and kindex are not used. A flag is true unless its value contains false in any case, so
	 * true, yes or an empty value all turn it on, and FALSE turns it off.
	 */
	void setValue(JFrame frame, String token, int kindex, String value) {
		// Draw flags are tested before titles because drawtitle1 contains title1 and drawident
		// contains ident. In the other order, a flag value would be stored as title text.
		if (token.indexOf("drawtitle1") >= 0) {
			drawTitle1 = true;
			if (value.toLowerCase().indexOf("false") >= 0)
				drawTitle1 = false;
		} else if (token.indexOf("drawtitle2") >= 0) {
			drawTitle2 = true;
			if (value.toLowerCase().indexOf("false") >= 0)
				drawTitle2 = false;
		} else if (token.indexOf("drawtitle3") >= 0) {
			drawTitle3 = true;
			if (value.toLowerCase().indexOf("false") >= 0)
				drawTitle3 = false;
		} else if (token.indexOf("drawtitle4") >= 0) {
			drawTitle4 = true;
			if (value.toLowerCase().indexOf("false") >= 0)
				drawTitle4 = false;
		} else if (token.indexOf("drawident") >= 0) {
			drawIdent = true;
			if (value.toLowerCase().indexOf("false") >= 0)
				drawIdent = false;
		} else if (token.indexOf("title1") >= 0) {
			// Stored as given, with no trimming here.
			title1 = value;
		} else if (token.indexOf("title2") >= 0) {
			title2 = value;
		} else if (token.indexOf("title3") >= 0) {
			title3 = value;
		} else if (token.indexOf("title4") >= 0) {
			title4 = value;
		} else if (token.indexOf("ident") >= 0) {
			ident = value;
		} else if (token.indexOf("drawtimedate") >= 0) {
			drawTimeDate = true;
			if (value.toLowerCase().indexOf("false") >= 0)
				drawTimeDate = false;
		}
		
	}

	/**
	 * Uses the same substring matching and branch order as setValue; only the off rule for flags
	 * differs.
	 */
	void setValueOldFormat(JFrame frame, String token, int kindex, String value) {
		// In the old format a flag value containing "0" turns the flag off
		if (token.indexOf("drawtitle1") >= 0) {
			drawTitle1 = true;
			// Any 0 anywhere counts. For example, 1 keeps drawTitle1 on, while 10 turns it off.
			if (value.toLowerCase().indexOf("0") >= 0)
				drawTitle1 = false;
		} else if (token.indexOf("drawtitle2") >= 0) {
			drawTitle2 = true;
			if (value.toLowerCase().indexOf("0") >= 0)
				drawTitle2 = false;
		} else if (token.indexOf("drawtitle3") >= 0) {
			drawTitle3 = true;
			if (value.toLowerCase().indexOf("0") >= 0)
				drawTitle3 = false;
		} else if (token.indexOf("drawtitle4") >= 0) {
			drawTitle4 = true;
			if (value.toLowerCase().indexOf("0") >= 0)
				drawTitle4 = false;
		} else if (token.indexOf("drawident") >= 0) {
			drawIdent = true;
			if (value.toLowerCase().indexOf("0") >= 0)
				drawIdent = false;
		} else if (token.indexOf("title1") >= 0) {
			title1 = value;
		} else if (token.indexOf("title2") >= 0) {
			title2 = value;
		} else if (token.indexOf("title3") >= 0) {
			title3 = value;
		} else if (token.indexOf("title4") >= 0) {
			title4 = value;
		} else if (token.indexOf("ident") >= 0) {
			ident = value;
		} else if (token.indexOf("drawtimedate") >= 0) {
			drawTimeDate = true;
			if (value.toLowerCase().indexOf("0") >= 0)
				drawTimeDate = false;
		}
  }

	/**
	 * Flags print as true or false, which setValue reads back directly. setValueOldFormat would
	 * treat both as on, since neither contains 0.
	 */
	void writeparam(PrintWriter writer) {
		writer.println("title.title1 = " + this.title1);
		writer.println("title.title2 = " + this.title2);
		writer.println("title.title3 = " + this.title3);
		writer.println("title.title4 = " + this.title4);
		writer.println("title.ident = " + this.ident);
		writer.println("title.drawTitle1 = " + this.drawTitle1);
		writer.println("title.drawTitle2 = " + this.drawTitle2);
		writer.println("title.drawTitle3 = " + this.drawTitle3);
		writer.println("title.drawTitle4 = " + this.drawTitle4);
		writer.println("title.drawIdent = " + this.drawIdent);
		writer.println("title.drawTimeDate = " + this.drawTimeDate);

	}

}
