package com.normetec.prismandroid.model.echanges;

public class InitRequete implements PrismRequete {

    /**
     * Derniere mise à jour
     */
    private long derniereMiseAJour;

    /**
     * Getter derniere mise à jour
     * @return the derniereMiseAJour
     */
    public long getDerniereMiseAJour() {
        // Stays 0 when it was never set.
        return derniereMiseAJour;
    }

    /**
     * Setter derniere mise à jour
     * @param derniereMiseAJour the derniereMiseAJour to set
     */
    public void setDerniereMiseAJour(long derniereMiseAJour) {
        this.derniereMiseAJour = derniereMiseAJour;
    }
}
