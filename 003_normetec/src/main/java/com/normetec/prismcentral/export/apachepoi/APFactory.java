/*
 * Turns one field code from the Excel template into the text written in its cell, using an event
 * and a map of already-computed field values. A few codes read the event or its location directly,
 * dateCreation formats the event's timestamp, and dureeIntervention computes an elapsed time from
 * two HH:mm strings in the map. Every other code is looked up in the map unchanged. The codes
 * array is the full set of codes APModelExport searches for in each sheet, so a code handled here
 * but missing from the array never reaches a cell.
 */
package com.normetec.prismcentral.export.apachepoi;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismcentral.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Classe factory pour transformer les données de l'application en valeur compréhensible par le user selon le format définit dans le modèle excel
 */
public class APFactory {

	/**
	 * Each entry is matched in the sheet as "[code]" or "[code:value]". Order does not matter
	 * because the entries become keys of a HashMap, and a duplicate would only replace the same
	 * key.
	 */
	static String[] codes = { "delegation", "centre", "recepteurAppel", "appelSortant", "dateCreation", "periodeIntervention", "declenchementIntervention", "axe", "PRDebut",
		"AbsPRDebut", "Commune", "agglo", "Nature", "dateDeclenchementInterventionHeure", 
			"dateArriveeSiteHeure", "dateDepartSiteHeure", "dateFinInterventionHeure", "dureeIntervention", "commentaire",
			"typeIntervention", "moment", "nbVoie", "trafficMoyen", "partPoidsLourds", "vitesseRegl", "vitessePrat", "ptSingulier", "distanceVisibiliteSens1",
			"distanceVisibiliteSens2", "presencePietons", "presenceCyclistes",
			"presenceBus", "presenceTransportsExc", "voieEstOuest",

			"nbVoieFerrees", "nbTrainMoyen", "periodeExploitationDebut", "periodeExploitationFin", "vitesseLimite", "ligneElectrifiee", "nbCollisionsTrain",
			"nbHeurt", "nbTue",
			"nbCollisionsNuit",

			"inscritPSN", "PNNum", "pk", "enAgglo", "departement",
						"routeOuVoie", "nomLigneFerroviaire", "dateDiagdate", "dateDiagheure", "classement", "typePN", "largeurChausseePN", "longueurPNBarriere",
						"angleVFRoute", "profilDifficile", "fermetureProlongees",

						"natureEnvironnement", "descriptionEnvironnement", "activites", "panneauxPub", "eclairagePublic", "projetEnCours",
						"projetEnCoursDetail", "commentairesEnvironnement",

						"PNGeometrieI1Sens1", "PNGeometrieI1Sens2", "PNGeometrieI1Commentaire", "PNGeometrieI1Actions",
						"PNGeometrieI1SuiteDonneeRetenue", "PNGeometrieI1SuiteDonneeDate", "PNGeometrieI1SuiteDonneeGestionnaire",

						"PNGeometrieI2Sens1", "PNGeometrieI2Sens2", "PNGeometrieI2Commentaire", "PNGeometrieI2Actions",
						"PNGeometrieI2SuiteDonneeRetenue", "PNGeometrieI2SuiteDonneeDate", "PNGeometrieI2SuiteDonneeGestionnaire",

						"PNGeometrieI3Sens1", "PNGeometrieI3Sens2", "PNGeometrieI3Commentaire", "PNGeometrieI3Actions",
						"PNGeometrieI3SuiteDonneeRetenue", "PNGeometrieI3SuiteDonneeDate", "PNGeometrieI3SuiteDonneeGestionnaire",

						"PNVisibiliteII1Sens1", "PNVisibiliteII1Sens2", "PNVisibiliteII1Commentaire", "PNVisibiliteII1Actions",
						"PNVisibiliteII1SuiteDonneeRetenue", "PNVisibiliteII1SuiteDonneeDate", "PNVisibiliteII1SuiteDonneeGestionnaire",

						"PNVisibiliteII2Sens1", "PNVisibiliteII2Sens2", "PNVisibiliteII2Commentaire", "PNVisibiliteII2Actions",
						"PNVisibiliteII2SuiteDonneeRetenue", "PNVisibiliteII2SuiteDonneeDate", "PNVisibiliteII2SuiteDonneeGestionnaire",

						"PNVisibiliteII3Sens1", "PNVisibiliteII3Sens2", "PNVisibiliteII3Commentaire", "PNVisibiliteII3Actions",
						"PNVisibiliteII3SuiteDonneeRetenue", "PNVisibiliteII3SuiteDonneeDate", "PNVisibiliteII3SuiteDonneeGestionnaire",

						"PNLisibiliteIII1Sens1", "PNLisibiliteIII1Sens2", "PNLisibiliteIII1Commentaire", "PNLisibiliteIII1Actions",
						"PNLisibiliteIII1SuiteDonneeRetenue", "PNLisibiliteIII1SuiteDonneeDate", "PNLisibiliteIII1SuiteDonneeGestionnaire",

						"PNLisibiliteIII2Sens1", "PNLisibiliteIII2Sens2", "PNLisibiliteIII2Commentaire", "PNLisibiliteIII2Actions",
						"PNLisibiliteIII2SuiteDonneeRetenue", "PNLisibiliteIII2SuiteDonneeDate", "PNLisibiliteIII2SuiteDonneeGestionnaire",

						"PNLisibiliteIII3Sens1", "PNLisibiliteIII3Sens2", "PNLisibiliteIII3Commentaire", "PNLisibiliteIII3Actions",
						"PNLisibiliteIII3SuiteDonneeRetenue", "PNLisibiliteIII3SuiteDonneeDate", "PNLisibiliteIII3SuiteDonneeGestionnaire",

						"PNLisibiliteIII4Sens1", "PNLisibiliteIII4Sens2", "PNLisibiliteIII4Commentaire", "PNLisibiliteIII4Actions",
						"PNLisibiliteIII4SuiteDonneeRetenue", "PNLisibiliteIII4SuiteDonneeDate", "PNLisibiliteIII4SuiteDonneeGestionnaire",

						"PNModesActifsIV1Sens1", "PNModesActifsIV1Sens2", "PNModesActifsIV1Commentaire", "PNModesActifsIV1Actions",
						"PNModesActifsIV1SuiteDonneeRetenue", "PNModesActifsIV1SuiteDonneeDate", "PNModesActifsIV1SuiteDonneeGestionnaire",

						"PNModesActifsIV2Sens1", "PNModesActifsIV2Sens2", "PNModesActifsIV2Commentaire", "PNModesActifsIV2Actions",
						"PNModesActifsIV2SuiteDonneeRetenue", "PNModesActifsIV2SuiteDonneeDate", "PNModesActifsIV2SuiteDonneeGestionnaire",

						"PNModesActifsIV3Sens1", "PNModesActifsIV3Sens2", "PNModesActifsIV3Commentaire", "PNModesActifsIV3Actions",
						"PNModesActifsIV3SuiteDonneeRetenue", "PNModesActifsIV3SuiteDonneeDate", "PNModesActifsIV3SuiteDonneeGestionnaire",

						"PNAutreVSens1", "PNAutreVSens2", "PNAutreVCommentaire", "PNAutreVActions",
						"PNAutreVSuiteDonneeRetenue", "PNAutreVSuiteDonneeDate", "PNAutreVSuiteDonneeGestionnaire", };

	/**
	 *
	 * @param code - code du champ dans le modèle excel [XXX]
	 * @return la valeur correspondant au code
	 */
	public static String getValue(Evenement evt, HashMap<String, String> valeurs, String code) {

		// Both formatters are built on every call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared between calls.
		SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sdfHeure = new SimpleDateFormat("HH:mm");

		// The codes come from the codes array, so code is never null here; a null code would make
		// the switch throw.
		switch (code) {
		case "delegation":
			return evt.getDistrict();
		case "centre":
			return evt.getCei();
		case "PRDebut":
			// Appending "" turns the value into text; a null reference would become the text
			// "null".
			return evt.getLocalisation().getPrDebut() + "";
		case "axe":
			return evt.getLocalisation().getAxe();
		case "Commune":
			return evt.getLocalisation().getCommune();
		case "AbsPRDebut":
			return evt.getLocalisation().getAbsPrDebut() + "";
		case "declenchementIntervention":
			return valeurs.get("declenchementIntervention");
		case "periodeIntervention":
			return valeurs.get("periodeIntervention");
		case "dateCreation":
			// The creation value is read as epoch milliseconds and printed as dd/MM/yyyy in the
			// JVM's default time zone.
			return sdfDate.format(new Date(evt.getDateCreation()));
		case "dureeIntervention":
			try {
				// Each value is expected as "HH:mm", which split(":") turns into hours at [0] and
				// minutes at [1]. A missing map entry gives null and a NullPointerException, which
				// the catch below turns into "".
				String[] dateDebut = valeurs.get("dateDeclenchementInterventionheure").split(":");
				String[] dateFin = valeurs.get("dateFinInterventionheure").split(":");

				// Minutes may go negative here. For a start of 08:45 and an end of 10:30,
				// diffHeure is 2 and diffMinutes is -15; the borrow below turns this into 1 and
				// 45.
				Integer diffHeure = Integer.valueOf(dateFin[0]) - Integer.valueOf(dateDebut[0]);
				Integer diffMinutes = Integer.valueOf(dateFin[1]) - Integer.valueOf(dateDebut[1]);

				if (diffMinutes < 0) {
					diffMinutes += 60;
					diffHeure -= 1;
				}
				// An intervention ending after midnight wraps around to the next day.
				if (diffHeure < 0) {
					// Start 23:30 and end 01:15 give -22 hours and -15 minutes. The borrow makes
					// that -23 and 45, and adding 24 gives 1, so the result is "01:45".
					diffHeure += 24;
				}
				// Both parts are left-padded to two digits, so 1 hour 5 minutes becomes "01:05".
				// The result is always under 24 hours, because only one day of wrap is added.
				String diff = "";
				if (diffHeure < 10) {
					diff += "0";
				}
				diff += diffHeure + ":";

				if (diffMinutes < 10) {
					diff += "0";
				}
				diff += diffMinutes;
				return diff;

			} catch (Exception x) {
				// Non-numeric parts or a value without ":" also end up here, so a bad time gives
				// an empty duration instead of failing the export.
				Log.debug(x.getLocalizedMessage());
				return "";
			}

		default:
			// All remaining codes come straight from the map, and the result is null when the
			// event has no value for that code.
			return valeurs.get(code);
		}
	}
}
