package com.normetec.prismandroid.model.echanges;

/**
 * Login and hashMdp are carried exactly as they were set. This class computes and checks nothing.
 */
public class ChangeMdpRequete implements PrismRequete {

    /**
     * Requete
     */
    private static final long serialVersionUID = 4564833550499729993L;

    /**
     * Login
     */
    private String login;

    /**
     * Hash du mot de passe
     */
    private String hashMdp;

    /**
     * @return the password hash
     */
    public String getHashMdp() {
        return hashMdp;
    }

    /**
     * @param hashMdp the password hash to set
     */
    public void setHashMdp(String hashMdp) {
        this.hashMdp = hashMdp;
    }

    /**
     * @return the login
     */
    public String getLogin() {
        return login;
    }

    /**
     * @param login the login to set
     */
    public void setLogin(String login) {
        this.login = login;
    }
}
