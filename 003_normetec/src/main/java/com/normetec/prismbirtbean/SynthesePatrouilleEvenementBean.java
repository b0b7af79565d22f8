/*
 * Text-only bean for one event line of a patrol summary; each value is stored and returned exactly
 * as given, with no parsing or checks.
 */
package com.normetec.prismbirtbean;

import java.io.Serializable;

/**
 * Ligne "événement" d'une synthèse de patrouille (valeurs en texte, telles que fournies).
 */
public class SynthesePatrouilleEvenementBean implements Serializable {

	/**
	 * Fixed at 1; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; none of the fields has a default value.
	 */
	private String localisation;
	private String heure;
	private String typeEvenement;
	private String type;
	private String observation;

	public String getLocalisation() {
		return localisation;
	}

	public void setLocalisation(String localisation) {
		this.localisation = localisation;
	}

	public String getHeure() {
		return heure;
	}

	public void setHeure(String heure) {
		this.heure = heure;
	}

	public String getTypeEvenement() {
		return typeEvenement;
	}

	public void setTypeEvenement(String typeEvenement) {
		this.typeEvenement = typeEvenement;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getObservation() {
		return observation;
	}

	public void setObservation(String observation) {
		this.observation = observation;
	}
}
