/*
 * Draws slanted hatch lines onto the inherited ARGB image, one group every ecart_hauchure pixels
 * across the width.
 */
package symelin.texture;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.TexturePaint;

public class TextureHauchuree extends Texture {
    private TexturePaint texture;
    
	/**
	 * Constructor for TextureHauchuree.
	 * @param width
	 * @param height
	 */
	public TextureHauchuree(int width, int height, int ecart_hauchure, int biais, Color couleur_hauchure, int epaisseur) {
		super(width, height);
		Graphics2D g = createGraphics();
		
		g.setColor(couleur_hauchure);
		
		int j;
		for(int i=0; i<width; i=i+ecart_hauchure) {
			// Each group is epaisseur adjacent one-pixel lines, each shifted right by biais at the
			// bottom edge.
			for(j=0; j<epaisseur; j++) g.drawLine(i+j, 0, i+j+biais, height);
		}
		
		
	}
}
