/*
 * Checks one count of a ValeurChampVehiculeEnCause value. The vehicule entry from the definition
 * selects which getter is read, and that count is compared with the integer parsed from valeur.
 * vehicule is assigned after the base constructor, so it is still null while initialisationValeur
 * runs.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;

public class RestrictionVehiculesEnCause extends RestrictionAbstrait implements ConstantesPrismCommun {

	private static final long serialVersionUID = -7233496690162536889L;

	private int valeur;
	private String vehicule;

	public RestrictionVehiculesEnCause(RestrictionDefinition resdef) {
		super(resdef);
		initialisationRestrictionDefinition(resdef);
	}

	public void initialisationRestrictionDefinition(RestrictionDefinition resdef) {
		this.vehicule = resdef.get("vehicule");

	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {

		boolean accept = true;
		ValeurChampVehiculeEnCause v = (ValeurChampVehiculeEnCause) valeurChamp;
		// In equality mode the selected count must equal valeur: vehicule "pl" with valeur 2
		// rejects a value whose getPl() is 3.
		if (isEqual()) {
			// Each test pairs the key check with the comparison. A matching key whose count agrees
			// falls through the remaining tests, whose keys all differ, and accept stays true.
			if (vehicule.equals("vl") && v.getVl() != valeur) {
				accept = false;
			} else if (vehicule.equals("pl") && v.getPl() != valeur) {
				accept = false;
			} else if (vehicule.equals("tc") && v.getVtc() != valeur) {
				accept = false;
			} else if (vehicule.equals("autres") && v.getAutres() != valeur) {
				accept = false;
			} else if (vehicule.equals("tmd") && v.getTmd() != valeur) {
				accept = false;
			} else if (vehicule.equals("velo") && v.getVelo() != valeur) {
				accept = false;
			} else if (vehicule.equals("moto") && v.getMoto() != valeur) {
				accept = false;
			} else if (vehicule.equals("campingCar") && v.getCampingCar() != valeur) {
				accept = false;
			} else if (vehicule.equals("deuxRoues") && v.getDeuxRoues() != valeur) {
				accept = false;
			} else if (vehicule.equals("caravane") && v.getCaravane() != valeur) {
				accept = false;
			} else if (vehicule.equals("train") && v.getTrain() != valeur) {
				accept = false;
			} else if (vehicule.equals("tramway") && v.getTramway() != valeur) {
				accept = false;
			} else if (vehicule.equals("enginAgricole") && v.getEnginAgricole() != valeur) {
				accept = false;
			}
		} else {
			// Outside equality mode only an equal count rejects: "velo" with valeur 0 rejects a
			// value whose getVelo() is 0.
			if (vehicule.equals("vl") && v.getVl() == valeur) {
				accept = false;
			} else if (vehicule.equals("pl") && v.getPl() == valeur) {
				accept = false;
			} else if (vehicule.equals("tc") && v.getVtc() == valeur) {
				accept = false;
			} else if (vehicule.equals("autres") && v.getAutres() == valeur) {
				accept = false;
			} else if (vehicule.equals("tmd") && v.getTmd() == valeur) {
				accept = false;
			} else if (vehicule.equals("velo") && v.getVelo() == valeur) {
				accept = false;
			} else if (vehicule.equals("moto") && v.getMoto() == valeur) {
				accept = false;
			} else if (vehicule.equals("campingCar") && v.getCampingCar() == valeur) {
				accept = false;
			} else if (vehicule.equals("deuxRoues") && v.getDeuxRoues() == valeur) {
				accept = false;
			} else if (vehicule.equals("caravane") && v.getCaravane() == valeur) {
				accept = false;
			} else if (vehicule.equals("train") && v.getTrain() == valeur) {
				accept = false;
			} else if (vehicule.equals("tramway") && v.getTramway() == valeur) {
				accept = false;
			} else if (vehicule.equals("enginAgricole") && v.getEnginAgricole() == valeur) {
				accept = false;
			}
		}
		// An unknown vehicule key matches no test, so accept stays true in both modes.
		return accept;
	}

	@Override
	public void initialisationValeur(String valeur) {
		try {
			this.valeur = Integer.parseInt(valeur);
		} catch (Exception e) {
			// Unparseable text becomes -1, so equality mode then only accepts a count of -1.
			this.valeur = -1;
		}
	}

	@Override
	public String toString() {
		// Includes the key, for example nomChamp-pl=2.
		return nomChamp + "-" + vehicule + (isEqual() ? "=" : "\u2260") + valeur;
	}

}
