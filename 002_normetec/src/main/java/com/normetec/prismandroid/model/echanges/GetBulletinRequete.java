package com.normetec.prismandroid.model.echanges;

import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.Utilisateur;

/**
 * Carries the user, the main courante and the centre. Each field stays null until set, and none is
 * checked here.
 */
public class GetBulletinRequete implements PrismRequete {

    /**
     * SerialId
     */
    private static final long serialVersionUID = -2289863911170624381L;

    private Utilisateur utilisateur;
    private MainCourante mc;
    private String centre;

    /**
     * @return the centre
     */
    public String getCentre() {
        return centre;
    }

    /**
     * @param centre the centre to set
     */
    public void setCentre(String centre) {
        this.centre = centre;
    }

    /**
     * Getter main courante
     *
     * @return the mc
     */
    public MainCourante getMc() {
        return mc;
    }

    /**
     * Setter main courante
     *
     * @param mc the mc to set
     */
    public void setMc(MainCourante mc) {
        this.mc = mc;
    }

    /**
     * @return the utilisateur
     */
    public Utilisateur getUtilisateur() {
        return utilisateur;
    }

    /**
     * @param utilisateur the utilisateur to set
     */
    public void setUtilisateur(Utilisateur utilisateur) {
        this.utilisateur = utilisateur;
    }

}
