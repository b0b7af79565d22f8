package symelin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Couche image (raster) : sans données ni contours, dessinée sur toute la zone de la carte.
 * Elle n'apparait pas dans le gestionnaire de couches.
 */
public abstract class CoucheRaster extends Couche {

	protected CoucheRaster(String nomcou, float sfmin, float sfmax) {
		nom = nomcou;
		sfMin = sfmin;
		sfMax = sfmax;
	}

	/**
	 * Dessine l'image sur la carte ; les erreurs sont tracées, jamais levées.
	 *
	 * @param g le contexte graphique de la carte (sa transformation est conservée)
	 * @param ech l'échelle (pixels par unité de carte)
	 * @param w la largeur de la carte en pixels
	 * @param h la hauteur de la carte en pixels
	 * @param aire la zone géographique affichée
	 */
	public abstract void dessine(Graphics g, double ech, int w, int h, Rectangle2D.Float aire);

	public String getType() {
		return "r";
	}

	public boolean isAffichableGestionCouche() {
		return false;
	}

	public void setIndex() {
	}

	protected void modifieIndex(int nument) {
	}

	protected void miseAJourIndex() {
	}

	protected void supprimeIndex(int nument) {
	}

	public int getNumClasse(int nument) {
		return -1;
	}

	public Color[] getCouleursFond() {
		return new Color[0];
	}

	public Color[] getCouleursCont() {
		return new Color[0];
	}

	public void setCouleursFond(Color[] tcoul) {
	}

	public void setCouleursCont(Color[] tcoul) {
	}

	public int[] getTrait() {
		return new int[0];
	}

	public String[] getLibelles() {
		return new String[0];
	}

	public Image getIcone() {
		return null;
	}

	public void dessine(Graphics2D g2, double ech, Rectangle2D.Float aire) {
	}

	public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire) {
	}

	public void dessine(Graphics2D g2, double ech, Vector aires) {
	}

	public void dessineCouche(Graphics2D g2, Rectangle2D.Float aire) {
	}
}
