package com.normetec.prismcentral.export.csv;

import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.Constantes;
import com.normetec.prismcentral.service.SuiviActiviteCD22Service;
import com.normetec.prismcentral.service.SuiviActiviteCD34Service;

import gls.outils.GLS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.LongBinaryOperator;

/**
 * Export CSV des missions IG4 : une ligne d'en-tête puis une ligne par mission, chaque valeur
 * entre guillemets, séparateur ";", fin de ligne Constantes.SAUTDELIGNE_FICHIER_EXPORT.
 * Colonnes : codeMission;codeAgent;codeAgent2;codeAgent3;codeMateriel;dateDebut;heureDebut;
 * dateFin;heureFin;dureeTache;kmsParcourus (DIRSO : centre en plus, en dernier). Les variantes
 * CD22 et CD34 recalculent la fin (règle hors heures normales de service du service de la zone)
 * et en écrivent la date et l'heure ; une date illisible laisse la fin telle quelle.
 */
public final class CSVUtils {

	private static final String SEPARATEUR = ";";
	private static final String[] COLONNES = { "codeMission", "codeAgent", "codeAgent2", "codeAgent3", "codeMateriel",
			"dateDebut", "heureDebut", "dateFin", "heureFin", "dureeTache", "kmsParcourus" };

	private CSVUtils() {
	}

	public static String genereCSV(List<Mission> missions) {
		return genere(missions, null, false);
	}

	public static String genereCSVCD22(List<Mission> missions) {
		return genere(missions, SuiviActiviteCD22Service::getHeureFinRecalculee, false);
	}

	public static String genereCSVCD34(List<Mission> missions) {
		return genere(missions, SuiviActiviteCD34Service::getHeureFinRecalculee, false);
	}

	public static String genereCSVDIRSO(List<Mission> missions) {
		return genere(missions, null, true);
	}

	private static String genere(List<Mission> missions, LongBinaryOperator recalculFin, boolean avecCentre) {
		StringBuilder sb = new StringBuilder();
		ligne(sb, avecCentre ? concat(COLONNES, "centre") : COLONNES);
		if (!GLS.estVide(missions)) {
			for (Mission m : missions) {
				String[] fin = { m.getDateFin(), m.getHeureFin() };
				if (recalculFin != null) {
					fin = getFin(m, recalculFin);
				}
				String[] valeurs = { m.getCodeMission(), m.getCodeAgent(), m.getCodeAgent2(), m.getCodeAgent3(),
						m.getCodeMateriel(), m.getDateDebut(), m.getHeureDebut(), fin[0], fin[1],
						m.getDureeTache(), m.getKmsParcourus() };
				ligne(sb, avecCentre ? concat(valeurs, m.getCentre()) : valeurs);
			}
		}
		return sb.toString();
	}

	/** Date et heure de la fin recalculée. */
	private static String[] getFin(Mission m, LongBinaryOperator recalculFin) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		try {
			long debut = sdf.parse(m.getDateDebut() + " " + m.getHeureDebut()).getTime();
			long fin = GLS.estVide(m.getHeureFin()) ? 0
					: sdf.parse(GLS.getString(m.getDateFin(), m.getDateDebut()) + " " + m.getHeureFin()).getTime();
			Date recalculee = new Date(recalculFin.applyAsLong(debut, fin));
			return new String[] { new SimpleDateFormat("dd/MM/yyyy").format(recalculee),
					new SimpleDateFormat("HH:mm").format(recalculee) };
		} catch (ParseException | RuntimeException e) {
			return new String[] { m.getDateFin(), m.getHeureFin() };
		}
	}

	private static String[] concat(String[] t, String v) {
		String[] r = new String[t.length + 1];
		System.arraycopy(t, 0, r, 0, t.length);
		r[t.length] = v;
		return r;
	}

	private static void ligne(StringBuilder sb, String[] valeurs) {
		for (int i = 0; i < valeurs.length; i++) {
			if (i > 0) {
				sb.append(SEPARATEUR);
			}
			sb.append('"').append(GLS.getString(valeurs[i])).append('"');
		}
		sb.append(Constantes.SAUTDELIGNE_FICHIER_EXPORT);
	}
}
