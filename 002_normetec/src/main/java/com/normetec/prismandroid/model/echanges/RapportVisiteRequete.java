/*
 * Request that carries the list of report codes a visit report should be built from.
 */
package com.normetec.prismandroid.model.echanges;

import java.util.List;

public class RapportVisiteRequete implements PrismRequete {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = 3145167711329944918L;

    /**
     * Liste codes releves
     */
    private List<String> listeCodesReleves;

    public List<String> getListeCodesReleves() {
        return listeCodesReleves;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show here.
     */
    public void setListeCodesReleves(final List<String> listeCodesReleves) {
        this.listeCodesReleves = listeCodesReleves;
    }
}
