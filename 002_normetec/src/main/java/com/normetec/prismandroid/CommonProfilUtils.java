/*
 * Answers permission questions for one connected user held in a process-wide singleton. init
 * stores the user, and the checks then read that user's profile through getUtilisateurConnecte.
 * Event rights combine a global action right from canDo with per-action list parameters fetched by
 * getParametresActions. When a list is absent, the check falls back to a supplied default. Two
 * fixed tables, built once in the constructor, translate a module code into its MCT or MCE action.
 * init must run before any check that reads the user, because a null user makes those calls throw
 * NullPointerException.
 */
package com.normetec.prismandroid;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismcentral.beans.Actions;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.Profil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonProfilUtils {

    /**
     * Set only by init and stays null until init is called.
     */
    private PrismCentralUser u;

    public static CommonProfilUtils instance;
    private Map<Integer, Integer> mapMctActionsMm;
    private Map<Integer, Integer> mapMceActionsMm;

    private CommonProfilUtils(){
        initActionsMM();
    }
    /**
     * The first call builds the instance and its two tables; later calls return the same object,
     * so a user set by init is seen by every caller of getInstance.
     */
    public static CommonProfilUtils getInstance(){
        if(instance == null)
            instance = new CommonProfilUtils();
        return instance;
    }

    /**
     * Unboxing the map value throws NullPointerException for a code with no entry. For example,
     * CODE_MM_OBSERVATION and CODE_MM_ASTREINTE are only in the MCE table, so getMctActionMm fails
     * for them while getMceActionMm resolves them.
     */
    public int getMctActionMm(int mm) { return mapMctActionsMm.get(mm); }
    public int getMceActionMm(int mm) { return mapMceActionsMm.get(mm); }

    /**
     * The MCT table holds nine codes and the MCE table eleven. A new module code needs an entry in
     * each table from which it must resolve.
     */
    private void initActionsMM(){
        mapMctActionsMm = new HashMap<Integer, Integer>();
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_ESH, Actions.ACTION_MCT_ESH);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_INTERVENTION, Actions.ACTION_MCT_INTERVENTION);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_PATROUILLAGE, Actions.ACTION_MCT);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_FAUCHAGE, Actions.ACTION_FAUCHAGE);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_PATRIMOINE, Actions.ACTION_MCT_PATRIMOINE);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_ENTRETIEN, Actions.ACTION_MCT_ACTIVITE_ENTRETIEN);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_VH, Actions.ACTION_VH);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_TRAVAUX_NEUFS, Actions.ACTION_TRAVAUX_NEUFS);
        mapMctActionsMm.put(ConstantesPrismCommun.CODE_MM_ITINERAIRE_CYCLABLE, Actions.ACTION_MCT_ITINERAIRE_CYCLABLE);
        mapMceActionsMm = new HashMap<Integer, Integer>();
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_ESH, Actions.ACTION_MCE_ESH);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_INTERVENTION, Actions.ACTION_MCE_INTERVENTION);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_PATROUILLAGE, Actions.ACTION_MCE_PATROUILLAGE);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_FAUCHAGE, Actions.ACTION_MCE_FAUCHAGE);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_PATRIMOINE, Actions.ACTION_MCE_PATRIMOINE);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_ENTRETIEN, Actions.ACTION_MCE_ENTRETIEN);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_OBSERVATION, Actions.ACTION_MCE_OBSERVATION);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_ASTREINTE, Actions.ACTION_MCE_ASTREINTE);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_VH, Actions.ACTION_MCE_VH);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_TRAVAUX_NEUFS, Actions.ACTION_MCE_TRAVAUX_NEUFS);
        mapMceActionsMm.put(ConstantesPrismCommun.CODE_MM_ITINERAIRE_CYCLABLE, Actions.ACTION_MCE_ITINERAIRE_CYCLABLE);
    }
    

    /**
     * Replaces the user for the whole singleton, so call it before any permission check.
     */
    public void init(PrismCentralUser u) {
        this.u = u;
    }

    public PrismCentralUser getUtilisateurConnecte() {
        return u;
    }

    /**
     * True only when the user has neither a delegation nor a centre.
     */
    public boolean accesTouteDelegation(){

    	boolean toutesDelegations = false;
        if(!aUneDelegation() && !aUnCentre())
        	toutesDelegations = true;
        
        return toutesDelegations;
    }

    public boolean isSuperAdmin() {
        return getUtilisateurConnecte().isSuperAdmin();
    }
    public String getDelegation(){
        return getUtilisateurConnecte().getDelegation();
    }
    public String getCentre(){
        return getUtilisateurConnecte().getCentre();
    }

    public boolean aUneDelegation(){
        return !MetierCommun.estVide(getUtilisateurConnecte().getDelegation());
    }
    public boolean aUnCentre(){
        return !MetierCommun.estVide(getUtilisateurConnecte().getCentre());
    }
    /**
     * Admin status is the same test as the right to edit profiles (ACTION_ADMIN_PROFIL).
     */
    public boolean estAdmin() {
        return peutModifierProfil();
    }

    public boolean peutModifierProfil() {
        return peutModifierProfil(getUtilisateurConnecte());
    }

    public boolean peutModifierProfil(PrismCentralUser u) {
        return peutModifierProfil(u.getProfil());
    }

    /**
     * A null profile yields false.
     */
    public boolean peutModifierProfil(Profil p) {
        if (p != null && PrismCentralUser.canDo(p, Actions.ACTION_ADMIN_PROFIL)) {
            return true;
        }
        return false;
    }


    public boolean canDo(int idMm) {
        return getUtilisateurConnecte().canDo(idMm);
    }

    public boolean peutModifierChamp(Champ champ){
        return MetierCommun.peutModifierChamp(getUtilisateurConnecte().getProfil(), champ);
    }

    public boolean peutAfficherChamp(Champ champ){
        return MetierCommun.peutAfficherChamp(getUtilisateurConnecte().getProfil(), champ);
    }
    
    public boolean peutLire() {
        return getUtilisateurConnecte().canDo(Actions.ACTION_MCT_LIRE);
    }

    public boolean peutViser() {
        return getUtilisateurConnecte().canDo(Actions.ACTION_MCT_VISE);
    }

    /**
     * With a nature, both the global modification right and the nature rules must pass; with a
     * null nature, only the global right is checked. peutPublierEvenement and
     * peutCloturerEvenement follow the same pattern with their own actions.
     */
    public boolean peutModifierEvenement(Nature nature) {
        if (nature != null) {
            if (canDo(Actions.ACTION_MCT_MODIFICATION) && estNatureAutorisee(Actions.ACTION_MCT_MODIFICATION, nature)) {
                return true;
            }
        } else {
            return canDo(Actions.ACTION_MCT_MODIFICATION);
        }
        return false;
    }

    public boolean peutPublierEvenement(Nature nature) {
        if (nature != null) {
            if (canDo(Actions.ACTION_MCT_PUBLICATION) && estNatureAutorisee(Actions.ACTION_MCT_PUBLICATION, nature)) {
                return true;
            }
        } else {
            return canDo(Actions.ACTION_MCT_PUBLICATION);
        }
        return false;
    }


    public boolean peutCloturerEvenement(Nature nature) {

        if (nature != null) {
            if (canDo(Actions.ACTION_MCT_CLOTURE) && estNatureAutorisee(Actions.ACTION_MCT_CLOTURE, nature)) {
                return true;
            }
        } else {
            return canDo(Actions.ACTION_MCT_CLOTURE);
        }
        return false;
    }


    /**
     * With default false, the profile must list evenements-clotures under options-autorisees of
     * the modification action and must not list it under options-refusees.
     */
    public boolean peutModifierEvenementCloture() {
        return estOptionAutorisee(Actions.ACTION_MCT_MODIFICATION, "evenements-clotures", false);
    }


    /**
     * estNatureAutorisee returns true for a null nature, so here a null nature reduces to the
     * global association right. peutCreerEvenement behaves the same way for creation.
     */
    public boolean peutAssocierEvenement(Nature nature) {

        if (canDo(Actions.ACTION_MCT_ASSOCIATION) && estNatureAutorisee(Actions.ACTION_MCT_ASSOCIATION, nature)) {
            return true;
        }
        return false;
    }

    public boolean peutCreerEvenement(Nature nature) {

        if (canDo(Actions.ACTION_MCT_CREATION) && estNatureAutorisee(Actions.ACTION_MCT_CREATION, nature)) {
            return true;
        }
        return false;
    }

    /**
     * A nature is rejected only when its code fails the nature lists and its module code also
     * fails the module lists. Example: if natures-autorisees is set for the action but no module
     * list exists, estModuleAutorise falls back to true, so the nature passes whatever its code.
     */
    public boolean estNatureAutorisee(int action, Nature nature) {
        if (nature != null) {
            if (!estNatureAutorisee(action, nature.getCode()) &&
                    !estModuleAutorise(action, String.valueOf(nature.getCodeMM()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * An option passes when it is in options-autorisees (or that list is absent and
     * autoriserParDefaut is true) and is not in options-refusees. A null option always passes.
     */
    public boolean estOptionAutorisee(int action, String valeur, boolean autoriserParDefaut) {
        if (valeur != null) {
            boolean optionOk = estParametreActionDansListe(action, "options-autorisees", valeur, autoriserParDefaut);
            boolean optionkO = !estParametreActionDansListe(action, "options-refusees", valeur, false);

            if (optionOk && optionkO) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Same rule as the option check, using natures-autorisees and natures-refusees, but an absent
     * allow list counts as allowed.
     */
    public boolean estNatureAutorisee(int action, String valeur) {
        if (valeur != null) {
            boolean natOk = estParametreActionDansListe(action, "natures-autorisees", valeur, true);
            boolean natkO = !estParametreActionDansListe(action, "natures-refusees", valeur, false);

            if (natOk && natkO) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }
    public boolean peutAfficherVehicules() {
        return canDo(Actions.ACTION_MCT_VEHICULE);
    }
    public boolean peutAfficherVehiculesEnCours() {
        // Returns false when the vehicle right is missing or when vehicules-en-cours is refused as
        // an option of that action.
        if (peutAfficherVehicules() && !estParametreActionDansListe(Actions.ACTION_MCT_VEHICULE, "options-refusees", "vehicules-en-cours", false)) {
            return true;
        }
        return false;
    }

    public boolean estOptionRefusee(int action, String option) {
        return estParametreActionDansListe(action, "options-refusees", option, false);
    }

    /**
     * Unlike the three-argument overload, this one has no null shortcut and no refused-list check,
     * and an absent list gives false.
     */
    public boolean estOptionAutorisee(int action, String option) {
        return estParametreActionDansListe(action, "options-autorisees", option, false);
    }

    /**
     * Module codes arrive as strings (String.valueOf of the nature's module code). An absent allow
     * list counts as allowed, and an absent refuse list rejects nothing.
     */
    public boolean estModuleAutorise(int action, String valeur) {
        if (valeur != null) {
            boolean mmOk = estParametreActionDansListe(action, "modules-autorises", valeur, true);
            boolean mmKo = !estParametreActionDansListe(action, "modules-refuses", valeur, false);

            if (mmOk && mmKo) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when there are no creation parameters or no
     * natures-refusees entry.
     */
    public List<String> getRestrictionsNatureCreation() {
        MapDescription parametres = getParametresActions(Actions.ACTION_MCT_CREATION);
        if ( parametres != null && parametres.containsKey("natures-refusees")) {
            return parametres.getList("natures-refusees");
        }
        return null;
    }

    /**
     * Returns the default when the action has no parameters or lacks this key. Otherwise list
     * membership decides, whatever the default.
     */
    public boolean estParametreActionDansListe(int action, String param, String valeur, boolean defaut) {
        MapDescription parametres = getParametresActions(action);
        if ( parametres != null && parametres.containsKey(param)) {
            return  MetierCommun.estDedans(parametres.getList(param), valeur);
        }
        return defaut;
    }

    /**
     * Tri-state variant that works on an already fetched parameter map: 1 when estDedans is true,
     * 0 when it is false, and -1 when there is no map or no such key.
     */
    public int estParametreActionDansListe(MapDescription parametres, String param, String valeur) {
        if ( parametres != null && parametres.containsKey(param)) {
            return  MetierCommun.estDedans(parametres.getList(param), valeur) ? 1 : 0;
        }
        return -1;
    }


    /**
     * Parameters are keyed by action id in the profile. The profile itself is dereferenced without
     * a null check, so the connected user must have one.
     */
    public MapDescription getParametresActions(int action) {
        if(getUtilisateurConnecte().getProfil().getParametres() != null && getUtilisateurConnecte().getProfil().getParametres().containsKey(action)){
            return getUtilisateurConnecte().getProfil().getParametres().get(action);
        } else {
            return null;
        }
    }
}
