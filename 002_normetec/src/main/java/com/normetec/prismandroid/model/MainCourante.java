/*
 * Describes a centre's log book by an int id, a label and a start and an end held as long values.
 * The id and both dates stay at 0 until set, and no setter checks them.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Main courante d'un centre
 */
public class MainCourante implements Serializable {

	private static final long serialVersionUID = 3625550316653805798L;
	private int id;
	private String libelle;
	private long dateDebut;
	private long dateFin;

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

	public long getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(long dateDebut) {
		this.dateDebut = dateDebut;
	}

	public long getDateFin() {
		return dateFin;
	}

	public void setDateFin(long dateFin) {
		this.dateFin = dateFin;
	}
}
