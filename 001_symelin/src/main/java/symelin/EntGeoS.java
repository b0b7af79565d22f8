/*
 * Holds a map entity whose geometry is a polygon area, possibly combined with others, and draws it
 * through several dessine variants. The constructor builds an even-odd Area and an integer bounds
 * box. The drawing methods fill and stroke that Area with a stroke width divided by the
 * transform's x scale, so lines keep a constant pixel width. They then switch to an identity
 * transform to place icons and labels in pixels around an anchor point. The richer variants also
 * store icon and label boxes in map units and compare them with those of entities earlier in
 * tabEnt, so overlapping ones can be skipped. Query methods test points, shapes and polylines
 * against the Area, and getX/getY flatten its outline into vertex arrays.
 */
package symelin;

import symelin.texture.TextureHauchuree;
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
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Classe représentant les entités géographiques constituées d'un ou plusieurs
 * polygones.
 */
public class EntGeoS extends EntGeo {

    /**
     * Geometry of the entity. Every drawing and query method reads it, and after construction only
     * addShape changes it.
     */
    private Area objgeo;

    /**
     * Map point used as the icon and label anchor by the variants that transform (x, y). This
     * class never assigns them, so unless they are set elsewhere they stay 0.
     */
    float x, y;

    int[] xPoints;

    int[] yPoints;

    /**
     * Integer box enclosing the polygon, set once by the constructor. Its centre is the icon and
     * label anchor in the CoucheStyle and texture variants.
     */
    Rectangle bounds;

    /**
     * Returns the box stored by the constructor, not one recomputed from the current Area.
     */
    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    Area surface = new Area();

    /**
     * Constructeur de la classe
     * 
     * @param tabx
     *            tableau contenant les abscisses des points de l'objet
     * @param taby
     *            tableau contenant les ordonnées des points de l'objet
     * @param nb
     *            nombre de points
     */
    public EntGeoS(String ident, int numero, float[] tabx, float[] taby, int nb) {
        // Base-class setup with the identifier and number runs before the geometry is built.
        construit(ident, numero);
        // The even-odd rule makes a self-crossing outline alternate between inside and outside at
        // each crossing.
        GeneralPath objgeo = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        objgeo.moveTo(tabx[0], taby[0]);
        // Only points 1 to nb-2 are added: the point at index nb-1 is left out, and closePath
        // joins the last added point back to point 0. A point equal to the input point just before
        // it is skipped, so a repeated vertex adds no zero-length edge. With nb of 2 or less only
        // the moveTo remains, and the Area ends up empty. nb must be at least 1, and both arrays
        // must hold nb values.
        for (int k = 1; k < nb - 1; k++) {
            if (tabx[k - 1] != tabx[k] || taby[k - 1] != taby[k])
                objgeo.lineTo(tabx[k], taby[k]);
        }
        objgeo.closePath();
        // Taken from the path before conversion. getBounds rounds outward to integers, so points
        // spanning x 0.5 to 10.2 give x 0 and width 11.
        bounds = objgeo.getBounds();

        // Converting to Area turns the even-odd outline into plain enclosed regions, which the set
        // operations in addShape and estIntersecte work on.
        this.objgeo = new Area(objgeo);
    }

    /**
     * Dessin d'un objet sans clipping.
     */
    @Override
    public final void dessine(Graphics2D g, Color coulfond, int trait,
            Image ic) {
        if (visible) {

            // Dividing by the x scale turns a pixel width into map units. For example, a scale of
            // 0.5 gives d = 2, so trait 3 becomes a 6-unit stroke that shows as 3 pixels.
            double d = 1 / g.getTransform().getScaleX();
            g.setColor(coulfond);
            // The fill comes first so the black outline drawn next stays visible on top of it.
            g.fill(objgeo);
            g.setColor(Color.black);

            g.setStroke(new BasicStroke((float) (d * trait)));
            g.draw(objgeo);
            if (ic != null) {

                // The map transform is saved because the icon is drawn with an identity transform
                // and the caller's transform must be put back.
                AffineTransform affinetransform = g.getTransform();

                Point2D.Float orig = new Point2D.Float();
                // Converts the anchor to pixel coordinates before the transform is cleared. The
                // icon's top-left corner lands exactly on it, with no offset.
                g.getTransform().transform(new Point2D.Float(x, y), orig);
                // With the identity transform the image is drawn at its own pixel size, whatever
                // the map scale.
                g.setTransform(new AffineTransform());
                g.drawImage(ic, (int) orig.x, (int) orig.y, null);

                // Restores the map transform so later drawing on g uses map coordinates again.
                g.setTransform(affinetransform);

            }
        }
    }

    /**
     * Dessin d'un objet représenté sous la forme d'un symbole.
     */
    @Override
    public final void dessine(Graphics g, double ech, Point2D.Float orig,
            Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
            Image ic, int nbic, int posic) {

    }

    /**
     * Dessin d'un objet représenté sous la forme d'un symbole avec l'utilisation
     * du clipping (version graphics2D).
     */
    @Override
    public final void dessine(Graphics2D g, Rectangle2D.Float aire,
            Color coulfond, Color coulcont, int trait, Image ic, int nbic,
            int posic) {

        // Area.intersects tests the real shape, so an entity whose bounding box meets aire but
        // whose interior does not is skipped.
        if (visible && objgeo.intersects(aire)) {

            // Same conversion as above: ech is map units per pixel, used to keep the outline trait
            // pixels wide.
            double ech = 1 / g.getTransform().getScaleX();

            g.setColor(coulfond);
            g.fill(objgeo);
            // The outline uses coulcont here, unlike the variant above, which always strokes in
            // black.
            g.setColor(coulcont);

            g.setStroke(new BasicStroke((float) (ech * trait)));
            g.draw(objgeo);
            if (ic != null) {

                AffineTransform affinetransform = g.getTransform();
                Point2D.Float p1 = new Point2D.Float();
                // Pixel position of the anchor; the icon offsets below are applied to it after the
                // transform is cleared.
                g.getTransform().transform(new Point2D.Float(x, y), p1);
                g.setTransform(new AffineTransform());
                // posic picks where the icon sits relative to the anchor. 0 and any unknown value
                // centre it, 1 puts it above, 2 above-right, 3 right, 4 below-right, 5 below, 6
                // below-left, 7 left and 8 above-left, with a 3-pixel gap on the offset sides. For
                // example, a 16x16 icon at anchor (100, 50) with posic 2 gets its top-left corner
                // at (103, 31).
                if (ic != null)
                    switch (posic) {
                    case 0:
                        g.drawImage(ic, (int) (p1.x - (ic.getWidth(null) / 2.0F)),
                                (int) (p1.y - (ic.getHeight(null) / 2.0F)), null);
                        break;
                    case 1:
                        g.drawImage(ic, (int) (p1.x - (ic.getWidth(null) / 2.0F)),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;
                    case 2:
                        g.drawImage(ic, (int) (p1.x + 3),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;
                    case 3:
                        g.drawImage(ic, (int) (p1.x + 3),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 4:
                        g.drawImage(ic, (int) (p1.x + 3), (int) (p1.y + 3),
                                null);
                        break;
                    case 5:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y + 3), null);
                        break;
                    case 6:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y + 3), null);
                        break;
                    case 7:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 8:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;

                    default:
                        g.drawImage(ic, (int) (p1.x - (ic.getWidth(null) / 2.0F)),
                                (int) (p1.y - (ic.getHeight(null) / 2.0F)), null);
                        break;

                    }
                // Put back only after the icon is drawn, since the pixel offsets above assume an
                // identity transform.
                g.setTransform(affinetransform);
            }
        }
    }

    /**
     * Dessin d'un objet sous la forme d'un symbole avec le clipping et la couleur<br>
     * (version Graphics).
     */
    @Override
    public final void dessine(Graphics g, double ech, Point2D.Float orig,
            Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
            boolean vecliss, Image ic, int nbic, int posic, String lib,
            int nblib, int poslib, Font fontlib, Color coullib) {
        // Works without a transform: only the overlap of aire with the Area's bounding box is
        // painted as a rectangle, converted to pixels by hand with ech and orig.
        if (visible) {
            g.setColor(Color.orange);
            // Uses the bounding box rather than the exact shape, so the filled rectangle can cover
            // parts of aire lying outside the polygon.
            Rectangle2D intersec = aire
                    .createIntersection(objgeo.getBounds2D());
            // x grows with map x, and y is flipped so that a larger map y gives a smaller pixel y.
            // For example, with ech 2, orig (100, 200), overlap minX 110 and maxY 180, this gives
            // posx 20 and posy 40, and an overlap 30 units wide becomes 60 pixels.
            int posx = (int) (ech * (intersec.getMinX() - orig.x));
            int posy = (int) (-ech * (intersec.getMaxY() - orig.y));

            g.setColor(coulfond);
            g.fillRect(posx, posy, (int) (ech * (intersec.getWidth())),
                    (int) (ech * (intersec.getHeight())));
        }
    }

    /**
     * Dessin d'un objet sous la forme d'un contour avec le clipping (version
     * Graphics2D)
     */
    @Override
    public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond,
            Color coulcont, int trait, int traitContour, boolean vecliss,
            Image ic, int nbic, int posic, String lib, int nblib, int poslib,
            Font fontlib, Color coullib, String[] tabetiqu, EntGeo[] tabEnt) {
        // Forwards to the rectangle variant that draws the icon and label at (x, y). vecliss,
        // tabetiqu and tabEnt are not passed on, so no overlap check happens on this path.
        dessine(g, aire, coulfond, coulcont, trait, traitContour, ic, nbic,
                posic, lib, nblib, poslib, fontlib, coullib);

    }

    /**
     * Dessin d'un objet sous la forme d'un contour avec le clipping (version
     * Graphics2D)
     */
    public void dessine(Graphics2D g, Vector vaire, Color coulfond,
            Color coulcont, int trait, int traitContour, boolean vecliss,
            Image ic, int nbic, int posic, String lib, int nblib, int poslib,
            Font fontlib, Color coullib, String[] tabetiqu, EntGeo[] tabEnt) {
        // Forwards to the hatched-texture Vector variant below. vecliss, tabetiqu and tabEnt are
        // dropped, so labels and icons are never checked for overlap here.
        dessine(g, vaire, coulfond, coulcont, trait, traitContour, ic, nbic,
                posic, lib, nblib, poslib, fontlib, coullib);

    }

    /**
     * Draws nothing for this signature; the overload that also takes a CoucheStyle does the work.
     */
    @Override
    public void dessine(Graphics2D g, Graphics2D g2, Vector aires,
            Color coulfond, Color coulcont, int trait, int traitContour,
            boolean vecliss, Image ic, int nbic, int posic, String lib,
            int nblib, int poslib, Font fontlib, Color coullib,
            String[] tabetiqu, EntGeo[] tabEnt) {
    }

    /**
     * Dessin d'un objet sous la forme d'un contour avec le clipping et la
     * couleur, en tenant compte de la transparence du style.
     */
    @Override
    public void dessine(Graphics2D g, Graphics2D g2, Vector aires,
            Color coulfond, Color coulcont, int trait, int traitContour,
            boolean vecliss, Image ic, int nbic, int posic, String lib,
            int nblib, int poslib, Font fontlib, Color coullib,
            String[] tabetiqu, EntGeo[] tabEnt, CoucheStyle style) {
        // Runs in three phases. First it computes the label and icon boxes in map units, even when
        // the polygon turns out to be off-screen. Then it draws the polygon if any rectangle in
        // aires meets it. Finally it draws the icon and label unless, with vecliss false, they
        // collide with entities earlier in tabEnt.
        if (aires != null && visible) {
            double ech = 1 / g.getTransform().getScaleX();
            if (ic != null || lib != "") {
                if (lib != null && lib != "") {
                    // The font must be set before measuring, or the label's width and height would
                    // come from the previous font.
                    g.setFont(fontlib);

                    AffineTransform at = g.getTransform();
                    // Measured under the identity transform so that hauteur and largeur are in
                    // pixels, not map units.
                    g.setTransform(new AffineTransform());
                    int hauteur = (int) g.getFontMetrics().getStringBounds(lib,
                            g).getHeight();
                    int largeur = g.getFontMetrics().stringWidth(lib);

                    // Restored before anchors are computed, since they must be transformed by the
                    // map transform.
                    g.setTransform(at);
                    Point2D.Float p1 = new Point2D.Float();
                    // The anchor is the bounds centre truncated to int, for example 10.5 becomes
                    // 10, then converted to pixels.
                    g.getTransform().transform(
                            new Point2D.Float((int) bounds.getCenterX(),
                                    (int) bounds.getCenterY()), p1);
                    Point2D.Float p2 = new Point2D.Float();
                    // Pixel position of the last flattened outline vertex. Each getX or getY call
                    // walks the whole path twice, so these lookups grow with the polygon's size.
                    g.getTransform().transform(
                            new Point2D.Float(getX()[getX().length - 1],
                                    getY()[getX().length - 1]), p2);
                    // Returns the pixel point where drawString will start the baseline. That point
                    // is kept in etiquettePositionEcran and reused later when the label is drawn.
                    etiquettePositionEcran = calculerPositionEtiquette(g, lib,
                            nblib, poslib, p1, p2, g.getFontMetrics()
                                    .stringWidth(lib), (int) g
                                    .getFontMetrics().getStringBounds(lib, g)
                                    .getHeight());
                    // The label's pixel top-left and its opposite corner, top-left plus the pixel
                    // size, are converted to map units through getPointInReel so the box can be
                    // compared with other entities' boxes.
                    Point2D.Float coinHautGauche = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    etiquettePositionEcran.x,
                                    etiquettePositionEcran.y);
                    Point2D.Float dimension = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    etiquettePositionEcran.x + largeur,
                                    etiquettePositionEcran.y + hauteur);

                    // Same conversion as coinHautGauche, kept as the label's integer map position.
                    Point2D.Float p = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    etiquettePositionEcran.x,
                                    etiquettePositionEcran.y);
                    etiquettePositionReelle = new Point((int) p.x, (int) p.y);
                    // The width is the map-unit span in x. The height is coinHautGauche.y minus
                    // dimension.y, which is positive only when getPointInReel gives a smaller map
                    // y for a larger screen y.
                    etiquetteBounds = new Rectangle((int) coinHautGauche.x,
                            (int) coinHautGauche.y, (int) (dimension.x - coinHautGauche.x),
                            (int) (coinHautGauche.y - dimension.y));

                }
                // The icon box is recomputed only when the scale differs from the one stored in
                // echelle. At an unchanged scale, the box from an earlier call is reused.
                if (ic != null && ech != this.echelle) {
                    Point2D.Float p1 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float((int) bounds.getCenterX(),
                                    (int) bounds.getCenterY()), p1);
                    Point2D.Float p2 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float(getX()[getX().length - 1],
                                    getY()[getX().length - 1]), p2);
                    // Places the icon with the same posic rule used when it is drawn, so the
                    // stored box matches the drawn image at that scale.
                    Point positionIcone = calculerPositionIcone(g, ic, nbic, posic,
                            p1, p2);
                    Point2D.Float coinHautGauche = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(positionIcone.x,
                                    positionIcone.y);
                    Point2D.Float dimension = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    positionIcone.x + ic.getWidth(null),
                                    positionIcone.y + ic.getHeight(null));

                    Point2D.Float p = InformationCartographiqueSingleton.getInformations()
                            .getPointInReel(positionIcone.x, positionIcone.y);
                    iconePositionReelle = new Point((int) p.x, (int) p.y);
                    // y becomes coinHautGauche.y minus the height, which is the truncated lower
                    // corner's y. For example, coinHautGauche.y 500 and dimension.y 480 give
                    // height 20 and y 480.
                    iconeBounds = new Rectangle((int) coinHautGauche.x,
                            (int) coinHautGauche.y
                                    - ((int) (coinHautGauche.y - dimension.y)),
                            (int) (dimension.x - coinHautGauche.x),
                            (int) (coinHautGauche.y - dimension.y));
                }
            }
            // Stored after the check above, so the next call compares its scale against this one.
            echelle = ech;
            // The polygon is drawn only if it meets at least one rectangle in aires; the boxes
            // above are updated either way.
            if (aAfficher(objgeo, aires)) {
                g.setColor(coulfond);
                // The fill ignores the stroke; the stroke used for the outline is set again before
                // draw.
                g.setStroke(new BasicStroke((float) (ech * traitContour)));
                // The fill colour keeps its RGB values and takes its alpha from the style. Color
                // rejects an alpha outside 0 to 255 with an IllegalArgumentException.
                if (style.isTransparent()) {
                    Color c = new Color(coulfond.getRed(), coulfond.getGreen(),
                            coulfond.getBlue(), style.getTransparence());
                    g.setColor(c);
                }
                g.fill(objgeo);
                g.setColor(coulcont);
                g.setStroke(new BasicStroke((float) (ech * trait)));
                g.draw(objgeo);

                // These anchors are recomputed under the current transform, in the same way as the
                // ones used for the stored boxes.
                if (ic != null || lib != "") {

                    AffineTransform affinetransform = g.getTransform();
                    Point2D.Float p1 = new Point2D.Float();
                    // Screen positions of the bounds centre and of the last outline point. p1 is the
                    // anchor for the icon drawn below.
                    g.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(), (int) bounds.getCenterY()), p1);
                    Point2D.Float p2 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float(getX()[getX().length - 1],
                                    getY()[getX().length - 1]), p2);

                    // Icon positions are pixel offsets, so the map transform is cleared before
                    // drawing the image.
                    g.setTransform(new AffineTransform());
                    if (ic != null) {
                        // Il y a un chevauchement
                        if (!vecliss && iconeIntersec(tabEnt)) {
                            // An overlapping icon ends the whole call, so the label is not drawn
                            // either. The transform is restored before returning.
                            g.setTransform(affinetransform);
                            return;
                        }
                        Point positionIcone = calculerPositionIcone(g, ic, nbic,
                                posic, p1, p2);

                        // Draws at the point computed by the same rule as iconeBounds.
                        g.drawImage(ic, positionIcone.x, positionIcone.y, null);
                    }
                    g.setTransform(new AffineTransform());
                    // The label is checked for overlap separately, and only when vecliss is false.
                    if (lib != null && lib != "") {
                        // Il y a chevauchement des étiquettes et leur
                        // chevauchement n'est pas autorisé
                        if (!vecliss && etiquetteIntersec(tabEnt)) {
                            // Leaving here skips only the label, since the icon has already been
                            // drawn.
                            g.setTransform(affinetransform);
                            return;
                        }
                        // The label goes onto g2 at the stored pixel point. Font and colour are
                        // set on g2 because g2's state is separate from g's, and g2's transform is
                        // not changed here.
                        g2.setFont(fontlib);
                        g2.setColor(coullib);
                        g2.drawString(lib, etiquettePositionEcran.x,
                                etiquettePositionEcran.y);
                    }
                    // Restores g's map transform for the caller.
                    g.setTransform(affinetransform);
                }

            }
        }

    }

    /**
     * Test si l'étiquette est intersectée par une autre étiquette
     */
    private boolean etiquetteIntersec(EntGeo[] tabEnt) {
        boolean ret = false;
        // Scans tabEnt from the start and stops at this entity, so only entities before it are
        // compared, such as ones already placed earlier in the same pass. This entity must appear
        // in the array, and the entries before it must be non-null. Entries without a label box
        // are skipped, and the first intersection found ends the scan with true.
        for (int i = 0; tabEnt[i] != this; i++)
            if (tabEnt[i].etiquetteBounds != null)
                if (etiquetteBounds.intersects(tabEnt[i].etiquetteBounds)) {

                    ret = true;
                    break;
                }
        return ret;
    }

    /**
     * Test si l'icone est intersectée par une autre icone
     */
    private boolean iconeIntersec(EntGeo[] tabEnt) {
        // Same scan as for labels, applied to icon boxes. iconeBounds of this entity must already
        // be set when it is called.
        boolean ret = false;
        for (int i = 0; tabEnt[i] != this; i++)
            if (tabEnt[i].iconeBounds != null)
                if (iconeBounds.intersects(tabEnt[i].iconeBounds)) {

                    ret = true;
                    break;
                }
        return ret;
    }

    /**
     * Recherche la position de l'étiquette en fonction du type de position
     * 
     * @return le type Point
     */
    private Point calculerPositionEtiquette(Graphics2D g, String lib,
            int nblib, int poslib, Point2D.Float pos, Point2D.Float pos1, int l,
            int h) {
        // Returns the point where the label's baseline starts. 0 and any unknown value centre it
        // with the baseline h/2 below the anchor, 1 puts it above with the baseline 3 pixels
        // above, 2 above-right, 3 right, 4 below-right with the baseline h below, 5 below, 6
        // below-left, 7 left and 8 above-left. For example, with l 40, h 12, anchor (100, 50) and
        // poslib 0, the result is (80, 56).
        Point position = null;

        switch (poslib) {
        case 0:
            position = new Point((int) (pos.x - l / 2.0F), (int) (pos.y + h / 2.0F));
            break;
        case 1:
            position = new Point((int) (pos.x - l / 2.0F), (int) (pos.y - 3));
            break;
        case 2:
            position = new Point((int) (pos.x + 3), (int) (pos.y - 3));
            break;
        case 3:
            position = new Point((int) (pos.x + 3), (int) (pos.y + h / 2.0F));
            break;
        case 4:
            position = new Point((int) (pos.x + 3), (int) (pos.y + h));
            break;

        case 5:
            position = new Point((int) (pos.x - l / 2.0F), (int) (pos.y + h));
            break;
        case 6:
            position = new Point((int) (pos.x - l - 3), (int) (pos.y + h));
            break;
        case 7:
            position = new Point((int) (pos.x - l - 3), (int) (pos.y + h / 2.0F));
            break;
        case 8:
            position = new Point((int) (pos.x - l - 3), (int) (pos.y - 3));
            break;

        default:
            position = new Point((int) (pos.x - l / 2.0F), (int) (pos.y + h / 2.0F));
            break;
        }

        return position;
    }

    /**
     * Recherche la position de l'icone à l'écran en fonction du type de position
     * 
     * @return la position de l'icone
     */
    private Point calculerPositionIcone(Graphics2D g, Image ic, int nbic,
            int posic, Point2D.Float origine, Point2D.Float p2) {
        // Returns the icon's top-left corner in pixels relative to origine. 0 and any unknown
        // value centre it, and 1 to 8 go clockwise from above to above-left with a 3-pixel gap.
        // For example, a 16x16 icon at (100, 50) with posic 6 gets (81, 53).
        Point position = null;
        switch (posic) {
        case 0:
            position = new Point((int) (origine.x - (ic.getWidth(null) / 2.0F)),
                    (int) (origine.y - (ic.getHeight(null) / 2.0F)));
            break;
        case 1:
            position = new Point((int) (origine.x - (ic.getWidth(null) / 2.0F)),
                    (int) (origine.y - ic.getHeight(null) - 3));
            break;
        case 2:
            position = new Point((int) (origine.x + 3),
                    (int) (origine.y - ic.getHeight(null) - 3));
            break;
        case 3:
            position = new Point((int) (origine.x + 3),
                    (int) (origine.y - ic.getHeight(null) / 2.0F));
            break;
        case 4:
            position = new Point((int) (origine.x + 3), (int) (origine.y + 3));
            break;
        case 5:
            position = new Point((int) (origine.x - ic.getWidth(null) / 2.0F),
                    (int) (origine.y + 3));
            break;
        case 6:
            position = new Point(
                    (int) (origine.x - ic.getWidth(null) - 3), (int) (origine.y + 3));
            break;
        case 7:
            position = new Point((int) (origine.x - ic.getWidth(null) - 3),
                    (int) (origine.y - ic.getHeight(null) / 2.0F));
            break;
        case 8:
            position = new Point((int) (origine.x - ic.getWidth(null) - 3),
                    (int) (origine.y - ic.getHeight(null) - 3));
            break;
        default:
            position = new Point((int) (origine.x - (ic.getWidth(null) / 2.0F)),
                    (int) (origine.y - (ic.getHeight(null) / 2.0F)));
            break;
        }
        return position;

    }

    @Override
    public final void dessine(Graphics2D g, Rectangle2D.Float aire,
            Color coulfond, Color coulcont, int trait, int traitContour,
            Image ic, int nbic, int posic, String lib, int nblib, int poslib,
            Font fontlib, Color coullib) {
        // A null aire or an aire not meeting the shape's interior skips everything, including the
        // icon and label.
        if (aire != null && visible && objgeo.intersects(aire)) {
            double d = 1 / g.getTransform().getScaleX();
            // This stroke only applies until it is replaced before the outline is drawn; fill does
            // not use it.
            g.setStroke(new BasicStroke((float) (d * traitContour)));
            g.setColor(coulfond);
            g.fill(objgeo);
            g.setColor(coulcont);

            g.setStroke(new BasicStroke((float) (d * trait)));
            g.draw(objgeo);

            if (ic != null || lib != "") {

                AffineTransform affinetransform = g.getTransform();

                Point2D.Float p1 = new Point2D.Float();
                // In this variant the icon and label anchor is (x, y), not the bounds centre used
                // by the CoucheStyle variant.
                g.getTransform().transform(new Point2D.Float(x, y), p1);
                g.setTransform(new AffineTransform());
                // Same placement rule as calculerPositionIcone, written out inline.
                if (ic != null)
                    switch (posic) {
                    case 0:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 1:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;
                    case 2:
                        g.drawImage(ic, (int) (p1.x + 3),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;

                    case 3:
                        g.drawImage(ic, (int) (p1.x + 3),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 4:
                        g.drawImage(ic, (int) (p1.x + 3), (int) (p1.y + 3),
                                null);
                        break;
                    case 5:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y + 3), null);
                        break;
                    case 6:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y + 3), null);
                        break;
                    case 7:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 8:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;

                    default:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;

                    }
                // Here the empty label is tested with equals, so any empty string skips the text.
                if (lib != null && !lib.equals("")) {
                    g.setFont(fontlib);
                    g.setColor(coullib);
                    // Measured after the transform is cleared, so l and h are pixel sizes of the
                    // string in fontlib.
                    int l = g.getFontMetrics().stringWidth(lib);
                    int h = (int) g.getFontMetrics().getStringBounds(lib, g)
                            .getHeight();

                    // drawString's y is the baseline, which is why the cases add h or h/2 to place
                    // text below or beside the anchor. For example, poslib 4 with anchor (100, 50)
                    // and h 12 gives (103, 62).
                    switch (poslib) {
                    case 0:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y + h / 2.0F));
                        break;
                    case 1:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y - 3));
                        break;
                    case 2:
                        g.drawString(lib, (int) (p1.x + 3), (int) (p1.y - 3));
                        break;
                    case 3:
                        g.drawString(lib, (int) (p1.x + 3), (int) (p1.y + h / 2.0F));
                        break;
                    case 4:
                        g.drawString(lib, (int) (p1.x + 3), (int) (p1.y + h));
                        break;

                    case 5:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y + h));
                        break;
                    case 6:
                        g.drawString(lib, (int) (p1.x - l - 3), (int) (p1.y + h));
                        break;
                    case 7:
                        g.drawString(lib, (int) (p1.x - l - 3),
                                (int) (p1.y + h / 2.0F));
                        break;
                    case 8:
                        g.drawString(lib, (int) (p1.x - l - 3), (int) (p1.y - 3));
                        break;

                    default:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y + h / 2.0F));
                        break;
                    }
                }

                // The map transform is restored only after both the icon and the label are drawn
                // in pixels.
                g.setTransform(affinetransform);
            }

        }
    }

    /**
     * Indique si une aire représente l'objet
     */
    private boolean aAfficher(Shape generalpath, Vector vaire) {
        // Returns true on the first rectangle that meets the shape's interior, and false for an
        // empty Vector. Every element must be a Rectangle2D.Float, otherwise the cast throws
        // ClassCastException.
        int i = 0, nb = vaire.size();
        for (i = 0; i < nb; i++) {
            if (generalpath.intersects((Rectangle2D.Float) vaire.get(i))) {
                return true;
            }

        }
        return false;

    }

    /**
     * Dessin d'un objet sous la forme d'un contour avec le clipping (version
     * Graphics2D)
     */
    @Override
    public final void dessine(Graphics2D g, Vector vaire, Color coulfond,
            Color coulcont, int trait, int traitContour, Image ic, int nbic,
            int posic, String lib, int nblib, int poslib, Font fontlib,
            Color coullib) {
        // Shown only when vaire is non-null and one of its rectangles meets the shape.
        if (vaire != null && visible && aAfficher(objgeo, vaire)) {
            double d = 1 / g.getTransform().getScaleX();
            g.setColor(coulfond);
            // A TextureHauchuree with fixed arguments is built on every call and applied to g
            // between setColor(coulfond) and the fill.
            TextureHauchuree tex = new TextureHauchuree(64, 64, 10, 10,
                    Color.green, 2);
            tex.appliquer(g);

            g.fill(objgeo);
            // The outline colour is set after the fill, so it is not affected by the texture step.
            g.setColor(coulcont);
            g.setStroke(new BasicStroke((float) (d * trait)));
            g.draw(objgeo);

            if (ic != null || lib != "") {

                AffineTransform affinetransform = g.getTransform();

                Point2D.Float p1 = new Point2D.Float();
                // Like the rectangle variant, this one anchors the icon and label at (x, y).
                g.getTransform().transform(new Point2D.Float(x, y), p1);
                g.setTransform(new AffineTransform());
                // Same placement rule as calculerPositionIcone.
                if (ic != null)
                    switch (posic) {
                    case 0:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 1:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;
                    case 2:
                        g.drawImage(ic, (int) (p1.x + 3),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;

                    case 3:
                        g.drawImage(ic, (int) (p1.x + 3),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 4:
                        g.drawImage(ic, (int) (p1.x + 3), (int) (p1.y + 3),
                                null);
                        break;
                    case 5:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y + 3), null);
                        break;
                    case 6:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y + 3), null);
                        break;
                    case 7:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;
                    case 8:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3),
                                (int) (p1.y - ic.getHeight(null) - 3), null);
                        break;

                    default:
                        g.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2.0F),
                                (int) (p1.y - ic.getHeight(null) / 2.0F), null);
                        break;

                    }
                // Label placement follows calculerPositionEtiquette's rule, measured in pixels
                // after the transform is cleared.
                if (lib != null && !lib.equals("")) {
                    g.setFont(fontlib);
                    g.setColor(coullib);
                    int l = g.getFontMetrics().stringWidth(lib);
                    int h = (int) g.getFontMetrics().getStringBounds(lib, g)
                            .getHeight();

                    switch (poslib) {
                    case 0:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y + h / 2.0F));
                        break;
                    case 1:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y - 3));
                        break;
                    case 2:
                        g.drawString(lib, (int) (p1.x + 3), (int) (p1.y - 3));
                        break;
                    case 3:
                        g.drawString(lib, (int) (p1.x + 3), (int) (p1.y + h / 2.0F));
                        break;
                    case 4:
                        g.drawString(lib, (int) (p1.x + 3), (int) (p1.y + h));
                        break;

                    case 5:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y + h));
                        break;
                    case 6:
                        g.drawString(lib, (int) (p1.x - l - 3), (int) (p1.y + h));
                        break;
                    case 7:
                        g.drawString(lib, (int) (p1.x - l - 3),
                                (int) (p1.y + h / 2.0F));
                        break;
                    case 8:
                        g.drawString(lib, (int) (p1.x - l - 3), (int) (p1.y - 3));
                        break;

                    default:
                        g.drawString(lib, (int) (p1.x - l / 2.0F), (int) (p1.y + h / 2.0F));
                        break;
                    }
                }

                // Restores the map transform after the pixel-space drawing.
                g.setTransform(affinetransform);
            }

        }
    }

    @Override
    public final void dessineSymbole(Graphics2D g, Rectangle2D.Float orig,
            Color coulfond, int trait) {
    }

    /**
     * Dessin d'un objet uniquement sous la forme d'un contour avec le clipping
     * (version Graphics2D).
     */
    @Override
    public final void dessineContour(Graphics2D g, Rectangle2D.Float aire,
            Color coulcont, int trait) {
        // Draws the outline only, with no fill, when it meets aire.
        if (visible

                && objgeo.intersects(aire)

        ) {
            // Converts the pixel width trait into map units so the outline keeps that width at any
            // scale.
            double ech = 1 / g.getTransform().getScaleX();
            g.setColor(coulcont);
            g.setStroke(new BasicStroke((float) (ech * trait)));
            g.draw(objgeo);

        }
    }

    /**
     * Indique à quelle distance un point (x,y) est d'un objet : 0 si le point
     * est dans l'objet, -1 sinon.
     */
    @Override
    public double estDedans(float x, float y, double distMaxCarreMin) {
        // distMaxCarreMin is not read: the result is only 0 when the point is inside the Area and
        // -1 otherwise. Points lying exactly on an edge follow Shape's insideness rule.
        double resultat = -1;
        if (objgeo.contains(x, y)) {
            resultat = 0;
        }
        return resultat;
    }

    /**
     * Indique si un objet est entièrement dans un rectangle.
     */
    @Override
    public boolean estDedans(Shape rect) {
        // Only the flattened vertices are tested, so with a non-rectangular Shape an edge can
        // still leave it while every vertex is inside. The loop stops at the first vertex outside,
        // and an empty outline gives true.
        int i = 0;
        float[] tx = getX();
        float[] ty = getY();
        boolean estDans = true;
        while (i < tx.length && estDans) {
            estDans = rect.contains(tx[i], ty[i]);

            i++;
        }

        return estDans;

    }

    /**
     * Indique si un objet intersecte une portion de l'écran.
     */
    @Override
    public boolean estIntersecte(Shape rect) {

        // The exact shapes are intersected rather than bounding boxes, so this is slower than
        // aAfficher but has no false positives from concave parts or holes.
        Area area = new Area(rect);
        area.intersect(new Area(objgeo));

        return !area.isEmpty();
    }

    /**
     * Renvoie un tableau contenant tous les "X" des points composant l'objet.
     */
    @Override
    public final float[] getX() {
        // Walks the flattened outline twice: once to count entries and once to fill the array. A
        // flatness of 1 map unit replaces curves by line pieces. A SEG_CLOSE entry writes no
        // coordinates, so tx keeps the previous point and that entry repeats it. A subpath of
        // moveTo, two lineTo and a close therefore gives 4 entries, the last equal to the third.
        int j = 0;
        float tx[] = new float[2];
        int i = 0;
        FlatteningPathIterator fpp = new FlatteningPathIterator(objgeo
                .getPathIterator(new AffineTransform()), 1);
        while (!fpp.isDone()) {
            i++;
            fpp.next();
        }
        // Sized from the first pass, so the second pass fills every slot exactly once.
        float[] tabx = new float[i];
        j = 0;
        // A new iterator is needed because a path iterator cannot be rewound.
        fpp = new FlatteningPathIterator(objgeo
                .getPathIterator(new AffineTransform()), 1);
        while (!fpp.isDone()) {
            fpp.currentSegment(tx);

            tabx[j] = tx[0];

            fpp.next();
            j++;
        }
        return tabx;
    }

    /**
     * Renvoie un tableau contenant tous les "Y" des points composant l'objet.
     */
    @Override
    public final float[] getY() {
        // Same two-pass walk as getX, keeping index 1 of each segment. Both arrays come from
        // identical walks, so entries at the same index belong to the same point.
        int j = 0;
        float tx[] = new float[2];
        int i = 0;
        FlatteningPathIterator fpp = new FlatteningPathIterator(objgeo
                .getPathIterator(new AffineTransform()), 1);
        while (!fpp.isDone()) {
            i++;
            fpp.next();
        }
        float[] taby = new float[i];

        j = 0;
        fpp = new FlatteningPathIterator(objgeo
                .getPathIterator(new AffineTransform()), 1);
        while (!fpp.isDone()) {
            fpp.currentSegment(tx);
            // Close entries repeat the previous y, for the same reason as in getX.
            taby[j] = tx[1];
            fpp.next();
            j++;
        }
        return taby;
    }

    /**
     * Dessin d'un objet représenté sous la forme d'une étiquette.
     */
    @Override
    public void dessine(Graphics g, double ech, Point2D.Float orig,
            Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
            boolean vecliss, Image ic, int nbic, int posic, String lib,
            int nblib, int poslib, Font fontlib, Color coullib,
            String[] tabetiqu, EntGeo[] tabEnt) {
        // Forwards to the Graphics variant that fills the clipped bounding box. tabetiqu and
        // tabEnt are not passed on.
        dessine(g, ech, orig, aire, coulfond, coulcont, trait, vecliss, ic,
                nbic, posic, lib, nblib, poslib, fontlib, coullib);

    }

    @Override
    public boolean aAfficher(Vector vaire) {
        // Exact shape test against each rectangle in vaire.
        return aAfficher(objgeo, vaire);
    }

    @Override
    public boolean aAfficher(Rectangle2D rect) {
        // Bounding-box test only, so a rectangle lying in a hole or a concave notch still returns
        // true.
        return rect.intersects(objgeo.getBounds2D());
    }

    @Override
    public void dessineDecalage(Graphics2D g2datt, Graphics2D g2d,
            Vector aires, Color coulfond, Color coulcont,
            int trait, int traitContour, boolean chevauchement,
            Image icone, int nbIcone, int posIcone,
            String libelle, int nbLibelle,
            int posLibelle, Font fontlib,
            Color colorlib, String[] libelles, EntGeo[] ents,
            int decalageX, int decalageY) {

    }

    /**
     * Combine une forme à l'objet actuel (ou exclusif)
     * 
     * @param ent
     *            l'entité dont la forme est combinée
     */
    public void addShape(EntGeoS ent) {
        // Exclusive or: a region covered by both shapes disappears. For example, adding a polygon
        // that lies inside this one cuts a hole in it. Only this entity's Area changes.
        objgeo.exclusiveOr(ent.objgeo);

    }

    /**
     * Dessiner en utilisant une texture image
     */
    @Override
    public void dessine(Graphics2D g, Graphics2D g2, Vector vaire,
            Color coulfond, Color coulcont, int trait, int epaisseurcontour,
            boolean vecliss, Image ic, int nbic, int posic, String lib,
            int nblib, int poslib, Font fontlib, Color coullib,
            String[] tabetiqu, EntGeo[] tabEnt, TextureImage texture) {
        // Follows the same three phases as the CoucheStyle variant, except that the fill colour is
        // never made transparent.
        if (vaire != null && visible) {
            double ech = 1 / g.getTransform().getScaleX();
            if (ic != null || lib != "") {
                if (lib != null && lib != "") {
                    g.setFont(fontlib);

                    AffineTransform at = g.getTransform();
                    g.setTransform(new AffineTransform());
                    int hauteur = (int) g.getFontMetrics().getStringBounds(lib,
                            g).getHeight();
                    int largeur = g.getFontMetrics().stringWidth(lib);

                    g.setTransform(at);
                    Point2D.Float p1 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float((int) bounds.getCenterX(),
                                    (int) bounds.getCenterY()), p1);
                    Point2D.Float p2 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float(getX()[getX().length - 1],
                                    getY()[getX().length - 1]), p2);
                    etiquettePositionEcran = calculerPositionEtiquette(g, lib,
                            nblib, poslib, p1, p2, g.getFontMetrics()
                                    .stringWidth(lib), (int) g
                                    .getFontMetrics().getStringBounds(lib, g)
                                    .getHeight());
                    Point2D.Float coinHautGauche = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    etiquettePositionEcran.x,
                                    etiquettePositionEcran.y);
                    Point2D.Float dimension = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    etiquettePositionEcran.x + largeur,
                                    etiquettePositionEcran.y + hauteur);

                    Point2D.Float p = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    etiquettePositionEcran.x,
                                    etiquettePositionEcran.y);
                    etiquettePositionReelle = new Point((int) p.x, (int) p.y);
                    etiquetteBounds = new Rectangle((int) coinHautGauche.x,
                            (int) coinHautGauche.y, (int) (dimension.x - coinHautGauche.x),
                            (int) (coinHautGauche.y - dimension.y));

                }
                // Icon boxes are again recomputed only when the scale differs from the stored
                // echelle.
                if (ic != null && ech != this.echelle) {
                    Point2D.Float p1 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float((int) bounds.getCenterX(),
                                    (int) bounds.getCenterY()), p1);
                    Point2D.Float p2 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float(getX()[getX().length - 1],
                                    getY()[getX().length - 1]), p2);
                    Point positionIcone = calculerPositionIcone(g, ic, nbic, posic,
                            p1, p2);
                    Point2D.Float coinHautGauche = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(positionIcone.x,
                                    positionIcone.y);
                    Point2D.Float dimension = InformationCartographiqueSingleton
                            .getInformations().getPointInReel(
                                    positionIcone.x + ic.getWidth(null),
                                    positionIcone.y + ic.getHeight(null));

                    Point2D.Float p = InformationCartographiqueSingleton.getInformations()
                            .getPointInReel(positionIcone.x, positionIcone.y);
                    iconePositionReelle = new Point((int) p.x, (int) p.y);
                    // y is the lower corner's truncated map y, as in the CoucheStyle variant.
                    iconeBounds = new Rectangle((int) coinHautGauche.x,
                            (int) coinHautGauche.y
                                    - ((int) (coinHautGauche.y - dimension.y)),
                            (int) (dimension.x - coinHautGauche.x),
                            (int) (coinHautGauche.y - dimension.y));
                }
            }
            // Stored after the check so the next call compares against this scale.
            echelle = ech;

            // The polygon is drawn only if it meets a rectangle in vaire; the boxes above are
            // updated either way.
            if (aAfficher(objgeo, vaire)) {
                g.setColor(coulfond);
                g.setStroke(new BasicStroke((float) (ech * epaisseurcontour)));
                g.fill(objgeo);
                g.setColor(coulcont);
                g.setStroke(new BasicStroke((float) (ech * trait)));
                g.draw(objgeo);

                if (ic != null || lib != "") {

                    AffineTransform affinetransform = g.getTransform();
                    Point2D.Float p1 = new Point2D.Float();
                    g.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(), (int) bounds.getCenterY()), p1);
                    Point2D.Float p2 = new Point2D.Float();
                    g.getTransform().transform(
                            new Point2D.Float(getX()[getX().length - 1],
                                    getY()[getX().length - 1]), p2);

                    g.setTransform(new AffineTransform());

                    if (ic != null) {
                        // Il y a un chevauchement
                        if (!vecliss && iconeIntersec(tabEnt)) {
                            g.setTransform(affinetransform);
                            return;
                        }
                        Point positionIcone = calculerPositionIcone(g, ic, nbic,
                                posic, p1, p2);

                        g.drawImage(ic, positionIcone.x, positionIcone.y, null);
                    }
                    g.setTransform(new AffineTransform());

                    if (lib != null && lib != "") {
                        // Il y a chevauchement des étiquettes et leur
                        // chevauchement n'est pas autorisé
                        if (!vecliss && etiquetteIntersec(tabEnt)) {
                            // Skips only the label; the icon has already been drawn by this point.
                            g.setTransform(affinetransform);
                            return;
                        }

                        // The label goes onto g2 at the pixel point stored in the first phase.
                        g2.setFont(fontlib);
                        g2.setColor(coullib);
                        g2
                                .drawString(lib, etiquettePositionEcran.x,
                                        etiquettePositionEcran.y);
                    }

                    g.setTransform(affinetransform);
                }

            }
        }

    }

    /**
     * Renvoie la forme de l'objet
     */
    @Override
    public Shape getShape() {
        // Returns the Area itself, so a caller that modifies it changes this entity's geometry.
        return objgeo;

    }

    /**
     * Test si un objet peut contenir une forme
     */
    @Override
    public boolean contient(Shape shape) {
        // Tests the first coordinate pair of each segment of the shape against the Area, returning
        // false at the first point outside. A close segment leaves tx holding the previous point,
        // which has already been tested. An empty shape gives true.
        PathIterator it = shape.getPathIterator(new AffineTransform());
        float tx[] = new float[2];

        while (!it.isDone()) {
            it.currentSegment(tx);
            // Only these points are tested, so a shape whose edges leave the Area between inside
            // points still counts as contained.
            if (!objgeo.contains(tx[0], tx[1])) {

                return false;
            }
            it.next();
        }
        return true;

    }

    /**
     * Calcul le point d'intersection entre deux droites
     */
    public static Point2D lineIntersection(Line2D line1, Line2D line2) {
        // Works on infinite lines, not segments, so the point found may lie outside both segments.
        // For example, (0,0)-(2,2) and (0,2)-(2,0) give a1 2, b1 -2, c1 0, a2 -2, b2 -2, c2 4, det
        // -8 and the point (1, 1).
        Point2D cp = null; // crossing point
        // Find the line coefficients for ax + by + c = 0
        // Coefficients for line 1
        double a1 = line1.getY2() - line1.getY1();
        double b1 = line1.getX1() - line1.getX2();
        double c1 = line1.getX2() * line1.getY1() - line1.getX1()
                * line1.getY2();
        // Coefficients for line 2
        double a2 = line2.getY2() - line2.getY1();
        double b2 = line2.getX1() - line2.getX2();
        double c2 = line2.getX2() * line2.getY1() - line2.getX1()
                * line2.getY2();
        // Find the determinant of the coefficients
        // (determinant is also the cross product of vectors L1 and L2)
        double det = a1 * b2 - a2 * b1;
        // A zero determinant means the lines are parallel or coincident, or one has zero length,
        // and null is returned.
        if (det != 0d) {
            // The crossing point is where the two line equations are both = 0.
            // This is found using Cramer's Rule...
            double x = (b1 * c2 - b2 * c1) / det;
            double y = (a2 * c1 - a1 * c2) / det;
            cp = new Point2D.Double(x, y);
        }
        return cp;
    }

    /**
     * Teste si une polyligne traverse l'objet
     * 
     * @param x
     *            les x de la polyligne
     * @param y
     *            les y de la polyligne
     * @return si la polyligne traverse un élément géographique
     */
    public boolean estTraversePar(float[] x, float[] y) {
        // si une extrémité d'un segment appartient à l'objet, on traverse l'objet

        for (int ind = 0; ind < x.length - 1; ind++) {
            // Each segment of the polyline is checked in turn, and a segment with either end
            // inside the Area is enough. A polyline with fewer than 2 points never enters the loop
            // and gives false.
            if (objgeo
                    .contains(new Point2D.Double(x[ind], y[ind]))
                    || objgeo.contains(new Point2D.Double(x[ind + 1],
                            y[ind + 1])))
                return true;
            Line2D l = new Line2D.Double(new Point2D.Double(x[ind], y[ind]),
                    new Point2D.Double(x[ind + 1], y[ind + 1]));
            // Otherwise the segment is tested against every edge of the Area's outline, rebuilt
            // from consecutive path points.
            PathIterator it = objgeo.getPathIterator(new AffineTransform());
            double[] seg = new double[6];
            double px = 0, py = 0, mx = 0, my = 0;
            while (!it.isDone()) {
                int t = it.currentSegment(seg);
                // A close segment has no coordinates, so the start of the subpath is used to form
                // the closing edge.
                if (t == PathIterator.SEG_CLOSE) {
                    seg[0] = mx;
                    seg[1] = my;
                }
                // A moveTo only records where the subpath starts and forms no edge.
                if (t == PathIterator.SEG_MOVETO) {
                    mx = seg[0];
                    my = seg[1];
                } else if (new Line2D.Double(px, py, seg[0], seg[1]).intersectsLine(l))
                    return true;
                // The current end becomes the start of the next edge.
                px = seg[0];
                py = seg[1];
                it.next();

            }

        }
        // No segment had an inside end or crossed an edge.
        return false;
    }

}
