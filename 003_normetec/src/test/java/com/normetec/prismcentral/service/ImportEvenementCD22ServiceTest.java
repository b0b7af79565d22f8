/*
 * Checks the cd22 event import against the database: semicolon-separated lines are written to a
 * temporary file, ImportEvenementCD22Service.importation runs on it, and prism.evenement and
 * prism.evenement_valeur are read back. One test imports two references and then a second set of
 * lines. It expects one event updated in place, one created, two lines rejected, and the reference
 * missing from the second file marked finished. The other test expects an unreadable path to close
 * nothing.
 */
package com.normetec.prismcentral.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportEvenementCD22ServiceTest extends BaseTestSynchro {

	@TempDir
	Path repertoire;

	/** Nature des chantiers avec les champs que l'import cd22 renseigne. */
	static void creerNatureChantier() throws Exception {
		// The code chan is the nature named in the second column of the import lines; a line
		// naming any other nature is expected to be rejected.
		Nature n = new Nature("chan", "Chantier");
		ChampDropListe circulation = new ChampDropListe("typeCirculation");
		circulation.setValeurs(new ArrayList<String>(Arrays.asList("Alternat", "Route barrée")));
		ChampDropListe mesures = new ChampDropListe("mesuresExploitation");
		mesures.setValeurs(new ArrayList<String>(Arrays.asList("Déviation", "Limitation")));
		// The test later reads idArrete, sta and sto back and expects them to hold the line's
		// reference, start text and end text.
		n.setChamps(new ArrayList<Champ>(Arrays.asList(new ChampTexte("idArrete"), new ChampDateHeure("sta"),
				new ChampDateHeure("sto"), circulation, mesures)));
		// Upserting on code lets the test run again against the same database, replacing the
		// stored serialized definition instead of failing on a duplicate code.
		executer("insert into prism.nature (code, libelle, definition) values ('chan', 'Chantier', ?)"
				+ " on conflict (code) do update set definition = excluded.definition", BusinessServiceDAO.serialiserNature(n));
	}

	private String importer(String... lignes) throws Exception {
		Path f = repertoire.resolve("evenements.csv");
		// Files.write truncates the file, so each call replaces the previous import. Accented
		// values are written as windows-1252 bytes and only match the drop-list values if the
		// import decodes that charset.
		Files.write(f, Arrays.asList(lignes), Charset.forName("windows-1252"));
		assertTrue(new ImportEvenementCD22Service().importation(f.toString()));
		return f.toString();
	}

	private String valeur(String ref, String nom) throws Exception {
		return lireUn("select v.valeur from prism.evenement_valeur v join prism.evenement e using (k_eventid)"
				+ " where e.id_reference = ? and e.actif and v.nom = ?", ref, nom);
	}

	@Test
	void importCreeMetAJourEtClotLesEvenements() throws Exception {
		// Values go first because they are found through their event's k_eventid. The backslash
		// makes the underscore literal in LIKE, so only references starting with IMP_ are touched.
		executer("delete from prism.evenement_valeur where k_eventid in (select k_eventid from prism.evenement where id_reference like 'IMP\\_%')");
		executer("delete from prism.evenement where id_reference like 'IMP\\_%'");
		creerNatureChantier();
		executer("insert into prism.correspondance_import values ('typeCirculation', 'AB', 'Route barrée'),"
				+ " ('mesuresExploitation', 'DEV', 'Déviation') on conflict do nothing");

		importer("IMP_1;chan;Travaux A;01/02/2030 08:00;05/02/2030 18:00;RD1;10;100;12;0;Alternat;;",
				"IMP_OLD;chan;Travaux B;01/02/2030 08:00;;RD2;1;0;2;0;;;");
		// Kept to prove that the second import updates this row rather than inserting another with
		// the same reference.
		String id1 = lireUn("select k_eventid from prism.evenement where id_reference = 'IMP_1'");
		assertEquals("Alternat", valeur("IMP_1", "typeCirculation"));

		// IMP_NAT names an undefined nature and IMP_DATE has an unparsable start. IMP_OLD,
		// imported earlier, is left out of this file, so it should be closed.
		importer("IMP_1;chan;Travaux A prolongés;01/02/2030 08:00;10/02/2030 18:00;RD1;10;100;12;0;AB;DEV | Limitation;",
				"IMP_2;chan;Travaux C;03/02/2030 07:30;04/02/2030 17:00;RD3;5;0;6;0;;;",
				"IMP_NAT;inconnue;Nature absente;03/02/2030 07:30;;RD3;5;0;6;0;;;",
				"IMP_DATE;chan;Date illisible;demain;;RD3;5;0;6;0;;;");

		// mis a jour sur place
		assertEquals(Arrays.asList(id1 + "|Travaux A prolongés|2030-02-10 18:00:00|RD1|10|100|false"),
				lire("select k_eventid||'|'||description||'|'||date_fin||'|'||axe||'|'||pr_debut||'|'||abs_pr_debut||'|'||termine"
						+ " from prism.evenement where id_reference = 'IMP_1'"));
		assertEquals("Route barrée", valeur("IMP_1", "typeCirculation"));
		// The column held DEV followed by another value, and only the translation of DEV is
		// expected to be stored.
		assertEquals("Déviation", valeur("IMP_1", "mesuresExploitation"));
		assertEquals("IMP_1", valeur("IMP_1", "idArrete"));
		assertEquals("01/02/2030 08:00", valeur("IMP_1", "sta"));
		assertEquals("10/02/2030 18:00", valeur("IMP_1", "sto"));
		// cree
		assertEquals("chan|Travaux C|false", lireUn("select code_nature||'|'||description||'|'||termine from prism.evenement"
				+ " where id_reference = 'IMP_2'"));
		// lignes rejetees
		assertEquals(0, lire("select k_eventid from prism.evenement where id_reference in ('IMP_NAT', 'IMP_DATE')").size());
		// absent du fichier : clos
		assertEquals("t", lireUn("select termine from prism.evenement where id_reference = 'IMP_OLD'"));
	}

	@Test
	void fichierIlisibleNeClotRien() throws Exception {
		List<String> avant = lire("select k_eventid from prism.evenement where not termine order by 1");
		assertEquals(false, new ImportEvenementCD22Service().importation(repertoire.resolve("absent.csv").toString()));
		assertEquals(avant, lire("select k_eventid from prism.evenement where not termine order by 1"));
	}
}
