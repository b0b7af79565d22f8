/*
 * Row bean for one patrol's summary. Start and end date and time, duration, centre, vehicle and
 * patroller are kept as strings, plus int counters. longueurStatus maps a status label to a length
 * and is a LinkedHashMap, so iteration follows insertion order: callers must insert statuses in
 * the column order they want. There is no setter for that map, so callers fill the one returned by
 * getLongueurStatus.
 */
package com.normetec.prismbirtbean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * En-tête d'une patrouille. Les dates et durées restent du texte déjà formaté. longueurStatus
 * garde l'ordre d'insertion, qui fixe l'ordre des colonnes du CSV.
 */
public class SynthesePatrouilleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dateDebut;
	private String heureDebut;
	private String dateFin;
	private String heureFin;
	private String cerd;
	private String dureePatrouille;
	private String vehicule;
	private String patrouilleur;
	/**
	 * A count held as an int, unlike the text fields; reads 0 until set.
	 */
	private int declenchementIntervention;
	private int nbReleve;
	/**
	 * Reads 0 until set. It is kept independently of the per-status lengths, and nothing here adds
	 * those up.
	 */
	private int longueurPatrouille;
	/**
	 * Created with the bean and never replaced, because the class has no setter for it.
	 */
	private Map<String, Integer> longueurStatus = new LinkedHashMap<String, Integer>();

	public String getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(String dateDebut) {
		this.dateDebut = dateDebut;
	}

	public String getHeureDebut() {
		return heureDebut;
	}

	public void setHeureDebut(String heureDebut) {
		this.heureDebut = heureDebut;
	}

	public String getDateFin() {
		return dateFin;
	}

	public void setDateFin(String dateFin) {
		this.dateFin = dateFin;
	}

	public String getHeureFin() {
		return heureFin;
	}

	public void setHeureFin(String heureFin) {
		this.heureFin = heureFin;
	}

	public String getCerd() {
		return cerd;
	}

	public void setCerd(String cerd) {
		this.cerd = cerd;
	}

	public String getDureePatrouille() {
		return dureePatrouille;
	}

	public void setDureePatrouille(String dureePatrouille) {
		this.dureePatrouille = dureePatrouille;
	}

	public String getVehicule() {
		return vehicule;
	}

	public void setVehicule(String vehicule) {
		this.vehicule = vehicule;
	}

	public String getPatrouilleur() {
		return patrouilleur;
	}

	public void setPatrouilleur(String patrouilleur) {
		this.patrouilleur = patrouilleur;
	}

	public int getDeclenchementIntervention() {
		return declenchementIntervention;
	}

	public void setDeclenchementIntervention(int declenchementIntervention) {
		this.declenchementIntervention = declenchementIntervention;
	}

	public int getNbReleve() {
		return nbReleve;
	}

	public void setNbReleve(int nbReleve) {
		this.nbReleve = nbReleve;
	}

	public int getLongueurPatrouille() {
		return longueurPatrouille;
	}

	public void setLongueurPatrouille(int longueurPatrouille) {
		this.longueurPatrouille = longueurPatrouille;
	}

	/**
	 * Returns the live map, so puts on it change the bean and its column order.
	 */
	public Map<String, Integer> getLongueurStatus() {
		return longueurStatus;
	}

	@Override
	public String toString() {
		return "SynthesePatrouilleBean [dateDebut=" + dateDebut + ", heureDebut=" + heureDebut + ", dateFin=" + dateFin + ", heureFin=" + heureFin
				+ ", cerd=" + cerd + ", dureePatrouille=" + dureePatrouille + ", vehicule=" + vehicule + ", patrouilleur=" + patrouilleur
				+ ", declenchementIntervention=" + declenchementIntervention + ", nbReleve=" + nbReleve + ", longueurPatrouille=" + longueurPatrouille
				+ ", longueurStatus=" + longueurStatus + "]";
	}
}
