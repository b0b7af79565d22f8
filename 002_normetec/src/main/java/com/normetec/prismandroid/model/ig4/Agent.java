/*
 * Holds one agent's name, code and seven further string values, with plain getters and setters.
 * Mission keeps a list of these objects. Nothing here validates or converts the values, and each
 * field stays null until its setter is called.
 */
package com.normetec.prismandroid.model.ig4;

public class Agent {
	private String nom;
	private String code;

	/**
	 * These seven fields are raw strings. Nothing here parses them or checks their format, so
	 * whatever format the writer uses is what readers get back, and an empty or malformed value is
	 * accepted as is.
	 */
	private String departBase;
	private String departIntervention;
	private String arriveeSite;
	private String departSite;
	private String retourBase;
	private String modalite;
	private String rythme;

	/**
	 * Each accessor reads or writes its field directly, with no copying, trimming or null check.
	 */
	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDepartBase() {
		return departBase;
	}

	public void setDepartBase(String departBase) {
		this.departBase = departBase;
	}

	public String getDepartIntervention() {
		return departIntervention;
	}

	public void setDepartIntervention(String departIntervention) {
		this.departIntervention = departIntervention;
	}

	public String getArriveeSite() {
		return arriveeSite;
	}

	public void setArriveeSite(String arriveeSite) {
		this.arriveeSite = arriveeSite;
	}

	public String getDepartSite() {
		return departSite;
	}

	public void setDepartSite(String departSite) {
		this.departSite = departSite;
	}

	public String getRetourBase() {
		return retourBase;
	}

	public void setRetourBase(String retourBase) {
		this.retourBase = retourBase;
	}

	public String getModalite() {
		return modalite;
	}

	public void setModalite(String modalite) {
		this.modalite = modalite;
	}

	public String getRythme() {
		return rythme;
	}

	public void setRythme(String rythme) {
		this.rythme = rythme;
	}

}
