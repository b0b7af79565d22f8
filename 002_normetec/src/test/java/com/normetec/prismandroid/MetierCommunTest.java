/*
 * Exercises MetierCommun's helpers on a sample Nature with three fields: a drop-down list, an
 * integer that is kept only when the list holds "long", and a group holding a date field and a
 * text field. nature() builds the definition and evenement() fills an event with one parsed value
 * per leaf field. copie() passes objects through Java serialization so that each test works on
 * detached copies. Values reach the fields through Nature.chargerValeurs, which the tests call
 * before the conversion and filtering helpers read them.
 */
package com.normetec.prismandroid;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionDefinition;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionTexte;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MetierCommunTest {

    /** Nature : type (liste), duree (entier affiché si type = long), groupe (date + texte). */
    static Nature nature() {
        Nature n = new Nature("INT", "Intervention");
        ChampDropListe type = new ChampDropListe("type");
        type.setValeurs(Arrays.asList("court", "long"));
        ChampEntier duree = new ChampEntier("duree");
        RestrictionDefinition def = new RestrictionDefinition();
        def.put("nom", "type");
        def.put("valeur", "long");
        // The restriction names the field "type" and the value "long", so duree is kept only when
        // type holds long; the filtering tests below depend on this.
        duree.setRestrictions(Collections.singletonList(new RestrictionTexte(def)));
        ChampMultiple groupe = new ChampMultiple("groupe");
        groupe.setChamps(Arrays.<Champ>asList(new ChampDateHeure("dateDeclenchementIntervention"), new ChampTexte("declenchementIntervention")));
        n.setChamps(Arrays.<Champ>asList(type, duree, groupe));
        return n;
    }

    static Evenement evenement(Nature n, String type, String duree) {
        Evenement e = new Evenement();
        e.getValeurNature().setCode(n.getCode());
        // getChamps keys the fields by name, including the date and text fields inside the group,
        // which is why those sub-fields can be looked up directly here.
        Map<String, Champ> champs = MetierCommun.getChamps(n.getChamps());
        e.getValeurNature().getValeurs().add(champs.get("type").parseValeur(type));
        // Values are added in the order type, duree, date, text, so index 1 of the value list is
        // duree; the second test relies on that position.
        e.getValeurNature().getValeurs().add(champs.get("duree").parseValeur(duree));
        e.getValeurNature().getValeurs().add(champs.get("dateDeclenchementIntervention").parseValeur("05/03/2024 08:07"));
        e.getValeurNature().getValeurs().add(champs.get("declenchementIntervention").parseValeur("appel"));
        return e;
    }

    @SuppressWarnings("unchecked")
    static <T> T copie(T objet) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ObjectOutputStream(out).writeObject(objet);
        return (T) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
    }

    @Test
    void evenementVersNomsEtValeurs() throws Exception {
        Nature definition = nature();
        Evenement e = copie(evenement(definition, "long", "45"));
        Nature n = copie(definition);
        // Loading values into the copied nature leaves the definition untouched.
        // convertirAttributs then flattens the group, so its two sub-fields appear as top-level
        // keys.
        n.chargerValeurs(e.getValeurNature());
        Map<String, String> map = MetierCommun.convertirAttributs(n, e);
        assertEquals("long", map.get("type"));
        assertEquals("45", map.get("duree"));
        assertEquals("05/03/2024 08:07", map.get("dateDeclenchementIntervention"));
        assertEquals("appel", map.get("declenchementIntervention"));
        // For this event getMapChamps gives the same name-to-string map as convertirAttributs.
        assertEquals(map, MetierCommun.getMapChamps(n, e));
    }

    @Test
    void champsFiltresSelonLesRestrictions() {
        Nature n = nature();
        Evenement e = evenement(n, "court", "45");
        // une valeur d'un autre type ne charge pas le champ
        e.getValeurNature().getValeurs().set(1, new ChampTexte("duree").parseValeur("x"));
        // chargerValeurs skips the text value offered to the integer field, so duree keeps its
        // initial 0.
        n.chargerValeurs(e.getValeurNature());
        assertEquals(0, ((ChampEntier) n.getChamps().get(1)).getValeur());
        // With type = court the duree restriction fails, so only type and the group remain, in
        // definition order.
        List<Champ> filtres = MetierCommun.getChampsFiltres(n);
        assertEquals(Arrays.asList("type", "groupe"), Arrays.asList(filtres.get(0).getNom(), filtres.get(1).getNom()));
        // The flattened variant leaves out duree and lists the group's sub-fields, giving three
        // entries, the last being the group's text field.
        List<Champ> aPlat = MetierCommun.getChampsFiltresTest(n);
        assertEquals(3, aPlat.size());
        assertEquals("declenchementIntervention", aPlat.get(2).getNom());
        // getChamp also searches the group's sub-fields, and it returns null for an unknown name.
        assertNull(MetierCommun.instanceOf().getChamp(n.getChamps(), "absent"));
        assertEquals("dateDeclenchementIntervention", MetierCommun.instanceOf().getChamp(n.getChamps(), "dateDeclenchementIntervention").getNom());
    }

    @Test
    void sousChampRefuseNonConverti() {
        Nature n = nature();
        ChampMultiple groupe = (ChampMultiple) n.getChamps().get(2);
        // Gives the group's text field the same type = long restriction as duree. With type =
        // court that sub-field is refused while its sibling date field is kept.
        groupe.getChamps().get(1).setRestrictions(n.getChamps().get(1).getRestrictions());
        n.chargerValeurs(evenement(n, "court", "45").getValeurNature());
        // A null event is accepted here; the map is built from the values already loaded into the
        // nature.
        Map<String, String> map = MetierCommun.convertirAttributs(n, null);
        assertFalse(map.containsKey("declenchementIntervention"));
        assertEquals("05/03/2024 08:07", map.get("dateDeclenchementIntervention"));
    }

    @Test
    void reglesDeChainesEtDeListes() {
        // getBoolean reads upper-case OUI and "1" as true and "False" as false; any other text,
        // such as "peut-être", returns the default.
        assertTrue(MetierCommun.getBoolean("OUI", false));
        assertTrue(MetierCommun.getBoolean("1", false));
        assertFalse(MetierCommun.getBoolean("False", true));
        assertTrue(MetierCommun.getBoolean("peut-être", true));
        assertTrue(MetierCommun.estVide("  "));
        // Empty tokens between two separators are kept, so "b;a;;c" gives four entries; the empty
        // one is removed before sorting.
        List<String> liste = MetierCommun.getListe("b;a;;c", ";");
        assertEquals(Arrays.asList("b", "a", "", "c"), liste);
        liste.remove(2);
        // trier sorts the list and getString joins it back with the separator, giving a;b;c.
        assertEquals("a;b;c", MetierCommun.getString(MetierCommun.trier(liste), ";"));
        assertTrue(MetierCommun.getListe(null, ";").isEmpty());
        // The cast selects the List overload. A null list gives -1 rather than an exception, and
        // the array overload returns the zero-based position.
        assertEquals(-1, MetierCommun.getIndiceObjetListe((List<String>) null, "a"));
        assertEquals(1, MetierCommun.getIndiceObjetListe(new String[]{"a", "b"}, "b"));
        // hashPassword returns a 64-character lower-case hex digest and returns null for a null
        // input.
        assertEquals("ba7636373b41d9e2f21ad155e806639ad2ece9a3b7841b1c721466f4d865d212", MetierCommun.instanceOf().hashPassword("abc"));
        assertNull(MetierCommun.instanceOf().hashPassword(null));
    }
}
