/*
 * Describes an operating centre by code, name and delegation. The delegation is held as a plain
 * string rather than a Delegation object, so linking the two is left to the caller.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Centre d'exploitation
 */
public class Centre implements Serializable {

	private static final long serialVersionUID = -4434781504036714616L;
	private String code;
	private String nom;
	private String delegation;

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

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}
}
