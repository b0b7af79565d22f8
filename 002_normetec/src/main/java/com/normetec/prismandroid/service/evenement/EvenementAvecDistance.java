package com.normetec.prismandroid.service.evenement;

import com.normetec.prismandroid.model.evenements.Evenement;

/**
 * Evénement et sa distance à une position
 */
public class EvenementAvecDistance {

	public Evenement e;

	public double distance;

	public EvenementAvecDistance(Evenement e, double distance) {
		this.e = e;
		this.distance = distance;
	}
}
