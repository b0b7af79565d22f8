package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * <b> Classe specialisant la classe Couche </b>
 *
 *<p>
 * Les attributs descriptifs et graphiques sont sous forme de tableaux de dimension 1.
 */
public class CoucheStatiqueD extends Couche {
    /**
     * Every descriptive and graphic attribute of this layer is held as a single value. The array
     * getters and setters wrap or unwrap it as a one-element array, so the whole layer is one
     * class.
     */
    boolean sauvegardeEntiteesAffichees;

    Vector entiteesAffichees;
    /**
     * Every constructor except the empty one sets this to 'd', and getType returns it as a
     * one-character string.
     */
    char type;

    Color coulfond;
    Color coulcont;
    int trait; // epaisseur des contours

    int traitContour;
    /**
     * Stays " " until construitD replaces it with the layer name.
     */
    String libelle = " ";

    Image icone;
    /**
     * Both construitD overloads build this, and dessine(Graphics2D, double, Vector) reads it.
     */
    QuadTree quadTree;

    /**
    *Constructeur vide de CoucheStatiqueD
    */
    public CoucheStatiqueD() {
        super();
    }

    /**
     *Constructeur de CoucheStatiqueD
     * @param liencd       fichier des liens
     * @param nvar         variable utilisee pour l'attribut "index"
     * @param nomcou       nom de la couche
     * @param sfMin         seuil minimal d'affichage
     * @param sfMax         seuil maximal d'affichage
     * @param coufond       couleur de fond
     * @param coucont       couleur de contour
     * @param tr           epaisseur de contour
     * @param ic           icone
     * @param nbico        nombre d'icones
     * @param posico       position de l'icone
     * @param nvaretiq     variable des étiquettes
     * @param etiquetteVisible visibilité des étiquettes
     * @param nbetiq       nombre d'étiquette
     * @param posetiq      position de l'étiquette
     * @param fontetiq     police utilisee pour l'etiquette
     * @param coloretiq    couleur utilisee pour l'etiquette
     */
    public CoucheStatiqueD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond, Color coucont,
                           int tr, String ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisible, int nbetiq, int posetiq,
                           Font fontetiq, Color coloretiq) {
        // No exception escapes this constructor. An out-of-range index is printed to the console
        // and construitD is skipped, so the object exists but is not built.
        type = 'd';
        libelle = " ";
        try {
            // Accepted range is -1 to getNbvar() - 1. For example, with 5 variables nvar may be
            // -1, 0, 1, 2, 3 or 4.
            if (nvar > ((liencd.getDon()).getNbvar() - 1)) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            }
            if (nvar < -1) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            }
            construitD(liencd, nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico, posico, nvaretiq, etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
        } catch (ExceptAtlas exceptatlas) {
            exceptatlas.AfficheToConsole();
        }
    }

    /**
     *Constructeur de CoucheStatiqueD avec étiquettes visibles
     * @param liencd       fichier des liens
     * @param nvar         variable utilisee pour l'attribut "index"
     * @param nomcou       nom de la couche
     * @param sfMin         seuil minimal d'affichage
     * @param sfMax         seuil maximal d'affichage
     * @param coufond       couleur de fond
     * @param coucont       couleur de contour
     * @param tr           epaisseur de contour
     * @param ic           icone
     * @param nbico        nombre d'icones
     * @param posico       position de l'icone
     * @param nvaretiq     variable des étiquettes
     * @param nbetiq       nombre d'étiquette
     * @param posetiq      position de l'étiquette
     * @param fontetiq     police utilisee pour l'etiquette
     * @param coloretiq    couleur utilisee pour l'etiquette
     */
    public CoucheStatiqueD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond, Color coucont,
                           int tr, String ic, int nbico, int posico, int nvaretiq, int nbetiq, int posetiq,
                           Font fontetiq, Color coloretiq) {
        // Same as the full constructor, with labels visible.
        this(liencd, nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico, posico, nvaretiq, true, nbetiq, posetiq, fontetiq, coloretiq);
    }

    public CoucheStatiqueD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
                           Color coufond, Color coucont, int tr, String ic, int nbico, int posico,
                           int nvaretiq, boolean etiquetteVisble, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        type = 'd';
        libelle = " ";
        try {
            // The checks run in this order because each bound is read through the index checked
            // before it: links come from the theme, and variables come from the link.
            if (nth > (pro.getNbthem() - 1)) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            }
            if (nth < -1) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            }

            if (nli > (pro.getTheme(nth).getNbLiens() - 1)) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            }
            if (nli < -1) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            }

            if (nvar > (pro.getTheme(nth).getLien(nli).getDon().getNbvar() - 1)) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            }
            if (nvar < -1) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            }
            construitD(pro.getTheme(nth).getLien(nli), nvar, nomcou, sfMin, sfMax, coufond, coucont,
                    tr, ic, nbico, posico, nvaretiq, etiquetteVisble, nbetiq, posetiq, fontetiq, coloretiq);

        } catch (ExceptAtlas exceptatlas) {
            exceptatlas.AfficheToConsole();
        }
    }

    public CoucheStatiqueD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sf, Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        // A single threshold becomes the minimum, and Float.MAX_VALUE leaves the maximum
        // effectively unbounded.
        this(pro, nth, nli, nvar, nomcou, sf, Float.MAX_VALUE, coufond, coucont, tr, ic, nbico, posico, nvaretiq, true, nbetiq, posetiq, fontetiq, coloretiq);
    }

    public CoucheStatiqueD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sf, Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisible, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        this(pro, nth, nli, nvar, nomcou, sf, Float.MAX_VALUE, coufond, coucont, tr, ic, nbico, posico, nvaretiq, etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
    }


    /**
     * Same checks as the String-icon overload. The icon is loaded from a URL, and a null URL means
     * no icon.
     */
    public CoucheStatiqueD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin,
                           float sfMax, Color coufond, Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq,
                           boolean etiquetteVisible, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        type = 'd';
        libelle = " ";
        try {
            if (nth > (pro.getNbthem() - 1)) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            }
            if (nth < -1) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            }
            if (nli > (pro.getTheme(nth).getNbLiens() - 1)) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            }
            if (nli < -1) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            }
            if (nvar > (pro.getTheme(nth).getLien(nli).getDon().getNbvar() - 1)) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            }
            if (nvar < -1) {
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            }
            construitD(pro.getTheme(nth).getLien(nli), nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico, posico, nvaretiq, etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
        } catch (ExceptAtlas exceptatlas) {
            exceptatlas.AfficheToConsole();
        }
    }


    public CoucheStatiqueD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
                           Color coufond, Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq,
                           int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        this(pro, nth, nli, nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico, posico, nvaretiq, true, nbetiq, posetiq, fontetiq, coloretiq);
    }


    /**
     * Methode permetant de completer "nvar" desciptives, "nom" et "liens"
     * @param liencd       fichier des liens
     * @param nvar         variable utilisee pour l'attribut "index"
     * @param nomcou       nom de la couche
     * @param sfMin         seuil minimal d'affichage
     * @param sfMax         seuil maximal d'affichage
     * @param coufond       couleur de fond
     * @param coucont       couleur de contour
     * @param tr           epaisseur de contour
     * @param ic           icone
     * @param nbico        nombre d'icones
     * @param posico       position de l'icone
     * @param nvaretiq     variable des étiquettes
     * @param etiquetteVisible visibilité des étiquettes
     * @param nbetiq       nombre d'étiquette
     * @param posetiq      position de l'étiquette
     * @param fontetiq     police utilisee pour l'etiquette
     * @param coloretiq    couleur utilisee pour l'etiquette
     */
    protected final void construitD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond,
                                    Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq,
                                    boolean etiquetteVisible, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        // Kept first because the steps below read inherited state (getNom, getTabEtiquettes, lien)
        // after this call.
        construit(liencd, nvar, nomcou, sfMin, sfMax, nbico, posico, nvaretiq, etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
        coulfond = coufond;
        coulcont = coucont;
        trait = tr;
        libelle = getNom();
        // An empty path means no icon. A null path throws here, so callers must pass "" rather
        // than null.
        if (ic.compareTo("") == 0) {
            icone = null;
        } else {
            icone = new ImageIcon(ic).getImage();
        }
        construitQuadTree(liencd.getCont());

    }

    /**
     * Indexes the container's entities and their labels in a quadtree over its widened extent.
     */
    private void construitQuadTree(IFichierCont fichierCont) {
        float minX, minY, width, height;
        Rectangle2D.Double aire = new Rectangle2D.Double(fichierCont.getMinx(), fichierCont.getMiny(),
                Math.abs(fichierCont.getMinx() - fichierCont.getMaxx()), Math.abs(fichierCont.getMiny() - fichierCont.getMaxy()));
        minX = fichierCont.getMinx();
        minY = fichierCont.getMiny();
        // The extent is widened by 2 on each axis. For example, x bounds 10 to 50 give width 42,
        // so the indexed area runs from 10 to 52.
        width = Math.abs(fichierCont.getMinx() - fichierCont.getMaxx()) + 2;
        height = Math.abs(fichierCont.getMiny() - fichierCont.getMaxy()) + 2;
        // emprise elargie pour l'indexation spatiale
        aire = new Rectangle2D.Double(minX, minY, width, height);
        // This is created only after construit, because initialisationQuadTree reads this.lien.
        quadTree = initialisationQuadTree();
        Vector entites = new Vector();
        Vector etiq = new Vector();
        EntGeo[] ent = fichierCont.getTabEnt();
        for (int i = 0; i < ent.length; i++) {
            entites.add(ent[i]);
            // Entity i is paired with label i, so the label table must have at least as many
            // entries as the container has entities, or this throws
            // ArrayIndexOutOfBoundsException.
            etiq.add(getTabEtiquettes()[i]);
        }
        // An empty container skips the build and leaves an empty tree.
        if (entites.size() > 0)
            quadTree.build(this, 0, aire, entites, etiq);
    }

    /**
     * This is an overridable hook, but it is called from the constructor chain. A subclass
     * override runs before that subclass's own field initialisers.
     */
    protected QuadTree initialisationQuadTree() {
        return new QuadTree(this.lien.getCont());
    }

    /**
     * Methode permetant de completer "nvar" desciptives, "nom" et "liens"
     * @param liencd       fichier des liens
     * @param nvar         variable utilisee pour l'attribut "index"
     * @param nomcou       nom de la couche
     * @param sfMin         seuil minimal d'affichage
     * @param sfMax         seuil maximal d'affichage
     * @param coufond       couleur de fond
     * @param coucont       couleur de contour
     * @param tr           epaisseur de contour
     * @param ic           icone
     * @param nbico        nombre d'icones
     * @param posico       position de l'icone
     * @param nvaretiq     variable des étiquettes
     * @param etiquetteVisible visibilité des étiquettes
     * @param nbetiq       nombre d'étiquette
     * @param posetiq      position de l'étiquette
     * @param fontetiq     police utilisee pour l'etiquette
     * @param coloretiq    couleur utilisee pour l'etiquette
     */
    protected final void construitD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond,
                                    Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisible,
                                    int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        // Like the String overload, this one builds the quadtree over the widened container extent.
        construit(liencd, nvar, nomcou, sfMin, sfMax, nbico, posico, nvaretiq, etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
        coulfond = coufond;
        coulcont = coucont;
        trait = tr;
        libelle = getNom();
        if (ic == null) {
            icone = null;
        } else {
            icone = new ImageIcon(ic).getImage();
        }
        construitQuadTree(liencd.getCont());

    }


    /**
     * There is nothing to index because the layer has a single class.
     */
    public final void setIndex() {
    }

    /**
     *Methode donnant le numero de la classe d'une entite
     * @param n    le numero de l'entite qu'on veut connaître la classe
     * @return le numero de la classe
     */
    public final int getNumClasse(int n) {
        // Every entity falls in class 0, which matches the one-element colour arrays.
        return 0;
    }

    /**
     *Methode donnant toutes les couleur de fond de la couche
     * @return    le tableau de Color des couleurs de fond
     */
    public final Color[] getCouleursFond() {
        // A new array is returned on each call, so changing it does not change the layer.
        Color col[] = new Color[1];
        col[0] = coulfond;
        return col;
    }

    /**
     *Methode donnant toutes les couleur de contour de la couche
     * @return    le tableau de Color des couleurs de contour
     */
    public final Color[] getCouleursCont() {
        Color col[] = new Color[1];
        col[0] = coulcont;
        return col;
    }

    /**
     *Methode d'affectation des couleurs de fond
     * @param col la table de couleurs a affecter
     */
    public final void setCouleursFond(Color col[]) {
        // Only the first element is read. Extra entries are ignored, and an empty array throws.
        coulfond = col[0];
    }

    /**
     *Methode d'affectation des couleurs de contour
     * @param col la table de couleurs a affecter
     */
    public final void setCouleursCont(Color col[]) {
        coulcont = col[0];
    }

    public final int[] getTrait() {
        int[] t = new int[1];
        t[0] = trait;
        return t;
    }

    public final String[] getLibelles() {
        String[] l = new String[1];
        l[0] = libelle;
        return l;
    }

    public final String getType() {
        return String.valueOf(type);
    }


    /**
     *methode de dessin de la couche
     *@param	g	interface graphique
     *@param	ech	échelle
     *@param 	aire zone à dessiner
     */

    public void dessine(Graphics2D g, double ech, Rectangle2D.Float aire) {
        // The single area is wrapped in a Vector so drawing goes through the quadtree path.
        Vector aires = new Vector();
        aires.add(aire);
        dessine(g, ech, aires);
    }


    /**
     * This path walks every entity directly without the quadtree. Entities whose getNumDon is
     * below 0 are skipped.
     */
    public void dessine(Graphics g, double ech, Point2D.Float orig, java.awt.geom.Rectangle2D.Float aire) {
        LiensCD liens = getLiens();
        FichierCont cont = getCont();
        int num;
        for (int i = 0; i < cont.getNbent(); i++) {
            num = liens.getNumDon(i);
            if (num > -1) {
                String etiquette = "";
                // The label is drawn only when labels are visible and the scale lies within both
                // thresholds, inclusive, compared as float. Otherwise an empty label is passed.
                if (etiquetteVisible && seuilAffichageLibelleMin <= (float) ech &&
                        (float) ech <= seuilAffichageLibelleMax) {

                    etiquette = getEtiquette(i);
                }

                cont.dessineEnt(g, i, ech, orig, aire,
                        coulfond, coulcont, trait, chevauchement, icone,
                        getNbIcone(), getPosIcone(), etiquette, getNbEtiquette(), getPosEtiquette(),
                        getFontEtiquette(), getColorEtiquette(), getTabEtiquettes());
            }
        }
    }

    protected void miseAJourIndex() {
    }

    protected void modifieIndex(int nument) {
    }

    protected void supprimeIndex(int nument) {
    }

    /**
     *
     * @param g Objet graphique
     * @param ech Echelle d'affichage
     * @param aires Liste des zones de dessin
     */

    public void dessine(Graphics2D g, double ech, Vector aires) {
        Calendar.getInstance().getTimeInMillis();
        // Nothing is drawn unless at least one area meets the tree. Labels go to the separate
        // imageLabel graphics.
        if (quadTree.instersect(aires)) {
            quadTree.dessine(this, g, imageLabel, aires, ech);
        }

    }

    /**
     * This is separate from trait. The drawing code here uses trait, not this value.
     */
    public int getTraitContour() {
        return traitContour;
    }

    public void setTraitContour(int val) {
        traitContour = val;
    }

    public void dessineCouche(Graphics2D g, Rectangle2D.Float aire) {
    }

    public Image getIcone() {
        return icone;
    }

    public void setIcone(Image val) {
        icone = val;
    }
}
