/*
 * Tests a multi-checkbox field against a comma-separated list of codes. In equality mode at least
 * one checked code must appear in the list; otherwise none may appear.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

public class RestrictionMultiCheckBox extends RestrictionAbstrait {

	private static final long serialVersionUID = -3241349570938379277L;

	private String[] valeur;

	public RestrictionMultiCheckBox(RestrictionDefinition resdef) {
		super(resdef);
	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {

		boolean accept = true;
		ValeurChampMultiCheckBox v = (ValeurChampMultiCheckBox) valeurChamp;
		// A null or empty selection fails in both modes, so an unchecked field never satisfies
		// even a "≠" restriction.
		if (v.getValeursSelectionnee() != null && !v.getValeursSelectionnee().isEmpty()) {
			boolean trouve = false;
			if (isEqual()) {

				for (String val : valeur) {
					if (val != null && !val.equals("")) {
						// Each non-empty configured code is searched for in the selection, and one
						// hit is enough: selection [a,c] against "b,c" counts as found.
						if (MetierCommun.getIndiceObjetListe(v.getValeursSelectionnee(), val) > -1) {
							trouve = true;
						}
					}
				}

				accept = trouve;
			} else {

				for (String val : valeur) {
					if (val != null && !val.equals("")) {
						if (MetierCommun.getIndiceObjetListe(v.getValeursSelectionnee(), val) > -1) {
							trouve = true;
						}
					}
				}

				accept = !trouve;
			}
		} else {
			accept = false;
		}

		return accept;
	}

	@Override
	public void initialisationValeur(String valeur) {

		// Split once, at construction; an empty string gives one empty entry, which accept skips.
		this.valeur = valeur.split(",");
	}

	@Override
	public String toString() {
		String ret = nomChamp + (isEqual() ? "=" : "\u2260");
		StringBuffer buff = new StringBuffer();
		for (String val : valeur) {
			if (buff.length() > 0) {
				buff.append(",");
			}
			buff.append(val);
		}
		return ret + buff;
	}

}
