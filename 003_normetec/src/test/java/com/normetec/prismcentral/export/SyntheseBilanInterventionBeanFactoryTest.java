/*
 * Checks that the intervention summary groups events by delegation and then by centre. It counts
 * the events, sums their durations in minutes, classes each by type of day, and maps trigger
 * values onto the configured list. Setup writes the trigger list and the agent rows directly to
 * the database before conversion.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismbirtbean.SyntheseBilanInterventionBean;
import com.normetec.prismbirtbean.SyntheseBilanInterventionCentreBean;
import com.normetec.prismbirtbean.SyntheseBilanInterventionDelegationBean;
import com.normetec.prismcentral.export.factory.SyntheseBilanInterventionBeanFactory;
import com.normetec.prismcentral.service.BusinessServiceDAO;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Bilan des interventions : comptes par délégation et centre, durées, jour de semaine, week-end ou
 * férié, déclenchements ramenés à la liste configurée.
 */
class SyntheseBilanInterventionBeanFactoryTest {

	@Test
	void bilanParCentreEtTypeDeJour() throws Exception {
		Nature n = OutilsTestExport.nature(OutilsTestExport.unique("I"));
		// The name before the colon is the fallback and the semicolon list holds the accepted
		// triggers, so radio, which is not listed, is counted under autre. The upsert rewrites the
		// row if it already exists.
		OutilsTestExport.sql("insert into prism.composant values ('declenchementIntervention', 'autre:appel;patrouille')"
				+ " on conflict (nom) do update set description = excluded.description");
		// A unique delegation keeps rows left by other tests out of this test's totals.
		String delegation = OutilsTestExport.unique("D");
		// 1er mai (férié), vendredi soir au samedi (week-end), lundi sans fin
		Evenement ferie = OutilsTestExport.evenement(n, delegation, "C1", "appel", "01/05/2024 08:00", "01/05/2024 09:30");
		Evenement weekEnd = OutilsTestExport.evenement(n, delegation, "C1", "radio", "03/05/2024 22:00", "04/05/2024 01:00");
		// With no end time, this event adds zero minutes to its centre's total.
		Evenement semaine = OutilsTestExport.evenement(n, delegation, "C2", "patrouille", "06/05/2024 10:00", "");
		// Inserts an event row and gives its generated key to the in-memory event, so the agent
		// rows below attach to it and the factory counts two intervenants.
		semaine.setkEventid(Integer.parseInt(OutilsTestExport.sql("insert into prism.evenement (cei) values ('C2') returning k_eventid")));
		OutilsTestExport.sql("insert into prism.evenement_agent values (?, 'a1'), (?, 'a2')", semaine.getkEventid(), semaine.getkEventid());

		SyntheseBilanInterventionBean bilan = new SyntheseBilanInterventionBeanFactory(new BusinessServiceDAO())
				.convert(Arrays.asList(OutilsTestExport.situation(ferie, weekEnd), OutilsTestExport.situation(semaine)));

		SyntheseBilanInterventionDelegationBean d = bilan.getBilanInterventionDelegation().get(delegation);
		SyntheseBilanInterventionCentreBean c1 = d.getBilanInterventionCentre().get("C1");
		assertEquals(2, c1.getNbInterventions());
		// 90 minutes for the holiday event plus 180 for the one that runs past midnight.
		assertEquals(90 + 180, c1.getDureeTotaleInterventionEnMinutes());
		assertEquals(1, c1.getNbInterventionJoursFeries());
		assertEquals(1, c1.getNbInterventionWeekEnd());
		assertEquals(0, c1.getNbInterventionSemaine());
		assertEquals(Integer.valueOf(1), c1.getDeclenchementIntervention().get("appel"));
		assertEquals(Integer.valueOf(1), c1.getDeclenchementIntervention().get("autre"));
		SyntheseBilanInterventionCentreBean c2 = d.getBilanInterventionCentre().get("C2");
		assertEquals(1, c2.getNbInterventionSemaine());
		assertEquals(0, c2.getDureeTotaleInterventionEnMinutes());
		assertEquals(2, c2.getNbIntervenants());
		// The delegation total adds both centres: 2 in C1 plus 1 in C2.
		assertEquals(3, d.getNbInterventions());
	}
}
