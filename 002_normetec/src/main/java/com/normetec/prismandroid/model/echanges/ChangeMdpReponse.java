package com.normetec.prismandroid.model.echanges;

public class ChangeMdpReponse implements PrismReponse {

    /**
     * Reponse
     */
    private static final long serialVersionUID = 2089817262267817069L;

    public static final int ETAT_CHANGE_MDP_OK = 1;
    public static final int ETAT_CHANGE_MDP_ERREUR = 2;

    /**
     * Etat de la reponse
     */
    private int etat;

    /**
     * Only ETAT_CHANGE_MDP_OK counts as success. An unset etat is 0, so it gives false like
     * ETAT_CHANGE_MDP_ERREUR.
     */
    public boolean isOk() {
        if (etat == ETAT_CHANGE_MDP_OK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the etat
     */
    public int getEtat() {
        return etat;
    }

    /**
     * @param etat the etat to set
     */
    public void setEtat(int etat) {
        this.etat = etat;
    }
}
