/*
 * Holds one EvenementTri and sorts event lists in place with it through Collections.sort.
 */
package com.normetec.prismandroid.model.evenements.tri;

import com.normetec.prismandroid.model.evenements.Evenement;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class EvenementTriListe implements Serializable {

	EvenementTri evenementTris;

	public EvenementTriListe() {
	}
	
	public void setEvenementTri(EvenementTri evtTri) {
		this.evenementTris = evtTri;
	}
	
	public void trierEvenements(List<Evenement> evts) {
		// The sort is stable, so events that compare as 0 keep their previous order.
		Collections.sort(evts,evenementTris);
	}
}
