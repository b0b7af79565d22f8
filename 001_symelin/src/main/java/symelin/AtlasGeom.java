package symelin;

import java.awt.geom.Point2D;

/**
 * Diverses fonctions de géométrie.
 * 
 */

public abstract class AtlasGeom {
	
	
	/**
	 * Renvoie vrai si la projection du point c est dans le segment [a,b].
	 * Renvoie dans l'objet m la valeur du point c projeté sur le segment
	 * 
	 * @return boolean
	 * @param a
	 *            Point2D
	 * @param b
	 *            Point2D
	 * @param c
	 *            Point2D
	 * @param m
	 *            Point2D
	 */
	public static boolean estDansSeg(Point2D.Float a, Point2D.Float b, Point2D.Float c, Point2D.Float m) {
		// m is written only when the result is true. Otherwise it keeps its previous value.
		boolean vrai = false;
		double ax, bx, cx, mx, ay, by, cy, my;

		// inversion axes a et b si besoin
		if (a.getX() < b.getX()) {
			ax = a.getX();
			bx = b.getX();
			ay = a.getY();
			by = b.getY();
		} else {
			ax = b.getX();
			bx = a.getX();
			ay = b.getY();
			by = a.getY();
		}
		cx = c.getX();
		cy = c.getY();

		// Cas ligne horizontale
		if (Math.abs(ay - by) < 0.001) {
			mx = cx;
			my = ay;
			if (ax <= mx && bx >= mx) {
				vrai = true;
				m.setLocation(mx, my);
			}

			// Cas ligne verticale
		} else if (Math.abs(ax - bx) < 0.001) {
			mx = ax;
			my = cy;
			// y is not ordered, so both directions are accepted.
			if ((ay <= my && by >= my) || (by <= my && ay >= my)) {
				vrai = true;
				m.setLocation(mx, my);
			}

			// Cas ligne oblique
		} else {
			double coefa, coefb, coefpa, coefpb;

			// The segment line is y = coefa*x + coefb, and the perpendicular through c is y =
			// coefpa*x + coefpb. For a=(0,0), b=(2,2) and c=(2,0), this gives coefa 1, coefb 0,
			// coefpa -1 and coefpb 2, so m=(1,1).
			coefa = (by - ay) / (bx - ax);
			coefb = (bx * ay - ax * by) / (bx - ax);
			coefpa = (bx - ax) / (ay - by);
			coefpb = (-cx * (bx - ax) - cy * (by - ay)) / (ay - by);
			mx = (coefpb - coefb) / (coefa - coefpa);
			my = coefa * mx + coefb;

			if (ax <= mx && bx >= mx) {
				vrai = true;
				m.setLocation(mx, my);
			}
		}
		return vrai;
	}

	/**
	 * Renvoie la distance entre deux points.
	 * 
	 * @return float
	 * @param a
	 *            Point2D
	 * @param b
	 *            Point2D
	 */
	public static float getDistanceSeg(Point2D.Float a, Point2D.Float b) {
		double ax, bx, ay, by;
		// inversion axes a et b si besoin
		if (a.getX() < b.getX()) {
			ax = a.getX();
			bx = b.getX();
			ay = a.getY();
			by = b.getY();
		} else {
			ax = b.getX();
			bx = a.getX();
			ay = b.getY();
			by = a.getY();
		}
		// This is the Euclidean distance. For example, (0,0) and (3,4) give 5.
		return (float) (Math.sqrt(Math.pow((bx - ax), 2) + Math.pow((by - ay), 2)));
	}

	/**
	 * Renvoie vrai si la projection du point c est dans une polyligne.
	 * Renvoie dans m la projection la plus proche du point c
	 * 
	 * @param tx
	 *            float[]
	 * @param ty
	 *            float[]
	 * @param c
	 *            Point2D
	 * @param m
	 *            Point2D
	 */
	public static boolean estDansPolyligne(float[] tx, float[] ty, Point2D.Float c, Point2D.Float m) {
		// tx and ty are parallel coordinate arrays. With fewer than two points, no segment is
		// tested, the method returns false and m is left untouched.
		boolean top = false;
		float dist = Float.MAX_VALUE, distint = Float.MAX_VALUE;

		Point2D.Float pt = new Point2D.Float();
		for (int j = 0; j < tx.length - 1; j++) {
			// RECHERCHE DES PROJECTIONS DU POINT SUR LES DIFFERENTS SEGMENTS
			if (estDansSeg(new Point2D.Float(tx[j], ty[j]), new Point2D.Float(tx[j + 1], ty[j + 1]), c, pt)) {
				top = true;
				// ON GARDE LA PLUS PROCHE
				distint = AtlasGeom.getDistanceSeg(c, pt);
				// The strict comparison keeps the first segment on equal distances. m ends up as
				// the nearest projection over all segments.
				if (distint < dist) {
					m.setLocation(pt.getX(), pt.getY());
					dist = distint;
				}
			}
		}
		return top;
	}
}
