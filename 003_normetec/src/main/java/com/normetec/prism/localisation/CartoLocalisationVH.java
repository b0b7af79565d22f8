package com.normetec.prism.localisation;

import java.io.Serializable;

/**
 * Carte utilisée pour la localisation VH (nom de la carte chargée).
 */
public class CartoLocalisationVH implements Serializable {
	private static final long serialVersionUID = -5391604226624437615L;

	private String nom;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
}
