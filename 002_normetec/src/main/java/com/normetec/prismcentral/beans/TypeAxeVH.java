/*
 * Vehicle axle type with an id, a label and two truck counts. These are plain fields that read 0
 * or null until set.
 */
package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Type d'axe de véhicule porteur, avec son nombre de camions (dont DATI).
 */
public class TypeAxeVH implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String libelle;
	private int nbCamion;
	/**
	 * Kept separately from nbCamion; nothing here checks how the two counts relate.
	 */
	private int nbCamionDATI;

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

	public int getNbCamion() {
		return nbCamion;
	}

	public void setNbCamion(int nbCamion) {
		this.nbCamion = nbCamion;
	}

	public int getNbCamionDATI() {
		return nbCamionDATI;
	}

	public void setNbCamionDATI(int nbCamionDATI) {
		this.nbCamionDATI = nbCamionDATI;
	}
}
