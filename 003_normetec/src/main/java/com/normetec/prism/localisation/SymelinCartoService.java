package com.normetec.prism.localisation;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.beans.Commune;
import com.normetec.prismcentralvaadin.config.PrismConfigurationError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import symelin.Enregistrement;
import symelin.FichierContFichierString;
import symelin.FichierDonFichierString;

/**
 * Service cartographique sur les fichiers de la bibliothèque symelin. Clés de configuration :
 * <ul>
 * <li>carto.symelin.communes : fichier de données des communes (variables NOM, CP et
 * INSEE) ;</li>
 * <li>carto.symelin.routes : fichier contour des routes, dans le système des positions des
 * localisations ; carto.symelin.routes.don : fichier de données des routes, un enregistrement
 * par entité dans le même ordre (variables AXE, PR) ; carto.symelin.marge : distance maximale
 * (50 par défaut).</li>
 * </ul>
 * Sans ces clés, la liste des communes est vide et la localisation ne change rien.
 */
public class SymelinCartoService implements ICartoServiceData {

	public static final String CLE_COMMUNES = "carto.symelin.communes";
	public static final String CLE_ROUTES = "carto.symelin.routes";
	public static final String CLE_ROUTES_DON = "carto.symelin.routes.don";
	public static final String CLE_MARGE = "carto.symelin.marge";

	private List<Commune> communes = new ArrayList<Commune>();
	private FichierContFichierString routes;
	private FichierDonFichierString routesDon;
	private double marge;

	/**
	 * @param configuration configuration de la base
	 * @param parametres valeurs qui remplacent celles de la configuration
	 */
	public SymelinCartoService(MapDescription configuration, Map<String, String> parametres) {
		Map<String, String> conf = new HashMap<String, String>();
		for (String cle : configuration.getCles()) {
			conf.put(cle, configuration.getString(cle, null));
		}
		if (parametres != null) {
			conf.putAll(parametres);
		}
		marge = Double.parseDouble(conf.getOrDefault(CLE_MARGE, "50"));
		try {
			if (conf.get(CLE_COMMUNES) != null) {
				FichierDonFichierString don = new FichierDonFichierString(conf.get(CLE_COMMUNES));
				int nom = don.getNumVar("NOM");
				int cp = indice(don, "CP");
				int insee = indice(don, "INSEE");
				for (Enregistrement e : don.getAllEnreg()) {
					Commune c = new Commune();
					c.setNom(e.getValeur(nom).trim());
					if (cp >= 0) {
						c.setCodePostal(e.getValeur(cp).trim());
					}
					if (insee >= 0) {
						c.setCodeInsee(e.getValeur(insee).trim());
					}
					communes.add(c);
				}
			}
			if (conf.get(CLE_ROUTES) != null) {
				routes = new FichierContFichierString(conf.get(CLE_ROUTES));
				routesDon = new FichierDonFichierString(conf.get(CLE_ROUTES_DON));
			}
		} catch (Exception e) {
			throw new PrismConfigurationError("Carte symelin illisible : " + e.getMessage(), e);
		}
	}

	@Override
	public List<Commune> getCommunes() {
		return communes;
	}

	@Override
	public String[] getListeCommune() {
		String[] noms = new String[communes.size()];
		for (int i = 0; i < noms.length; i++) {
			noms[i] = communes.get(i).getNom();
		}
		return noms;
	}

	/**
	 * Renseigne l'axe (et le PR s'il est connu) de la route la plus proche de la position de
	 * début.
	 */
	@Override
	public void localisation(ValeurChampLocalisation localisation) throws LocalisationException {
		Position p = localisation.getPositionDebut();
		if (routes == null || p == null) {
			return;
		}
		int num = routes.getNumEntXY(p.getX(), p.getY(), marge);
		if (num < 0) {
			throw new LocalisationException("pas de route trouvée");
		}
		Enregistrement e = routesDon.getEnreg(num);
		localisation.setAxe(e.getValeur(routesDon.getNumVar("AXE")).trim());
		int pr = indice(routesDon, "PR");
		if (pr >= 0) {
			try {
				localisation.setPrDebut(Integer.parseInt(e.getValeur(pr).trim()));
			} catch (NumberFormatException ex) {
				// PR inconnu : non renseigné
			}
		}
	}

	/** Indice de la variable, -1 si le fichier ne l'a pas. */
	private static int indice(FichierDonFichierString don, String nom) {
		try {
			return don.getNumVar(nom);
		} catch (NullPointerException e) {
			return -1;
		}
	}

	@Override
	public CartoLocalisationVH getCarto() {
		return null;
	}
}
