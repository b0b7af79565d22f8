package com.normetec.prismcentral.DAO;

import com.normetec.prismandroid.model.Centre;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;

import java.util.Map;

/**
 * Synchronisation SCOOP : agents et vehicules, tables de correspondance scoop.*.
 */
public interface IScoopDAO {

	public void supprimerCorrespondances(String table);

	public void supprimerCorrespondance(String table, String code);

	public void ajouterCorrespondance(String table, String idPrism, String idExterne, String codeServiceIg4);

	/** 0 absent, 1 different ou archive, 2 identique. */
	public int getEtatImportation(UserExport u);

	public int getEtatImportation(VehiculeExport v);

	public void ajouterUtilisateur(UserExport u, String hash, String zoneRoutiere);

	public void modiferUtilisateur(UserExport u);

	/** Archive les agents absents des correspondances ; vrai si un agent a ete archive. */
	public boolean archiveUtilisateurs();

	public void ajouterVehicule(VehiculeExport v);

	public void modiferVehicule(VehiculeExport v);

	/** Archive les vehicules absents des correspondances ; vrai si un vehicule a ete archive. */
	public boolean archiveVehicules();

	public Map<Integer, String> getCorresProfil();

	public Map<String, String> getConfig();

	/** Leve une exception si la marque par defaut est inconnue. */
	public void verifierMarqueVehicule(String[] ligne) throws Exception;

	public Map<String, Centre> getCorresDelegationsCentre();
}
