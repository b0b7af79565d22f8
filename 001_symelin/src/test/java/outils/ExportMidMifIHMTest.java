/*
 * Drives the export window end to end and is skipped when no display is available. It builds the
 * DON/CTR tree from ExportMidMifTest, fills the source and destination fields, runs the conversion
 * through Essais.executer, and then checks both the dialog texts and the MID/MIF files written.
 */
package outils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Conversion DON/CTR vers MID/MIF depuis la fenêtre (affichage requis : xvfb-run). */
class ExportMidMifIHMTest {

	@TempDir
	Path dir;

	@AfterEach
	void fermer() {
		// Runs after each test, whether it passed or failed, so windows opened by goIhm do not
		// carry into the next test.
		Essais.fermerFenetres();
	}

	@Test
	void conversionDepuisLaFenetre() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		Path src = ExportMidMifTest.arborescence(dir);
		Path dst = dir.resolve("dst");
		ExportMidMifIHM ihm = new ExportMidMifIHM();
		ihm.goIhm();
		ihm.getTextFieldRepDonCtr().setText(src.toString());
		ihm.getTextFieldRepMidMif().setText(dst.toString());

		// Essais.executer returns the dialog texts raised while verfierRepertoire runs. bad.don
		// has no .ctr, so it yields the single error line that comes before the final message.
		List<String> messages = Essais.executer(ihm::verfierRepertoire);

		// une boîte par fichier en échec, puis une seule à la fin
		assertEquals(List.of("Message: Erreur de conversion : " + src.resolve("bad.don"), "Message: Conversion terminée"),
				messages);
		assertEquals("\"A1\",\"1\",\"1.5\"\n\"A2\",\"2\",\"2.5\"\n", Files.readString(dst.resolve("pts.mid")));
		String mif = Files.readString(dst.resolve("pts.mif"));
		assertTrue(mif.contains("\tpoint_repere Integer\n\tlongueur Float\nData\n\nPoint 611600.0 5328500.0\n"), mif);
		assertEquals("\"N12\"\n", Files.readString(dst.resolve("sub/rds.mid")));
	}
}
