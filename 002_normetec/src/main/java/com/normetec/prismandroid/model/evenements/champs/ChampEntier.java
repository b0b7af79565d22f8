/*
 * Integer field whose value is a ValeurChampEntier carrying a number and a checked flag. The
 * checked flag decides what callers see: while it is off, getValeur reads 0 and valueOf emits
 * nothing. parseValeur works the other way round, turning stored text back into a value, and on
 * bad text it falls back to valeurMin, unchecked.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ Entier
 */
public class ChampEntier extends ChampAbstrait {

    private static final long serialVersionUID = -1645369734296150155L;
    private ValeurChampEntier valeur;
    private int valeurMin;
    private int valeurMax;
    private boolean checkbox;

    public ChampEntier(String nom, int valeurMin, int valeurMax, boolean checkbox) {
        super(nom);
        valeur = new ValeurChampEntier(nom);
        this.valeurMin = valeurMin;
        this.valeurMax = valeurMax;
        this.checkbox = checkbox;
    }

    public ChampEntier(String nom) {
        // Default bounds are 0 to 50, with no checkbox.
        this(nom, 0, 50, false);
    }

    public int getValeur() {
        // An unchecked value reads as 0, whatever was stored.
        if (valeur.isChecked()) {
            return valeur.getValeur();
        } else {
            return 0;
        }
    }

    public void setValeur(int valeur) {
        // Leaves the checked flag alone. After setValeur(5) on an unchecked field, getValeur still
        // returns 0 until setChecked(true) is called.
        this.valeur.setValeur(valeur);
    }

    public boolean isChecked() {
        return valeur.isChecked();
    }

    public void setChecked(boolean checked) {
        valeur.setChecked(checked);
    }

    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeur;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        this.valeur = (ValeurChampEntier) valeur;
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        // Casts the argument, so a value of another type throws ClassCastException. An unchecked
        // value yields an empty list, and a checked 7 yields one entry built from the field name
        // and "7".
        List<String[]> value = new ArrayList<>();
        if (((ValeurChampEntier) valeur).isChecked()) {
            value.add(valueOf(nom, String.valueOf(((ValeurChampEntier) valeur).getValeur())));
        }
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        ValeurChampEntier valeurChamp = new ValeurChampEntier(nom);
        // For "12" this gives 12, checked. For "abc", "" or null, Integer.parseInt throws
        // NumberFormatException and the value falls back to valeurMin, unchecked.
        try {
            valeurChamp.setValeur(Integer.parseInt(valeur));
            valeurChamp.setChecked(true);
        } catch (NumberFormatException e) {
            valeurChamp.setValeur(getValeurMin());
            valeurChamp.setChecked(false);
        }
        return valeurChamp;
    }

    public int getValeurMin() {
        return valeurMin;
    }

    public void setValeurMin(int valeurMin) {
        this.valeurMin = valeurMin;
    }

    public int getValeurMax() {
        return valeurMax;
    }

    public void setValeurMax(int valeurMax) {
        this.valeurMax = valeurMax;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }
}
