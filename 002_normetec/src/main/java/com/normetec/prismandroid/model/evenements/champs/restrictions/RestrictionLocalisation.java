/*
 * Filters a location field by one of its parts, chosen by the parametre entry: the part read
 * through getVoie, getAxe or getComplementLocalisation. That part is compared with a
 * comma-separated list, which is kept as raw text and split again on each call.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;

public class RestrictionLocalisation extends RestrictionAbstrait implements ConstantesPrismCommun {

	private static final long serialVersionUID = -7233496690162536889L;

	private String valeur;
	private String parametre;

	public RestrictionLocalisation(RestrictionDefinition resdef) {
		super(resdef);
		// parametre is assigned only after the base constructor has already run
		// initialisationValeur, so that method must not read it.
		initialisationRestrictionDefinition(resdef);
	}

	public void initialisationRestrictionDefinition(RestrictionDefinition resdef) {
		this.parametre = resdef.get("parametre");

	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {

		boolean accept = true;
		ValeurChampLocalisation v = (ValeurChampLocalisation) valeurChamp;
		// If parametre is none of the three known keys, no branch runs and accept stays true, so
		// every value passes.
		if (parametre.equals("liste-voies")) {
			boolean trouve = false;
			if (isEqual()) {
				// In equality mode the value passes when getVoie equals any one non-empty entry;
				// otherwise it passes only when it equals none of them.
				for (String val : valeur.split(",")) {
					if (val != null && !val.equals("")) {
						if (v.getVoie().equals(val)) {
							trouve = true;
						}
					}
				}

				accept = trouve;
			} else {
				for (String val : valeur.split(",")) {
					if (val != null && !val.equals("")) {
						if (v.getVoie().equals(val)) {
							trouve = true;
						}
					}
				}

				accept = !trouve;
			}

		} else if (parametre.equals("axe")) {
			boolean trouve = false;
			if (isEqual()) {
				for (String val : valeur.split(",")) {
					if (val != null && !val.equals("")) {
						if (v.getAxe().equals(val)) {
							trouve = true;
						}
					}
				}

				accept = trouve;
			} else {
				for (String val : valeur.split(",")) {
					if (val != null && !val.equals("")) {
						if (v.getAxe().equals(val)) {
							trouve = true;
						}
					}
				}

				accept = !trouve;
			}

		} else if (parametre.equals("complement")) {
			boolean trouve = false;
			if (isEqual()) {
				for (String val : valeur.split(",")) {
					if (val != null && !val.equals("")) {
						if (v.getComplementLocalisation().equals(val)) {
							trouve = true;
						}
					}
				}

				accept = trouve;
			} else {
				for (String val : valeur.split(",")) {
					if (val != null && !val.equals("")) {
						if (v.getComplementLocalisation().equals(val)) {
							trouve = true;
						}
					}
				}

				accept = !trouve;
			}
		}

		return accept;
	}

	@Override
	public void initialisationValeur(String valeur) {
		// Stored unsplit, so each call splits it; "A1,A6" yields the two candidates "A1" and "A6".
		this.valeur = valeur;

	}

	@Override
	public String toString() {
		// Includes parametre, for example nomChamp-axe=A1,A6.
		return nomChamp + "-" + parametre + (isEqual() ? "=" : "\u2260") + valeur;
	}

}
