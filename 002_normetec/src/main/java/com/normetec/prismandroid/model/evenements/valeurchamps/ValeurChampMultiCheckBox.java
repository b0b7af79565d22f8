/*
 * Multiple-choice value holding a list of selected texts, a free "other" text and an nc flag. All
 * three are plain state with no checks between them.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import java.util.ArrayList;
import java.util.List;

/**
 * Choix multiple : valeurs sélectionnées (liste vide au départ), valeur "autre" et case nc.
 */
public class ValeurChampMultiCheckBox extends ValeurChamp {

	private static final long serialVersionUID = 5318872350719001633L;
	/**
	 * Non-null at start. setValeursSelectionnee stores the caller's list itself, so later changes
	 * to that list show here, and null is accepted.
	 */
	private List<String> valeursSelectionnee = new ArrayList<String>();
	/**
	 * Null until setAutreValeur is called.
	 */
	private String autreValeur;
	private boolean ncSelectionne;

	public ValeurChampMultiCheckBox(String champ) {
		super(champ);
	}

	public List<String> getValeursSelectionnee() {
		return valeursSelectionnee;
	}

	public void setValeursSelectionnee(List<String> valeursSelectionnee) {
		this.valeursSelectionnee = valeursSelectionnee;
	}

	public String getAutreValeur() {
		return autreValeur;
	}

	public void setAutreValeur(String autreValeur) {
		this.autreValeur = autreValeur;
	}

	public boolean isNcSelectionne() {
		return ncSelectionne;
	}

	public void setNcSelectionne(boolean ncSelectionne) {
		this.ncSelectionne = ncSelectionne;
	}
}
