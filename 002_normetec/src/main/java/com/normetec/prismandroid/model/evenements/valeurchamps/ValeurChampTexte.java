/*
 * Text value of one event field, keyed by the inherited field name; valeur stays null until
 * setValeur sets it.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

public class ValeurChampTexte extends ValeurChamp {

	private static final long serialVersionUID = 2154738805616150873L;
	private String valeur;

	public ValeurChampTexte(String champ) {
		super(champ);
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}
}
