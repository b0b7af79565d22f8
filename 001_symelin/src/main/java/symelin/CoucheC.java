package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Classe representant une couche Cartographique (couche à plusieurs classes en
 * fonction des valeurs d'une variable donnée).<br></br>
 * Un découpage en classe est défini pour cette couche, et à chaque classe, on
 * associe une couleur de fond, un trait, une couleur de contour du trait, une
 * icone.<br></br>
 * La liaison avec la géométrie ( polygones, lignes ) se fait par un objet de
 * type symelin.LiensCD.
 *
 * @see symelin.Couche
 * @see DessineurCarte
 * @see LiensCD
 * @see FichierCont
 * @see FichierDon
 * @see ClasseC
 */
public class CoucheC extends Couche {
	/** Type de la couche : c (thème couleur) */
	char type = 'c';

	/** La couleur de fond pour chaque classe */
	Color[] coulfond;

	/** La couleur de contour pour chaque classe */
	Color[] coulcont;

	/** Le type de trait pour chaque classe */
	int[] trait;

	/** Epaisseur du trait de contour des entités */
	int[] traitContour;

	/** Borne inférieure de chaque classe */
	float[] bornei;

	/** Borne supérieure de chaque classe */
	float[] bornes;

	/** Effectif de chaque classe */
	int[] effectif;

	/** Libelle de chaque classe */
	String[] libelle;

	/** Icone de chaque classe */
	Image[] icone;

	/** Nombre de classes */
	int nbclasses;

	/**
	 * Pour chaque entite du fichier graphique : index de la classe d'entites
	 */
	int[] index;

	/**
	 * Construit une couche à partir des paramètres fournis.
	 *
	 * @param liencd   Référence sur le lien CD de la couche.
	 * @param nvar     Numéro de la variable utilisée pour la liaison parmi les
	 *                 variables non texte du fichier de données.
	 * @param nomcou   Nom de la couche.
	 * @param sfMin    Seuil de facteur d'echelle minimum.
	 * @param sfMax    Seuil de facteur d'echelle maximum.
	 * @param vald     Borne inférieure de chaque classe.
	 * @param valf     Borne supérieure de chaque classe.
	 * @param coufond  Couleur de fond de chaque classe.
	 * @param coucont  Couleur de contour de chaque classe.
	 * @param tr       Epaisseur de trait de chaque classe.
	 * @param lib      Libellé de chaque classe.
	 * @param ic       Nom des fichiers d'icones correspondant à chaque classe ou
	 *                 chaîne vide si pas d'icone.
	 * @param nbico    Nombre d'icones associees a chaque entite.
	 * @param posico   Position des icones.
	 * @param nvaretiq Numéro de la variable utilisée pour les étiquettes de la
	 *                 couche.
	 * @param nbetiq   Valeur de nbetiq : Nombre d'étiquettes maximum.
	 * @param posetiq  Valeur de posetiq : Position des étiquettes par rapport à la
	 *                 géométrie de l'entité associée.
	 * @param fontetiq Police et taille de caractères pour les étiquettes.
	 * @param coloretiq Couleur de caractères pour les étiquettes.
	 */
	public CoucheC(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, float[] vald, float[] valf,
			Color[] coufond, Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico, int nvaretiq,
			int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
		// Controles d'integrite
		try {
			// nbclasses is taken from coufond.length and every per-class array is read with the
			// same index. All of them must therefore have exactly that length.
			if ((coufond.length != vald.length) || (coufond.length != tr.length) || (coufond.length != lib.length)
					|| (coufond.length != ic.length) || (coufond.length != coucont.length)
					|| (coufond.length != valf.length))
				throw new ExceptAtlas("ClasseC", "Constructeur", "Parmetres erronées");
			if (nvar > liencd.getDon().getNbvar() - 1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro de variable erroné");
			if (nvar < -1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro de variable erroné");
			// Class bounds are numeric, so a text variable (type 'C') cannot be classified.
			if (liencd.getDon().getVar(nvar).getType() == 'C')
				throw new ExceptAtlas("ClasseC", "Constructeur", "Variable de type entier ou decimal obligatoire");

			// Runs only when every check passes. An ExceptAtlas is printed to the console and
			// rethrown as an IllegalArgumentException, so no layer is returned without construitC.
			construitC(liencd, nvar, nomcou, sfMin, sfMax, vald, valf, coufond, coucont, tr, lib, ic, nbico, posico,
					nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
		} catch (ExceptAtlas e) {
			// Affichage des exceptions internes
			e.AfficheToConsole();
			throw new IllegalArgumentException(e);
		}

	}

	/**
	 * Construit une couche à partir d'un thème déjà associé à un support
	 * cartographique (FichierCont)
	 * 
	 * @param pro       Objet de type FichierProjet contenant le thème à utiliser
	 * @param nth       Numéro du thème à utiliser
	 * @param nli       Numéro du lien CD à utiliser
	 * @param nvar      Numéro de la variable utilisée pour la liaison parmi les
	 *                  variables non texte du fichier de données.
	 * @param nomcou    Nom de la couche.
	 * @param sfMin     Seuil de facteur d'echelle minimum.
	 * @param sfMax     Seuil de facteur d'echelle maximum.
	 * @param vald      Borne inférieure de chaque classe.
	 * @param valf      Borne supérieure de chaque classe.
	 * @param coufond   Couleur de fond de chaque classe.
	 * @param coucont   Couleur de contour de chaque classe.
	 * @param tr        Epaisseur de trait de chaque classe.
	 * @param lib       Libellé de chaque classe.
	 * @param ic        Nom des fichiers d'icones correspondant à chaque classe ou
	 *                  chaîne vide si pas d'icone.
	 * @param nbico     Nombre d'icones associees a chaque entite.
	 * @param posico    Position des icones.
	 * @param nvaretiq  Numéro de la variable utilisée pour les étiquettes de la
	 *                  couche.
	 * @param nbetiq    Nombre d'étiquettes maximum.
	 * @param posetiq   Position des étiquettes par rapport à la géométrie de
	 *                  l'entité associée.
	 * @param fontetiq  Police et taille de caractères pour les étiquettes.
	 * @param coloretiq Couleur de caractères pour les étiquettes.
	 */
	public CoucheC(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax, float[] vald,
			float[] valf, Color[] coufond, Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico,
			int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
		// Controles d'intégrité
		try {
			// The theme number is checked before getTheme(nth) is used below, and the link number
			// before getLien(nli). Reordering these checks would call those methods with an
			// unchecked number.
			if (nth > pro.getNbthem() - 1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro du thème érroné");
			if (nth < -1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro du thème érroné");
			if (nli > pro.getTheme(nth).getNbLiens() - 1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro du lien érroné");
			if (nli < -1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro du lien érroné");
			if ((coufond.length != vald.length) || (coufond.length != tr.length) || (coufond.length != lib.length)
					|| (coufond.length != ic.length) || (coufond.length != coucont.length)
					|| (coufond.length != valf.length))
				throw new ExceptAtlas("ClasseC", "Constructeur", "Parmetres erronées");
			if (nvar > pro.getTheme(nth).getLien(nli).getDon().getNbvar() - 1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro de variable erroné");
			if (nvar < -1)
				throw new ExceptAtlas("ClasseC", "Constructeur", "Numéro de variable erroné");
			if (pro.getTheme(nth).getLien(nli).getDon().getVar(nvar).getType() == 'C')
				throw new ExceptAtlas("ClasseC", "Constructeur", "Variable de type entier ou decimal obligatoire");
			construitC(pro.getTheme(nth).getLien(nli), nvar, nomcou, sfMin, sfMax, vald, valf, coufond, coucont, tr, lib,
					ic, nbico, posico, nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
		} catch (ExceptAtlas e) {
			// Affichage des exceptions internes
			e.AfficheToConsole();
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Construit une couche.
	 *
	 * @param lienscd  Objet de type LiensCD vers les données associées.
	 * @param nvar     Numero de la variable utilisee pour la liaison parmi les
	 *                 variables non texte du fichier de donnees.
	 * @param nomcou   Nom de la couche.
	 * @param sfMin    Seuil de facteur d'echelle minimum.
	 * @param sfMax    Seuil de facteur d'echelle maximum.
	 * @param vald     Borne inférieure de chaque classe.
	 * @param valf     Borne supérieure de chaque classe.
	 * @param coufond  Couleur de fond de chaque classe.
	 * @param coucont  Couleur de contour de chaque classe.
	 * @param tr       Type de trait de chaque classe.
	 * @param lib      Libellé de chaque classe.
	 * @param ic       Nom des fichiers d'icones correspondant à chaque classe ou
	 *                 chaîne vide si pas d'icone.
	 * @param nbico    Nombre d'icones associees a chaque entite.
	 * @param posico   Position des icones.
	 * @param nvaretiq Numéro de la variable utilisée pour les étiquettes de la
	 *                 couche.
	 * @param nbetiq   Nombre d'étiquettes maximum.
	 * @param posetiq  Position des étiquettes par rapport à la géométrie de
	 *                 l'entité associée.
	 * @param fontetiq Police et taille de caractères pour les étiquettes.
	 * @param coloretiq Couleur de caractères pour les étiquettes.
	 */
	private final void construitC(LiensCD lienscd, int nvar, String nomcou, float sfMin, float sfMax, float[] vald,
			float[] valf, Color[] coufond, Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico,
			int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
		// Appel de la methode construit de la classe Couche
		construit(lienscd, nvar, nomcou, sfMin, sfMax, nbico, posico, nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);

		// Allocation memoire
		nbclasses = coufond.length;
		// The per-class arrays are new arrays, so later writes to the caller's arrays do not
		// change this layer. The Color and String elements are shared references.
		coulfond = new Color[nbclasses];
		coulcont = new Color[nbclasses];
		trait = new int[nbclasses];
		traitContour = new int[nbclasses];
		bornei = new float[nbclasses];
		bornes = new float[nbclasses];
		effectif = new int[nbclasses];
		libelle = new String[nbclasses];
		icone = new Image[nbclasses];

		// Initialisation des attributs de la classe
		for (int i = 0; i < nbclasses; i++) {
			coulfond[i] = coufond[i];
			coulcont[i] = coucont[i];
			trait[i] = tr[i];
			traitContour[i] = tr[i];
			libelle[i] = lib[i];
			bornei[i] = vald[i];
			bornes[i] = valf[i];
			effectif[i] = 0;
			// Chargement des icones si les fichiers sont specifies
			if (ic[i].compareTo("") == 0) {
				icone[i] = null;
			} else {
				icone[i] = new ImageIcon(ic[i]).getImage();
			}
		}

		// Must come after construit and after the bounds are copied, because setIndex reads the
		// link, the variable and bornei/bornes.
		setIndex();
	}

	/**
	 * Regenere l'index des entites avec l'association courante des classes.
	 */
	@Override
	public final void setIndex() {
		LiensCD lienscd = this.getLiens();
		IFichierCont fichiercont = this.getCont();
		IFichierDon fichierdon = this.getDon();
		this.getVar();

		// Init effectif à 0
		for (int j = 0; j < nbclasses; j++) {
			// setIndex is public and can run again after the classes change. Without this reset,
			// effectif would add the new counts on top of the old ones.
			effectif[j] = 0;
		}

		// Prise en compte des diverses variables autres que texte
		float[] valeurs;
		// Integer columns are copied into floats so that one comparison against the float bounds
		// serves both types. Any type other than 'E' is read as a ColonneD, which relies on the
		// constructors rejecting type 'C'.
		if (this.getVar().getType() == 'E') {
			int[] entieres = ((ColonneE) fichierdon.getColonne(this.getNumVar())).getValeurs();
			valeurs = new float[entieres.length];
			for (int k = 0; k < entieres.length; k++) {
				valeurs[k] = (float) entieres[k];
			}
		} else {
			valeurs = ((ColonneD) fichierdon.getColonne(this.getNumVar())).getValeurs();
		}

		// Init index
		index = new int[fichiercont.getNbent()];
		for (int ent = 0; ent < fichiercont.getNbent(); ent++) {
			boolean flag = false;
			// indexdon is a row of the data file, not an entity number. A value of -1 or lower
			// means the entity has no linked row and is never classified.
			int indexdon = lienscd.getNumDon(ent);
			// Attention indexdon est le numéro de ligne dans la matrice du fichier de donnees
			if (indexdon > -1) {
				// The scan stops at the first matching class, so when classes overlap the lower
				// class number wins, and each entity adds at most one to effectif.
				for (int classe = 0; (classe < nbclasses) && (!flag); classe++) {
					// Classes are half-open intervals [bornei, bornes). With classes 0–10 and
					// 10–20, a value of 10 goes to class 1 and a value of 20 matches no class, so
					// it gets -1.
					if ((valeurs[indexdon] >= bornei[classe]) && (valeurs[indexdon] < bornes[classe])) {
						index[ent] = classe;
						effectif[classe] += 1;
						flag = true;
					}
				} // for classe...
				if (!flag) {
					// -1 marks an entity that belongs to no class. Every drawing method skips such
					// entities, so they are not drawn at all.
					index[ent] = -1;
				}
			} // if indexdon...
			else {
				index[ent] = -1;
			}
		} // for int ent...
	}

	/**
	 * Does nothing for this layer, so the class index changes only when setIndex runs.
	 */
	@Override
	protected void modifieIndex(int nument) {
	}

	/**
	 * Ne fait rien pour cette couche.
	 */
	@Override
	protected void miseAJourIndex() {
	}

	/**
	 * Ne fait rien pour cette couche.
	 * 
	 * @param nument Numero de l'entite geometrique.
	 */
	@Override
	protected void supprimeIndex(int nument) {
	}

	/**
	 * Retourne le numero de la classe de l'entite numero i.
	 *
	 * @param i Numero de l'entite dans le fichier graphique.
	 *
	 * @return Numero de la classe de l'entite.
	 */
	public final int getNumClasse(int i) {
		// Returns -1 for an entity that has no data row or whose value falls outside every class.
		return (index[i]);
	}// getNumClasse

	/**
	 * Returns the internal array itself, not a copy, so changes made by the caller show up in the
	 * next drawing.
	 */
	public final Color[] getCouleursFond() {
		return (this.coulfond);
	}

	public void setCouleursFond(Color[] couleurs) {
	}

	public final Color[] getCouleursCont() {
		return (this.coulcont);
	}

	public void setCouleursCont(Color[] couleurs) {
	}

	public final String[] getLibelles() {
		return (this.libelle);
	}

	public final int[] getTrait() {
		return (this.trait);
	}

	public Image getIcone() {
		return (null);
	}

	public final String getType() {
		// Always "c", the one-character type of this layer.
		return (String.valueOf(type));
	}

	/***************************************************************************
	 * Dessine la couche.<br></br>
	 * 
	 * @param g2   Graphics2D à utiliser pour le dessin.
	 * @param ech  Echelle à utiliser.
	 * @param aire Rectangle2D.Float contenant la zone géographique à afficher.
	 **************************************************************************/
	public final void dessine(Graphics2D g2, double ech, Rectangle2D.Float aire) {
		int j, classe;
		FichierCont fichiercont = this.getCont();
		String etiquette;

		for (j = 0; j < fichiercont.getNbent(); j++) {
			// Initialisation du numero de classe de l'entite
			classe = index[j];

			if (classe > -1) {
				// numero de classe valide
				// recuperation du libelle associe
				if (etiquetteVisible && seuilAffichageLibelleMin <= ech && ech <= seuilAffichageLibelleMax)
					etiquette = getEtiquette(j);
				else
					etiquette = "";
				fichiercont.dessineEnt(g2, j, aire, coulfond[classe], coulcont[classe], trait[classe],
						traitContour[classe], chevauchement, icone[classe], getNbIcone(), getPosIcone(), etiquette,
						getNbEtiquette(), getPosEtiquette(), getFontEtiquette(), getColorEtiquette());
			}
		}
	}

	/**
	 * Dessine la couche.
	 * 
	 * @param g2   Graphics2D à utiliser pour le dessin.
	 * @param aire Zone géographique dont les entités sont dessinées.
	 */
	public final void dessineCouche(Graphics2D g2, Rectangle2D.Float aire) {
		int j, classe;
		FichierCont fichiercont = this.getCont();
		this.getLiens();

		// entgeos and pos are parallel lists: pos holds each retained entity's number in the
		// geometry file. Collection must finish before any drawing, because every dessineEnt call
		// receives the full array of retained entities.
		Vector entgeos = new Vector();
		Vector pos = new Vector();
		for (j = 0; j < fichiercont.getNbent(); j++) {
			// Initialisation du numero de classe de l'entite
			classe = index[j];

			if (classe > -1) {
				// numero de classe valide
				// recuperation du libelle associe
				EntGeo ent = fichiercont.getTabEnt()[j];
				if (ent.estDedans(aire)) {
					entgeos.add(ent);
					pos.add(new Integer(j));
				} // if
			} // if
		} // for

		int nbEntGeoTrouve = entgeos.size();
		EntGeo[] tabEntites = (EntGeo[]) entgeos.toArray(new EntGeo[nbEntGeoTrouve]);
		for (int nbEntGeo = 0; nbEntGeo < nbEntGeoTrouve; nbEntGeo++) {
			int indexEntGeo = ((Integer) pos.get(nbEntGeo)).intValue();

			// The class is read again from index. Only entities with a class above -1 were
			// retained, so it is always a valid class number here.
			classe = index[indexEntGeo];
			fichiercont.dessineEnt(g2, indexEntGeo, aire, coulfond[classe], coulcont[classe], trait[classe],
					traitContour[classe], chevauchement, icone[classe], getNbIcone(), getPosIcone(),
					etiquetteVisible ? getEtiquette(indexEntGeo) : "", getNbEtiquette(), getPosEtiquette(),
					getFontEtiquette(), getColorEtiquette(), getTabEtiquettes(), tabEntites);
		}
	}

	/***************************************************************************
	 * Dessine la couche avec les interactions de style de contour
	 * 
	 * @param g2    Graphics2D à utiliser pour le dessin.
	 * @param ech   Echelle à utiliser.
	 * @param aires Vecteur contenant les aires géographiques de la sélection à
	 *              afficher.
	 **************************************************************************/
	public void dessine(Graphics2D g2, double ech, Vector aires) {
		int j, classe;
		FichierCont fichiercont = this.getCont();
		String etiquette;

		for (j = 0; j < fichiercont.getNbent(); j++) {
			// Initialisation du numero de classe de l'entite
			classe = index[j];

			if (classe > -1) {
				// numero de classe valide
				// recuperation du libelle associe
				if (etiquetteVisible && seuilAffichageLibelleMin <= ech && ech <= seuilAffichageLibelleMax)
					etiquette = getEtiquette(j);
				else
					etiquette = "";
				fichiercont.dessineEnt(g2, j, aires, coulfond[classe], coulcont[classe], trait[classe],
						traitContour[classe], chevauchement, icone[classe], getNbIcone(), getPosIcone(), etiquette,
						getNbEtiquette(), getPosEtiquette(), getFontEtiquette(), getColorEtiquette());
			}
		}
	}

	/***************************************************************************
	 * Dessine la couche en tenant compte de l'echelle et de l'origine.
	 * 
	 * @param g     Graphics de l'image
	 * @param ech   Valeur de l'echelle globale de l'application
	 * @param orig  Position en coordonnees geographiques du coin bas gauche du
	 *              panel
	 * @param aires Le rectangle englobant de la carte a afficher.
	 **************************************************************************/
	public final void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aires) {
		FichierCont fichiercont = this.getCont();
		for (int j = 0; j < fichiercont.getNbent(); j++) {
			// Initialisation du numero de classe de l'entite
			int classe = index[j];

			// Unlike the other variants, this one does not check the scale before showing a label
			// and passes no contour thickness.
			if (classe > -1) {
				// numero de classe valide
				// recuperation du libelle associe
				fichiercont.dessineEnt(g, j, ech, orig, aires, coulfond[classe], coulcont[classe], trait[classe],
						chevauchement, icone[classe], getNbIcone(), getPosIcone(),
						etiquetteVisible ? getEtiquette(j) : "", getNbEtiquette(), getPosEtiquette(),
						getFontEtiquette(), getColorEtiquette());
			}
		}
	}

}
