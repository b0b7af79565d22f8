/*
 * Imports agent and vehicle CSV files for each partner into the database through the scoop DAO,
 * and records which rows were added or changed. `importation` reads each partner's reception
 * directory and hands `agents.csv` and `vehicle.csv` to `importUtilisateurs` and
 * `importVehicules`. Both methods follow the same order: load the file keyed on column 0, clear
 * the correspondence table, convert every row, then add, update or leave each record. They then
 * archive through the DAO and stamp the admin modification date. Only the import direction does
 * real work: `exportation`, `exportationV2` and `getMissions` return fixed values.
 */
package com.normetec.prismcentral.service;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.IAdminDAO;
import com.normetec.prismcentral.DAO.IIconDAO;
import com.normetec.prismcentral.DAO.IReferentielDAO;
import com.normetec.prismcentral.DAO.IScoopDAO;
import com.normetec.prismcentral.DAO.IUserDAO;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.Partenaire;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.Profil;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;
import com.normetec.prismcentral.data.ISuiviActiviteService;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import gls.outils.GLS;
import gls.outils.fichier.Fichier;
import gls.outils.fichier.FichierCSV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScoopSynchroService implements ISuiviActiviteService {
	protected IAdminDAO adminDal = null;
	protected IUserDAO userDal = null;
	protected IReferentielDAO referentielDal = null;

	private static final long serialVersionUID = 1832979256504127634L;

	protected static final String FICHIER_IMPORT_UTILISATEUR = "agents.csv";

	protected static final String FICHIER_IMPORT_MATERIEL = "vehicle.csv";

	/** Colonnes traitees en feuille d'agents */
	protected static int LIGNE_NOM = 1;
	protected static int LIGNE_PRENOM = 2;
	protected static int LIGNE_CODE = 0;
	protected static int LIGNE_UA = 3;
	protected static int LIGNE_PROFIL = 4;

	/**
	 * With 0 no header row is skipped in the agents file; the vehicles file never sets a header
	 * count.
	 */
	protected int nbLignesEntete = 0;

	private IScoopDAO scoopDal;

	private IIconDAO iconDal = DAOFactory.getInstance().getIconDAO();

	/**
	 * DAOs are built in dependency order: icons, then referentiel, then users and admin, then
	 * scoop. If the scoop DAO cannot be created, the trace is printed and scoopDal stays null, so
	 * any later import call fails on it.
	 */
	public ScoopSynchroService() {
		referentielDal = DAOFactory.getInstance().getReferentielDAO(iconDal);
		userDal = DAOFactory.getInstance().getUserDAO(referentielDal);
		adminDal = DAOFactory.getInstance().getAdminDAO(referentielDal);
		try {
			scoopDal = DAOFactory.getInstance().getScoopDAO(adminDal, referentielDal, userDal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[] getZonesRoutiere() {
		return new String[] { "dirif" };
	}

	/**
	 * True only when zone is one of the values from getZonesRoutiere, which here is just "dirif".
	 */
	public boolean estZoneValide(String zone) {
		return GLS.estDansLaListe(getZonesRoutiere(), zone);
	}


	public boolean exportation(List<Partenaire> partenairesATraiter) {
		return true;
	}

	/**
	 * One exception stops the whole loop: later partners are not processed and the method returns
	 * false.
	 */
	public boolean importation(List<Partenaire> partenairesATraiter) {
		try {
			if (!GLS.estVide(partenairesATraiter)) {
				for (Partenaire partenaire : partenairesATraiter) {
					Log.debug("[" + partenaire.getLibelle() + "]" + "Traitement en cours");
					// A local directory is created when missing; URL locations are left as they
					// are.
					if (!Fichier.estUrl(partenaire.getRepertoireReception()) && (!new File(partenaire.getRepertoireReception()).exists())) {
						new File(partenaire.getRepertoireReception()).mkdirs();
					}
					// File names are appended directly to the directory, so the reception path
					// must already end with a separator.
					importUtilisateurs(partenaire.getRepertoireReception().concat(FICHIER_IMPORT_UTILISATEUR));
					importVehicules(partenaire.getRepertoireReception().concat(FICHIER_IMPORT_MATERIEL));
				}
			}
			return true;
		} catch (Exception e) {
			Log.error("ERREUR IMPORT IG4", e);
			return false;
		}
	}

	public void importUtilisateurs(String fichierCSV) {
		FichierCSV f = null;
		if (!GLS.estVide(fichierCSV) && Fichier.existe(fichierCSV)) {
			f = new FichierCSV(fichierCSV, StandardCharsets.UTF_8);
			f.setNbLignesEntete(nbLignesEntete);
		} else {
			Log.error("ERREUR fichier impossible à ouvrir");
		}

		if ((f != null) && f.isReady()) {
			Log.info("Début de l'importation du fichier - " + f.getCheminFichier());
			int indice = 0;

			try {
				// Rows are keyed on column 0, the agent code. If loading fails, it is logged
				// and the import stops.
				f.setIndiceChampCle(indice);
				f.charger();
			} catch (Exception e) {
				Log.error("", e);
				return;
			}

			// Suppression des correspondances
			scoopDal.supprimerCorrespondances("scoop.corres_utilisateur");

			List<UserExport> utilisateurs = new ArrayList<UserExport>();
			UserExport u = null;
			// A row that fails conversion is logged and skipped; the remaining rows are still
			// imported.
			for (String[] ligne : f.values()) {
				try {
					u = convertirUtilisateur(ligne);
					utilisateurs.add(u);
				} catch (Exception e) {
					Log.error("ERREUR IMPORT UTILISATEUR ", e);
				}
			}

			String password = null;
			boolean modif = false;
			for(UserExport user : utilisateurs) {
				u = user;
				//ajout des correspondances
				scoopDal.supprimerCorrespondance("scoop.corres_utilisateur", u.getCode());
				scoopDal.ajouterCorrespondance("scoop.corres_utilisateur", u.getCode(), u.getCode(),
						u.getCodeServiceIg4());

				//importation dans la bdd
				int etatImportation = scoopDal.getEtatImportation(u);
				switch (etatImportation) {
					case 0: //Valeur pour l'ajout
						// Only new users get a password. It comes from the configured default, not
						// from the CSV.
						password = getPassword(u);
						String zoneRoutiere = ConfigurationFactory.getInstance().get("zoneroutiere");
						scoopDal.ajouterUtilisateur(u, password, zoneRoutiere);
						modif = true;
						break;
							
					case 1: //Valeur pour l'update
						scoopDal.modiferUtilisateur(u);
						modif = true;
						break;
	
					case 2: //Valeur pour aucun changement
						Log.info("Aucun changement utilisateur " + u.getCode());
					default:
						break;
				}
			
			}

			//////////////////
			// Archivage des agents
			//////////////////
			boolean suppr = scoopDal.archiveUtilisateurs();
			if (suppr || modif) {
				adminDal.updateDateModificationAdmin("utilisateurs");
			}
		}
	}

	/**
	 * Column 4, when present and non-empty, is parsed as an integer and looked up in the DAO's
	 * profile map. A missing column, a blank value or an unknown code falls back to the configured
	 * "profil" entry.
	 */
	public String getProfil(PrismCentralUser user, String[] ligne) {
		if (ligne.length > LIGNE_PROFIL && !GLS.estVide(ligne[LIGNE_PROFIL])
				&& scoopDal.getCorresProfil().containsKey(GLS.getInt(ligne[LIGNE_PROFIL]))) {
			return scoopDal.getCorresProfil().get(GLS.getInt(ligne[LIGNE_PROFIL]));
		} else {
			return scoopDal.getConfig().get("profil");
		}
	}

	/**
	 * Ignores user: every new user gets the hash of the same configured "mdp" value.
	 */
	public String getPassword(PrismCentralUser user) {
		return MetierCommun.instanceOf().hashPassword(scoopDal.getConfig().get("mdp"));
	}

	public void importVehicules(String fichierCSV) {
		FichierCSV f = null;
		if (!GLS.estVide(fichierCSV) && Fichier.existe(fichierCSV)) {
			f = new FichierCSV(fichierCSV, StandardCharsets.UTF_8);
		} else {
			Log.error("ERREUR fichier impossible à ouvrir");
		}

		if ((f != null) && f.isReady()) {
			Log.info("Début de l'importation du fichier - " + f.getCheminFichier());
			int indice = 0;

			try {
				f.setIndiceChampCle(indice);
				f.charger();
			} catch (Exception e) {
				Log.error("", e);
				return;
			}

			// Suppression des correspondances
			scoopDal.supprimerCorrespondances("scoop.corres_vehicule");

			List<VehiculeExport> vehicules = new ArrayList<VehiculeExport>();
			VehiculeExport v = null;
			// The brand check runs before conversion, so a row it rejects is logged and skipped
			// like a conversion failure.
			for (String[] ligne : f.values()) {
				try {
					scoopDal.verifierMarqueVehicule(ligne);
					v = convertirVehicule(ligne);
					vehicules.add(v);

				} catch (Exception e) {
					Log.error("ERREUR IMPORT VEHICULE ", e);
				}
			}

			boolean modif = false;
			// Unlike users, the correspondence is rewritten after the add or update step, whatever
			// the state.
			for (VehiculeExport vehicule : vehicules) {
				v = vehicule;
				int etatImportation = scoopDal.getEtatImportation(v);
				switch(etatImportation){
					case 0: //ajout
						scoopDal.ajouterVehicule(v);
						modif=true;
						break;
					case 1: //update
						scoopDal.modiferVehicule(v);
						modif=true;
						break;
					case 2://aucun changement
						Log.info("Aucun changement vehicule "+v.getCode());
					default:
						break;
				}
				//ajout des correspondances
				scoopDal.supprimerCorrespondance("scoop.corres_vehicule", v.getCode());
				scoopDal.ajouterCorrespondance("scoop.corres_vehicule", v.getCode(), v.getCode(),
				v.getCodeServiceIg4());		
			}
			//Archivage des vehicules
			boolean suppr = scoopDal.archiveVehicules();
			if (suppr || modif) {
				adminDal.updateDateModificationAdmin("vehicules");
			}
		}
	}

	/**
	 * Expects at least columns 0 to 3 and rejects rows with an empty code or UA. Example:
	 * {"A12","NOM","PRENOM","UA1"} gives the name "NOM PRENOM (A12)" and code "A12".
	 */
	protected UserExport convertirUtilisateur(String[] ligne) throws Exception {
		UserExport u = new UserExport();

		if (GLS.estVide(ligne[LIGNE_CODE])) {
			throw new Exception("UTILISATEUR NON INTEGRE - LE CODE EST NULL " + ligne[LIGNE_NOM]);
		}
		u.setNom(ligne[LIGNE_NOM].concat(" ").concat(ligne[LIGNE_PRENOM]).concat(" (").concat(ligne[LIGNE_CODE])
				.concat(")"));

		u.setCode(ligne[LIGNE_CODE]);

		// Traitement direction et centre
		Centre centre = null;
		String delegation = null;

		if (!GLS.estVide(ligne[LIGNE_UA])) {
			// The UA code is resolved through the DAO's delegation/centre map, and an unknown code
			// rejects the row.
			centre = getCentreParCode(ligne[LIGNE_UA], scoopDal.getCorresDelegationsCentre());
			if (centre == null) {
				throw new Exception("UTILISATEUR NON INTEGRE - LE CENTRE N'EXISTE PAS - " + ligne[LIGNE_UA]);
			}
			delegation = centre.getDelegation();
			
			//centre sans nom : rattachement a la delegation seule
			if(GLS.estVide(centre.getNom())){
				if(GLS.estVide(delegation)){
					u.setCentre(null);
					u.setDelegation(null);
				}else{
					//sinon un user appartient a une delegation
					u.setCentre(null);
					u.setDelegation(delegation);
				}
			}else{
				//si le centre est un centre alors la delegation appartiens au centre
				if(GLS.estVide(delegation)){
					throw new Exception("UTILISATEUR NON INTEGRE - LA DELEGATION N'EXISTE PAS EN BASE POUR L'UA - " + ligne[LIGNE_UA]);
				}else{
					u.setDelegation(delegation);
					u.setCentre(centre.getNom());
				}
			}
			
		} else {// UA non renseignee
			throw new Exception("UTILISATEUR NON INTEGRE - L'UA N'EXISTE PAS - " + ligne[LIGNE_UA]);
		}

		Profil profil = new Profil();
		profil.setName(getProfil(u, ligne));
		u.setProfil(profil);

		u.setArchive(false);

		return u;
	}

	/**
	 * Reads columns 0 to 3 as code, registration, description and UA, with the same centre and
	 * delegation rules as users.
	 */
	private VehiculeExport convertirVehicule(String[] ligne) throws Exception {
		VehiculeExport v = new VehiculeExport();

		v.setImmatriculation(ligne[1]);
		v.setCode(ligne[0]);
		v.setDescription(ligne[2]);
		
		// Traitement direction et centre

		Centre centre = null;
		String delegation = null;
		if (!GLS.estVide(ligne[3])) {
			centre = getCentreParCode(ligne[3], scoopDal.getCorresDelegationsCentre());
			if (centre == null) {
				throw new Exception("VEHICULE NON INTEGRE - LE CENTRE N'EXISTE PAS - " + ligne[3]);
			}
			delegation = centre.getDelegation();
		} else {
			throw new Exception("VEHICULE NON INTEGRE - L'UA N'EXISTE PAS - " + ligne[3]);
		}
		if(GLS.estVide(centre.getNom())){
			if(GLS.estVide(delegation)){
					v.setCentre(null);
					v.setDelegation(null);
			}else{
				v.setCentre(null);
				v.setDelegation(delegation);
			}
		}else{
			if(GLS.estVide(delegation)){
					throw new Exception("VEHICULE NON INTEGRE - LA DELEGATION N'EXISTE PAS EN BASE POUR LE CENTRE - " + ligne[3]);
			}else{
				v.setDelegation(delegation);
				v.setCentre(centre.getNom());
			}
		}
		// The raw UA code is kept as the service code used later for the vehicle correspondence.
		v.setCodeServiceIg4(ligne[3]);

		int codeMarque;
		try {
			// The brand is always the configured default, not a value from the row. -1 marks a
			// lookup failure and rejects the vehicle below.
			codeMarque = adminDal.getMarqueVehicule(scoopDal.getConfig().get("marque_vehicule_defaut"));
		} catch (Exception e) {
			Log.error("ERREUR - VEHICULE NON INTEGRE - ERREUR RECUPERATION MARQUE - " + ligne[0], e);
			codeMarque = -1;
		}

		v.setArchive(false);

		if (codeMarque != -1) {
			v.setType(codeMarque);
		} else {
			throw new Exception("ERREUR - VEHICULE NON INTEGRE - LA MARQUE N'EXISTE PAS EN BASE - " + ligne[2]);
		}


		return v;
	}

	
	/**
	 * Reverse lookup: returns the first key whose value equals valeur, in the map's iteration
	 * order when several keys share it, or null if none does.
	 */
	public String getCorresInversee(String valeur, Map<String, String> map) throws Exception {
		if (map.containsValue(valeur)) {
			String k = null;
			for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext();) {
				k = iterator.next();
				if (map.get(k).equals(valeur)) {
					return k;
				}
			}

		}
		return null;
	}

	/**
	 * Plain map lookup that returns null for an unknown code; callers treat null as a rejection.
	 */
	public Centre getCentreParCode(String valeur, Map<String, Centre> map) throws Exception {
		return map.get(valeur);
	}

	public String getCorres(String valeur, Map<String, String> map) throws Exception {
		if (map.containsKey(valeur)) {
			return map.get(valeur);
		}
		return null;
	}

	@Override
	public List<Mission> getMissions(Date dateDeb, Date dateFin) {
		// Cette méthode n'est pas géré par cette classe
		return null;
	}

	public boolean exportationV2(List<Partenaire> partenairesATraiter, Date dateDeb, Date dateFin) {
		return false;
	}

}
