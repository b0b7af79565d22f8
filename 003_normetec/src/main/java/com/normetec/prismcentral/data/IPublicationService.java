package com.normetec.prismcentral.data;

import com.normetec.prismandroid.MapDescription;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Données publiées par la servlet de publication. Les paramètres des exports sont ceux de la
 * requête (nom → valeurs).
 */
public interface IPublicationService {

	/** Dernière date de publication (jamais null). */
	Calendar getDatePublication();

	Map<String, Object> getConfigurationPublication();

	String getCoordonneesEvenementsJSON();

	String getDerniereDatePublicationJSON();

	String getEvenementsPubliesJSON(String statut, List<String> natures);

	String getEvenementsPubliesJSON(String statut, List<String> natures, String epsg);

	String getMessageAlerteJSON();

	String getMessageSyntheseJSON();

	String getConfigurationJSON();

	String getNaturesJSON();

	MapDescription getConfiguration();

	String getBarreauxJSON(boolean fromPublie);

	void rechargerConfiguration();

	String getEvenementsExport(Map<String, String[]> parametres);

	@SuppressWarnings("rawtypes")
	String getPositionsExport(Map parametres);

	String getBarreauxXMLString(String date, String format);

	String getMissionsExport(ISuiviActiviteService service, Map<String, String[]> parametres);
}
