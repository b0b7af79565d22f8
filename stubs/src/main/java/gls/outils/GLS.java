package gls.outils;

import java.util.Collection;
import java.util.Date;

/**
 * Remplace la classe utilitaire gls.outils.GLS de la bibliotheque GLS (non disponible) :
 * seulement les methodes appelees par 003 et 004.
 */
public final class GLS {

	private GLS() {
	}

	/** Vrai si la chaine est nulle ou vide. */
	public static boolean estVide(String s) {
		return s == null || s.isEmpty();
	}

	/** Vrai si la collection est nulle ou vide. */
	public static boolean estVide(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	/** Egalite tolerant les valeurs nulles. */
	public static boolean egal(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	/** "" si l'objet est nul, sinon son texte. */
	public static String getString(Object o) {
		return o == null ? "" : o.toString();
	}

	/** Valeur par defaut si l'objet est nul ou vide. */
	public static String getString(Object o, String defaut) {
		String s = getString(o);
		return s.isEmpty() ? defaut : s;
	}

	/** Valeurs jointes avec le separateur. */
	public static String getString(Object[] valeurs, String separateur) {
		StringBuilder sb = new StringBuilder();
		if (valeurs != null) {
			for (int i = 0; i < valeurs.length; i++) {
				if (i > 0)
					sb.append(separateur);
				sb.append(getString(valeurs[i]));
			}
		}
		return sb.toString();
	}

	/** Valeurs jointes avec le separateur. */
	public static String getString(Collection<?> valeurs, String separateur) {
		return valeurs == null ? "" : getString(valeurs.toArray(), separateur);
	}

	/** Valeurs jointes avec ";". */
	public static String getString(Object[] valeurs) {
		return getString(valeurs, ";");
	}

	/** Entier lu dans la chaine (espaces retires), 0 si vide ou invalide. */
	public static int getInt(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Date courante. */
	public static Date getDate() {
		return new Date();
	}

	/** Vrai si la valeur est dans la liste (nulle : faux). */
	public static boolean estDansLaListe(String[] liste, String valeur) {
		if (liste != null) {
			for (String s : liste) {
				if (egal(s, valeur))
					return true;
			}
		}
		return false;
	}
}
