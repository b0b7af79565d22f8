/*
 * Adapts the CD22 zone's agent and vehicle CSV layouts to the column positions of
 * SuiviActiviteService, then lets the parent convert them. Rows are remapped into new arrays, and
 * "Administration Antenne" centres and "DI AUTRE" delegations are blanked first. Profiles depend
 * on whether both code and login are filled. Missions combine embedded and coordinator missions.
 * Static helpers decide whether an instant falls outside normal service hours or at night, and use
 * that to extend mission end times.
 */
package com.normetec.prismcentral.service;

import com.normetec.prismandroid.model.ActionCentral;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;
import com.normetec.prismcentral.export.csv.CSVUtils;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Gere l'import des utilisateurs et vehicules pour la zone d'exploitation CD22.
 */
public class SuiviActiviteCD22Service extends SuiviActiviteService {

	private static final long serialVersionUID = 3762358758026004781L;

	/** Colonnes traitees en feuille d'agents */
	private static final int LIGNE_LOGIN = 5;
	
	/**
	 * Midday off-hours window, 12:00 to 13:30.
	 */
	private static final int HEURE_HHNS_MIDI_DEBUT = 12;
	private static final int MINUTE_HHNS_MIDI_DEBUT = 0;
	private static final int HEURE_HHNS_MIDI_FIN = 13;
	private static final int MINUTE_HHNS_MIDI_FIN = 30;
	
	/**
	 * Evening window, 17:30 to 08:00 the next morning; its end is earlier than its start, so it
	 * crosses midnight.
	 */
	private static final int HEURE_HHNS_SOIR_DEBUT = 17;
	private static final int MINUTE_HHNS_SOIR_DEBUT = 30;
	private static final int HEURE_HHNS_SOIR_FIN = 8;
	private static final int MINUTE_HHNS_SOIR_FIN = 0;
	
	private static final int HEURE_HHNS_NUIT_DEBUT = 22;
	private static final int MINUTE_HHNS_NUIT_DEBUT = 0;
	private static final int HEURE_HHNS_NUIT_FIN = 7;
	private static final int MINUTE_HHNS_NUIT_FIN = 0;
	
	/**
	 * Extra minutes added to mission ends: 15 by day, 30 at night, and 20 more for a long night
	 * mission.
	 */
	private static final int SUPPLEMENT_TEMPS_HHNS = 15;
	private static final int SUPPLEMENT_TEMPS_HHNS_NUIT = 30;
	private static final int SUPPLEMENT_TEMPS_HHNS_NUIT_PROLONGE = 20;

	private static final String PROFIL_COORDONNATEUR = "Coordonnateur";

	public SuiviActiviteCD22Service() {
		// Fichiers agents et vehicules avec une entete
		nbLignesEnteteAgent = 1;
		nbLignesEnteteVehicule = 1;
	}

	@Override
	protected boolean estProfilResponsable(String[] ligne) {
		// si le matricule et le login sont renseignes
		if (!GLS.estVide(ligne[LIGNE_CODE]) && !GLS.estVide(ligne[LIGNE_LOGIN])) {
			return true;
		}
		return false;
	}

	@Override
	public String getProfil(PrismCentralUser user, String[] ligne) {
		if (estProfilResponsable(ligne)) {
			return ig4Dal.getCorresPref().get("profil_responsable");
		}

		return ig4Dal.getCorresPref().get("profil_agent");
	}

	@Override
	public String[] getZonesRoutiere() {
		return new String[] { "cd22" };
	}

	/**
	 * Ajout du code utilisateur en premiere colonne
	 */
	@Override
	public UserExport convertirUtilisateur(String[] ligneInit) throws Exception {
		// The input needs at least six columns. It is read as 0 login, 1 code, 2 last name, 3
		// first name, 4 delegation and 5 centre. The new array keeps the input length, so the
		// parent's indexes must fit in it.
		String[] ligne = new String[ligneInit.length];
		ligne[LIGNE_CODE] = ligneInit[1];
		ligne[LIGNE_NOM] = ligneInit[2];
		ligne[LIGNE_PRENOM] = ligneInit[3];
		ligne[LIGNE_CENTRE] = ligneInit[5];
		ligne[LIGNE_DELEGATION] = ligneInit[4];
		ligne[LIGNE_LOGIN] = ligneInit[0];

		// si UA ou profil responsable alors centre est null
		if ((!GLS.estVide(ligne[LIGNE_CENTRE]) && ligne[LIGNE_CENTRE].startsWith("Administration Antenne"))
				|| estProfilResponsable(ligne)) {
			ligne[LIGNE_CENTRE] = null;
		}
		// Si "DI AUTRE" alors delégation est null
		if (!GLS.estVide(ligne[LIGNE_DELEGATION]) && ligne[LIGNE_DELEGATION].equals("DI AUTRE")) {
			ligne[LIGNE_DELEGATION] = null;
		}

		return super.convertirUtilisateur(ligne);
	}

	
	@Override
	public List<Mission> getMissions(Date dateDeb, Date dateFin) {
		List<Mission> missions = new ArrayList<Mission>();
		// Null or empty results from either query are skipped, so the result is never null, only
		// possibly empty.
		List<Mission> missionsEmbarque = ig4Dal.getMissionsV2(dateDeb, dateFin);

		List<Mission> missionsCentral = ig4Dal.getMissionsCentral(new String[] { PROFIL_COORDONNATEUR }, dateDeb,
				dateFin);
		if (!GLS.estVide(missionsEmbarque)) {
			missions.addAll(missionsEmbarque);
		}

		if (!GLS.estVide(missionsCentral)) {
			missions.addAll(missionsCentral);
		}

		return missions;
	}

	@Override
	protected String[] convertirLigneVehicule(String[] ligneInit) {
		// The array is at least LIGNE_DELEGATION_VEHICULE + 1 long, so every parent index fits
		// even for short rows. The input needs at least five columns: code, description, brand,
		// delegation and centre.
		String[] ligne = new String[ligneInit.length > LIGNE_DELEGATION_VEHICULE + 1 ? ligneInit.length
				: LIGNE_DELEGATION_VEHICULE + 1];

		// Ajout code vehicule en premiere colonne
		ligne[LIGNE_CODE_VEHICULE] = ligneInit[0];
		ligne[LIGNE_DESCRIPTION] = ligneInit[1];
		ligne[LIGNE_MARQUE] = ligneInit[2];
		ligne[LIGNE_CENTRE_VEHICULE] = ligneInit[4];
		ligne[LIGNE_DELEGATION_VEHICULE] = ligneInit[3];

		// si UA alors centre est null
		if ((!GLS.estVide(ligne[LIGNE_CENTRE_VEHICULE]) && ligne[LIGNE_CENTRE_VEHICULE].startsWith("Administration Antenne"))) {
			ligne[LIGNE_CENTRE_VEHICULE] = null;
		}
		// Si "DI AUTRE" alors delégation est null
		if (!GLS.estVide(ligne[LIGNE_DELEGATION_VEHICULE]) && ligne[LIGNE_DELEGATION_VEHICULE].equals("DI AUTRE")) {
			ligne[LIGNE_DELEGATION_VEHICULE] = null;
		}
		return ligne;
	}

	@Override
	public VehiculeExport convertirVehicule(String[] ligneInit) throws Exception {
		String[] ligne = new String[ligneInit.length > LIGNE_DELEGATION_VEHICULE + 1 ? ligneInit.length
				: LIGNE_DELEGATION_VEHICULE + 1];

		// Ajout code vehicule en premiere colonne
		ligne[LIGNE_CODE_VEHICULE] = ligneInit[0];
		ligne[LIGNE_DESCRIPTION] = ligneInit[1];
		ligne[LIGNE_MARQUE] = ligneInit[2];
		ligne[LIGNE_CENTRE_VEHICULE] = ligneInit[4];
		ligne[LIGNE_DELEGATION_VEHICULE] = ligneInit[3];

		// si UA alors centre est null
		if ((!GLS.estVide(ligne[LIGNE_CENTRE_VEHICULE]) && ligne[LIGNE_CENTRE_VEHICULE].startsWith("Administration Antenne"))) {
			ligne[LIGNE_CENTRE_VEHICULE] = null;
		}
		// Si "DI AUTRE" alors delégation est null
		if (!GLS.estVide(ligne[LIGNE_DELEGATION_VEHICULE]) && ligne[LIGNE_DELEGATION_VEHICULE].equals("DI AUTRE")) {
			ligne[LIGNE_DELEGATION_VEHICULE] = null;
		}

		return super.convertirVehicule(ligne);
	}

	@Override
	protected boolean archiveVehicules() {
		return ig4Dal.archiveVehicules(false);
	}

	@Override
	protected String genererExportCSV(List<Mission> missions) {
		// Every double quote is removed from the generated CSV.
		return CSVUtils.genereCSVCD22(missions).replace("\"", "");
	}

	/**
	 * Zero or negative times are never off-hours. Otherwise the local time of day is tested
	 * against the midday and evening windows.
	 */
	public static boolean estHorsHeureNormaleService(long t) {
		// Si strictement positif
		if (t > 0) {
			Calendar c = GregorianCalendar.getInstance();
			c.setTimeInMillis(t);
			if (estDateCompriseEntre(c, HEURE_HHNS_MIDI_DEBUT, MINUTE_HHNS_MIDI_DEBUT, HEURE_HHNS_MIDI_FIN,
					MINUTE_HHNS_MIDI_FIN)
					|| estDateCompriseEntre(c, HEURE_HHNS_SOIR_DEBUT, MINUTE_HHNS_SOIR_DEBUT, HEURE_HHNS_SOIR_FIN,
							MINUTE_HHNS_SOIR_FIN)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Bounds are set on c's own day and keep c's seconds and milliseconds. As a result, an instant
	 * in the start or end minute is outside: at 12:00:40 the start bound is also 12:00:40, and c
	 * is not after it.
	 */
	public static boolean estDateCompriseEntre(Calendar c, int hdeb, int mindeb, int hfin, int minfin) {
		Calendar borneDeb = GregorianCalendar.getInstance();
		Calendar borneFin = GregorianCalendar.getInstance();

		borneDeb.setTime(c.getTime());
		borneDeb.set(Calendar.HOUR_OF_DAY, hdeb);
		borneDeb.set(Calendar.MINUTE, mindeb);
		borneFin.setTime(c.getTime());
		borneFin.set(Calendar.HOUR_OF_DAY, hfin);
		borneFin.set(Calendar.MINUTE, minfin);

		// Traitement des périodes à cheval entre deux jours
		if (hdeb > hfin || hdeb == hfin && mindeb > minfin) {
			Calendar borneMin = GregorianCalendar.getInstance();
			Calendar borneMax = GregorianCalendar.getInstance();
			borneMin.setTime(c.getTime());
			borneMin.set(Calendar.HOUR_OF_DAY, 0);
			borneMin.set(Calendar.MINUTE, 0);
			borneMin.set(Calendar.SECOND, 0);
			borneMin.set(Calendar.MILLISECOND, 0);
			borneMax.setTime(c.getTime());
			borneMax.set(Calendar.HOUR_OF_DAY, 23);
			borneMax.set(Calendar.MINUTE, 59);
			borneMax.set(Calendar.SECOND, 59);
			borneMax.set(Calendar.MILLISECOND, 999);

			if ((c.after(borneDeb) && !c.after(borneMax)) || (!c.before(borneMin) && c.before(borneFin))) {
				return true;
			} else {
				return false;
			}

		} else if (c.after(borneDeb) && c.before(borneFin)) {
			return true;

		}

		return false;

	}

	public static boolean estHeureDeNuit(long t) {
		// Si strictement positif
		if (t > 0) {
			Calendar c = GregorianCalendar.getInstance();
			c.setTimeInMillis(t);
			return estDateCompriseEntre(c, HEURE_HHNS_NUIT_DEBUT, MINUTE_HHNS_NUIT_DEBUT, HEURE_HHNS_NUIT_FIN,
					MINUTE_HHNS_NUIT_FIN);
		}

		return false;
	}

	/**
	 * Calcul si la mission est hors heure normale de service et recalcul de l'heure de
	 * fin.
	 * 
	 * @param a
	 */
	public static long getHeureFinRecalculee(ActionCentral a) {
		return getHeureFinRecalculee(a.getDebut(), a.getFin());
	}

	/**
	 * Times are in milliseconds. With a start and no end, the end becomes start + 30 min at night
	 * or start + 15 min otherwise. A night end more than 30 min after the start gains 20 min, for
	 * example 22:00–23:00 becomes 23:20, and a shorter night mission ends at start + 30 min, so
	 * 23:00–23:10 becomes 23:30. An off-hours day end is raised to at least start + 15 min.
	 */
	public static long getHeureFinRecalculee(long hdebut, long hfin) {
		int supplement = 0;
		long retour = hfin;
		if ((hdebut > 0) && (hfin <= 0)) {
			supplement = 60000;
			// heure de nuit
			if (estHeureDeNuit(hdebut)) {
				supplement = supplement * SUPPLEMENT_TEMPS_HHNS_NUIT;
			} else {
				supplement = supplement * SUPPLEMENT_TEMPS_HHNS;
			}

			retour = hdebut + supplement;
		} else if (estHorsHeureNormaleService(hfin)) {
			supplement = 60000;
			if (estHeureDeNuit(hfin)) {
				supplement = supplement * SUPPLEMENT_TEMPS_HHNS_NUIT;
				if (hdebut + supplement < hfin) {
					retour += (SUPPLEMENT_TEMPS_HHNS_NUIT_PROLONGE * 60000);
				} else {
					retour = hdebut + supplement;
				}
			} else {
				supplement = supplement * SUPPLEMENT_TEMPS_HHNS;
				if (hdebut + supplement > hfin) {
					retour = hdebut + supplement;
				}
			}

		}
		return retour;
	}

	@Override
	protected void supprimerCorrespondanceUtilisateurs(String id) {
		// Suppression correspondance agents de type 2
		ig4Dal.supprimerCorrespondance("ig4.corres_utilisateurs", id,
				" and id_prism in (select sna from prism.utilisateur where type_utilisateur = 2)");
	}

	@Override
	protected void supprimerCorrespondancesUtilisateurs() {
		// Suppression des correspondances des agents de type 2
		ig4Dal.supprimerCorrespondances("ig4.corres_utilisateurs where id_prism in (select sna from prism.utilisateur where type_utilisateur = 2)");
	}
}
