/*
 * Indexes the entities of a contour file by area so that only the entities near the areas being
 * drawn are visited. build runs first: it recursively splits an area into four equal quarters and
 * puts each entity, with its label at the same index, into the deepest node whose area holds its
 * whole bounding box. dessine then gathers the entities and labels of every node that meets the
 * drawing areas. It maps each entity back to its rank in the contour file and passes the layer's
 * drawing settings to the contour file for each one.
 */
package symelin;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.IdentityHashMap;
import java.util.Vector;

/**
 * Arbre de découpage de l'emprise d'une couche statique en quatre quarts successifs : chaque
 * entité est rangée dans le plus petit noeud qui la contient, et seuls les noeuds qui coupent les
 * aires à dessiner sont parcourus.
 */
public class QuadTree {

	/**
	 * Together with NB_MAX, this ends the recursion: a node at depth 8 keeps all its entities
	 * however many there are.
	 */
	private static final int PROFONDEUR_MAX = 8;

	/** Nombre d'entités au-delà duquel un noeud est découpé */
	private static final int NB_MAX = 32;

	private IFichierCont cont;

	private Rectangle2D.Double emprise;

	/**
	 * entites and etiquettes are parallel: index i of one is the label of index i of the other.
	 */
	private Vector entites = new Vector();

	private Vector etiquettes = new Vector();

	private QuadTree[] fils;

	/** Rang de chaque entité dans le fichier contour */
	private IdentityHashMap numeros;

	public QuadTree(IFichierCont fichierCont) {
		cont = fichierCont;
	}

	/**
	 * ents and etiqs must be parallel, and etiqs at least as long as ents; a node that stops
	 * splitting keeps the caller's vectors themselves.
	 */
	public void build(CoucheStatiqueD couche, int profondeur, Rectangle2D.Double aire, Vector ents, Vector etiqs) {
		emprise = aire;
		if (profondeur >= PROFONDEUR_MAX || ents.size() <= NB_MAX) {
			entites = ents;
			etiquettes = etiqs;
			return;
		}
		// Example: for an area (0,0,100,100), w=h=50 and the quarters are (0,0), (50,0), (0,50)
		// and (50,50), each 50 by 50.
		double w = aire.width / 2, h = aire.height / 2;
		Rectangle2D.Double[] quarts = { new Rectangle2D.Double(aire.x, aire.y, w, h),
				new Rectangle2D.Double(aire.x + w, aire.y, w, h), new Rectangle2D.Double(aire.x, aire.y + h, w, h),
				new Rectangle2D.Double(aire.x + w, aire.y + h, w, h) };
		Vector[] e = new Vector[4], l = new Vector[4];
		for (int k = 0; k < 4; k++) {
			e[k] = new Vector();
			l[k] = new Vector();
		}
		for (int i = 0; i < ents.size(); i++) {
			EntGeo ent = (EntGeo) ents.get(i);
			int k = 0;
			// An entity is placed in the first quarter that wholly contains its bounds. A null
			// entity, or one that straddles a split line (bounds x 40 to 60 in the example above),
			// stays in this node.
			while (k < 4 && (ent == null || !quarts[k].contains(ent.getBounds())))
				k++;
			if (k < 4) {
				e[k].add(ent);
				l[k].add(etiqs.get(i));
			} else {
				entites.add(ent);
				etiquettes.add(etiqs.get(i));
			}
		}
		// Only quarters that received entities get a child, so some slots of fils may stay null.
		fils = new QuadTree[4];
		for (int k = 0; k < 4; k++) {
			if (e[k].size() > 0) {
				fils[k] = new QuadTree(cont);
				fils[k].build(couche, profondeur + 1, quarts[k], e[k], l[k]);
			}
		}
	}

	/** true si l'emprise du noeud coupe l'une des aires */
	public boolean instersect(Vector aires) {
		// A node that build never reached has no area and matches nothing.
		if (emprise == null)
			return false;
		for (int i = 0; i < aires.size(); i++)
			if (emprise.intersects((Rectangle2D) aires.get(i)))
				return true;
		return false;
	}

	private void collecte(Vector aires, Vector ents, Vector etiqs) {
		// A child's area lies inside its parent's, so a node that misses every area lets its whole
		// subtree be skipped.
		if (!instersect(aires))
			return;
		ents.addAll(entites);
		etiqs.addAll(etiquettes);
		if (fils != null)
			for (int k = 0; k < 4; k++)
				if (fils[k] != null)
					fils[k].collecte(aires, ents, etiqs);
	}

	/**
	 * Dessine une fois chaque entité des noeuds qui coupent les aires, étiquettes sur gEtiq.
	 */
	public void dessine(CoucheStatiqueD couche, Graphics2D g, Graphics2D gEtiq, Vector aires, double ech) {
		Vector ents = new Vector(), etiqs = new Vector();
		collecte(aires, ents, etiqs);
		// Built once, on the first draw. It is keyed by object identity, so only entity objects
		// that are also in cont.getTabEnt() get a rank.
		if (numeros == null) {
			numeros = new IdentityHashMap();
			EntGeo[] tab = cont.getTabEnt();
			for (int i = 0; i < tab.length; i++)
				numeros.put(tab[i], Integer.valueOf(i));
		}
		EntGeo[] tabEntites = (EntGeo[]) ents.toArray(new EntGeo[ents.size()]);
		String[] tabLibelle = (String[]) etiqs.toArray(new String[etiqs.size()]);
		FichierCont fcont = couche.getCont();
		// Labels are shown only if the layer enables them and the scale, compared as a float, lies
		// within the inclusive min/max thresholds.
		boolean affichageEtiquette = couche.etiquetteVisible && couche.seuilAffichageLibelleMin <= (float) ech
				&& (float) ech <= couche.seuilAffichageLibelleMax;
		int trait = couche.trait;
		for (int loc = 0; loc < tabEntites.length; loc++) {
			Integer num = (Integer) numeros.get(tabEntites[loc]);
			// Entities that have no rank, or no data record, are not drawn.
			if (num == null || couche.getLiens().getNumDon(num.intValue()) < 0)
				continue;
			int numEnt = num.intValue();
			String etiquette = affichageEtiquette ? couche.getEtiquette(numEnt) : "";
			// The side is set to 1 when the record's value in the direction field equals the
			// positive value, and to -1 otherwise.
			if (couche.style.isLateralisation())
				couche.style.setLateraliteSens(couche.getDon().getEnreg(numEnt).getValeur(couche.style.getChampsSens())
						.equals(couche.style.getValeurSensPositif()) ? 1 : -1);
			fcont.setEnPoitille(couche.enPointille);
			// The fill stroke is one less than trait, with a floor of 0, and a traitContour of 0
			// falls back to trait: trait=3 gives 2 and 3. A texture takes precedence over the
			// style.
			if (couche.texture != null)
				fcont.dessineEnt(g, gEtiq, numEnt, aires, couche.coulfond, couche.coulcont, trait > 0 ? trait - 1 : 0,
						couche.traitContour == 0 ? trait : couche.traitContour, couche.chevauchement, couche.icone,
						couche.getNbIcone(), couche.getPosIcone(), etiquette, couche.getNbEtiquette(),
						couche.getPosEtiquette(), couche.getFontEtiquette(), couche.getColorEtiquette(), tabLibelle,
						tabEntites, couche.texture);
			else
				fcont.dessineEnt(g, gEtiq, numEnt, aires, couche.coulfond, couche.coulcont, trait > 0 ? trait - 1 : 0,
						couche.traitContour == 0 ? trait : couche.traitContour, couche.chevauchement, couche.icone,
						couche.getNbIcone(), couche.getPosIcone(), etiquette, couche.getNbEtiquette(),
						couche.getPosEtiquette(), couche.getFontEtiquette(), couche.getColorEtiquette(), tabLibelle,
						tabEntites, couche.style);
		}
	}
}
