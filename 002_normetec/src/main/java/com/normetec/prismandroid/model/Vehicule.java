/*
 * Describes an intervention vehicle by three strings: a code, its registration number and a label.
 * Getters return exactly what the setters stored, so no formatting of the registration is done
 * here.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Véhicule d'intervention
 */
public class Vehicule implements Serializable {

	private static final long serialVersionUID = 1276316330360029232L;
	private String code;
	private String immatriculation;
	private String libelle;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
}
