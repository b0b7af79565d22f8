package symelin.texture;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * A missing or unreadable imagePath gives an icon width and height of -1, and the BufferedImage
 * constructor then throws IllegalArgumentException.
 */
public class TextureImage {
    private TexturePaint texture;
    
	/**
	 * Constructor for TextureImage.
	 * @param imagePath String
	 */
	public TextureImage(String imagePath) {
		//On charge une image : 
		ImageIcon img = new ImageIcon(imagePath);
		//Instanciation d'un nouveau BufferedImage
		BufferedImage buf = new BufferedImage(img.getIconWidth(), img.getIconHeight(),
		BufferedImage.TYPE_INT_ARGB);
		//Remplissage du BufferedImage par les données de l'ImageIcon 
		buf.getGraphics().drawImage(img.getImage(), 0, 0, null);
		
		// One tile covers the whole image at its own pixel size, anchored at the origin.
		texture = new TexturePaint(buf, new Rectangle2D.Double(0, 0, img.getIconWidth(), img.getIconHeight()));
		
		Graphics2D g = (Graphics2D)buf.getGraphics();
		g.setColor(Color.blue);
		g.drawImage(buf,0,0,null);
	}
	
	public void appliquer(Graphics2D g2d)
	{
	    g2d.setPaint(texture);	
	}
}
