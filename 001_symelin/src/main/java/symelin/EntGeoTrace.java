/*
 * Shared drawing for point and line entities. Every dessine overload ends in trace: it clears the
 * entity's icon and label boxes, skips invisible or off-area entities, lets the subclass draw its
 * shape in dessineForme, then places the icon and then the label around the screen anchor given by
 * ancre. The screen boxes stored on each entity let later entities in the same ents array test
 * themselves against earlier ones, so the array order decides which labels are drawn. Overloads
 * that take a plain Graphics build a scaled copy with repereCarte; the Graphics2D ones use the
 * transform g already carries.
 */
package symelin;

import symelin.texture.TextureImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Partie commune des entités linéaires et ponctuelles : toutes les variantes de dessin passent
 * par trace, qui dessine la forme (dessineForme) puis l'icône et l'étiquette autour de son point
 * d'ancrage (ancre).
 */
abstract class EntGeoTrace extends EntGeo {

	/**
	 * Integer bounding box set by subclasses through bornes and used for every area test.
	 */
	protected Rectangle bound;

	/** Dessine la forme : g porte la transformation carte vers écran, ecran le repère écran */
	protected abstract void dessineForme(Graphics2D g, AffineTransform ecran, Color coulfond, Color coulcont,
			int trait, int traitContour, Image ic);

	/** Point écran où placer l'icône et l'étiquette, null si aucun */
	protected abstract Point2D ancre(Graphics2D g);

	/** Rectangle englobant d'au moins 1 x 1, pour que points et lignes droites intersectent */
	static Rectangle bornes(Shape s) {
		// getBounds rounds outward to whole units, so a point at (3, 4) gives a 0 x 0 box.
		Rectangle r = s.getBounds();
		// Forcing width and height to at least 1 turns that box into (3, 4, 1, 1);
		// Rectangle.intersects is false for a zero width.
		r.width = Math.max(r.width, 1);
		r.height = Math.max(r.height, 1);
		return r;
	}

	/**
	 * Coin haut gauche d'une boîte l x h placée autour de p (0 centré, 1 dessus, 2 dessus droite,
	 * 3 droite, 4 dessous droite, 5 dessous, 6 dessous gauche, 7 gauche, 8 dessus gauche), à 3
	 * pixels d'écart.
	 */
	static Point placer(int pos, Point2D p, int l, int h) {
		// Screen pixels with y pointing down, so above means subtracting h.
		double x = p.getX(), y = p.getY();
		switch (pos) {
		// For example, position 3 with p = (100, 50), l = 40 and h = 12 gives (103, 44); the
		// default case covers 0 and any unknown code.
		case 1: return new Point((int) (x - l / 2f), (int) (y - h - 3));
		case 2: return new Point((int) (x + 3), (int) (y - h - 3));
		case 3: return new Point((int) (x + 3), (int) (y - h / 2f));
		case 4: return new Point((int) (x + 3), (int) (y + 3));
		case 5: return new Point((int) (x - l / 2f), (int) (y + 3));
		case 6: return new Point((int) (x - l - 3), (int) (y + 3));
		case 7: return new Point((int) (x - l - 3), (int) (y - h / 2f));
		case 8: return new Point((int) (x - l - 3), (int) (y - h - 3));
		default: return new Point((int) (x - l / 2f), (int) (y - h / 2f));
		}
	}

	/** true si r coupe la boîte d'une entité placée avant ent dans ents */
	static boolean chevauche(EntGeo ent, Rectangle r, EntGeo[] ents, boolean icone) {
		if (ents == null)
			return false;
		// Stops at ent itself, so only entities placed before it count, or all of them if ent is
		// not in the array; null entries and null boxes are skipped.
		for (int i = 0; i < ents.length && ents[i] != ent; i++) {
			Rectangle b = ents[i] == null ? null : (icone ? ents[i].iconeBounds : ents[i].etiquetteBounds);
			if (b != null && b.intersects(r))
				return true;
		}
		return false;
	}

	/**
	 * Dessine l'icône puis l'étiquette de ent autour du point écran p, dans le repère écran ecran.
	 * Sans chevauchement autorisé, une icône ou une étiquette qui en recouvre une déjà placée
	 * n'est pas dessinée.
	 */
	static void dessineRepere(EntGeo ent, Graphics2D g, Graphics2D gimg, AffineTransform ecran, Point2D p,
			boolean chevauchement, Image ic, int posic, String lib, int poslib, Font fontlib, Color coullib,
			EntGeo[] ents) {
		AffineTransform transfo = g.getTransform();
		// The boxes are in screen pixels, so g switches to ecran; the saved transform is restored
		// on both exit paths.
		g.setTransform(ecran);
		if (ic != null) {
			Point q = placer(posic, p, ic.getWidth(null), ic.getHeight(null));
			ent.iconeBounds = new Rectangle(q.x, q.y, ic.getWidth(null), ic.getHeight(null));
			// An icon that overlaps returns before the label, so the label is dropped too;
			// clearing iconeBounds keeps later entities from avoiding a box that was never drawn.
			if (!chevauchement && chevauche(ent, ent.iconeBounds, ents, true)) {
				ent.iconeBounds = null;
				g.setTransform(transfo);
				return;
			}
			g.drawImage(ic, q.x, q.y, null);
		}
		if (lib != null && !lib.equals("")) {
			// When gimg is given the label goes there; only g has its transform switched.
			Graphics2D ge = gimg != null ? gimg : g;
			if (fontlib != null)
				ge.setFont(fontlib);
			FontMetrics fm = ge.getFontMetrics();
			Point q = placer(poslib, p, fm.stringWidth(lib), fm.getHeight());
			ent.etiquetteBounds = new Rectangle(q.x, q.y, fm.stringWidth(lib), fm.getHeight());
			if (chevauchement || !chevauche(ent, ent.etiquetteBounds, ents, false)) {
				ge.setColor(coullib != null ? coullib : Color.black);
				// drawString takes a baseline, so adding the ascent puts the top of the text at
				// q.y.
				ge.drawString(lib, q.x, q.y + fm.getAscent());
				ent.etiquettePositionEcran = new Point(q.x, q.y + fm.getAscent());
			} else
				ent.etiquetteBounds = null;
		}
		g.setTransform(transfo);
	}

	/** Repère carte vers écran du chemin Graphics : écran = (e(x-ox), -e(y-oy)) */
	static Graphics2D repereCarte(Graphics g, double ech, Point2D.Float orig) {
		// Works on a copy so the caller's g is untouched; the caller disposes it.
		Graphics2D g2 = (Graphics2D) g.create();
		// Points are translated first and then scaled: screen = (e(x-ox), -e(y-oy)), so with e 2
		// and origin (100, 200) the point (110, 190) lands at (20, 20).
		g2.scale(ech, -ech);
		g2.translate(-orig.x, -orig.y);
		return g2;
	}

	/**
	 * Dessin commun : g porte la transformation carte vers écran, ecran le repère écran des
	 * icônes et étiquettes. Rien n'est dessiné hors de aire (ou de toutes les aires).
	 */
	protected void trace(Graphics2D g, Graphics2D gimg, AffineTransform ecran, Rectangle2D aire, Vector aires,
			Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int posic,
			String lib, int poslib, Font fontlib, Color coullib, EntGeo[] ents) {
		// Clearing first means a skipped entity leaves no box that could block later ones.
		etiquetteBounds = null;
		iconeBounds = null;
		if (!visible || (aire != null && !bound.intersects(aire)) || (aires != null && !aAfficher(aires)))
			return;
		dessineForme(g, ecran, coulfond, coulcont, trait, traitContour, ic);
		// The anchor is computed only when there is an icon or a non-empty label to place.
		if (ic != null || (lib != null && !lib.equals(""))) {
			Point2D p = ancre(g);
			if (p != null)
				dessineRepere(this, g, gimg, ecran, p, chevauchement, ic, posic, lib, poslib, fontlib, coullib, ents);
		}
	}

	@Override
	public void dessine(Graphics2D g, Color coulfond, int trait, Image ic) {
		// No area is given, so a visible entity is always drawn; the outline is black with width
		// trait and the fill width is trait-1, at least 0, so trait 3 gives a 2-pixel line over a
		// 3-pixel one.
		trace(g, null, new AffineTransform(), null, null, coulfond, Color.black, trait > 0 ? trait - 1 : 0, trait,
				true, ic, 0, null, 0, null, null, null);
	}

	@Override
	public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire, Color coulfond,
			Color coulcont, int trait, Image ic, int nbic, int posic) {
		// Delegates without a label and with no ents array, so nothing is checked for overlap.
		dessine(g, ech, orig, aire, coulfond, coulcont, trait, true, ic, nbic, posic, null, 0, 0, null, null);
	}

	@Override
	public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, Image ic,
			int nbic, int posic) {
		trace(g, null, new AffineTransform(), aire, null, coulfond, coulcont, trait > 0 ? trait - 1 : 0, trait, true,
				ic, posic, null, 0, null, null, null);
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
		Graphics2D g2 = repereCarte(g, ech, orig);
		// Unlike the Graphics2D overloads below, which pass both widths as given, this one derives
		// the fill width as trait-1.
		trace(g2, null, new AffineTransform(), aire, null, coulfond, coulcont, trait > 0 ? trait - 1 : 0,
				trait, chevauchement, ic, posic, lib, poslib, fontlib, coullib, ents);
		g2.dispose();
	}

	@Override
	public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
			int traitContour, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib,
			Color coullib) {
		trace(g, null, new AffineTransform(), aire, null, coulfond, coulcont, trait, traitContour, true, ic, posic,
				lib, poslib, fontlib, coullib, null);
	}

	@Override
	public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
			int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents) {
		trace(g, null, new AffineTransform(), aire, null, coulfond, coulcont, trait, traitContour, chevauchement,
				ic, posic, lib, poslib, fontlib, coullib, ents);
	}

	@Override
	public void dessine(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont, int trait,
			int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents) {
		// A null aires draws nothing here, whereas in trace a null aires means no area filter.
		if (aires != null)
			trace(g, gimg, new AffineTransform(), null, aires, coulfond, coulcont, trait, traitContour,
					chevauchement, ic, posic, lib, poslib, fontlib, coullib, ents);
	}

	@Override
	public void dessine(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont, int trait,
			int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib,
			int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents, TextureImage tex) {
		// The texture is ignored.
		dessine(g, gimg, aires, coulfond, coulcont, trait, traitContour, chevauchement, ic, nbic, posic, lib,
				nblib, poslib, fontlib, coullib, libelles, ents);
	}

	@Override
	public void dessine(Graphics2D g, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour,
			Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib) {
		if (aires != null)
			trace(g, null, new AffineTransform(), null, aires, coulfond, coulcont, trait, traitContour, true, ic,
					posic, lib, poslib, fontlib, coullib, null);
	}

	@Override
	public void dessineDecalage(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont,
			int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib,
			int nblib, int poslib, Font fontlib, Color coullib, String[] libelles, EntGeo[] ents, int decalageX,
			int decalageY) {
	}

	@Override
	public void dessineContour(Graphics2D g, Rectangle2D.Float aire, Color couleur, int trait) {
		trace(g, null, new AffineTransform(), aire, null, null, couleur, trait, trait, true, null, 0, null, 0, null,
				null, null);
	}

	@Override
	public boolean contient(Shape forme) {
		// Always false.
		return false;
	}

	@Override
	public Rectangle getBounds() {
		return bound;
	}

	@Override
	public boolean aAfficher(Vector aires) {
		// Tests the integer bounds against the list of areas.
		return aAfficher(getBounds(), aires);
	}

	@Override
	public boolean aAfficher(Rectangle2D rect) {
		// Tested against the 1 x 1 minimum box, so even a point touching rect counts.
		return rect.intersects(bound);
	}
}
