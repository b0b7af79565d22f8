package gls.outils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Remplace la classe gls.outils.GLSDate de la bibliotheque GLS (non disponible) :
 * seulement les methodes appelees par 003.
 */
public final class GLSDate {

	private GLSDate() {
	}

	/** Date d'un instant en millisecondes. */
	public static Date toDate(long ms) {
		return new Date(ms);
	}

	/** Date au format dd/MM/yyyy HH:mm:ss ("" si nulle). */
	public static String toDateComplete(Date d) {
		return d == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(d);
	}
}
