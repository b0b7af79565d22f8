/*
 * Builds report beans from one situation holding a single event, checks the mapped fields and the
 * photo filtering, then renders those beans in five output formats. Each result is checked only by
 * its leading bytes or by text it contains. The photo file is written under the configured photo
 * directory, in a folder named by situation id and then reference, which is where the bean factory
 * finds it.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismbirtbean.RapportEvenementBean;
import com.normetec.prismcentral.export.factory.RapportEvenementBeanFactory;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Fiches d'événements : beans construits depuis les situations (photo lue dans photo.repertoire),
 * rendus par le design des fiches de travail dans chaque format.
 */
class RapportConstatExportTest {

	/**
	 * Decodes the first n bytes as ISO-8859-1 so that each byte maps to one character, which lets
	 * binary signatures such as %PDF be compared as strings.
	 */
	private static String debut(byte[] octets, int n) {
		return new String(octets, 0, n, StandardCharsets.ISO_8859_1);
	}

	@Test
	void fichesDansChaqueFormat() throws Exception {
		OutilsTestExport.dossier("dir.tmp");
		Nature n = OutilsTestExport.nature(OutilsTestExport.unique("F"));
		Evenement e = OutilsTestExport.evenement(n, "Ouest", "Lannion", "appel", "05/03/2024 08:50", "05/03/2024 10:15");
		e.setIdSituation(OutilsTestExport.unique("S"));
		e.setIdReference("R1");
		// Only photo1.png is written to disk below, so absente.png exercises the missing-file
		// case.
		e.setPhotos(Arrays.asList("photo1.png", "absente.png"));
		File dossierPhotos = new File(ConfigurationFactory.getInstance().get("photo.repertoire"), e.getIdSituation() + "/R1");
		dossierPhotos.mkdirs();
		// A blank 80 by 60 PNG gives the factory a real image file to load.
		ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", new File(dossierPhotos, "photo1.png"));

		List<RapportEvenementBean> beans = new RapportEvenementBeanFactory(new BusinessServiceDAO())
				.convert(Arrays.asList(OutilsTestExport.situation(e)));
		RapportEvenementBean bean = beans.get(0);
		assertEquals(n.getLabel(), bean.getNature());
		assertEquals("4+350", bean.getPr());
		assertEquals("appel", bean.getComplement().get("declenchementIntervention"));
		// la photo absente est ignorée
		assertEquals(1, bean.getPhotos().size());

		RapportConstatExport export = new RapportConstatExport(new BusinessServiceDAO());
		assertEquals("%PDF", debut(OutilsTestExport.lire(export.export(beans, new HashMap<String, Object>(), null, "PDF")), 4));
		// ODT and XLSX files are zip containers, so both start with the PK signature.
		assertEquals("PK", debut(OutilsTestExport.lire(export.export(beans, new HashMap<String, Object>(), null, "ODT")), 2));
		assertEquals("PK", debut(OutilsTestExport.lire(export.export(beans, new HashMap<String, Object>(), null, "XLSX")), 2));
		// XLS : émetteur Excel de BIRT (classeur XML)
		String xls = new String(OutilsTestExport.lire(export.export(beans, new HashMap<String, Object>(),
				"fiches_travail_v2.rptdesign", "XLS")), StandardCharsets.UTF_8);
		// Unlike the other calls, this one names a design file instead of passing null, and its
		// output is checked as XML workbook text containing the nature label.
		assertTrue(xls.startsWith("<?xml") && xls.contains("Workbook") && xls.contains(n.getLabel()));
		// The DOC output is read as UTF-8 text and is only checked for the nature label.
		String doc = new String(OutilsTestExport.lire(export.export(beans, new HashMap<String, Object>(), null, "DOC")),
				StandardCharsets.UTF_8);
		assertTrue(doc.contains(n.getLabel()), "le DOC (HTML) porte la nature");
	}
}
