/*
 * Checks a single-choice field value against a comma-separated list of allowed codes from the
 * restriction definition. The list is split once, when the base constructor calls
 * initialisationValeur. accept then tests whether the value is in the list, and inverts the result
 * when the operator is anything other than egal.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

public class RestrictionChoixUnique extends RestrictionAbstrait {

	private static final long serialVersionUID = -3241349570938379277L;

	private String[] valeur;

	public RestrictionChoixUnique(RestrictionDefinition resdef) {
		super(resdef);
	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {

		boolean accept = true;
		ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) valeurChamp;
		// A field with no selected value fails in both modes, so a "≠" restriction never accepts
		// an empty choice.
		if (v.getValeur() != null) {
			boolean trouve = false;
			if (isEqual()) {
				for (String val : valeur) {
					// Empty entries, such as the middle one in "a,,b", are skipped and never
					// match.
					if (val != null && !val.equals("")) {
						if (v.getValeur().equals(val)) {
							trouve = true;
						}
					}
				}

				accept = trouve;
			} else {
				for (String val : valeur) {
					if (val != null && !val.equals("")) {
						if (v.getValeur().equals(val)) {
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
