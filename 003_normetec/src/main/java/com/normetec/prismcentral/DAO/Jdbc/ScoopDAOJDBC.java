/*
 * Binds the shared agent and vehicle synchronisation to SCOOP, using scoop.corres_utilisateur,
 * scoop.corres_vehicule and user type 1. Table names given by callers are checked against those
 * two before they enter SQL text. The remaining methods read SCOOP mappings and configuration, or
 * route interface names to base methods.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.model.Centre;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.IAdminDAO;
import com.normetec.prismcentral.DAO.IReferentielDAO;
import com.normetec.prismcentral.DAO.IScoopDAO;
import com.normetec.prismcentral.DAO.IUserDAO;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;
import com.normetec.prismandroid.model.ConstantesPrismCommun;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Synchronisation SCOOP : agents (type 1) et vehicules, tables scoop.*.
 */
public class ScoopDAOJDBC extends SynchroReferentielDAOJDBC implements IScoopDAO {

	private static final String CORRES_UTILISATEUR = "scoop.corres_utilisateur";
	private static final String CORRES_VEHICULE = "scoop.corres_vehicule";
	/**
	 * The only tables callers may name; they are concatenated into SQL text, so any other name is
	 * refused.
	 */
	private static final List<String> TABLES_CORRESPONDANCE = Arrays.asList(CORRES_UTILISATEUR, CORRES_VEHICULE);

	private IAdminDAO adminDAO;
	private IReferentielDAO refDAO;
	private IUserDAO userDAO;

	public ScoopDAOJDBC(DAOFactory daoFactory, IAdminDAO adminDAO, IReferentielDAO refDAO, IUserDAO userDAO) {
		super(daoFactory, CORRES_UTILISATEUR, CORRES_VEHICULE, 1);
		this.adminDAO = adminDAO;
		this.refDAO = refDAO;
		this.userDAO = userDAO;
	}

	/**
	 * Returns the table unchanged or throws IllegalArgumentException; for example,
	 * "scoop.corres_centre" is refused.
	 */
	private static String verifierTable(String table) {
		if (!TABLES_CORRESPONDANCE.contains(table)) {
			throw new IllegalArgumentException("Table de correspondance inconnue : " + table);
		}
		return table;
	}

	@Override
	public void supprimerCorrespondances(String table) {
		executer("delete from " + verifierTable(table));
	}

	@Override
	public void supprimerCorrespondance(String table, String code) {
		executer("delete from " + verifierTable(table) + " where id_prism = ?", code);
	}

	@Override
	public void ajouterCorrespondance(String table, String idPrism, String idExterne, String codeServiceIg4) {
		super.ajouterCorrespondance(verifierTable(table), idPrism, idExterne, codeServiceIg4);
	}

	@Override
	public void modiferUtilisateur(UserExport u) {
		modifierUtilisateur(u);
	}

	@Override
	public void modiferVehicule(VehiculeExport v) {
		modifierVehicule(v);
	}

	@Override
	public boolean archiveVehicules() {
		// SCOOP archives every unmatched vehicle, not only those carrying an IG4 service code.
		return archiveVehicules(true);
	}

	@Override
	public Map<Integer, String> getCorresProfil() {
		Map<Integer, String> profils = new HashMap<Integer, String>();
		for (Map.Entry<String, String> e : lireMap("select code_externe, profil from scoop.corres_profil").entrySet()) {
			// Keys must be integer text; a non-numeric code_externe throws NumberFormatException
			// and aborts the whole map.
			profils.put(Integer.valueOf(e.getKey()), e.getValue());
		}
		return profils;
	}

	@Override
	public Map<String, String> getConfig() {
		return lireMap("select cle, valeur from " + ConstantesPrismCommun.PARAMETRE_SCOOP_CONFIG);
	}

	@Override
	public void verifierMarqueVehicule(String[] ligne) throws Exception {
		// The brand comes from the SCOOP configuration key marque_vehicule_defaut; -1 from
		// getMarqueVehicule means no brand row has that name.
		String marque = getConfig().get("marque_vehicule_defaut");
		if (adminDAO.getMarqueVehicule(marque) == -1) {
			throw new Exception("VEHICULE NON INTEGRE - LA MARQUE PAR DEFAUT N'EXISTE PAS EN BASE - " + marque);
		}
	}

	@Override
	public Map<String, Centre> getCorresDelegationsCentre() {
		// Same centre mapping as IG4, read from scoop.corres_centre.
		return getCorresDelegationsCentre("scoop.corres_centre");
	}
}
