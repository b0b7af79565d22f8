/*
 * Checks the icon DAO against the test icon folders. It covers the files found for nature, module,
 * vehicle and list-item icons, the fallback files used for unknown codes, and the image bytes
 * gathered per field for a nature's image-choice fields. The nature helper builds a single ACC
 * nature holding one ChampChoixImage with the given values, which is the input that
 * getImagesComposantsChoixImage receives.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImage;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.IIconDAO;
import com.normetec.prismcentralvaadin.config.PrismConfigurationError;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Icones des natures, modules, vehicules et images des listes, lues dans les dossiers de test.
 */
class IconDAOJDBCTest {

	private final IIconDAO icones = DAOFactory.getInstance().getIconDAO();

	private static List<NatureOuRaccourci> nature(String nomChamp, String... valeurs) {
		ChampChoixImage champ = new ChampChoixImage(nomChamp);
		champ.setValeurs(Arrays.asList(valeurs));
		Nature n = new Nature("ACC", "Accident");
		n.setChamps(Collections.<Champ>singletonList(champ));
		return Collections.<NatureOuRaccourci>singletonList(n);
	}

	@Test
	void icones() throws Exception {
		// Nature and generic icons for the same code are expected in different formats, .gif and
		// .png.
		assertEquals("ACC.gif", icones.getNatureIconHd("ACC").getName());
		assertEquals("ACC.png", icones.getIconHd("ACC").getName());
		assertEquals("VH.jpg", icones.getModuleMetierIcon("VH").getName());
		assertEquals("FOURGON.png", icones.getVehicleIcon("FOURGON").getName());
		assertEquals("sec.png", icones.getImageComboItemIcon("etat", "sec").getName());
		// With a second argument the list is not alphabetical; 'autre' is expected last, unlike
		// the null case in iconesAbsentes, which gives autre, humide, sec.
		assertEquals(Arrays.asList("humide", "sec", "autre"), icones.getListeNomsImage("etat", "autre"));

		Map<String, Map<String, byte[]>> images = icones.getImagesComposantsChoixImage(nature("etat", "sec"));
		assertEquals(Collections.singleton("sec"), images.get("etat").keySet());
		File sec = icones.getImageComboItemIcon("etat", "sec");
		// The map holds the file's bytes, compared with a direct read of the file that
		// getImageComboItemIcon resolves.
		assertArrayEquals(Files.readAllBytes(sec.toPath()), images.get("etat").get("sec"));
		// Valeurs dynamiques : toutes les images du dossier
		assertEquals(3, icones.getImagesComposantsChoixImage(nature("etat", "*")).get("etat").size());
	}

	@Test
	void iconesAbsentes() {
		// Icones par defaut, selon le type
		assertEquals("default_icon.gif", icones.getNatureIconHd("INCONNU").getName());
		assertEquals("default_icon.gif", icones.getIconHd("INCONNU").getName());
		assertEquals("default_icon.gif", icones.getModuleMetierIcon("INCONNU").getName());
		// Vehicles fall back to default.png, every other type here to default_icon.gif.
		assertEquals("default.png", icones.getVehicleIcon("INCONNU").getName());
		assertEquals(Arrays.asList("autre", "humide", "sec"), icones.getListeNomsImage("etat", null));
		// An unknown field folder gives an empty name list here, whereas the bulk image call below
		// throws for the same folder.
		assertEquals(Collections.emptyList(), icones.getListeNomsImage("inconnu", null));
		// Image declaree sans fichier, ou dossier de champ absent : erreur de configuration
		assertThrows(PrismConfigurationError.class, () -> icones.getImagesComposantsChoixImage(nature("etat", "gele")));
		assertThrows(PrismConfigurationError.class, () -> icones.getImagesComposantsChoixImage(nature("inconnu", "sec")));
	}
}
