/*
 * Checks how each field type turns text into a ValeurChamp with parseValeur and writes it back
 * with valueOf, whose pairs hold the field name and the text. allerRetour chains the two steps and
 * ecrit reads the first pair, so each round trip also checks that the field name is carried
 * through. The last test checks that getView calls the factory method meant for the field's own
 * class.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.Document;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDocuments;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ChampValeursTest {

    /** The string written for v by the field, or null when it writes no pair. */
    static String ecrit(Champ c, ValeurChamp v) {
        List<String[]> pairs = c.valueOf(v);
        if (pairs.isEmpty()) {
            return null;
        }
        // Only the first pair is checked; if a field wrote several pairs, the rest would be
        // ignored here.
        assertEquals(c.getNom(), pairs.get(0)[0]);
        return pairs.get(0)[1];
    }

    /** Writes what parseValeur reads from s. */
    static String allerRetour(Champ c, String s) {
        ValeurChamp v = c.parseValeur(s);
        assertEquals(c.getNom(), v.getChamp());
        return ecrit(c, v);
    }

    @Test
    void valeursEnChainesEtRetour() {
        assertEquals("2.5", allerRetour(new ChampDecimal("d"), "2.5"));
        assertEquals("12", allerRetour(new ChampEntier("e"), "12"));
        assertEquals("texte libre", allerRetour(new ChampTexte("t"), "texte libre"));
        ChampDropListe liste = new ChampDropListe("l");
        liste.setValeurs(Arrays.asList("a", "b", "autre"));
        // Index 2 is the "autre" entry. With it set, text that is not in the list, such as
        // "saisie", is kept as typed.
        liste.setIndiceAutreChoix(2);
        assertEquals("b", allerRetour(liste, "b"));
        assertEquals("saisie", allerRetour(liste, "saisie"));
        ChampMultiCheckBox multi = new ChampMultiCheckBox("m");
        multi.setValeurs(Arrays.asList("a", "b", "c"));
        // Selections are written sorted and joined by ';', and x, which is not among the choices,
        // is kept.
        assertEquals("a;c;x", allerRetour(multi, "c;x;a"));
        assertEquals("vl=2:moto=1", allerRetour(new ChampVehiculeEnCause("v"), "vl=2:moto=1"));
        assertEquals("05/03/2024 08:07", allerRetour(new ChampDateHeure("dh"), "05/03/2024 08:07"));
        // "oui" is read as true and written as "1"; "0" stays "0".
        assertEquals("1", allerRetour(new ChampVraiFaux("vf"), "oui"));
        assertEquals("0", allerRetour(new ChampVraiFaux("vf"), "0"));
        assertEquals("pp-competence=CE:pp-urgence=1", allerRetour(new ChampPatrouilleProcedure("pp"), "pp-competence=CE:pp-urgence=1"));
        assertEquals("alt", allerRetour(new ChampAlternat("al"), "alt"));
        ChampDocuments documents = new ChampDocuments("doc");
        ValeurChampDocuments vd = (ValeurChampDocuments) documents.getValeurChamp();
        // An empty documents value writes no pair; one document with content 1, 2, 3 is written as
        // "AQID".
        assertEquals(null, ecrit(documents, vd));
        Document document = new Document();
        document.setContenu(new byte[]{1, 2, 3});
        vd.addValeur(document);
        assertEquals("AQID", ecrit(documents, vd));
        assertEquals("img", new ChampImages("img").parseValeur("AQID").getChamp());
    }

    @Test
    void valeursIllisiblesOuVides() {
        // "douze" cannot be read as an integer, so the value keeps 3 and stays unchecked, and an
        // unchecked value writes no pair.
        ChampEntier entier = new ChampEntier("e", 3, 10, true);
        ValeurChampEntier v = (ValeurChampEntier) entier.parseValeur("douze");
        assertFalse(v.isChecked());
        assertEquals(3, v.getValeur());
        assertEquals(null, ecrit(entier, v));
        assertEquals("", allerRetour(new ChampDateHeure("dh"), ""));
        // An empty date, or an impossible one such as day 32 of month 13, comes back as an empty
        // string rather than an error.
        assertEquals("", allerRetour(new ChampDateHeure("dh"), "32/13/2024 25:00"));
        // le mois est compté à partir de 0
        assertEquals(2, ((ValeurChampDateHeure) new ChampDate("d").parseValeur("05/03/2024 08:07")).getMois());
        ValeurChampVehiculeEnCause vehicules = (ValeurChampVehiculeEnCause) new ChampVehiculeEnCause("v").parseValeur("vl=2:moto=1");
        assertEquals(2, vehicules.getVl());
        // A vehicle kind that is absent from the text, here pl, reads as 0.
        assertEquals(0, vehicules.getPl());
        ChampMultiple groupe = new ChampMultiple("g");
        ChampTexte t = new ChampTexte("t");
        t.setValeur("x");
        groupe.getChamps().add(t);
        groupe.getChamps().add(new ChampLabel("lb"));
        // The group writes one pair for the text field and none for the label.
        assertEquals(1, groupe.valueOf().size());
    }

    @Test
    void vueChoisieParLeTypeDuChamp() {
        // The proxy answers every factory call with the simple name of the method's first
        // parameter type. The assertion below therefore holds only when getView picks the overload
        // declared for the field's exact class.
        IComposantFactory factory = (IComposantFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IComposantFactory.class}, (proxy, methode, args) -> methode.getParameterTypes()[0].getSimpleName());
        for (Champ c : Arrays.<Champ>asList(new ChampDate("a"), new ChampHeure("b"), new ChampRadioBouton("c"),
                new ChampAlternat("d"), new ChampCoucheBox("e"), new ChampTexte("f"), new ChampEntier("g"),
                new ChampVraiFaux("h"), new ChampMultiple("i"), new ChampLabel("j"), new ChampPatrouilleProcedure("k"))) {
            assertEquals(c.getClass().getSimpleName(), c.getView(factory));
        }
    }
}
