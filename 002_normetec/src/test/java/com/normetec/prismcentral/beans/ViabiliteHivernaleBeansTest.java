/*
 * Unit tests for the winter viability beans: road axes with their sectors and precipitation flags,
 * bulletins, truck totals per centre, patrol CSV lines, road segment updates, trend and date
 * validity rules, and bulletin lines. Each test builds its beans directly and checks fixed
 * expected values. The barreau helper makes a segment from an id and two condition codes, and
 * assertTendance builds on it. No state is shared between tests.
 */
package com.normetec.prismcentral.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

class ViabiliteHivernaleBeansTest {

	@Test
	void secteursDUnAxeEtPrecipitations() {
		AxeVH axe = new AxeVH(1, "RD1");
		SecteurVH secteur = new SecteurVH(10, "S1", "N1");
		secteur.setPrecipitationNeige(true);
		secteur.setPrecipitationPluie(true);
		// The derived code is recomputed from the flags only by this call; with snow and rain set,
		// the value read back below is 5.
		secteur.updatePrecipitation();
		axe.addSecteur(secteur);
		axe.addSecteur(new SecteurVH(11, "S2", "N2"));

		assertEquals(2, axe.getNbSecteurs());
		assertEquals(5, axe.getSecteur(0).getPrecipitation());

		// Setting the code works the other way: the test expects 2 to set only verglas and 9 to
		// set all three flags.
		secteur.setPrecipitation(2);
		assertTrue(secteur.isPrecipitationVerglas());
		assertFalse(secteur.isPrecipitationNeige());
		assertFalse(secteur.getPrecipitationPluie());
		secteur.setPrecipitation(9);
		assertTrue(secteur.isPrecipitationNeige() && secteur.isPrecipitationVerglas() && secteur.getPrecipitationPluie());

		// An empty centre code gives situation number 0, while "CT1" gives 1; the dates depend on
		// the clock, so only their patterns are checked.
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
		// Totals add up the centres: 3 + 4 = 7 trucks and 1 + 2 = 3 DATI.
		assertEquals(7, stats.getTotalCamions());
		assertEquals(3, stats.getTotalCamionsDati());

		SynthesePatrouillesVHBean p = new SynthesePatrouillesVHBean("C1", "A1", "10/01/2020", "Agent", "Equipier", "V1", 2, 1,
				"08:00", "09:30", 5_400_000L, 1500L);
		// With a null separator ";" is used; 5,400,000 ms prints as 01:30, 1500 m as "2 km", and
		// sobo 1 as "oui".
		assertEquals("A1;C1;10/01/2020;Agent;Equipier;V1;2;oui;08:00;09:30;01:30;2 km\n", p.toCSV(null));
		// Fields are written directly: sobo 0 gives "non", a zero duration gives an empty column,
		// and 1499 m gives "1 km".
		p.sobo = 0;
		p.dureePatrouille = 0;
		p.distancePatrouille = 1499L;
		assertEquals("A1|C1|10/01/2020|Agent|Equipier|V1|2|non|08:00|09:30||1 km\n", p.toCSV("|"));
	}
	private static BarreauVH barreau(String id, String cch, String cch2) {
		BarreauVH b = new BarreauVH();
		b.setId(id);
		b.setCch(cch);
		b.setCch2(cch2);
		return b;
	}

	@Test
	void barreauMisAJourPuisTendanceEtLigneDeBulletin() {
		BarreauVH barreau = barreau("7", "C1", "NR");
		BarreauVH releve = barreau("7", "C3", "C1");
		releve.setMeteo("Neige");
		releve.setCommentaire("congères");
		// After the update the status takes the reading's C3 and its weather, but the comment
		// stays null, as asserted below.
		barreau.updateBarreauVH(releve);
		barreau.calculerTendance();

		assertTrue(barreau.estMisAJour());
		assertEquals("C3", barreau.getStatus());
		assertEquals("Neige", barreau.getMeteo());
		assertNull(barreau.getCommentaire());
		assertEquals("+", barreau.getTendanceCC());

		BulletinInforouteLigne ligne = new BulletinInforouteLigne(3, 1, 7, "C2", "", 4, "T", "L", false);
		assertEquals("Pluie", ligne.getPrecipitation());
		assertEquals("Verglas localisé", ligne.getEtatChaussee());
		assertEquals("Terminé", ligne.getIntervention());
		assertEquals("C2 verglas localisé", ligne.toCC());
		assertTrue(ligne.isEvt());
		// Equality goes by id 7, whether the other side is a segment or an Integer.
		assertTrue(ligne.equals(barreau));
		assertTrue(ligne.equals(Integer.valueOf(7)));
		assertFalse(ligne.equals(barreau("8", "C1", "C1")));
	}

	@Test
	void reglesDeTendanceDeValiditeEtDeComparaison() {
		assertTendance("=", "C3", "C3");
		assertTendance("-", "NR", "C1");
		assertTendance("-", "C1", "C3");
		assertTendance("+", "C2", "C1");
		assertTendance("-", "C3", "C4");
		assertTendance("+", "C4", "C3");

		BarreauVH b = barreau("1", "C1", "C1");
		assertTrue(b.estDateValide(true, 0));
		// A date three hours old fails without a duration; a duration of 4 makes it valid again,
		// and so does passing false with four hours in milliseconds.
		b.setMajDate(new Date(System.currentTimeMillis() - 3 * 3600 * 1000L));
		assertFalse(b.estDateValide(true, 0));
		b.setDuree(4);
		assertTrue(b.estDateValide(true, 0));
		assertTrue(b.estDateValide(false, 4 * 3600 * 1000L));
		assertFalse(b.estSensUnique());
		b.setSens("positif");
		assertTrue(b.estSensUnique());

		BarreauVHHisto histo = new BarreauVHHisto();
		histo.setId("1");
		histo.setCch("C1");
		histo.setCch2("C2");
		histo.setTendanceCC(b.getTendanceCC());
		// The boolean decides whether this comparison holds, and a null id makes it fail.
		assertTrue(histo.equals(b, true));
		assertFalse(histo.equals(b, false));
		histo.setId(null);
		assertFalse(histo.equals(b, true));

		BulletinInforouteLigne ligne = new BulletinInforouteLigne(1, 1, 2, "C3", null, 3, null, "L", null);
		assertEquals("NR", ligne.getPrecipitation());
		assertNull(ligne.getIntervention());
		assertEquals("C3", ligne.toCC());
		assertFalse(ligne.isEvt());
		ligne.setCc(null);
		// When cc is null, toCC falls back to "NC".
		assertEquals("NC", ligne.toCC());
	}

	private static void assertTendance(String attendu, String cch, String cch2) {
		BarreauVH b = barreau("1", cch, cch2);
		b.calculerTendance();
		assertEquals(attendu, b.getTendanceCC(), cch + " / " + cch2);
	}
}
