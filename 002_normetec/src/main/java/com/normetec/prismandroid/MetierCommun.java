package com.normetec.prismandroid;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionEtatEvenement;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionProfil;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;
import com.normetec.prismcentral.beans.Profil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Règles métier communes au mobile et au central : champs, restrictions, listes et chaînes.
 */
public class MetierCommun implements ConstantesPrismCommun {

    private static MetierCommun instance;

    private MetierCommun() {
    }

    public static MetierCommun instanceOf() {
        if (instance == null) {
            instance = new MetierCommun();
        }
        return instance;
    }

    /**
     * Champ de ce nom, cherché aussi dans les ChampMultiple ; null s'il est absent.
     */
    public Champ getChamp(List<Champ> champs, String nom) {
        return getChamps(champs).get(nom);
    }

    /**
     * SHA-256 des octets UTF-8, en hexadécimal minuscule ; null pour null.
     */
    public String hashPassword(String mdp) {
        if (mdp == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(mdp.getBytes(StandardCharsets.UTF_8));
            StringBuilder buff = new StringBuilder();
            for (byte b : hash) {
                buff.append(String.format("%02x", b));
            }
            return buff.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean estVide(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * 1/oui/true donnent vrai, 0/non/false faux (sans casse) ; toute autre valeur donne defaut.
     */
    public static boolean getBoolean(String s, boolean defaut) {
        if (s != null) {
            String v = s.trim();
            if (v.equals(B_OUI) || v.equalsIgnoreCase(S_OUI) || v.equalsIgnoreCase("true")) {
                return true;
            }
            if (v.equals(B_NON) || v.equalsIgnoreCase(S_NON) || v.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return defaut;
    }

    /**
     * "k1=v1" + sep + "k2=v2"...
     */
    public static String parse(Map<String, String> map, String separateur) {
        StringBuilder buff = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (buff.length() > 0) {
                buff.append(separateur);
            }
            buff.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return buff.toString();
    }

    public static boolean estDedans(List<String> liste, String valeur) {
        return liste != null && liste.contains(valeur);
    }

    public static boolean estValeurSysteme(String valeursSystemes) {
        return !estVide(valeursSystemes);
    }

    public static int getIndiceObjetListe(String[] liste, String valeur) {
        return liste == null ? -1 : getIndiceObjetListe(Arrays.asList(liste), valeur);
    }

    public static int getIndiceObjetListe(List<String> liste, String valeur) {
        if (liste == null || valeur == null) {
            return -1;
        }
        return liste.indexOf(valeur);
    }

    /**
     * Liste modifiable des morceaux de s coupés sur sep (littéral) ; vide pour null ou "".
     */
    public static List<String> getListe(String s, String separateur) {
        List<String> liste = new ArrayList<String>();
        if (s != null && !s.isEmpty()) {
            int debut = 0;
            int fin;
            while ((fin = s.indexOf(separateur, debut)) >= 0) {
                liste.add(s.substring(debut, fin));
                debut = fin + separateur.length();
            }
            liste.add(s.substring(debut));
        }
        return liste;
    }

    public static String getString(List<String> liste, String separateur) {
        return String.join(separateur, liste);
    }

    /**
     * Copie modifiable triée dans l'ordre naturel.
     */
    public static List<String> trier(List<String> liste) {
        List<String> triee = new ArrayList<String>(liste);
        Collections.sort(triee);
        return triee;
    }

    /**
     * Lit la forme dd/MM/yyyy HH:mm de ValeurChampDateHeure.getValeur() ; toute autre chaîne donne
     * une valeur non cochée.
     */
    public static ValeurChamp getValeurChampDateHeure(ChampDateHeure champ, String valeur) {
        ValeurChampDateHeure v = new ValeurChampDateHeure(champ.getNom());
        if (!estVide(valeur)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                format.setLenient(false);
                Calendar cal = Calendar.getInstance();
                cal.setTime(format.parse(valeur));
                v.setAnnee(cal.get(Calendar.YEAR));
                v.setMois(cal.get(Calendar.MONTH));
                v.setJour(cal.get(Calendar.DAY_OF_MONTH));
                v.setHeure(cal.get(Calendar.HOUR_OF_DAY));
                v.setMinute(cal.get(Calendar.MINUTE));
                v.setChecked(true);
            } catch (ParseException e) {
                v.setChecked(false);
            }
        }
        return v;
    }

    /**
     * Faux quand une restriction de profil du champ refuse le profil.
     */
    public static boolean peutModifierChamp(Profil p, Champ champ) {
        if (champ.getRestrictions() != null) {
            for (Restriction r : champ.getRestrictions()) {
                if (r instanceof RestrictionProfil && !((RestrictionProfil) r).accept(p)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Faux seulement quand une restriction de profil refuse le profil et interdit l'affichage.
     */
    public static boolean peutAfficherChamp(Profil p, Champ champ) {
        if (champ.getRestrictions() != null) {
            for (Restriction r : champ.getRestrictions()) {
                if (r instanceof RestrictionProfil && !((RestrictionProfil) r).accept(p)
                        && !((RestrictionProfil) r).peutAfficherChamp()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Restrictions portant sur une valeur de champ : sans les restrictions de profil et d'état.
     */
    public static List<Restriction> getRestrictionsValeurChamp(Champ champ) {
        List<Restriction> restrictions = new ArrayList<Restriction>();
        if (champ.getRestrictions() != null) {
            for (Restriction r : champ.getRestrictions()) {
                if (!(r instanceof RestrictionProfil) && !(r instanceof RestrictionEtatEvenement)) {
                    restrictions.add(r);
                }
            }
        }
        return restrictions;
    }

    public static ValeurChamp getValeurChamp(List<ValeurChamp> valeurs, String nom) {
        for (ValeurChamp v : valeurs) {
            if (v.getChamp().equals(nom)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Nom -> champ, dans l'ordre, les ChampMultiple étant remplacés par leurs sous-champs.
     */
    public static Map<String, Champ> getChamps(List<Champ> champs) {
        Map<String, Champ> map = new LinkedHashMap<String, Champ>();
        for (Champ c : champs) {
            if (c instanceof ChampMultiple) {
                map.putAll(getChamps(((ChampMultiple) c).getChamps()));
            } else {
                map.put(c.getNom(), c);
            }
        }
        return map;
    }

    /**
     * Vrai quand chaque restriction de valeur du champ accepte la valeur courante du champ qu'elle
     * nomme dans la même nature.
     */
    private static boolean accepteRestrictions(Champ champ, Map<String, Champ> champs) {
        for (Restriction r : getRestrictionsValeurChamp(champ)) {
            Champ champRestriction = champs.get(r.getNomChamp());
            try {
                if (!r.accept(champRestriction == null ? null : champRestriction.getValeurChamp())) {
                    return false;
                }
            } catch (RuntimeException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Champs de premier niveau de la nature dont les restrictions acceptent les valeurs chargées ;
     * un ChampMultiple est rendu tel quel.
     */
    public static List<Champ> getChampsFiltres(Nature n) {
        Map<String, Champ> champs = getChamps(n.getChamps());
        List<Champ> filtres = new ArrayList<Champ>();
        for (Champ c : n.getChamps()) {
            if (accepteRestrictions(c, champs)) {
                filtres.add(c);
            }
        }
        return filtres;
    }

    /**
     * Comme getChampsFiltres, mais à plat : un ChampMultiple est remplacé par ses sous-champs, eux
     * aussi filtrés par leurs restrictions, pour les exports qui lisent champ par champ.
     */
    public static List<Champ> getChampsFiltresTest(Nature n) {
        Map<String, Champ> champs = getChamps(n.getChamps());
        List<Champ> filtres = new ArrayList<Champ>();
        for (Champ c : getChampsFiltres(n)) {
            if (c instanceof ChampMultiple) {
                for (Champ sousChamp : getChamps(((ChampMultiple) c).getChamps()).values()) {
                    if (accepteRestrictions(sousChamp, champs)) {
                        filtres.add(sousChamp);
                    }
                }
            } else {
                filtres.add(c);
            }
        }
        return filtres;
    }

    /**
     * Nom -> valeur des champs filtrés de la nature (valeurs déjà chargées), sous-champs compris ;
     * les images et documents ne sont pas repris, un champ en erreur est ignoré.
     */
    public static HashMap<String, String> convertirAttributs(Nature n, Evenement e) {
        HashMap<String, String> mapValeurs = new HashMap<>();
        for (Champ c : getChampsFiltresTest(n)) {
            convertirAttributsChamp(c, mapValeurs);
        }
        return mapValeurs;
    }

    private static void convertirAttributsChamp(Champ c, Map<String, String> mapValeurs) {
        if (c instanceof ChampMultiple) {
            for (Champ cc : ((ChampMultiple) c).getChamps()) {
                convertirAttributsChamp(cc, mapValeurs);
            }
        } else if (!c.aImage() && !c.aDocument()) {
            try {
                for (String[] value : c.valueOf()) {
                    mapValeurs.put(value[0], value[1]);
                }
            } catch (RuntimeException e) {
                // champ ignoré
            }
        }
    }

    public static Map<String, String> getMapChamps(Nature n, Evenement e) {
        return convertirAttributs(n, e);
    }

    /**
     * Une situation est DDP quand l'un de ses événements a une nature connue portant le champ
     * système ddp-ddp sous forme oui/non (ChampVraiFaux) et que sa valeur est oui. La forme à choix
     * unique est lue par FiltreJavaSituationDDP avec sa valeur "oui".
     */
    public static boolean estDDP(Situation s, Map<String, Nature> natures) {
        try {
            if (s == null || s.getEvenements() == null || natures == null) {
                return false;
            }
            for (Evenement e : s.getEvenements()) {
                Nature n = natures.get(e.getValeurNature().getCode());
                if (n != null && getChamps(n.getChamps()).get(CHAMP_SYSTEM_DDP) instanceof ChampVraiFaux) {
                    ValeurChamp v = getValeurChamp(e.getValeurNature().getValeurs(), CHAMP_SYSTEM_DDP);
                    if (v instanceof ValeurChampVraiFaux && ((ValeurChampVraiFaux) v).isValeur()) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException ex) {
            return false;
        }
        return false;
    }
}
