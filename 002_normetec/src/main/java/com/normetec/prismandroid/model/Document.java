/*
 * Pairs an attached file's name with its raw bytes. getContenu returns the stored array itself and
 * setContenu keeps the caller's array, so a change made through either is shared.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Document joint : nom et contenu
 */
public class Document implements Serializable {

	private static final long serialVersionUID = -1824299980175771460L;
	private String nom;
	private byte[] contenu;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public byte[] getContenu() {
		return contenu;
	}

	public void setContenu(byte[] contenu) {
		this.contenu = contenu;
	}
}
