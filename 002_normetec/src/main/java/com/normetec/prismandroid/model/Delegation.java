/*
 * Holds a delegation as a code and a name, with getters and setters only; nothing here checks for
 * null or duplicate codes.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Délégation
 */
public class Delegation implements Serializable {

	private static final long serialVersionUID = -3037310835715912821L;
	private String code;
	private String nom;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
}
