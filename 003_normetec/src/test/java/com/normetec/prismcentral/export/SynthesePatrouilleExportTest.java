/*
 * Exercises four patrol exports. Two are PDFs produced through report designs: a sheet for one
 * patrol, and a table of several patrols with a map image. The other two are CSV outputs decoded
 * as windows-1252. The PDF checks read the %PDF signature and then extract the text of page one
 * with iText to find expected values, while the CSV checks compare exact lines. A shared builder
 * makes patrol beans whose day and night lengths split the total length.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.normetec.prismbirtbean.SynthesePatrouilleBean;
import com.normetec.prismbirtbean.SynthesePatrouilleBirt;
import com.normetec.prismbirtbean.SynthesePatrouilleEvenementBean;
import com.normetec.prismbirtbean.SynthesePatrouilleInterventionVHBean;
import com.normetec.prismbirtbean.SynthesePatrouilleReseauBean;
import com.normetec.prismbirtbean.SynthesePatrouillesBean;
import com.normetec.prismcentral.beans.SynthesePatrouillesVHBean;

import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Synthèses de patrouille : fiche d'une patrouille (BIRT), tableau de plusieurs patrouilles avec
 * la carte (BIRT), CSV des patrouilles et CSV d'analyse VH.
 */
class SynthesePatrouilleExportTest {

	/**
	 * CSV bytes are decoded with this charset so that accented headers such as Date début compare
	 * equal.
	 */
	private static final Charset WINDOWS_1252 = Charset.forName("windows-1252");

	@BeforeAll
	static void dossier() throws Exception {
		// Prepares the dir.tmp location once for all four tests.
		OutilsTestExport.dossier("dir.tmp");
	}

	/**
	 * Builds a patrol with a fixed start and end so every row shares them. The jour length is
	 * longueur minus nuit, so (4200, 1000) gives jour 3200 and nuit 1000.
	 */
	static SynthesePatrouilleBean patrouille(String patrouilleur, int longueur, int nuit) {
		SynthesePatrouilleBean p = new SynthesePatrouilleBean();
		p.setDateDebut("21/11/2017");
		p.setHeureDebut("08h00");
		p.setDateFin("21/11/2017");
		p.setHeureFin("11h30");
		p.setPatrouilleur(patrouilleur);
		p.setLongueurPatrouille(longueur);
		p.getLongueurStatus().put("jour", longueur - nuit);
		p.getLongueurStatus().put("nuit", nuit);
		return p;
	}

	/**
	 * Only the four-byte signature is decoded.
	 */
	private static String debut(byte[] octets) {
		return new String(octets, 0, 4, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Extracts text from page 1 only, so expected values must appear on the first page.
	 */
	private static String texte(byte[] pdf) throws Exception {
		return PdfTextExtractor.getTextFromPage(new PdfReader(pdf), 1);
	}

	@Test
	void fichePatrouilleEnPdf() throws Exception {
		SynthesePatrouilleReseauBean reseau = new SynthesePatrouilleReseauBean();
		reseau.setLocalisation("RD12 PR4");
		reseau.setEcNeige("X");
		SynthesePatrouilleInterventionVHBean intervention = new SynthesePatrouilleInterventionVHBean();
		intervention.setVehicule("Saleuse 3");
		intervention.setSalageTotal("X");
		SynthesePatrouilleEvenementBean evenement = new SynthesePatrouilleEvenementBean();
		evenement.setTypeEvenement("Obstacle");
		// des longueurs dans l'ordre de la route
		Map<String, Integer> longueurs = new LinkedHashMap<>();
		longueurs.put("T12", 4200);
		SynthesePatrouilleBirt synthese = new SynthesePatrouilleBirt(patrouille("Martin", 4200, 0), Arrays.asList(reseau),
				Arrays.asList(intervention), Arrays.asList(evenement), longueurs, "Patrouille du matin");
		// Maps the length key T12 to a readable label. The PDF is expected to show this label
		// rather than the key, next to the length in metres.
		synthese.getListeLibelleCode().put("T12", "RD12 Lannion - Perros");

		byte[] pdf = OutilsTestExport.lire(new SynthesePatrouilleExport().export(null, synthese, "PDF"));
		assertEquals("%PDF", debut(pdf));
		String texte = texte(pdf);
		// The three checks cover the intervention list, the labelled length map and the length
		// printed with its m unit. The extracted text serves as the failure message.
		assertTrue(texte.contains("Saleuse 3") && texte.contains("RD12 Lannion - Perros") && texte.contains("4200 m"), texte);
	}

	@Test
	void tableauDesPatrouillesAvecCarte() throws Exception {
		SynthesePatrouillesBean synthese = new SynthesePatrouillesBean();
		synthese.setTitre("Patrouilles de la semaine");
		synthese.setImagePatrouilles(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB));
		synthese.setPatrouilles(Arrays.asList(patrouille("Martin", 4200, 1000), patrouille("Le Goff", 3000, 0)));
		// This export takes only the summary and a format, and reads the map image and the patrol
		// list from the bean.
		byte[] pdf = OutilsTestExport.lire(new SynthesePatrouillesExport().export(synthese, "PDF"));
		assertEquals("%PDF", debut(pdf));
		assertTrue(texte(pdf).contains("Le Goff"), texte(pdf));

		// sans patrouille, pas d'export
		synthese.setPatrouilles(new ArrayList<SynthesePatrouilleBean>());
		assertNull(new SynthesePatrouillesExport().export(synthese, "PDF"));
	}

	@Test
	void csvDesPatrouilles() throws Exception {
		String csv = new String(OutilsTestExport.lire(new SynthesePatrouillesExportCSV()
				.exportCSV(Arrays.asList(patrouille("Martin", 4200, 1000), patrouille("Le Goff", 3000, 0)))), WINDOWS_1252);
		// Each row joins date and hour with a spaced dash, then gives the total, jour and nuit
		// lengths, and lines end with a bare line feed. Martin's 4200 splits into 3200 and 1000.
		assertEquals("Date début;Date fin;Patrouilleur;longueur totale;jour;nuit\n"
				+ "21/11/2017 - 08h00;21/11/2017 - 11h30;Martin;4200;3200;1000\n"
				+ "21/11/2017 - 08h00;21/11/2017 - 11h30;Le Goff;3000;3000;0\n", csv);
		// An empty list yields zero bytes, not even a header row.
		assertEquals(0, OutilsTestExport.lire(new SynthesePatrouillesExportCSV().exportCSV(new ArrayList<>())).length);
	}

	@Test
	void csvAnalysePatrouillesVH() throws Exception {
		// Constructor arguments are positional. The expected row below shows the first two in
		// swapped order, with Ouest before Lannion.
		SynthesePatrouillesVHBean bean = new SynthesePatrouillesVHBean("Lannion", "Ouest", "21/11/2017", "Martin", "Le Goff",
				"Saleuse 3", 2, 1, "08:00", "11:30", 210, 42600);
		String csv = new String(OutilsTestExport.lire(new AnalysePatrouillesVHExport().export(Arrays.asList(bean),
				"Analyse des patrouilles", ";")), WINDOWS_1252);
		// Lines are split on line feed: a title line, a header line, then one row per bean.
		String[] lignes = csv.split("\n");
		assertEquals("Analyse des patrouilles", lignes[0]);
		assertTrue(lignes[1].startsWith("Arrondissement;CERD;Date de la patrouille"));
		// The integer 2 is written as is, and the 1 that follows it appears as oui.
		assertTrue(lignes[2].startsWith("Ouest;Lannion;21/11/2017;Martin;Le Goff;Saleuse 3;2;oui;08:00;11:30;"));
		// The row ends with a distance in kilometres.
		assertTrue(lignes[2].endsWith(";43 km"));
	}
}
