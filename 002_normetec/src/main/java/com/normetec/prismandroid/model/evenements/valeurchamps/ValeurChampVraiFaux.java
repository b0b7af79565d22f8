/*
 * Boolean value of a yes/no field, false until setValeur is called.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

public class ValeurChampVraiFaux extends ValeurChamp {

	private static final long serialVersionUID = 8129496353447925306L;
	private boolean valeur;

	public ValeurChampVraiFaux(String champ) {
		super(champ);
	}

	public boolean isValeur() {
		return valeur;
	}

	public void setValeur(boolean valeur) {
		this.valeur = valeur;
	}
}
