/*
 * Delegation-level view over a map of centre beans keyed by centre name. Each total getter passes
 * a centre getter to somme, which walks the map's values and adds them up. Nothing is cached, so
 * every call reflects the current map contents, including changes made through the live map
 * returned by the getter.
 */
package com.normetec.prismbirtbean;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * Une délégation et ses centres, indexés par nom de centre. Chaque total est la somme de ses
 * centres, recalculée à chaque appel.
 */
public class SyntheseBilanInterventionDelegationBean {

	private Map<String, SyntheseBilanInterventionCentreBean> bilanInterventionCentre = new HashMap<String, SyntheseBilanInterventionCentreBean>();

	public SyntheseBilanInterventionDelegationBean() {
	}

	public Map<String, SyntheseBilanInterventionCentreBean> getBilanInterventionCentre() {
		return bilanInterventionCentre;
	}

	/**
	 * Replaces the whole map; an empty map makes every total 0.
	 */
	public void setBilanInterventionCentre(Map<String, SyntheseBilanInterventionCentreBean> bilanInterventionCentre) {
		this.bilanInterventionCentre = bilanInterventionCentre;
	}

	public int getNbInterventions() {
		return somme(SyntheseBilanInterventionCentreBean::getNbInterventions);
	}

	public int getDureeTotaleInterventionEnMinutes() {
		return somme(SyntheseBilanInterventionCentreBean::getDureeTotaleInterventionEnMinutes);
	}

	/**
	 * Sums the centres' getNbIntervenants values.
	 */
	public int getNbIntervenantsTotal() {
		return somme(SyntheseBilanInterventionCentreBean::getNbIntervenants);
	}

	public int getNbInterventionSemaine() {
		return somme(SyntheseBilanInterventionCentreBean::getNbInterventionSemaine);
	}

	public int getNbInterventionWeekEnd() {
		return somme(SyntheseBilanInterventionCentreBean::getNbInterventionWeekEnd);
	}

	public int getNbInterventionJoursFeries() {
		return somme(SyntheseBilanInterventionCentreBean::getNbInterventionJoursFeries);
	}

	/** Somme sur les centres de la valeur donnée */
	private int somme(ToIntFunction<SyntheseBilanInterventionCentreBean> valeur) {
		// For example, two centres with 3 and 4 interventions give 7, and no centres give 0.
		int retour = 0;
		// HashMap iteration order does not matter because only a sum is taken.
		for (SyntheseBilanInterventionCentreBean centre : bilanInterventionCentre.values()) {
			retour = retour + valeur.applyAsInt(centre);
		}
		return retour;
	}

	@Override
	public String toString() {
		return "SyntheseBilanInterventionDelegationBean [bilanInterventionCentre=" + bilanInterventionCentre + "]";
	}
}
