/*
 * Orders events by the value each one holds for a single named field, for use as a Comparator in
 * list sorts. compare finds the matching field value in each event and turns it into a string
 * through generateValeurChampValeu. It then compares the two values through compareValeurs,
 * numerically when both are integers. sens chooses the direction, and on a tie the optional subTri
 * comparator decides, so criteria can be chained into a multi-key sort.
 */
package com.normetec.prismandroid.model.evenements.tri;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import java.io.Serializable;
import java.util.Comparator;

public class EvenementTri implements Comparator<Evenement>, Serializable {

	/**
	 * id, nature and ordre are only stored and returned; compare does not read them.
	 */
	private int id;
	private String nature;
	private String composant;
	private int ordre;
	/**
	 * 1 keeps the natural order; any other value reverses it.
	 */
	private int sens;
	/**
	 * Next criterion in the chain, null by default; it is asked only when this criterion ties, and
	 * its own sens applies to its result.
	 */
	private EvenementTri subTri;

	public EvenementTri(int id, String nature, String composant, int ordre, int sens) {
		this.id = id;
		this.nature = nature;
		this.composant = composant;
		this.ordre = ordre;
		this.sens = sens;
	}

	public void setSubTri(EvenementTri subTri) {
		this.subTri = subTri;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNature() {
		return this.nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getComposant() {
		return this.composant;
	}

	public void setComposant(String composant) {
		this.composant = composant;
	}
	
	public int getOrdre() {
		return this.ordre;
	}

	public void setOrdre(int ordre) {
		this.ordre = ordre;
	}
	
	public int getSens() {
		return this.sens;
	}

	public void setSens(int sens) {
		this.sens = sens;
	}

	@Override
	public int compare(Evenement evt1,
			Evenement evt2) {
		String val1 = null;
		String val2 = null;
		ValeurChamp champ1 = null;
		ValeurChamp champ2 = null;
		// Only the first field whose name matches is used, even when its type yields no comparable
		// value.
		for (ValeurChamp valeurChamp : evt1.getValeurNature().getValeurs()) {
			if (valeurChamp.getChamp().equals(composant)) {
				champ1 = valeurChamp;
				val1 = generateValeurChampValeu(valeurChamp);
				break;
			}
		}
		for (ValeurChamp valeurChamp : evt2.getValeurNature().getValeurs()) {
			if (valeurChamp.getChamp().equals(composant)) {
				champ2 = valeurChamp;
				val2 = generateValeurChampValeu(valeurChamp);
				break;
			}
		}
		// An event that lacks the field, or whose value is not text, single choice or integer, sorts
		// after the others; two such events compare as 0 and subTri is not consulted.
		if (val1 == null || val2 == null) {
			// The sign here ignores sens, so events without a value stay at the end in descending
			// order too.
			return val1 == null ? (val2 == null ? 0 : 1) : -1;
		}
		if (val1 != null && val2 != null) {
			// Integer values are compared numerically; other values are compared as strings.
			int res = compareValeurs(champ1, val1, champ2, val2);
			if (res == 0 && subTri != null) {
				return subTri.compare(evt1, evt2);
			} else {
				// Example: text "B" against "A" gives a positive res; with sens 2 it becomes
				// negative, so "B" sorts first.
				return this.sens == 1 ? res : -res;
			}
		}
		return 0;

	}

	private int compareValeurs(ValeurChamp champ1, String val1, ValeurChamp champ2, String val2) {
		if (champ1 instanceof ValeurChampEntier && champ2 instanceof ValeurChampEntier) {
			return Integer.compare(((ValeurChampEntier) champ1).getValeur(), ((ValeurChampEntier) champ2).getValeur());
		}
		// Unless both values are integers, the string forms are compared, so a text "10" sorts
		// before "9"; String.compareTo is case-sensitive and puts "Z" before "a".
		return val1.compareTo(val2);
	}

	/**
	 * Returns null for any other value type, which makes compare sort the event after those with a value.
	 */
	private String generateValeurChampValeu(ValeurChamp valeurChamp) {
		if (valeurChamp instanceof ValeurChampTexte) {
			return ((ValeurChampTexte) valeurChamp).getValeur();

		}
		if (valeurChamp instanceof ValeurChampCollectionChoixUnique) {
			return ((ValeurChampCollectionChoixUnique) valeurChamp).getValeur();

		}
		if (valeurChamp instanceof ValeurChampEntier) {
			return String.valueOf(((ValeurChampEntier) valeurChamp).getValeur());

		}
		return null;
	}
}
