/*
 * Holds one String value for a named field, null until setValeur is called; the field name is
 * passed to the superclass.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

public class ValeurChampOneDrive extends ValeurChamp {

	private static final long serialVersionUID = -503056198379982078L;
	private String valeur;
	
	public ValeurChampOneDrive(String champ) {
		super(champ);
	}
	
	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

}
