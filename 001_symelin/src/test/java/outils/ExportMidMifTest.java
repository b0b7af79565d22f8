package outils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Conversion d'une arborescence DON/CTR en MID/MIF, en ligne de commande. */
class ExportMidMifTest {

	@TempDir
	Path dir;

	/** pts (points, colonnes C, E, D) à la racine, rds (lignes) dans sub, bad.don sans son .ctr. */
	static Path arborescence(Path dir) throws Exception {
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		String[][] vars = { { "CODE", "code route", "C", "4" }, { "PR", "point repere", "E", "4" },
				{ "LONG", "longueur", "D", "4" } };
		Essais.don(dir.resolve("src/pts.don"), vars, new String[] { "A1", "1", "1.5" },
				new String[] { "A2", "2", "2.5" });
		Essais.ctr(dir.resolve("src/pts.ctr"), 'p', new float[] { 611600, 5328500 }, new float[] { 611700, 5328600 });
		Essais.don(src.resolve("rds.don"), new String[][] { vars[0] }, new String[] { "N12" });
		Essais.ctr(src.resolve("rds.ctr"), 'l', new float[] { 611600, 5328500, 611700, 5328600, 611800, 5328600 });
		Files.copy(src.resolve("rds.don"), dir.resolve("src/bad.don"));
		return dir.resolve("src");
	}

	@Test
	void conversionDeLArborescence() throws Exception {
		Path src = arborescence(dir);
		Path dst = dir.resolve("dst");

		new ExportMidMif().verfierRepertoire(src.toString(), dst.toString());

		assertEquals("\"A1\",\"1\",\"1.5\"\n\"A2\",\"2\",\"2.5\"\n", Files.readString(dst.resolve("pts.mid")));
		String mif = Files.readString(dst.resolve("pts.mif"));
		assertTrue(mif.contains("Columns 3\n\tcode_route Char(4)\n\tpoint_repere Integer\n\tlongueur Float\nData\n"), mif);
		assertTrue(mif.contains("Point 611600.0 5328500.0\n\tSymbol (35,0,12)\n\nPoint 611700.0 5328600.0\n"), mif);
		assertTrue(Files.readString(dst.resolve("sub/rds.mif"))
				.contains("Pline 3\n611600.0 5328500.0\n611700.0 5328600.0\n611800.0 5328600.0\n"));
		assertEquals("\"N12\"\n", Files.readString(dst.resolve("sub/rds.mid")));
		// bad.don n'a pas de .ctr : le fichier est passé, sans sortie
		assertFalse(Files.exists(dst.resolve("bad.mif")));
		assertFalse(Files.exists(dst.resolve("bad.mid")));
	}

	@Test
	void enregistrementSansContour() throws Exception {
		Files.createDirectories(dir.resolve("src"));
		Essais.don(dir.resolve("src/rds.don"), new String[][] { { "CODE", "code route", "C", "4" } },
				new String[] { "N12" }, new String[] { "N165" });
		Essais.ctr(dir.resolve("src/rds.ctr"), 'l', new float[] { 1, 2, 3, 4 });

		new ExportMidMif().verfierRepertoire(dir.resolve("src").toString(), dir.resolve("dst").toString());

		// la 2e ligne du MID n'a pas d'objet : un objet vide la garde en face de son objet
		assertTrue(Files.readString(dir.resolve("dst/rds.mif")).endsWith("Pen (7,2,27552)\n\nnone\n\n"));
	}
}
