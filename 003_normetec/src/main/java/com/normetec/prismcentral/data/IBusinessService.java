package com.normetec.prismcentral.data;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismcentral.beans.Commune;
import com.normetec.prismcentral.beans.PrismCentralUser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Services métier du central (configuration, référentiels, évènements, utilisateurs).
 */
public interface IBusinessService {

	MapDescription getConfiguration();

	/** Natures par code. */
	Map<String, Nature> getNatures();

	/** Description du composant ("defaut:v1;v2") ou null. */
	String getDescriptionComposant(String nom);

	/** Nombre d'agents par identifiant d'évènement. */
	Map<Integer, Integer> getNbAgents(List<Integer> idsEvenements);

	PrismCentralUser getUtilisateur(String code);

	byte[] getPhoto(String hash);

	Commune getCommune(String nom);

	/** Versions actives des évènements regroupées par situation ; un utilisateur limite à son centre / sa délégation. */
	List<Situation> getEvenements(EvenementFiltre filtre, PrismCentralUser user);

	String getUserConnectionType(String login);

	PrismCentralUser login(String login, String mdp);

	PrismCentralUser loginLDAP(String login);

	/**
	 * Filtre de recherche des évènements.
	 */
	public static class EvenementFiltre implements Serializable {
		private static final long serialVersionUID = 6236473329437719283L;

		/** codes des natures, null = toutes */
		public List<String> nature;
		/** 0 exclus, 1 seulement, -1 les deux */
		public int annules = -1;
		/** 0 exclus, 1 seulement, -1 les deux */
		public int termines = -1;
		public String centre;
		public String delegation;

		/**
		 * Versions actives, non annulées, non terminées, du centre et de la délégation donnés (null = tous).
		 */
		public static EvenementFiltre getVersionActive(String centre, String delegation) {
			EvenementFiltre f = new EvenementFiltre();
			f.annules = 0;
			f.termines = 0;
			f.centre = centre;
			f.delegation = delegation;
			return f;
		}
	}
}
