package com.normetec.prismandroid.model.echanges;

public class EnregBulletinReponse implements PrismReponse {

    /**
     * Reponse
     */
    private static final long serialVersionUID = 5508662457539785409L;

    public static final int ETAT_BULLETIN_ENREGISTRE = 1;
    public static final int ETAT_ERREUR_ENREGISTREMENT = 2;

    /**
     * Etat de la reponse
     */
    private int etat;

    /**
     * Only ETAT_BULLETIN_ENREGISTRE counts as success. An unset etat is 0, so it gives false.
     */
    public boolean isOk() {
        if (etat == ETAT_BULLETIN_ENREGISTRE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Getter
     *
     * @return the etat
     */
    public int getEtat() {
        return etat;
    }

    /**
     * Setter
     *
     * @param etat the etat to set
     */
    public void setEtat(int etat) {
        this.etat = etat;
    }
}
