/*
 * Sorts events through EvenementTriListe by the value of a named field, with an optional sub-sort
 * for ties. Each test event carries a text value "nom" and an integer value "rang"; event 4 has
 * neither.
 */
package com.normetec.prismandroid.model.evenements.tri;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EvenementTriListeTest {

    static Evenement evenement(String id, String nom, int rang) {
        Evenement e = new Evenement();
        e.setId(id);
        ValeurChampTexte v = new ValeurChampTexte("nom");
        v.setValeur(nom);
        ValeurChampEntier r = new ValeurChampEntier("rang");
        r.setValeur(rang);
        e.getValeurNature().getValeurs().addAll(Arrays.asList(v, r));
        return e;
    }

    static String ids(List<Evenement> evts) {
        StringBuilder b = new StringBuilder();
        for (Evenement e : evts) {
            b.append(e.getId());
        }
        return b.toString();
    }

    @Test
    void triSurUnChamp() {
        List<Evenement> evts = new ArrayList<>(Arrays.asList(evenement("1", "b", 2), evenement("2", "a", 9),
                evenement("3", "b", 10), new Evenement()));
        evts.get(3).setId("4");
        EvenementTriListe liste = new EvenementTriListe();
        // Sorting by nom with 1 as the last argument gives a, b, b: event 2 first, then 1 and 3 in
        // their input order, then the event without values.
        liste.setEvenementTri(new EvenementTri(1, "N", "nom", 0, 1));
        liste.trierEvenements(evts);
        // l'événement sans valeur va en fin de liste
        assertEquals("2134", ids(evts));
        // With 0 as the last argument the order on nom is reversed, and the sub-sort on rang
        // decides the tie between events 1 and 3.
        EvenementTri descendant = new EvenementTri(1, "N", "nom", 0, 0);
        descendant.setSubTri(new EvenementTri(2, "N", "rang", 1, 1));
        liste.setEvenementTri(descendant);
        liste.trierEvenements(evts);
        // à égalité sur "b", le sous-tri compare les rangs en nombres : 2 avant 10
        assertEquals("1324", ids(evts));
    }
}
