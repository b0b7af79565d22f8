package gls.outils.fichier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Remplace la classe gls.outils.fichier.Fichier de la bibliotheque GLS (non disponible) :
 * seulement les methodes appelees par 003 (copie, liste, nom, extension, existence).
 */
public class Fichier {

	private static final Fichier instance = new Fichier();

	public static Fichier instanceOf() {
		return instance;
	}

	/** Copie le fichier source vers la destination (dossiers parents crees). */
	public void copier(String source, String destination) throws IOException {
		File dst = new File(destination);
		if (dst.getParentFile() != null)
			dst.getParentFile().mkdirs();
		Files.copy(new File(source).toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Fichiers du dossier (non recursif), tableau vide si aucun. */
	public static File[] getFichiers(String dossier) {
		File[] fs = new File(dossier).listFiles(File::isFile);
		return fs == null ? new File[0] : fs;
	}

	/** Extension sans le point ("" si aucune). */
	public static String getExtension(String chemin) {
		String nom = new File(chemin).getName();
		int i = nom.lastIndexOf('.');
		return i < 0 ? "" : nom.substring(i + 1);
	}

	/** Nom du fichier sans son extension. */
	public static String getNom(File f) {
		String nom = f.getName();
		int i = nom.lastIndexOf('.');
		return i < 0 ? nom : nom.substring(0, i);
	}

	/** Vrai si le chemin est une URL (http, https, ftp, file). */
	public static boolean estUrl(String chemin) {
		if (chemin == null)
			return false;
		String c = chemin.toLowerCase();
		return c.startsWith("http://") || c.startsWith("https://") || c.startsWith("ftp://") || c.startsWith("file:");
	}

	/** Vrai si le fichier existe ou si l'URL s'ouvre. */
	public static boolean existe(String chemin) {
		if (chemin == null)
			return false;
		if (!estUrl(chemin))
			return new File(chemin).exists();
		try (InputStream in = new URL(chemin).openStream()) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
