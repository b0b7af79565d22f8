/*
 * Restricts by user profile instead of by field value. accept(Profil) checks the profile name
 * against the comma-separated list and inverts the result for "≠". The ValeurChamp form always
 * returns false. The affichage flag is read after the base setup, defaults to true and is exposed
 * by peutAfficherChamp.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismcentral.beans.Profil;

public class RestrictionProfil extends RestrictionAbstrait {
	public static final String CHAMP_AFFICHAGE = "affichage";
	private static final long serialVersionUID = -3241349570938379277L;

	// clé<=valeur de la restrictiondefinition<=clé
	private String[] valeur;
	private boolean affichage;

	public RestrictionProfil(RestrictionDefinition resdef) {
		super(resdef);
		initialisationAffichage(resdef);

	}

	protected void initialisationAffichage(RestrictionDefinition resdef) {

		affichage = MetierCommun.getBoolean(resdef.get(CHAMP_AFFICHAGE), true);
	}

	public boolean peutAfficherChamp() {
		return affichage;
	}

	public boolean accept(Profil p) {
		if (equal) {
			// Matching uses only the name. With the list "A,B", a profile named "B" gives true in
			// equality mode and false otherwise.
			if (MetierCommun.getIndiceObjetListe(valeur, p.getName()) > -1) {
				return true;
			} else {
				return false;
			}
		} else {
			if (MetierCommun.getIndiceObjetListe(valeur, p.getName()) == -1) {
				return true;
			} else {
				return false;
			}
		}

	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {

		return false;
	}

	@Override
	public void initialisationValeur(String valeur) {

		this.valeur = valeur.split(",");
	}

	@Override
	public String toString() {
		// Prints the fixed label "profil" rather than nomChamp.
		String ret = "profil" + (isEqual() ? "=" : "\u2260");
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
