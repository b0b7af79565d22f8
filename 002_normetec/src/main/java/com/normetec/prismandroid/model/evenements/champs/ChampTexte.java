/*
 * Free-text field backed by a ValeurChampTexte created with the field name. getValeur and
 * setValeur go through that object, and valueOf emits a single name-value entry. parseValeur wraps
 * raw text in a new value object without touching the current one.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ texte
 */
public class ChampTexte extends ChampAbstrait {

    private static final long serialVersionUID = -8779262447180371578L;

    private ValeurChampTexte valeur;

    public ChampTexte(String nom) {
        super(nom);
        this.valeur = new ValeurChampTexte(nom);
    }

    public String getValeur() {
        return valeur.getValeur();
    }

    public void setValeur(String valeur) {
        // Writes into the current value object, so a ValeurChampTexte passed earlier to
        // setValeurChamp is changed in place.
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
        // The cast throws ClassCastException for any other ValeurChamp subtype.
        this.valeur = (ValeurChampTexte) valeur;
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // Reads the value passed as argument, not the field's own, and hands a null text to
        // valueOf(nom, ...) unchanged.
        value.add(valueOf(nom, ((ValeurChampTexte) valeur).getValeur()));
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        ValeurChampTexte valeurChampTexte = new ValeurChampTexte(nom);
        valeurChampTexte.setValeur(valeur);
        return valeurChampTexte;
    }
}
