/*
 * Restricts by the lifecycle state of an event rather than by a field value. getEtatEvenement maps
 * the event to one of the state constants, and accept(Evenement) looks that state up in the
 * comma-separated list from the definition. The ValeurChamp form always returns false, so callers
 * must use the event form. An extra affichage flag is read after the base initialisation and
 * exposed by peutAfficherChamp.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

public class RestrictionEtatEvenement extends RestrictionAbstrait {
	public static final String CHAMP_AFFICHAGE = "affichage";
	public static final String ETAT_CREATION = "création";
	public static final String ETAT_MODIFICATION = "modification";
	public static final String ETAT_FIN = "cloture";
	public static final String ETAT_PROGRAMMATION = "programmation";
	private static final long serialVersionUID = -3241349570938379277L;

	// clé<=valeur de la restrictiondefinition<=clé
	private String[] valeur;
	private boolean affichage;

	public RestrictionEtatEvenement(RestrictionDefinition resdef) {
		super(resdef);
		initialisationAffichage(resdef);

	}

	protected void initialisationAffichage(RestrictionDefinition resdef) {

		// Passes false as the fallback, whereas the profile restriction passes true.
		affichage = MetierCommun.getBoolean(resdef.get(CHAMP_AFFICHAGE), false);
	}

	public boolean peutAfficherChamp() {
		return affichage;
	}

	private String getEtatEvenement(Evenement e) {
		String etat = "";
		if (e != null) {
			// A closed event takes priority, so a closed event at version 1 is "cloture", not
			// "création". Otherwise version 1 or lower counts as creation, and later versions are
			// either programming or modification, depending on isProgramme.
			if (e.isTermine()) {
				etat = ETAT_FIN;
			} else if (e.getNumVersion() <= 1) {
				etat = ETAT_CREATION;
			} else {
				if (e.isProgramme()) {
					etat = ETAT_PROGRAMMATION;
				} else {
					etat = ETAT_MODIFICATION;
				}
			}
		}
		return etat;

	}

	public boolean accept(Evenement e) {
		String etat = getEtatEvenement(e);
		if (equal) {
			if (MetierCommun.getIndiceObjetListe(valeur, etat) > -1) {
				return true;
			} else {
				return false;
			}
		} else {
			if (MetierCommun.getIndiceObjetListe(valeur, etat) == -1) {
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
