package symelin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Classe représentant les entités géographiques ponctuelles, dessinées par leur icône ou, à
 * défaut, par un carré.
 */
public class EntGeoP extends EntGeoTrace {

	private float x, y;

	public EntGeoP(String ident, int numero, float abs, float ord) {
		construit(ident, numero);
		x = abs;
		y = ord;
		bound = bornes(new Rectangle2D.Float(x, y, 0, 0));
	}

	/** Sans icône, un carré de côté au moins 3 pixels autour du point */
	@Override
	protected void dessineForme(Graphics2D g, AffineTransform ecran, Color coulfond, Color coulcont, int trait,
			int traitContour, Image ic) {
		if (ic != null)
			return;
		Point2D p = ancre(g);
		AffineTransform transfo = g.getTransform();
		g.setTransform(ecran);
		int c = Math.max(3, 2 * traitContour + 1);
		int px = (int) (p.getX() - c / 2), py = (int) (p.getY() - c / 2);
		if (coulfond != null) {
			g.setColor(coulfond);
			g.fillRect(px, py, c, c);
		}
		if (coulcont != null) {
			g.setColor(coulcont);
			g.drawRect(px, py, c, c);
		}
		g.setTransform(transfo);
	}

	@Override
	protected Point2D ancre(Graphics2D g) {
		return g.getTransform().transform(new Point2D.Float(x, y), null);
	}

	@Override
	public void dessineSymbole(Graphics2D g, Rectangle2D.Float aire, Color couleur, int trait) {
		trace(g, null, new AffineTransform(), aire, null, couleur, couleur, trait, trait, true, null, 0, null, 0, null,
				null, null);
	}

	/**
	 * Distance du point (abs, ord) à l'entité si elle est au plus marge, -1 sinon.
	 */
	@Override
	public double estDedans(float abs, float ord, double marge) {
		double dist = Point2D.distance(abs, ord, x, y);
		return dist <= marge ? dist : -1;
	}

	@Override
	public boolean estDedans(Shape aire) {
		return aire.contains(x, y);
	}

	@Override
	public boolean estIntersecte(Shape aire) {
		return aire.contains(x, y);
	}

	@Override
	public float[] getX() {
		return new float[] { x };
	}

	@Override
	public float[] getY() {
		return new float[] { y };
	}

	@Override
	public Shape getShape() {
		return new Rectangle2D.Float(x, y, 0, 0);
	}
}
