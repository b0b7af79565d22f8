/*
 * Holds what an event filled in for its nature: the nature code, a list of field values, and two
 * built-in values, the description and the location. Nature.chargerValeurs reads it back into a
 * copy of the nature, giving each value to the field with the same name and putting the location
 * into the nature's location field.
 */
package com.normetec.prismandroid.model.evenements;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Valeurs d'un événement pour sa nature : code de la nature, valeurs des champs, description et localisation
 */
public class ValeurNature implements Serializable {

	private static final long serialVersionUID = 2288309205618717949L;
	private String code;
	private List<ValeurChamp> valeurs = new ArrayList<ValeurChamp>();
	/**
	 * The description and the location exist from construction, named after the
	 * ConstantesPrismCommun system component names. Readers need not test them for null unless a
	 * setter has replaced them.
	 */
	private ValeurChampTexte description = new ValeurChampTexte(ConstantesPrismCommun.COMPOSANT_SYSTEME_DESCRIPTION);
	private ValeurChampLocalisation localisation = new ValeurChampLocalisation(ConstantesPrismCommun.COMPOSANT_SYSTEME_LOCALISATION);

	public ValeurNature() {
	}

	public ValeurNature(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<ValeurChamp> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<ValeurChamp> valeurs) {
		this.valeurs = valeurs;
	}

	public ValeurChampTexte getDescription() {
		return description;
	}

	public void setDescription(ValeurChampTexte description) {
		this.description = description;
	}

	public ValeurChampLocalisation getLocalisation() {
		return localisation;
	}

	public void setLocalisation(ValeurChampLocalisation localisation) {
		this.localisation = localisation;
	}
}
