/*
 * Yes/no field over a ValeurChampVraiFaux. valueOf writes the flag under the field name as B_OUI
 * or B_NON. parseValeur turns text back into a boolean with MetierCommun.getBoolean, using false
 * as the default, and stores it in a new value object.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ oui / non, écrit "1" ou "0" comme RestrictionVraiFaux le lit.
 */
public class ChampVraiFaux extends ChampAbstrait {

    private static final long serialVersionUID = 4207405914606329497L;

    private ValeurChampVraiFaux valeur;

    public ChampVraiFaux(String nom) {
        super(nom);
        // Created at construction, so getValeur works before any set call; the flag starts at
        // false.
        valeur = new ValeurChampVraiFaux(nom);
    }

    public boolean getValeur() {
        return valeur.isValeur();
    }

    public void setValeur(boolean valeur) {
        this.valeur.setValeur(valeur);
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeur;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        // The cast throws ClassCastException for other ValeurChamp subtypes.
        this.valeur = (ValeurChampVraiFaux) valeur;
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // Only the argument's flag is read; the field's own value is not used here.
        value.add(valueOf(nom, ((ValeurChampVraiFaux) valeur).isValeur() ? ConstantesPrismCommun.B_OUI : ConstantesPrismCommun.B_NON));
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        ValeurChampVraiFaux valeurChamp = new ValeurChampVraiFaux(nom);
        // false is the default given to getBoolean, so the result is a no unless the text reads as
        // true.
        valeurChamp.setValeur(MetierCommun.getBoolean(valeur, false));
        return valeurChamp;
    }
}
