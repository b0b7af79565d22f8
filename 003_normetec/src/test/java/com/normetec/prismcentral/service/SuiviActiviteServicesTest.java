/*
 * Before each test, preparer clears the ig4 correspondence tables and the IG_-prefixed users,
 * vehicles and missions. Import tests drop agent and vehicle files into the partner's recu
 * directory and check how each variant reads columns, header and charset, maps profiles, brands
 * and centres, and archives what the files omit. Export tests insert ig4.mission rows and read the
 * missions file back from envoi. They check which missions are picked, the recomputed end and the
 * quoting, and that a failure while fetching missions makes exportationV2 return false.
 */
package com.normetec.prismcentral.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.beans.Partenaire;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Services de suivi d'activite IG4 des zones cd22, cd34, cd71 et dirso.
 */
class SuiviActiviteServicesTest extends BaseTestSynchro {

	@TempDir
	Path repertoire;

	Partenaire partenaire;

	@BeforeEach
	void preparer() throws Exception {
		executer("delete from ig4.corres_utilisateurs");
		executer("delete from ig4.corres_vehicules");
		executer("delete from prism.utilisateur where sna like 'IG\\_%'");
		executer("delete from prism.vehicule where code like 'IG\\_%'");
		executer("delete from ig4.mission where code_mission like 'IG\\_%'");
		executer("insert into prism.profil (nom) values ('RespIG4'), ('AgentIG4'), ('Coordonnateur') on conflict do nothing");
		executer("insert into prism.marque_vehicule (nom) values ('MarqueIG4') on conflict do nothing");
		executer("delete from ig4.corres_pref");
		// The imported users are expected to get RespIG4 or AgentIG4, the two profiles named here.
		executer("insert into ig4.corres_pref values ('profil_responsable', 'RespIG4'), ('profil_agent', 'AgentIG4'), ('mdp', 'pw')");
		partenaire = new Partenaire();
		partenaire.setLibelle("ig4");
		partenaire.setRepertoireReception(repertoire.resolve("recu").toString() + File.separator);
		// Only recu is created, so each export must write its file into an envoi directory that
		// does not exist yet.
		partenaire.setRepertoireEnvoi(repertoire.resolve("envoi").toString() + File.separator);
		Files.createDirectories(repertoire.resolve("recu"));
	}

	/**
	 * The charset is a parameter because the cd22 and cd71 files are written in windows-1252 and
	 * the cd34 files in UTF-8.
	 */
	private void ecrire(String nom, Charset charset, String... lignes) throws Exception {
		Files.write(repertoire.resolve("recu").resolve(nom), Arrays.asList(lignes), charset);
	}

	private String utilisateur(String sna) throws Exception {
		return lireUn("select u.nom||'|'||coalesce(u.centre,'-')||'|'||coalesce(u.delegation,'-')||'|'||p.nom||'|'||u.type_utilisateur"
				+ " from prism.utilisateur u join prism.profil p using (id_profil) where sna = ?", sna);
	}

	/**
	 * Times are parsed as dd/MM/yyyy HH:mm in the JVM's default time zone. A null end stays SQL
	 * null, and the centre is always C1, which the dirso export prints last.
	 */
	private void mission(String code, String origine, String debut, String fin, String agent) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		executer("insert into ig4.mission (origine, centre, code_mission, debut, fin, code_agent) values (?, 'C1', ?, ?, ?, ?)",
				origine, code, new Timestamp(f.parse(debut).getTime()), fin == null ? null : new Timestamp(f.parse(fin).getTime()), agent);
	}

	/**
	 * Export files are named after the day in yyyyMMdd form and are read back as windows-1252.
	 */
	private List<String> lignesExport(String date) throws Exception {
		return Files.readAllLines(repertoire.resolve("envoi").resolve("missions-" + date + ".csv"), Charset.forName("windows-1252"));
	}

	@Test
	void cd22ImporteAgentsEtVehiculesAvecEntete() throws Exception {
		// Has type 2, the type the assertions expect on imported users, and is absent from the
		// agents file, so the import is expected to archive it.
		executer("insert into prism.utilisateur (sna, nom, type_utilisateur) values ('IG_PARTI', 'parti', 2)");
		// A header line precedes the rows; the second column becomes the sna and appears in
		// parentheses after the name and first name.
		ecrire("agents.csv", Charset.forName("windows-1252"), "login;matricule;nom;prenom;delegation;centre",
				"ig_resp;IG_R1;Durand;Luc;DEL1;Centre A", ";IG_A1;Petit;Anne;DI AUTRE;Administration Antenne X");
		// IG_V2 names a brand missing from prism.marque_vehicule and is expected not to be
		// created.
		ecrire("vehicules.csv", Charset.forName("windows-1252"), "code;description;marque;delegation;centre",
				"IG_V1;Fourgon;MarqueIG4;DEL1;Administration Antenne Y", "IG_V2;Camion;Inconnue;DEL1;C1");

		assertTrue(new SuiviActiviteCD22Service().importation(Arrays.asList(partenaire)));

		assertEquals("Durand Luc (IG_R1)|-|DEL1|RespIG4|2", utilisateur("IG_R1"));
		assertEquals("Petit Anne (IG_A1)|-|-|AgentIG4|2", utilisateur("IG_A1"));
		assertEquals("t", lireUn("select archive from prism.utilisateur where sna = 'IG_PARTI'"));
		assertEquals("Fourgon|-|DEL1|MarqueIG4", lireUn("select v.description||'|'||coalesce(v.centre,'-')||'|'||v.delegation"
				+ "||'|'||m.nom from prism.vehicule v join prism.marque_vehicule m using (id_marque) where code = 'IG_V1'"));
		assertEquals(0, lire("select code from prism.vehicule where code = 'IG_V2'").size());
		// les fichiers importes sont deplaces dans archive/
		assertFalse(Files.exists(repertoire.resolve("recu").resolve("agents.csv")));
		assertEquals(2, repertoire.resolve("recu").resolve("archive").toFile().list().length);
	}

	@Test
	void cd34ImporteSansEnteteEnUtf8AvecCorrespondances() throws Exception {
		// Maps the agents' fifth-column post code to a profile and the vehicles' fourth-column
		// code to a brand; the unit code in the last column maps to centre C34 and delegation D34.
		executer("insert into ig4.corres_dynamique values ('profil', 'IG_POSTE', 'AgentIG4'), ('marque', 'IG_REN', 'MarqueIG4')"
				+ " on conflict do nothing");
		executer("insert into ig4.corres_centre values ('IG_UO34', 'C34', 'D34') on conflict do nothing");
		// No header and UTF-8. The sna is the first column while the parentheses after the name
		// hold the second. The second agent's post AUTRE has no profile correspondence, so no user
		// is expected for it.
		ecrire("agents.csv", StandardCharsets.UTF_8, "IG_L34;123;Élodie;Rémi;IG_POSTE;x;x;IG_UO34",
				"IG_L35;124;Sans;Poste;AUTRE;x;x;IG_UO34");
		ecrire("vehicules.csv", StandardCharsets.UTF_8, "IG_V34;AB-34;Fourgon;IG_REN;x;x;IG_UO34");

		assertTrue(new SuiviActiviteCD34Service().importation(Arrays.asList(partenaire)));

		assertEquals("Élodie Rémi (123)|C34|D34|AgentIG4|2", utilisateur("IG_L34"));
		assertEquals(0, lire("select sna from prism.utilisateur where sna = 'IG_L35'").size());
		// The registration is expected both in immatriculation and in code_service_ig4.
		assertEquals("AB-34|C34|D34|AB-34", lireUn("select immatriculation||'|'||centre||'|'||delegation||'|'||code_service_ig4"
				+ " from prism.vehicule where code = 'IG_V34'"));
		// CD34 copie les fichiers importes
		assertTrue(Files.exists(repertoire.resolve("recu").resolve("agents.csv")));
	}

	@Test
	void cd71ImporteSelonLesColonnesDeBaseEtArchiveLesVehiculesAbsents() throws Exception {
		executer("insert into prism.vehicule (code, description) values ('IG_VPARTI', 'parti')");
		// Columns are sna, name, first name, delegation and centre, with no profile column; the
		// user is expected to get AgentIG4.
		ecrire("agents.csv", Charset.forName("windows-1252"), "IG_B1;Morel;Léa;DEL71;C71");
		// Vehicle columns are code, registration, description, brand, centre and delegation;
		// IG_VPARTI, missing from this file, is expected to be archived.
		ecrire("vehicules.csv", Charset.forName("windows-1252"), "IG_V71;AB-71;Fourgon;MarqueIG4;C71;DEL71");

		assertTrue(new SuiviActiviteCD71Service().importation(Arrays.asList(partenaire)));

		assertEquals("Morel Léa (IG_B1)|C71|DEL71|AgentIG4|2", utilisateur("IG_B1"));
		assertEquals("AB-71|Fourgon|C71|DEL71|MarqueIG4", lireUn("select v.immatriculation||'|'||v.description||'|'||v.centre"
				+ "||'|'||v.delegation||'|'||m.nom from prism.vehicule v join prism.marque_vehicule m using (id_marque)"
				+ " where code = 'IG_V71'"));
		assertEquals("t", lireUn("select archive from prism.vehicule where code = 'IG_VPARTI'"));
	}

	@Test
	void cd22MissionsEmbarqueesPuisCentralesDesCoordonnateursEtExport() throws Exception {
		executer("insert into prism.utilisateur (sna, nom, id_profil) values"
				+ " ('IG_COORD', 'coord', (select id_profil from prism.profil where nom = 'Coordonnateur')),"
				+ " ('IG_AGENT', 'agent', (select id_profil from prism.profil where nom = 'AgentIG4'))");
		// An embarque mission by the agent, then central missions by the coordinator and by the
		// agent, all on the same day.
		mission("IG_M1", "embarque", "05/03/2001 12:10", "05/03/2001 12:15", "IG_AGENT");
		mission("IG_M2", "central", "05/03/2001 09:00", "05/03/2001 10:00", "IG_COORD");
		mission("IG_M3", "central", "05/03/2001 09:00", "05/03/2001 10:00", "IG_AGENT");
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");

		SuiviActiviteCD22Service service = new SuiviActiviteCD22Service();
		// getMissions is expected to keep the embarque mission and the coordinator's central one,
		// leaving out the agent's central mission.
		assertEquals(Arrays.asList("IG_M1", "IG_M2"), service.getMissions(f.parse("05/03/2001"), f.parse("06/03/2001")).stream()
				.map(m -> m.getCodeMission()).collect(java.util.stream.Collectors.toList()));

		assertTrue(service.exportationV2(Arrays.asList(partenaire), f.parse("05/03/2001"), f.parse("06/03/2001")));
		// fin recalculee hors heures normales (12:10-12:15 -> 12:25), sans guillemets
		assertEquals("IG_M1;IG_AGENT;;;;05/03/2001;12:10;05/03/2001;12:25;;", lignesExport("20010305").get(1));
	}

	@Test
	void cd34ExporteLesMissionsEmbarqueesSeulement() throws Exception {
		mission("IG_M6", "embarque", "07/03/2001 12:10", "07/03/2001 12:15", "IG_AGENT");
		mission("IG_M7", "central", "07/03/2001 09:00", "07/03/2001 10:00", "IG_AGENT");
		// Ends at 23:50, later than 23:00 plus 30 minutes at night. The end therefore becomes
		// 23:50 plus 20 minutes, 00:10 of the next day, and the end date column follows that
		// instant.
		mission("IG_M8", "embarque", "07/03/2001 23:00", "07/03/2001 23:50", "IG_AGENT");
		// No end, so the exported end is the start plus 15 minutes, 14:15.
		mission("IG_M9", "embarque", "07/03/2001 14:00", null, "IG_AGENT");
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");

		assertTrue(new SuiviActiviteCD34Service().exportationV2(Arrays.asList(partenaire), f.parse("07/03/2001"),
				f.parse("08/03/2001")));

		List<String> lignes = lignesExport("20010307");
		assertEquals(4, lignes.size());
		assertEquals("IG_M6;IG_AGENT;;;;07/03/2001;12:10;07/03/2001;12:25;;", lignes.get(1));
		// date et heure de fin du même instant recalculé : après minuit, ou sans fin saisie
		assertTrue(lignes.contains("IG_M8;IG_AGENT;;;;07/03/2001;23:00;08/03/2001;00:10;;"), lignes.toString());
		assertTrue(lignes.contains("IG_M9;IG_AGENT;;;;07/03/2001;14:00;07/03/2001;14:15;;"), lignes.toString());
	}

	@Test
	void dirsoExporteAvecGuillemetsEtCentre() throws Exception {
		mission("IG_M4", "embarque", "06/03/2001 09:00", "06/03/2001 10:00", "IG_AGENT");
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");

		assertTrue(new SuiviActiviteDirsoService().exportationV2(Arrays.asList(partenaire), f.parse("06/03/2001"),
				f.parse("07/03/2001")));

		List<String> lignes = lignesExport("20010306");
		assertEquals(2, lignes.size());
		// Every field, empty ones included, is in double quotes, and a twelfth column holds the
		// mission's centre.
		assertEquals("\"IG_M4\";\"IG_AGENT\";\"\";\"\";\"\";\"06/03/2001\";\"09:00\";\"06/03/2001\";\"10:00\";\"\";\"\";\"C1\"",
				lignes.get(1));
	}

	@Test
	void cd71ExporteLesMissionsDeLaVeille() throws Exception {
		// exportation takes no dates and is expected to export the previous day's missions, so the
		// mission is placed on the day before the test's clock.
		Calendar hier = Calendar.getInstance();
		hier.add(Calendar.DAY_OF_MONTH, -1);
		String jour = new SimpleDateFormat("dd/MM/yyyy").format(hier.getTime());
		mission("IG_M5", "embarque", jour + " 08:00", jour + " 09:00", "IG_AGENT");

		assertTrue(new SuiviActiviteCD71Service().exportation(Arrays.asList(partenaire)));

		// anyMatch rather than an exact line count, because preparer only removes IG_ missions, so
		// other missions of that day may also be exported.
		assertTrue(lignesExport(new SimpleDateFormat("yyyyMMdd").format(hier.getTime())).stream()
				.anyMatch(l -> l.startsWith("\"IG_M5\";")));
	}

	@Test
	void exportationEnEchecRendFaux() throws Exception {
		// getMissions always throws here, so exportationV2 is expected to report the failure as
		// false rather than let the exception escape.
		SuiviActiviteService service = new SuiviActiviteService() {
			private static final long serialVersionUID = 1L;

			@Override
			public List<Mission> getMissions(Date dateDeb, Date dateFin) {
				throw new IllegalStateException("base indisponible");
			}
		};
		assertFalse(service.exportationV2(Arrays.asList(partenaire), new Date(), new Date()));
	}
}
