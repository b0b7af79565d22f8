/*
 * Groups per-centre truck counts for a period bounded by two timestamps, and sums them. The totals
 * are recomputed on each call from the current list, so changes to the list show up at once.
 */
package com.normetec.prismcentral.beans;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class StatsCamionsVHBean {
	
	
	private Timestamp dateDebut, dateFin;
	private List<StatsCamionsVHCentreBean> statsCentres;
	

	
	public StatsCamionsVHBean() {
		super();
		// Starts with an empty list, so both totals return 0 before any centre is added.
		statsCentres = new ArrayList<StatsCamionsVHCentreBean>();
	}
	
	/**
	 * Adds camionsDati over every centre; for example, centres with 3 and 5 give 8.
	 * getTotalCamions sums camions the same way.
	 */
	public int getTotalCamionsDati() {
		int retour=0;
		for (StatsCamionsVHCentreBean statsCentre : statsCentres) {
				retour+=statsCentre.getCamionsDati();
		}
		return retour;
	}
	
	public int getTotalCamions() {
		int retour=0;
		for (StatsCamionsVHCentreBean statsCentre : statsCentres) {
				retour+=statsCentre.getCamions();
		}
		return retour;
	}
	
	
	public Timestamp getDateDebut() {
		return dateDebut;
	}
	
	public void setDateDebut(Timestamp dateDebut) {
		this.dateDebut = dateDebut;
	}
	public Timestamp getDateFin() {
		return dateFin;
	}
	public void setDateFin(Timestamp dateFin) {
		this.dateFin = dateFin;
	}
	public List<StatsCamionsVHCentreBean> getStatsCentres() {
		return statsCentres;
	}
	public void setStatsCentres(List<StatsCamionsVHCentreBean> statsCentres) {
		this.statsCentres = statsCentres;
	}

	@Override
	public String toString() {
		return "StatsCamionsVHBean [dateDebut=" + dateDebut + ", dateFin=" + dateFin + ", statsCentres=" + statsCentres
				+ "]";
	}
	
}
