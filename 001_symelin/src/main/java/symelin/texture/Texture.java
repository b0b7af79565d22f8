/*
 * An ARGB image that builds a TexturePaint tiling itself at its full size; appliquer sets that
 * paint on a Graphics2D so later fills repeat the image.
 */
package symelin.texture;

import java.awt.Graphics2D;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class Texture extends BufferedImage {
    private TexturePaint texture;
    
	/**
	 * Constructor for Texture.
	 * @param width
	 * @param height
	 */
	public Texture(int width, int height) {
		super(width, height, BufferedImage.TYPE_INT_ARGB);
		texture = new TexturePaint(this, new Rectangle2D.Double(0, 0, width, height));
	}
	
	public void appliquer(Graphics2D g2d)
	{
	    g2d.setPaint(texture);	
	}
	
}
