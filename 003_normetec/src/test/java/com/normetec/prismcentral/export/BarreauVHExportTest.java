/*
 * Exports two VH barreau history rows with BarreauVHExport as PDF and as CSV, checks both outputs,
 * and checks that an unsupported format gives null. The parametres map carries the ordered column
 * keys, a header label for each key, and two image paths under patrouilleur and fixe; the circuits
 * map turns circuit codes into labels. The PDF is read back with iText's text extractor, and the
 * CSV is decoded as windows-1252 and split on newlines.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.normetec.prismcentral.beans.BarreauVHHisto;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Historique des barreaux VH (iText) : PDF paysage avec critères et tableau, CSV windows-1252.
 */
class BarreauVHExportTest {

	/**
	 * Both rows share every field except the label, cch and typePoste.
	 */
	private static BarreauVHHisto barreau(String libelle, String cch, int typePoste) throws Exception {
		BarreauVHHisto b = new BarreauVHHisto();
		b.setId("T7");
		b.setDescription(libelle);
		b.setLibelle(libelle);
		b.setCircuit("C3");
		b.setAxe("RD767");
		b.setCch(cch);
		b.setCommentaire("Plaques de verglas");
		b.setTypePoste(typePoste);
		b.setUtilisateur("Martin");
		b.setMajDate(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("15/01/2024 06:45"));
		return b;
	}

	private static Map<String, Object> parametres() {
		Map<String, Object> p = new HashMap<>();
		p.put("listeColumns", Arrays.asList("libelle", "circuit", "cch", "source", "majDate", "publie"));
		p.put("libelle", "Tronçon");
		p.put("circuit", "Circuit");
		p.put("cch", "Conditions");
		p.put("source", "Source");
		p.put("majDate", "Mise à jour");
		p.put("publie", "Publié");
		p.put("patrouilleur", "src/test/resources/icons/comboitem/etat/sec.png");
		p.put("fixe", "src/test/resources/icons/comboitem/etat/humide.png");
		return p;
	}

	@Test
	void historiqueEnPdfEtEnCsv() throws Exception {
		// typePoste 1 is expected to show as Embarqué and 0 as Fixe in the Source column.
		List<BarreauVHHisto> barreaux = Arrays.asList(barreau("Lannion - Perros", "C2", 1), barreau("Perros - Trégastel", "C3", 0));
		SimpleDateFormat jour = new SimpleDateFormat("dd/MM/yyyy");
		HashMap<String, String> circuits = new HashMap<>();
		circuits.put("C3", "Circuit côtier");
		BarreauVHExport export = new BarreauVHExport();

		byte[] pdf = OutilsTestExport.lire(export.export(barreaux, "pdf", parametres(), "Ouest", "Lannion",
				jour.parse("15/01/2024"), jour.parse("16/01/2024"), circuits));
		PdfReader lecteur = new PdfReader(pdf);
		String texte = PdfTextExtractor.getTextFromPage(lecteur, 1);
		assertTrue(lecteur.getPageSizeWithRotation(1).getWidth() > lecteur.getPageSizeWithRotation(1).getHeight(), "A4 paysage");
		assertTrue(texte.contains("Historique des barreaux VH"), texte);
		assertTrue(texte.contains("Délégation") && texte.contains("Ouest"), texte);
		assertTrue(texte.contains("Perros - Trégastel") && texte.contains("Circuit côtier"), texte);
		assertEquals("HistoriqueBarreauVH_20240115.pdf", export.getFileName(barreaux, "PDF"));

		String csv = new String(OutilsTestExport.lire(export.export(barreaux, "CSV", parametres(), "Ouest", "Lannion",
				jour.parse("15/01/2024"), jour.parse("16/01/2024"), circuits)), Charset.forName("windows-1252"));
		String[] lignes = csv.split("\n");
		// The criteria block comes first and opens with the delegation pair; the column headers
		// are expected at index 6 and the data rows from index 7.
		assertEquals("\"Délégation\";\"Ouest\"", lignes[0]);
		assertEquals("\"Tronçon\";\"Circuit\";\"Conditions\";\"Source\";\"Mise à jour\";\"Publié\"", lignes[6]);
		// Both rows have circuit C3, shown as its label from the circuits map; publie is empty,
		// and each data row ends with a semicolon, unlike the header.
		assertEquals("\"Lannion - Perros\";\"Circuit côtier\";\"C2\";\"Embarqué\";\"15/01/2024 06:45\";\"\";", lignes[7]);
		assertEquals("\"Perros - Trégastel\";\"Circuit côtier\";\"C3\";\"Fixe\";\"15/01/2024 06:45\";\"\";", lignes[8]);

		// ODT is not a handled format, so no stream is returned.
		assertNull(export.export(barreaux, "ODT", parametres(), "Ouest", "Lannion", jour.parse("15/01/2024"),
				jour.parse("16/01/2024"), circuits));
	}
}
