/*
 * A date and time field that holds a ValeurChampDateHeure. Every day, month, year, hour, minute
 * and checked accessor delegates to that object, so each one reads and writes the value most
 * recently given to setValeurChamp. The field serialises to one [nom, text] pair, and parsing is
 * passed on to MetierCommun. A separate afficheCheckBox flag starts true.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ date / heure
 */
public class ChampDateHeure extends ChampAbstrait {

    private static final long serialVersionUID = 2363653433225473728L;

    /**
     * Valeur du champ
     */
    protected ValeurChampDateHeure valeurChamp;

    /**
     * Set to true by the constructor and changed only through setAfficheCheckBox.
     */
    protected boolean afficheCheckBox;


    public ChampDateHeure(String nom) {
        super(nom);
        // The value is created here so the delegating getters and setters have an object to work
        // on from the start.
        valeurChamp = new ValeurChampDateHeure(nom);
        this.afficheCheckBox = true;
    }

    @Override
    public boolean equals(Object obj) {
        // A String is compared with the field name. Anything else goes to ChampAbstrait.equals,
        // which matches Champ objects by name and returns false for null, so a field named "date"
        // equals both "date" and any Champ named "date".
        if (obj instanceof String) {
            return nom.equals(obj);
        } else {
            return super.equals(obj);
        }
    }


    public boolean isChecked() {
        return valeurChamp.isChecked();
    }

    public void setChecked(boolean checked) {
        valeurChamp.setChecked(checked);
    }

    /**
     * Renvoi la valeur du champ sous la forme d'une liste de tableaux [clef,valeur]
     *
     * @return
     */
    public List<String[]> valueOf() {
        return valueOf(getValeurChamp());
    }

    /**
     * Renvoi la valeur du champ sous la forme d'un tableau [clef,valeur]
     *
     * @param nomChamp
     * @param valeur
     * @return
     */
    public static String[] valueOf(String nomChamp, String valeur) {
        return new String[]{nomChamp, valeur};
    }

    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeurChamp;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        // The cast throws ClassCastException for any other ValeurChamp subtype, while null is
        // stored as it is.
        this.valeurChamp = (ValeurChampDateHeure) valeur;

    }

    public int getHeure() {
        return valeurChamp.getHeure();
    }

    public int getMinute() {
        return valeurChamp.getMinute();
    }

    public void setHeure(int h) {
        valeurChamp.setHeure(h);
    }

    public void setMinute(int m) {
        valeurChamp.setMinute(m);
    }

    public int getJour() {
        return valeurChamp.getJour();
    }

    public int getAnnee() {
        return valeurChamp.getAnnee();
    }

    public int getMois() {
        return valeurChamp.getMois();
    }

    public void setJour(int j) {
        valeurChamp.setJour(j);
    }

    public void setAnnee(int a) {
        valeurChamp.setAnnee(a);
    }

    public void setMois(int m) {
        valeurChamp.setMois(m);
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // Always returns exactly one pair built from the value's own text, whatever its checked
        // state. The cast requires a ValeurChampDateHeure.
        value.add(valueOf(nom, ((ValeurChampDateHeure) valeur).getValeur()));
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        // MetierCommun receives this field together with the string and builds the resulting
        // value.
        return MetierCommun.getValeurChampDateHeure(this, valeur);
    }

    public boolean isAfficheCheckBox() {
        return afficheCheckBox;
    }

    public void setAfficheCheckBox(boolean afficheCheckBox) {
        this.afficheCheckBox = afficheCheckBox;
    }



}
