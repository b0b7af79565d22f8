/*
 * Variant of the shared activity-tracking service for the cd71 zone; it changes only the reported
 * road zone and inherits everything else.
 */
package com.normetec.prismcentral.service;

public class SuiviActiviteCD71Service extends SuiviActiviteService {
    private static final long serialVersionUID = 3762358758026004781L;

    /**
     * 
     * @return
     * @see com.normetec.prismcentral.service.SuiviActiviteService#getZonesRoutiere()
     */
    @Override
    public String[] getZonesRoutiere() {
        return new String[] { "cd71" };
    }
}
