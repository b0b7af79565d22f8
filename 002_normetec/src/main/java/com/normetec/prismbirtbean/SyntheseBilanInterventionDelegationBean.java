package com.normetec.prismbirtbean;

import java.util.HashMap;
import java.util.Map;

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

	public void setBilanInterventionCentre(Map<String, SyntheseBilanInterventionCentreBean> bilanInterventionCentre) {
		this.bilanInterventionCentre = bilanInterventionCentre;
	}

	public int getNbInterventions() {
		int retour = 0;
		for (SyntheseBilanInterventionCentreBean centre : bilanInterventionCentre.values()) {
			retour = retour + centre.getNbInterventions();
		}
		return retour;
	}

	public int getDureeTotaleInterventionEnMinutes() {
		int retour = 0;
		for (SyntheseBilanInterventionCentreBean centre : bilanInterventionCentre.values()) {
			retour = retour + centre.getDureeTotaleInterventionEnMinutes();
		}
		return retour;
	}

	public int getNbIntervenantsTotal() {
		int retour = 0;
		for (SyntheseBilanInterventionCentreBean centre : bilanInterventionCentre.values()) {
			retour = retour + centre.getNbIntervenants();
		}
		return retour;
	}

	public int getNbInterventionSemaine() {
		int retour = 0;
		for (SyntheseBilanInterventionCentreBean centre : bilanInterventionCentre.values()) {
			retour = retour + centre.getNbInterventionSemaine();
		}
		return retour;
	}

	public int getNbInterventionWeekEnd() {
		int retour = 0;
		for (SyntheseBilanInterventionCentreBean centre : bilanInterventionCentre.values()) {
			retour = retour + centre.getNbInterventionWeekEnd();
		}
		return retour;
	}

	public int getNbInterventionJoursFeries() {
		int retour = 0;
		for (SyntheseBilanInterventionCentreBean centre : bilanInterventionCentre.values()) {
			retour = retour + centre.getNbInterventionJoursFeries();
		}
		return retour;
	}

	@Override
	public String toString() {
		return "SyntheseBilanInterventionDelegationBean [bilanInterventionCentre=" + bilanInterventionCentre + "]";
	}
}
