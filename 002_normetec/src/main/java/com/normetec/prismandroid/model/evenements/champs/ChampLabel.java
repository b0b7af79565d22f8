/*
 * Fixed text shown in a form that carries no value of its own. getValeurChamp and parseValeur
 * return null, setValeurChamp ignores its argument and valueOf returns an empty list, so a label
 * adds no entries when field values are gathered.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Texte fixe affiché dans la fiche ; il n'a pas de valeur.
 */
public class ChampLabel extends ChampAbstrait {

    private static final long serialVersionUID = -2171795350096779911L;

    /**
     * The displayed text. It is kept apart from the ValeurChamp mechanism and is null until
     * setValeur is called.
     */
    private String valeur;

    public ChampLabel(String nom) {
        super(nom);
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return null;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeurChamp) {
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeurChamp) {
        return new ArrayList<>();
    }

    /**
     * Returns null for any input, so callers never get a value object from a label.
     */
    @Override
    public ValeurChamp parseValeur(String valeurChamp) {
        return null;
    }
}
