/*
 * Mutable holder for a vehicle's last reported position and state: coordinates, timestamp, speed,
 * heading, string-valued indicators, axis, business module and a MapDescription of extra
 * parameters. Only code is guarded against null; every other field is stored exactly as given.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;

/**
 * Dernière position connue d'un véhicule en intervention (WGS84), avec son état de traitement.
 */
public class VehiculeEnIntervention {

	/**
	 * Starts as an empty string, and setCode keeps it non-null, so callers can compare or
	 * concatenate it without checking for null.
	 */
	private String code = "";
	private String immatriculation;
	/**
	 * Coordinates default to 0.0 until set, so an unset position reads as 0,0.
	 */
	private double x;
	private double y;
	// date de la position, en millisecondes
	private long datePosition;
	private double vitesse;
	private double cap;
	private String cch;
	private String debitSel;
	private String lameBaissee;
	private String axe;
	private String moduleMetier;
	private MapDescription parametres;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// A null argument is stored as "", so the rule that code is never null holds after any
		// call; for example, setCode(null) followed by getCode() returns "".
		this.code = (code == null) ? "" : code;
	}

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public long getDatePosition() {
		return datePosition;
	}

	public void setDatePosition(long datePosition) {
		this.datePosition = datePosition;
	}

	public double getVitesse() {
		return vitesse;
	}

	public void setVitesse(double vitesse) {
		this.vitesse = vitesse;
	}

	public double getCap() {
		return cap;
	}

	public void setCap(double cap) {
		this.cap = cap;
	}

	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
	}

	public String getDebitSel() {
		return debitSel;
	}

	public void setDebitSel(String debitSel) {
		this.debitSel = debitSel;
	}

	public String getLameBaissee() {
		return lameBaissee;
	}

	public void setLameBaissee(String lameBaissee) {
		this.lameBaissee = lameBaissee;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public String getModuleMetier() {
		return moduleMetier;
	}

	public void setModuleMetier(String moduleMetier) {
		this.moduleMetier = moduleMetier;
	}

	public MapDescription getParametres() {
		return parametres;
	}

	public void setParametres(MapDescription parametres) {
		// Stores the reference passed in, so later changes to that MapDescription are seen through
		// getParametres.
		this.parametres = parametres;
	}
}
