package com.normetec.prismandroid.model.evenements;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Nature d'événement : code, module métier, libellé, champs et localisation
 */
public class Nature implements NatureOuRaccourci, Serializable {

	private static final long serialVersionUID = -7002404931223719536L;
	private String code;
	private int codeMM;
	private String label;
	private List<Champ> champs = new ArrayList<Champ>();
	private ChampLocalisation localisation = new ChampLocalisation();

	public Nature() {
	}

	public Nature(String code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * Charge les valeurs d'un événement dans les champs (à faire sur une copie de la nature) : chaque
	 * valeur va au champ de même nom, y compris dans un ChampMultiple, et la localisation dans
	 * getLocalisation(). Une valeur d'un autre type que celle du champ est ignorée.
	 */
	public void chargerValeurs(ValeurNature valeurNature) {
		if (valeurNature.getLocalisation() != null) {
			localisation.setValeurChamp(valeurNature.getLocalisation());
		}
		Map<String, Champ> map = MetierCommun.getChamps(champs);
		for (ValeurChamp v : valeurNature.getValeurs()) {
			try {
				if (localisation.getNom().equals(v.getChamp())) {
					localisation.setValeurChamp(v);
				} else if (map.containsKey(v.getChamp())) {
					map.get(v.getChamp()).setValeurChamp(v);
				}
			} catch (ClassCastException e) {
				// valeur d'un autre type : le champ garde sa valeur
			}
		}
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getCodeMM() {
		return codeMM;
	}

	public void setCodeMM(int codeMM) {
		this.codeMM = codeMM;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<Champ> getChamps() {
		return champs;
	}

	public void setChamps(List<Champ> champs) {
		this.champs = champs;
	}

	public ChampLocalisation getLocalisation() {
		return localisation;
	}

	public void setLocalisation(ChampLocalisation localisation) {
		this.localisation = localisation;
	}

	@Override
	public String toString() {
		return label;
	}
}
