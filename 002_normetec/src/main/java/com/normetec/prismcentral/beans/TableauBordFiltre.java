/*
 * Carries a set of query filter criteria as public fields: emetteur, profil, niveau, the two
 * dates, delegation, centre, axe and a few coded identifiers. Nothing is validated here, and
 * consumers read the fields directly.
 */
package com.normetec.prismcentral.beans;

import java.util.Calendar;

public class TableauBordFiltre {

    public int niveau;
    public String emetteur;
    public String emetteurName;
    public String delegation;
    public String centre;
    public int profil;
    public String profilName;
    public String mse;
    public Calendar dateDebut;
    public Calendar dateFin;
    public String axe;
    public String mcig_id;
    public String snm;
    public String erf;

    /**
     * The arguments come in a different order from the fields, with many adjacent String
     * parameters, so a swapped pair still compiles. mse comes third, and the two dates follow it.
     */
    public TableauBordFiltre(String emetteur, String emetteurName, String mse, Calendar dateDebut, Calendar dateFin, String delegation, String centre, String axe, int profil, String profilName, int niveau, String mcig_id, String snm, String erf) {
        this.emetteur = emetteur;
        this.emetteurName = emetteurName;
        this.mse = mse;
        this.delegation = delegation;
        this.centre = centre;
        this.profil = profil;
        this.profilName = profilName;
        this.dateDebut = dateDebut;
        this.dateFin = dateFin;
        this.niveau = niveau;
        this.axe = axe;
        this.snm = snm;
        this.erf = erf;
        this.mcig_id = mcig_id;
    }

    /**
     * Every reference field starts null, profil starts at -1 and niveau starts at 0.
     */
    public TableauBordFiltre() {
        emetteur = null;
        emetteurName = null;
        mse = null;
        delegation = null;
        centre = null;
        profil = -1;
        profilName = null;
        dateDebut = null;
        dateFin = null;
        niveau = 0;
        axe = null;
        snm = null;
        erf = null;
        mcig_id = null;
    }
}
