package symelin;

/**
 * Static flags, shared by every map in the program; the single option defaults to false.
 */
public class ConfigurationSymelin {
	
	// options de comportement de l'affichage
	public static boolean DESSIN_FACON_SERPE = false;

}
