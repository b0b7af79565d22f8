package com.normetec.prismcentral.service;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.IImportEvenementDAO;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.data.IBusinessService;

import gls.outils.GLS;
import gls.outils.fichier.FichierCSV;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Import d'evenements depuis un fichier CSV : chaque ligne donne un evenement (colonnes
 * LIGNE_*), l'evenement actif de meme reference est mis a jour, sinon il est cree ; les evenements
 * absents du fichier sont clotures par cloturerEvenements (rien ici).
 */
public class ImportEvenementService implements Serializable {

	private static final long serialVersionUID = 5169330950470374516L;

	/** Colonnes du fichier d'import */
	protected static int LIGNE_ID = 0;
	protected static int LIGNE_NATURE = 1;
	protected static int LIGNE_DESCRIPTION = 2;
	protected static int LIGNE_DEBUT = 3;
	protected static int LIGNE_FIN = 4;
	protected static int LIGNE_AXE = 5;
	protected static int LIGNE_PR_DEBUT = 6;
	protected static int LIGNE_ABS_DEBUT = 7;
	protected static int LIGNE_PR_FIN = 8;
	protected static int LIGNE_ABS_FIN = 9;

	protected static final String FORMAT_DATE = "dd/MM/yyyy HH:mm";

	protected int nbLignesEntete = 0;

	protected IImportEvenementDAO importEvenementDal;

	protected IBusinessService service;

	public ImportEvenementService() {
	}

	protected void init() {
		service = new BusinessServiceDAO();
		importEvenementDal = DAOFactory.getInstance().getImportEvenementDAO();
	}

	public String[] getZonesRoutiere() {
		return null;
	}

	public boolean estZoneValide(String zone) {
		return GLS.estDansLaListe(getZonesRoutiere(), zone);
	}

	/**
	 * Importe le fichier : une ligne en erreur est tracee et ignoree. Faux si le fichier ne peut pas
	 * etre lu (aucune cloture alors).
	 */
	public boolean importation(String cheminCSV) {
		try {
			init();
			FichierCSV f = new FichierCSV(cheminCSV, Charset.forName("windows-1252"));
			f.setNbLignesEntete(nbLignesEntete);
			f.charger();

			HashSet<String> evtMaj = new HashSet<String>();
			for (String[] ligne : f.values()) {
				try {
					Evenement evenement = ligneToEvenement(ligne);
					Nature n = service.getNatures().get(evenement.getValeurNature().getCode());
					Evenement actif = importEvenementDal.getEvenementActif(evenement.getIdReference());
					if (actif != null) {
						copierEvenement(evenement, actif);
						evenement = actif;
					}
					majEvenement(n, evenement, ligne);
					importEvenementDal.enregistrerEvenement(evenement, n);
					evtMaj.add(evenement.getIdReference());
				} catch (Exception e) {
					Log.error("ERREUR IMPORT EVENEMENT - [" + GLS.getString(ligne) + "]", e);
				}
			}

			cloturerEvenements(null, evtMaj);
			return true;
		} catch (Exception e) {
			Log.error("ERREUR IMPORT EVENEMENTS - " + cheminCSV, e);
			return false;
		}
	}

	/**
	 * Reporte sur l'evenement actif les donnees de la ligne : dates, description, localisation et
	 * les valeurs des champs de getListeChampsMaj.
	 */
	protected void copierEvenement(Evenement source, Evenement actif) {
		actif.setDateCreation(source.getDateCreation());
		actif.setDateFin(source.getDateFin());
		actif.getValeurNature().getDescription().setValeur(source.getValeurNature().getDescription().getValeur());
		actif.getValeurNature().setLocalisation(source.getLocalisation());
		List<String> champsMaj = Arrays.asList(getListeChampsMaj());
		List<ValeurChamp> valeurs = actif.getValeurNature().getValeurs();
		valeurs.removeIf(v -> champsMaj.contains(v.getChamp()));
		for (ValeurChamp v : source.getValeurNature().getValeurs()) {
			if (champsMaj.contains(v.getChamp())) {
				valeurs.add(v);
			}
		}
	}

	/**
	 * Colonnes : 0 reference, 1 nature, 2 description, 3 debut et 4 fin (dd/MM/yyyy HH:mm, fin vide
	 * = sans fin), 5 axe, 6-7 PR et abscisse de debut, 8-9 PR et abscisse de fin. Les valeurs des
	 * champs de la nature sont leurs valeurs initiales.
	 */
	public Evenement ligneToEvenement(String[] ligne) throws Exception {
		if (GLS.estVide(ligne[LIGNE_ID])) {
			throw new Exception("EVENEMENT NON INTEGRE - LA REFERENCE EST VIDE");
		}
		Nature nature = service.getNatures().get(ligne[LIGNE_NATURE]);
		if (nature == null) {
			throw new Exception("EVENEMENT NON INTEGRE - LA NATURE N'EXISTE PAS - " + ligne[LIGNE_NATURE]);
		}
		Nature n = (Nature) DeepCopy.copy(nature);

		Evenement evenement = new Evenement();
		evenement.setIdReference(ligne[LIGNE_ID]);
		ValeurNature valeurNature = new ValeurNature(n.getCode());
		for (Champ c : MetierCommun.getChamps(n.getChamps()).values()) {
			if (c.getValeurChamp() != null) {
				valeurNature.getValeurs().add(c.getValeurChamp());
			}
		}
		valeurNature.getDescription().setValeur(ligne[LIGNE_DESCRIPTION]);
		evenement.setValeurNature(valeurNature);

		SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE);
		evenement.setDateCreation(format.parse(ligne[LIGNE_DEBUT]).getTime());
		if (!GLS.estVide(ligne[LIGNE_FIN])) {
			evenement.setDateFin(format.parse(ligne[LIGNE_FIN]).getTime());
		}

		ValeurChampLocalisation localisation = evenement.getLocalisation();
		localisation.setAxe(ligne[LIGNE_AXE]);
		localisation.setPrDebut(GLS.getInt(ligne[LIGNE_PR_DEBUT]));
		localisation.setAbsPrDebut(GLS.getInt(ligne[LIGNE_ABS_DEBUT]));
		localisation.setPrFin(GLS.getInt(ligne[LIGNE_PR_FIN]));
		localisation.setAbsPrFin(GLS.getInt(ligne[LIGNE_ABS_FIN]));
		return evenement;
	}

	/**
	 * Champs dont la valeur est reprise de la ligne lors de la mise a jour d'un evenement existant.
	 */
	protected String[] getListeChampsMaj() {
		return new String[0];
	}

	/**
	 * Cloture des evenements absents du fichier (evtMaj : references importees) ; rien par defaut.
	 */
	protected void cloturerEvenements(MainCourante mc, HashSet<String> evtMaj) {
	}

	protected void cloturerEvenement(MainCourante mc, Evenement evenement) {
		importEvenementDal.cloturerEvenement(evenement);
	}

	/**
	 * Complete l'evenement avec les colonnes propres a la zone ; rien par defaut.
	 */
	protected void majEvenement(Nature n, Evenement evenement, String[] ligne) {
	}
}
