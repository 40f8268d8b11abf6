/*
 * Holds the plot frame settings: line style indices and thicknesses for the border, major grid,
 * minor grid and axes, plus an axis ratio kind, two axis lengths and a ratio. initialize supplies
 * defaults and check pulls out-of-range values back into range; setValue does no range checking,
 * so values read in stay as given until check runs. Values arrive as key/value text through
 * setValue, or through setValueOldFormat for the older 1-based format. writeparam prints them back
 * as grid.name = value lines that setValue can read, and the static move and swap copy or exchange
 * every field between two instances.
 */
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

class gridDialog implements PlotConstants{
	/**
	 * Line style indices, which check keeps in the range 0 to 12; they are held 0-based, so an
	 * old-format value of 1 becomes index 0.
	 */
	int lineBorder;   int lineMajorgrid;
	int lineMinorgrid;int lineAxes;
	/**
	 * Line thicknesses; check replaces any zero or negative value with 1.0, which for the two grid
	 * thicknesses is not their 0.5 default.
	 */
	double thicknessBorder;   double thicknessMajorgrid;
	double thicknessMinorgrid;double thicknessAxes;
	/**
	 * Kept by check in the range 0 to 2; initialize starts it at 0.
	 */
	int axisRatiokind;
	/**
	 * Defaults are 15.0 by 7.5 with ratio 0.5, and check restores exactly these defaults for any
	 * value that is zero or negative.
	 */
	double axisXlength;double axisYlength;double axisRatio;
	gridDialog(){initialize();}
	/**
	 * Resets every field to its default; the constructor calls it, so a new instance already holds
	 * these values.
	 */
	void initialize(){
		lineBorder=0;lineMajorgrid=0;lineMinorgrid=0;lineAxes=1;
		thicknessBorder=1.0;thicknessMajorgrid=0.5;
		thicknessMinorgrid=0.5;thicknessAxes=1.0;
		axisRatiokind=0;
		axisXlength=15.0;axisYlength=7.5;axisRatio=0.5;
	}
	/**
	 * Clamps rather than rejects. An integer below range snaps to 0 and one above snaps to the
	 * top, so lineAxes 15 becomes 12, -1 becomes 0, and axisRatiokind 5 becomes 2. A non-positive
	 * decimal is replaced with a fixed value. NaN passes every <=0.0 test unchanged, since any
	 * comparison with NaN is false.
	 */
	void check(){
		if(lineBorder<0)lineBorder=0;
		if(lineBorder>=13)lineBorder=12;
		if(lineMajorgrid<0)lineMajorgrid=0;
		if(lineMajorgrid>=13)lineMajorgrid=12;
		if(lineMinorgrid<0)lineMinorgrid=0;
		if(lineMinorgrid>=13)lineMinorgrid=12;
		if(lineAxes<0)lineAxes=0;
		if(lineAxes>=13)lineAxes=12;
		if(thicknessBorder<=0.0)thicknessBorder=1.0;
		if(thicknessMajorgrid<=0.0)thicknessMajorgrid=1.0;
		if(thicknessMinorgrid<=0.0)thicknessMinorgrid=1.0;
		if(thicknessAxes<=0.0)thicknessAxes=1.0;
		if(axisRatiokind<0)axisRatiokind=0;
		if(axisRatiokind>=3)axisRatiokind=2;
		if(axisXlength<=0.0)axisXlength=15.0;
		if(axisYlength<=0.0)axisYlength=7.5;
		if(axisRatio<=0.0)axisRatio=0.5;
	}
	/**
	 * Copies every field from grid2 into grid1; the second argument is the source and is left
	 * unchanged.
	 */
	static void move(gridDialog grid1, gridDialog grid2){
		grid1.lineBorder=grid2.lineBorder;
		grid1.lineMajorgrid=grid2.lineMajorgrid;
		grid1.lineMinorgrid=grid2.lineMinorgrid;
		grid1.lineAxes=grid2.lineAxes;
		grid1.thicknessBorder=grid2.thicknessBorder;
		grid1.thicknessMajorgrid=grid2.thicknessMajorgrid;
		grid1.thicknessMinorgrid=grid2.thicknessMinorgrid;
		grid1.thicknessAxes=grid2.thicknessAxes;
		grid1.axisRatiokind=grid2.axisRatiokind;
		grid1.axisXlength=grid2.axisXlength;
		grid1.axisYlength=grid2.axisYlength;
		grid1.axisRatio=grid2.axisRatio;
	}
	/**
	 * Exchanges each field through a temporary, an int one for the index fields and a double one
	 * for the rest, so afterwards each object holds what the other held.
	 */
	static void swap(gridDialog grid1, gridDialog grid2){
		int dummyInt=grid1.lineBorder;
		grid1.lineBorder=grid2.lineBorder;
		grid2.lineBorder=dummyInt;
		dummyInt=grid1.lineMajorgrid;
		grid1.lineMajorgrid=grid2.lineMajorgrid;
		grid2.lineMajorgrid=dummyInt;
		dummyInt=grid1.lineMinorgrid;
		grid1.lineMinorgrid=grid2.lineMinorgrid;
		grid2.lineMinorgrid=dummyInt;
		dummyInt=grid1.lineAxes;
		grid1.lineAxes=grid2.lineAxes;
		grid2.lineAxes=dummyInt;
		double dummyDecimal=grid1.thicknessBorder;
		grid1.thicknessBorder=grid2.thicknessBorder;
		grid2.thicknessBorder=dummyDecimal;
		dummyDecimal=grid1.thicknessMajorgrid;
		grid1.thicknessMajorgrid=grid2.thicknessMajorgrid;
		grid2.thicknessMajorgrid=dummyDecimal;
		dummyDecimal=grid1.thicknessMinorgrid;
		grid1.thicknessMinorgrid=grid2.thicknessMinorgrid;
		grid2.thicknessMinorgrid=dummyDecimal;
		dummyDecimal=grid1.thicknessAxes;
		grid1.thicknessAxes=grid2.thicknessAxes;
		grid2.thicknessAxes=dummyDecimal;
		dummyInt=grid1.axisRatiokind;
		grid1.axisRatiokind=grid2.axisRatiokind;
		grid2.axisRatiokind=dummyInt;
		dummyDecimal=grid1.axisXlength;
		grid1.axisXlength=grid2.axisXlength;
		grid2.axisXlength=dummyDecimal;
		dummyDecimal=grid1.axisYlength;
		grid1.axisYlength=grid2.axisYlength;
		grid2.axisYlength=dummyDecimal;
		dummyDecimal=grid1.axisRatio;
		grid1.axisRatio=grid2.axisRatio;
		grid2.axisRatio=dummyDecimal;
	}
	/**
	 * Routes one value to the field whose lowercase key appears anywhere in name1, using a
	 * case-sensitive substring test. Only the first matching branch runs, and an unknown key
	 * changes nothing. Integer fields use Integer.parseInt and decimal fields Double.parseDouble;
	 * if parsing fails, the field keeps its old value and a message dialog opens on owner.
	 */
	void setValue(JFrame owner, String name1, int number, String value){
		String message="Error parsing text to number";
		if(name1.indexOf("lineborder")>=0){
			try{
				lineBorder=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("linemajorgrid")>=0){
			try{
				lineMajorgrid=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("lineminorgrid")>=0){
			try{
				lineMinorgrid=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("lineaxes")>=0){
			try{
				lineAxes=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessborder")>=0){
			try{
				thicknessBorder=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessmajorgrid")>=0){
			try{
				thicknessMajorgrid=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessminorgrid")>=0){
			try{
				thicknessMinorgrid=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessaxes")>=0){
			try{
				thicknessAxes=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisratiokind")>=0){
			try{
				axisRatiokind=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisxlength")>=0){
			try{
				axisXlength=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisylength")>=0){
			try{
				axisYlength=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisratio")>=0){
			// Reached only when no earlier key matched; because axisratiokind also contains
			// axisratio, that test has to come first or ratio kind values would land here as
			// doubles.
			try{
				axisRatio=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
	}
	/**
	 * Same routing as setValue, but the old format numbers the index fields from 1, so each
	 * integer field is stored one lower. A lineborder value of 3 becomes index 2, and 0 becomes
	 * -1, which check would clamp back to 0. Decimal fields are read unchanged.
	 */
	void setValueOldFormat(JFrame owner, String name1, int number, String value){
		String message="Error parsing text to number";
		if(name1.indexOf("lineborder")>=0){
			try{
				lineBorder=Integer.parseInt(value)-1;
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("linemajorgrid")>=0){
			try{
				lineMajorgrid=Integer.parseInt(value)-1;
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("lineminorgrid")>=0){
			try{
				lineMinorgrid=Integer.parseInt(value)-1;
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("lineaxes")>=0){
			try{
				lineAxes=Integer.parseInt(value)-1;
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessborder")>=0){
			try{
				thicknessBorder=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessmajorgrid")>=0){
			try{
				thicknessMajorgrid=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessminorgrid")>=0){
			try{
				thicknessMinorgrid=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("thicknessaxes")>=0){
			try{
				thicknessAxes=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisratiokind")>=0){
			try{
				axisRatiokind=Integer.parseInt(value)-1;
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisxlength")>=0){
			try{
				axisXlength=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisylength")>=0){
			try{
				axisYlength=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("axisratio")>=0){
			// The axisratiokind test above must stay ahead of this one, as in setValue.
			try{
				axisRatio=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import gridDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
	}
	/**
	 * Prints one line per field in declaration order using Java's default number text, so doubles
	 * appear as 15.0 or 0.5. Indices are written 0-based, the form setValue reads back.
	 */
	void writeparam(PrintWriter writer){
		String name1="grid.";
		writer.println(name1+"lineBorder = "+lineBorder);
		writer.println(name1+"lineMajorgrid = "+lineMajorgrid);
		writer.println(name1+"lineMinorgrid = "+lineMinorgrid);
		writer.println(name1+"lineAxes = "+lineAxes);
		writer.println(name1+"thicknessBorder = "+thicknessBorder);
		writer.println(name1+"thicknessMajorgrid = "+thicknessMajorgrid);
		writer.println(name1+"thicknessMinorgrid = "+thicknessMinorgrid);
		writer.println(name1+"thicknessAxes = "+thicknessAxes);
		writer.println(name1+"axisRatiokind = "+axisRatiokind);
		writer.println(name1+"axisXlength = "+axisXlength);
		writer.println(name1+"axisYlength = "+axisYlength);
		writer.println(name1+"axisRatio = "+axisRatio);
	}
}
