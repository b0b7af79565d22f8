package com.normetec.prismcentral.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ViabiliteHivernaleBeansTest {

	@Test
	void secteursDUnAxeEtPrecipitations() {
		AxeVH axe = new AxeVH(1, "RD1");
		SecteurVH secteur = new SecteurVH(10, "S1", "N1");
		secteur.setPrecipitationNeige(true);
		secteur.setPrecipitationPluie(true);
		secteur.updatePrecipitation();
		axe.addSecteur(secteur);
		axe.addSecteur(new SecteurVH(11, "S2", "N2"));

		assertEquals(2, axe.getNbSecteurs());
		assertEquals(5, axe.getSecteur(0).getPrecipitation());

		secteur.setPrecipitation(2);
		assertTrue(secteur.isPrecipitationVerglas());
		assertFalse(secteur.isPrecipitationNeige());
		assertFalse(secteur.getPrecipitationPluie());
		secteur.setPrecipitation(9);
		assertTrue(secteur.isPrecipitationNeige() && secteur.isPrecipitationVerglas() && secteur.getPrecipitationPluie());

		assertEquals(0, new BulletinVH("").getNumSituation());
		BulletinVH bulletin = new BulletinVH("CT1");
		assertEquals(1, bulletin.getNumSituation());
		assertTrue(bulletin.getDate().matches("\\d\\d/\\d\\d/\\d{4}"));
		assertTrue(bulletin.getDatetime().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
	}

	@Test
	void totauxCamionsEtLigneCsvDesPatrouilles() {
		StatsCamionsVHBean stats = new StatsCamionsVHBean();
		assertEquals(0, stats.getTotalCamions());
		StatsCamionsVHCentreBean c1 = new StatsCamionsVHCentreBean();
		c1.setCamions(3);
		c1.setCamionsDati(1);
		StatsCamionsVHCentreBean c2 = new StatsCamionsVHCentreBean();
		c2.setCamions(4);
		c2.setCamionsDati(2);
		stats.setStatsCentres(Arrays.asList(c1, c2));
		assertEquals(7, stats.getTotalCamions());
		assertEquals(3, stats.getTotalCamionsDati());

		SynthesePatrouillesVHBean p = new SynthesePatrouillesVHBean("C1", "A1", "10/01/2020", "Agent", "Equipier", "V1", 2, 1,
				"08:00", "09:30", 5_400_000L, 1500L);
		assertEquals("A1;C1;10/01/2020;Agent;Equipier;V1;2;oui;08:00;09:30;01:30;2 km\n", p.toCSV(null));
		p.sobo = 0;
		p.dureePatrouille = 0;
		p.distancePatrouille = 1499L;
		assertEquals("A1|C1|10/01/2020|Agent|Equipier|V1|2|non|08:00|09:30||1 km\n", p.toCSV("|"));
	}
}
