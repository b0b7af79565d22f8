/*
 * Checks how each restriction type, built from a RestrictionDefinition of key/value strings,
 * accepts or refuses a field value, an event or a profile. The keys used are: nom; valeur, a comma
 * list of accepted values; operateur=different, which inverts the result; parametre or vehicule,
 * which pick the part of a value to test; and affichage, which controls display.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;
import com.normetec.prismcentral.beans.Profil;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RestrictionsTest {

    /** Definition from "key=value" strings. */
    public static RestrictionDefinition def(String... clefsValeurs) {
        RestrictionDefinition d = new RestrictionDefinition();
        for (String kv : clefsValeurs) {
            // The split stops at the first '=', so a value may itself contain '='. A string
            // without '=' leaves no p[1] and throws ArrayIndexOutOfBoundsException.
            String[] p = kv.split("=", 2);
            d.put(p[0], p[1]);
        }
        return d;
    }

    static ValeurChampCollectionChoixUnique choix(String valeur) {
        ValeurChampCollectionChoixUnique v = new ValeurChampCollectionChoixUnique("type");
        v.setValeur(valeur);
        return v;
    }

    @Test
    void valeursAccepteesOuRefusees() {
        RestrictionChoixUnique egal = new RestrictionChoixUnique(def("nom=type", "valeur=a,b"));
        // A value matching any entry of the comma list is accepted; a null value is refused.
        assertTrue(egal.accept(choix("b")));
        assertFalse(egal.accept(choix("c")));
        assertFalse(egal.accept(choix(null)));
        assertFalse(new RestrictionChoixUnique(def("nom=type", "operateur=different", "valeur=a,b")).accept(choix("b")));

        ValeurChampEntier entier = new ValeurChampEntier("n");
        entier.setValeur(3);
        // Accepting also marks the integer value as checked, and a refusal clears the mark, so
        // accept changes the value it tests.
        assertTrue(new RestrictionEntier(def("nom=n", "valeur=3")).accept(entier));
        assertTrue(entier.isChecked());
        assertFalse(new RestrictionEntier(def("nom=n", "operateur=different", "valeur=3")).accept(entier));
        assertFalse(entier.isChecked());

        ValeurChampMultiCheckBox multi = new ValeurChampMultiCheckBox("m");
        multi.setValeursSelectionnee(Arrays.asList("b", "c"));
        // The check-box restriction accepts because the selection b, c shares b with the list a,
        // b.
        assertTrue(new RestrictionMultiCheckBox(def("nom=m", "valeur=a,b")).accept(multi));
        // A text restriction on the same selection accepts "c" but refuses "b,c", so it does not
        // follow the check-box rule.
        assertTrue(new RestrictionTexte(def("nom=m", "valeur=c")).accept(multi));
        assertFalse(new RestrictionTexte(def("nom=m", "valeur=b,c")).accept(multi));

        ValeurChampVraiFaux vraiFaux = new ValeurChampVraiFaux("vf");
        vraiFaux.setValeur(true);
        // In the definition, valeur 1 matches a true value and 0 does not.
        assertTrue(new RestrictionVraiFaux(def("nom=vf", "valeur=1")).accept(vraiFaux));
        assertFalse(new RestrictionVraiFaux(def("nom=vf", "valeur=0")).accept(vraiFaux));

        ValeurChampLocalisation loc = new ValeurChampLocalisation("localisation");
        loc.setAxe("RD12");
        // parametre=axe makes the restriction test the axis, here RD12, against the list RN1,
        // RD12.
        assertTrue(new RestrictionLocalisation(def("nom=localisation", "parametre=axe", "valeur=RN1,RD12")).accept(loc));
        assertFalse(new RestrictionLocalisation(def("nom=localisation", "parametre=axe", "operateur=different", "valeur=RD12")).accept(loc));

        ValeurChampVehiculeEnCause vehicules = new ValeurChampVehiculeEnCause("v");
        vehicules.setVl(2);
        // vehicule selects which count is compared: vl is 2, while pl was never set and does not
        // equal 2.
        assertTrue(new RestrictionVehiculesEnCause(def("nom=v", "vehicule=vl", "valeur=2")).accept(vehicules));
        assertFalse(new RestrictionVehiculesEnCause(def("nom=v", "vehicule=pl", "valeur=2")).accept(vehicules));
    }

    @Test
    void etatEvenementEtProfil() {
        RestrictionEtatEvenement cloture = new RestrictionEtatEvenement(def("nom=etat", "valeur=cloture,programmation"));
        Evenement e = new Evenement();
        e.setNumVersion(1);
        // An event at version 1 is refused. At version 3 it is accepted when it is programmed or
        // terminated, and refused when it is neither.
        assertFalse(cloture.accept(e));
        e.setNumVersion(3);
        e.setProgramme(true);
        assertTrue(cloture.accept(e));
        e.setProgramme(false);
        assertFalse(cloture.accept(e));
        e.setTermine(true);
        assertTrue(cloture.accept(e));
        // A field value that is not an event is refused. This state restriction does not let the
        // field be shown, and toString gives nom=valeur.
        assertFalse(cloture.accept(choix("cloture")));
        assertFalse(cloture.peutAfficherChamp());
        assertEquals("etat=cloture,programmation", cloture.toString());

        Profil chef = new Profil();
        chef.setName("chef");
        RestrictionProfil profils = new RestrictionProfil(def("nom=p", "valeur=admin,chef"));
        // Profiles are compared by name against the list; display is allowed unless affichage=non
        // is set.
        assertTrue(profils.accept(chef));
        assertTrue(profils.peutAfficherChamp());
        RestrictionProfil sauf = new RestrictionProfil(def("nom=p", "operateur=different", "valeur=chef", "affichage=non"));
        assertFalse(sauf.accept(chef));
        assertFalse(sauf.peutAfficherChamp());
    }
}
