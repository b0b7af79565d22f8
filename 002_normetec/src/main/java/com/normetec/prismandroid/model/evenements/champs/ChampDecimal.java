/*
 * A numeric field with a minimum, a maximum, a step and a checkbox option, whose value lives in a
 * ValeurChampDecimal. The checked state decides whether the number counts: getValeur reads 0 and
 * valueOf emits nothing while it is unchecked, and parseValeur marks the value checked only when
 * the text is a number. Setting the step also sets how many decimals are shown.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Champ Decimal
 */
public class ChampDecimal extends ChampAbstrait {

    private static final long serialVersionUID = 692630123514755339L;
    private ValeurChampDecimal valeur;
    private double valeurMin;
    private double valeurMax;
    private double pas;
    private boolean checkbox;
    /**
     * Starts at 1 and changes only when setPas is given a step with a positive scale.
     */
    private int nbDecimal = 1;

    /**
     * This constructor leaves pas at 0 and nbDecimal at 1 until setPas is called.
     */
    public ChampDecimal(String nom, double valeurMin, double valeurMax, boolean checkbox) {
        super(nom);
        valeur = new ValeurChampDecimal(nom);
        this.valeurMin = valeurMin;
        this.valeurMax = valeurMax;
        this.checkbox = checkbox;
    }

    /**
     * Defaults to a range of 0 to 50, a step of 1 and a checkbox flag of false.
     */
    public ChampDecimal(String nom) {
        super(nom);
        valeur = new ValeurChampDecimal(nom);
        this.valeurMin = 0d;
        this.valeurMax = 50d;
        this.pas = 1d;
    }

    public double getValeur() {
        // An unchecked value reads as 0 whatever number the value object holds.
        if (valeur.isChecked()) {
            return valeur.getValeur();
        } else {
            return 0d;
        }
    }

    public void setValeur(double valeur) {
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
        this.valeur = (ValeurChampDecimal) valeur;
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // An unchecked value produces an empty list, so the field is left out. A checked 2.5 gives
        // [nom, "2.5"].
        if (((ValeurChampDecimal) valeur).isChecked()) {
            value.add(valueOf(nom, String.valueOf(((ValeurChampDecimal) valeur).getValeur())));
        }
        return value;
    }

    public double getValeurMin() {
        return valeurMin;
    }

    public void setValeurMin(double valeurMin) {
        this.valeurMin = valeurMin;
    }

    public double getValeurMax() {
        return valeurMax;
    }

    public void setValeurMax(double valeurMax) {
        this.valeurMax = valeurMax;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        // A fresh value object is built, and the field's own value is not touched.
        ValeurChampDecimal valeurChamp = new ValeurChampDecimal(nom);
        try {
            valeurChamp.setValeur(Double.parseDouble(valeur));
            valeurChamp.setChecked(true);
        } catch (NumberFormatException e) {
            valeurChamp.setValeur(getValeurMin());
            valeurChamp.setChecked(false);
        }

        return valeurChamp;
    }

    public double getPas() {
        return pas;
    }

    public void setPas(double pas) {
        this.pas = pas;
        try {
            // Le nombre de décimales affichées suit la précision du pas
            int scale = BigDecimal.valueOf(pas).scale();
            // BigDecimal.valueOf goes through Double.toString, so a step of 0.05 gives scale 2 and
            // 10.0 gives scale 1. Exponent forms such as 1.0E7 give a negative scale and leave
            // nbDecimal as it was.
            if (scale > 0) {
                nbDecimal = scale;
            }
        } catch (Exception e) {
        }

    }

    public int getNbDecimal() {
        return nbDecimal;
    }

}
