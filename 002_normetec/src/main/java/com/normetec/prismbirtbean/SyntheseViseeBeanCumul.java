/*
 * Totals for a set of patrols: number of patrols, total length, triggered interventions and
 * readings. These are plain int fields that start at 0 and carry no logic, so whoever fills the
 * bean sets each total.
 */
package com.normetec.prismbirtbean;

/**
 * Cumuls d'une synthèse de patrouilles.
 */
public class SyntheseViseeBeanCumul {

	private int nbPatrouilles;
	private int longueurTotale;
	private int declenchementIntervention;
	private int nbReleve;

	public int getNbPatrouilles() {
		return nbPatrouilles;
	}

	public void setNbPatrouilles(int nbPatrouilles) {
		this.nbPatrouilles = nbPatrouilles;
	}

	public int getLongueurTotale() {
		return longueurTotale;
	}

	public void setLongueurTotale(int longueurTotale) {
		this.longueurTotale = longueurTotale;
	}

	public int getDeclenchementIntervention() {
		return declenchementIntervention;
	}

	public void setDeclenchementIntervention(int declenchementIntervention) {
		this.declenchementIntervention = declenchementIntervention;
	}

	public int getNbReleve() {
		return nbReleve;
	}

	public void setNbReleve(int nbReleve) {
		this.nbReleve = nbReleve;
	}

	@Override
	public String toString() {
		// Includes all four totals, for logging.
		return "SyntheseViseeBeanCumul [nbPatrouilles=" + nbPatrouilles + ", longueurTotale=" + longueurTotale + ", declenchementIntervention="
				+ declenchementIntervention + ", nbReleve=" + nbReleve + "]";
	}
}
