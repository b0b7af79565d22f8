/*
 * Unit tests for the Java event filters and the DDP situation filter. Helpers build an event from
 * a nature code and field values parsed from text, a drop-list field with its allowed values, and
 * a situation from events. Each assertion feeds one event or situation to a filter and checks
 * whether it is accepted. The natures map in situationsDDP tells the DDP filter which field each
 * nature uses.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.champs.ChampPatrouilleProcedure;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.ChampVehiculeEnCause;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionDefinition;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionTexte;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FiltresTest {

    /**
     * Only each field's value is attached to the event, under the nature code set here; the Champ
     * objects themselves are not kept.
     */
    static Evenement evenement(String nature, Champ... champsEtValeurs) {
        Evenement e = new Evenement();
        e.getValeurNature().setCode(nature);
        for (Champ c : champsEtValeurs) {
            e.getValeurNature().getValeurs().add(c.getValeurChamp());
        }
        return e;
    }

    /**
     * The text is parsed by the field's own parseValeur, so its format depends on the field type:
     * "A;B" for multi check boxes, "vl=3:pl=1" for vehicles, "1"/"0" for true/false.
     */
    static Champ valeur(Champ c, String s) {
        c.setValeurChamp(c.parseValeur(s));
        return c;
    }

    static ChampDropListe liste(String nom, String... valeurs) {
        ChampDropListe c = new ChampDropListe(nom);
        c.setValeurs(Arrays.asList(valeurs));
        return c;
    }

    @Test
    void filtresSurLesEvenements() {
        Nature n = new Nature("ACC", "Accident");
        ChampTexte description = new ChampTexte("desc");
        // The restriction makes the text filter apply only when the "type" field holds "route";
        // the same text with "pont" is rejected below.
        RestrictionDefinition def = new RestrictionDefinition();
        def.put("nom", "type");
        def.put("valeur", "route");
        description.setRestrictions(Collections.singletonList(new RestrictionTexte(def)));
        FiltreChampTexte texte = new FiltreChampTexte(n, description, Arrays.asList("BARR"));
        // "Route barrée" is expected to match the criterion "BARR", while "Route ouverte" is not.
        assertTrue(texte.accept(evenement("ACC", valeur(new ChampTexte("desc"), "Route barrée"), valeur(liste("type", "route", "pont"), "route"))));
        assertFalse(texte.accept(evenement("ACC", valeur(new ChampTexte("desc"), "Route barrée"), valeur(liste("type", "route", "pont"), "pont"))));
        assertFalse(texte.accept(evenement("ACC", valeur(new ChampTexte("desc"), "Route ouverte"), valeur(liste("type", "route", "pont"), "route"))));

        assertTrue(new FiltreNature("ACC").accept(evenement("ACC")));
        assertFalse(new FiltreNature("ACC").accept(evenement("INT")));

        // The value 5 matches and 4 does not; an event with no value for the field is rejected.
        FiltreChampEntier entier = new FiltreChampEntier(n, new ChampEntier("nb"), Arrays.asList("5"));
        assertTrue(entier.accept(evenement("ACC", valeur(new ChampEntier("nb"), "5"))));
        assertFalse(entier.accept(evenement("ACC", valeur(new ChampEntier("nb"), "4"))));
        assertFalse(entier.accept(evenement("ACC")));

        ChampMultiCheckBox multi = new ChampMultiCheckBox("m");
        multi.setValeurs(Arrays.asList("A", "B", "C"));
        // Accepted when the value holds at least one chosen entry, here B; "A;C" holds neither B
        // nor X.
        FiltreCollectionChoixMultiple choixMultiple = new FiltreCollectionChoixMultiple(n, multi, Arrays.asList("B", "X"));
        assertTrue(choixMultiple.accept(evenement("ACC", valeur(multi, "A;B"))));
        assertFalse(choixMultiple.accept(evenement("ACC", valeur(multi, "A;C"))));

        // The chosen entry "oui" is expected to match the stored value "1" and not "0".
        FiltreCollectionChoixUnique choixUnique = new FiltreCollectionChoixUnique(n, new ChampVraiFaux("vf"), Arrays.asList("oui"));
        assertTrue(choixUnique.accept(evenement("ACC", valeur(new ChampVraiFaux("vf"), "1"))));
        assertFalse(choixUnique.accept(evenement("ACC", valeur(new ChampVraiFaux("vf"), "0"))));
        assertTrue(new FiltreJavaChampVraiFaux(n, "vf", false).accept(evenement("ACC", valeur(new ChampVraiFaux("vf"), "0"))));
        assertTrue(new FiltreJavaChampChoixUnique(n, "type", "pont").accept(evenement("ACC", valeur(liste("type", "route", "pont"), "pont"))));

        // The value holds two keys: competence CE and urgency 1.
        Evenement procedure = evenement("ACC", valeur(new ChampPatrouilleProcedure("pp"), "pp-competence=CE:pp-urgence=1"));
        // A leading "!" negates the criterion: "!CE" rejects this value and "!CD" accepts it,
        // while "true" matches urgency 1.
        assertFalse(new FiltreJavaChampPatrouilleProcedure(n, "pp", "pp-competence", "!CE").accept(procedure));
        assertTrue(new FiltreJavaChampPatrouilleProcedure(n, "pp", "pp-competence", "!CD").accept(procedure));
        assertTrue(new FiltreJavaChampPatrouilleProcedure(n, "pp", "pp-urgence", "true").accept(procedure));
        // An event without the field is rejected even for a negated criterion.
        assertFalse(new FiltreJavaChampPatrouilleProcedure(n, "pp", "pp-competence", "!CD").accept(evenement("ACC")));

        FiltreJavaChampVehiculeEnCause vehicules = new FiltreJavaChampVehiculeEnCause(n, new ChampVehiculeEnCause("v"), Arrays.asList("VL:2", "PL:1"));
        // With criteria VL:2 and PL:1, the test expects vl=3 to pass and vl=1 to fail.
        assertTrue(vehicules.accept(evenement("ACC", valeur(new ChampVehiculeEnCause("v"), "vl=3:pl=1"))));
        assertFalse(vehicules.accept(evenement("ACC", valeur(new ChampVehiculeEnCause("v"), "vl=1:pl=1"))));
    }

    static Situation situation(Evenement... evts) {
        Situation s = new Situation();
        s.getEvenements().addAll(Arrays.asList(evts));
        return s;
    }

    @Test
    void situationsDDP() {
        // Natures are looked up by code; each declares a "ddp-ddp" field, as a true/false field or
        // as a drop list.
        Map<String, Nature> natures = new HashMap<>();
        Nature ouiNon = new Nature("DDP", "DDP oui/non");
        ouiNon.setChamps(Arrays.<Champ>asList(new ChampVraiFaux("ddp-ddp")));
        natures.put("DDP", ouiNon);
        Nature choix = new Nature("CHX", "DDP à choix");
        choix.setChamps(Arrays.<Champ>asList(liste("ddp-ddp", "Oui", "Non")));
        natures.put("CHX", choix);

        // With true and no choice, a situation passes when one of its events of a known DDP nature
        // has the value 1. An empty situation fails here but passes when the flag is false.
        FiltreJavaSituationDDP ddp = new FiltreJavaSituationDDP(natures, true, null);
        assertTrue(ddp.accept(situation(evenement("ACC"), evenement("DDP", valeur(new ChampVraiFaux("ddp-ddp"), "1")))));
        assertFalse(ddp.accept(situation(evenement("DDP", valeur(new ChampVraiFaux("ddp-ddp"), "0")))));
        // nature inconnue : la valeur seule ne suffit pas
        assertFalse(ddp.accept(situation(evenement("ACC", valeur(new ChampVraiFaux("ddp-ddp"), "1")))));
        assertFalse(ddp.accept(situation()));
        assertTrue(new FiltreJavaSituationDDP(natures, false, null).accept(situation()));

        // With the choice "Oui", only that drop-list value is accepted.
        FiltreJavaSituationDDP ddpChoix = new FiltreJavaSituationDDP(natures, true, "Oui");
        assertTrue(ddpChoix.accept(situation(evenement("CHX", valeur(liste("ddp-ddp", "Oui", "Non"), "Oui")))));
        assertFalse(ddpChoix.accept(situation(evenement("CHX", valeur(liste("ddp-ddp", "Oui", "Non"), "Non")))));
    }
}
