/*
 * Holds the plot scale factor, 1.0 by default, and reads, writes, copies and exchanges it the same
 * way the other plot sections do.
 */
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

class plotMenu implements PlotConstants{
	double scale;
	plotMenu(){initialize();}
	void initialize(){
		scale=1.0;
	}
	void check(){
	}
	static void move(plotMenu menu1, plotMenu menu2){
		menu1.scale=menu2.scale;
	}
	/**
	 * MainWindow.setScaleItem runs only after both scales have been exchanged.
	 */
	static void swap(plotMenu menu1, plotMenu menu2){
		double dummyDecimal=menu1.scale;
		menu1.scale=menu2.scale;
		menu2.scale=dummyDecimal;
		MainWindow.setScaleItem();
	}
	/**
	 * A bad number leaves scale unchanged and shows a dialog on owner.
	 */
	void setValue(JFrame owner, String name1, int number, String value){
		String message="Error parsing text to number";
		if(name1.indexOf("scale")>=0){
			try{
				scale=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import plotMenu",JOptionPane.PLAIN_MESSAGE);
			}
		}
	}
	/**
	 * Behaves exactly like setValue; the scale key means the same in both formats.
	 */
	void setValueOldFormat(JFrame owner, String name1, int number, String value){
		String message="Error parsing text to number";
		if(name1.indexOf("scale")>=0){
			try{
				scale=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import plotMenu",JOptionPane.PLAIN_MESSAGE);
			}
		}
	}
	/**
	 * Writes a single line such as plotscale.scale = 1.0.
	 */
	void writeparam(PrintWriter writer){
		String name1="plotscale.";
		writer.println(name1+"scale = "+scale);
	}
}
