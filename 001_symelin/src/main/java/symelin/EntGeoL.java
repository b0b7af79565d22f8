package symelin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * Classe représentant les entités géographiques linéaires (polyligne ouverte, dessinée en trait
 * seul : couleur de contour en dessous, couleur de fond par dessus).
 */
public class EntGeoL extends EntGeoTrace {

	private float[] tx, ty;

	private Path2D.Float objgeo;

	/**
	 * Construit la polyligne à partir des nb premiers points de tabx, taby (les tableaux sont
	 * copiés).
	 */
	public EntGeoL(String ident, int numero, float[] tabx, float[] taby, int nb) {
		construit(ident, numero);
		tx = Arrays.copyOf(tabx, nb);
		ty = Arrays.copyOf(taby, nb);
		objgeo = new Path2D.Float();
		for (int k = 0; k < nb; k++) {
			if (k == 0)
				objgeo.moveTo(tx[k], ty[k]);
			else
				objgeo.lineTo(tx[k], ty[k]);
		}
		bound = bornes(objgeo);
	}

	/** Trait de largeur px pixels dans un repère d'échelle 1/ech, en pointillé si demandé */
	static BasicStroke trait(double ech, int px, boolean pointille) {
		float l = (float) (ech * px);
		if (pointille)
			return new BasicStroke(l, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f,
					new float[] { (float) (6 * ech), (float) (4 * ech) }, 0f);
		return new BasicStroke(l, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

	@Override
	protected void dessineForme(Graphics2D g, AffineTransform ecran, Color coulfond, Color coulcont, int trait,
			int traitContour, Image ic) {
		double ech = 1 / g.getTransform().getScaleX();
		if (coulcont != null) {
			g.setColor(coulcont);
			g.setStroke(trait(ech, traitContour, enPointille));
			g.draw(objgeo);
		}
		if (coulfond != null) {
			g.setColor(coulfond);
			g.setStroke(trait(ech, trait, enPointille));
			g.draw(objgeo);
		}
	}

	/** Milieu de la polyligne (entre ses deux points du milieu) */
	@Override
	protected Point2D ancre(Graphics2D g) {
		if (tx.length == 0)
			return null;
		int m = (tx.length - 1) / 2, n = tx.length / 2;
		return g.getTransform().transform(new Point2D.Float((tx[m] + tx[n]) / 2, (ty[m] + ty[n]) / 2), null);
	}

	@Override
	public void dessineSymbole(Graphics2D g, Rectangle2D.Float aire, Color couleur, int trait) {
		trace(g, null, new AffineTransform(), aire, null, couleur, null, trait, trait, true, null, 0, null, 0, null,
				null, null);
	}

	/**
	 * Distance du point (x, y) à la polyligne si elle est au plus marge, -1 sinon.
	 */
	@Override
	public double estDedans(float x, float y, double marge) {
		double dist = tx.length == 1 ? Point2D.distance(x, y, tx[0], ty[0]) : Double.MAX_VALUE;
		for (int k = 1; k < tx.length; k++)
			dist = Math.min(dist, Line2D.ptSegDist(tx[k - 1], ty[k - 1], tx[k], ty[k], x, y));
		return dist <= marge ? dist : -1;
	}

	@Override
	public boolean estDedans(Shape aire) {
		for (int k = 0; k < tx.length; k++)
			if (!aire.contains(tx[k], ty[k]))
				return false;
		return true;
	}

	@Override
	public boolean estIntersecte(Shape aire) {
		Area a = new Area(new BasicStroke(0.5f).createStrokedShape(objgeo));
		a.intersect(new Area(aire));
		return !a.isEmpty();
	}

	@Override
	public float[] getX() {
		return tx.clone();
	}

	@Override
	public float[] getY() {
		return ty.clone();
	}

	@Override
	public Shape getShape() {
		return objgeo;
	}
}
