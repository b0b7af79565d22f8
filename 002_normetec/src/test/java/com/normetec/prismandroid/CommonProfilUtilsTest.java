/*
 * Checks CommonProfilUtils and PrismCentralUser against in-memory fixtures. utilisateur builds a
 * user whose profile has the given actions and fixed parameters for actions 2 and 7. nature builds
 * a nature with a module code, and champ builds a text field carrying one profile restriction.
 * Each test calls init with its own user before querying CommonProfilUtils.
 */
package com.normetec.prismandroid;

import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionDefinition;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionProfil;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.Profil;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommonProfilUtilsTest {

    static PrismCentralUser utilisateur(String code, String profil, Integer... actions) {
        Profil p = new Profil();
        p.setName(profil);
        // Duplicate action codes collapse in the set, and no codes give an empty set.
        p.setActions(new HashSet<>(Arrays.asList(actions)));
        Map<Integer, MapDescription> parametres = new HashMap<>();
        // Action 2 allows natures ACC and INT, refuses INT and allows module 9; the first test
        // depends on these three lists.
        parametres.put(2, MapDescription.parse("natures-autorisees=ACC,INT:natures-refusees=INT:modules-autorises=9"));
        // Action 7 refuses the vehicules-en-cours option, which the first test expects to be
        // denied.
        parametres.put(7, MapDescription.parse("options-refusees=vehicules-en-cours"));
        p.setParametres(parametres);
        PrismCentralUser u = new PrismCentralUser();
        u.setCode(code);
        u.setProfil(p);
        return u;
    }

    static Nature nature(String code, int codeMM) {
        Nature n = new Nature(code, code);
        n.setCodeMM(codeMM);
        return n;
    }

    static ChampTexte champ(String... restriction) {
        RestrictionDefinition def = new RestrictionDefinition();
        for (String kv : restriction) {
            // Each argument is split at '=' into key and value, so "nom=c" stores nom -> c.
            def.put(kv.split("=")[0], kv.split("=")[1]);
        }
        ChampTexte c = new ChampTexte("c");
        c.setRestrictions(Collections.singletonList(new RestrictionProfil(def)));
        return c;
    }

    @Test
    void droitsDeLUtilisateur() {
        CommonProfilUtils droits = CommonProfilUtils.getInstance();
        // Agent profile with actions 2, 7 and 201, whose parameters come from the fixture above.
        droits.init(utilisateur("agent1", "agent", 2, 7, 201));
        assertTrue(droits.canDo(2));
        assertFalse(droits.canDo(3));
        assertTrue(droits.peutModifierEvenement(nature("ACC", 1)));
        // refusée comme nature, mais son module est autorisé
        assertTrue(droits.peutModifierEvenement(nature("INT", 9)));
        // The same INT nature with module 1 is refused, because nothing else allows it.
        assertFalse(droits.peutModifierEvenement(nature("INT", 1)));
        // PAT is neither in the allowed natures nor on an allowed module.
        assertFalse(droits.peutModifierEvenement(nature("PAT", 1)));
        assertFalse(droits.peutCreerEvenement(null));
        assertTrue(droits.peutAfficherVehicules());
        assertFalse(droits.peutAfficherVehiculesEnCours());
        assertTrue(droits.accesTouteDelegation());
        // A restriction value of "chef" does not name the agent profile, so editing is refused
        // while display stays allowed; adding "affichage=0" hides the field as well.
        assertFalse(droits.peutModifierChamp(champ("nom=c", "valeur=chef")));
        assertTrue(droits.peutAfficherChamp(champ("nom=c", "valeur=chef")));
        assertFalse(droits.peutAfficherChamp(champ("nom=c", "valeur=chef", "affichage=0")));
        // Listing agent in the restriction value allows editing.
        assertTrue(droits.peutModifierChamp(champ("nom=c", "valeur=chef,agent")));
    }

    @Test
    void superAdministrateur() {
        PrismCentralUser admin = utilisateur("super", "admin", 14);
        // For this admin, built with action 14 only, canDo accepts the unlisted code 99 yet
        // refuses 201.
        assertTrue(admin.canDo(99));
        assertFalse(admin.canDo(201));
        // A user with no actions still passes canDo(-1).
        assertTrue(utilisateur("agent1", "agent").canDo(-1));
        // init is called here so that estAdmin reads this admin rather than the user left by an
        // earlier init.
        CommonProfilUtils.getInstance().init(admin);
        assertTrue(CommonProfilUtils.getInstance().estAdmin());
    }
}
