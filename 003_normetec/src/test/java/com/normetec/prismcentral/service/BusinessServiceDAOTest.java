/*
 * Checks three BusinessServiceDAO features against the database. The first covers events stored as
 * raw rows and read back as situations with typed values, photos in order and agent counts. The
 * second covers the XML list of road segments valid at a given date, and the third covers the CSV
 * export of missions from a stubbed activity service. Codes carry a per-run suffix so repeated
 * runs do not collide with earlier data.
 */
package com.normetec.prismcentral.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.data.IBusinessService.EvenementFiltre;
import com.normetec.prismcentral.data.ISuiviActiviteService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BusinessServiceDAOTest {

	/**
	 * A clock-based suffix of at most nine digits, appended to codes so that each run writes its
	 * own nature, centre and segments.
	 */
	private static final String ID = "b" + System.nanoTime() % 1000000000L;

	private final BusinessServiceDAO service = new BusinessServiceDAO();

	/**
	 * Runs one statement. When it returns rows, as with returning k_eventid, the first column of
	 * the first row is returned as an int; otherwise it returns 0.
	 */
	private static int executer(String sql, Object... parametres) throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < parametres.length; i++) {
				ps.setObject(i + 1, parametres[i]);
			}
			if (ps.execute()) {
				try (ResultSet rs = ps.getResultSet()) {
					rs.next();
					return rs.getInt(1);
				}
			}
			return 0;
		}
	}

	@Test
	void valeursEnregistreesPuisReluesParSituation() throws Exception {
		Nature n = new Nature("N" + ID, "Accident");
		ChampDropListe gravite = new ChampDropListe("gravite");
		gravite.setValeurs(new ArrayList<String>(Arrays.asList("faible", "forte")));
		n.setChamps(new ArrayList<Champ>(Arrays.asList(new ChampTexte("etat"), gravite)));
		executer("insert into prism.nature (code, libelle, definition) values (?, 'Accident', ?)", n.getCode(),
				BusinessServiceDAO.serialiserNature(n));
		// The nature was inserted directly into the table, so the service reloads its
		// configuration before values are read against the new code.
		service.rechargerConfiguration();

		String evt = "insert into prism.evenement (id_situation, code_nature, cei, termine) values (?, ?, ?, ?) returning k_eventid";
		// All three versions share one situation id, so they are grouped into a single situation.
		int situation = (int) (System.nanoTime() % 100000000L);
		int id = executer(evt, situation, n.getCode(), "C" + ID, false);
		int id2 = executer(evt, situation, n.getCode(), "C" + ID, false);
		// This third version is terminated, so the active-version filter leaves it out.
		executer(evt, situation, n.getCode(), "C" + ID, true);
		ValeurNature vn = new ValeurNature(n.getCode());
		ValeurChampTexte etat = new ValeurChampTexte("etat");
		etat.setValeur("glissant");
		ValeurChampCollectionChoixUnique forte = new ValeurChampCollectionChoixUnique("gravite");
		// Index 1 selects forte in the faible, forte list; when read back, both the index and the
		// text are expected.
		forte.setIndexSelectionnee(1);
		vn.getValeurs().addAll(Arrays.asList(etat, forte));
		try (Connection c = DAOFactory.getInstance().getConnection()) {
			// Values are stored through the service's own writer, so the stored form is what its
			// reader parses.
			BusinessServiceDAO.enregistrerValeurs(c, id, n, vn);
		}
		// a name the nature does not know is skipped when read back
		executer("insert into prism.evenement_valeur values (?, 'inconnu', 'x', 9)", id);
		executer("insert into prism.evenement_agent values (?, 'A1'), (?, 'A2')", id, id);
		executer("update prism.evenement set description = 'Plaques' where k_eventid = ?", id);
		// The last column orders the photos, so p1 with 0 is read before p2 with 1 despite the
		// insertion order.
		executer("insert into prism.evenement_photo values (?, 'p2', 1), (?, 'p1', 0)", id, id);

		// Filters on this test's centre, then narrows to the new nature code.
		EvenementFiltre filtre = EvenementFiltre.getVersionActive("C" + ID, null);
		filtre.nature = Collections.singletonList(n.getCode());
		List<Situation> situations = service.getEvenements(filtre, null);
		assertEquals(1, situations.size());
		List<Evenement> evenements = situations.get(0).getEvenements();
		assertEquals(2, evenements.size(), "the terminated version is left out");
		// Only the first version received values, a description and photos, so the checks read
		// index 0.
		ValeurNature lue = evenements.get(0).getValeurNature();
		assertEquals("Plaques", lue.getDescription().getValeur());
		assertEquals(Arrays.asList("p1", "p2"), evenements.get(0).getPhotos());
		assertEquals(2, lue.getValeurs().size());
		assertEquals("glissant", ((ValeurChampTexte) lue.getValeurs().get(0)).getValeur());
		ValeurChampCollectionChoixUnique g = (ValeurChampCollectionChoixUnique) lue.getValeurs().get(1);
		assertEquals("forte", g.getValeur());
		assertEquals(1, g.getIndexSelectionnee());

		PrismCentralUser autreCentre = new PrismCentralUser();
		autreCentre.setCentre("Autre" + ID);
		// A user from another centre gets nothing with the same filter.
		assertTrue(service.getEvenements(filtre, autreCentre).isEmpty());

		Map<Integer, Integer> agents = service.getNbAgents(Arrays.asList(id, id2));
		assertEquals(2, agents.get(id));
		// An event with no agent rows has no entry in the map, rather than a zero.
		assertNull(agents.get(id2));
	}

	@Test
	void barreauxXMLValidesALaDate() throws Exception {
		// Dates are parsed by to_timestamp in day-first format, and a null end leaves the segment
		// open.
		String insert = "insert into prism.barreau_vh_histo (id_barreau, libelle, date_debut, date_fin)"
				+ " values (?, ?, to_timestamp(?, 'DD/MM/YYYY HH24:MI'), to_timestamp(?, 'DD/MM/YYYY HH24:MI'))";
		executer(insert, "X" + ID, "Pont & tunnel", "01/01/2020 00:00", null);
		executer(insert, "Y" + ID, "ancien", "01/01/2020 00:00", "02/01/2020 00:00");
		// Segment X is open-ended, so it is valid. Y ended before the requested date and is
		// omitted, while the next call, at a time inside Y's range, includes it.
		String xml = service.getBarreauxXMLString("05/01/2020 10:00", "XML_SERPEVH");
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<barreaux date=\"05/01/2020 10:00\">"));
		// The ampersand in the label is escaped inside the attribute.
		assertTrue(xml.contains("id=\"X" + ID + "\"") && xml.contains("libelle=\"Pont &amp; tunnel\""), xml);
		assertFalse(xml.contains("Y" + ID));
		assertTrue(service.getBarreauxXMLString("01/01/2020 12:00", "XML_SERPEVH").contains("Y" + ID));
		// An empty date yields null instead of a document.
		assertNull(service.getBarreauxXMLString("", "XML"));
	}

	@Test
	void exportDesMissionsDebutEtFinInclus() throws Exception {
		List<Date[]> appels = new ArrayList<Date[]>();
		// A stub service that records each requested range. It returns one mission on the first
		// call and null afterwards.
		ISuiviActiviteService suivi = new SuiviActiviteService() {
			private static final long serialVersionUID = 1L;

			@Override
			public List<Mission> getMissions(Date dateDeb, Date dateFin) {
				appels.add(new Date[] { dateDeb, dateFin });
				if (appels.size() > 1) {
					return null;
				}
				Mission m = new Mission();
				m.setCodeMission("M1");
				// The agent code contains the CSV separator, and the expected output shows it
				// replaced by a comma.
				m.setCodeAgent("A;1");
				return Collections.singletonList(m);
			}
		};
		Map<String, String[]> parametres = new HashMap<String, String[]>();
		parametres.put("debut", new String[] { "01/02/2024" });
		parametres.put("fin", new String[] { "03/02/2024" });
		parametres.put("champs", new String[] { "codeMission,codeAgent" });
		parametres.put("typeExport", new String[] { "csv" });
		// Columns come out sorted by name, codeAgent before codeMission, not in the requested
		// order.
		assertEquals("codeAgent;codeMission\nA,1;M1\n", service.getMissionsExport(suivi, parametres));
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		assertEquals("01/02/2024 00:00", sdf.format(appels.get(0)[0]));
		// The end day is made inclusive by asking up to midnight of the following day: an end on
		// day 3 is passed as day 4 at 00:00.
		assertEquals("04/02/2024 00:00", sdf.format(appels.get(0)[1]));
		// With no parameters, the export yields the text [].
		assertEquals("[]", service.getMissionsExport(suivi, new HashMap<String, String[]>()));
		parametres.put("fin", new String[] { "3 fevrier" });
		// An end date that is not in dd/MM/yyyy form is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> service.getMissionsExport(suivi, parametres));
	}
}
