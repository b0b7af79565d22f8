/*
 * Variant of the shared activity-tracking service for the dirso zone. It reports that zone and
 * exports missions through the DIRSO CSV generator, while imports and all other behaviour come
 * from SuiviActiviteService.
 */
package com.normetec.prismcentral.service;

import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.export.csv.CSVUtils;

import java.util.List;

public class SuiviActiviteDirsoService extends SuiviActiviteService {
    private static final long serialVersionUID = 3762358758026004781L;
 
    private static final int LIGNE_LOGIN = 5;
 
    /**
     * 
     * @return
     * @see com.normetec.prismcentral.service.SuiviActiviteService#getZonesRoutiere()
     */
    @Override
    public String[] getZonesRoutiere() {
        return new String[] { "dirso" };
    }
 
    /**
     * @param missions
     * @return @see
     * com.normetec.prismcentral.service.SuiviActiviteService#genererExportCSV(java.util.List)
     */
    @Override
    protected String genererExportCSV(List<Mission> missions) {
        // The generated text is returned as is, quotes included, unlike the cd34 export.
        return CSVUtils.genereCSVDIRSO(missions);
    }
}
