/*
 * Imports road events for the "cd22" zone by extending the generic event import with this zone's
 * column layout and field updates. init loads two code-translation tables, which majEvenement
 * later uses to turn columns 10 to 12 of each row into the typeCirculation and mesuresExploitation
 * choices, after stamping the event's idArrete, sta and sto fields. cloturerEvenements then closes
 * every open, active "chan" event carrying an idArrete value that is not in the set of events just
 * updated.
 */
package com.normetec.prismcentral.service;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.champs.ChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import com.normetec.prismcentral.data.IBusinessService;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ImportEvenementCD22Service extends ImportEvenementService {

	private static final Logger	LOGGER						= Logger.getLogger(ImportEvenementCD22Service.class);
	private static final long	serialVersionUID			= -4071873117796838664L;

	/**
	 * Zero-based column indexes into the row array, so each row passed to majEvenement needs at
	 * least 13 entries or the array read throws.
	 */
	protected static int		LIGNE_TYPECIRCULATION		= 10;
	protected static int		LIGNE_MESUREEXPLOIT1		= 11;
	protected static int		LIGNE_MESUREEXPLOIT2		= 12;

	protected static String		TYPE_CIRCULATION			= "typeCirculation";
	protected static String		MESURES_EXPLOITATION		= "mesuresExploitation";

	protected static String		IDARRETE					= "idArrete";
	protected static String		STO							= "sto";
	protected static String		STA							= "sta";

	protected Map<String, String>	corresTypeCirculation;
	protected Map<String, String>	corresMesuresExploitation;

	public ImportEvenementCD22Service() {
		super();
		// Sets the inherited nbLignesEntete to 0 for this import.
		nbLignesEntete = 0;
	}

	@Override
	protected void init() {
		super.init();
		// Empty maps replace null results so the later get calls in majEvenement need no null
		// checks.
		corresTypeCirculation = importEvenementDal.getCorrespondance("typeCirculation");
		if (corresTypeCirculation == null) corresTypeCirculation = new HashMap<String, String>();
		corresMesuresExploitation = importEvenementDal.getCorrespondance("mesuresExploitation");
		if (corresMesuresExploitation == null) corresMesuresExploitation = new HashMap<String, String>();
	}

	@Override
	public String[] getZonesRoutiere() {
		return new String[] { "cd22" };
	}

	@Override
	public boolean estZoneValide(String zone) {
		return GLS.estDansLaListe(getZonesRoutiere(), zone);
	}

	@Override
	public Evenement ligneToEvenement(String[] ligneInit) throws Exception {
		return super.ligneToEvenement(ligneInit);
	}

	@Override
	protected String[] getListeChampsMaj() {
		return new String[] { TYPE_CIRCULATION, MESURES_EXPLOITATION, STA, STO };
	}

	@Override
	protected void cloturerEvenements(MainCourante mc, HashSet<String> evtMaj) {
		// Builds a query for active versions of nature "chan" that are neither cancelled nor
		// finished.
		IBusinessService.EvenementFiltre filtreSql2 = IBusinessService.EvenementFiltre.getVersionActive(null, null);
		ArrayList<String> nautres = new ArrayList<>();
		nautres.add("chan");
		filtreSql2.nature = nautres;
		filtreSql2.annules = 0;
		filtreSql2.termines = 0;
		List<Situation> listeSituation2 = service.getEvenements(filtreSql2, null);
		for (Situation situation : listeSituation2) {
			for (Evenement evtTemp : situation.getEvenements()) {
				try {
					// An event without an idArrete field, or whose field is not a text value,
					// throws here and is logged, leaving it open.
					ValeurChampTexte v = (ValeurChampTexte) MetierCommun.getValeurChamp(evtTemp.getValeurNature().getValeurs(),
							IDARRETE);
					//si vide ou evt dans listeMAJ alors on L IGNORE
					if (GLS.estVide(v.getValeur()) || evtMaj.contains(evtTemp.getIdReference())) {

					} else {
						// Only events with a non-empty idArrete are closed, which limits closing
						// to events stamped by majEvenement; those updated in this run are
						// skipped.
						cloturerEvenement(mc, evtTemp);
					}
				} catch (Exception e) {
					LOGGER.error(IDARRETE, e);
				}

			}
		}
	}

	@Override
	protected void majEvenement(Nature n, Evenement evenement, String[] ligne) {
		try {
			// Stores the event's own idReference as the idArrete marker that cloturerEvenements
			// checks.
			ValeurChampTexte v = (ValeurChampTexte) MetierCommun.getValeurChamp(evenement.getValeurNature().getValeurs(), IDARRETE);
			v.setValeur(evenement.getIdReference());
		} catch (Exception e) {
			LOGGER.error(IDARRETE, e);
		}
		try {
			ValeurChampDateHeure v = (ValeurChampDateHeure) MetierCommun.getValeurChamp(evenement.getValeurNature().getValeurs(), STA);
			// Splits the creation time into its calendar parts; the month is stored as Calendar
			// gives it, zero-based, so March is 2.
			Calendar c = new GregorianCalendar();
			c.setTimeInMillis(evenement.getDateCreation());
			v.setAnnee(c.get(Calendar.YEAR));
			v.setMois(c.get(Calendar.MONTH));
			v.setJour(c.get(Calendar.DAY_OF_MONTH));
			v.setHeure(c.get(Calendar.HOUR_OF_DAY));
			v.setMinute(c.get(Calendar.MINUTE));
			v.setChecked(true);
		} catch (Exception e) {
			LOGGER.error(STA, e);
		}
		try {
			// Same conversion as for sta, taken from the end date.
			ValeurChampDateHeure v = (ValeurChampDateHeure) MetierCommun.getValeurChamp(evenement.getValeurNature().getValeurs(), STO);
			Calendar c = new GregorianCalendar();
			c.setTimeInMillis(evenement.getDateFin());
			v.setAnnee(c.get(Calendar.YEAR));
			v.setMois(c.get(Calendar.MONTH));
			v.setJour(c.get(Calendar.DAY_OF_MONTH));
			v.setHeure(c.get(Calendar.HOUR_OF_DAY));
			v.setMinute(c.get(Calendar.MINUTE));
			v.setChecked(true);
		} catch (Exception e) {
			LOGGER.error(STO, e);
		}

		String valeur = ligne[LIGNE_TYPECIRCULATION];
		if (!GLS.estVide(valeur)) {
			// Uses the translated code when the table has one, otherwise the raw cell text.
			String typeCirculation = corresTypeCirculation.get(valeur);
			if (typeCirculation == null) {
				typeCirculation = valeur;
			}
			try {
				ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) MetierCommun.getValeurChamp(evenement
						.getValeurNature().getValeurs(), TYPE_CIRCULATION);
				ChampCollectionChoixUnique c = (ChampCollectionChoixUnique) MetierCommun.instanceOf().getChamp(n.getChamps(),
						TYPE_CIRCULATION);
				v.setValeur(typeCirculation);
				// The selected index changes only when the value is found in the field's choice
				// list; otherwise the previous index stays.
				int iDesc = MetierCommun.getIndiceObjetListe(c.getValeurs(), v.getValeur());
				if (iDesc > -1) {
					v.setIndexSelectionnee(iDesc);
				}
			} catch (Exception e) {
				LOGGER.error(TYPE_CIRCULATION, e);
			}
		}
		valeur = ligne[LIGNE_MESUREEXPLOIT1];
		Set<String> listeValeurs = new HashSet<String>();
		String valeurUnique = null;
		if (!GLS.estVide(valeur)) {
			// Splits on exactly " | " between word characters, so "A | B" gives ["A", "B"]. Each
			// piece is translated when possible, and valeurUnique keeps the last translated piece.
			String[] valeurs = valeur.split("\\b( \\| )\\b");
			for (int i = 0; i < valeurs.length; i++) {
				if (corresMesuresExploitation.get(valeurs[i]) != null) {
					listeValeurs.add(corresMesuresExploitation.get(valeurs[i]));
					valeurUnique = corresMesuresExploitation.get(valeurs[i]);
				} else {
					listeValeurs.add(valeurs[i]);
				}
			}
		}
		valeur = ligne[LIGNE_MESUREEXPLOIT2];
		if (!GLS.estVide(valeur)) {
			// Unlike column 11, this split allows one or more spaces before the pipe, so "A   | B"
			// also gives ["A", "B"].
			String[] valeurs = valeur.split("\\b( +\\| )\\b");
			for (int i = 0; i < valeurs.length; i++) {
				if (corresMesuresExploitation.get(valeurs[i]) != null) {
					listeValeurs.add(corresMesuresExploitation.get(valeurs[i]));
					valeurUnique = corresMesuresExploitation.get(valeurs[i]);
				} else {
					listeValeurs.add(valeurs[i]);
				}
			}
		}
		if (listeValeurs != null) {
			try {
				ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) MetierCommun.getValeurChamp(evenement
						.getValeurNature().getValeurs(), MESURES_EXPLOITATION);
				ChampCollectionChoixUnique c = (ChampCollectionChoixUnique) MetierCommun.instanceOf().getChamp(n.getChamps(),
						MESURES_EXPLOITATION);
				// The field takes valeurUnique, the last translated piece across both columns, or
				// null when no piece had a translation; listeValeurs is not written to the field.
				v.setValeur(valeurUnique);
				int iDesc = MetierCommun.getIndiceObjetListe(c.getValeurs(), v.getValeur());
				if (iDesc > -1) {
					v.setIndexSelectionnee(iDesc);
				}
			} catch (Exception e) {
				LOGGER.error(MESURES_EXPLOITATION, e);
			}
		}
	}
}
