/*
 * Abstract base for a map entity that subclasses draw, hit-test and measure. It keeps state common
 * to every kind of entity: visibility, entity and layer selection flags, label and icon placement
 * fields, and three processing flags that reinitialisation clears. Subclasses supply the dessine
 * overloads, bounds, shape and coordinate arrays; the min and max getters are derived from
 * getBounds, and the CoucheStyle overload forwards to the untextured overload.
 */
package symelin;

import symelin.texture.TextureImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class EntGeo extends IEntGeo implements Serializable {

    protected static Logger logger = Logger.getLogger("symelin.EntGeo");

    /**
     * Set to true by the constructor and read by both isEntVisible overloads.
     */
    protected boolean visible;

    protected double echelle = 0;

    protected Point etiquettePositionReelle = null;

    protected Point etiquettePositionEcran = null;

    protected Rectangle etiquetteBounds = null;

    protected Point iconePositionReelle = null;

    protected Rectangle iconeBounds = null;

    /**
     * iconeAffichee, etiquetteAffichee and dejaTraiter are reset together by reinitialisation.
     */
    protected boolean iconeAffichee = false;

    protected boolean etiquetteAffichee = false;

    protected boolean dejaTraiter = false;

    protected boolean estSelectionne = false;

    protected boolean estCoucheSelectionnee = false;
    protected TextureImage texture;


    public String etiquette;

    public boolean enPointille = false;


    public EntGeo() {
        super();
        visible = true;
    }

    public abstract void dessine(Graphics2D g, Color coulfond, int trait,
      Image icone);

    public abstract void dessine(Graphics g, double echelle, Point2D.Float pos,
      Rectangle2D.Float cadre, Color coulfond, Color coulcont,
      int trait, Image icone, int nbIcone,
      int posIcone);

    public abstract void dessine(Graphics2D g,
      Rectangle2D.Float cadre, Color coulfond, Color coulcont,
      int trait, Image icone, int nbIcone,
      int posIcone);

    public abstract void dessine(Graphics g, double echelle, Point2D.Float pos,
      Rectangle2D.Float cadre, Color coulfond, Color coulcont,
      int trait, boolean chevauchement,
      Image icone, int nbIcone, int posIcone,
      String libelle, int nbLibelle, int posLibelle,
      Font fontlib, Color colorlib);

    public abstract void dessine(Graphics2D g,
      Rectangle2D.Float cadre, Color coulfond, Color coulcont, int trait,
      int traitContour, Image icone, int nbIcone,
      int posIcone,
      String libelle, int nbLibelle, int posLibelle,
      Font fontlib, Color colorlib);

    public abstract void dessineSymbole(Graphics2D g,
      Rectangle2D.Float cadre, Color couleur, int trait);

    public abstract void dessineContour(Graphics2D g,
      Rectangle2D.Float cadre, Color couleur, int trait);

    public abstract double estDedans(float x, float y, double tolerance);

    public abstract boolean estDedans(Shape cadre);

    public abstract boolean contient(Shape forme);

    public abstract Rectangle getBounds();

    /**
     * Each min and max getter calls getBounds again; since that returns an integer Rectangle, the
     * results are whole numbers.
     */
    public double getMinX() {
        return getBounds().getMinX();
    }

    public double getMinY() {
        return getBounds().getMinY();
    }

    public double getMaxX() {
        return getBounds().getMaxX();
    }

    public double getMaxY() {
        return getBounds().getMaxY();
    }

    public abstract boolean estIntersecte(Shape j2d_Ent);

    public abstract float[] getX();

    public abstract float[] getY();

    public abstract void dessine(Graphics g, double echelle, Point2D.Float pos,
      Rectangle2D.Float cadre, Color coulfond, Color coulcont,
      int trait, boolean chevauchement,
      Image icone, int nbIcone, int posIcone,
      String libelle, int nbLibelle, int posLibelle,
      Font fontlib, Color colorlib, String[] libelles, EntGeo[] ENT);

    public abstract void dessine(Graphics2D g,
      Rectangle2D.Float cadre, Color coulfond, Color coulcont, int trait,
      int traitContour, boolean chevauchement, Image icone, int nbIcone,
      int posIcone,
      String libelle, int nbLibelle, int posLibelle,
      Font fontlib, Color colorlib, String[] libelles, EntGeo[] ENT);

    public void setEntVisible(boolean flag) {
        visible = flag;
    }

    /**
     * The index is ignored and the single entity-wide flag is returned.
     */
    public boolean isEntVisible(int i) {
        return visible;
    }

    public boolean isEntVisible() {
        return visible;
    }

    /**
     * Does nothing in this class.
     */
    public void changementFont(Font font) {
    }


    /**
     * True as soon as r intersects one area; an empty vector gives false. Each element is cast to
     * Rectangle2D.Float, so an element of any other type throws ClassCastException.
     */
    protected boolean aAfficher(Rectangle r, Vector aires) {
        int size = aires.size();
        for (int i = 0; i < size; i++) {
            if (r.intersects((Rectangle2D.Float) aires.get(i))) {
                return true;
            }
        }
        return false;
    }

    public abstract boolean aAfficher(Vector aires);

    public abstract void dessine(Graphics2D g2datt,
                                 Graphics2D g2d,
                                 Vector aires,
                                 Color coulfond,
                                 Color coulcont,
                                 int trait,
                                 int traitContour,
                                 boolean chevauchement, Image icone, int nbIcone,
                                 int posIcone,
                                 String libelle, int nbLibelle, int posLibelle,
                                 Font fontlib, Color colorlib, String[] libelles,
                                 EntGeo[] ents);

    /**
     * Same arguments as the overload above plus a TextureImage.
     */
    public abstract void dessine(Graphics2D g2datt,
                                 Graphics2D g2d,
                                 Vector aires,
                                 Color coulfond,
                                 Color coulcont,
                                 int trait,
                                 int traitContour,
                                 boolean chevauchement, Image icone, int nbIcone,
                                 int posIcone,
                                 String libelle, int nbLibelle, int posLibelle,
                                 Font fontlib, Color colorlib, String[] libelles,
                                 EntGeo[] ents, TextureImage text);

    /**
     * Same arguments as the untextured overload plus decalageX and decalageY.
     */
    public abstract void dessineDecalage(Graphics2D g2datt,
                                         Graphics2D g2d,
                                         Vector aires,
                                         Color coulfond,
                                         Color coulcont,
                                         int trait,
                                         int traitContour,
                                         boolean chevauchement, Image icone,
                                         int nbIcone, int posIcone,
                                         String libelle, int nbLibelle,
                                         int posLibelle,
                                         Font fontlib, Color colorlib,
                                         String[] libelles, EntGeo[] ents,
                                         int decalageX, int decalageY);

    public abstract void dessine(Graphics2D g2d,
                                 Vector aires,
                                 Color coulfond,
                                 Color coulcont,
                                 int trait,
                                 int traitContour, Image icone, int nbIcone,
                                 int posIcone,
                                 String libelle, int nbLibelle, int posLibelle,
                                 Font fontlib, Color colorlib);

    /**
     * Always false in this class.
     */
    public boolean aAfficher(Rectangle2D rect) {
        return false;
    }

    /**
     * Clears the three flags but keeps the stored label and icon positions and bounds.
     */
    public void reinitialisation() {
        etiquetteAffichee = false;
        iconeAffichee = false;
        dejaTraiter = false;
    }

    public boolean isEntSelectionne() {
        return estSelectionne;
    }

    public void setEntSelectionne(boolean b) {
        estSelectionne = b;
    }

    public boolean isCoucheSelectionnee() {
        return estCoucheSelectionnee;
    }

    public void setCoucheSelectionnee(boolean estCoucheSelectionnee) {
        this.estCoucheSelectionnee = estCoucheSelectionnee;
    }

    public abstract Shape getShape();

    /**
     * Identity is the pair id and num, not the object, so two objects describing the same entity
     * match; ent.id must not be null.
     */
    public boolean memeEntite(EntGeo ent) {
        if (ent.id.equals(this.id) && (ent.num == this.num))
            return true;
        else
            return false;
    }

    /**
     * couchestyle is not used here; the call goes to the overload without texture.
     */
    public void dessine(Graphics2D g2datt, Graphics2D g2d, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image icone, int nbIcone, int posIcone, String libelle, int nbLibelle, int posLibelle, Font fontlib, Color colorlib, String[] libelles, EntGeo[] ENT, CoucheStyle couchestyle){
      this.dessine(g2datt, g2d, aires, coulfond, coulcont, trait, traitContour,
                   chevauchement, icone, nbIcone, posIcone, libelle, nbLibelle,
                   posLibelle, fontlib, colorlib, libelles, ENT);
    }



}
