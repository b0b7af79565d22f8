/*
 * Checks how a publication factory turns each kind of field into published text, and how a
 * nature's nested field values are flattened into a map from name to text. The first test builds
 * the factory with a reformulation map keyed by field name, sets each field's value by parsing a
 * string, then compares the result of getView. The second test nests a text field and an image
 * field inside a group, flattens the nature, and checks that the image bytes are moved into a
 * separate map keyed by their digest.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampAbstrait;
import com.normetec.prismandroid.model.evenements.champs.ChampAlternat;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampImages;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.ChampVehiculeEnCause;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;
import com.normetec.prismcentral.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Texte publié de chaque sorte de champ (réglages de test : force.locale=FR), et valeurs à plat
 * d'une nature avec extraction des images.
 */
class PublicationComposantFactoryTest {

	/**
	 * Parses the string with the field's own parser and stores the result, then returns the same
	 * field so a value can be set inside an assertion. The parse format differs by field kind, as
	 * the semicolon list and the key=count pairs below show.
	 */
	private static <C extends Champ> C valeur(C champ, String valeur) {
		champ.setValeurChamp(champ.parseValeur(valeur));
		return champ;
	}

	/**
	 * Sets the label and returns the same field so labelled fields can be built inline. The
	 * boolean, date and date-time fields are expected to print this label before a colon.
	 */
	private static <C extends ChampAbstrait> C libelle(C champ, String libelle) {
		champ.setLibelle(libelle);
		return champ;
	}

	@Test
	void texteDeChaqueSorteDeChamp() {
		// Keys are field names, and each array replaces choices by index. So for etat the second
		// choice, humide, is published as Chaussée humide, while voie has no entry and keeps its
		// raw choice.
		Map<String, String[]> reformulations = new HashMap<>();
		reformulations.put("etat", new String[] { "Chaussée sèche", "Chaussée humide" });
		reformulations.put("vehicules", new String[] { "voiture(s)" });
		PublicationComposantFactory pcf = new PublicationComposantFactory(reformulations);

		ChampDropListe etat = new ChampDropListe("etat");
		etat.setValeurs(Arrays.asList("sec", "humide"));
		assertEquals("Chaussée humide", valeur(etat, "humide").getView(pcf));
		ChampDropListe voie = new ChampDropListe("voie");
		voie.setValeurs(Arrays.asList("gauche", "droite"));
		assertEquals("droite", valeur(voie, "droite").getView(pcf));

		// entier facultatif : non coché, il est publié vide
		assertEquals("3", valeur(new ChampEntier("nbVoie", 0, 9, true), "3").getView(pcf));
		assertEquals("", valeur(new ChampEntier("nbVoie", 0, 9, true), "").getView(pcf));
		// The boolean value 1 is published as the label followed by oui.
		assertEquals("Piétons : oui", valeur(libelle(new ChampVraiFaux("pietons"), "Piétons"), "1").getView(pcf));
		assertEquals("Début : 05/03/2024 08:07",
				valeur(libelle(new ChampDateHeure("debut"), "Début"), "05/03/2024 08:07").getView(pcf));
		// A date field parses a date-time string but publishes only the day part, dropping 00:00.
		assertEquals("Jour : 05/03/2024", valeur(libelle(new ChampDate("jour"), "Jour"), "05/03/2024 00:00").getView(pcf));

		ChampMultiCheckBox equipements = new ChampMultiCheckBox("equipements");
		equipements.setValeurs(Arrays.asList("chaines", "pneus"));
		// Checkbox values are parsed from a semicolon list and published joined by a comma and a
		// space.
		assertEquals("chaines, pneus", valeur(equipements, "chaines;pneus").getView(pcf));

		// les véhicules reformulés ne gardent que les types qui ont un libellé
		assertEquals("2 voiture(s), ", valeur(new ChampVehiculeEnCause("vehicules"), "vl=2:pl=1").getView(pcf));
		// With no reformulation entry for its name, each type is printed as its count and
		// upper-cased code followed by a comma and a space, so the trailing separator is part of
		// the expected text.
		assertEquals("2 VL, 1 PL, ", valeur(new ChampVehiculeEnCause("autres"), "vl=2:pl=1").getView(pcf));

		ChampMultiple groupe = new ChampMultiple("groupe");
		groupe.setChamps(Arrays.<Champ>asList(valeur(new ChampTexte("a"), "Route barrée"), valeur(new ChampTexte("b"), "")));
		// The expected text is the first field's value plus one space, with nothing added for the
		// empty second field.
		assertEquals("Route barrée ", groupe.getView(pcf));

		ChampLocalisation localisation = new ChampLocalisation();
		// An unset location publishes as empty text, an image field publishes as null, and an
		// alternating field's view throws.
		assertEquals("", localisation.getView(pcf));
		assertNull(new ChampImages("photos").getView(pcf));
		assertThrows(RuntimeException.class, () -> new ChampAlternat("alternat").getView(pcf));
	}

	@Test
	void valeursAPlatAvecImagesExtraites() {
		Nature n = new Nature("ACC", "Accident");
		ChampImages photos = new ChampImages("photos");
		ValeurChampImages images = new ValeurChampImages("photos");
		images.addValeur(new byte[] { 1, 2, 3 });
		photos.setValeurChamp(images);
		ChampMultiple groupe = new ChampMultiple("groupe");
		groupe.setChamps(Arrays.<Champ>asList(valeur(new ChampTexte("observation"), "Gravillons"), photos));
		n.setChamps(Arrays.<Champ>asList(groupe));

		Map<String, byte[]> imagesExtraites = new HashMap<>();
		// Image bytes go into imagesExtraites keyed by their digest, while the returned map holds
		// that digest as the image field's value. Fields inside the group appear under their own
		// names, not under the group's name.
		Map<String, String> valeurs = Utils.convertirAttributsExtraireImage2(n, null, imagesExtraites, new HashMap<>());
		assertEquals("Gravillons", valeurs.get("observation"));
		// md5 de {1,2,3}
		assertEquals("5289df737df57326fcdd22597afb1fac", valeurs.get("photos"));
		// The stored array keeps all three bytes, so the image content itself is extracted, not
		// only its digest.
		assertEquals(3, imagesExtraites.get("5289df737df57326fcdd22597afb1fac").length);
	}
}
