package com.normetec.prismandroid.model.echanges;

import com.normetec.prismcentral.beans.BulletinVH;

public class GetBulletinReponse implements PrismReponse {

    /**
     * Reponse
     */
    private static final long serialVersionUID = 4842488330797355955L;

    /**
     * Bulletin de la reponse
     */
    private BulletinVH bulletin;

    /**
     * @return the bulletin
     */
    public BulletinVH getBulletin() {
        // Null until setBulletin is called.
        return bulletin;
    }

    /**
     * @param bulletin the bulletin to set
     */
    public void setBulletin(BulletinVH bulletin) {
        this.bulletin = bulletin;
    }
}
