/*
 * Carries a single long, dateSynchro, set and read as is; being Serializable lets it travel with
 * the other exchanged objects.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Données échangées lors d'une synchronisation
 */
public class DonneesSynchro implements Serializable {

	private static final long serialVersionUID = 4019040402912050000L;
	private long dateSynchro;

	public long getDateSynchro() {
		return dateSynchro;
	}

	public void setDateSynchro(long dateSynchro) {
		this.dateSynchro = dateSynchro;
	}
}
