package symelin;

/**
 * Constantes générales des objets de AtlasCarto ainsi que les tailles de police.
 */
public abstract class AtlasEnv {
	// Dimensions

	public static final int LNOMCONT = 15; // longueur des noms des continents
	/**
	 * Name and comment lengths are in characters.
	 */
	public static final int LNOMVAR = 8; // longueur des noms de variable
	public static final int LCOMVAR = 50; // longueur des commentaires de
											// variables
	public static final int LNOMTHEM = 50; // longueur des noms de thème
	public static final int LNOMDON = 15; // longueur des noms de donnée
	public static final int LGLEGENDE = 105; // longueur maximale de la legende
	public static final int HTLEGENDE = 25; // hauteur maximale d'une ligne de la
											// legende
	public static final int HTMENUPRIN = 45; // hauteur du menu principal
	public static final int LGMENUPRIN = 25; // longueur du menu principal
	public static final int HTCARTE = 300; // hauteur de la carte 
	public static final int LGCARTE = 400; // longueur de la carte

	// Fonts

	// Style Nom
	public static final int POLLGNOMCOU = 1;
	// Style Classe
	public static final int POLLGCLASSE = 2;
	// Style Titre
	public static final int POLFNTITRE = 3;
	// Style Titre Border
	public static final int POLFNTITREBORDER = 4;
	// Style Titre des boutons
	public static final int POLFNTITREBOUTON = 5;
	// Style Champs saisie
	public static final int POLFNCHAMPS = 6;
	// Style Champs combobox
	public static final int POLFNCOMBOBX = 7;
	// Style Titre Table
	public static final int POLFNTABLE = 8;

	// Style Menu
	public static final int POLMENU = 15;

	// Méthodes

	/**
	 * Renvoie la proportion de la taille en X par rapport à 640
	 * 
	 * @return float proportion
	 * @param cote
	 *            taille en X
	 */

	public static final float getProportionEcranX(int cote) {
		// The ratio is against a 640-pixel reference width. For example, 800 gives 1.25.
		return (cote / 640f);
	}

	/**
	 * Renvoie la proportion de la taille en Y par rapport à 480
	 * 
	 * @return float proportion
	 * @param cote
	 *            taille en Y
	 */

	public static final float getProportionEcranY(int cote) {
		// The ratio is against a 480-pixel reference height. For example, 600 gives 1.25.
		return (cote / 480f);
	}

	/**
	 * Renvoie la taille de la police selon la largeur de l'écran
	 * 
	 * @return int taille de la police
	 * @param cote
	 *            largeur de l'écran
	 * @param policeframe
	 *            style de police
	 */

	public static final int getProportionPoliceX(int cote, int policeframe) {

		// Une police standard
		int retour = 6;

		// Cas : écran inférieur ou égal à 640
		if (cote <= 640) {
			// The style codes are tested in five width bands whose upper bounds are inclusive:
			// <=640, <=832, <=1024, <=1280 and above. For example, cote 800 with POLFNTITRE
			// returns 11. A zero or negative width falls in the first band.
			switch (policeframe) {
				// None of the switches has a default, so a style code outside 1..8 and 15 keeps
				// size 6 in every band.
				case AtlasEnv.POLLGNOMCOU :
					retour = 7;
					break;
				case AtlasEnv.POLLGCLASSE :
					retour = 6;
					break;
				case AtlasEnv.POLFNTITRE :
					retour = 10;
					break;
				case AtlasEnv.POLFNTITREBORDER :
					retour = 9;
					break;
				case AtlasEnv.POLFNTITREBOUTON :
					retour = 9;
					break;
				case AtlasEnv.POLFNCHAMPS :
					retour = 9;
					break;
				case AtlasEnv.POLFNCOMBOBX :
					retour = 10;
					break;
				case AtlasEnv.POLFNTABLE :
					retour = 9;
					break;
				case AtlasEnv.POLMENU :
					retour = 9;
					break;
			}
		}

		// Cas : écran supérieur à 640 et inférieur ou égal à 832
		if (cote > 640 && cote <= 832) {
			// The bands do not overlap, so only one switch can change retour.
			switch (policeframe) {
				case AtlasEnv.POLLGNOMCOU :
					retour = 8;
					break;
				case AtlasEnv.POLLGCLASSE :
					retour = 7;
					break;
				case AtlasEnv.POLFNTITRE :
					retour = 11;
					break;
				case AtlasEnv.POLFNTITREBORDER :
					retour = 11;
					break;
				case AtlasEnv.POLFNTITREBOUTON :
					retour = 10;
					break;
				case AtlasEnv.POLFNCHAMPS :
					retour = 10;
					break;
				case AtlasEnv.POLFNCOMBOBX :
					retour = 11;
					break;
				case AtlasEnv.POLFNTABLE :
					retour = 10;
					break;
				case AtlasEnv.POLMENU :
					retour = 10;
					break;
			}
		}

		// Cas : écran supérieur à 832 et inférieur ou égal à 1024
		if (cote > 832 && cote <= 1024) {
			switch (policeframe) {
				case AtlasEnv.POLLGNOMCOU :
					retour = 10;
					break;
				case AtlasEnv.POLLGCLASSE :
					retour = 9;
					break;
				case AtlasEnv.POLFNTITRE :
					retour = 13;
					break;
				case AtlasEnv.POLFNTITREBORDER :
					retour = 12;
					break;
				case AtlasEnv.POLFNTITREBOUTON :
					retour = 12;
					break;
				case AtlasEnv.POLFNCHAMPS :
					retour = 11;
					break;
				case AtlasEnv.POLFNCOMBOBX :
					retour = 13;
					break;
				case AtlasEnv.POLFNTABLE :
					retour = 11;
					break;
				case AtlasEnv.POLMENU :
					retour = 11;
					break;
			}
		}

		// Cas : écran supérieur à 1024 et inférieur ou égal à 1280
		if (cote > 1024 && cote <= 1280) {
			switch (policeframe) {
				case AtlasEnv.POLLGNOMCOU :
					retour = 11;
					break;
				case AtlasEnv.POLLGCLASSE :
					retour = 10;
					break;
				case AtlasEnv.POLFNTITRE :
					retour = 16;
					break;
				case AtlasEnv.POLFNTITREBORDER :
					retour = 14;
					break;
				case AtlasEnv.POLFNTITREBOUTON :
					retour = 14;
					break;
				case AtlasEnv.POLFNCHAMPS :
					retour = 12;
					break;
				case AtlasEnv.POLFNCOMBOBX :
					retour = 16;
					break;
				case AtlasEnv.POLFNTABLE :
					retour = 12;
					break;
				case AtlasEnv.POLMENU :
					retour = 12;
					break;
			}
		}

		// Cas : écran supérieur à 1280
		if (cote > 1280) {
			switch (policeframe) {
				case AtlasEnv.POLLGNOMCOU :
					retour = 12;
					break;
				case AtlasEnv.POLLGCLASSE :
					retour = 11;
					break;
				case AtlasEnv.POLFNTITRE :
					retour = 17;
					break;
				case AtlasEnv.POLFNTITREBORDER :
					retour = 15;
					break;
				case AtlasEnv.POLFNTITREBOUTON :
					retour = 15;
					break;
				case AtlasEnv.POLFNCHAMPS :
					retour = 13;
					break;
				case AtlasEnv.POLFNCOMBOBX :
					retour = 17;
					break;
				case AtlasEnv.POLFNTABLE :
					retour = 13;
					break;
				case AtlasEnv.POLMENU :
					retour = 13;
					break;
			}
		}
		return retour;
	}

}
