/*
 * Named point of a tube with an int id and a label. toString returns the label, so lists can
 * display the object directly.
 */
package com.normetec.prismandroid.model.tunnel;

import java.io.Serializable;

/**
 * Point particulier d'un tube (id -1 : non renseigné)
 */
public class PointParticulier implements Serializable {

	private static final long serialVersionUID = -681427310032698549L;
	/**
	 * Reads 0 until setId is called.
	 */
	private int id;
	private String libelle;

	@Override
	public String toString() {
		// Returns null while no label is set.
		return libelle;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
}
