/*
 * Visite filters events down to a single day, or to any day when jour holds the wildcard "*". The
 * constructor with a date derives jour as a dd/MM/yyyy string through getJour, and builds the
 * label from the prefix plus that day. accept keeps an event only if its creation date formats to
 * the same day string. equals and hashCode both rely only on jour, so two visits with different
 * timestamps on the same day are equal.
 */
package com.normetec.prismandroid.model;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Visite filtrant les evenements sur un jour
 */
public class Visite {

    /**
     * Format date visite (jour)
     */
    public static DateFormat formatDateJour = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Date de la visite
     */
    private long date;

    /**
     * Prefixe libelle
     */
    private String prefixe;

    /**
     * Jour de la visite
     */
    private String jour;

    /**
     * Libelle de la visite
     */
    private String libelle;

    public String getJour() {
        return jour;
    }

    /**
     * jour "*" is the wildcard that makes accept let every event through.
     */
    public Visite() {
        date = -1;
        jour = "*";
        libelle = "";
    }

    @Override
    /**
     * Verification si deux visites ont la meme date
     */
    public boolean equals(Object obj) {
        if (obj == null || jour == null) {
            return false;
        } else if (obj instanceof Visite){
            return jour.equals(((Visite) obj).getJour());
        } else {
            // Any other object is compared to the day string, so a Visite equals a String that
            // holds its dd/MM/yyyy day.
            return jour.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Hashing only jour keeps visits that equals treats as equal in the same hash bucket.
        return jour == null ? 0 : jour.hashCode();
    }

    /**
     * Constructeur avec date
     *
     * @param date
     */
    public Visite(long date, String prefixe) {
        super();
        this.date = date;
        this.prefixe = prefixe;

        // With prefix "Visite" the label is "Visite " followed by the day. A non-positive date
        // leaves jour as "", which no formatted day ever matches, so such a visit rejects every
        // event.
        if (date > 0) {
            init(date);
            this.libelle = prefixe.concat(" ").concat(jour);
        } else {
            jour = "";
            libelle = "";
        }
    }

    /**
     * Evenement valide ?
     */
    public boolean accept(EvenementAvecDistance e) {
        return accept(e.e);
    }

    /**
     * Evenement valide ?
     */
    public boolean accept(Evenement e) {
        // Contraintes date
        if ((!jour.equals("*")) && (!jour.equals(getJour(e.getDateCreation())))) {
            // The day test is skipped only for the "*" wildcard, and the comparison is on the
            // formatted day string alone.
            return false;
        }
        return true;
    }

    /**
     * Calcul jour date
     */
    public static String getJour(long date) {
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(date);
        // Formats through the shared static formatter in the default time zone, so where a day
        // starts follows the device's zone.
        return formatDateJour.format(date);
    }

    /**
     * @param date
     */
    public void init(long date) {
        // Only jour is recomputed here, and libelle keeps its old text.
        this.jour = getJour(date);

    }

    public long getDate() {
        return date;
    }

    /**
     * Changing date here leaves jour and libelle unchanged, so accept keeps filtering on the
     * earlier day.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    @Override
    public String toString() {
        return this.libelle;
    }
 }
