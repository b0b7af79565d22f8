/*
 * Voie describes a road by its label, with three flags and two arrays of layer names. Its identity
 * is the label alone: equals accepts another Voie or a bare String, and hashCode is the label's
 * hash. isTunnel tests whether the label is the tunnel label, ignoring case.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

public class Voie implements Serializable {

    /**
     * isTunnel compares against this value ignoring case, so "TUNNEL" and "tunnel" both count as a
     * tunnel.
     */
    public static final String VOIE_TUNNEL = "Tunnel";

    private static final long serialVersionUID = -4319015995681438205L;

    private String libelle;
    private boolean alertc;
    private boolean pr;
    private boolean adresse;
    private String[] couchesPrimaires;
    private String[] couchesSecondaires;

    /**
     * Both arrays are kept as passed in, so later changes the caller makes to them show through
     * the getters.
     */
    public Voie(String libelle, boolean alertc, boolean pr, boolean adresse, String[] couchesPrimaires, String[] couchesSecondaires) {
        super();
        this.libelle = libelle;
        this.alertc = alertc;
        this.pr = pr;
        this.adresse = adresse;
        this.couchesPrimaires = couchesPrimaires;
        this.couchesSecondaires = couchesSecondaires;
    }

    public String[] getCouchesPrimaires() {
        return couchesPrimaires;
    }

    public void setCouchesPrimaires(String[] couchesPrimaires) {
        this.couchesPrimaires = couchesPrimaires;
    }

    public String[] getCouchesSecondaires() {
        return couchesSecondaires;
    }

    public void setCouchesSecondaires(String[] couchesSecondaires) {
        this.couchesSecondaires = couchesSecondaires;
    }

    /**
     * Constructeur
     */
    public Voie() {
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public boolean isAlertc() {
        return alertc;
    }

    public void setAlertc(boolean alertc) {
        this.alertc = alertc;
    }

    public boolean isPr() {
        return pr;
    }

    /**
     * @return vrai si la voie est un tunnel
     */
    public boolean isTunnel() {
        return isTunnel(this.libelle);
    }

    /**
     * @param libelle
     * @return vrai si le libelle designe un tunnel
     */
    public static boolean isTunnel(String libelle) {
        // A null label gives false rather than failing.
        if (libelle != null && libelle.equalsIgnoreCase(VOIE_TUNNEL)) {
            return true;
        }
        return false;
    }

    public void setPr(boolean pr) {
        this.pr = pr;
    }

    public boolean isAdresse() {
        return adresse;
    }

    public void setAdresse(boolean adresse) {
        this.adresse = adresse;
    }

    @Override
    public String toString() {
        return libelle;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof String) {
            // This comparison only works one way: voie.equals("X") can be true while
            // "X".equals(voie) stays false.
            return ((String) obj).equals(this.libelle);
        } else if (obj instanceof Voie) {
            // Requires the other Voie's label to be non-null, because equals is called on it.
            return ((Voie) obj).getLibelle().equals(this.libelle);
        } else return obj.equals(this.libelle);
    }

    @Override
    public int hashCode() {
        // Using the label's own hash keeps equal labels in the same bucket, and a null label
        // hashes to 0.
        return libelle == null ? 0 : libelle.hashCode();
    }

}
