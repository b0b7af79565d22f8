/*
 * Writes small commune and road map files into a temporary folder with the in-memory writers,
 * points a SymelinCartoService at them, and checks the commune list and nearest-road localisation.
 * It then checks that a service with no map paths leaves a localisation untouched and has no
 * communes. The commune and road contour paths go through the configuration map, while the road
 * data file goes through the separate parametres map.
 */
package com.normetec.prism.localisation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.data.ICartoService.LocalisationException;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import symelin.FichierContMemoire;
import symelin.FichierDonMemoire;

/** Communes and road localisation from map files made with the 001 library. */
class SymelinCartoServiceTest {

	@TempDir
	Path dir;

	private static ValeurChampLocalisation localisation(float x, float y) {
		ValeurChampLocalisation l = new ValeurChampLocalisation("localisation");
		l.setPositionDebut(new Position(x, y));
		return l;
	}

	@Test
	void communesEtAxeDeLaRouteLaPlusProche() throws Exception {
		FichierDonMemoire communes = new FichierDonMemoire("com", "communes", new String[] { "NOM", "CP" },
				new String[] { "nom", "cp" }, new char[] { 'C', 'C' }, new int[] { 10, 5 });
		communes.ajouteEnreg(new String[] { "Rennes", "35000" });
		communes.ajouteEnreg(new String[] { "Vitre", "35500" });
		communes.toFile(dir.resolve("com.don").toString());
		FichierDonMemoire routes = new FichierDonMemoire("rte", "routes", new String[] { "AXE", "PR" },
				new String[] { "axe", "pr" }, new char[] { 'C', 'E' }, new int[] { 6, 4 });
		routes.ajouteEnreg(new String[] { "N12", "7" });
		routes.toFile(dir.resolve("rte.don").toString());
		// The road contour is a single line entity R1 between (611500, 5328400) and (611800,
		// 5328700).
		FichierContMemoire ctr = new FichierContMemoire("rte", "rte", 'l', 3);
		ctr.ajouteEntite("R1", 0, new float[] { 611500, 611800 }, new float[] { 5328400, 5328700 });
		ctr.toFile(dir.resolve("rte.ctr").toString());

		Map<String, String> conf = new HashMap<String, String>();
		conf.put(SymelinCartoService.CLE_COMMUNES, dir.resolve("com.don").toString());
		conf.put(SymelinCartoService.CLE_ROUTES, dir.resolve("rte.ctr").toString());
		Map<String, String> parametres = new HashMap<String, String>();
		parametres.put(SymelinCartoService.CLE_ROUTES_DON, dir.resolve("rte.don").toString());
		SymelinCartoService s = new SymelinCartoService(MapDescription.fromMap(conf), parametres);

		assertArrayEquals(new String[] { "Rennes", "Vitre" }, s.getListeCommune());
		assertEquals("35500", s.getCommunes().get(1).getCodePostal());
		// Only NOM and CP were declared for communes, so the INSEE code is expected to stay null.
		assertNull(s.getCommunes().get(0).getCodeInsee());
		// The midpoint of R1 is (611650, 5328550), so this point lies 10 units off the segment;
		// the axis and PR are expected from the only road record, N12 and 7.
		ValeurChampLocalisation l = localisation(611650, 5328560);
		s.localisation(l);
		assertEquals("N12", l.getAxe());
		assertEquals(7, l.getPrDebut());
		// The origin is far from every road, and the test expects a LocalisationException rather
		// than an empty result.
		assertThrows(LocalisationException.class, () -> s.localisation(localisation(0, 0)));

		SymelinCartoService sansCarte = new SymelinCartoService(MapDescription.newMap(), new HashMap<String, String>());
		ValeurChampLocalisation inchangee = localisation(611650, 5328560);
		sansCarte.localisation(inchangee);
		assertNull(inchangee.getAxe());
		assertEquals(0, sansCarte.getCommunes().size());
	}
}
