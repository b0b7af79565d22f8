/*
 * Checks three kinds of report bean. The first is an intervention summary built from
 * per-delegation and per-centre counters. The second is a road-diagram bean that formats its PR
 * positions. The third is a set of patrol frequency beans that sort times into shifts, along with
 * their data set and centre list. The tests call calculPourcentage before they read totals,
 * percentages and averages.
 */
package com.normetec.prismbirtbean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class SyntheseBeansTest {

	/** Ajoute une intervention comme le fait SyntheseBilanInterventionBeanFactory. */
	private static void intervention(SyntheseBilanInterventionBean bilan, String delegation, String centre, long minutes,
			String declenchement, String type, int intervenants) {
		// putIfAbsent creates the delegation and centre beans on first use, so later interventions
		// add to the same counters.
		bilan.getBilanInterventionDelegation().putIfAbsent(delegation, new SyntheseBilanInterventionDelegationBean());
		SyntheseBilanInterventionDelegationBean d = bilan.getBilanInterventionDelegation().get(delegation);
		d.getBilanInterventionCentre().putIfAbsent(centre, new SyntheseBilanInterventionCentreBean());
		SyntheseBilanInterventionCentreBean c = d.getBilanInterventionCentre().get(centre);
		c.addNbInterventions();
		c.addDureeTotaleIntervention(minutes);
		c.addDeclenchementIntervention(declenchement);
		c.addTypeIntervention(type);
		c.addIntervenenants(intervenants);
		c.addInterventionSemaine();
	}

	@Test
	void bilanInterventionPourcentagesEtDurees() {
		SyntheseBilanInterventionBean bilan = new SyntheseBilanInterventionBean();
		intervention(bilan, "D1", "C1", 90, "astreinte", "salage", 2);
		intervention(bilan, "D1", "C1", 30, "astreinte", "salage", 3);
		intervention(bilan, "D1", "C2", 5, null, "deneigement", 1);
		intervention(bilan, "D2", "C3", 125, "jour", "salage", 4);

		bilan.calculPourcentage();
		// A second call leaves the total at 4, so the results are recomputed rather than added to
		// again.
		bilan.calculPourcentage();

		assertEquals(4, bilan.getTotalInterventions());
		// Percentages are in hundredths of a percent: 2 of 4 interventions give 5000, 1 of 4 gives
		// 2500 and 3 of 4 gives 7500. Centre keys join the delegation and the centre with '_'.
		assertEquals(5000, bilan.getPourcentageInterventionCentre().get("D1_C1"));
		assertEquals(2500, bilan.getPourcentageInterventionCentre().get("D1_C2"));
		assertEquals(7500, bilan.getPourcentageInterventionDelegation().get("D1"));
		assertEquals(7500, bilan.getPourcentageTypeIntervention().get("salage"));
		// The intervention without a trigger is counted under a null key.
		assertEquals(2500, bilan.getPourcentageDeclenchementIntervention().get(null));
		assertEquals(5000, bilan.getPourcentageDeclenchementIntervention().get("astreinte"));
		// 90 + 30 + 5 + 125 = 250 minutes, which gives 4H10 and 4 whole hours; 250 / 4 = 62.5
		// minutes is shown as 1:02, with the half minute dropped.
		assertEquals("4H10", bilan.getDureeTotaleInterventions());
		assertEquals("1:02", bilan.getDureeMoyenneInterventions());
		assertEquals(4, bilan.getDureeTotaleInterventionEnHeures());
		// 2 + 3 + 1 + 4 = 10 workers, or 2.5 per intervention.
		assertEquals(10, bilan.getNbIntervenantsTotal());
		assertEquals(2.5f, bilan.getNbIntervenenantsMoyen());
		// addInterventionSemaine was called for each of the 4 interventions, so none counts as
		// weekend.
		assertEquals(4, bilan.getNbInterventionSemaine());
		assertEquals(0, bilan.getNbInterventionWeekEnd());
	}

	@Test
	void bilanSansInterventionNeDivisePasParZero() {
		// With no intervention the averages come out as 0 and "0:00" rather than dividing by zero.
		SyntheseBilanInterventionBean bilan = new SyntheseBilanInterventionBean();
		bilan.calculPourcentage();
		assertEquals(0, bilan.getMoyenneIntervenants());
		assertEquals("0:00", bilan.getDureeMoyenneInterventions());
		assertEquals(0f, bilan.getNbIntervenenantsMoyen());
	}

	@Test
	void schemaRoutierTransmetLesArgumentsEtLesDatesAbsentes() {
		Date maj = new Date(1000L);
		SyntheseTableauBordStatistiqueFauchageBean b = new SyntheseTableauBordStatistiqueFauchageBean("T1", "Troncon 1", 80, 2,
				new String[] { "P1", "P2" }, null, maj, new Vector<double[]>(), new Vector<double[]>(), "12", "350", "14", "20",
				"Circuit A", "D1", "C1", "N2", 1500, 4200);
		// The PR start and end are each joined from two strings with '+'.
		assertEquals("12+350", b.getPrAbsDebut());
		assertEquals("14+20", b.getPrAbsFin());
		assertEquals(2, b.getNbPatrouilles());
		// getDateDernierPassage is null here, while getDateMaj returns the date passed in.
		assertNull(b.getDateDernierPassage());
		assertEquals(maj, b.getDateMaj());
	}

	private static Date heure(int h, int m) {
		Calendar c = Calendar.getInstance();
		// Only the hour and minute vary; the date is fixed and the seconds are set to 0.
		c.set(2020, Calendar.JANUARY, 10, h, m, 0);
		return c.getTime();
	}

	@Test
	void frequencePatrouillePostesEtJeuDeDonnees() {
		SyntheseTableauBordFrequencePatrouilleV2Bean nuit = new SyntheseTableauBordFrequencePatrouilleV2Bean("T1", "n",
				Arrays.asList(heure(4, 30), heure(20, 31)));
		// 4:30 and 20:31 give one night shift and no morning or evening shift, while 4:31 counts
		// as morning and 12:31 as evening.
		assertEquals(1, nuit.getPosteDeNuit());
		assertEquals(0, nuit.getPosteDuMatin());
		assertEquals(0, nuit.getPosteDuSoir());
		SyntheseTableauBordFrequencePatrouilleV2Bean jour = new SyntheseTableauBordFrequencePatrouilleV2Bean("T2", "j",
				Arrays.asList(heure(4, 31), heure(12, 31)));
		assertEquals(1, jour.getPosteDuMatin());
		assertEquals(1, jour.getPosteDuSoir());
		assertEquals(0, jour.getPosteDeNuit());

		SyntheseTableauBordFrequencePatrouilleDataSet ds = new SyntheseTableauBordFrequencePatrouilleDataSet();
		SyntheseTableauBordFrequencePatrouilleBean ligne = new SyntheseTableauBordFrequencePatrouilleBean("T1", "n", 3, 2, "10/01/2020");
		ds.setSyntheseTableauBord(Arrays.asList(ligne));
		// next returns each line once, then null when the list is exhausted.
		assertEquals(ligne, ds.next());
		assertNull(ds.next());

		PatrouilleSemaineList liste = new PatrouilleSemaineList();
		liste.addCentre("D1", "C1");
		liste.addCentre("D1", "C2");
		// Centres are kept per delegation in insertion order; initCentre empties that list but
		// keeps the key.
		assertEquals(Arrays.asList("C1", "C2"), liste.getCentres().get("D1"));
		liste.initCentre("D1");
		assertEquals(0, liste.getCentres().get("D1").size());
	}
}
