/*
 * Implements IUtilisateur as a plain serializable bean. Code, name, delegation and centre are
 * strings set through setters, and the four interface getters return them unchanged, so a field
 * that was never set comes back as null.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Utilisateur mobile
 */
public class Utilisateur implements IUtilisateur, Serializable {

	private static final long serialVersionUID = -1561283334477411271L;
	private String code;
	private String nom;
	private String delegation;
	private String centre;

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

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}
}
