/*
 * Holds legend settings: a kind code, an x/y position, and a 32-entry order table of which number
 * entries are in use. initialize fills order with 1 through 32, and check changes nothing. Values
 * come in as key/value text through setValue, or through setValueOldFormat for the older format
 * where the whole order list sits in one value. writeparam writes them back as legend.name = value
 * lines, and move and swap copy or exchange all fields between two instances.
 */
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

class legendDialog implements PlotConstants{
	int kind;
	int number;
	/**
	 * Fixed at 32 slots; move, swap and writeparam walk all 32 whatever number holds.
	 */
	int []order=new int[32];
	double xPosition;
	double yPosition;
	legendDialog(){initialize();}
	void initialize(){
		kind=1;
		xPosition=2.0;
		yPosition=2.0;
		number=32;
		for(int i=0;i<32;i++){
			order[i]=i+1;
		}
	}
	void check(){
	}
	/**
	 * Copies legend2 into legend1 element by element, so the two keep separate order arrays.
	 */
	static void move(legendDialog legend1, legendDialog legend2){
		legend1.kind=legend2.kind;
		legend1.number=legend2.number;
		for(int i=0;i<32;i++){
			legend1.order[i]=legend2.order[i];
		}
		legend1.xPosition=legend2.xPosition;
		legend1.yPosition=legend2.yPosition;
	}
	static void swap(legendDialog legend1, legendDialog legend2){
		int i=legend1.kind;
		legend1.kind=legend2.kind;
		legend2.kind=i;
		i=legend1.number;
		legend1.number=legend2.number;
		legend2.number=i;
		for(i=0;i<32;i++){
			int j=legend1.order[i];
			legend1.order[i]=legend2.order[i];
			legend2.order[i]=j;
		}
		double dummyDecimal=legend1.xPosition;
		legend1.xPosition=legend2.xPosition;
		legend2.xPosition=dummyDecimal;
		dummyDecimal=legend1.yPosition;
		legend1.yPosition=legend2.yPosition;
		legend2.yPosition=dummyDecimal;
	}
	/**
	 * The number parameter hides the field. this.number is the field set by a number key, while
	 * the bare number is the array index for an order key. That index must lie in 0 to 31, since
	 * any other value throws ArrayIndexOutOfBoundsException, which is not caught here.
	 */
	void setValue(JFrame owner, String name1, int number, String value){
		String message="Error parsing text to number";
		if(name1.indexOf("kind")>=0){
			try{
				kind=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("number")>=0){
			try{
				this.number=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("order")>=0){
			try{
				order[number]=Integer.parseInt(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("xposition")>=0){
			try{
				xPosition=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("yposition")>=0){
			try{
				yPosition=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
	}
	void setValueOldFormat(JFrame owner, String name1, int number, String value){
		String message="Error parsing text to number";
		if(name1.indexOf("kind")>=0){
			try{
				kind=Integer.parseInt(value)-1;
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("order")>=0){
			// The old format lists the order in one value, split on spaces, commas and whitespace
			// controls. number becomes the token count capped at 32, so "3, 1, 2" sets number to 3
			// and order[0..2] to 3, 1, 2, leaving later slots as they were. A bad token stops the
			// loop with number and the earlier slots already changed.
			StringTokenizer st=new StringTokenizer(value," ,\t\n\r\f");
			int seriesNumber=Math.min(st.countTokens(),32);
			this.number=seriesNumber;
			try{
				if(seriesNumber>0){
					for(int i=0;i<seriesNumber;i++){
						order[i]=Integer.parseInt(st.nextToken().trim());
					}
				}
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("xposition")>=0){
			try{
				xPosition=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
		else if(name1.indexOf("yposition")>=0){
			try{
				yPosition=Double.parseDouble(value);
			}catch(NumberFormatException exception){
				JOptionPane.showMessageDialog(owner,message,
					"Import legendDialog",JOptionPane.PLAIN_MESSAGE);
			}
		}
	}
	void writeparam(PrintWriter writer){
		String name1="legend.";
		writer.println(name1+"kind = "+kind);
		writer.println(name1+"number = "+number);
		// Writes all 32 slots, e.g. legend.order[0] = 1, even those past number.
		for(int i=0;i<32;i++){
			writer.println(name1+"order["+i+"] = "+order[i]);
		}
		writer.println(name1+"xPosition = "+xPosition);
		writer.println(name1+"yPosition = "+yPosition);
	}
}
