/*
 * Holds the reported conditions for one sector: service level, traffic, road state, intervention,
 * remarks, a call time and a sort order. Precipitation exists both as an int code and as three
 * boolean flags. setPrecipitation derives the flags from the code, and updatePrecipitation
 * rebuilds the code from the flags. The flag setters do not touch the code, so call
 * updatePrecipitation after changing them and before reading getPrecipitation.
 */
package com.normetec.prismcentral.beans;

import java.io.Serializable;

public class SecteurVH implements Serializable {

	private static final long serialVersionUID = 7890207543312232025L;

	private int id;
	private String niveauService;
	private String nom;

	private String conditionCirculation;
	private String etatChaussee;
	private String intervention;
	/**
	 * A summed bit code: 4 for pluie, 2 for verglas and 1 for neige, so the values 0 to 7 cover
	 * every combination.
	 */
	private int precipitation;

	private boolean precipitationNeige;
	private boolean precipitationVerglas;
	private boolean precipitationPluie;
	private boolean interdiction;

	private String nomCT;
	private String nomAxe;
	private String remarques;
	private String hAppel;
	
	/**
	 * Both constructors start the order at 100.
	 */
	private int ordre;
	
	private String source, responsable;

	public SecteurVH() {
		conditionCirculation = "";
		etatChaussee = "";
		intervention = "";
		precipitation = 0;
		precipitationNeige = false;
		precipitationVerglas = false;
		precipitationPluie = false;
		hAppel = "";
		remarques = "";
		ordre = 100;
	}

	public SecteurVH(int id, String nom, String niveauService) {
		this.id = id;
		this.nom = nom;
		this.niveauService = niveauService;
		conditionCirculation = "";
		etatChaussee = "";
		intervention = "";
		precipitation = 0;
		precipitationNeige = false;
		precipitationVerglas = false;
		precipitationPluie = false;
		hAppel = "";
		remarques = "";
		ordre = 100;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getNiveauService() {
		return niveauService;
	}

	public void setNiveauService(String niveauService) {
		this.niveauService = niveauService;
	}

	public String getConditionCirculation() {
		return conditionCirculation;
	}

	public void setConditionCirculation(String conditionCirculation) {
		this.conditionCirculation = conditionCirculation;
	}

	public String getEtatChaussee() {
		return etatChaussee;
	}

	public void setEtatChaussee(String etatChaussee) {
		this.etatChaussee = etatChaussee;
	}

	public String getIntervention() {
		return intervention;
	}

	public void setIntervention(String intervention) {
		this.intervention = intervention;
	}

	public int getPrecipitation() {
		return precipitation;
	}

	/**
	 * Stores the value, then peels off 4, 2 and 1 in that order to set each flag. The subtraction
	 * works on the parameter, so the stored field keeps the value given. For example, 5 sets pluie
	 * (5 - 4 leaves 1), clears verglas (1 < 2) and sets neige. A value above 7 sets all three
	 * flags while the field keeps the original number, and a negative value clears all three.
	 */
	public void setPrecipitation(int precipitation) {
		this.precipitation = precipitation;
		if (precipitation >= 4) {
			precipitationPluie = true;
			precipitation -= 4;
		}
		else{
			precipitationPluie = false;
		}
		if (precipitation >= 2) {
			precipitationVerglas = true;
			precipitation -= 2;
		}else {
			precipitationVerglas = false;
		}
		if (precipitation >= 1) {
			precipitationNeige = true;
			precipitation--;
		}else {
			precipitationNeige = false;
		}

	}
	
	/**
	 * Rebuilds the code from the three flags; for example, neige and pluie set with verglas clear
	 * give 1 + 4 = 5. A stored value above 7 is therefore replaced by at most 7.
	 */
	public void updatePrecipitation() {
		precipitation = 0;
		if(precipitationNeige) {
			precipitation++;
		}
		if(precipitationVerglas) {
			precipitation += 2;
		}
		if(precipitationPluie) {
			precipitation += 4;
		}
	}

	public boolean isPrecipitationNeige() {
		return precipitationNeige;
	}

	public void setPrecipitationNeige(boolean precipitationNeige) {
		this.precipitationNeige = precipitationNeige;
	}

	public boolean isPrecipitationVerglas() {
		return precipitationVerglas;
	}

	public void setPrecipitationVerglas(boolean precipitationVerglas) {
		this.precipitationVerglas = precipitationVerglas;
	}

	public boolean getPrecipitationPluie() {
		return precipitationPluie;
	}

	public void setPrecipitationPluie(boolean precipitationPluie) {
		this.precipitationPluie = precipitationPluie;
	}

	public String getRemarques() {
		return remarques;
	}

	public void setRemarques(String remarques) {
		this.remarques = remarques;
	}

	public String getNomCT() {
		return nomCT;
	}

	public void setNomCT(String nomCT) {
		this.nomCT = nomCT;
	}

	public String getNomAxe() {
		return nomAxe;
	}

	public void setNomAxe(String nomAxe) {
		this.nomAxe = nomAxe;
	}

	public String gethAppel() {
		return hAppel;
	}

	public void sethAppel(String hAppel) {
		this.hAppel = hAppel;
	}

	public int getOrdre() {
		return ordre;
	}

	public void setOrdre(int ordre) {
		this.ordre = ordre;
	}

	public boolean isInterdiction() {
		return interdiction;
	}

	public void setInterdiction(boolean interdiction) {
		this.interdiction = interdiction;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getResponsable() {
		return responsable;
	}

	public void setResponsable(String responsable) {
		this.responsable = responsable;
	}


}
