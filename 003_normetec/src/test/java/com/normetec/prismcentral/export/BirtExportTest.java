/*
 * Inserts an event with a random nature code, renders the generic liste_evenements design through
 * BirtExport as PDF and as XLS, and checks the PDF signature and that the code appears in some
 * cell of the workbook. It ends by checking that the export.path folder holds no file whose name
 * starts with birt_.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.stream.Stream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

/**
 * Export BIRT générique : liste des événements lue par le design en JDBC, en PDF puis en XLS.
 */
class BirtExportTest {

	@Test
	void listeDesEvenementsEnPdfEtEnXls() throws Exception {
		Path dossier = OutilsTestExport.dossier("export.path");
		String nature = OutilsTestExport.unique("N");
		// The random nature code is the value the XLS search looks for, so a row left by another
		// run can't satisfy the check.
		OutilsTestExport.sql("insert into prism.evenement (code_nature, cei, inp, axe) values (?, 'CEI-B', now(), 'RD7')", nature);

		byte[] pdf = OutilsTestExport.lire(new BirtExport().export(new HashMap<String, Object>(), "liste_evenements.rptdesign", "PDF"));
		assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));

		byte[] xls = OutilsTestExport.lire(new BirtExport().export(new HashMap<String, Object>(), "liste_evenements.rptdesign", "XLS"));
		boolean trouve = false;
		try (HSSFWorkbook classeur = new HSSFWorkbook(new ByteArrayInputStream(xls))) {
			// BIRT poursuit une longue liste sur les feuilles suivantes
			for (Sheet feuille : classeur) {
				for (Row ligne : feuille) {
					for (Cell cellule : ligne) {
						// Every cell on every sheet is scanned, because the inserted row can land
						// on any sheet.
						trouve |= cellule.toString().equals(nature);
					}
				}
			}
		}
		assertTrue(trouve, "la nature de l'événement inséré figure dans le classeur");
		// le fichier rendu est supprimé une fois ouvert
		try (Stream<Path> fichiers = Files.list(dossier)) {
			assertTrue(fichiers.noneMatch(f -> f.getFileName().toString().startsWith("birt_")));
		}
	}
}
