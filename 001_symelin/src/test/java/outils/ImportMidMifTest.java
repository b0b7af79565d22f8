/*
 * Tests the MID/MIF import window in two ways: a whole directory tree converted with the
 * conversion box ticked, and one file converted through the open dialog and the form. Each test
 * writes MIF/MID pairs with Essais.midMif from ENTETE and reaches fields by name through
 * Essais.champ. It then runs the action through Essais.executer to collect the dialog texts, and
 * reads the DON/CTR output back with FichierDonFichierString and FichierContFichierString.
 */
package outils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.TextField;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import symelin.FichierContFichierString;
import symelin.FichierDonFichierString;

/** Conversion d'un répertoire MID/MIF en DON/CTR depuis la fenêtre (affichage requis : xvfb-run). */
class ImportMidMifTest {

	/**
	 * MIF header with the delimiter left as %s, so each test fills in ',' or ';' with
	 * String.format.
	 */
	static final String ENTETE = "Version 300\nCharset \"WindowsLatin1\"\nDelimiter \"%s\"\nCoordSys Earth Projection 1, 104\n";

	@TempDir
	Path dir;

	@AfterEach
	void fermer() {
		Essais.fermerFenetres();
	}

	@Test
	void conversionDuRepertoireEnUTM() throws Exception {
		// Needs a display; without one the test is skipped rather than failing.
		assumeFalse(GraphicsEnvironment.isHeadless());
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		// un Text entre les deux points : sauté, sans prendre de ligne MID
		Essais.midMif(dir.resolve("src/points"), String.format(ENTETE, ",")
				+ "Columns 3\n  CODE Char(10)\n  NOM Char(20)\n  PR Integer\nData\n\n"
				+ "Point -1.5 48.1\n    Symbol (35,0,12)\nText \"x\"\n    -1.6 48.0 -1.5 48.1\n"
				+ "Point -1.544501 47.004279\n    Symbol (35,0,12)\n",
				"\"A1\",\"Point one\",1\n\"A2\",\"Point two\",2\n");
		Essais.midMif(src.resolve("routes"), String.format(ENTETE, ";")
				+ "Columns 2\n  CODE Char(10)\n  NOM Char(20)\nData\n\n"
				+ "Pline 2\n-1.5 48.1\n-1.4 48.1\n    Pen (1,2,0)\nLine -1.5 48.1 -1.544501 47.004279\n",
				"\"N12\";\"Rennes\"\n\"N24\";\"Lorient\"\n");
		// une ligne MID de deux champs pour une colonne : le fichier est refusé, les autres passent
		Essais.midMif(dir.resolve("src/bad"), String.format(ENTETE, ",") + "Columns 1\n  CODE Char(10)\nData\n\n"
				+ "Point -1.5 48.1\n", "\"A1\",\"B\"\n");

		ImportMidMif imp = new ImportMidMif();
		imp.goIhm();
		imp.getTextFieldRepMidMif().setText(dir.resolve("src").toString());
		imp.getTextFieldRepDonCtr().setText(dir.resolve("dst").toString());
		// Ticking jckbConversion is what turns the longitude/latitude degrees into the metric
		// values checked below, for example -1.5, 48.1 into about 611675.48, 5328503.08, within 1.
		Essais.<JCheckBox>champ(imp, "jckbConversion").setSelected(true);
		List<String> messages = Essais.executer(imp::verfierRepertoire);

		// Only bad is refused, with its line-1 error, and the run still reaches its final message,
		// so conversion goes on past a failing file.
		assertEquals(List.of("Erreur: La ligne 1 comporte plus de 1 variable(s)", "Message: Conversion terminée"), messages);
		assertFalse(Files.exists(dir.resolve("dst/bad.don")));

		FichierDonFichierString don = new FichierDonFichierString(dir.resolve("dst/points.don").toString());
		// The third column comes back named v3, with its MIF name PR kept as the comment, and the
		// Integer column is stored as type C.
		assertEquals("v3", don.getVar(2).getNom());
		assertEquals("PR", don.getVar(2).getComm());
		assertEquals('C', don.getVar(2).getType());
		assertArrayEquals(new String[] { "A2", "Point two", "2" }, don.getEnreg(1).getValeurs());
		FichierContFichierString ctr = new FichierContFichierString(dir.resolve("dst/points.ctr").toString());
		assertEquals('p', ctr.getType());
		// Two entities, not three: the Text object produced none and took no MID line.
		assertEquals(2, ctr.getNbent());
		assertEquals(611675.48, ctr.getX(0)[0], 1);
		assertEquals(5328503.08, ctr.getY(0)[0], 1);
		assertEquals(610645.47, ctr.getX(1)[0], 1);
		assertEquals(5206667.67, ctr.getY(1)[0], 1);

		// sous-répertoire reproduit ; délimiteur ";" lu dans l'en-tête ; Line = deux points
		don = new FichierDonFichierString(dir.resolve("dst/sub/routes.don").toString());
		assertArrayEquals(new String[] { "N24", "Lorient" }, don.getEnreg(1).getValeurs());
		ctr = new FichierContFichierString(dir.resolve("dst/sub/routes.ctr").toString());
		assertEquals('l', ctr.getType());
		assertEquals(2, ctr.getNbent());
		// Line gives a two-point entity whose second vertex is the second point of points.mif,
		// hence the same metric values as entity 1 there.
		assertEquals(610645.47, ctr.getX(1)[1], 1);
		assertEquals(5206667.67, ctr.getY(1)[1], 1);
	}

	@Test
	void unFichierAvecLeSeparateurDeSaBoite() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		Essais.midMif(dir.resolve("pts"), String.format(ENTETE, ",") + "Columns 2\n  CODE Char(10)\n  NOM Char(20)\nData\n\n"
				+ "Point -1.5 48.1\n", "\"A1\",\"Rennes, gare\"\n");
		ImportMidMif imp = new ImportMidMif();
		imp.goIhm();
		for (String f : new String[] { "mid", "mif", "don", "ctr" }) {
			Essais.<TextField>champ(imp, "ft" + f).setText(dir.resolve("pts." + f).toString());
		}
		// boîte "Ouvrir" : séparateur "Virgule", le dernier de sa liste
		java.awt.List sep = (java.awt.List) ((Container) Essais.<Container>champ(imp, "ffichier").getComponent(0)).getComponent(1);
		sep.select(sep.getItemCount() - 1);
		assertEquals(List.of(), Essais.executer(() -> imp.fermetureFrameffichier(true)));
		Essais.<TextField>champ(imp, "tfthem").setText("pts");
		Essais.<TextField>champ(imp, "tfnctr").setText("pts");

		// The comma inside the quoted "Rennes, gare" stays part of the field, so the record has
		// two values, not three.
		assertEquals(List.of("Message: Fin du traitement", "Message: Fin du traitement, fichier Ok"), Essais.executer(imp::controleIHM));
		assertArrayEquals(new String[] { "A1", "Rennes, gare" },
				new FichierDonFichierString(dir.resolve("pts.don").toString()).getEnreg(0).getValeurs());
	}
}
