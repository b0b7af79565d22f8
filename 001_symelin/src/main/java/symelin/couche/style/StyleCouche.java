/*
 * Loads a layer style from a properties file. The result is either one drawing style (type 1) or a
 * list of classes, each keyed by a value with its own label, colours, thickness and image.
 * chargerFichierStyle fills the fields with the helpers entier and couleur. Those helpers supply
 * defaults for missing or blank keys and turn malformed numbers into IOException naming the key.
 * The getters then expose the result.
 */
package symelin.couche.style;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Style d'une couche, lu dans le fichier .style (format Properties) place a cote du .don et du .ctr.
 * <pre>
 * type=1                     style unique :
 * couleurInterieure=255,0,0  (R,G,B[,A])
 * couleurExterieure=0,0,0
 * epaisseur=3
 * image=                     (vide : pas d'image)
 * etiquette=-1               (variable de l'etiquette, -1 : aucune)
 *
 * type=2                     une classe par valeur de la variable 0 :
 * zoom=1.0                   (zoom minimal d'affichage)
 * etiquette=-1
 * nb=2
 * valeur.1=A   libelle.1=...   couleurInterieure.1=...   couleurExterieure.1=...   epaisseur.1=...   image.1=...
 * valeur.2=B   ...
 * </pre>
 */
public class StyleCouche {

	/**
	 * Filled only when type is 1, so they stay null or zero for a class style.
	 */
	private int typeCouche;
	private Color couleurInterieure, couleurExterieure;
	private int epaisseur;
	private String image;
	private int etiquette;

	/**
	 * Filled only when type is not 1; each array has nb slots, and slot i holds class i+1 of the
	 * file.
	 */
	private float zoomAffichage;
	private String[] valeurs, libelleChamp, images;
	private Color[] couleursInterieures, couleursExterieures;
	private int[] epaisseurs;

	/**
	 * Lit un fichier de style.
	 * @param fichier le chemin du fichier .style
	 * @return le style, null si le fichier n'existe pas
	 */
	public static StyleCouche chargerFichierStyle(String fichier) throws IOException {
		// A missing path, or a directory, returns null rather than throwing.
		if (!new File(fichier).isFile()) {
			return null;
		}
		Properties prop = new Properties();
		InputStream is = new FileInputStream(fichier);
		try {
			prop.load(is);
		} finally {
			is.close();
		}
		StyleCouche style = new StyleCouche();
		style.typeCouche = entier(prop, "type", 1);
		style.etiquette = entier(prop, "etiquette", -1);
		if (style.typeCouche == 1) {
			style.couleurInterieure = couleur(prop, "couleurInterieure", Color.red);
			style.couleurExterieure = couleur(prop, "couleurExterieure", Color.black);
			style.epaisseur = entier(prop, "epaisseur", 1);
			style.image = prop.getProperty("image", "").trim();
		} else {
			// Any type other than 1 is read in class form. zoom defaults to 0 and is parsed
			// without going through entier.
			style.zoomAffichage = Float.parseFloat(prop.getProperty("zoom", "0").trim());
			// A missing or blank nb gives 0, so every class array is empty.
			int nb = entier(prop, "nb", 0);
			style.valeurs = new String[nb];
			style.libelleChamp = new String[nb];
			style.images = new String[nb];
			style.couleursInterieures = new Color[nb];
			style.couleursExterieures = new Color[nb];
			style.epaisseurs = new int[nb];
			for (int i = 0; i < nb; i++) {
				// Keys are numbered from 1: i=0 reads valeur.1, libelle.1, and so on.
				String suffixe = "." + (i + 1);
				String valeur = prop.getProperty("valeur" + suffixe);
				// The value is the only required key of a class; every other key falls back to a
				// default.
				if (valeur == null) {
					throw new IOException(fichier + " : valeur" + suffixe + " manquante");
				}
				style.valeurs[i] = valeur.trim();
				// The label defaults to the trimmed value.
				style.libelleChamp[i] = prop.getProperty("libelle" + suffixe, style.valeurs[i]).trim();
				style.images[i] = prop.getProperty("image" + suffixe, "").trim();
				style.couleursInterieures[i] = couleur(prop, "couleurInterieure" + suffixe, Color.red);
				style.couleursExterieures[i] = couleur(prop, "couleurExterieure" + suffixe, Color.black);
				style.epaisseurs[i] = entier(prop, "epaisseur" + suffixe, 1);
			}
		}
		return style;
	}

	private static int entier(Properties prop, String cle, int defaut) throws IOException {
		String s = prop.getProperty(cle);
		// A missing or blank key yields the default instead of an error.
		if (s == null || s.trim().length() == 0) {
			return defaut;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			throw new IOException(cle + " : entier attendu, lu " + s);
		}
	}

	/** Couleur ecrite R,G,B ou R,G,B,A. */
	private static Color couleur(Properties prop, String cle, Color defaut) throws IOException {
		String s = prop.getProperty(cle);
		if (s == null || s.trim().length() == 0) {
			return defaut;
		}
		// Both comma and space separate the parts, so "255, 0, 0" gives three tokens.
		StringTokenizer st = new StringTokenizer(s, ", ");
		int n = st.countTokens();
		if (n != 3 && n != 4) {
			throw new IOException(cle + " : couleur R,G,B[,A] attendue, lu " + s);
		}
		try {
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			// Example: "0,0,0,128" gives a half-transparent black, while "0,0,0" gives an opaque
			// one.
			return n == 4 ? new Color(r, g, b, Integer.parseInt(st.nextToken())) : new Color(r, g, b);
		} catch (IllegalArgumentException e) {
			throw new IOException(cle + " : couleur R,G,B[,A] attendue, lu " + s);
		}
	}

	public int getTypeCouche() {
		return typeCouche;
	}

	public Color getCouleurInterieure() {
		return couleurInterieure;
	}

	public Color getCouleurExterieure() {
		return couleurExterieure;
	}

	public int getEpaisseur() {
		return epaisseur;
	}

	public String getImage() {
		// A class style never sets image, so it gets "" here instead of null.
		return image == null ? "" : image;
	}

	public int getEtiquette() {
		return etiquette;
	}

	public float getZoomAffichage() {
		return zoomAffichage;
	}

	/**
	 * For a type 1 style this and the other array getters return null; otherwise they return the
	 * arrays filled by chargerFichierStyle.
	 */
	public String[] getValeurs() {
		return valeurs;
	}

	public Color[] getCouleursInterieures() {
		return couleursInterieures;
	}

	public Color[] getCouleursExterieures() {
		return couleursExterieures;
	}

	public int[] getEpaisseurs() {
		return epaisseurs;
	}

	public String[] getLibelleChamp() {
		return libelleChamp;
	}

	public String[] getImages() {
		return images;
	}
}
