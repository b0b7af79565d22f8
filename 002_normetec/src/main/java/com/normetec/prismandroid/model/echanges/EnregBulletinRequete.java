package com.normetec.prismandroid.model.echanges;

import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismcentral.beans.BulletinVH;

/**
 * Groups the user, the bulletin and the main courante into one request. Each field stays null
 * until set, and none is checked here.
 */
public class EnregBulletinRequete implements PrismRequete {

    /**
     * SerialId
     */
    private static final long serialVersionUID = -3007220244502335641L;

    private Utilisateur utilisateur;
    private BulletinVH bulletin;
    private MainCourante mc;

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

    /**
     * Getter bulletin
     *
     * @return the bulletin
     */
    public BulletinVH getBulletin() {
        return bulletin;
    }

    /**
     * Setter bulletin
     *
     * @param bulletin the bulletin to set
     */
    public void setBulletin(BulletinVH bulletin) {
        this.bulletin = bulletin;
    }

    public MainCourante getMc() {
        return mc;
    }

    public void setMc(MainCourante mc) {
        this.mc = mc;
    }

}
