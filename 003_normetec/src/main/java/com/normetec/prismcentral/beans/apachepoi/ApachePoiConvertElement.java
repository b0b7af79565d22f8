package com.normetec.prismcentral.beans.apachepoi;

/**
 * Cellule d'un modèle : l'objet visé (par ex. "evenement") et ses champs séparés par "_"
 * (par ex. "rd_pr", "complement%cle").
 */
public class ApachePoiConvertElement {

	private String objet;
	private String champ;
	private int ligne;
	private int colonne;

	public String getObjet() {
		return objet;
	}

	public void setObjet(String objet) {
		this.objet = objet;
	}

	public String getChamp() {
		return champ;
	}

	public void setChamp(String champ) {
		this.champ = champ;
	}

	public int getLigne() {
		return ligne;
	}

	public void setLigne(int ligne) {
		this.ligne = ligne;
	}

	public int getColonne() {
		return colonne;
	}

	public void setColonne(int colonne) {
		this.colonne = colonne;
	}
}
