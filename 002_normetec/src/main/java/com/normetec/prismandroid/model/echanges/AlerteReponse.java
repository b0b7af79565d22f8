/*
 * Reply to an alert request that carries a numeric state. isOk reports success only when that
 * state is ETAT_ALERTE_ENVOYEE.
 */
package com.normetec.prismandroid.model.echanges;

public class AlerteReponse implements PrismReponse {

    /**
     * serialId
     */
    private static final long serialVersionUID = 256891325977749909L;

    /**
     * The state defaults to 0 until it is set, and isOk treats 0 as a failure.
     */
    public static final int ETAT_ALERTE_ENVOYEE = 1;
    public static final int ETAT_ALERTE_ERREUR = 2;
    /**
     * Etat de la reponse
     */
    private int etat;

    public boolean isOk() {
        if (etat == ETAT_ALERTE_ENVOYEE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Getter
     */
    public int getEtat() {
        return etat;
    }

    /**
     * Setter
     */
    public void setEtat(int etat) {
        this.etat = etat;
    }
}
