/*
 * Per-centre accumulator for intervention statistics. Callers invoke the add methods for each
 * intervention (count, duration, people, day type, type and trigger), and the getters read the
 * running totals. Type and trigger counts live in maps keyed by the given text; a null key is
 * counted like any other, since HashMap accepts it. SyntheseBilanInterventionDelegationBean sums
 * the numeric getters across centres.
 */
package com.normetec.prismbirtbean;

import java.util.HashMap;
import java.util.Map;

/**
 * Compteurs des interventions d'un centre : nombre, durée, intervenants, type de jour, et nombre
 * par type et par déclenchement (la clé peut être null).
 */
public class SyntheseBilanInterventionCentreBean {

	private int nbInterventions = 0;
	/**
	 * Accumulated as a long, but getDureeTotaleInterventionEnMinutes narrows it to int when read.
	 */
	private long dureeTotaleIntervention = 0;
	private int nbIntervenants = 0;
	private int nbInterventionSemaine = 0;
	private int nbInterventionWeekEnd = 0;
	private int nbInterventionJoursFeries = 0;
	private Map<String, Integer> typeIntervention = new HashMap<String, Integer>();
	private Map<String, Integer> declenchementIntervention = new HashMap<String, Integer>();

	public SyntheseBilanInterventionCentreBean() {
	}

	public void addNbInterventions() {
		nbInterventions++;
	}

	/**
	 * @param dureeEnMinutes
	 *            durée d'une intervention en minutes
	 */
	public void addDureeTotaleIntervention(long dureeEnMinutes) {
		dureeTotaleIntervention = dureeTotaleIntervention + dureeEnMinutes;
	}

	public void addDeclenchementIntervention(String declenchement) {
		ajouter(declenchementIntervention, declenchement);
	}

	public void addTypeIntervention(String type) {
		ajouter(typeIntervention, type);
	}

	/**
	 * Adds nb to the running total, so one call can count several people at once.
	 */
	public void addIntervenenants(int nb) {
		nbIntervenants = nbIntervenants + nb;
	}

	public void addInterventionSemaine() {
		nbInterventionSemaine++;
	}

	public void addInterventionWeekEnd() {
		nbInterventionWeekEnd++;
	}

	public void addInterventionJoursFeries() {
		nbInterventionJoursFeries++;
	}

	private static void ajouter(Map<String, Integer> compteurs, String cle) {
		// The first sighting of a key stores 1 and each later one adds 1. Adding "A", "B", "A"
		// gives A=2 and B=1.
		Integer nb = compteurs.get(cle);
		compteurs.put(cle, (nb == null) ? 1 : nb + 1);
	}

	public int getNbInterventions() {
		return nbInterventions;
	}

	public int getDureeTotaleInterventionEnMinutes() {
		// The delegation bean sums this int value across centres.
		return (int) dureeTotaleIntervention;
	}

	public int getNbIntervenants() {
		return nbIntervenants;
	}

	public int getNbInterventionSemaine() {
		return nbInterventionSemaine;
	}

	public int getNbInterventionWeekEnd() {
		return nbInterventionWeekEnd;
	}

	public int getNbInterventionJoursFeries() {
		return nbInterventionJoursFeries;
	}

	public Map<String, Integer> getTypeIntervention() {
		return typeIntervention;
	}

	public Map<String, Integer> getDeclenchementIntervention() {
		return declenchementIntervention;
	}

	@Override
	public String toString() {
		// Leaves out the weekday, weekend and holiday counters.
		return "SyntheseBilanInterventionCentreBean [nbInterventions=" + nbInterventions + ", dureeTotaleIntervention=" + dureeTotaleIntervention
				+ ", nbIntervenants=" + nbIntervenants + ", typeIntervention=" + typeIntervention + ", declenchementIntervention=" + declenchementIntervention + "]";
	}
}
