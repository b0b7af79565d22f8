package com.normetec.prismcentral.DAO;

import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Suivi d'activite IG4 : missions, agents et vehicules, tables ig4.*.
 */
public interface IIG4DAO {

	public Map<String, String> getCorresPref();

	/** Missions embarquees commencees dans la periode (jamais null). */
	public List<Mission> getMissionsV2(Date debut, Date fin);

	/** Missions saisies au central par un agent de l'un des profils (jamais null). */
	public List<Mission> getMissionsCentral(String[] profils, Date debut, Date fin);

	/**
	 * Archive les vehicules absents de ig4.corres_vehicules : tous si tous est vrai, sinon
	 * seulement ceux venus d'IG4 (code service IG4 renseigne). Vrai si un vehicule a ete archive.
	 */
	public boolean archiveVehicules(boolean tous);

	/** delete from table where id_prism = ? suivi de la clause (" and ..."). */
	public void supprimerCorrespondance(String table, String id, String clause);

	/** "delete from " suivi de la table et de sa clause where. */
	public void supprimerCorrespondances(String tableEtWhere);

	public Map<String, Centre> getCorresDelegationsCentre();

	/** Correspondances par type ("profil", "marque"), chacune code externe vers valeur. */
	public Map<String, Map<?, ?>> getCorresDynamiques();

	public void ajouterCorrespondance(String table, String idPrism, String idExterne, String codeServiceIg4);

	public int getEtatImportation(UserExport u);

	public int getEtatImportation(VehiculeExport v);

	public void ajouterUtilisateur(UserExport u, String hash, String zoneRoutiere);

	public void modifierUtilisateur(UserExport u);

	public void ajouterVehicule(VehiculeExport v);

	public void modifierVehicule(VehiculeExport v);

	public boolean archiveUtilisateurs();
}
