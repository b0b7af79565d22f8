/*
 * Aggregates intervention statistics from situations into one synthesis bean, grouped by
 * delegation (the event's district) and then by centre (the event's cei). For each event it
 * rebuilds the attribute map as the report factory does, computes the duration in minutes and
 * classifies the day as weekday, weekend or holiday. It then adds the count, duration, trigger,
 * type and agent count to the centre bean. Agent counts are fetched in a single service call
 * before the main loop, so the situations are walked twice. Holidays are a fixed set of days plus
 * Easter Monday, Ascension and Whit Monday, derived from paques.
 */
package com.normetec.prismcentral.export.factory;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismbirtbean.SyntheseBilanInterventionBean;
import com.normetec.prismbirtbean.SyntheseBilanInterventionCentreBean;
import com.normetec.prismbirtbean.SyntheseBilanInterventionDelegationBean;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.data.IBusinessService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.net.util.Base64;

public class SyntheseBilanInterventionBeanFactory {
	IBusinessService service;
	/**
	 * These are keys into the map built by MetierCommun.convertirAttributs.
	 * KEY_DECLENCHEMENT_INTERVENTION also names the component whose description lists the allowed
	 * triggers.
	 */
	private String KEY_DECLENCHEMENT_INTERVENTION = "declenchementIntervention";
	private String KEY_TYPE_INTERVENTION = "description";
	private String KEY_DEBUT_INTERVENTION = "dateDeclenchementIntervention";
	private String KEY_FIN_INTERVENTION = "dateFinIntervention";

	/**
	 * The day types are ordered so that a multi-day intervention keeps the highest type it meets:
	 * holiday beats weekend, and weekend beats weekday.
	 */
	private final int JOUR_INDEFINI = -1;
	private final int JOUR_SEMAINE = 1;
	private final int JOUR_WEEKEND = 2;
	private final int JOUR_FERIE = 3;

	/**
	 * Start and end attributes must match this pattern; otherwise parse throws and the event keeps
	 * a zero duration and an undefined day type.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	public SyntheseBilanInterventionBeanFactory(IBusinessService service) {
		this.service = service;
	}

	public SyntheseBilanInterventionBean convert(List<Situation> listSituation) {
		SyntheseBilanInterventionBean retour = new SyntheseBilanInterventionBean();
		// The description is read as "default:v1;v2": the text before the first ':' is the
		// fallback trigger, and the text up to the next ':' is split on ';' into the allowed list.
		// For example, "X:A;B" gives the default "X" and the list [A, B]. Without a ':' the list
		// stays empty.
		String declenchementInterventionDescription = service.getDescriptionComposant(KEY_DECLENCHEMENT_INTERVENTION);
		String declenchementInterventionDefault = "";
		List<String> listeDeclenchementIntervention = new ArrayList<String>();
		if (declenchementInterventionDescription != null && declenchementInterventionDescription.contains(":")) {
			declenchementInterventionDefault = declenchementInterventionDescription.split(":", -1)[0];
			for (String declenchementIntervention : declenchementInterventionDescription.split(":", -1)[1].split(";")) {
				listeDeclenchementIntervention.add(declenchementIntervention);
			}
		}
		// All event ids are gathered first so that the agent counts, keyed by event id, come from
		// one service call.
		List<Integer> listeKEventId = new ArrayList<Integer>();
		for (Situation situation : listSituation) {
			for (Evenement evenement : situation.getEvenements()) {
				listeKEventId.add(evenement.getkEventid());
			}
		}
		Map<Integer, Integer> mapNbAgents = service.getNbAgents(listeKEventId);
		for (Situation situation : listSituation) {
			for (Evenement evenement : situation.getEvenements()) {
				Nature nature = (Nature) DeepCopy.copy(service.getNatures().get(
						evenement.getValeurNature().getCode()));
				nature.chargerValeurs(evenement.getValeurNature());
				HashMap<String, String> attributsEvenements = MetierCommun.convertirAttributs(nature, evenement);
				String declenchementIntervention = attributsEvenements.get(KEY_DECLENCHEMENT_INTERVENTION);
				String typeIntervention = attributsEvenements.get(KEY_TYPE_INTERVENTION);
				// These defaults survive if anything in the try throws. For example, a missing
				// attribute makes get return null and the equals call throw. The event is still
				// counted, with zero duration.
				long dureeIntervention = 0;
				Date debutIntervention;
				Date finIntervention;
				int typeJour = JOUR_INDEFINI;
				try {
					// An empty start falls back to the creation time, and an empty end falls back
					// to the start, giving a zero duration.
					if (attributsEvenements.get(KEY_DEBUT_INTERVENTION).equals("")) {
						debutIntervention = new Date(evenement.getDateCreation());
					} else {
						debutIntervention = sdf.parse(attributsEvenements.get(KEY_DEBUT_INTERVENTION));
					}
					if (attributsEvenements.get(KEY_FIN_INTERVENTION).equals("")) {
						finIntervention = debutIntervention;
					} else {
						finIntervention = sdf.parse(attributsEvenements.get(KEY_FIN_INTERVENTION));
					}
					// Converts milliseconds to whole minutes, truncated: a start at 08:00 and an
					// end at 09:45 differ by 6 300 000 ms, giving 105.
					dureeIntervention = (finIntervention.getTime() - debutIntervention.getTime()) / 60 / 1000;

					// recherche du type de jour de l'intervention
					Calendar dateDebut = Calendar.getInstance();
					dateDebut.setTime(debutIntervention);
					Calendar dateFin = Calendar.getInstance();
					dateFin.setTime(finIntervention);
					// on commence par regarder le premier jour
					typeJour = typeJour(dateDebut);
					// si on change de jour, on balaie tous les jours de
					// l'intervention
					// et on conserve le type de l'intervention le plus haut
					// (attention JOUR_SEMAINE=1 < JOUR_FERIE=3)
					if (dateDebut.get(Calendar.YEAR) != dateFin.get(Calendar.YEAR)
							|| dateDebut.get(Calendar.DAY_OF_YEAR) != dateFin.get(Calendar.DAY_OF_YEAR)) {
						// Starts at 00:00:00 on the start day and steps one day at a time,
						// classifying every day whose midnight lies before the end. Friday 22:00
						// to Sunday 02:00 tests Friday, Saturday and Sunday, so the weekend type
						// wins. An end exactly at midnight leaves that last day untested.
						Calendar dateTest = Calendar.getInstance();
						dateTest.set(dateDebut.get(Calendar.YEAR), dateDebut.get(Calendar.MONTH), dateDebut
								.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
						while (dateTest.getTimeInMillis() < dateFin.getTimeInMillis()) {
							int typeJourTmp = typeJour(dateTest);
							if (typeJourTmp > typeJour) {
								typeJour = typeJourTmp;
							}
							dateTest.add(Calendar.DAY_OF_MONTH, 1);
						}
					}
				} catch (Exception ex) {
					Log.error(ex.getLocalizedMessage());
				}
				// Buckets are created on first use, first per district and then per cei inside
				// that district's bean.
				if (!retour.getBilanInterventionDelegation().containsKey(evenement.getDistrict())) {
					retour.getBilanInterventionDelegation().put(evenement.getDistrict(),
							new SyntheseBilanInterventionDelegationBean());
				}
				SyntheseBilanInterventionDelegationBean bilanDelegationBean = retour.getBilanInterventionDelegation()
						.get(evenement.getDistrict());
				if (!bilanDelegationBean.getBilanInterventionCentre().containsKey(evenement.getCei())) {
					bilanDelegationBean.getBilanInterventionCentre().put(evenement.getCei(),
							new SyntheseBilanInterventionCentreBean());
				}
				SyntheseBilanInterventionCentreBean bilanCentreBean = bilanDelegationBean
						.getBilanInterventionCentre().get(evenement.getCei());

				bilanCentreBean.addNbInterventions();
				bilanCentreBean.addDureeTotaleIntervention(dureeIntervention);
				// With an allowed list, any trigger not in it, null included, is counted under the
				// default. With no list, the raw value, possibly null, is counted.
				if (listeDeclenchementIntervention.size() > 0) {
					if (listeDeclenchementIntervention.contains(declenchementIntervention)) {
						bilanCentreBean.addDeclenchementIntervention(declenchementIntervention);
					} else {
						bilanCentreBean.addDeclenchementIntervention(declenchementInterventionDefault);
					}
				} else {
					bilanCentreBean.addDeclenchementIntervention(declenchementIntervention);
				}
				bilanCentreBean.addTypeIntervention(typeIntervention);
				// An event with no agent count from the service counts as one agent.
				if (mapNbAgents.get(evenement.getkEventid()) != null) {
					bilanCentreBean.addIntervenenants(mapNbAgents.get(evenement.getkEventid()));
				} else {
					bilanCentreBean.addIntervenenants(1);
				}
				// Only events whose date handling threw reach the default branch. They count as
				// interventions but fall into no day bucket.
				switch (typeJour) {
				case JOUR_SEMAINE:
					bilanCentreBean.addInterventionSemaine();
					break;

				case JOUR_WEEKEND:
					bilanCentreBean.addInterventionWeekEnd();
					break;
				case JOUR_FERIE:
					bilanCentreBean.addInterventionJoursFeries();
					break;
				default:
					Log.debug("JOUR INDEFINI "+evenement.getkEventid());
					break;
				}
			}
		}

		// Percentages are computed once, after every event has been summed.
		retour.calculPourcentage();

		return retour;
	}

	/**
	 * A holiday outranks the weekend, so a holiday falling on a Saturday counts as JOUR_FERIE.
	 */
	private int typeJour(Calendar dateTest) {
		if (ferie(dateTest)) {
			return JOUR_FERIE;
		} else {
			switch (dateTest.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				return JOUR_WEEKEND;
			case Calendar.SATURDAY:
				return JOUR_WEEKEND;
			default:
				return JOUR_SEMAINE;
			}
		}
	}

	private String imgToString(File img) throws Exception {
		Log.debug("imgToString : " + img.getName());
		FileInputStream fis = null;
		fis = new FileInputStream(img);
		Log.debug("imgToString : new FileInputStream OK");
		ByteArrayOutputStream bais = new ByteArrayOutputStream((int) img.length());
		Log.debug("imgToString : new ByteArrayOutputStream OK");
		int c = -1;
		while ((c = fis.read()) != -1) {
			bais.write(c);
		}
		Log.debug("imgToString : ByteArrayOutputStream write OK");
		fis.close();
		Log.debug("imgToString : fis.close OK");
		return Base64.encodeBase64URLSafeString(bais.toByteArray());
	}

	/**
	 * Donne la date de Pâques pour une année grégorienne (à partir de 1583).
	 * 
	 * @param year
	 *            Une année grégorienne, 1583 ou postérieure
	 * @return la date de Pâques de l'année
	 */
	public Calendar paques(int year) {
		if (year < 1583) {
			// ferie passes this exception on for early years, and convert's catch turns it into an
			// undefined day type.
			throw new IllegalStateException();
		}
		int n = year % 19;
		int c = year / 100;
		int u = year % 100;

		int s = (c / 4);
		int t = (c % 4);
		int p = (c + 8) / 25;
		int q = ((c - p + 1) / 3);
		int e = (19 * n + c - s - q + 15) % 30;
		int b = (u / 4);
		int d = (u % 4);
		int L = (2 * t + 2 * b - e - d + 32) % 7;
		int h = (n + 11 * e + 22 * L) / 451;
		int m = (e + L - 7 * h + 114) / 31;
		int j = (e + L - 7 * h + 114) % 31;
		// Only the year, month and day are set; the time of day stays that of the getInstance
		// call. m is the 1-based month, hence m - 1 for Calendar's zero-based MONTH, and j + 1 is
		// the day of the month.
		Calendar retour = Calendar.getInstance();
		retour.set(Calendar.YEAR, year);
		retour.set(Calendar.MONTH, m - 1);
		retour.set(Calendar.DAY_OF_MONTH, j + 1);
		return retour;
	}

	/**
	 * Checks the fixed day-and-month holidays in the switch first, then the Easter-based ones; the
	 * year matters only for the latter.
	 */
	public boolean ferie(Calendar date) {
		int day = date.get(Calendar.DAY_OF_MONTH);
		switch (date.get(Calendar.MONTH)) {
		case Calendar.JANUARY:
			if (day == 1) {
				return true;
			}
			break;
		case Calendar.MAY:
			if (day == 1 || day == 8) {
				return true;
			}
			break;
		case Calendar.JULY:
			if (day == 14) {
				return true;
			}
			break;
		case Calendar.AUGUST:
			if (day == 15) {
				return true;
			}
			break;
		case Calendar.NOVEMBER:
			if (day == 1 || day == 11) {
				return true;
			}
			break;
		case Calendar.DECEMBER:
			if (day == 25) {
				return true;
			}
			break;
		}

		// Whit Monday, the latest movable holiday, comes 50 days after Easter, which falls in
		// March or April. Months from August onward therefore skip the Easter computation.
		if (date.get(Calendar.MONTH) < Calendar.AUGUST) {
			// Les jours fériés mobiles dépendent de la date de Pâques
			Calendar paques = paques(date.get(Calendar.YEAR));
			// lundi de Pâques : Pâques + 1 jour
			Calendar lundiPaques = Calendar.getInstance();
			// Copying the day and then adding days lets Calendar roll over month ends, so the 31st
			// of March plus one becomes the 1st of April. The checks compare month and day only,
			// because both calendars share the tested date's year.
			lundiPaques.set(paques.get(Calendar.YEAR), paques.get(Calendar.MONTH), paques.get(Calendar.DATE));
			lundiPaques.add(Calendar.DATE, 1);
			if (date.get(Calendar.MONTH) == lundiPaques.get(Calendar.MONTH)
					&& date.get(Calendar.DATE) == lundiPaques.get(Calendar.DATE)) {
				return true;
			}
			// jeudi de l'Ascension : Pâques + 39 jours
			Calendar jeudiAscension = Calendar.getInstance();
			jeudiAscension.set(paques.get(Calendar.YEAR), paques.get(Calendar.MONTH), paques.get(Calendar.DATE));
			jeudiAscension.add(Calendar.DATE, 39);
			if (date.get(Calendar.MONTH) == jeudiAscension.get(Calendar.MONTH)
					&& date.get(Calendar.DATE) == jeudiAscension.get(Calendar.DATE)) {
				return true;
			}
			// lundi de Pentecôte : Pâques + 50 jours
			Calendar lundiPentecote = Calendar.getInstance();
			lundiPentecote.set(paques.get(Calendar.YEAR), paques.get(Calendar.MONTH), paques.get(Calendar.DATE));
			lundiPentecote.add(Calendar.DATE, 50);
			if (date.get(Calendar.MONTH) == lundiPentecote.get(Calendar.MONTH)
					&& date.get(Calendar.DATE) == lundiPentecote.get(Calendar.DATE)) {
				return true;
			}
		}
		return false;
	}
}
