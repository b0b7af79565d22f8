/*
 * Base class for single-choice fields. It keeps the list of allowed strings and the chosen value
 * as a ValeurChampCollectionChoixUnique named after the field, and subclasses supply the rest of
 * ChampAbstrait.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ à choix unique dans une liste de valeurs
 */
public abstract class ChampCollectionChoixUnique extends ChampAbstrait {

    private static final long serialVersionUID = -3402281446378346232L;

    /** la valeur du champ */
    protected ValeurChampCollectionChoixUnique valeur;

    /** liste des valeurs possibles */
    protected List<String> valeurs;

    public ChampCollectionChoixUnique(String nom) {
        super(nom);
        // The value takes the field's name so that it can be matched back to this field.
        valeur = new ValeurChampCollectionChoixUnique(nom);
        valeurs = new ArrayList<String>();
    }

    public List<String> getValeurs() {
        return valeurs;
    }

    public void setValeurs(List<String> valeurs) {
        this.valeurs = valeurs;
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeur;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        // Throws ClassCastException for any other ValeurChamp type; Nature.chargerValeurs catches
        // it, and the field keeps its current value.
        this.valeur = (ValeurChampCollectionChoixUnique) valeur;
    }
}
