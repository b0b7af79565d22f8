/*
 * Text-only bean for one winter intervention line of a patrol summary: the vehicle, call,
 * departure and arrival times, circuit or road, and treatment marks. Values are stored as given,
 * with no parsing.
 */
package com.normetec.prismbirtbean;

import java.io.Serializable;

/**
 * Ligne "intervention VH" d'une synthèse de patrouille (valeurs en texte ; "X" marque le type de traitement).
 */
public class SynthesePatrouilleInterventionVHBean implements Serializable {

	/**
	 * Fixed at 1; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String vehicule;
	/**
	 * Times are plain strings, so any format given is passed through unchanged.
	 */
	private String heureAppel;
	private String heureDepart;
	private String heureArrivee;
	/**
	 * A single column holds either the circuit number or the road number.
	 */
	private String numCircuitOuRd;
	/**
	 * The three treatment fields are independent, so more than one can be marked on the same line.
	 */
	private String salagePartiel;
	private String salageTotal;
	private String deneigement;

	public String getVehicule() {
		return vehicule;
	}

	public void setVehicule(String vehicule) {
		this.vehicule = vehicule;
	}

	public String getHeureAppel() {
		return heureAppel;
	}

	public void setHeureAppel(String heureAppel) {
		this.heureAppel = heureAppel;
	}

	public String getHeureDepart() {
		return heureDepart;
	}

	public void setHeureDepart(String heureDepart) {
		this.heureDepart = heureDepart;
	}

	public String getHeureArrivee() {
		return heureArrivee;
	}

	public void setHeureArrivee(String heureArrivee) {
		this.heureArrivee = heureArrivee;
	}

	public String getNumCircuitOuRd() {
		return numCircuitOuRd;
	}

	public void setNumCircuitOuRd(String numCircuitOuRd) {
		this.numCircuitOuRd = numCircuitOuRd;
	}

	public String getSalagePartiel() {
		return salagePartiel;
	}

	public void setSalagePartiel(String salagePartiel) {
		this.salagePartiel = salagePartiel;
	}

	public String getSalageTotal() {
		return salageTotal;
	}

	public void setSalageTotal(String salageTotal) {
		this.salageTotal = salageTotal;
	}

	public String getDeneigement() {
		return deneigement;
	}

	public void setDeneigement(String deneigement) {
		this.deneigement = deneigement;
	}
}
