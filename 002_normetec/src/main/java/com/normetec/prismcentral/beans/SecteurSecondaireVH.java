/*
 * Holds the reported conditions for one secondary sector of an axis: traffic, road state,
 * intervention, a precipitation code, remarks and a call time, plus a source and a responsable.
 * Both constructors set those text fields to empty strings and precipitation to 0, so their
 * getters never start out null.
 */
package com.normetec.prismcentral.beans;

import java.io.Serializable;

public class SecteurSecondaireVH implements Serializable{

	private static final long serialVersionUID = 5228840899114254209L;

	/**
	 * Every field except source and responsable has package access, so classes in the same package
	 * can read and change them without the setters.
	 */
	int idAxe;
	String conditionCirculation, etatChaussee, intervention;
	/**
	 * Kept as a plain int; unlike SecteurVH, this class does not split it into separate flags.
	 */
	int precipitation;
	
	String nomCT, remarques, hAppel;
	private String source, responsable;
	

	/**
	 * nomCT, source and responsable start null here.
	 */
	public SecteurSecondaireVH() {
		conditionCirculation="";
		etatChaussee="";
		intervention="";
		precipitation=0;
		remarques="";
		hAppel="";
	}
	
	
	/**
	 * Sets the axis id and name, then applies the same empty defaults as the no-argument
	 * constructor; source and responsable stay null.
	 */
	public SecteurSecondaireVH(int idAxe, String nomCT) {
		this.idAxe = idAxe;
		this.nomCT = nomCT;
		conditionCirculation="";
		etatChaussee="";
		intervention="";
		precipitation=0;
		remarques="";
		hAppel="";
	}


	public int getIdAxe() {
		return idAxe;
	}

	public void setIdAxe(int idAxe) {
		this.idAxe = idAxe;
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

	public void setPrecipitation(int precipitation) {
		this.precipitation = precipitation;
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

	public String gethAppel() {
		return hAppel;
	}

	public void sethAppel(String hAppel) {
		this.hAppel = hAppel;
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
