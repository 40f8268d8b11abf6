/*
 * Saves the plot as an EPS file or a PNG image, chosen by radio buttons, after a file chooser and
 * a confirm dialog. Postscript output goes through EpsGraphics and PNG output through a
 * BufferedImage written by ImageIO. In both cases MakePlot draws at the size held in
 * PlotData.iwidth and PlotData.iheight. The high resolution choice changes the shared plot scale
 * for the length of the save and puts it back afterwards.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import net.sf.epsgraphics.ColorMode;
import net.sf.epsgraphics.EpsGraphics;

class doSave {
    static void showDialog(JFrame parent) {

        // The ButtonGroup keeps exactly one format selected; postscript is the default.
        ButtonGroup bg = new ButtonGroup();
        JRadioButton jpostscript = new JRadioButton("postscript"); bg.add(jpostscript); jpostscript.setSelected(true);
        JRadioButton jpng = new JRadioButton("image");              bg.add(jpng); jpng.setSelected(false);
        JRadioButton jhiresh = new JRadioButton("high resolution"); bg.add(jhiresh); jhiresh.setSelected(false);
        JComponent[] message2 = new JComponent[] {new JLabel("Save plot to file:"), jpostscript, jpng, jhiresh};
        Object[] options = {"Save","Cancel"};
        int answer = JOptionPane.showOptionDialog(parent, message2, "Save", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        switch (answer) {
        case 0: // yes
            JFileChooser chooser = new JFileChooser();
	    chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
	    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    // Both image choices share the png title; only postscript switches it.
	    String message = "Save Plot as *.png";
	    if (jpostscript.isSelected()) {
                message = "Save Plot as *.eps";}
	    chooser.setDialogTitle(message);
	    if (JFileChooser.APPROVE_OPTION == chooser.showDialog(parent, "Save")) {
                File file = chooser.getSelectedFile();
		message = "Save plot as png image:\n"+file.toString();
		if (jpostscript.isSelected()) {
		    message = "Save plot as postscript:\n"+file.toString();}
		if (file.exists()) {
		    message += "\n(file already exists, will be replaced)";}
		// Reuses answer: 0 means yes here, 1 means no, and closing the dialog goes to default.
		answer = JOptionPane.showConfirmDialog(parent,message,"Save",JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
                switch (answer) {
		case 0: // yes
                    parent.repaint();
		    // The output is two units narrower than PlotData.iwidth; the height is used as stored.
		    int width = PlotData.iwidth-2;
		    int height = PlotData.iheight;
		    if (jpostscript.isSelected()) {
                        try {
                            FileOutputStream fileoutputstream = new FileOutputStream(file);
			    // The EPS bounding box runs from (0,0) to the computed width and height, in RGB
			    // colour.
			    EpsGraphics graphics = new EpsGraphics(file.getName(),fileoutputstream,0,0,width,height,ColorMode.COLOR_RGB);
			    new MakePlot().create(graphics,false);
			    graphics.flush();
			    graphics.close();}
                        catch (FileNotFoundException e){
                            JOptionPane.showMessageDialog(parent, "File not found error\nFileNotFoundException: "+e, "Save", JOptionPane.PLAIN_MESSAGE);}
                        catch (IOException e){
                            JOptionPane.showMessageDialog(parent, "File input/output error\nIOexception: "+e, "Save", JOptionPane.PLAIN_MESSAGE);}}
		    else  {
			double scale = PlotData.input.plotscale.scale;               // save the current scale
			// The plot is laid out at scale 8 first, so the image takes the size of the plot drawn
			// at that scale, whatever the current scale.
			if (jhiresh.isSelected()){                          // change scale for hires image and enlarge image size
			    PlotData.input.plotscale.scale = 8.0;
			    // The drawing itself is discarded; only the sizes it leaves in PlotData.iwidth and
			    // iheight are kept, and they are read back just below.
			    new MakePlot().create(new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).createGraphics(),false);
			    width  = PlotData.iwidth-2;
			    height = PlotData.iheight;}
			try {
			    BufferedImage image = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
			    new MakePlot().create(image.createGraphics(),false);
			    ImageIO.write(image,"png",file);}
			catch (IOException e) {
			    JOptionPane.showMessageDialog(parent, "File open error\n(IOexception: "+e+")\nNothing Written", "Save", JOptionPane.PLAIN_MESSAGE);}
			// Restored after the try block, so the scale returns to its earlier value even when
			// writing the PNG fails.
			PlotData.input.plotscale.scale = scale;                      // restore the scale value
                        parent.repaint();}
		// Case 0 falls through to this break, which ends the confirm switch.
		case 1: // no
		    break;
		default: // cancel
		}}
        default: // cancel
        }}}
