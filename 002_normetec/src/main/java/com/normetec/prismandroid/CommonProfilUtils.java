package com.normetec.prismandroid;

import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.Profil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Access checks for the connected user. Every check reads the user stored by init, so init must
 * run before any of them; a null user or profile makes them throw.
 */
public class CommonProfilUtils {

    private PrismCentralUser u;

    public static CommonProfilUtils instance;
    private Map<Integer, Integer> mapMctActionsMm;
    private Map<Integer, Integer> mapMceActionsMm;

    private CommonProfilUtils(){
        initActionsMM();
    }
    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static CommonProfilUtils getInstance(){
        if(instance == null)
            instance = new CommonProfilUtils();
        return instance;
    }

    /**
     * mm must be a key of the table. An absent key yields null, and unboxing null to int throws
     * NullPointerException. Example: getMctActionMm(3) returns 30.
     */
    public int getMctActionMm(int mm) { return mapMctActionsMm.get(mm); }
    public int getMceActionMm(int mm) { return mapMceActionsMm.get(mm); }

    private void initActionsMM(){
        mapMctActionsMm = new HashMap<Integer, Integer>();
        mapMctActionsMm.put(1000, 2001);
        mapMctActionsMm.put(5, 90);
        mapMctActionsMm.put(0, 1);
        mapMctActionsMm.put(3, 30);
        mapMctActionsMm.put(7, 70);
        mapMctActionsMm.put(2, 10100);
        mapMctActionsMm.put(1, 50);
        mapMctActionsMm.put(8, 78);
        mapMctActionsMm.put(6, 80);
        mapMceActionsMm = new HashMap<Integer, Integer>();
        mapMceActionsMm.put(1000, 2000);
        mapMceActionsMm.put(5, 36);
        mapMceActionsMm.put(0, 34);
        mapMceActionsMm.put(3, 41);
        mapMceActionsMm.put(7, 38);
        mapMceActionsMm.put(2, 48);
        mapMceActionsMm.put(4, 445);
        mapMceActionsMm.put(9, 901);
        mapMceActionsMm.put(1, 46);
        mapMceActionsMm.put(8, 7800);
        mapMceActionsMm.put(6, 37);
    }
    

    public void init(PrismCentralUser u) {
        this.u = u;
    }

    public PrismCentralUser getUtilisateurConnecte() {
        return u;
    }

    /**
     * True only when the user has neither a delegation nor a centre; either one alone makes this
     * false.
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
     * A null profile grants nothing.
     */
    public boolean peutModifierProfil(Profil p) {
        if (p != null && PrismCentralUser.canDo(p, 14)) {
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
        return getUtilisateurConnecte().canDo(201);
    }

    public boolean peutViser() {
        return getUtilisateurConnecte().canDo(203);
    }

    /**
     * With no nature, only the right for action 2 is checked. With a nature, estNatureAutorisee
     * must also pass for the same action.
     */
    public boolean peutModifierEvenement(Nature nature) {
        if (nature != null) {
            if (canDo(2) && estNatureAutorisee(2, nature)) {
                return true;
            }
        } else {
            return canDo(2);
        }
        return false;
    }

    public boolean peutPublierEvenement(Nature nature) {
        if (nature != null) {
            if (canDo(4) && estNatureAutorisee(4, nature)) {
                return true;
            }
        } else {
            return canDo(4);
        }
        return false;
    }


    public boolean peutCloturerEvenement(Nature nature) {

        if (nature != null) {
            if (canDo(3) && estNatureAutorisee(3, nature)) {
                return true;
            }
        } else {
            return canDo(3);
        }
        return false;
    }


    public boolean peutModifierEvenementCloture() {
        return estOptionAutorisee(2, "evenements-clotures", false);
    }


    /**
     * A null nature passes estNatureAutorisee, so then only canDo(5) decides.
     */
    public boolean peutAssocierEvenement(Nature nature) {

        if (canDo(5) && estNatureAutorisee(5, nature)) {
            return true;
        }
        return false;
    }

    public boolean peutCreerEvenement(Nature nature) {

        if (canDo(6) && estNatureAutorisee(6, nature)) {
            return true;
        }
        return false;
    }

    /**
     * Fails only when both the nature code is refused as a nature and its codeMM is refused as a
     * module; either one being allowed is enough. A null nature always passes.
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
     * The value must be in "options-autorisees" and not in "options-refusees". When the allowed
     * list is absent, autoriserParDefaut decides; when the refused list is absent, nothing is
     * refused. A null value always passes.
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
     * An absent "natures-autorisees" list allows every nature, and an absent "natures-refusees"
     * list refuses none. Example: autorisees=A,B and refusees=B gives true for A and false for B
     * and C.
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
        return canDo(7);
    }
    public boolean peutAfficherVehiculesEnCours() {
        if (peutAfficherVehicules() && !estParametreActionDansListe(7, "options-refusees", "vehicules-en-cours", false)) {
            return true;
        }
        return false;
    }

    public boolean estOptionRefusee(int action, String option) {
        return estParametreActionDansListe(action, "options-refusees", option, false);
    }

    /**
     * Unlike the three-argument overload, an absent "options-autorisees" list means refused here.
     */
    public boolean estOptionAutorisee(int action, String option) {
        return estParametreActionDansListe(action, "options-autorisees", option, false);
    }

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
     * Null when action 6 has no parameters or no "natures-refusees" entry.
     */
    public List<String> getRestrictionsNatureCreation() {
        MapDescription parametres = getParametresActions(6);
        if ( parametres != null && parametres.containsKey("natures-refusees")) {
            return parametres.getList("natures-refusees");
        }
        return null;
    }

    /**
     * defaut applies only when the action has no parameters or lacks param. A present list is
     * always decided by membership, even if it is empty.
     */
    public boolean estParametreActionDansListe(int action, String param, String valeur, boolean defaut) {
        MapDescription parametres = getParametresActions(action);
        if ( parametres != null && parametres.containsKey(param)) {
            return  MetierCommun.estDedans(parametres.getList(param), valeur);
        }
        return defaut;
    }

    /**
     * Tri-state result: 1 if valeur is in the list, 0 if it is not, and -1 when parametres is null
     * or lacks param.
     */
    public int estParametreActionDansListe(MapDescription parametres, String param, String valeur) {
        if ( parametres != null && parametres.containsKey(param)) {
            return  MetierCommun.estDedans(parametres.getList(param), valeur) ? 1 : 0;
        }
        return -1;
    }


    /**
     * Null when the profile has no parameter map or no entry for action. Each entry is cast to
     * MapDescription, so entries of another type throw ClassCastException.
     */
    public MapDescription getParametresActions(int action) {
        if(getUtilisateurConnecte().getProfil().getParametres() != null && getUtilisateurConnecte().getProfil().getParametres().containsKey(action)){
            return getUtilisateurConnecte().getProfil().getParametres().get(action);
        } else {
            return null;
        }
    }
}
