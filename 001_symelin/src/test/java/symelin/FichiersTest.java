/*
 * Checks that contour (.ctr), data (.don) and project (.prj) files written by the in-memory
 * classes can be read back, queried and changed. The disk-backed FichierDonFichierString and
 * FichierContFichierString write every change to the file, so tests reopen them to see the result.
 * creePoints and creeRoute build the shared sample files in the per-test temporary directory.
 * Later tests then rebuild the same model from a project file, and also cover import, refused
 * input, grouped surfaces and entity geometry.
 */
package symelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Rectangle2D;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Fichiers contours (.ctr), données (.don) et projets (.prj). */
class FichiersTest {

	/**
	 * JUnit gives each test its own empty directory, so files made by creePoints never carry over
	 * from one test to the next.
	 */
	@TempDir
	Path dir;

	/** pts.don (CODE C4, PR E4) et pts.ctr (deux points A1, A2), faits avec la bibliothèque. */
	static void creePoints(Path dir) throws Exception {
		// Column 0 is typed 'C' and column 1 'E', both 4 wide; the 'E' values below are still
		// passed as strings.
		FichierDonMemoire don = new FichierDonMemoire("pts", "points", new String[] { "CODE", "PR" },
				new String[] { "code", "pr" }, new char[] { 'C', 'E' }, new int[] { 4, 4 });
		don.ajouteEnreg(new String[] { "A1", "1" });
		don.ajouteEnreg(new String[] { "A2", "2" });
		don.toFile(dir.resolve("pts.don").toString());
		// Entity numbers 0 and 1 given below are the indexes that getNumEntXY returns in the
		// tests.
		FichierContMemoire ctr = new FichierContMemoire("pts", "pts", 'p', 2);
		ctr.ajouteEntite("A1", 0, new float[] { 611600 }, new float[] { 5328500 });
		ctr.ajouteEntite("A2", 1, new float[] { 611700 }, new float[] { 5328600 });
		ctr.toFile(dir.resolve("pts.ctr").toString());
	}

	/** rte.don (NOM C6) et rte.ctr (une ligne). */
	static void creeRoute(Path dir) throws Exception {
		FichierDonMemoire don = new FichierDonMemoire("rte", "routes", new String[] { "NOM" },
				new String[] { "nom" }, new char[] { 'C' }, new int[] { 6 });
		don.ajouteEnreg(new String[] { "N12" });
		don.toFile(dir.resolve("rte.don").toString());
		// The 'l' type is read back through the project link in projetEnThemesEtLiens.
		FichierContMemoire ctr = new FichierContMemoire("rte", "rte", 'l', 3);
		ctr.ajouteEntite("R1", 0, new float[] { 611500, 611800 }, new float[] { 5328400, 5328700 });
		ctr.toFile(dir.resolve("rte.ctr").toString());
	}

	@Test
	void lireInterrogerEtModifierSurDisque() throws Exception {
		creePoints(dir);
		String fdon = dir.resolve("pts.don").toString(), fctr = dir.resolve("pts.ctr").toString();
		// Exact byte sizes pin the written layout; importDeContoursRefuseUnPointSansCoordonnees
		// reuses 116 to prove a refused import left the file untouched.
		assertEquals(324, Files.size(dir.resolve("pts.don")));
		assertEquals(116, Files.size(dir.resolve("pts.ctr")));

		FichierDonFichierString don = new FichierDonFichierString(fdon);
		assertEquals(2, don.getNbval());
		assertEquals("A2", don.getEnreg(1).getValeur(0));
		// toString lists every value, tab-separated, and closes with " ]".
		assertTrue(don.getEnreg(1).toString().endsWith("A2\t 2\t ]"), "toutes les valeurs");
		FichierContFichierString ctr = new FichierContFichierString(fctr);
		assertEquals('p', ctr.getType());
		// (611701, 5328601) is within tolerance 5 of A2 at (611700, 5328600), giving 1; (611650,
		// 5328550) is about 70.7 from both points, so -1.
		assertEquals(1, ctr.getNumEntXY(611701, 5328601, 5));
		assertEquals(-1, ctr.getNumEntXY(611650, 5328550, 5));
		// les espaces de fin du critère sont ôtés pour chaque enregistrement, sans toucher au tableau
		String[] crit = { "A1  " };
		assertEquals(1, don.getEnreg(new int[] { 0 }, crit).length);
		assertEquals("A1  ", crit[0]);

		// These calls write straight to the files, which is why both readers are rebuilt before
		// checking.
		ctr.ajouteEntite("A3", 2, new float[] { 611650 }, new float[] { 5328550 });
		don.ajouteEnreg(new String[] { "A3", "3" });
		don.modifieEnreg(0, new String[] { "B1", "7" });
		ctr = new FichierContFichierString(fctr);
		don = new FichierDonFichierString(fdon);
		assertEquals(3, ctr.getNbent());
		// The new A3 sits exactly on the point that missed earlier, so that point now hits entity
		// 2.
		assertEquals(2, ctr.getNumEntXY(611650, 5328550, 5));
		assertEquals(3, don.getNbval());
		assertEquals("B1", don.getEnreg(0).getValeur(0));
		assertEquals("3", don.getEnreg(2).getValeur(1));
	}

	@Test
	void importAjouteAuxEnregistrementsExistants() throws Exception {
		creePoints(dir);
		String fdon = dir.resolve("pts.don").toString();
		// Rows are String[] in column order, one per record to add.
		Vector lignes = new Vector();
		lignes.add(new String[] { "A3", "3" });
		new FichierDonFichierString(fdon).importerDonnees(lignes);
		FichierDonFichierString don = new FichierDonFichierString(fdon);
		assertEquals(3, don.getNbval());
		assertEquals("A3", don.getEnreg(2).getValeur(0));
		// The memory reader loads the three records already saved; importing the same row again
		// gives 4, so duplicates are not merged.
		FichierDonMemoire mem = new FichierDonMemoire(fdon);
		mem.importerDonnees(lignes);
		assertEquals(4, mem.getNbval());
		assertEquals("A1", mem.getEnreg(0).getValeur(0));
		assertEquals("A3", mem.getEnreg(3).getValeur(0));
	}

	@Test
	void importDeContoursRefuseUnPointSansCoordonnees() throws Exception {
		creePoints(dir);
		String fctr = dir.resolve("pts.ctr").toString();
		Vector entites = new Vector();
		// Each entity is a Vector of x array, y array, then name.
		entites.add(new Vector(java.util.List.of(new float[] { 611650 }, new float[] { 5328550 }, "A3")));
		entites.add(new Vector(java.util.List.of(new float[0], new float[0], "A4")));
		FichierContMemoire mem = new FichierContMemoire(fctr, true);
		// A4 has no coordinates, and the whole import is refused: even the valid A3 is not added,
		// and the entity array does not grow.
		mem.importerDonnees(entites);
		assertEquals(2, mem.getNbent());
		assertEquals(2, mem.getTabEnt().length);
		// Adding a point with empty coordinate arrays is ignored in the same way.
		mem.ajouteEntite("A4", 3, new float[0], new float[0]);
		assertEquals(2, mem.getNbent());
		// The disk-backed import refuses the same list and leaves the file at its original size.
		new FichierContFichierString(fctr).importerDonnees(entites);
		assertEquals(2, new FichierContFichierString(fctr).getNbent());
		assertEquals(116, Files.size(dir.resolve("pts.ctr")));
	}

	@Test
	void colonneEtEnregistrementInvalidesRefuses() throws Exception {
		FichierDonMemoire don = new FichierDonMemoire("pts", "points", new String[] { "CODE", "PR" },
				new String[] { "code", "pr" }, new char[] { 'C', 'E' }, new int[] { 4, 4 });
		don.ajouteEnreg(new String[] { "A1", "1" });
		// mauvais type, numéro hors limites, mauvaise longueur
		assertThrows(ExceptAtlas.class, () -> new ColonneC(don, 1, new String[] { "1" }));
		assertThrows(ExceptAtlas.class, () -> new ColonneD(don, 2, new float[1]));
		assertThrows(ExceptAtlas.class, () -> new ColonneE(don, 1, new int[2]));
		assertThrows(ExceptAtlas.class, () -> new Enregistrement(don, 1, new String[] { "A2", "2" }));
		assertThrows(ExceptAtlas.class, () -> new Enregistrement(don, 0, new String[] { "A2" }, false));
		// A non-numeric 'E' value surfaces as the raw NumberFormatException, not as ExceptAtlas.
		assertThrows(NumberFormatException.class, () -> new Enregistrement(don, 0, new String[] { "A2", "x" }));
	}

	@Test
	void donneesEnMemoireLuesDepuisLeDisque() throws Exception {
		FichierDonMemoire don = new FichierDonMemoire("d", "d", new String[] { "V" }, new String[] { "v" },
				new char[] { 'D' }, new int[] { 4 });
		don.ajouteEnreg(new String[] { "1.5" });
		String f = dir.resolve("d.don").toString();
		don.toFile(f);
		// Compared as a float, so any formatting of the stored 'D' text still passes.
		assertEquals(1.5f, Float.parseFloat(new FichierDonMemoire(f).getEnreg(0).getValeur(0)));
	}

	@Test
	void surfacesDeMemeNumeroRegroupees() throws Exception {
		FichierContMemoire ctr = new FichierContMemoire("s", "s", 's', 2);
		// anneaux carrés, fermés par la répétition du premier point
		ctr.ajouteEntite("S1", 5, new float[] { 0, 10, 10, 0, 0 }, new float[] { 0, 0, 10, 10, 0 });
		// Same name and number 5 as the first ring, so on reading back both rings form one entity
		// and the file holds 2.
		ctr.ajouteEntite("S1", 5, new float[] { 20, 30, 30, 20, 20 }, new float[] { 0, 0, 10, 10, 0 });
		ctr.ajouteEntite("S2", 6, new float[] { 0, 10, 10, 0, 0 }, new float[] { 20, 20, 30, 30, 20 });
		String f = dir.resolve("s.ctr").toString();
		ctr.toFile(f);
		FichierContMemoire lu = new FichierContMemoire(f, true);
		assertEquals(2, lu.getNbent());
		// (25, 5) lies in the second S1 ring and (5, 5) in the first, both entity 0; (5, 25) is in
		// S2; (15, 5) falls in the gap between the rings.
		assertEquals(0, lu.getNumEntXY(25, 5, 0));
		assertEquals(0, lu.getNumEntXY(5, 5, 0));
		assertEquals(1, lu.getNumEntXY(5, 25, 0));
		assertEquals(-1, lu.getNumEntXY(15, 5, 0));
	}

	@Test
	void entitesLineairesEtSurfaciques() {
		EntGeoS carre = new EntGeoS("S", 0, new float[] { 0, 10, 10, 0, 0 }, new float[] { 0, 0, 10, 10, 0 }, 5);
		// The segment along y = 5 crosses the square; the one along y = 20 passes above it.
		assertTrue(carre.estTraversePar(new float[] { -5, 15 }, new float[] { 5, 5 }));
		assertFalse(carre.estTraversePar(new float[] { -5, 15 }, new float[] { 20, 20 }));

		// seuls les nb premiers points sont gardés
		EntGeoL ligne = new EntGeoL("L", 0, new float[] { 0, 10, 99 }, new float[] { 0, 0, 99 }, 2);
		assertEquals(2, ligne.getX().length);
		// (5, 3) is 3 from the segment on y = 0, within tolerance 5, and that distance is
		// returned; at (5, 8) the distance 8 is too far, giving -1.
		assertEquals(3.0, ligne.estDedans(5, 3, 5), 1e-6);
		assertEquals(-1.0, ligne.estDedans(5, 8, 5));
		// une ligne horizontale a une emprise non vide
		Vector aires = new Vector();
		// The rectangle spans x 4..6 and y -1..1, so it meets the flat line and the point (4.5,
		// 0).
		aires.add(new Rectangle2D.Float(4, -1, 2, 2));
		assertTrue(ligne.aAfficher(aires));
		assertTrue(new EntGeoP("P", 0, 4.5f, 0).aAfficher(aires));
	}

	@Test
	void projetEnThemesEtLiens() throws Exception {
		creePoints(dir);
		creeRoute(dir);
		Path prj = dir.resolve("demo.prj");
		// Header, directory, name, data files, contour files, then one line per theme, a and b.
		Files.write(prj, ("atlasprj\n" + dir + "\ndemo\n-\npts.don,rte.don\n\npts.ctr,rte.ctr\n\n"
				+ "a,1,1,0,2,2,0\nb,2,2,0\n").getBytes());
		FichierProjet projet = new FichierProjet(prj.toString());
		assertEquals(2, projet.getNbthem());
		Theme a = projet.getTheme(0);
		assertEquals("a", a.getNom());
		assertEquals(2, a.getNbLiens());
		assertEquals('l', a.getLien(1).getCont().getType());
		assertEquals("N12", a.getLien(1).getDon().getEnreg(0).getValeur(0));
		assertEquals(1, a.getLien(0).getNumDon(1));
		assertEquals(-1, a.getLien(0).getNumDon(2));

		// Adding under an existing theme name appends a third link to theme a; theme b keeps its
		// single link.
		projet.ajouterTheme("a", a.getLien(0).getDon(), a.getLien(0).getCont());
		assertEquals(3, projet.getTheme(0).getNbLiens());
		assertEquals(1, projet.getTheme(1).getNbLiens());
		assertNotNull(projet.getTheme(0).getLien(2).getCont());
	}
}
