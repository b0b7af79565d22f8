/*
 * Pairs a business module's numeric code with its label. The code is an int that defaults to 0,
 * while the label is a string.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Module métier (activité de l'agent)
 */
public class ModuleMetier implements Serializable {

	private static final long serialVersionUID = -4310535754255063058L;
	private int code;
	private String libelle;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
}
