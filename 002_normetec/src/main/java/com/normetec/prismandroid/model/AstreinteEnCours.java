/*
 * Records an agent's current on-call period as the user's code plus a start and an end held as
 * long values. Each field is set on its own through a setter, with no check on order or null.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Astreinte en cours d'un agent
 */
public class AstreinteEnCours implements Serializable {

	private static final long serialVersionUID = -2512566029737918306L;
	private String codeUtilisateur;
	private long debut;
	private long fin;

	public String getCodeUtilisateur() {
		return codeUtilisateur;
	}

	public void setCodeUtilisateur(String codeUtilisateur) {
		this.codeUtilisateur = codeUtilisateur;
	}

	public long getDebut() {
		return debut;
	}

	public void setDebut(long debut) {
		this.debut = debut;
	}

	public long getFin() {
		return fin;
	}

	public void setFin(long fin) {
		this.fin = fin;
	}
}
