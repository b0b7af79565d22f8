/*
 * Holds the state shared by map layers: a LiensCD link to the records and contours, a variable
 * number, display thresholds, icon and label settings, and one label per contour entity.
 * Subclasses call one of the construit overloads; it stores every setting and then builds the
 * labels from the linked records. Entity edits change the data file first and the contour file
 * second, then rebuild the labels and the subclass index, so labels and index keep the contour
 * numbering. Drawing, classes and colours are left to subclasses.
 */
package symelin;

import symelin.texture.TextureImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Couche cartographique : un lien données/contours, une variable de rattachement, des seuils
 * d'affichage à l'échelle, des icônes et des étiquettes.
 *
 * @see LiensCD
 */
public abstract class Couche implements ICouche {

	/** Lien vers les données et les contours de la couche */
	protected LiensCD lien;

	/** Style de la couche (jamais null) */
	protected CoucheStyle style = new CoucheStyle();

	protected TextureImage texture;

	protected boolean enPointille = false;

	/** true si les étiquettes et icônes peuvent se chevaucher */
	protected boolean chevauchement = true;

	protected boolean etiquetteVisible = true;

	protected float seuilAffichageLibelleMin = 0;

	protected float seuilAffichageLibelleMax = Float.MAX_VALUE;

	/** Graphics sur lequel sont écrites les étiquettes */
	protected Graphics2D imageLabel;

	protected String nom;

	protected boolean visible = true;

	protected boolean selection = false;

	/** Seuils d'affichage de la couche */
	protected float sfMin, sfMax;

	/**
	 * Variable number read by getVar; its range is not checked here.
	 */
	private int nvar;

	/**
	 * Icon count and position code; this class only stores them and returns them through getters.
	 */
	private int nbico, posico;

	/**
	 * nvaretiq is the number of the variable that gives the label text; any value outside 0 to
	 * nbvar-1, such as -1, leaves every label empty.
	 */
	private int nvaretiq, nbetiq, posetiq;

	private Font fontetiq;

	private Color coloretiq;

	/**
	 * Starts empty, so getEtiquette returns "" before construit has run.
	 */
	private String[] tabEtiquettes = new String[0];

	protected final void construit(LiensCD lienscd, int nv, String nomcou, float sfmin, float sfmax, int nbicone,
			int posicone, int nvaretiquette, int nbetiquette, int posetiquette, Font fontetiquette,
			Color coloretiquette) {
		// Same as the full overload, with labels visible.
		construit(lienscd, nv, nomcou, sfmin, sfmax, nbicone, posicone, nvaretiquette, true, nbetiquette,
				posetiquette, fontetiquette, coloretiquette);
	}

	protected final void construit(LiensCD lienscd, int nv, String nomcou, float sfmin, float sfmax, int nbicone,
			int posicone, int nvaretiquette, boolean etiqVisible, int nbetiquette, int posetiquette,
			Font fontetiquette, Color coloretiquette) {
		lien = lienscd;
		nvar = nv;
		nom = nomcou;
		sfMin = sfmin;
		sfMax = sfmax;
		nbico = nbicone;
		posico = posicone;
		nvaretiq = nvaretiquette;
		etiquetteVisible = etiqVisible;
		nbetiq = nbetiquette;
		posetiq = posetiquette;
		fontetiq = fontetiquette;
		coloretiq = coloretiquette;
		// Must run last, because it reads lien and nvaretiq, which are set just above.
		construitEtiquettes();
	}

	/** Etiquette de chaque entité : valeur de la variable nvaretiq de son enregistrement */
	private void construitEtiquettes() {
		FichierCont cont = getCont();
		// One slot for each contour entity, and none when there is no contour file.
		tabEtiquettes = new String[cont == null ? 0 : cont.getNbent()];
		// With 3 variables, nvaretiq 2 enables labels, while 3 or -1 disables them.
		boolean avecEtiquette = nvaretiq > -1 && nvaretiq < getDon().getNbvar();
		Enregistrement[] enreg = avecEtiquette ? getDon().getAllEnreg() : null;
		for (int k = 0; k < tabEtiquettes.length; k++) {
			// Maps contour entity k to its record index; -1 means no record, which keeps the empty
			// label.
			int i = lien.getNumDon(k);
			tabEtiquettes[k] = "";
			// A null value also leaves "".
			if (avecEtiquette && i > -1 && enreg[i].getValeur(nvaretiq) != null)
				tabEtiquettes[k] = enreg[i].getValeur(nvaretiq);
		}
	}

	// ===== Accesseurs

	public String getNom() {
		return nom;
	}

	public FichierCont getCont() {
		// null when no link is set.
		return lien == null ? null : lien.getCont();
	}

	public IFichierDon getDon() {
		return lien == null ? null : lien.getDon();
	}

	public LiensCD getLiens() {
		return lien;
	}

	public void seLiens(LiensCD l) {
		lien = l;
	}

	public Variable getVar() {
		// Needs a link; nvar is passed on unchanged.
		return getDon().getVar(nvar);
	}

	public int getNumVar() {
		return nvar;
	}

	public String getEtiquette(int k) {
		// An out-of-range index gives "" instead of throwing.
		if (k >= 0 && k < tabEtiquettes.length)
			return tabEtiquettes[k];
		return "";
	}

	public String[] getTabEtiquettes() {
		// Returns the internal array itself, not a copy.
		return tabEtiquettes;
	}

	public int getNbIcone() {
		return nbico;
	}

	public int getPosIcone() {
		return posico;
	}

	public int getNbEtiquette() {
		return nbetiq;
	}

	public int getPosEtiquette() {
		return posetiq;
	}

	public Font getFontEtiquette() {
		return fontetiq;
	}

	public Color getColorEtiquette() {
		return coloretiq;
	}

	public int getTraitContour() {
		// Always 0 at this level.
		return 0;
	}

	public CoucheStyle getStyle() {
		return style;
	}

	public void setStyle(CoucheStyle s) {
		style = s;
	}

	public void setTexture(TextureImage t) {
		texture = t;
	}

	public void setEnPointille(boolean b) {
		enPointille = b;
	}

	public void setChevauchement(boolean b) {
		chevauchement = b;
	}

	public void setSeuilAffichageLibelleMin(float s) {
		seuilAffichageLibelleMin = s;
	}

	public void setSeuilAffichageLibelleMax(float s) {
		seuilAffichageLibelleMax = s;
	}

	public void setImageLabel(Graphics2D g) {
		imageLabel = g;
	}

	// ===== ICouche

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean b) {
		visible = b;
	}

	public boolean isSelection() {
		return selection;
	}

	/** Inverse l'état de sélection de la couche */
	public void setSelection() {
		selection = !selection;
	}

	public void reinitialisationSelection() {
		// Does nothing when there is no contour file.
		if (getCont() != null)
			getCont().reinitialisationSelection();
	}

	public float getSeuilAffichageMin() {
		return sfMin;
	}

	public float getSeuilAffichageMax() {
		return sfMax;
	}

	public boolean isAffichableGestionCouche() {
		// Raster layers override this to return false.
		return true;
	}

	public void modifieEntite(int num_enreg, String[] td, float[] tabyracc, float[] tabxracc) {
		// Updates the record and then the contour with the same number; the coordinates are passed
		// to the contour as x then y, although this method receives y first.
		getDon().modifieEnreg(num_enreg, td);
		getCont().modifieEntite(num_enreg, tabxracc, tabyracc);
		// Labels are rebuilt from scratch before the whole index is rebuilt.
		construitEtiquettes();
		setIndex();
	}

	public void modifieContourEntite(int num_enreg, float[] tabyracc, float[] tabxracc) {
		getCont().modifieEntite(num_enreg, tabxracc, tabyracc);
	}

	public void ajouteEntite(int ndiffentreg, String[] td, String codpar, float[] tabyracc, float[] tabxracc) {
		getDon().ajouteEnreg(td);
		getCont().ajouteEntite(codpar, ndiffentreg, tabxracc, tabyracc);
		construitEtiquettes();
		// The added entity is the last one in the contour file, so after growing to 10 entities
		// its number is 9.
		modifieIndex(getCont().getNbent() - 1);
	}

	public void supprimeEntite(int num_enreg) {
		getDon().supprimeEnreg(num_enreg);
		getCont().supprimeEntite(num_enreg);
		construitEtiquettes();
		// Labels are rebuilt from the reduced files before the index entry is removed.
		supprimeIndex(num_enreg);
	}

	// ===== Méthodes propres à chaque type de couche

	public abstract String getType();

	public abstract void setIndex();

	protected abstract void modifieIndex(int nument);

	protected abstract void miseAJourIndex();

	protected abstract void supprimeIndex(int nument);

	public abstract int getNumClasse(int nument);

	public abstract Color[] getCouleursFond();

	public abstract Color[] getCouleursCont();

	public abstract void setCouleursFond(Color[] tcoul);

	public abstract void setCouleursCont(Color[] tcoul);

	public abstract int[] getTrait();

	public abstract String[] getLibelles();

	public abstract Image getIcone();

	public abstract void dessine(Graphics2D g2, double ech, Rectangle2D.Float aire);

	public abstract void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire);

	public abstract void dessine(Graphics2D g2, double ech, Vector aires);

	public abstract void dessineCouche(Graphics2D g2, Rectangle2D.Float aire);
}
