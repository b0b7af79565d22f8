/*
 * Holds a maintenance activity as a code and a label, both strings, read and written through plain
 * getters and setters with no checks.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Activité d'entretien
 */
public class ActiviteEntretien implements Serializable {

	private static final long serialVersionUID = -436174253684142385L;
	private String code;
	private String libelle;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
}
