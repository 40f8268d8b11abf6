/*
 * Gathers every plot section's settings into one object and fans each operation out to them.
 * initialize, check, move, swap and writeparam call the matching method on every section in a
 * fixed order. setValue and setValueOldFormat pick one section by the first part of a key and pass
 * the rest of the key down. move and swap between two instances therefore copy or exchange whole
 * plot setups at once.
 */
import java.io.PrintWriter;

import javax.swing.JFrame;

class plotInput implements PlotConstants{
	plotMenu plotscale= new plotMenu();
	gridDialog grid= new gridDialog();
	titleDialog title= new titleDialog();
	legendDialog legend= new legendDialog();
	/**
	 * Both axes share one type and are told apart by the label passed here and by the prefix
	 * writeparam gives them.
	 */
	axisDialog xAxis=new axisDialog("x axis"),yAxis=new axisDialog("y axis");
	curvesDialog curves=new curvesDialog();
	styleDialog style=new styleDialog();
	spacingDialog spacing=new spacingDialog();
	sizeDialog size=new sizeDialog();
	plotInput(){initialize();}
	void initialize(){
		plotscale.initialize();
		grid.initialize();
		title.initialize();
		legend.initialize();
		xAxis.initialize("x axis");
		yAxis.initialize("y axis");
		curves.initialize();
		style.initialize();
		spacing.initialize();
		size.initialize();
	}
	void check(){
		plotscale.check();
		grid.check();
		title.check();
		legend.check();
		xAxis.check();
		yAxis.check();
		curves.check();
		style.check();
		spacing.check();
		size.check();
	}
	/**
	 * input2 is the source; each of its sections is copied into the matching section of input1.
	 */
	static void move(plotInput input1, plotInput input2){
		plotMenu.move(input1.plotscale, input2.plotscale);
		gridDialog.move(input1.grid, input2.grid);
		titleDialog.move(input1.title, input2.title);
		legendDialog.move(input1.legend, input2.legend);
		axisDialog.move(input1.xAxis, input2.xAxis);
		axisDialog.move(input1.yAxis, input2.yAxis);
		curvesDialog.move(input1.curves, input2.curves);
		styleDialog.move(input1.style, input2.style);
		spacingDialog.move(input1.spacing, input2.spacing);
		sizeDialog.move(input1.size, input2.size);
	}
	/**
	 * The plotscale exchange also calls MainWindow.setScaleItem, so swapping reaches beyond these
	 * two objects.
	 */
	static void swap(plotInput input1, plotInput input2){
		plotMenu.swap(input1.plotscale, input2.plotscale);
		gridDialog.swap(input1.grid, input2.grid);
		titleDialog.swap(input1.title, input2.title);
		legendDialog.swap(input1.legend, input2.legend);
		axisDialog.swap(input1.xAxis, input2.xAxis);
		axisDialog.swap(input1.yAxis, input2.yAxis);
		curvesDialog.swap(input1.curves, input2.curves);
		styleDialog.swap(input1.style, input2.style);
		spacingDialog.swap(input1.spacing, input2.spacing);
		sizeDialog.swap(input1.size, input2.size);
	}
	/**
	 * Tests run in order and the first section name found inside name1 wins. Matching is
	 * case-sensitive against lowercase names, while writeparam writes mixed-case prefixes such as
	 * xAxis, so names read back have to be lowercased for those sections to match. A name that
	 * fits no section is ignored.
	 */
	void setValue(JFrame owner, String name1, String name2, int number, String value){
		if(name1.indexOf("plotscale")>=0){
			plotscale.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("grid")>=0){
			grid.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("title")>=0){
			title.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("legend")>=0){
			legend.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("xaxis")>=0){
			xAxis.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("yaxis")>=0){
			yAxis.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("curves")>=0){
			curves.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("style")>=0){
			style.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("spacing")>=0){
			spacing.setValue(owner, name2, number, value);
		}
		else if(name1.indexOf("size")>=0){
			size.setValue(owner, name2, number, value);
		}
	}
	void setValueOldFormat(JFrame owner, String name1, String name2, int number, String value){
		// The older format uses the shorter section names plot and curve, and the plot test runs
		// first, so any name1 containing plot goes to plotscale.
		if(name1.indexOf("plot")>=0){
			plotscale.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("grid")>=0){
			grid.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("title")>=0){
			title.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("legend")>=0){
			legend.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("xaxis")>=0){
			xAxis.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("yaxis")>=0){
			yAxis.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("curve")>=0){
			curves.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("style")>=0){
			style.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("spacing")>=0){
			spacing.setValueOldFormat(owner, name2, number, value);
		}
		else if(name1.indexOf("size")>=0){
			size.setValueOldFormat(owner, name2, number, value);
		}
	}
	/**
	 * Sections are written in the same order in which they are initialized, one block per section.
	 */
	void writeparam(PrintWriter writer){
		plotscale.writeparam(writer);
		grid.writeparam(writer);
		title.writeparam(writer);
		legend.writeparam(writer);
		xAxis.writeparam(writer,"xAxis");
		yAxis.writeparam(writer,"yAxis");
		curves.writeparam(writer);
		style.writeparam(writer);
		spacing.writeparam(writer);
		size.writeparam(writer);
	}
}
