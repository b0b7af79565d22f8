/*
 * Runs ScoopSynchroService.importation for one partner whose reception directory holds agents.csv
 * and vehicle.csv. Beforehand it resets the scoop correspondence tables and configuration and
 * seeds users and vehicles to modify or archive. The tests expect rows from the files to be
 * created or updated, rows absent from them to be archived, a line with an unmapped unit to be
 * skipped, and an unreadable agents file to archive nobody.
 */
package com.normetec.prismcentral.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismcentral.beans.Partenaire;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScoopSynchroServiceTest extends BaseTestSynchro {

	@TempDir
	Path repertoire;

	@Test
	void importationAjouteModifieEtArchiveUtilisateursEtVehicules() throws Exception {
		// Emptied so the later check on scoop.corres_utilisateur lists only the ids this import
		// writes.
		for (String t : new String[] { "scoop.corres_utilisateur", "scoop.corres_vehicule" }) {
			executer("delete from " + t);
		}
		executer("delete from prism.utilisateur where sna like 'SC\\_%'");
		executer("delete from prism.vehicule where code like 'SC\\_%'");
		executer("insert into prism.profil (nom) values ('AgentScoop'), ('ChefScoop') on conflict do nothing");
		executer("insert into prism.marque_vehicule (nom) values ('MarqueScoop') on conflict do nothing");
		executer("delete from scoop.config");
		// The configured profile, password and brand are the defaults the assertions expect on
		// created users and vehicles; the password is expected back hashed with hashPassword.
		executer("insert into scoop.config values ('profil', 'AgentScoop'), ('mdp', 'secret'), ('marque_vehicule_defaut', 'MarqueScoop')");
		// Profile code 7, given in the fifth column of one agent line, selects ChefScoop instead
		// of the default profile.
		executer("insert into scoop.corres_profil values (7, 'ChefScoop') on conflict (code_externe) do update set profil = 'ChefScoop'");
		executer("delete from scoop.corres_centre where code_ua in ('SC_UA1', 'SC_UA2')");
		// SC_UA2 has an empty centre, which the test expects to end up as a null centre on the
		// user.
		executer("insert into scoop.corres_centre values ('SC_UA1', 'C1', 'D1'), ('SC_UA2', '', 'D2')");
		executer("insert into prism.utilisateur (sna, nom) values ('SC_MOD', 'ancien'), ('SC_OLD', 'parti')");
		executer("insert into prism.vehicule (code, description) values ('SC_VMOD', 'ancien'), ('SC_VOLD', 'parti')");

		// The last line's unit SC_UAX has no scoop.corres_centre row, so no user is expected for
		// it.
		Files.write(repertoire.resolve("agents.csv"), Arrays.asList("SC_NEW;Dupont;Jean;SC_UA1;7", "SC_MOD;Martin;Paul;SC_UA2",
				"SC_BAD;X;Y;SC_UAX"), StandardCharsets.UTF_8);
		Files.write(repertoire.resolve("vehicle.csv"), Arrays.asList("SC_VNEW;AB-123-CD;Fourgon;SC_UA1",
				"SC_VMOD;EF-456-GH;Camion;SC_UA1"), StandardCharsets.UTF_8);
		Partenaire p = new Partenaire();
		p.setLibelle("scoop");
		p.setRepertoireReception(repertoire.toString() + File.separator);

		// Read from the database clock, so the admin_modification filter compares two times from
		// the same clock.
		String debut = lireUn("select now()::timestamp::text");
		assertTrue(new ScoopSynchroService().importation(Arrays.asList(p)));

		assertEquals("Dupont Jean (SC_NEW)|C1|D1|ChefScoop|" + MetierCommun.instanceOf().hashPassword("secret") + "|false",
				lireUn("select u.nom||'|'||u.centre||'|'||u.delegation||'|'||p.nom||'|'||u.mdp||'|'||u.archive"
						+ " from prism.utilisateur u join prism.profil p using (id_profil) where sna = 'SC_NEW'"));
		assertEquals("Martin Paul (SC_MOD)|-|D2|AgentScoop", lireUn("select u.nom||'|'||coalesce(u.centre,'-')||'|'||u.delegation"
				+ "||'|'||p.nom from prism.utilisateur u join prism.profil p using (id_profil) where sna = 'SC_MOD'"));
		assertEquals("t", lireUn("select archive from prism.utilisateur where sna = 'SC_OLD'"));
		assertNull(lireUn("select sna from prism.utilisateur where sna = 'SC_BAD'"));
		assertEquals(Arrays.asList("SC_MOD", "SC_NEW"), lire("select id_prism from scoop.corres_utilisateur order by 1"));

		assertEquals("AB-123-CD|Fourgon|C1|D1|MarqueScoop|false", lireUn("select v.immatriculation||'|'||v.description||'|'||v.centre"
				+ "||'|'||v.delegation||'|'||m.nom||'|'||v.archive from prism.vehicule v join prism.marque_vehicule m using (id_marque)"
				+ " where code = 'SC_VNEW'"));
		assertEquals("Camion", lireUn("select description from prism.vehicule where code = 'SC_VMOD'"));
		assertEquals("t", lireUn("select archive from prism.vehicule where code = 'SC_VOLD'"));
		assertEquals(2, lire("select type from prism.admin_modification where type in ('utilisateurs', 'vehicules')"
				+ " and date_modification >= ?::timestamp", debut).size());
	}

	@Test
	void fichierDesAgentsIlisibleNArchivePersonne() throws Exception {
		executer("delete from prism.utilisateur where sna = 'SC_GARDE'");
		executer("insert into prism.utilisateur (sna, nom) values ('SC_GARDE', 'present')");
		// A directory named agents.csv exists but cannot be read as a file.
		Files.createDirectory(repertoire.resolve("agents.csv"));
		Partenaire p = new Partenaire();
		p.setRepertoireReception(repertoire.toString() + File.separator);
		assertTrue(new ScoopSynchroService().importation(Arrays.asList(p)));
		// Still not archived, because an unreadable file is not treated as an empty list of
		// agents.
		assertEquals("f", lireUn("select archive from prism.utilisateur where sna = 'SC_GARDE'"));
	}
}
