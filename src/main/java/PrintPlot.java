/*
 * Prints the plot as one page by moving the origin to the page's printable area and having
 * MakePlot draw into it.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

class PrintPlot implements Printable {

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) 
	throws PrinterException { 
	// The printing system asks for pages until NO_SUCH_PAGE comes back, so only index 0 produces
	// output.
	if (pageIndex != 0)
	    return Printable.NO_SUCH_PAGE; 
	Graphics2D g2d = (Graphics2D) g; 
	g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY()); 
	new MakePlot().create(g2d, false);
	return Printable.PAGE_EXISTS; 
    }
   
}
