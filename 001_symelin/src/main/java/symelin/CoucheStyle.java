package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

/**
 * Classe CoucheStyle permettant de mémoriser les attributs graphiques d'une couche.
 */

public class CoucheStyle {

    /**Indique si le contour doit être en pointillé */
    boolean enPointille;

    /**Contient les différentes couleurs de contour pour chaque classe, s'il n'y a qu'une classe le tableau est de dimension 1 */
    Color[] couleurExterieurs;

    /**
     * Fill colours, one per class, parallel to couleurExterieurs. The array has one element when
     * the layer has one class.
     */
    Color[] couleurInterieurs;

    /**Police pour trait etiquette */
    private Font fontetiquettes;

    /**Couleur pour trait etiquette */
    private Color coloretiquettes;

    /**Couleur pour Encadre du trait etiquette */
    private Color[] fontColorEncadre;

    /**Indique si les etiquettes de la couche sont encadrees */
    private boolean aFontEncadre;

    /**
     * Spécifie si l'encadre des libelles est transparent */
    private boolean aLibelleFondTransparent;

    /*<p>****************Attributes liés à la sélection************************/
    private int tailleSelection = 6;
    private Image iconeDebut;
    private Image iconeFin;
    private Image icone;
    /**
     * The default selection colour and the default size of 6 apply until the setters replace them.
     */
    private Color couleurSelection = new Color(91, 148, 210);

    /*<p>****************Attributes liés au sens et à la latéralité************************/
    /**
     * Précise si la lateralité est inversée ou non*/
    private boolean lateralisation = false;

    /**Distance */
    private double distance = 20;

    /**
     * Défini le champ des valeurs de sens
     */
    private int champsSens = -1;

    /**
     * Défini la latéralité de la circulation
     */
    private int lateraliteSens = 1;

    /**
     * Défini la valeur étant dans le sens positif
     */
    private String valeurSensPositif;

    /**
     * Défini si la couche est transparente ou non
     */
    private boolean transparent;

    /**
     * Défini niveau de transparence
     */
    private int transparence;

    /**
     * Définie si l'on peut suivre la trace
     */
    private boolean suiviTrace;

    /**
     * Get the value of transparent
     *
     * @return the value of transparent
     */
    public boolean isTransparent() {
        // This flag is independent of the level. Calling setTransparence does not set it.
        return transparent;
    }

    /**
     * Set the value of transparent
     *
     * @param transparent new value of transparent
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    /**
     * Get the value of transparence
     *
     * @return the value of transparence
     */
    public int getTransparence() {
        return transparence;
    }

    /**
     * Set the value de transparence
     * @param transparence new value of transparence
     */
    public void setTransparence(float transparence) {
        // The argument is a fraction and is stored on a 0 to 255 scale, truncated, with no
        // clamping. For example, 0.5 gives 127, 1.0 gives 255, and 1.2 gives 306. getTransparence
        // returns the stored integer, not the fraction.
        this.transparence = (int) (255 * transparence);
    }

    /**
     * Get the value of couleurSelection
     *
     * @return the value of couleurSelection
     */
    public Color getCouleurSelection() {
        return couleurSelection;
    }

    /**
     * Set the value of couleurSelection
     *
     * @param couleurSelection new value of couleurSelection
     */
    public void setCouleurSelection(Color couleurSelection) {
        this.couleurSelection = couleurSelection;
    }

    public int getTailleSelection() {
        return tailleSelection;
    }

    /**
     * <p>Constructeur vide permet d'initialiser la variable enPointille à faux et aFontEncadre à faux.</p>
     * <p>Cr&eacute;e une nouvelle instance de CoucheStyle </p>
     */
    public CoucheStyle() {
        // The colour arrays, fonts, icons and valeurSensPositif stay null until their setters are
        // called, so getters may return null.
        enPointille = false;
        aFontEncadre = false;
    }

    /**
     * <p>Renvoie si le contour est en pointill&eacute; ou pas</p>
     * @return false si le contour n'est pas en pointill&eacute;
     */
    public boolean isEnPointille() {
        return enPointille;
    }

    /**
     * <p>Style : le contour sera en pointill&eacute; ou pas</p>
     * @param enPointille true si le contour doit &ecirc;tre en pointill&eacute;, false sinon
     */
    public void setEnPointille(boolean enPointille) {
        this.enPointille = enPointille;
    }

    /**
     * <p>Renvoie le tableau de couleurs de contour</p>
     * @return tableau de couleurs de contour
     */
    public Color[] getCouleurExterieurs() {
        return couleurExterieurs;
    }

    /**
     * Style : Donne la couleur de contour
     * @param couleurContour tableau de couleurs de contour
     */
    public void setCouleurExterieurs(Color[] couleurContour) {
        // The array is kept by reference, so later changes the caller makes to it show through.
        this.couleurExterieurs = couleurContour;
    }

    /**
     * Renvoie le tableau de couleurs de fond
     * @return tableau de couleurs de fond
     */
    public Color[] getCouleurInterieurs() {
        return couleurInterieurs;
    }

    /**
     * Affecte les couleurs de fond
     * @param couleurFond tableau de couleurs de fond
     */
    public void setCouleurInterieurs(Color[] couleurFond) {
        // The array is kept by reference, as with the contour colours.
        this.couleurInterieurs = couleurFond;
    }

    /**
     * Obtient la fontetiquettes
     * @return fontetiquettes
     */
    public Font getFontetiquettes() {
        return fontetiquettes;
    }

    public void setFontetiquettes(Font font) {
        fontetiquettes = font;
    }

    /**
     * Obtient la couleur des etiquettes
     * @return coloretiquettes
     */
    public Color getColoretiquettes() {
        return coloretiquettes;
    }


    public void setColoretiquettes(Color color) {
        coloretiquettes = color;
    }

    public Color[] getFontColorEncadre() {
        return fontColorEncadre;
    }

    public void setFontColorEncadre(Color[] fontColorEncadre) {
        // The array is kept by reference, not copied.
        this.fontColorEncadre = fontColorEncadre;
    }

    /**
     * The method shares its name with the field it returns.
     */
    public boolean aLibelleFondTransparent() {
        return aLibelleFondTransparent;
    }

    public void setLibelleFondTransparent(boolean value) {
        aLibelleFondTransparent = value;
    }

    public boolean aFontEncadre() {
        return aFontEncadre;
    }

    public void setAFontEncadre(boolean aFontEncadre) {
        this.aFontEncadre = aFontEncadre;
    }

    public void setTailleSelection(int taille) {
        tailleSelection = taille;
    }

    public Image getIconeDebut() {
        return iconeDebut;
    }

    public void setIconeDebut(Image iconeDebut) {
        this.iconeDebut = iconeDebut;
    }

    public Image getIconeFin() {
        return iconeFin;
    }

    public void setIconeFin(Image iconeFin) {
        this.iconeFin = iconeFin;
    }

    public boolean isLateralisation() {
        return lateralisation;
    }

    public void setLateralisation(boolean lateralisation) {
        this.lateralisation = lateralisation;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Get the value of champsSens
     *
     * @return the value of champsSens
     */
    public int getChampsSens() {
        return champsSens;
    }

    /**
     * Set the value of champsSens
     * @param champsSens new value of champsSens
     */
    public void setChampsSens(int champsSens) {
        this.champsSens = champsSens;
    }

    public int getLateraliteSens() {
        return lateraliteSens;
    }

    public void setLateraliteSens(int lateraliteSens) {
        this.lateraliteSens = lateraliteSens;
    }

    public String getValeurSensPositif() {
        return valeurSensPositif;
    }

    public void setValeurSensPositif(String valeurSensPositif) {
        this.valeurSensPositif = valeurSensPositif;
    }

    public boolean isSuiviTrace() {
        return suiviTrace;
    }

    public void setSuiviTrace(boolean suiviTrace) {
        this.suiviTrace = suiviTrace;
    }
}
