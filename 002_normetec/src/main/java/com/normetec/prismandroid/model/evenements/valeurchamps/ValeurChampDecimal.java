/*
 * Holds a double value and a checked flag for a named field, whose name goes to the superclass;
 * they stay 0.0 and false until set.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

public class ValeurChampDecimal extends ValeurChamp {

	private static final long serialVersionUID = -3702831056969409872L;
	private double valeur;
	private boolean checked;

	public ValeurChampDecimal(String champ) {
		super(champ);
		
	}

	public double getValeur() {
		return valeur;
	}

	public void setValeur(double valeur) {
		this.valeur = valeur;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
