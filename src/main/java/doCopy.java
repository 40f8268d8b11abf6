/*
 * Renders the plot into an RGB image sized by PlotData.iwidth and iheight, and places it on the
 * system clipboard through ImageTransferable.
 */
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

class doCopy {
	static void putImage(JFrame parent) {
		parent.repaint();
		BufferedImage im = new BufferedImage(PlotData.iwidth, PlotData.iheight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		new MakePlot().create(g,false);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageTransferable(im),null);
	}
}
