package com.normetec.prismandroid.model.evenements.valeurchamps;

import java.io.Serializable;

/**
 * Valeur d'un champ d'événement ; champ est le nom du champ.
 */
public abstract class ValeurChamp implements Serializable {

	private static final long serialVersionUID = 4937710313652386313L;
	private String champ;

	public ValeurChamp(String champ) {
		this.champ = champ;
	}

	public String getChamp() {
		return champ;
	}

	public void setChamp(String champ) {
		this.champ = champ;
	}
}
