package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * An int value with a checked flag; they read 0 and false until set.
 */
public class ValeurChampEntier extends ValeurChamp {

	private static final long serialVersionUID = -6281540627617349652L;
	private int valeur;
	private boolean checked;

	public ValeurChampEntier(String champ) {
		super(champ);
	}

	public int getValeur() {
		return valeur;
	}

	public void setValeur(int valeur) {
		this.valeur = valeur;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
