package com.normetec.prismbirtbean;

import java.io.Serializable;

/**
 * One row of a network patrol summary. Every value, including times, temperatures and counts, is
 * held as a String exactly as the caller set it. Nothing is parsed, checked or defaulted, so any
 * getter can return null or an empty string.
 */
public class SynthesePatrouilleReseauBean implements Serializable {

	/**
	 * @field serialVersionUID type : long
	 */
	private static final long serialVersionUID = -517860287755887259L;

	/**
	 * The class is Serializable with a fixed serialVersionUID, so adding or removing a field keeps
	 * previously serialized rows readable. Fields missing from the stream come back null.
	 */
	private String localisation;
	private String heure;
	/**
	 * The ec fields are one group of values for the road state. The bean does not enforce that
	 * only one of them is set, or that they agree.
	 */
	private String ecSeche;
	private String ecHumide;
	private String ecMouille;
	private String ecNeige;
	private String ecNeigeFondante;
	private String ecGivre;
	private String ecVerglas;
	private String ecCongeres;
	private String selResiduel;
	/**
	 * Temperatures stay as text, so unit, sign and decimal separator are whatever the producer
	 * wrote. Parse them before comparing; as strings, "-2" sorts before "-10".
	 */
	private String tempAir;
	private String tempRose;
	private String tempRoute;
	/**
	 * As with the ec group, nothing checks that the meteo values are consistent with one another.
	 */
	private String meteoCouvert;
	private String meteoDegage;
	private String meteoPluie;
	private String meteoNeige;
	private String meteoBrouillard;
	private String meteoVent;
	private String crC1;
	private String crC2;
	private String crC3;
	private String crC4;
	/**
	 * These four fields have accessors but are not printed by toString.
	 */
	private String pointParticulier;
	private String humidite;
	private String sel;
	private String saumure;
	private String commentaire;

	/**
	 * @return the localisation
	 */
	public String getLocalisation() {
		return localisation;
	}

	/**
	 * @param localisation
	 *            the localisation to set
	 */
	public void setLocalisation(String localisation) {
		this.localisation = localisation;
	}

	/**
	 * @return the heure
	 */
	public String getHeure() {
		return heure;
	}

	/**
	 * @param heure
	 *            the heure to set
	 */
	public void setHeure(String heure) {
		this.heure = heure;
	}

	/**
	 * @return the ecSeche
	 */
	public String getEcSeche() {
		return ecSeche;
	}

	/**
	 * @param ecSeche
	 *            the ecSeche to set
	 */
	public void setEcSeche(String ecSeche) {
		this.ecSeche = ecSeche;
	}

	/**
	 * @return the ecHumide
	 */
	public String getEcHumide() {
		return ecHumide;
	}

	/**
	 * @param ecHumide
	 *            the ecHumide to set
	 */
	public void setEcHumide(String ecHumide) {
		this.ecHumide = ecHumide;
	}

	/**
	 * @return the ecMouille
	 */
	public String getEcMouille() {
		return ecMouille;
	}

	/**
	 * @param ecMouille
	 *            the ecMouille to set
	 */
	public void setEcMouille(String ecMouille) {
		this.ecMouille = ecMouille;
	}

	/**
	 * @return the ecNeige
	 */
	public String getEcNeige() {
		return ecNeige;
	}

	/**
	 * @param ecNeige
	 *            the ecNeige to set
	 */
	public void setEcNeige(String ecNeige) {
		this.ecNeige = ecNeige;
	}

	/**
	 * @return the ecNeigeFondante
	 */
	public String getEcNeigeFondante() {
		return ecNeigeFondante;
	}

	/**
	 * @param ecNeigeFondante
	 *            the ecNeigeFondante to set
	 */
	public void setEcNeigeFondante(String ecNeigeFondante) {
		this.ecNeigeFondante = ecNeigeFondante;
	}

	/**
	 * @return the ecGivre
	 */
	public String getEcGivre() {
		return ecGivre;
	}

	/**
	 * @param ecGivre
	 *            the ecGivre to set
	 */
	public void setEcGivre(String ecGivre) {
		this.ecGivre = ecGivre;
	}

	/**
	 * @return the ecVerglas
	 */
	public String getEcVerglas() {
		return ecVerglas;
	}

	/**
	 * @param ecVerglas
	 *            the ecVerglas to set
	 */
	public void setEcVerglas(String ecVerglas) {
		this.ecVerglas = ecVerglas;
	}

	/**
	 * @return the ecCongeres
	 */
	public String getEcCongeres() {
		return ecCongeres;
	}

	/**
	 * @param ecCongeres
	 *            the ecCongeres to set
	 */
	public void setEcCongeres(String ecCongeres) {
		this.ecCongeres = ecCongeres;
	}

	/**
	 * @return the selResiduel
	 */
	public String getSelResiduel() {
		return selResiduel;
	}

	/**
	 * @param selResiduel
	 *            the selResiduel to set
	 */
	public void setSelResiduel(String selResiduel) {
		this.selResiduel = selResiduel;
	}

	/**
	 * @return the tempAir
	 */
	public String getTempAir() {
		return tempAir;
	}

	/**
	 * @param tempAir
	 *            the tempAir to set
	 */
	public void setTempAir(String tempAir) {
		this.tempAir = tempAir;
	}

	/**
	 * @return the tempRose
	 */
	public String getTempRose() {
		return tempRose;
	}

	/**
	 * @param tempRose
	 *            the tempRose to set
	 */
	public void setTempRose(String tempRose) {
		this.tempRose = tempRose;
	}

	/**
	 * @return the tempRoute
	 */
	public String getTempRoute() {
		return tempRoute;
	}

	/**
	 * @param tempRoute
	 *            the tempRoute to set
	 */
	public void setTempRoute(String tempRoute) {
		this.tempRoute = tempRoute;
	}

	/**
	 * @return the meteoCouvert
	 */
	public String getMeteoCouvert() {
		return meteoCouvert;
	}

	/**
	 * @param meteoCouvert
	 *            the meteoCouvert to set
	 */
	public void setMeteoCouvert(String meteoCouvert) {
		this.meteoCouvert = meteoCouvert;
	}

	/**
	 * @return the degage
	 */
	public String getMeteoDegage() {
		return meteoDegage;
	}

	/**
	 * @param degage
	 *            the degage to set
	 */
	public void setMeteoDegage(String degage) {
		// Bean property names come from the accessor names, so this is the meteoDegage property
		// whatever the parameter is called. Renaming the method, not the parameter, changes the
		// name callers bind to. The same holds for the other meteo setters.
		this.meteoDegage = degage;
	}

	/**
	 * @return the pluie
	 */
	public String getMeteoPluie() {
		return meteoPluie;
	}

	/**
	 * @param pluie
	 *            the pluie to set
	 */
	public void setMeteoPluie(String pluie) {
		this.meteoPluie = pluie;
	}

	/**
	 * @return the neige
	 */
	public String getMeteoNeige() {
		return meteoNeige;
	}

	/**
	 * @param neige
	 *            the neige to set
	 */
	public void setMeteoNeige(String neige) {
		this.meteoNeige = neige;
	}

	/**
	 * @return the brouillard
	 */
	public String getMeteoBrouillard() {
		return meteoBrouillard;
	}

	/**
	 * @param brouillard
	 *            the brouillard to set
	 */
	public void setMeteoBrouillard(String brouillard) {
		this.meteoBrouillard = brouillard;
	}

	/**
	 * @return the vent
	 */
	public String getMeteoVent() {
		return meteoVent;
	}

	/**
	 * @param vent
	 *            the vent to set
	 */
	public void setMeteoVent(String vent) {
		this.meteoVent = vent;
	}

	/**
	 * @return the crC1
	 */
	public String getCrC1() {
		return crC1;
	}

	/**
	 * @param crC1
	 *            the crC1 to set
	 */
	public void setCrC1(String crC1) {
		this.crC1 = crC1;
	}

	/**
	 * @return the crC2
	 */
	public String getCrC2() {
		return crC2;
	}

	/**
	 * @param crC2
	 *            the crC2 to set
	 */
	public void setCrC2(String crC2) {
		this.crC2 = crC2;
	}

	/**
	 * @return the crC3
	 */
	public String getCrC3() {
		return crC3;
	}

	/**
	 * @param crC3
	 *            the crC3 to set
	 */
	public void setCrC3(String crC3) {
		this.crC3 = crC3;
	}

	/**
	 * @return the crC4
	 */
	public String getCrC4() {
		return crC4;
	}

	/**
	 * @param crC4
	 *            the crC4 to set
	 */
	public void setCrC4(String crC4) {
		this.crC4 = crC4;
	}

	/**
	 * @return the commentaire
	 */
	public String getCommentaire() {
		return commentaire;
	}

	/**
	 * @param commentaire
	 *            the commentaire to set
	 */
	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	/**
	 * @return the pointParticulier
	 */
	public String getPointParticulier() {
		return pointParticulier;
	}

	/**
	 * @param pointParticulier
	 *            the pointParticulier to set
	 */
	public void setPointParticulier(String pointParticulier) {
		this.pointParticulier = pointParticulier;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints the fields up to crC4 plus commentaire, with null fields shown as "null". A field
		// added to the class appears here only if it is appended by hand.
		return "SynthesePatrouilleReseauBean [localisation=" + localisation + ", heure=" + heure + ", ecSeche="
				+ ecSeche + ", ecHumide=" + ecHumide + ", ecMouille=" + ecMouille + ", ecNeige=" + ecNeige
				+ ", ecNeigeFondante=" + ecNeigeFondante + ", ecGivre=" + ecGivre + ", ecVerglas=" + ecVerglas
				+ ", ecCongeres=" + ecCongeres + ", selResiduel=" + selResiduel + ", tempAir=" + tempAir + ", tempRose="
				+ tempRose + ", tempRoute=" + tempRoute + ", meteoCouvert=" + meteoCouvert + ", meteoDegage="
				+ meteoDegage + ", meteoPluie=" + meteoPluie + ", meteoNeige=" + meteoNeige + ", meteoBrouillard="
				+ meteoBrouillard + ", meteoVent=" + meteoVent + ", crC1=" + crC1 + ", crC2=" + crC2 + ", crC3=" + crC3
				+ ", crC4=" + crC4 + ", commentaire=" + commentaire + "]";
	}

	/**
	 * @return the sel
	 */
	public String getSel() {
		return sel;
	}

	/**
	 * @param sel
	 *            the sel to set
	 */
	public void setSel(String sel) {
		this.sel = sel;
	}

	/**
	 * @return the saumure
	 */
	public String getSaumure() {
		return saumure;
	}

	/**
	 * @param saumure
	 *            the saumure to set
	 */
	public void setSaumure(String saumure) {
		this.saumure = saumure;
	}

	/**
	 * @return the humidite
	 */
	public String getHumidite() {
		return humidite;
	}

	/**
	 * @param humidite
	 *            the humidite to set
	 */
	public void setHumidite(String humidite) {
		this.humidite = humidite;
	}

}
