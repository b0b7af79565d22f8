package com.normetec.prismcentral.export.csv;

/**
 * Valeur d'un champ pour un export tabulaire : code (nom du champ, suivi de "date" ou "heure" pour
 * les deux parties d'un champ date/heure) et valeur en texte.
 */
public class ChampCSV {

	private String code;

	private String valeur;

	public ChampCSV(String code, String valeur) {
		this.code = code;
		this.valeur = valeur;
	}

	public String getCode() {
		return code;
	}

	public String getValeur() {
		return valeur;
	}
}
