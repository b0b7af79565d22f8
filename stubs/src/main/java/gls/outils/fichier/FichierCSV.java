package gls.outils.fichier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Remplace la classe gls.outils.fichier.FichierCSV de la bibliotheque GLS (non disponible) :
 * lecture d'un fichier CSV separe par ";" (fichier ou URL), guillemets retires.
 * Avec un indice de champ cle, seule la derniere ligne de chaque cle est gardee.
 */
public class FichierCSV {

	private final String cheminFichier;
	private final Charset charset;
	private int nbLignesEntete = 0;
	private int indiceChampCle = -1;
	private final List<String[]> lignes = new ArrayList<String[]>();
	private final Map<String, String[]> lignesParCle = new LinkedHashMap<String, String[]>();

	public FichierCSV(String cheminFichier, Charset charset) {
		this.cheminFichier = cheminFichier;
		this.charset = charset;
	}

	public void setNbLignesEntete(int nbLignesEntete) {
		this.nbLignesEntete = nbLignesEntete;
	}

	public void setIndiceChampCle(int indiceChampCle) {
		this.indiceChampCle = indiceChampCle;
	}

	/** Vrai si le fichier (ou l'URL) peut etre lu. */
	public boolean isReady() {
		return Fichier.existe(cheminFichier);
	}

	public String getCheminFichier() {
		return cheminFichier;
	}

	public void charger() throws IOException {
		lignes.clear();
		lignesParCle.clear();
		InputStream in = Fichier.estUrl(cheminFichier) ? new URL(cheminFichier).openStream()
				: new FileInputStream(new File(cheminFichier));
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in, charset))) {
			String ligne;
			int n = 0;
			while ((ligne = br.readLine()) != null) {
				if (n++ < nbLignesEntete || ligne.isEmpty())
					continue;
				String[] champs = ligne.split(";", -1);
				for (int i = 0; i < champs.length; i++) {
					champs[i] = champs[i].replace("\"", "");
				}
				if (indiceChampCle >= 0 && indiceChampCle < champs.length)
					lignesParCle.put(champs[indiceChampCle], champs);
				else
					lignes.add(champs);
			}
		}
	}

	/** Lignes lues (ordre du fichier ; avec une cle, la derniere ligne par cle). */
	public Collection<String[]> values() {
		if (indiceChampCle >= 0) {
			List<String[]> l = new ArrayList<String[]>(lignesParCle.values());
			l.addAll(lignes);
			return l;
		}
		return lignes;
	}
}
