/*
 * Keeps the IG4 agent and vehicle tables in step with CSV files dropped by each partner, and
 * writes IG4 missions out to CSV for them. On import, each partner's reception directory is read
 * for agents.csv and then vehicules.csv; each file is loaded, converted row by row, and applied
 * through the IG4 DAO. Correspondence rows are rebuilt, the admin modification date is bumped when
 * anything changed, and the file is then moved to an archive folder. On export, the missions of a
 * period are turned into one CSV text, written into every partner's send directory. Protected
 * hooks let subclasses change profiles, vehicle row conversion, vehicle archiving and export
 * generation.
 */
package com.normetec.prismcentral.service;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.IAdminDAO;
import com.normetec.prismcentral.DAO.IIG4DAO;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.Partenaire;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.Profil;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;
import com.normetec.prismcentral.data.ISuiviActiviteService;
import com.normetec.prismcentral.export.csv.CSVUtils;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import gls.outils.GLS;
import gls.outils.fichier.Fichier;
import gls.outils.fichier.FichierCSV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Service de suivi d'activité par défaut (zones sans service dédié) : importe les agents et les
 * véhicules des fichiers CSV des partenaires, exporte les missions IG4 en CSV.
 */
public class SuiviActiviteService implements ISuiviActiviteService {

	private static final long serialVersionUID = -1606312802049525066L;

	/**
	 * These names are appended to the reception directory with concat and no separator, so that
	 * directory string must already end with one.
	 */
	protected static final String FICHIER_IMPORT_UTILISATEUR = "agents.csv";
	protected static final String FICHIER_IMPORT_MATERIEL = "vehicules.csv";
	/**
	 * exportationV2 completes this prefix with the eight-digit start date and ".csv".
	 */
	protected static final String FICHIER_EXPORT_MISSION = "missions-";
	/**
	 * Subdirectory of the reception directory that getCheminArchive builds archive paths in.
	 */
	protected static final String REPERTOIRE_ARCHIVE = "archive";

	/** Colonnes traitees en feuille d'agents */
	protected static int LIGNE_CODE = 0;
	protected static int LIGNE_NOM = 1;
	protected static int LIGNE_PRENOM = 2;
	/**
	 * In the agent file delegation comes before centre; both columns are optional and are read
	 * only when the row is longer than their index.
	 */
	protected static int LIGNE_DELEGATION = 3;
	protected static int LIGNE_CENTRE = 4;

	/** Colonnes traitees en feuille de vehicules */
	protected static int LIGNE_CODE_VEHICULE = 0;
	protected static int LIGNE_IMMATRICULATION = 1;
	protected static int LIGNE_DESCRIPTION = 2;
	protected static int LIGNE_MARQUE = 3;
	/**
	 * In the vehicle file centre comes before delegation, the reverse of the agent file; both are
	 * optional in the same way.
	 */
	protected static int LIGNE_CENTRE_VEHICULE = 4;
	protected static int LIGNE_DELEGATION_VEHICULE = 5;

	/**
	 * Header lines that FichierCSV skips before values(); zero makes every line a data row.
	 */
	protected int nbLignesEnteteAgent = 0;
	protected int nbLignesEnteteVehicule = 0;

	protected IIG4DAO ig4Dal;
	protected IAdminDAO adminDal;

	/**
	 * Both DAOs are fetched once here; the admin DAO is built on the referential DAO obtained with
	 * a null argument.
	 */
	public SuiviActiviteService() {
		ig4Dal = DAOFactory.getInstance().getIG4DAO();
		adminDal = DAOFactory.getInstance().getAdminDAO(DAOFactory.getInstance().getReferentielDAO(null));
	}

	@Override
	public String[] getZonesRoutiere() {
		return null;
	}

	@Override
	public boolean estZoneValide(String zone) {
		return GLS.estDansLaListe(getZonesRoutiere(), zone);
	}

	@Override
	public List<Mission> getMissions(Date dateDeb, Date dateFin) {
		return ig4Dal.getMissionsV2(dateDeb, dateFin);
	}

	/**
	 * Importe agents.csv puis vehicules.csv du répertoire de réception de chaque partenaire.
	 * Faux seulement si une exception remonte jusqu'ici.
	 */
	@Override
	public boolean importation(List<Partenaire> partenairesATraiter) {
		try {
			// A null or empty list does nothing and still returns true.
			if (!GLS.estVide(partenairesATraiter)) {
				for (Partenaire partenaire : partenairesATraiter) {
					Log.debug("[" + partenaire.getLibelle() + "]" + "Traitement en cours");
					// URL directories are left alone; a missing local directory is created, so
					// chargerFichier then just logs the absent file and the import is skipped.
					if (!Fichier.estUrl(partenaire.getRepertoireReception())
							&& (!new File(partenaire.getRepertoireReception()).exists())) {
						new File(partenaire.getRepertoireReception()).mkdirs();
					}
					// A missing or unreadable file only skips that half; an exception thrown from
					// either call stops the remaining partners and makes the method return false.
					importUtilisateurs(partenaire.getRepertoireReception(), FICHIER_IMPORT_UTILISATEUR);
					importVehicules(partenaire.getRepertoireReception(), FICHIER_IMPORT_MATERIEL);
				}
			}
			return true;
		} catch (Exception e) {
			Log.error("ERREUR IMPORT IG4", e);
			return false;
		}
	}

	/**
	 * Missions de la veille (de hier 00:00 à aujourd'hui 00:00).
	 */
	@Override
	public boolean exportation(List<Partenaire> partenairesATraiter) {
		// Truncating to today's midnight in the default time zone gives the end bound; a call at
		// 14:30 exports from yesterday 00:00 to today 00:00.
		Calendar fin = Calendar.getInstance();
		fin.set(Calendar.HOUR_OF_DAY, 0);
		fin.set(Calendar.MINUTE, 0);
		fin.set(Calendar.SECOND, 0);
		fin.set(Calendar.MILLISECOND, 0);
		// Cloning keeps fin unchanged when debut is moved back one day; DAY_OF_MONTH rolls over
		// month ends, so day 1 becomes the previous month's last day.
		Calendar debut = (Calendar) fin.clone();
		debut.add(Calendar.DAY_OF_MONTH, -1);
		return exportationV2(partenairesATraiter, debut.getTime(), fin.getTime());
	}

	/**
	 * Écrit les missions de la période dans &lt;répertoire d'envoi&gt;missions-&lt;yyyyMMdd&gt;.csv
	 * (date de début) pour chaque partenaire.
	 */
	@Override
	public boolean exportationV2(List<Partenaire> partenairesATraiter, Date dateDeb, Date dateFin) {
		try {
			if (!GLS.estVide(partenairesATraiter)) {
				// The missions are read and the CSV is built only once, and the same text is
				// written for every partner.
				String csv = genererExportCSV(getMissions(dateDeb, dateFin));
				String nomFichier = FICHIER_EXPORT_MISSION + new SimpleDateFormat("yyyyMMdd").format(dateDeb) + ".csv";
				for (Partenaire partenaire : partenairesATraiter) {
					File rep = new File(partenaire.getRepertoireEnvoi());
					// FileOutputStream truncates an existing file of the same name, so a rerun for
					// the same start date replaces the earlier export; an I/O error stops the
					// remaining partners.
					rep.mkdirs();
					try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(rep, nomFichier)),
							Charset.forName("windows-1252"))) {
						w.write(csv);
					}
					Log.info("[" + partenaire.getLibelle() + "] export missions " + nomFichier);
				}
			}
			return true;
		} catch (Exception e) {
			Log.error("ERREUR EXPORT IG4", e);
			return false;
		}
	}

	/**
	 * Fichier CSV d'import (windows-1252).
	 */
	public FichierCSV getFichierCSV(String nomFichier) {
		return new FichierCSV(nomFichier, Charset.forName("windows-1252"));
	}

	private FichierCSV chargerFichier(String cheminFichier, int nbLignesEntete) {
		// Every failure path returns null, and the callers then skip the whole import, including
		// clearing correspondences and archiving.
		if (GLS.estVide(cheminFichier) || !Fichier.existe(cheminFichier)) {
			Log.error("ERREUR fichier impossible à ouvrir " + cheminFichier);
			return null;
		}
		FichierCSV f = getFichierCSV(cheminFichier);
		f.setNbLignesEntete(nbLignesEntete);
		if (!f.isReady()) {
			return null;
		}
		Log.info("Début de l'importation du fichier - " + f.getCheminFichier());
		try {
			f.charger();
		} catch (Exception e) {
			Log.error("", e);
			return null;
		}
		return f;
	}

	protected void importUtilisateurs(String repertoire, String nomFichier) {
		String cheminFichier = repertoire.concat(nomFichier);
		FichierCSV f = chargerFichier(cheminFichier, nbLignesEnteteAgent);
		if (f == null) {
			return;
		}
		// Correspondences are cleared only once the file has loaded, so a missing file keeps the
		// previous ones.
		supprimerCorrespondancesUtilisateurs();

		List<UserExport> utilisateurs = new ArrayList<UserExport>();
		for (String[] ligne : f.values()) {
			try {
				// A row that fails conversion is logged and dropped; it gets no correspondence row
				// and no add or update.
				utilisateurs.add(convertirUtilisateur(ligne));
			} catch (Exception e) {
				Log.error("ERREUR IMPORT UTILISATEUR ", e);
			}
		}

		boolean modif = false;
		for (UserExport u : utilisateurs) {
			// State 0 adds the agent with the hashed default password from the "mdp" preference
			// and the configured zone, state 1 updates it, and any other value leaves it
			// unchanged.
			switch (ig4Dal.getEtatImportation(u)) {
			case 0:
				String password = MetierCommun.instanceOf().hashPassword(ig4Dal.getCorresPref().get("mdp"));
				ig4Dal.ajouterUtilisateur(u, password, ConfigurationFactory.getInstance().get("zoneroutiere"));
				modif = true;
				break;
			case 1:
				ig4Dal.modifierUtilisateur(u);
				modif = true;
				break;
			default:
				Log.info("Aucun changement utilisateur " + u.getCode());
				break;
			}
			// The row is deleted and then added again, so a code repeated in the file still leaves
			// a single correspondence.
			supprimerCorrespondanceUtilisateurs(u.getCode());
			ig4Dal.ajouterCorrespondance("ig4.corres_utilisateurs", u.getCode(), u.getCode(), u.getCodeServiceIg4());
		}

		// archiveUtilisateurs runs after every row; the "utilisateurs" date is bumped if it
		// reports a change or any row was added or updated.
		boolean suppr = ig4Dal.archiveUtilisateurs();
		if (suppr || modif) {
			adminDal.updateDateModificationAdmin("utilisateurs");
		}
		// The file is archived even when some rows were rejected.
		archiveFichierImportUtilisateur(cheminFichier, getCheminArchive(repertoire, nomFichier));
	}

	protected void importVehicules(String repertoire, String nomFichier) {
		String cheminFichier = repertoire.concat(nomFichier);
		FichierCSV f = chargerFichier(cheminFichier, nbLignesEnteteVehicule);
		if (f == null) {
			return;
		}
		ig4Dal.supprimerCorrespondances("ig4.corres_vehicules");

		List<VehiculeExport> vehicules = new ArrayList<VehiculeExport>();
		for (String[] ligne : f.values()) {
			try {
				// convertirVehicule relit la ligne d'origine (CD22 la reordonne lui-meme)
				verifierMarque(convertirLigneVehicule(ligne));
				vehicules.add(convertirVehicule(ligne));
			} catch (Exception e) {
				Log.error("ERREUR IMPORT VEHICULE ", e);
			}
		}

		boolean modif = false;
		for (VehiculeExport v : vehicules) {
			switch (ig4Dal.getEtatImportation(v)) {
			case 0:
				ig4Dal.ajouterVehicule(v);
				modif = true;
				break;
			case 1:
				ig4Dal.modifierVehicule(v);
				modif = true;
				break;
			default:
				Log.info("Aucun changement vehicule " + v.getCode());
				break;
			}
			ig4Dal.supprimerCorrespondance("ig4.corres_vehicules", v.getCode(), "");
			ig4Dal.ajouterCorrespondance("ig4.corres_vehicules", v.getCode(), v.getCode(), v.getCodeServiceIg4());
		}

		// archiveVehicules is a hook, by default calling the DAO with true.
		boolean suppr = archiveVehicules();
		if (suppr || modif) {
			adminDal.updateDateModificationAdmin("vehicules");
		}
		archiveFichierImportVehicule(cheminFichier, getCheminArchive(repertoire, nomFichier));
	}

	/** &lt;repertoire&gt;archive/&lt;nom&gt;-&lt;yyyyMMddHHmmss&gt; */
	private static String getCheminArchive(String repertoire, String nomFichier) {
		// For a repertoire of "/in/" and agents.csv this gives "/in/archive/agents.csv-" plus a
		// 14-digit timestamp; two imports in the same second map to one name.
		return repertoire + REPERTOIRE_ARCHIVE + File.separator + nomFichier + "-"
				+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** Nom du profil de correspondance IG4, responsable ou agent. */
	public String getProfil(PrismCentralUser user, String[] ligne) {
		// estProfilResponsable is false by default, so every agent gets the "profil_agent"
		// preference value.
		return ig4Dal.getCorresPref().get(estProfilResponsable(ligne) ? "profil_responsable" : "profil_agent");
	}

	/**
	 * Agent "NOM PRENOM (CODE)" rattaché au centre et à la délégation de la ligne ; un code vide
	 * rejette la ligne.
	 */
	public UserExport convertirUtilisateur(String[] ligne) throws Exception {
		// The exception rejects only this row, because importUtilisateurs catches it per row.
		if (GLS.estVide(ligne[LIGNE_CODE])) {
			throw new Exception("UTILISATEUR NON INTEGRE - LE CODE EST NULL " + GLS.getString(ligne));
		}
		UserExport u = new UserExport();
		u.setCode(ligne[LIGNE_CODE]);
		// For columns N, P and code 42 the stored name is "N P (42)".
		u.setNom(GLS.getString(ligne[LIGNE_NOM]).concat(" ").concat(GLS.getString(ligne[LIGNE_PRENOM])).concat(" (")
				.concat(ligne[LIGNE_CODE]).concat(")"));
		u.setCentre(ligne.length > LIGNE_CENTRE ? ligne[LIGNE_CENTRE] : null);
		u.setDelegation(ligne.length > LIGNE_DELEGATION ? ligne[LIGNE_DELEGATION] : null);
		Profil profil = new Profil();
		profil.setName(getProfil(u, ligne));
		u.setProfil(profil);
		u.setArchive(false);
		return u;
	}

	/**
	 * Véhicule des colonnes LIGNE_*_VEHICULE ; une marque inconnue rejette la ligne.
	 */
	public VehiculeExport convertirVehicule(String[] ligne) throws Exception {
		VehiculeExport v = new VehiculeExport();
		v.setCode(ligne[LIGNE_CODE_VEHICULE]);
		v.setImmatriculation(ligne[LIGNE_IMMATRICULATION]);
		v.setDescription(ligne[LIGNE_DESCRIPTION]);
		v.setCentre(ligne.length > LIGNE_CENTRE_VEHICULE ? ligne[LIGNE_CENTRE_VEHICULE] : null);
		v.setDelegation(ligne.length > LIGNE_DELEGATION_VEHICULE ? ligne[LIGNE_DELEGATION_VEHICULE] : null);
		// The IG4 service code is the vehicle's own code, which is what the correspondence row
		// stores.
		v.setCodeServiceIg4(v.getCode());
		v.setArchive(false);
		int codeMarque = adminDal.getMarqueVehicule(ligne[LIGNE_MARQUE]);
		// getMarqueVehicule returns -1 for an unknown marque.
		if (codeMarque == -1) {
			throw new Exception("ERREUR - VEHICULE NON INTEGRE - LA MARQUE N'EXISTE PAS EN BASE - " + ligne[LIGNE_MARQUE]);
		}
		v.setType(codeMarque);
		return v;
	}

	public Centre getCentreParCode(String valeur, Map<String, Centre> map) throws Exception {
		return map.get(valeur);
	}

	protected boolean estProfilResponsable(String[] ligne) {
		return false;
	}

	/**
	 * Hook whose result only feeds verifierMarque; convertirVehicule always reads the original
	 * row.
	 */
	protected String[] convertirLigneVehicule(String[] ligne) {
		return ligne;
	}

	protected void verifierMarque(String[] ligne) throws Exception {
		if (adminDal.getMarqueVehicule(ligne[LIGNE_MARQUE]) == -1) {
			throw new Exception("VEHICULE NON INTEGRE - MARQUE INCONNUE - " + ligne[LIGNE_MARQUE]);
		}
	}

	protected boolean archiveVehicules() {
		return ig4Dal.archiveVehicules(true);
	}

	protected String genererExportCSV(List<Mission> missions) {
		return CSVUtils.genereCSV(missions);
	}

	protected void supprimerCorrespondanceUtilisateurs(String id) {
		ig4Dal.supprimerCorrespondance("ig4.corres_utilisateurs", id, "");
	}

	protected void supprimerCorrespondancesUtilisateurs() {
		ig4Dal.supprimerCorrespondances("ig4.corres_utilisateurs");
	}

	protected void archiveFichierImportUtilisateur(String fichierSource, String fichierDestination) {
		deplacer(fichierSource, fichierDestination);
	}

	protected void archiveFichierImportVehicule(String fichierSource, String fichierDestination) {
		deplacer(fichierSource, fichierDestination);
	}

	private static void deplacer(String source, String destination) {
		try {
			// Creates the archive subdirectory on first use.
			Files.createDirectories(Paths.get(destination).getParent());
			// Errors are only logged: the file stays in the reception directory and is read again
			// by the next import.
			Files.move(Paths.get(source), Paths.get(destination), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException | RuntimeException e) {
			Log.error("ERREUR ARCHIVAGE " + source, e);
		}
	}
}
