package com.normetec.prismandroid.model.echanges;

/**
 * All text fields start null and both dates start at 0 until their setters are called.
 */
public class TelechargementEvenementRequete implements PrismRequete {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = -7576491869454382709L;

    private String idMainCourante;
    private String zoneRoutiere;
    private String delegation;
    private String centre;
    /**
     * This date and dateDerniereMiseAJour are separate fields with separate accessors. Set each
     * one through its own setter.
     */
    private long dateDernierTelechargement;
    private long dateDerniereMiseAJour;

    /**
     * Getter id main courante
     *
     * @return the idMainCourante
     */
    public String getIdMainCourante() {
        return idMainCourante;
    }

    /**
     * Setter id main courante
     *
     * @param idMainCourante the idMainCourante to set
     */
    public void setIdMainCourante(String idMainCourante) {
        this.idMainCourante = idMainCourante;
    }

    /**
     * @return the zoneRoutiere
     */
    public String getZoneRoutiere() {
        return zoneRoutiere;
    }

    /**
     * @param zoneRoutiere the zoneRoutiere to set
     */
    public void setZoneRoutiere(String zoneRoutiere) {
        this.zoneRoutiere = zoneRoutiere;
    }

    /**
     * Getter delegation
     *
     * @return the delegation
     */
    public String getDelegation() {
        return delegation;
    }

    /**
     * Setter delegation
     *
     * @param delegation the delegation to set
     */
    public void setDelegation(String delegation) {
        this.delegation = delegation;
    }

    /**
     * Getter derniere date
     *
     * @return the dateDernierTelechargement
     */
    public long getDateDernierTelechargement() {
        return dateDernierTelechargement;
    }

    /**
     * Setter derniere date
     *
     * @param dateDernierTelechargement the dateDernierTelechargement to set
     */
    public void setDateDernierTelechargement(long dateDernierTelechargement) {
        this.dateDernierTelechargement = dateDernierTelechargement;
    }

    public String getCentre() {
        return centre;
    }

    public void setCentre(String centre) {
        this.centre = centre;
    }

    public long getDateDerniereMiseAJour() {
        return dateDerniereMiseAJour;
    }

    /**
     * Sets only the update date and leaves dateDernierTelechargement unchanged.
     */
    public void setDateDerniereMiseAJour(long dateDerniereMiseAJour) {
        this.dateDerniereMiseAJour = dateDerniereMiseAJour;
    }
}
