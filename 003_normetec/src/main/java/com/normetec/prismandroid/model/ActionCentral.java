package com.normetec.prismandroid.model;

/**
 * Action d'un agent vue du central : début et fin en millisecondes, une valeur &lt;= 0 signifie
 * absente.
 */
public class ActionCentral {

	private long debut;
	private long fin;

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
