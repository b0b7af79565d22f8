/*
 * Builds an .xlsx template with placeholder codes, fills it through APModelExport with two events,
 * and reads the result back with Apache POI. The PN sheet has one row of codes, in [code] or
 * [code:value] form, plus a formula cell; the Synthese sheet has a single [centre] code. The
 * expected output repeats each coded row once per event, from the code row downward. A PDF request
 * is also made and is expected to return the workbook, and a last case checks a duration across
 * midnight.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismcentral.export.apachepoi.APFactory;
import com.normetec.prismcentral.export.apachepoi.APModelExport;
import com.normetec.prismcentral.service.BusinessServiceDAO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/**
 * Modèle Excel à codes [code] / [code:valeur] rempli avec les événements (une ligne par événement
 * sous chaque code, sur chaque feuille).
 */
class APModelExportTest {

	private static File modele() throws Exception {
		File fichier = new File(OutilsTestExport.dossier("dir.tmp").toFile(), OutilsTestExport.unique("modele_ap_") + ".xlsx");
		try (XSSFWorkbook classeur = new XSSFWorkbook(); OutputStream out = new FileOutputStream(fichier)) {
			// Codes sit on the second row (index 1), and the filled rows are read from there
			// downward.
			XSSFRow ligne = classeur.createSheet("PN").createRow(1);
			// " [Commune] " is padded and capitalised, yet the expected output shows the commune,
			// so it must resolve like [commune].
			String[] codes = { "[axe]", " [Commune] ", "[declenchementIntervention]", "[dureeIntervention]",
					"[presencePietons:oui]", "[nbVoie]", "[dateCreation]" };
			for (int i = 0; i < codes.length; i++) {
				ligne.createCell(i).setCellValue(codes[i]);
			}
			// LEN(A2) reads the first code cell; after filling, A2 holds RD12, so the expected
			// value is 4.
			ligne.createCell(7).setCellFormula("LEN(A2)");
			classeur.createSheet("Synthese").createRow(0).createCell(0).setCellValue("[centre]");
			classeur.write(out);
		}
		return fichier;
	}

	@Test
	void modeleRempliAvecLesEvenements() throws Exception {
		Nature n = OutilsTestExport.nature(OutilsTestExport.unique("P"));
		File modele = modele();
		APModelExport export = new APModelExport(new BusinessServiceDAO());
		byte[] xlsx = OutilsTestExport.lire(export.export(Arrays.asList(OutilsTestExport.situation(
				OutilsTestExport.evenement(n, "Ouest", "Lannion", "appel", "05/03/2024 08:50", "05/03/2024 10:15", "1", "2"),
				OutilsTestExport.evenement(n, "Ouest", "Guingamp", "patrouille", "05/03/2024 09:00", "05/03/2024 09:20", "0"))),
				new HashMap<String, Object>(), modele.getPath(), "EXCEL"));

		try (XSSFWorkbook classeur = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
			XSSFSheet pn = classeur.getSheet("PN");
			// First event: 08:50 to 10:15 gives 01:25, presencePietons "1" matches
			// [presencePietons:oui] as X, and nbVoie is 2. Second: 09:00 to 09:20 gives 00:20, "0"
			// gives an empty cell, and no nbVoie value gives an empty cell. Both rows show Lannion
			// because the commune comes from the shared localisation, not from the cei.
			String[][] attendu = { { "RD12", "Lannion", "appel", "01:25", "X", "2", "05/03/2024" },
					{ "RD12", "Lannion", "patrouille", "00:20", "", "", "05/03/2024" } };
			for (int r = 0; r < attendu.length; r++) {
				for (int c = 0; c < attendu[r].length; c++) {
					assertEquals(attendu[r][c], pn.getRow(1 + r).getCell(c).getStringCellValue(), "ligne " + r + " colonne " + c);
				}
			}
			assertEquals(4, (int) pn.getRow(1).getCell(7).getNumericCellValue());
			XSSFSheet synthese = classeur.getSheet("Synthese");
			// [centre] takes the cei, one row per event: Lannion, then Guingamp.
			assertEquals("Lannion", synthese.getRow(0).getCell(0).getStringCellValue());
			assertEquals("Guingamp", synthese.getRow(1).getCell(0).getStringCellValue());
		}

		// la conversion PDF (script Windows) ne peut pas tourner ici : le classeur est rendu
		byte[] repli = OutilsTestExport.lire(export.export(Arrays.asList(OutilsTestExport.situation(
				OutilsTestExport.evenement(n, "Ouest", "Lannion", "appel"))), new HashMap<String, Object>(), modele.getPath(), "PDF"));
		// An xlsx file is a zip archive, whose first two bytes are PK.
		assertEquals("PK", new String(repli, 0, 2, "ISO-8859-1"));
	}

	@Test
	void dureeInterventionPassantMinuit() {
		HashMap<String, String> valeurs = new HashMap<>();
		valeurs.put("dateDeclenchementInterventionheure", "23:30");
		valeurs.put("dateFinInterventionheure", "00:15");
		// 23:30 to 00:15 crosses midnight: 30 minutes before it plus 15 after gives 00:45.
		assertEquals("00:45", APFactory.getValue(new Evenement(), valeurs, "dureeIntervention"));
	}
}
