/*
 * Runs fixed-input programs in a child JVM whose working directory is the temporary folder, and
 * checks what they print and write. Their input files are first placed under names that carry the
 * backslashes of Windows paths.
 */
package outils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import symelin.FichierContFichierString;
import symelin.FichierDonFichierString;

/**
 * Programmes aux entrées écrites dans le code, lancés comme par l'usager (java -cp … classe) dans un
 * répertoire de travail où les chemins Windows sont des noms de fichiers.
 */
class ProgrammesFixesTest {

	@TempDir
	Path dir;

	/**
	 * Starts the class with the same java binary and class path as the tests and closes its
	 * standard input. It reads all of standard output before waiting for the exit, then asserts
	 * exit code 0, showing the output on failure.
	 */
	private String lancer(Class<?> programme) throws Exception {
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), programme.getName()).directory(dir.toFile()).start();
		p.getOutputStream().close();
		String sortie = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), sortie);
		return sortie;
	}

	@Test
	void copyCouche() throws Exception {
		// Where backslash is not a path separator, this whole string plus the file name is one
		// single file name inside dir.
		String chemin = "\\\\fileserver.example\\Calcul\\Serpe\\parametres\\dirif\\carto\\";
		Essais.don(dir.resolve(chemin + "rds.don"), new String[][] { { "CODE", "code route", "C", "4" } },
				new String[] { "N12" }, new String[] { "N165" });
		Essais.ctr(dir.resolve(chemin + "rds.ctr"), 'l', new float[] { 1, 2, 3, 4 }, new float[] { 5, 6, 7, 8, 9, 10 });

		assertEquals("OK", lancer(CopyCouche.class).strip());

		// The program writes rds_2 beside its input. Its CTR has type p, and entity 2 sits at 5,
		// 6, the first vertex of the second line.
		FichierDonFichierString don = new FichierDonFichierString(dir.resolve(chemin + "rds_2.don").toString());
		assertEquals(2, don.getNbval());
		assertArrayEquals(new String[] { "N165" }, don.getEnreg(1).getValeurs());
		FichierContFichierString ctr = new FichierContFichierString(dir.resolve(chemin + "rds_2.ctr").toString());
		assertEquals('p', ctr.getType());
		assertEquals(2, ctr.getNbent());
		assertEquals(2, ctr.getEnt(1).getNum());
		assertEquals(5f, ctr.getX(1)[0]);
		assertEquals(6f, ctr.getY(1)[0]);
	}

	@Test
	void calculerZoom() throws Exception {
		Files.createDirectories(dir.resolve("carto"));
		Essais.don(dir.resolve("carto/rds.don"), new String[][] { { "CODE", "code route", "C", "4" } },
				new String[] { "N12" });
		Essais.ctr(dir.resolve("carto/rds.ctr"), 'l', new float[] { 700000, 5400000, 800000, 5500000 });
		// thème 0 : dix liens sur rds (CoucheD prend les liens 2 à 9)
		Files.writeString(dir.resolve("C:\\SerpeJuin\\Serpe\\parametres\\dirno\\carto\\zoom.prj"),
				"atlasprj\ncarto\nzoom\n-\nrds.don\n\nrds.ctr\n\nzoom" + ",1,1,0".repeat(10) + "\n");

		// The project lists ten zoom entries for rds, and the check below expects eleven output
		// lines.
		String[] lignes = lancer(CalculerZoom.class).strip().split("\n");

		// For the first line, the requested width is 863839.69 - 728178.53 = 135661.16, so the
		// expected ratio is 100000 / 135661.16, about 0.737, printed after 728178.53 and
		// 5567338.43.
		assertEquals(11, lignes.length);
		// étendue 100000 x 100000 ; demandée 135661.16 x 96658.40 ; carte sans taille : le plus petit rapport
		assertEquals("728178.53;5567338.43;" + 100000 / (863839.69 - 728178.53), lignes[0]);
	}

	@Test
	void convertionLL() throws Exception {
		assertEquals("(-3.616944, 48.466944)\n(-3.616944, 48.464444)\n(-3.610833, 48.466944)\n(-3.610833, 48.464444)",
				lancer(ConvertionLL.class).strip());
	}
}
