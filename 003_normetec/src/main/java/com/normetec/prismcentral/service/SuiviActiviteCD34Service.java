/*
 * Adapts the shared activity-tracking service to the cd34 zone. User and vehicle CSV rows are read
 * as UTF-8 and addressed by the column indexes below. They become export beans whose centre,
 * profile and brand come from correspondence tables read through the inherited ig4Dal and
 * adminDal, and a missing value rejects the row with an exception. Missions come from ig4Dal and
 * are exported through the CD34 CSV generator with double quotes stripped. Static helpers classify
 * timestamps against fixed daily windows and pad action end times: getHeureFinRecalculee relies on
 * estHorsHeureNormaleService and estHeureDeNuit, which both hand the window test to
 * estDateCompriseEntre.
 */
package com.normetec.prismcentral.service;

import com.normetec.prismandroid.model.ActionCentral;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.Profil;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;
import com.normetec.prismcentral.export.csv.CSVUtils;

import gls.outils.GLS;
import gls.outils.fichier.Fichier;
import gls.outils.fichier.FichierCSV;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class SuiviActiviteCD34Service extends SuiviActiviteService {
    private static final long serialVersionUID = 3762358758026004781L;

    /**
     * User-file column holding the login, which becomes the user code and must be non-empty;
     * estProfilResponsable reads it too.
     */
    private static final int LIGNE_LOGIN = 0;
    
    /**
     * Vehicle-file column holding the external brand code, looked up in the "marque"
     * correspondence table.
     */
    private static final int LIGNE_MARQUE_VEHICULE = 3;
    
    /**
     * Vehicle-file column holding the unit code used to find the vehicle's centre.
     */
    private static final int LIGNE_UO_VEHICULE = 6;
    
    /**
     * Daily windows as hour/minute pairs on a 24-hour clock. The midday window 12:00–13:30 and the
     * evening window 17:30–08:00 together make up the hours outside normal service. The evening
     * and night (22:00–07:00) windows end earlier than they start, so estDateCompriseEntre treats
     * them as spanning midnight.
     */
    private static final int HEURE_HHNS_MIDI_DEBUT = 12;
    private static final int MINUTE_HHNS_MIDI_DEBUT = 0;    
    private static final int HEURE_HHNS_MIDI_FIN = 13;
    private static final int MINUTE_HHNS_MIDI_FIN = 30;    
    private static final int HEURE_HHNS_SOIR_DEBUT = 17;
    private static final int MINUTE_HHNS_SOIR_DEBUT = 30;    
    private static final int HEURE_HHNS_SOIR_FIN = 8;
    private static final int MINUTE_HHNS_SOIR_FIN = 0;    
    private static final int HEURE_HHNS_NUIT_DEBUT = 22;
    private static final int MINUTE_HHNS_NUIT_DEBUT = 0;    
    private static final int HEURE_HHNS_NUIT_FIN = 7;
    private static final int MINUTE_HHNS_NUIT_FIN = 0;
    /**
     * Minutes added to an end time by getHeureFinRecalculee: 15 outside normal service, 30 at
     * night, and 20 more when a night action already lasts beyond its 30-minute allowance.
     */
    private static final int SUPPLEMENT_TEMPS_HHNS = 15;
    private static final int SUPPLEMENT_TEMPS_HHNS_NUIT = 30;
    private static final int SUPPLEMENT_TEMPS_HHNS_NUIT_PROLONGE = 20;
    private static final String PROFIL_COORDONNATEUR = "Coordonnateur";
    
    /**
     * Further user-file columns: the unit code at 7 picks the centre and also becomes the IG4
     * service code, the post at 4 is mapped to a profile name, and name, first name and matricule
     * build the display name.
     */
    private static final int LIGNE_UO = 7;
    private static final int LIGNE_MATRICULE = 1;
    private static final int LIGNE_POSTE = 4;
    private static final int LIGNE_NOM = 2;
    private static final int LIGNE_PRENOM = 3;
    /**
     * Key of the profile table inside ig4Dal's dynamic correspondences; the brand table uses the
     * key "marque" instead.
     */
    private static final String CLE_PROFIL_CORRESPONDANCE = "profil";
 

    /**
     * Sets the inherited nbLignesEnteteAgent and nbLignesEnteteVehicule fields to 0 for this zone.
     */
    public SuiviActiviteCD34Service() {
        nbLignesEnteteAgent = 0;
        nbLignesEnteteVehicule = 0;
    }
    
    /**
     * @param ligne
     * @return {@link Boolean}
     * @see com.normetec.prismcentral.service.SuiviActiviteService#estProfilResponsable(java.lang.String[])
     */
    @Override
    protected boolean estProfilResponsable(String[] ligne) {
        // A row is reported as responsable only when both the inherited code column and the login
        // column are filled; a blank in either gives false.
        if (!GLS.estVide(ligne[LIGNE_CODE]) && !GLS.estVide(ligne[ LIGNE_LOGIN])) {
            return true;
        }
        return false;
    }
     
    /**
     * 
     * @return
     * @see com.normetec.prismcentral.service.SuiviActiviteService#getZonesRoutiere()
     */
    @Override
    public String[] getZonesRoutiere() {
        return new String[] { "cd34" };
    }
    
    /**
     * 
     * @param nomFichier
     * @return
     * @see com.normetec.prismcentral.service.SuiviActiviteService#getFichierCSV(java.lang.String)
     */
    @Override
    public FichierCSV getFichierCSV(String nomFichier) {
        return new FichierCSV(nomFichier, StandardCharsets.UTF_8);
    }
 
    /**
     * @param ligne
     * @return
     * @throws Exception
     * @see com.normetec.prismcentral.service.SuiviActiviteService#convertirUtilisateur(java.lang.String[])
     */
    @Override
    public UserExport convertirUtilisateur(String[] ligne) throws Exception {
        UserExport u = new UserExport();
 
        // The login is checked first, so a row without it fails even when its other columns are
        // valid; the name column goes into the message to identify the row.
        if (GLS.estVide(ligne[LIGNE_LOGIN])) {
            throw new Exception("UTILISATEUR NON INTEGRE - LE CODE / LOGIN EST NULL " + ligne[LIGNE_NOM] + " -- ["
                    + GLS.getString(ligne) + "]");
        }
 
        String matricule = ligne[LIGNE_MATRICULE];
        u.setMatricule(matricule);
        // The display name is "NOM PRENOM (n)", with n the int that GLS.getInt returns for the
        // matricule, so names X and Y with a matricule read as 42 give "X Y (42)".
        u.setNom(ligne[LIGNE_NOM].concat(" ").concat(ligne[LIGNE_PRENOM]).concat(" (").concat(String.valueOf(GLS.getInt(matricule))).concat(")"));
       
        u.setCode(ligne[LIGNE_LOGIN]);
 
        Centre centre = null;
        // An empty unit column skips the lookup and reaches the null-centre check below, so both
        // cases raise the same error.
        if (!GLS.estVide(ligne[LIGNE_UO])) {
            centre = getCentreParCode(ligne[LIGNE_UO], ig4Dal.getCorresDelegationsCentre());
        }
        if (centre == null) {
            throw new Exception("UTILISATEUR NON INTEGRE - LE CENTRE EST NULL CENTRE - " + ligne[LIGNE_UO] + " -- ["
                    + GLS.getString(ligne) + "]");
        }
        u.setDelegation(centre.getDelegation());
        u.setCentre(centre.getNom());
 
        // The post column is translated through the "profil" table. An unknown post yields no name
        // and rejects the user, and only the name is set on the new Profil.
        String nomProfil = getProfil(ligne[ LIGNE_POSTE]);
        if (!GLS.estVide(nomProfil)) {
            Profil profil = new Profil();
            profil.setName(nomProfil);
            u.setProfil(profil);
        } else {
            throw new Exception(
                    "UTILISATEUR NON INTEGRE - LE PROFIL N'EXISTE PAS - " + ligne[ LIGNE_POSTE] + " -- ["
                            + GLS.getString(ligne) + "]");
        }
 
        // The raw unit code, not the resolved centre, is kept as the IG4 service code.
        u.setCodeServiceIg4(ligne[LIGNE_UO]);
 
        u.setArchive(false);
 
        return u;
    }
 
    /**
     * Returns the profile name mapped to an external post code, or null when the code is absent
     * from the table.
     */
    public String getProfil(String codeProfilExt) {
        return getProfil().get(codeProfilExt);
    }
 
    /**
     * Reads the "profil" entry of the dynamic correspondences and casts it to a string map without
     * checking its element types.
     */
    public Map<String, String> getProfil() {
        return (Map<String, String>) ig4Dal.getCorresDynamiques().get(CLE_PROFIL_CORRESPONDANCE);
    }
 
    /**
     * Brand table mapping an external brand code to the brand name passed to adminDal, read with
     * the same unchecked cast.
     */
    public Map<String, String> getMarques() {
        return (Map<String, String>) ig4Dal.getCorresDynamiques().get("marque");
    }
 
    /**
     * @param datedeb
     * @param datefin
     * @return
     * @see com.normetec.prismcentral.service.SuiviActiviteService#getMissions(Date,
     * Date)
     */
    @Override
    public List<Mission> getMissions(Date datedeb, Date datefin) {
        // A fresh list is returned on each call, empty when ig4Dal returns no missions, so callers
        // can add to it.
        List<Mission> missions = new ArrayList<Mission>();
 
        /** pour les extractions embarqués */
        List<Mission> missionsEmbarque = ig4Dal.getMissionsV2(datedeb, datefin);
        if (!GLS.estVide(missionsEmbarque)) {
            missions.addAll(missionsEmbarque);
        }
 
        return missions;
    }
 
    /**
     * @param fichierSource
     * @param fichierDestination
     * @see com.normetec.prismcentral.service.SuiviActiviteService#archiveFichierImportUtilisateur(java.lang.String,
     * java.lang.String)
     */
    @Override
    protected void archiveFichierImportUtilisateur(String fichierSource, String fichierDestination) {
        // Copy failures are logged and swallowed, so the import carries on even when the source
        // file was not archived.
        try {
            Log.debug("ARCHIVAGE UTILISATEUR -- " + fichierSource + " --> " + fichierDestination);
            Fichier.instanceOf().copier(fichierSource, fichierDestination);
 
        } catch (Exception ex) {
            Log.error("ERREUR ARCHIVAGE UTILISATEUR", ex);
        }
    }
 
    /**
     * @see com.normetec.prismcentral.service.SuiviActiviteService#archiveFichierImportVehicule(java.lang.String,
     * java.lang.String)
     */
    @Override
    protected void archiveFichierImportVehicule(String fichierSource, String fichierDestination) {
        // Same copy-and-log behaviour as for user files.
        try {
            Log.debug("ARCHIVAGE VEHICULE -- " + fichierSource + " --> " + fichierDestination);
            Fichier.instanceOf().copier(fichierSource, fichierDestination);
 
        } catch (Exception ex) {
            Log.error("ERREUR ARCHIVAGE VEHICULE", ex);
        }
 
    }
 
    /**
     * @param ligne
     * @throws Exception
     * @see com.normetec.prismcentral.service.SuiviActiviteService#verifierMarque(java.lang.String[])
     */
    @Override
    protected void verifierMarque(String[] ligne) throws Exception {
        // pas de vérification de la marque
    }
 
    /**
     * @param ligne
     * @return
     * @throws Exception
     * @see com.normetec.prismcentral.service.SuiviActiviteService#convertirVehicule(java.lang.String[])
     */
    @Override
    public VehiculeExport convertirVehicule(String[] ligne) throws Exception {
        // The centre and its delegation must both resolve, and the brand must resolve in two steps
        // (external code to name, then name to database code); otherwise an exception rejects the
        // row.
        VehiculeExport v = new VehiculeExport();
 
        v.setImmatriculation(ligne[LIGNE_IMMATRICULATION]);
        v.setCode(ligne[LIGNE_CODE_VEHICULE]);
        v.setDescription(ligne[LIGNE_DESCRIPTION]);
 
        Centre centre = null;
        if (!GLS.estVide(ligne[LIGNE_UO_VEHICULE])) {
            centre = getCentreParCode(ligne[LIGNE_UO_VEHICULE], ig4Dal.getCorresDelegationsCentre());
        }
        if (centre == null) {
            throw new Exception("VEHICULE NON INTEGRE - LE CENTRE EST NULL CENTRE - " + ligne[LIGNE_UO_VEHICULE]
                    + " -- [" + GLS.getString(ligne) + "]");
        }
 
        // A centre that is found but lacks its delegation or name is rejected as well, while the
        // user path only checks for null.
        if (GLS.estVide(centre.getDelegation()) || GLS.estVide(centre.getNom())) {
            throw new Exception("VEHICULE NON INTEGRE - LE CENTRE OU LA DELEGATION EST VIDE - "
                    + ligne[LIGNE_UO_VEHICULE] + ligne[LIGNE_UO_VEHICULE] + " -- [" + GLS.getString(ligne)
                    + "]");
        }
 
        v.setDelegation(centre.getDelegation());
        v.setCentre(centre.getNom());
 
        // The plate number serves as the IG4 service code.
        v.setCodeServiceIg4(v.getImmatriculation());
 
        // An external code absent from the "marque" table gives a null name, which is passed on to
        // getMarqueVehicule as is.
        String nomMarquePrism = getMarques().get(ligne[LIGNE_MARQUE_VEHICULE]);
 
        // -1 marks a failed lookup: an exception from getMarqueVehicule is logged and mapped to
        // -1, so a thrown error and a returned -1 both end in the exception below.
        int codeMarque;
        try {
            codeMarque = adminDal.getMarqueVehicule(nomMarquePrism);
        } catch (Exception ex) {
            Log.error("ERREUR - VEHICULE NON INTEGRE - ERREUR RECUPERATION MARQUE - " + ligne[LIGNE_MARQUE_VEHICULE],
                    ex);
            codeMarque = -1;
        }
 
        v.setArchive(false);
 
        if (codeMarque != -1) {
            v.setType(codeMarque);
            return v;
        } else {
            throw new Exception("ERREUR - VEHICULE NON INTEGRE - LA MARQUE N'EXISTE PAS EN BASE - "
                    + ligne[LIGNE_DESCRIPTION] + " -- " +  ligne[LIGNE_MARQUE_VEHICULE]);
        }
 
    }
 
    /**
     * @return @see
     * com.normetec.prismcentral.service.SuiviActiviteService#archiveVehicules()
     */
    @Override
    protected boolean archiveVehicules() {
        return ig4Dal.archiveVehicules(false);
    }
 
    /**
     * @param missions
     * @return @see
     * com.normetec.prismcentral.service.SuiviActiviteService#genererExportCSV(java.util.List)
     */
    @Override
    protected String genererExportCSV(List<Mission> missions) {
        if (!GLS.estVide(missions)) {
            Log.debug("NB MISSIONS - " + missions.size());
        } else {
            Log.debug("AUCUNE MISSION A EXPORTER");
        }
 
        // Every double quote is stripped from the CD34 CSV text, including quotes inside field
        // values; the list is passed on whether or not it holds missions.
        return CSVUtils.genereCSVCD34(missions).replace("\"", "");
    }
 
    /**
     * La finalité de cette méthode est de détecter si l'action s'est éxecutée en dehors des heures
     * normale de service (cf les données ci-dessus).
     * @param timestamp
     * @return {@link Boolean}
     */
    public static boolean estHorsHeureNormaleService(long timestamp) {
        // Timestamps of 0 or less are treated as unknown and give false. Otherwise the instant, in
        // the default time zone, is outside normal service when it falls in the midday or
        // evening-to-morning window: 13:00 and 06:15 give true, 10:00 gives false.
        if (timestamp > 0) {
            Calendar calendrier = GregorianCalendar.getInstance();
            calendrier.setTimeInMillis(timestamp);
            if (estDateCompriseEntre(calendrier, HEURE_HHNS_MIDI_DEBUT, MINUTE_HHNS_MIDI_DEBUT,
                    HEURE_HHNS_MIDI_FIN, MINUTE_HHNS_MIDI_FIN)
                    || estDateCompriseEntre(calendrier, HEURE_HHNS_SOIR_DEBUT, MINUTE_HHNS_SOIR_DEBUT,
                            HEURE_HHNS_SOIR_FIN, MINUTE_HHNS_SOIR_FIN)) {
                return true;
            }
            return false;
        }
        return false;
    }
 
    /**
     * La finalité de cette méthode est de détecter si la date se situe entre les bornes
     * indiquées.
     * @param hdeb
     * @param mindeb
     * @param hfin
     * @param minfin
     * @return {@link Boolean}
     */
    public static boolean estDateCompriseEntre(Calendar c, int hdeb, int mindeb, int hfin, int minfin) {
        // Both bounds copy c's date, seconds and milliseconds and replace only hour and minute, so
        // the tests run on c's own day. Because the comparisons are strict, an instant such as
        // 12:00:40 equals a 12:00 start bound and is not inside.
        Calendar borneDeb = GregorianCalendar.getInstance();
        Calendar borneFin = GregorianCalendar.getInstance();
        borneDeb.setTime(c.getTime());
        borneDeb.set(Calendar.HOUR_OF_DAY, hdeb);
        borneDeb.set(Calendar.MINUTE, mindeb);
        borneFin.setTime(c.getTime());
        borneFin.set(Calendar.HOUR_OF_DAY, hfin);
        borneFin.set(Calendar.MINUTE, minfin);
 
        /** si l'heure du debut est superieure à l'heure de fin, la plage chevauche minuit */
        if ((hdeb > hfin) || (hdeb == hfin && mindeb > minfin)) {
            Calendar borneMin = GregorianCalendar.getInstance();
            Calendar borneMax = GregorianCalendar.getInstance();
            borneMin.setTime(c.getTime());
            borneMin.set(Calendar.HOUR_OF_DAY, 0);
            borneMin.set(Calendar.MINUTE, 0);
            borneMax.setTime(c.getTime());
            borneMax.set(Calendar.HOUR_OF_DAY, 23);
            borneMax.set(Calendar.MINUTE, 59);
            if ((c.after(borneDeb) && !c.after(borneMax)) || (!c.before(borneMin) && c.before(borneFin))) {
                return true;
            } else {
                return false;
            }
        }
 
        // Same-day window with both ends excluded.
        if (c.after(borneDeb) && c.before(borneFin)) {
            return true;
        } else {
            return false;
        }
    }
 
    /**
     * La finalité de cette méthode est de détecter si l'action s'est éxecutée pendant les heures de nuit.
     * @param timestamp
     * @return {@link Boolean}
     */
    public static boolean estHeureDeNuit(long timestamp) {
        // Only the single 22:00–07:00 window is tested; non-positive timestamps give false.
        if (timestamp > 0) {
            Calendar calendrier = GregorianCalendar.getInstance();
            calendrier.setTimeInMillis(timestamp);
            if (estDateCompriseEntre(calendrier, HEURE_HHNS_NUIT_DEBUT, MINUTE_HHNS_NUIT_DEBUT,
                    HEURE_HHNS_NUIT_FIN, MINUTE_HHNS_NUIT_FIN)) {
                return true;
            }
            return false;
        }
        return false;
    }
 
    /**
     * Pads the end time of an action from its start and end values.
     */
    public static long getHeureFinRecalculee(ActionCentral action) {
        return getHeureFinRecalculee(action.getDebut(), action.getFin());
    }
    
    /**
     * With a start but no end (0 or less), the end becomes start plus 30 minutes if the start is
     * at night, else start plus 15. With an end outside normal hours, the padding depends on
     * whether the end is at night. An end within normal hours, or a missing start and end, returns
     * hfin unchanged.
     */
    public static long getHeureFinRecalculee(long hdebut,long hfin) {
        int supplement = 0;
        long retour = hfin;
        if (hdebut > 0 && hfin <= 0) {
            supplement = 60 * 1000; // une minute en millisecondes
            if (estHeureDeNuit(hdebut)) {
                supplement = (supplement * SUPPLEMENT_TEMPS_HHNS_NUIT);
            } else {
                supplement = (supplement * SUPPLEMENT_TEMPS_HHNS);
            }
            retour = hdebut + supplement;
        } else if (estHorsHeureNormaleService(hfin)) {
            supplement = 60 * 1000; // une minute en millisecondes
             
            // For a night end, if start plus 30 minutes is still before the end, 20 more minutes
            // are added, so 22:00–23:00 becomes 22:00–23:20. Otherwise the end is raised to start
            // plus 30, so 23:00–23:10 ends at 23:30.
            if (estHeureDeNuit(hfin)) {
                supplement = (supplement * SUPPLEMENT_TEMPS_HHNS_NUIT);
                // on se situe dans le prolongement de la nuit
                if ((hdebut+supplement) < hfin) {
                    retour = retour + (60 * 1000 * SUPPLEMENT_TEMPS_HHNS_NUIT_PROLONGE);
                } else {
                    retour = hdebut + supplement;
                }
            } else {
                // For a midday or evening end outside the night window, the end is only raised to
                // start plus 15 when it is earlier: 12:10–12:20 becomes 12:25, while 12:10–12:40
                // is kept.
                supplement = (supplement * SUPPLEMENT_TEMPS_HHNS);
                
                if (hdebut+supplement > hfin) {
                    retour = hdebut+supplement; // car postérieur à l'ajout du temps supplementaire
                }
            }
        }
        return retour;
    }
   
    /**
     * Deletes one user correspondence by id, limited by the appended SQL condition to PRISM users
     * whose type_utilisateur is 2.
     */
    @Override
    protected void supprimerCorrespondanceUtilisateurs(String id) {
    	ig4Dal.supprimerCorrespondance("ig4.corres_utilisateurs", id, " and id_prism in (select sna from prism.utilisateur where type_utilisateur = 2)");
    }
    
    /**
     * Deletes every user correspondence whose PRISM user has type_utilisateur 2; the table name
     * and where clause are passed as one string.
     */
    @Override
    protected void supprimerCorrespondancesUtilisateurs() {
        ig4Dal.supprimerCorrespondances("ig4.corres_utilisateurs where id_prism in (select sna from prism.utilisateur where type_utilisateur = 2)");
    }
}
