/*
 * One leaf of the weekly tree: a centre name with three counters, stored as given and exposed
 * through getters and setters.
 */
package com.normetec.prismbirtbean;

public class PatrouilleSemaineCentreBean {

	private String nomCentre;
	private int patrouille;
	private int nbEvtsCrees;
	private int nbEvtsClotures;

	/**
	 * The only constructor, so Java adds no no-argument one and every instance must be built with
	 * all four values at once.
	 */
	public PatrouilleSemaineCentreBean(final String nomCentre,
			final int patrouille, final int nbEvtsCrees,
			final int nbEvtsClotures) {
		this.nomCentre = nomCentre;
		this.patrouille = patrouille;
		this.nbEvtsCrees = nbEvtsCrees;
		this.nbEvtsClotures = nbEvtsClotures;
	}

	public String getNomCentre() {
		return nomCentre;
	}

	public void setNomCentre(String nomCentre) {
		this.nomCentre = nomCentre;
	}

	public int getPatrouille() {
		return patrouille;
	}

	public void setPatrouille(int patrouille) {
		this.patrouille = patrouille;
	}

	public int getNbEvtsCrees() {
		return nbEvtsCrees;
	}

	public void setNbEvtsCrees(int nbEvtsCrees) {
		this.nbEvtsCrees = nbEvtsCrees;
	}

	public int getNbEvtsClotures() {
		return nbEvtsClotures;
	}

	public void setNbEvtsClotures(int nbEvtsClotures) {
		this.nbEvtsClotures = nbEvtsClotures;
	}

	@Override
	public String toString() {
		// Prints, for example, "nomCentre : X , patrouille : 2 , nbEvtsCrees : 5 , nbEvtsClotures
		// : 3".
		return "nomCentre : " + nomCentre + " , patrouille : " + patrouille
				+ " , nbEvtsCrees : " + nbEvtsCrees + " , nbEvtsClotures : "
				+ nbEvtsClotures;
	}

}
