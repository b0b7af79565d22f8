/*
 * Group of fields that holds sub-fields and no value of its own. getValeurChamp and parseValeur
 * return null, and setValeurChamp does nothing. valueOf concatenates the entries that each
 * sub-field produces from its own current value.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Groupe de champs ; il n'a pas de valeur propre, ses valeurs sont celles de ses sous-champs.
 */
public class ChampMultiple extends ChampAbstrait {

    private static final long serialVersionUID = -4929430962405946187L;

    /**
     * Starts empty, so a group without sub-fields yields an empty valueOf list. setChamps stores
     * the caller's list itself, not a copy.
     */
    private List<Champ> champs = new ArrayList<Champ>();

    public ChampMultiple(String nom) {
        super(nom);
    }

    public List<Champ> getChamps() {
        return champs;
    }

    public void setChamps(List<Champ> champs) {
        this.champs = champs;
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
        // The valeurChamp argument is not used. Each child's entries come from its no-argument
        // valueOf and are appended in list order.
        List<String[]> value = new ArrayList<>();
        for (Champ c : champs) {
            value.addAll(c.valueOf());
        }
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeurChamp) {
        return null;
    }
}
