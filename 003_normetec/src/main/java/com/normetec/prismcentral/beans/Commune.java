/*
 * Serializable holder for a commune's name, postal code and INSEE code, with plain getters and
 * setters. Each field starts null, and no value is checked or normalised.
 */
package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Commune : nom, code postal et code INSEE.
 */
public class Commune implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nom;
	private String codePostal;
	private String codeInsee;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	public String getCodeInsee() {
		return codeInsee;
	}

	public void setCodeInsee(String codeInsee) {
		this.codeInsee = codeInsee;
	}
}
