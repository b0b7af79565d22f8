package symelin;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Carte : liste de couches vectorielles et raster dessinées sur un Canvas AWT.<br>
 * Un point (x, y) de la carte est affiché au pixel (echelle(x-ox), -echelle(y-oy)), (ox, oy)
 * étant l'origine (coin haut gauche) ; le zoom echellez vaut 1 pour l'étendue complète.
 */
public abstract class Cartes extends Canvas
		implements InformationCartographiqueSingleton.InformationCartographiqueProvider {

	/** Nombre de pixels par unité de la carte */
	protected double echelle = 1;

	/** Facteur de zoom (1 : étendue complète) */
	protected double echellez = 1;

	/** Coordonnées carte du pixel haut gauche */
	protected Point2D.Double origine = new Point2D.Double();

	protected boolean sensDessinCroissant = true;

	private Vector couches;

	private Vector couchesRaster;

	/** Centre de l'affichage, null pour le centre de l'étendue */
	private Point2D.Double centre;

	/** Position de la souris et centre au début d'un déplacement */
	private int xdep, ydep;

	private Point2D.Double centredep;

	protected final void construitCartes(int nbcouches) {
		couches = new Vector(nbcouches);
		couchesRaster = new Vector();
		echellez = 1;
		centre = null;
		InformationCartographiqueSingleton.getInformations().initialisation(this);
	}

	@Override
	public void paint(Graphics g) {
		if (getWidth() > 0 && getHeight() > 0)
			dessineCarte(g);
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	// ===== Etendue, échelle et origine

	/** Union des étendues des contours des couches vectorielles, null sans couche */
	private Rectangle2D.Float getEtendue() {
		Rectangle2D.Float e = null;
		for (int i = 0; i < getNbcouches(); i++) {
			IFichierCont c = getCouche(i).getCont();
			if (c != null && c.getNbent() > 0) {
				Rectangle2D.Float r = new Rectangle2D.Float(c.getMinx(), c.getMiny(), c.getMaxx() - c.getMinx(),
						c.getMaxy() - c.getMiny());
				if (e == null)
					e = r;
				else
					e.add(r);
			}
		}
		return e;
	}

	/**
	 * Calcule l'échelle et l'origine pour que l'étendue, zoomée par echellez, tienne dans le
	 * composant autour du centre.
	 */
	protected void calculEchelleMatrice() {
		Rectangle2D.Float e = getEtendue();
		int w = getWidth(), h = getHeight();
		if (e == null || w <= 0 || h <= 0)
			return;
		double ech = Double.MAX_VALUE;
		if (e.width > 0)
			ech = w / e.width;
		if (e.height > 0)
			ech = Math.min(ech, h / e.height);
		if (ech == Double.MAX_VALUE)
			ech = 1;
		echelle = echellez * ech;
		double cx = centre != null ? centre.x : e.getCenterX();
		double cy = centre != null ? centre.y : e.getCenterY();
		origine = new Point2D.Double(cx - w / (2 * echelle), cy + h / (2 * echelle));
	}

	public Rectangle2D.Float getAireDessin() {
		return new Rectangle2D.Float((float) origine.x, (float) (origine.y - getHeight() / echelle),
				(float) (getWidth() / echelle), (float) (getHeight() / echelle));
	}

	public Point2D.Float getPointInReelXY(int x, int y) {
		return new Point2D.Float((float) (origine.x + x / echelle), (float) (origine.y - y / echelle));
	}

	public double getEchelle() {
		return echelle;
	}

	public Point2D.Double getOrigine() {
		return origine;
	}

	public double getValZoom() {
		return echellez;
	}

	public void setValZoom(double zoom) {
		echellez = zoom;
	}

	/** Centre l'affichage sur le point (x, y) de la carte */
	public void setCentre(double x, double y) {
		centre = new Point2D.Double(x, y);
	}

	public float getMinx() {
		Rectangle2D.Float e = getEtendue();
		return e == null ? 0 : e.x;
	}

	public float getMaxx() {
		Rectangle2D.Float e = getEtendue();
		return e == null ? 0 : e.x + e.width;
	}

	public float getMiny() {
		Rectangle2D.Float e = getEtendue();
		return e == null ? 0 : e.y;
	}

	public float getMaxy() {
		Rectangle2D.Float e = getEtendue();
		return e == null ? 0 : e.y + e.height;
	}

	// ===== Couches

	/** Les couches raster vont dans leur propre liste, dessinée sous les couches vectorielles */
	public void ajoutCouche(Couche c) {
		if (c instanceof CoucheRaster)
			couchesRaster.add(c);
		else
			couches.add(c);
	}

	public Couche getCouche(int i) {
		return (Couche) couches.get(i);
	}

	public int getNbcouches() {
		return couches.size();
	}

	public CoucheRaster getCoucheRaster(int i) {
		return (CoucheRaster) couchesRaster.get(i);
	}

	public int getNbcouchesRaster() {
		return couchesRaster.size();
	}

	public void supprimeCouche(int i) {
		couches.remove(i);
	}

	public void insereCouche(int i, Couche c) {
		couches.add(i, c);
	}

	/** Inverse la visibilité de la couche i */
	public void setCoucheVisible(int i) {
		getCouche(i).setVisible(!getCouche(i).isVisible());
	}

	/** Inverse la sélection de la couche i */
	public void setCoucheSelection(int i) {
		getCouche(i).setSelection();
	}

	public void redessineCarte() {
		repaint();
	}

	// ===== Déplacement à la souris

	public void cartesPressed(MouseEvent e) {
		xdep = e.getX();
		ydep = e.getY();
		calculEchelleMatrice();
		centredep = new Point2D.Double(origine.x + getWidth() / (2 * echelle),
				origine.y - getHeight() / (2 * echelle));
		initialisationDeplacement();
	}

	public void cartesDragged(MouseEvent e) {
		if (centredep == null)
			return;
		centre = new Point2D.Double(centredep.x - (e.getX() - xdep) / echelle,
				centredep.y + (e.getY() - ydep) / echelle);
		reactionDeplacement(e.getX() - xdep, e.getY() - ydep);
		repaint();
	}

	public void cartesReleased(MouseEvent e) {
		cartesDragged(e);
		centredep = null;
	}

	// ===== Dessin propre à chaque carte

	public abstract void dessineCarte(Graphics g, boolean croissant);

	public abstract void dessineCarte(Graphics g);

	public abstract void dessineCarte(int x, int y);

	public abstract void dessineCouche(int ncouche);

	public abstract void dessineCoucheEnt(int ncouche, int nument, Color coulfond, Color coulcont, int trait);

	public abstract void sauvegarderCarte(String nomFichier);

	protected abstract void translater(Graphics g, int x, int y);

	protected abstract void initialisationDeplacement();

	protected abstract void reactionDeplacement(int x, int y);
}
