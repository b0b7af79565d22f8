/*
 * Groups the centre beans of one delegation under its name, the middle level of the weekly tree.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.List;

public class PatrouilleSemaineDelegationBean {

	private String nomDelegation;
	/**
	 * Starts empty so addCentre works at once; setCentres replaces the list reference, and later
	 * adds go into the list that was passed in.
	 */
	private List<PatrouilleSemaineCentreBean> centres = new ArrayList<PatrouilleSemaineCentreBean>();

	public String getNomDelegation() {
		return nomDelegation;
	}

	public void setNomDelegation(String nomDelegation) {
		this.nomDelegation = nomDelegation;
	}

	public List<PatrouilleSemaineCentreBean> getCentres() {
		return centres;
	}

	public void setCentres(List<PatrouilleSemaineCentreBean> centres) {
		this.centres = centres;
	}

	public void addCentre(final PatrouilleSemaineCentreBean centre) {
		this.centres.add(centre);
	}

	@Override
	public String toString() {
		return "nomDelegation : " + nomDelegation + " , centres : "
				+ centres.toString();
	}

}
