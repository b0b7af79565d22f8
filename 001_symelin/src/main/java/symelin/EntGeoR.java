/*
 * Models a filled polygon entity, built from coordinate arrays into an even-odd path that every
 * drawing, hit-test and overlap query works on. The drawing methods fill and outline the path with
 * pixel-constant strokes, then place an icon and a label at one of nine spots around an anchor
 * point, in screen pixels under an identity transform. The overlap-aware variants run in two
 * phases: they first store the label and icon boxes in real coordinates in inherited fields, then
 * compare those boxes with the entities earlier in the same array so that the first one drawn
 * wins. Vertex arrays are rebuilt on demand by flattening the path, and the geometric queries
 * (containment, intersection, visibility against areas) use either the exact path or its bounds.
 */
package symelin;

import symelin.texture.TextureImage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class EntGeoR
    extends EntGeo {
  /**
   * Closed polygon in map units, filled with the even-odd rule, so any region that a self-crossing
   * outline covers twice is left unfilled; getShape hands out this same instance.
   */
  private Path2D.Double objgeo;
  /**
   * Anchor point in map units for icons and labels in the single-area and Vector drawing variants;
   * the overlap-aware variants anchor on the centre of bound instead.
   */
  float x, y;
  int [] xPoints, yPoints;
  /**
   * Integer bounding box of objgeo, computed once in the constructor; getBounds returns this same
   * object, so a caller that changes it changes the stored box.
   */
  Rectangle bound;
  /**
   * Needs at least one point in tabx and taby, since index 0 is read unconditionally; nb is taken
   * as the point count rather than the array length.
   */
  public EntGeoR(String ident, int numero, float[] tabx, float[] taby, int nb) {
    this.construit(ident, numero);
    objgeo = new Path2D.Double(Path2D.WIND_EVEN_ODD);
    // For nb = 5 and points A B B C A, the loop runs k = 1..3: it adds B, skips the second B (same
    // as its predecessor in the input), and adds C. Index 4 is never visited, and closePath joins
    // C back to A.
    objgeo.moveTo(tabx[0], taby[0]);
    // ignore les points consecutifs identiques
    for (int k = 1; k < (nb - 1); k++) {
      // The comparison is against the previous input point, not the last point added, so only runs
      // of identical neighbours collapse.
      if (tabx[k - 1] != tabx[k] || taby[k - 1] != taby[k]) objgeo.lineTo(tabx[k], taby[k]);
    }
    objgeo.closePath();
    // Rounded out to whole units by getBounds, so the box can be slightly larger than the exact
    // path bounds.
    bound = objgeo.getBounds();
  }

  @Override
public Rectangle getBounds() {
    return bound;
  }

  @Override
public final void dessine(Graphics2D g, Color coulfond, int trait, Image ic) {
    if (visible) {
      // Inverse of the horizontal scale, so a stroke of ech * trait user units comes out as trait
      // pixels; with scaleX 0.01, ech is 100 and trait 2 gives a 200-unit stroke, which is 2
      // pixels on screen.
      double ech = 1 / g.getTransform().getScaleX();
      g.setColor(coulfond);
      g.fill(objgeo);
      g.setColor(Color.black);
      g.setStroke(new BasicStroke((float) (ech * trait)));
      g.draw(objgeo);
      if (ic != null) {
        // The transform is saved so it can be put back after the icon is drawn in raw pixels under
        // the identity transform; skipping the restore would leave the caller's graphics unscaled.
        AffineTransform transfo = g.getTransform();
        Point2D.Float p = new Point2D.Float();
        g.getTransform().transform(new Point2D.Float(x, y), p);
        g.setTransform(new AffineTransform());
        // The icon's top-left corner sits exactly on the projected anchor, with no centring or
        // offset.
        g.drawImage(ic, (int) p.x, (int) p.y, null);
        g.setTransform(transfo);
      }
    }
  }

  @Override
public final void dessine(Graphics g,
                            double ech,
                            Point2D.Float orig,
                            Rectangle2D.Float aire,
                            Color coulfond,
                            Color coulcont,
                            int trait,
                            Image ic,
                            int nbic,
                            int posic) {
  }

  @Override
public final void dessine(Graphics2D g,
                            Rectangle2D.Float aire,
                            Color coulfond,
                            Color coulcont,
                            int trait,
                            Image ic,
                            int nbic,
                            int posic) {
    if (visible)
      if (objgeo.intersects(aire)) {
        double ech = 1 / g.getTransform().getScaleX();
        g.setColor(coulfond);
        g.fill(objgeo);
        g.setColor(coulcont);
        g.setStroke(new BasicStroke((float) (ech * trait)));
        g.draw(objgeo);
        if (ic != null) {
          AffineTransform transfo = g.getTransform();
          Point2D.Float p = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float(x, y), p);
          g.setTransform(new AffineTransform());
          if (ic != null) {
            // posic picks one of nine spots around the anchor in pixel space, where y grows
            // downward: 0 centred, 1 above, 2 above-right, 3 right, 4 below-right, 5 below, 6
            // below-left, 7 left, 8 above-left, with a 3-pixel gap on the offset sides; any other
            // value centres the icon like 0.
            switch (posic) {
              case 0:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y - ic.getHeight(null) / 2f), null);
                break;
              case 1:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y - ic.getHeight(null) - 3f), null);
                break;
              case 2:
                // Example: a 16x16 icon at p = (100, 50) lands with its top-left at (103, 31),
                // which is 3 pixels right of the anchor and 3 pixels above it.
                g.drawImage(ic, (int) (p.x + 3f),
                            (int) (p.y - ic.getHeight(null) - 3f), null);
                break;
              case 3:
                g.drawImage(ic, (int) (p.x + 3f),
                            (int) (p.y - ic.getHeight(null) / 2f), null);
                break;
              case 4:
                g.drawImage(ic, (int) (p.x + 3f), (int) (p.y + 3f), null);
                break;
              case 5:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y + 3f), null);
                break;
              case 6:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null)-3f),
                            (int) (p.y + 3f), null);
                break;
              case 7:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null)-3f),
                            (int) (p.y - ic.getHeight(null)/2f), null);
                break;
              case 8:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null)-3f),
                            (int) (p.y - ic.getHeight(null)-3f), null);
                break;
              default:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y - ic.getHeight(null) / 2f), null);
                break;
            }
          }
          g.setTransform(transfo);
        }
      }
  }

  @Override
public final void dessine(Graphics g,
                            double ech,
                            Point2D.Float orig,
                            Rectangle2D.Float aire,
                            Color coulfond,
                            Color coulcont,
                            int trait,
                            boolean chevauchement,
                            Image ic,
                            int nbic,
                            int posic,
                            String lib,
                            int nblib,
                            int poslib,
                            Font fontlib,
                            Color coullib) {
    // Draws only the filled rectangle where aire overlaps the polygon's bounds, converted to
    // pixels by the ech factor and orig offset, with the y axis flipped.
    if (this.visible) {
      g.setColor(Color.orange);
      // When aire and the bounds do not overlap, the intersection has a negative size, so the
      // fillRect below paints nothing.
      Rectangle2D r = aire.createIntersection(objgeo.getBounds2D());
      // Example: ech = 2, orig = (0, 0), and r with minX 10, maxY 20, width 5 and height 4 give a
      // 10x8 pixel rectangle at (20, -40); the negation turns map y, which grows upward, into
      // screen y.
      int posx = (int) (ech * (r.getMinX() - orig.x));
      int posy = (int) ( -ech * (r.getMaxY() - orig.y));
      g.setColor(coulfond);
      g.fillRect(posx, posy, (int) (ech * r.getWidth()),
                 (int) (ech * r.getHeight()));
    }
  }

  /**
   * Forwards to the single-area variant. chevauchement, tabEtiquette and tabEnt2 play no part, so
   * no overlap test is made.
   */
  @Override
public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont,
		int trait, int traitContour, boolean chevauchement, Image ic, int nbic,
		int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
		String[] tabEtiquette, EntGeo[] tabEnt2) {
	this.dessine(g, aire, coulfond, coulcont, trait, traitContour, ic, nbic, posic, lib,
			nblib, poslib, fontlib, coullib);
  }
  
  /**
   * Vector counterpart of the method above: it drops chevauchement, tabEtiquette and tabEnt2 and
   * calls the fourteen-argument Vector variant, so no overlap test is made.
   */
  public void dessine(Graphics2D g, Vector aires, Color coulfond, Color coulcont,
			int trait, int traitContour, boolean chevauchement, Image ic, int nbic,
			int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
			String[] tabEtiquette, EntGeo[] tabEnt2) {
	  this.dessine(g, aires, coulfond, coulcont, trait, traitContour, ic, nbic, posic, lib,
		nblib, poslib, fontlib, coullib);
  }
  
  @Override
public void dessine(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont,
			int trait, int traitContour, boolean chevauchement, Image ic, int nbic,
			int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
			String[] tabEtiquette, EntGeo[] tabEnt2) {
    // Works in two phases: it first refreshes the label and icon boxes in real coordinates
    // whenever the areas are non-null and the entity is visible, even when the polygon is
    // off-screen, then draws the polygon and, unless they overlap earlier entities, its icon and
    // label.
    if (aires != null && visible) {
      double ech = 1 / g.getTransform().getScaleX();
      // Traitement en cas de modification des etiquettes ou des icones
      if ((ic != null) || (lib != "")) { // il y a des etiquettes ou des icones
        if ((lib != null) && (lib != "")) {
          g.setFont(fontlib);
          AffineTransform transfo = g.getTransform();
          g.setTransform(new AffineTransform());
          // Text size is measured under the identity transform so that hlib and llib are in pixels
          // rather than scaled map units.
          int hlib = (int) g.getFontMetrics().getStringBounds(lib, g).getHeight();
          int llib = g.getFontMetrics().stringWidth(lib);
          g.setTransform(transfo);
          Point2D.Float p1 = new Point2D.Float();
          // The label anchor is the projected centre of bound; the centre is truncated to whole
          // map units before projection.
          g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), p1);
          Point2D.Float p2 = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
          // The label's screen position is kept in an inherited field because the drawing phase
          // below writes the text at this same spot on gimg.
          etiquettePositionEcran = this.calculerPositionEtiquette(g, lib, nblib,
	        		poslib, p1, p2, g.getFontMetrics().stringWidth(lib),
	        		(int) g.getFontMetrics().getStringBounds(lib, g).getHeight());
          // p and p3 are the real-coordinate images of the label box's screen corners (x, y) and
          // (x + llib, y + hlib); the box width is p3.x - p.x and its height is p.y - p3.y.
          Point2D.Float p = InformationCartographiqueSingleton.getInformations()
	      	.getPointInReel(etiquettePositionEcran.x, etiquettePositionEcran.y);
          Point2D.Float p3 = InformationCartographiqueSingleton.getInformations()
		      		.getPointInReel(etiquettePositionEcran.x+llib, etiquettePositionEcran.y+hlib);
          Point2D.Float pr = InformationCartographiqueSingleton.getInformations()
	      	.getPointInReel(etiquettePositionEcran.x, etiquettePositionEcran.y);
          etiquettePositionReelle = new Point((int) pr.x, (int) pr.y);
          etiquetteBounds = new Rectangle((int) p.x, (int) p.y,
	          	(int) (p3.x - p.x), (int) (p.y - p3.y));

        }
        // Unlike the label box, the icon box is recomputed only when the scale differs from the
        // one stored on the previous call, so it is refreshed after a zoom but not after a pan at
        // the same scale.
        if ((ic != null) && (ech != echelle)) {
          Point2D.Float p1 = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), p1);
          Point2D.Float p2 = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
          Point p = calculerPositionIcone(g, ic, nbic, posic, p1, p2);
          Point2D.Float pm = InformationCartographiqueSingleton.getInformations()
        		.getPointInReel(p.x, p.y);
          Point2D.Float pM = InformationCartographiqueSingleton.getInformations()
    		.getPointInReel(p.x+ic.getWidth(null), p.y+ic.getHeight(null));
          Point2D.Float pr = InformationCartographiqueSingleton.getInformations()
    		.getPointInReel(p.x, p.y);
          iconePositionReelle = new Point((int) pr.x, (int) pr.y);
          // The y origin works out to pM.y apart from integer truncation, so the box spans from
          // the lower real y upward. Example: pm = (10, 50) and pM = (14, 46) give the rectangle
          // (10, 46, 4, 4).
          iconeBounds = new Rectangle((int) pm.x, (int) pm.y - (int) (pm.y-pM.y), (int) (pM.x-pm.x), (int) (pm.y-pM.y));
        }
      }
  	  // Stored only after the icon test above, so that test compares the current scale with the
  	  // previous call's scale.
  	  echelle = ech;
      // The boxes are already refreshed before this point, so an entity outside every area still
      // has up-to-date boxes for later entities to test against.
      if (aAfficher(objgeo, aires)) {
        g.setColor(coulfond);
        // The stroke set before fill only matters for fill's result if a custom Graphics honours
        // it; the contour stroke width that counts is the one set just before draw.
        g.setStroke(new BasicStroke((float) (ech * traitContour)));
        g.fill(objgeo);
        g.setColor(coulcont);
        g.setStroke(new BasicStroke((float) (ech * trait)));
        g.draw(objgeo);
        if (ic != null || lib != "") {
  		  AffineTransform transfo = g.getTransform();
          Point2D.Float p1 = new Point2D.Float();
		  g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), p1);
		  Point2D.Float p2 = new Point2D.Float();
		  g.getTransform().transform(new Point2D.Float(getX()[getX().length-1], getY()[getX().length-1]), p2);
		  g.setTransform(new AffineTransform());
		  if (ic != null) {
		    // teste si l'icone intersecte une autre icone
		    if (!chevauchement && iconeIntersec(tabEnt2)) {
		      g.setTransform(transfo);
		      return;
		    }
			Point p = calculerPositionIcone(g, ic, nbic, posic, p1, p2);
			g.drawImage(ic, p.x, p.y, null);
		  }
		  // Reset again because drawing the icon must not leave a transform in place for the label
		  // step.
		  g.setTransform(new AffineTransform());
          if ((lib != null) && (lib != "")) {
            // teste si le libelle intersecte une autre etiquette
            if (!chevauchement && etiquetteIntersec(tabEnt2)) {
	          g.setTransform(transfo);
	          return;
            } 
  	        gimg.setFont(fontlib);
	 		gimg.setColor(coullib);
			// The label goes onto gimg, a separate surface, at the pixel position computed in the
			// first phase, not onto g.
			gimg.drawString(lib, etiquettePositionEcran.x, etiquettePositionEcran.y);

          }
          g.setTransform(transfo);
        }
      }
    }
  }

  /**
   * teste si l'etiquette de la geometrie courante intersecte l'etiquette
   * d'une geometrie precedente du tableau
   *
   * @return boolean
   */
  private boolean etiquetteIntersec(EntGeo[] tabEnt) {
	boolean ret = false;
	// Stops at this entity's own slot, so only entities earlier in the array are compared; the
	// current entity must be in tabEnt, or indexing runs past the end with an
	// ArrayIndexOutOfBoundsException.
	for (int i = 0; tabEnt[i] != this; i++) {
	  // Earlier entries whose box is null are skipped, but the current entity's own
	  // etiquetteBounds must be non-null, or the call throws a NullPointerException.
	  if (tabEnt[i].etiquetteBounds != null && etiquetteBounds.intersects(tabEnt[i].etiquetteBounds)) {
		ret = true;
		break;
	  }
	}
	return ret;
  }
	/**
	 * teste si l'icone de la geometrie courante intersecte l'icone
	 * d'une geometrie precedente du tableau
	 *
	 * @return boolean
	 */
	private boolean iconeIntersec(EntGeo[] tabEnt) {
		boolean ret = false;
		// Same scan as etiquetteIntersec, over icon boxes: entities earlier in the array win, so
		// drawing order decides which icon survives an overlap.
		for (int i = 0; tabEnt[i] != this; i++) {
			// As with labels, the current iconeBounds must already be set, which the scale-change
			// branch of the drawing method takes care of on the first call.
			if (tabEnt[i].iconeBounds != null && iconeBounds.intersects(tabEnt[i].iconeBounds)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	 /** calcule la position de l'etiquette a l'ecran
	 *
	 * @return Point
	 */
	private Point calculerPositionEtiquette(Graphics2D g, String lib, int nblib, int poslib,
				Point2D.Float p1, Point2D.Float p2, int l, int h) {
		Point p = null;
		// Returns the text baseline start in pixels, with y growing downward; poslib uses the same
		// nine positions as the icon, with h/2 below the anchor giving a baseline that roughly
		// centres the text vertically. Example: l = 40, h = 12 and p1 = (100, 50) with poslib 0
		// give (80, 56).
		switch (poslib) {
		  case 0:
			p = new Point( (int) (p1.x - l / 2f), (int) (p1.y + h / 2f));
			break;
		  case 1:
			p = new Point( (int) (p1.x - l / 2f), (int) (p1.y - 3f));
			break;
		  case 2:
			p = new Point( (int) (p1.x + 3f), (int) (p1.y - 3f));
			break;
		  case 3:
			p = new Point( (int) (p1.x + 3f), (int) (p1.y + h / 2f));
			break;
		  case 4:
			// For the "below" positions the baseline is a full text height under the anchor, so
			// the text body sits just beneath it.
			p = new Point( (int) (p1.x + 3f), (int) (p1.y + h));
			break;
		  case 5:
			p = new Point( (int) (p1.x - l / 2f), (int) (p1.y + h));
			break;
		  case 6:
			p = new Point( (int) (p1.x - l - 3f), (int) (p1.y + h));
			break;
		  case 7:
			p = new Point( (int) (p1.x - l - 3f), (int) (p1.y + h / 2f));
			break;
		  case 8:
			p = new Point( (int) (p1.x - l - 3f), (int) (p1.y - 3f));
			break;
		  default:
			p = new Point( (int) (p1.x - l / 2f), (int) (p1.y + h / 2f));
			break;
		}
		return p;
	}

	 /** calcule la position de l'icone a l'ecran
	 *
	 * @return Point
	 */
	private Point calculerPositionIcone(Graphics2D g, Image ic,
			int nbic, int posic, Point2D.Float p1, Point2D.Float p2) {
		Point p = null;
		// Returns the icon's top-left corner in pixels, by the same nine-way rule as the inline
		// switches elsewhere in the class; any value outside 0..8 centres the icon on p1.
		switch (posic) {
		  case 0:
			p = new Point( (int) (p1.x - ic.getWidth(null) / 2f),
						(int) (p1.y - ic.getHeight(null) / 2f));
			break;
		  case 1:
			p = new Point( (int) (p1.x - ic.getWidth(null) / 2f),
						(int) (p1.y - ic.getHeight(null) - 3f));
			break;
		  case 2:
			p = new Point( (int) (p1.x + 3f),
						(int) (p1.y - ic.getHeight(null) - 3f));
			break;
		  case 3:
			p = new Point( (int) (p1.x + 3f),
						(int) (p1.y - ic.getHeight(null) / 2f));
			break;
		  case 4:
			p = new Point( (int) (p1.x + 3f),
						(int) (p1.y + 3f));
			break;
		  case 5:
			p = new Point( (int) (p1.x - ic.getWidth(null) / 2f), (int) (p1.y + 3f));
			break;
		  case 6:
			p = new Point( (int) (p1.x - ic.getWidth(null) - 3f), (int) (p1.y + 3f));
			break;
		  case 7:
			p = new Point( (int) (p1.x - ic.getWidth(null) - 3f), (int) (p1.y - ic.getHeight(null)/2f));
			break;
		  case 8:
			p = new Point( (int) (p1.x - ic.getWidth(null) - 3f), (int) (p1.y - ic.getHeight(null) - 3f));
			break;
		  default:
			p = new Point( (int) (p1.x - ic.getWidth(null) / 2f),
					(int) (p1.y - ic.getHeight(null) / 2f));
			break;
		}
		return p;
	}


	 @Override
	public final void dessine(Graphics2D g, Rectangle2D.Float aire,
	                                 Color coulfond, Color coulcont, int trait, int traitContour, Image ic,
	                                 int nbic, int posic, String lib,
	                                 int nblib, int poslib, Font fontlib, Color coullib) {
	        // Culls with the exact outline against a single visible area; the icon and label are
	        // anchored on the fields x and y rather than on the bounds centre used by the
	        // overlap-aware variants.
	        if (aire != null && visible && objgeo.intersects(aire)) {
	            double ech = 1 / g.getTransform().getScaleX();
	            g.setStroke(new BasicStroke((float) (ech * traitContour)));
	            g.setColor(coulfond);
	            g.fill(objgeo);
	            g.setColor(coulcont);
	            g.setStroke(new BasicStroke((float) (ech * trait)));
	            g.draw(objgeo);
	            if (ic != null || lib != "") {
	                AffineTransform transfo = g.getTransform();
	                Point2D.Float p = new Point2D.Float();
	                g.getTransform().transform(new Point2D.Float(x, y), p);
	                // Icons and text are drawn in raw pixels so they keep their size at any zoom;
	                // the saved transform is restored at the end of this block.
	                g.setTransform(new AffineTransform());
	                if (ic != null) {
	                    switch (posic) {
	                    case 0:
	                        g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
	                                (int) (p.y - ic.getHeight(null) / 2f), null);
	                        break;
	                    case 1:
	                        g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
	                                (int) (p.y - ic.getHeight(null) - 3f), null);
	                        break;
	                    case 2:
	                        g.drawImage(ic, (int) (p.x + 3f),
	                                (int) (p.y - ic.getHeight(null) - 3f), null);
	                        break;
	                    case 3:
	                        g.drawImage(ic, (int) (p.x + 3f),
	                                (int) (p.y - ic.getHeight(null) / 2f), null);
	                        break;
	                    case 4:
	                        g.drawImage(ic, (int) (p.x + 3f), (int) (p.y + 3f),
	                                null);
	                        break;
	                    case 5:
	                        g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
	                                (int) (p.y + 3f), null);
	                        break;
	                    case 6:
	                        g.drawImage(ic, (int) (p.x - ic.getWidth(null) - 3f),
	                                (int) (p.y + 3f), null);
	                        break;
	                    case 7:
	                        g.drawImage(ic, (int) (p.x - ic.getWidth(null) - 3f),
	                                (int) (p.y - ic.getHeight(null) / 2f), null);
	                        break;
	                    case 8:
	                        g.drawImage(ic, (int) (p.x - ic.getWidth(null) - 3f),
	                                (int) (p.y - ic.getHeight(null) - 3f), null);
	                        break;
	                    default:
	                        g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
	                                (int) (p.y - ic.getHeight(null) / 2f), null);
	                        break;
	                    }
	                }
	                // The label is drawn after the icon, so where the two overlap the text lies on
	                // top.
	                if (lib != null && lib != "") {
	                    g.setFont(fontlib);
	                    g.setColor(coullib);
	                    // Width comes from stringWidth and height from the string bounds, both
	                    // under the identity transform set above, so l and h are in pixels.
	                    int l = g.getFontMetrics().stringWidth(lib);
	                    int h = (int) g.getFontMetrics()
	                            .getStringBounds(lib, g).getHeight();
	                    switch (poslib) {
	                    case 0:
	                        g.drawString(lib, (int) (p.x - l / 2f),
	                                (int) (p.y + h / 2f));
	                        break;
	                    case 1:
	                        g.drawString(lib, (int) (p.x - l / 2f),
	                                (int) (p.y - 3f));
	                        break;
	                    case 2:
	                        g.drawString(lib, (int) (p.x + 3f),
	                                (int) (p.y - 3f));
	                        break;
	                    case 3:
	                        g.drawString(lib, (int) (p.x + 3f),
	                                (int) (p.y + h / 2f));
	                        break;
	                    case 4:
	                        g.drawString(lib, (int) (p.x + 3f), (int) (p.y + h));
	                        break;
	                    case 5:
	                        g.drawString(lib, (int) (p.x - l / 2f),
	                                (int) (p.y + h));
	                        break;
	                    case 6:
	                        g.drawString(lib, (int) (p.x - l - 3f),
	                                (int) (p.y + h));
	                        break;
	                    case 7:
	                        g.drawString(lib, (int) (p.x - l - 3f),
	                                (int) (p.y + h / 2f));
	                        break;
	                    case 8:
	                        g.drawString(lib, (int) (p.x - l - 3f),
	                                (int) (p.y - 3f));
	                        break;
	                    default:
	                        g.drawString(lib, (int) (p.x - l / 2f),
	                                (int) (p.y + h / 2f));
	                        break;
	                    }
	                }
	                g.setTransform(transfo);
	            }
	        }
	    }


  /**
   * True as soon as the shape touches any of the rectangles; an empty Vector gives false. Every
   * element must be a Rectangle2D.Float, otherwise the cast throws a ClassCastException.
   */
  private boolean aAfficher(Shape geom, Vector aires) {
    boolean b = false;
    int size = aires.size();
    for (int i = 0; i < size; i++) {
      if (geom.intersects( (Rectangle2D.Float) (aires.get(i)))) {
        b = true;
        break;
      }
    }
    return b;
  }

  @Override
public final void dessine(Graphics2D g, Vector aires, Color coulfond,
                            Color coulcont, int trait, int traitContour,
                            Image ic, int nbic, int posic, String lib,
                            int nblib, int poslib, Font fontlib, Color coullib) {
    // Same drawing as the single-area variant, but visible when the polygon meets any of several
    // areas; it keeps no label or icon boxes and makes no overlap test.
    if (aires != null && visible) {
      if (aAfficher(objgeo, aires)) {
        double ech = 1 / g.getTransform().getScaleX();
        g.setColor(coulfond);
        g.setStroke(new BasicStroke((float) (ech * traitContour)));
        g.fill(objgeo);
        g.setColor(coulcont);
        g.setStroke(new BasicStroke((float) (ech * trait)));
        g.draw(objgeo);
        if (ic != null || lib != "") {
          AffineTransform transfo = g.getTransform();
          Point2D.Float p = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float(x, y), p);
          g.setTransform(new AffineTransform());
          if (ic != null) {
            switch (posic) {
              case 0:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y - ic.getHeight(null) / 2f), null);
                break;
              case 1:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y - ic.getHeight(null) - 3f), null);
                break;
              case 2:
                g.drawImage(ic, (int) (p.x + 3f),
                            (int) (p.y - ic.getHeight(null) - 3f), null);
                break;
              case 3:
                g.drawImage(ic, (int) (p.x + 3f),
                            (int) (p.y - ic.getHeight(null) / 2f), null);
                break;
              case 4:
                g.drawImage(ic, (int) (p.x + 3f), (int) (p.y + 3f), null);
                break;
              case 5:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y + 3f), null);
                break;
              case 6:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) - 3f),
                            (int) (p.y + 3f), null);
                break;
              case 7:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) - 3f),
                            (int) (p.y - ic.getHeight(null) / 2f), null);
                break;
              case 8:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) - 3f),
                            (int) (p.y - ic.getHeight(null) - 3f), null);
                break;
              default:
                g.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
                            (int) (p.y - ic.getHeight(null) / 2f), null);
                break;
            }
          }
          if (lib != null && lib != "") {
            g.setFont(fontlib);
            g.setColor(coullib);
            int l = g.getFontMetrics().stringWidth(lib);
            int h = (int) g.getFontMetrics().getStringBounds(lib, g).
                getHeight();
            switch (poslib) {
              case 0:
                g.drawString(lib, (int) (p.x - l / 2f),
                             (int) (p.y + h / 2f));
                break;
              case 1:
                g.drawString(lib, (int) (p.x - l / 2f),
                             (int) (p.y - 3f));
                break;
              case 2:
                g.drawString(lib, (int) (p.x + 3f),
                             (int) (p.y - 3f));
                break;
              case 3:
                g.drawString(lib, (int) (p.x + 3f),
                             (int) (p.y + h / 2f));
                break;
              case 4:
                g.drawString(lib, (int) (p.x + 3f), (int) (p.y + h));
                break;
              case 5:
                g.drawString(lib, (int) (p.x - l / 2f),
                             (int) (p.y + h));
                break;
              case 6:
                g.drawString(lib, (int) (p.x - l - 3f),
                             (int) (p.y + h));
                break;
              case 7:
                g.drawString(lib, (int) (p.x - l - 3f),
                             (int) (p.y + h / 2f));
                break;
              case 8:
                g.drawString(lib, (int) (p.x - l - 3f),
                             (int) (p.y - 3f));
                break;
              default:
                g.drawString(lib, (int) (p.x - l / 2f),
                             (int) (p.y + h / 2f));
                break;
            }
          }
          g.setTransform(transfo);
        }
      }
    }
  }

  @Override
public final void dessineSymbole(Graphics2D g,
                                   Rectangle2D.Float orig,
                                   Color coulfond,
                                   int trait) {
  }

  @Override
public final void dessineContour(Graphics2D g, Rectangle2D.Float aire, Color coulcont,
                                   int trait) {
    // Draws only the outline, with the same pixel-constant stroke rule as the fill-and-outline
    // methods, and only when the exact path meets aire.
    if (visible && objgeo.intersects(aire)) {
      double ech = 1 / g.getTransform().getScaleX();
      g.setColor(coulcont);
      g.setStroke(new BasicStroke((float) (ech * trait)));
      g.draw(objgeo);
    }
  }

  @Override
public double estDedans(float x, float y, double dis) {
    // Returns 0 when the point is inside under the even-odd rule, and -1 otherwise.
    double resultat = -1;
    if (objgeo.contains(x, y))
      resultat = 0;
    return resultat;
  }

  @Override
public boolean estDedans(Shape aire) {
	// True only if every flattened vertex lies in aire; the first vertex outside ends the loop.
	// Only vertices are tested, so edges that leave a concave aire between two inside vertices are
	// not detected.
	boolean b = true;
	float [] tabx = this.getX();
	float [] taby = this.getY();
    for (int i = 0; (i< tabx.length) && b; i++) {
      b = aire.contains(tabx[i], taby[i]);
    }
    return b;
  }

  @Override
public boolean estIntersecte(Shape aire) {
	// Intersects the exact areas rather than the bounds; shapes that only touch along an edge or
	// at a point give an empty intersection and so count as not intersecting.
	Area a = new Area(aire);
	a.intersect(new Area(this.objgeo));
	return !a.isEmpty();
  }
  

  @Override
public final float[] getX() {
	float [] tx = new float[2];
  	int nb = 0;
  	// Flatness 1.0 keeps any curve within one map unit of its straight-line approximation; this
  	// path holds only straight lines, so the vertices are returned as built.
  	FlatteningPathIterator fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1.0);
  	while (!fp.isDone()){
  		nb++;
  		fp.next();
  	}
  	float [] tab = new float [nb];
  	nb = 0;
  	fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1.0);
	while (!fp.isDone()){
		// A close segment writes no coordinates, so the final slot keeps the x of the preceding
		// vertex; the last element therefore repeats the last point added rather than the first.
		fp.currentSegment(tx);
		tab[nb] = tx[0];
		fp.next();
		nb++;
	}
	return tab;
  }

  @Override
public final float[] getY() {
  	float [] tx = new float[2];
  	int nb = 0;
  	FlatteningPathIterator fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1.0);
  	while (!fp.isDone()){
  		nb++;
  		fp.next();
  	}
  	float [] tab = new float [nb];
  	nb = 0;
  	fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1.0);
	while (!fp.isDone()){
		fp.currentSegment(tx);
		tab[nb] = tx[1];
		fp.next();
		nb++;
	}
	return tab;
  }

  @Override
public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire, Color coulfond, Color coulcont,
		int trait, boolean chevauchement, Image ic, int nbic, int posic, String lib,
		int nblib, int poslib, Font fontlib, Color coullib, String[] tabEtiquette,
		EntGeo[] tabEnt2) {
    // Drops tabEtiquette and tabEnt2 and forwards to the sixteen-argument Graphics variant, which
    // fills only the bounds rectangle clipped to aire.
    dessine(g, ech, orig, aire, coulfond, coulcont, trait, chevauchement, ic,
            nbic, posic, lib, nblib, poslib, fontlib, coullib);
  }

  @Override
public boolean aAfficher(Vector aires) {
    // Uses the exact path, unlike the single-rectangle overload below.
    return aAfficher(objgeo, aires);
  }

  @Override
public boolean aAfficher(Rectangle2D aire) {
	// Bounds-only test: cheaper than the exact one, but it reports true for an area that falls in
	// the bounding box while missing the polygon itself.
	return aire.intersects(objgeo.getBounds2D());

  }


  @Override
public void dessineDecalage(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont,
			int trait, int traitContour, boolean chevauchement, Image ic, int nbic,
			int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
			String[] tabEtiquettes, EntGeo[] tabEnt, int decalageX, int decalgeY) {

  }

  @Override
public void dessine(Graphics2D g, Graphics2D gimg, Vector aires, Color coulfond, Color coulcont,
		int trait, int traitContour, boolean chevauchement, Image ic, int nbic,
		int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
		String[] tabEtiquettes, EntGeo[] tabEnt2, TextureImage tex) {
    // Repeats the two-phase logic of the overlap-aware method without a texture step for step: it
    // refreshes the label box every call and the icon box on a scale change, then draws and checks
    // for overlap with earlier entities.
    if (aires != null && visible) {
      double ech = 1 / g.getTransform().getScaleX();
      // Traitement en cas de modification des etiquettes ou des icones
      if ((ic != null) || (lib != "")) { // il y a des etiquettes ou des icones
        if ((lib != null) && (lib != "")) {
          g.setFont(fontlib);
          AffineTransform transfo = g.getTransform();
          g.setTransform(new AffineTransform());
          int hlib = (int) g.getFontMetrics().getStringBounds(lib, g).getHeight();
          int llib = g.getFontMetrics().stringWidth(lib);
          g.setTransform(transfo);
          Point2D.Float p1 = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), p1);
          Point2D.Float p2 = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
          etiquettePositionEcran = this.calculerPositionEtiquette(g, lib, nblib,
	        		poslib, p1, p2, g.getFontMetrics().stringWidth(lib),
	        		(int) g.getFontMetrics().getStringBounds(lib, g).getHeight());
          Point2D.Float p = InformationCartographiqueSingleton.getInformations()
	      	.getPointInReel(etiquettePositionEcran.x, etiquettePositionEcran.y);
          Point2D.Float p3 = InformationCartographiqueSingleton.getInformations()
		      		.getPointInReel(etiquettePositionEcran.x+llib, etiquettePositionEcran.y+hlib);
          Point2D.Float pr = InformationCartographiqueSingleton.getInformations()
	      	.getPointInReel(etiquettePositionEcran.x, etiquettePositionEcran.y);
          etiquettePositionReelle = new Point((int) pr.x, (int) pr.y);
          etiquetteBounds = new Rectangle((int) p.x, (int) p.y,
	          	(int) (p3.x - p.x), (int) (p.y - p3.y));

        }
        // As in the variant without a texture, echelle is updated only after this test, so the
        // test sees the previous call's scale.
        if ((ic != null) && (ech != echelle)) {
          Point2D.Float p1 = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), p1);
          Point2D.Float p2 = new Point2D.Float();
          g.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
          Point p = calculerPositionIcone(g, ic, nbic, posic, p1, p2);
          Point2D.Float pm = InformationCartographiqueSingleton.getInformations()
        		.getPointInReel(p.x, p.y);
          Point2D.Float pM = InformationCartographiqueSingleton.getInformations()
    		.getPointInReel(p.x+ic.getWidth(null), p.y+ic.getHeight(null));
          Point2D.Float pr = InformationCartographiqueSingleton.getInformations()
    		.getPointInReel(p.x, p.y);
          iconePositionReelle = new Point((int) pr.x, (int) pr.y);
          iconeBounds = new Rectangle((int) pm.x, (int) pm.y - (int) (pm.y-pM.y), (int) (pM.x-pm.x), (int) (pm.y-pM.y));
        }
      }
  	  echelle = ech;
      if (aAfficher(objgeo, aires)) {
        g.setColor(coulfond);
        g.setStroke(new BasicStroke((float) (ech * traitContour)));
        g.fill(objgeo);
        g.setColor(coulcont);
        g.setStroke(new BasicStroke((float) (ech * trait)));
        g.draw(objgeo);
        if (ic != null || lib != "") {
  		  AffineTransform transfo = g.getTransform();
          Point2D.Float p1 = new Point2D.Float();
		  g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), p1);
		  Point2D.Float p2 = new Point2D.Float();
		  g.getTransform().transform(new Point2D.Float(getX()[getX().length-1], getY()[getX().length-1]), p2);
		  g.setTransform(new AffineTransform());
		  if (ic != null) {
		    // teste si l'icone intersecte une autre icone
		    if (!chevauchement && iconeIntersec(tabEnt2)) {
		      g.setTransform(transfo);
		      return;
		    }
			Point p = calculerPositionIcone(g, ic, nbic, posic, p1, p2);
			g.drawImage(ic, p.x, p.y, null);
		  }
		  g.setTransform(new AffineTransform());
          if ((lib != null) && (lib != "")) {
            // teste si le libelle intersecte une autre etiquette
            if (!chevauchement && etiquetteIntersec(tabEnt2)) {
	          g.setTransform(transfo);
	          return;
            } 
  	        gimg.setFont(fontlib);
	 		gimg.setColor(coullib);
			gimg.drawString(lib, etiquettePositionEcran.x, etiquettePositionEcran.y);

          }
          g.setTransform(transfo);
        }
      }
    }
  }

  @Override
public Shape getShape() {
	// Returns the live path rather than a copy; changing it changes what this entity draws and
	// tests, while bound keeps its old value.
	return objgeo;
  }

  @Override
public boolean contient(Shape geom) {
	
	// Tests only geom's bounding box, so true means the whole box lies inside the polygon; a geom
	// that fits but whose box crosses the edge gives false.
	return objgeo.contains(geom.getBounds2D());
  }

}
