/*
 * Prints the plot on a page sized from PlotData.width and PlotData.height, with PrintPlot drawing
 * the content, once the user accepts the print dialog.
 */
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JFrame;

class doPrint {
   static void showDialog(JFrame parent) {
      PrinterJob printerjob = PrinterJob.getPrinterJob();
      parent.repaint();
      PageFormat pageformat = printerjob.defaultPage();
      Paper paper = pageformat.getPaper();
      // The paper is 90 units larger each way than the printable area set at its top-left corner,
      // so a 500 by 400 plot gives 590 by 490 paper.
      paper.setSize(PlotData.width+90.0,PlotData.height+90.0);
      paper.setImageableArea
                (0.0,0.0,PlotData.width,PlotData.height);
      pageformat.setPaper(paper);
      MainWindow.trace("width="+paper.getWidth()+"   image width="+paper.getImageableWidth()+"   image X="+paper.getImageableX());
      MainWindow.trace("height="+paper.getHeight()+"   image height="+paper.getImageableHeight()+"   image Y="+paper.getImageableY());
      printerjob.setPrintable(new PrintPlot(),pageformat);
      if (printerjob.printDialog()) {
         try { printerjob.print();}
	 catch (PrinterException e) {}}}}
