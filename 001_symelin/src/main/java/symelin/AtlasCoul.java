/*
 * Holds eleven nine-colour RGB tables selected by the codes 1 to 11 and turns them into
 * java.awt.Color values or a preview icon. getCouleur picks one row of one table, getPalette calls
 * it once per class to build a palette of 1 to 9 colours arranged around row 4 and optionally
 * reversed, and getIconePalette maps the same codes to image files. The methods share only the
 * static tables, so no call order is needed. A code outside 1 to 10 falls back to table 11 in both
 * getCouleur and getIconePalette.
 */
package symelin;

import java.awt.Color;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Palettes de couleurs pour l'affichage des données.
 * 
 * 
 * La variable "numero" correspond aux palettes suivantes :
 * 
 * 1 degrachaudes 
 * 2 degraviolets 
 * 3 gammecentree 
 * 4 gammeforte_fc 
 * 5 gammerougevert 
 * 6 gammetyperelief 
 * 7 gammemoyennevert_brun 
 * 8 degradechaudascendt 
 * 9 gammecentreejaunev_violet 
 * 10 gammedebeigesascendt_verschaud 
 * 11 ou autre gammedebleusdescdt_versbeige
 **/

abstract class AtlasCoul {
	// Logger
	private static Logger logger = Logger.getLogger(AtlasCoul.class);

	// Données

	// Codes
	static final int degrachaudes = 1;
	static final int degraviolets = 2;
	static final int gammecentree = 3;
	static final int gammeforte_fc = 4;
	static final int gammerougevert = 5;
	static final int gammetyperelief = 6;
	static final int gammemoyennevert_brun = 7;
	static final int degradechaudascendt = 8;
	static final int gammecentreejaunev_violet = 9;
	static final int gammedebeigesascendt_verschaud = 10;
	static final int gammedebleusdescdt_versbeige = 11;
	/**
	 * Equals the highest code, so valid codes run from 1 to nbpalettes; the switches below do not
	 * check it and treat any other value as code 11.
	 */
	static final int nbpalettes = 11;

	static final int palette[][] = {{0,50,0},{10,100,10},{200,50,200},
						    {50,10,10},{58,260,8},{150,8,8},{30,250,250},{160,100,8},{10,10,8}};

	// Ce tableau contient les 9 couleurs hautes, centrale et basses
	final static int tbdegrachaudes[][] = { { 193, 5, 101 },
	//[0] [1] [2]
			{ 221, 51, 117 }, { 246, 104, 141 }, 
			{ 248, 137, 146 }, { 250, 179, 172 },
			{ 252, 208, 184 }, { 253, 230, 193 },
			{ 255, 244, 199 }, { 255, 255, 203 } };

	// Ce tableau contient les 9 couleurs hautes, centrale et basses
	final static int tbdegraviolets[][] = { { 3, 0, 102 }, { 88, 0, 130 },
			{ 124, 22, 140 }, { 151, 46, 146 },
			{ 171, 65, 166 }, { 187, 117, 182 }, { 199, 158, 196 },
			{ 224, 193, 222 }, { 228, 221, 237 } };

	// Ce tableau contient les 9 couleurs hautes, centrale et basses
	final static int tbgammecentree[][] = { { 215, 243, 250 },
			{ 178, 226, 237 }, { 127, 186, 216 },
			{ 128, 125, 185 }, { 106, 42, 143 },
			{ 151, 46, 146 }, { 222, 100, 175 },
			{ 250, 179, 195 }, { 250, 217, 217 } };

	// Ce tableau contient les 9 couleurs hautes, centrale et basses
	final static int tbgammeforte_fc[][] = { { 7, 45, 81 }, { 0, 106, 121 },
			{ 103, 174, 156 }, { 178, 224, 193 },
			{ 229, 224, 200 }, { 253, 231, 195 },
			{ 251, 204, 160 }, { 251, 153, 82 },
			{ 250, 103, 71 }, };

	/**
	 * Like the tables above, each table here has nine {red, green, blue} rows with components in
	 * 0..255, as the Color constructor requires; the row index is the num argument of getCouleur.
	 */
	final static int tbgammerougevert[][] = { { 229, 49, 0 }, { 255, 102, 0 },
			{ 253, 152, 20 }, { 253, 203, 68 },
			{ 253, 229, 145 }, { 217, 243, 103 },
			{ 178, 221, 83 }, { 102, 186, 71 }, { 0, 135, 55 } };

	final static int tbgammetyperelief[][] = { { 102, 37, 5 }, { 152, 84, 41 },
			{ 177, 111, 43 }, { 201, 164, 128 },
			{ 247, 247, 198 },
			{ 203, 235, 220 }, { 127, 205, 206 }, { 5, 154, 168 },
			{ 7, 97, 167 },
	};

	final static int tbgammemoyennevert_brun[][] = { { 5, 140, 84 },
			{ 128, 201, 146 }, { 191, 229, 172 },
			{ 229, 224, 212 }, { 255, 255, 216 },
			{ 253, 229, 169 }, { 227, 196, 158 }, { 177, 134, 101 },
			{ 152, 64, 67 } };

	final static int tbdegradechaudascendt[][] = { { 255, 248, 163 },
			{ 253, 229, 97 }, { 252, 178, 87 },
			{ 251, 128, 76 }, { 249, 52, 61 },
			{ 213, 36, 51 },
			{ 177, 23, 42 }, { 140, 39, 5 }, { 94, 34, 4 } };

	final static int tbgammecentreejaunev_violet[][] = { { 255, 255, 178 },
			{ 229, 243, 127 }, { 178, 223, 148 },
			{ 52, 172, 159 }, { 0, 124, 154 },
			{ 106, 42, 143 }, { 151, 46, 146 },
			{ 222, 100, 175 }, { 250, 179, 195 } };

	final static int tbgammedebeigesascendt_verschaud[][] = { { 255, 255, 203 },
			{ 228, 220, 178 }, { 202, 175, 111 },
			{ 177, 111, 43 }, { 152, 42, 5 },
			{189,5,30}, {229,49,0}, {255,102,0}, {253,152,20} };
	
	final static int tbgammedebleusdescdt_versbeige[][] = { { 7, 88, 153 },
			{ 6, 125, 168 }, { 5, 171, 186 },
			{ 127, 205, 206 }, { 203, 235, 220 },
			{ 247, 247, 198 }, { 229, 201, 147 }, { 204, 165, 129 },
			{ 177, 111, 43 } };
	
	
/**
 * The file name has no directory, so ImageIcon(String) resolves it against the working directory;
 * every case, default included, assigns the icon, so the result is never null.
 */
public static ImageIcon getIconePalette(int numero){
	ImageIcon imageicon=null;
	switch (numero) {
	case AtlasCoul.degraviolets :
		imageicon=new ImageIcon("degraviolets.jpg");
		break;
	case AtlasCoul.gammecentree :
		imageicon=new ImageIcon("gammecentree.jpg");
		break;
	case AtlasCoul.gammeforte_fc :
		imageicon=new ImageIcon("gammeforte_fc.jpg");
		break;
	case AtlasCoul.gammerougevert :
		imageicon=new ImageIcon("gammerougevert.jpg");
		break;
	case AtlasCoul.gammetyperelief :
		imageicon=new ImageIcon("gammetyperelief.jpg");
		break;
	case AtlasCoul.gammemoyennevert_brun :
		imageicon=new ImageIcon("gammemoyennevert_brun.jpg");
		break;
	case AtlasCoul.degradechaudascendt :
		imageicon=new ImageIcon("degradechaudascendt.jpg");
		break;
	case AtlasCoul.gammecentreejaunev_violet :
		imageicon=new ImageIcon("gammecentreejaunev_violet.jpg");
		break;
	case AtlasCoul.gammedebeigesascendt_verschaud :
		imageicon=new ImageIcon("gammedebeigesascendt_verschaud.jpg");
		break;
	case AtlasCoul.degrachaudes :
		imageicon=new ImageIcon("degrachaudes.jpg");
		break;
	// Code 11 and any unknown code, such as 0 or 12, get the last palette's image, matching the
	// default branch of getCouleur.
	default :
		imageicon=new ImageIcon("gammedebleusdescdt_versbeige.jpg");
		break;
	}
	return imageicon;
}
	/**
	 * Retourne une couleur de la palette numero.
	 * 
	 * @param numero
	 *            numéro des palettes 9 classes
	 * @param num
	 *            numéro des couleurs 0 à 8
	 * 
	 * @return la couleur de la classe num
	 */
	public static Color getCouleur(int numero, int num) {
		// White is only a placeholder, because every case, default included, replaces it. num must
		// be 0 to 8, the row count of each table, or the array access throws
		// ArrayIndexOutOfBoundsException.
		Color retour = Color.white;
		logger.debug("palette *******   "+num); 
		switch (numero) {

		case degrachaudes :
			retour = new Color((tbdegrachaudes[num][0]), (tbdegrachaudes[num][1]),
					(tbdegrachaudes[num][2]));
			break;

		case degraviolets :
			retour = new Color((tbdegraviolets[num][0]), (tbdegraviolets[num][1]),
					(tbdegraviolets[num][2]));
			break;

		case gammecentree :
			retour = new Color((tbgammecentree[num][0]), (tbgammecentree[num][1]),
					(tbgammecentree[num][2]));
			break;

		case gammeforte_fc :
			retour = new Color((tbgammeforte_fc[num][0]), (tbgammeforte_fc[num][1]),
					(tbgammeforte_fc[num][2]));
			break;

		case gammerougevert :
			retour = new Color((tbgammerougevert[num][0]),
					(tbgammerougevert[num][1]), (tbgammerougevert[num][2]));
			break;

		case gammetyperelief :
			retour = new Color((tbgammetyperelief[num][0]), (tbgammetyperelief[num][1]),
					(tbgammetyperelief[num][2]));
			break;

		case gammemoyennevert_brun :
			retour = new Color((tbgammemoyennevert_brun[num][0]),
					(tbgammemoyennevert_brun[num][1]),
					(tbgammemoyennevert_brun[num][2]));
			break;

		case degradechaudascendt :
			retour = new Color((tbdegradechaudascendt[num][0]),
					(tbdegradechaudascendt[num][1]),
					(tbdegradechaudascendt[num][2]));
			break;

		case gammecentreejaunev_violet :
			retour = new Color((tbgammecentreejaunev_violet[num][0]),
					(tbgammecentreejaunev_violet[num][1]),
					(tbgammecentreejaunev_violet[num][2]));
			break;

		case gammedebeigesascendt_verschaud :
			retour = new Color((tbgammedebeigesascendt_verschaud[num][0]),
					(tbgammedebeigesascendt_verschaud[num][1]),
					(tbgammedebeigesascendt_verschaud[num][2]));
			break;

		// Cas gammedebleusdescdt_versbeige (11) Valeur par défaut
		default :
			retour = new Color((tbgammedebleusdescdt_versbeige[num][0]),
					(tbgammedebleusdescdt_versbeige[num][1]),
					(tbgammedebleusdescdt_versbeige[num][2]));
			break;
		}
		return retour;
	}

	/**
	 * Retourne une palette de couleurs pour un nombre de couleur symetrique
	 * 
	 * @param nombre
	 *            nombre impair de classes
	 * @return Color palette de couleurs pour la carte
	 */
	public static Color[] getPalette(boolean inverse, int numero, int nombre) {
		// With inverse, decalage 8 turns row r into |8 - r|, so the table is read from the other
		// end: row 0 becomes row 8 and row 1 becomes row 7, while the centre row 4 stays 4.
		int decalage = 0;
		if (inverse) {
			decalage = 8;
		}

		// Clamps the count to 1..9 because each table has only nine rows; an out-of-range count is
		// corrected and raises no exception.
		if (nombre < 1) {
			nombre = 1;
		}
		if (nombre > 9) {
			nombre = 9;
		}

		Color palette[] = new Color[nombre];
		// Integer half of nombre: 5 gives 2, 4 gives 2 and 1 gives 0. The slot at this index
		// always gets row 4.
		int centre = (int) (nombre / 2.0);
		logger.debug("centre *******   "+centre); 
		// Slots before the centre take the first rows and slots after it take the last rows,
		// ending on row 8. For nombre 5 without inverse, slots 0..4 get rows 0, 1, 4, 7, 8, and
		// with inverse rows 8, 7, 4, 1, 0. For nombre 4 they get rows 0, 1, 4, 8.
		for (int indice = 0; indice < nombre; indice++) {
			if (indice < centre) {
				palette[indice] = getCouleur(numero, Math.abs(decalage - indice));
			}
			if (indice == centre) {
				palette[indice] = getCouleur(numero, 4);
			}
			if (indice > centre) {
				// 9 - nombre + indice reaches 8 at the last slot and stays within 0..8 for every
				// clamped count; for nombre 9 it gives rows 5 to 8.
				palette[indice] = getCouleur(numero, Math.abs(decalage
						- (9 - nombre + indice)));
			}
		}
		return palette;
	}

	/**
	 * Retourne une couleur aléatoire
	 * 
	 * @return Color une couleur aléatoire
	 */
	public static Color getCouleurAllea() {
		// Math.random is below 1, so each component is an int from 0 to 254, and 255 is never
		// produced.
		return new Color((int) (255 * Math.random()),
				(int) (255 * Math.random()), (int) (255 * Math.random()));

	}

}
