/*
 * Reply to a login request that carries a numeric state. isOk is true only for ETAT_LOGIN_OK, and
 * every other value means the login failed.
 */
package com.normetec.prismandroid.model.echanges;

public class AuthentificationReponse implements PrismReponse {

    /**
     * serialId
     */
    private static final long serialVersionUID = 256891325977749909L;

    public static final int ETAT_LOGIN_OK = 1;
    public static final int ETAT_LOGIN_ERREUR_MDP = 2;
    /**
     * Separate error codes tell a wrong password apart from a directory server failure.
     */
    public static final int ETAT_LOGIN_ERREUR_SERVEUR_LDAP = 3;

    /**
     * Etat de la reponse
     */
    private int etat;

    /**
     * A state that was never set stays 0, and this method reports it as a failure.
     */
    public boolean isOk() {
        if (etat == ETAT_LOGIN_OK) {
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
