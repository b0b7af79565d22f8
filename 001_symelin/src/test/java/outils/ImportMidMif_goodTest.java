/*
 * Exercises ImportMidMif_good in three ways: one file through its open dialog and form, a
 * directory through the window fields, and a directory in batch mode through goNoIHM. The window
 * is built once per test in ouvrir. Fields are reached by name through Essais.champ before
 * Essais.executer runs the action and returns the dialog texts, and the resulting DON/CTR files
 * are then read back.
 */
package outils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Choice;
import java.awt.GraphicsEnvironment;
import java.awt.List;
import java.awt.TextField;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import symelin.FichierContFichierString;
import symelin.FichierDonFichierString;

/** Conversion MID/MIF vers DON/CTR : un fichier par son formulaire, ou un répertoire (affichage requis : xvfb-run). */
class ImportMidMif_goodTest {

	@TempDir
	Path dir;

	ImportMidMif_good imp;

	@BeforeEach
	void ouvrir() {
		// Skips every test of the class when there is no display, since goIhm builds a window.
		assumeFalse(GraphicsEnvironment.isHeadless());
		imp = new ImportMidMif_good();
		imp.goIhm();
	}

	@AfterEach
	void fermer() {
		Essais.fermerFenetres();
	}

	@Test
	void unFichierParSonFormulaire() throws Exception {
		Essais.midMif(dir.resolve("points"), String.format(ImportMidMifTest.ENTETE, ",")
				+ "Columns 3\n  CODE Char(10)\n  NOM Char(20)\n  PR Integer\nData\n\n"
				+ "Point -1.5 48.1\n    Symbol (35,0,12)\nPoint -1.6 48.2\n    Symbol (35,0,12)\n",
				"\"A1\",\"Point one\",1\n\"A2\",\"Point two\",2\n");
		// boîte "Ouvrir" : les quatre fichiers et le séparateur virgule, puis OK
		Essais.<TextField>champ(imp, "ftmid").setText(dir.resolve("points.mid").toString());
		Essais.<TextField>champ(imp, "ftmif").setText(dir.resolve("points.mif").toString());
		Essais.<TextField>champ(imp, "ftdon").setText(dir.resolve("pts.don").toString());
		Essais.<TextField>champ(imp, "ftctr").setText(dir.resolve("pts.ctr").toString());
		// Index 2 of flsep is the comma separator, matching the MID written above.
		Essais.<List>champ(imp, "flsep").select(2);
		assertEquals(java.util.List.of(), Essais.executer(() -> imp.fermetureFrameffichier(true)));
		// formulaire : thème, contour, nom de la variable 1, type E de la variable 3
		Essais.<TextField>champ(imp, "tfthem").setText("pts");
		Essais.<TextField>champ(imp, "tfnctr").setText("pts");
		Essais.<TextField[]>champ(imp, "tfnomvar")[0].setText("CODE");
		// Choosing E for the third variable is checked below as the type stored in pts.don,
		// alongside the name CODE typed for the first.
		Essais.<Choice[]>champ(imp, "chtypvar")[2].select("E");

		assertEquals(java.util.List.of("Message: Fin du traitement", "Message: Fin du traitement, fichier Ok"),
				Essais.executer(imp::controleIHM));

		FichierDonFichierString don = new FichierDonFichierString(dir.resolve("pts.don").toString());
		assertEquals("pts", don.getNom());
		assertEquals("CODE", don.getVar(0).getNom());
		assertEquals('E', don.getVar(2).getType());
		assertArrayEquals(new String[] { "A2", "Point two", "2" }, don.getEnreg(1).getValeurs());
		FichierContFichierString ctr = new FichierContFichierString(dir.resolve("pts.ctr").toString());
		assertEquals('p', ctr.getType());
		// With no coordinate conversion requested, the CTR holds the values as read, so the second
		// point stays -1.6, 48.2 as floats.
		assertEquals(-1.6f, ctr.getX(1)[0]);
		assertEquals(48.2f, ctr.getY(1)[0]);
	}

	@Test
	void unRepertoireAvecLeSeparateurDeSaBoite() throws Exception {
		Files.createDirectories(dir.resolve("src"));
		Essais.midMif(dir.resolve("src/routes"), String.format(ImportMidMifTest.ENTETE, ";")
				+ "Columns 2\n  CODE Char(10)\n  NOM Char(20)\nData\n\n" + "Pline 2\n-1.5 48.1\n-1.4 48.1\n",
				"\"N12\";\"Rennes\"\n");
		imp.getTextFieldRepMidMif().setText(dir.resolve("src").toString());
		imp.getTextFieldRepDonCtr().setText(dir.resolve("dst").toString());
		// The separator picked at index 1 of flsepRep is the one applied to the directory, whose
		// MID uses ';'. An empty message list below means no file was refused.
		Essais.<List>champ(imp, "flsepRep").select(1);

		assertEquals(java.util.List.of(), Essais.executer(imp::verfierRepertoire));

		FichierDonFichierString don = new FichierDonFichierString(dir.resolve("dst/routes.don").toString());
		assertArrayEquals(new String[] { "N12", "Rennes" }, don.getEnreg(0).getValeurs());
		FichierContFichierString ctr = new FichierContFichierString(dir.resolve("dst/routes.ctr").toString());
		assertEquals('l', ctr.getType());
		assertArrayEquals(new float[] { -1.5f, -1.4f }, ctr.getX(0));
	}

	@Test
	void lotEnConsolePoursuitApresUnFichierRefuse() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		Files.createDirectories(dir.resolve("src"));
		String mif = String.format(ImportMidMifTest.ENTETE, ",") + "Columns 1\n  CODE Char(10)\nData\n\nPoint -1.5 48.1\n";
		// "a-b" : le tiret est refusé dans le nom du thème
		Essais.midMif(dir.resolve("src/a-b"), mif, "\"A1\"\n");
		Essais.midMif(dir.resolve("src/ok"), mif, "\"A1\"\n");
		// Batch mode takes the source and destination directories as its two arguments. a-b is
		// refused for the hyphen in its theme name, and ok.ctr existing shows the loop carried on
		// past it.
		new ImportMidMif_good().goNoIHM(new String[] { dir.resolve("src").toString(), dir.resolve("dst").toString() });
		assertTrue(Files.exists(dir.resolve("dst/ok.ctr")));
	}
}
