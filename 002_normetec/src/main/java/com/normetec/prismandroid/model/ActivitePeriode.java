/*
 * Ties an activity, given as a string, to a period bounded by two long values, debut and fin; the
 * setters store them as given, so nothing here checks that fin comes after debut.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Activité sur une période
 */
public class ActivitePeriode implements Serializable {

	private static final long serialVersionUID = 1646310658138469293L;
	private String activite;
	private long debut;
	private long fin;

	public String getActivite() {
		return activite;
	}

	public void setActivite(String activite) {
		this.activite = activite;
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
