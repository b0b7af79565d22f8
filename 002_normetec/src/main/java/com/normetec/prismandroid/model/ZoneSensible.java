package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * The fields have package access, so classes in this package can set them without going through
 * the setters.
 */
public class ZoneSensible extends Troncon implements Serializable {

    /**
     * Version Sérialisation
     */
    private static final long serialVersionUID = 1767567729748985603L;

    /**
     * Sens PR de la zone sensible
     */
    int sensPr;

    /**
     * Type de zone sensible
     */
    int type;

    /**
     * Libelle du type
     */
    String libelleType;

    /**
     * Voie de la zone sensible
     */
    String voie;

    /**
     * couleur de la zone sensible
     */
    String couleur;

    /**
     * vitesse de la zone sensible
     */
    int vitesse;

    public int getSensPr() {
        return sensPr;
    }

    public void setSensPr(int sensPr) {
        this.sensPr = sensPr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stays 0 until set, the same as an explicit 0.
     */
    public int getVitesse() {
        return vitesse;
    }

    public void setVitesse(int vitesse) {
        this.vitesse = vitesse;
    }

    public String getVoie() {
        return voie;
    }

    public void setVoie(String voie) {
        this.voie = voie;
    }

    public String getLibelleType() {
        return libelleType;
    }

    public void setLibelleType(String libelleType) {
        this.libelleType = libelleType;
    }

    public String getCouleur() {
        return couleur;
    }

    public void setCouleur(String couleur) {
        this.couleur = couleur;
    }

}
