/*
 * Groups events under one string id. The list starts empty, getEvenements returns it by reference
 * so adding to it changes the situation, and setEvenements keeps the caller's list.
 */
package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Situation : regroupe des événements
 */
public class Situation implements Serializable {

	private static final long serialVersionUID = -1396504399729945253L;
	private String id;
	private List<Evenement> evenements = new ArrayList<Evenement>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<Evenement> getEvenements() {
		return evenements;
	}

	public void setEvenements(List<Evenement> evenements) {
		this.evenements = evenements;
	}
}
