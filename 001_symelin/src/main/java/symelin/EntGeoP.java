package symelin;

import symelin.texture.TextureImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Classe représentant les entités géographiques ponctuelles, dessinées par leur icône ou, à
 * défaut, par un carré.
 */
public class EntGeoP extends EntGeo {

	private float x, y;

	private Rectangle bound;

	public EntGeoP(String ident, int numero, float abs, float ord) {
		construit(ident, numero);
		x = abs;
		y = ord;
		bound = EntGeoL.bornes(new Rectangle2D.Float(x, y, 0, 0));
	}

	/**
	 * Dessin commun : g porte la transformation carte vers écran, ecran le repère écran du
	 * symbole, de l'icône et de l'étiquette.
	 */
	private void trace(Graphics2D g, Graphics2D gimg, AffineTransform ecran, Rectangle2D aire, Vector aires,
			Color coulfond, Color coulcont, int traitContour, boolean chevauchement, Image ic, int posic, String lib,
			int poslib, Font fontlib, Color coullib, EntGeo[] ents) {
		etiquetteBounds = null;
		iconeBounds = null;
		if (!visible || (aire != null && !bound.intersects(aire)) || (aires != null && !aAfficher(aires)))
			return;
		Point2D p = g.getTransform().transform(new Point2D.Float(x, y), null);
		if (ic == null) {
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
		EntGeoL.dessineRepere(this, g, gimg, ecran, p, chevauchement, ic, posic, lib, poslib, fontlib, coullib,
				ents);
	}

	@Override
	public void dessine(Graphics2D g, Color coulfond, int trait, Image ic) {
		trace(g, null, new AffineTransform(), null, null, coulfond, Color.black, trait, true, ic, 0, null, 0, null,
				null, null);
	}

	@Override
	public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire, Color coulfond,
			Color coulcont, int trait, Image ic, int nbic, int posic) {
		dessine(g, ech, orig, aire, coulfond, coulcont, trait, true, ic, nbic, posic, null, 0, 0, null, null);
	}

	@Override
	public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, Image ic,
			int nbic, int posic) {
		trace(g, null, new AffineTransform(), aire, null, coulfond, coulcont, trait, true, ic, posic, null, 0, null,
				null, null);
	}

	@Override
	public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire, Color coulfond,
			Color coulcont, int trait, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib) {
		dessine(g, ech, orig, aire, coulfond, coulcont, trait, chevauchement, ic, nbic, posic, lib, nblib, poslib,
				fontlib, coullib, null, null);
	}

	@Override
	public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire, Color coulfond,
			Color coulcont, int trait, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents) {
		Graphics2D g2 = EntGeoL.repereCarte(g, ech, orig);
		trace(g2, null, ((Graphics2D) g).getTransform(), aire, null, coulfond, coulcont, trait, chevauchement, ic,
				posic, lib, poslib, fontlib, coullib, ents);
		g2.dispose();
	}

	@Override
	public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
			int traitContour, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib,
			Color coullib) {
		trace(g, null, new AffineTransform(), aire, null, coulfond, coulcont, traitContour, true, ic, posic, lib,
				poslib, fontlib, coullib, null);
	}

	@Override
	public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
			int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents) {
		trace(g, null, new AffineTransform(), aire, null, coulfond, coulcont, traitContour, chevauchement, ic, posic,
				lib, poslib, fontlib, coullib, ents);
	}

	@Override
	public void dessine(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont, int trait,
			int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents) {
		if (aires != null)
			trace(g, gimg, new AffineTransform(), null, aires, coulfond, coulcont, traitContour, chevauchement, ic,
					posic, lib, poslib, fontlib, coullib, ents);
	}

	@Override
	public void dessine(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont, int trait,
			int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents, TextureImage tex) {
		dessine(g, gimg, aires, coulfond, coulcont, trait, traitContour, chevauchement, ic, nbic, posic, lib,
				nblib, poslib, fontlib, coullib, libelles, ents);
	}

	@Override
	public void dessine(Graphics2D g, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour,
			Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib) {
		if (aires != null)
			trace(g, null, new AffineTransform(), null, aires, coulfond, coulcont, traitContour, true, ic, posic, lib,
					poslib, fontlib, coullib, null);
	}

	@Override
	public void dessineDecalage(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont,
			int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib,
			int nblib, int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents, int decalageX,
			int decalageY) {
	}

	@Override
	public void dessineSymbole(Graphics2D g, Rectangle2D.Float aire, Color couleur, int trait) {
		trace(g, null, new AffineTransform(), aire, null, couleur, couleur, trait, true, null, 0, null, 0, null, null,
				null);
	}

	@Override
	public void dessineContour(Graphics2D g, Rectangle2D.Float aire, Color couleur, int trait) {
		trace(g, null, new AffineTransform(), aire, null, null, couleur, trait, true, null, 0, null, 0, null, null,
				null);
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
	public boolean contient(Shape forme) {
		return false;
	}

	@Override
	public Rectangle getBounds() {
		return bound;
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
	public boolean aAfficher(Vector aires) {
		return aAfficher(getBounds(), aires);
	}

	@Override
	public boolean aAfficher(Rectangle2D rect) {
		return rect.intersects(bound);
	}

	@Override
	public Shape getShape() {
		return new Rectangle2D.Float(x, y, 0, 0);
	}
}
