package com.normetec.prismbirtbean;

import java.io.Serializable;

/**
 * Ligne de synthèse d'un événement (nature, localisation, date) pour les rapports d'événements.
 */
public class SyntheseEvenementBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nature;
	private String localisation;
	private String dateHeure;

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getLocalisation() {
		return localisation;
	}

	public void setLocalisation(String localisation) {
		this.localisation = localisation;
	}

	public String getDateHeure() {
		return dateHeure;
	}

	public void setDateHeure(String dateHeure) {
		this.dateHeure = dateHeure;
	}
}
