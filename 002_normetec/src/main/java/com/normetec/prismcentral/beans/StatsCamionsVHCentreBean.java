/*
 * Holds truck figures for one centre: two counts, a Calendar, and separate month and day numbers.
 * Every field has a non-null default, so a bean built with the no-argument constructor can be
 * printed and summed before any setter runs.
 */
package com.normetec.prismcentral.beans;

import java.util.Calendar;

public class StatsCamionsVHCentreBean {
	

	private int camionsDati=0;
	private int camions=0;
	/**
	 * Set to the current time when the bean is created. mois and jour are stored separately, and
	 * nothing here keeps them in step with this Calendar.
	 */
	private Calendar date = Calendar.getInstance();
	private int mois=0, jour = 0;
	private String centre ="";
	
	public StatsCamionsVHCentreBean() {}
	
	
	public int getCamionsDati() {
		return camionsDati;
	}
	public void setCamionsDati(int camionsDati) {
		this.camionsDati = camionsDati;
	}
	public int getCamions() {
		return camions;
	}
	public void setCamions(int camions) {
		this.camions = camions;
	}
	
	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	public int getMois() {
		return mois;
	}

	public void setMois(int mois) {
		this.mois = mois;
	}
	

	public int getJour() {
		return jour;
	}

	public void setJour(int jour) {
		this.jour = jour;
	}

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}


	@Override
	public String toString() {
		return "StatsCamionsVHCentreBean [camionsDati=" + camionsDati + ", camions=" + camions + ", date=" + date
				+ ", mois=" + mois + ", jour=" + jour + ", centre=" + centre + "]";
	}
	
	

}
