package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.io.Serializable;

/**
 * Restriction sur un champ : nom du champ testé, code et opérateur (égal ou différent).
 */
public abstract class Restriction implements Serializable {

	private static final long serialVersionUID = -2416390402526186233L;

	protected String nomChamp;
	protected String code;
	protected boolean equal;

	public Restriction() {
	}

	public String getNomChamp() {
		return nomChamp;
	}

	public boolean isEqual() {
		return equal;
	}

	public abstract boolean accept(ValeurChamp valeurChamp);
}
