package com.normetec.prismcentral.export.partenaire.axione;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.beans.Partenaire;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import stubs.serveurs.PartenaireApiStandIn;

class PartenaireAxioneExportTest {

	/**
	 * Runs one parameterised update, binding parameters in order from index 1. The connection and
	 * statement are closed even on failure.
	 */
	private static void executer(String requete, Object... parametres) throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement p = c.prepareStatement(requete)) {
			for (int i = 0; i < parametres.length; i++) {
				p.setObject(i + 1, parametres[i]);
			}
			p.executeUpdate();
		}
	}

	@Test
	void exportEnvoieLeDommagePuisSesPhotos() throws Exception {
		Nature n = new Nature("axi", "Dommage reseau");
		n.setChamps(new ArrayList<Champ>(Arrays.asList(new ChampTexte("etatPoteau"))));
		// The upsert keeps the nature definition current when the code already exists from an
		// earlier run.
		executer("insert into prism.nature (code, libelle, definition) values ('axi', 'Dommage reseau', ?)"
				+ " on conflict (code) do update set definition = excluded.definition", BusinessServiceDAO.serialiserNature(n));
		executer("insert into prism.commune (nom, code_postal) values ('AXI_Tulle', '19000') on conflict do nothing");
		// These photo ids match the names set on the event below, and the export looks them up to
		// send the bytes.
		executer("insert into prism.photo values ('axi_h1', ?), ('axi_h2', ?) on conflict do nothing", new byte[] { 1, 2, 3 },
				new byte[] { 4, 5 });

		Evenement e = new Evenement();
		ValeurNature vn = new ValeurNature("axi");
		ValeurChampTexte etat = new ValeurChampTexte("etatPoteau");
		etat.setValeur("Poteau penché");
		vn.getValeurs().add(etat);
		e.setValeurNature(vn);
		e.getLocalisation().setCommune("AXI_Tulle");
		// Position takes longitude then latitude, which matches longWGS84 1.77 and latWGS84 45.27
		// in the JSON check.
		e.getLocalisation().setPositionDebut(new Position(1.77f, 45.27f));
		e.setPhotos(new ArrayList<String>(Arrays.asList("axi_h1", "axi_h2")));

		PartenaireApiStandIn api = new PartenaireApiStandIn();
		api.start();
		// la configuration du partenaire est choisie par la zone routiere du parametrage
		Field f = ConfigurationFactory.class.getDeclaredField("proprietes");
		f.setAccessible(true);
		Properties proprietes = (Properties) f.get(ConfigurationFactory.getInstance());
		String zone = proprietes.getProperty("zoneroutiere");
		proprietes.setProperty("zoneroutiere", "cd19");
		try {
			Partenaire p = new Partenaire();
			p.setNomServeur(api.getUrl());
			new PartenaireAxioneExport(new BusinessServiceDAO()).exportEvenement(p, e);
			// sans valeur d'équipement, le dommage est refusé et aucune photo n'est envoyée
			vn.getValeurs().clear();
			RuntimeException refus = assertThrows(RuntimeException.class,
					() -> new PartenaireAxioneExport(new BusinessServiceDAO()).exportEvenement(p, e));
			// The error message is expected to start with the HTTP status in parentheses.
			assertTrue(refus.getMessage().startsWith("(400) "), refus.getMessage());
		} finally {
			proprietes.setProperty("zoneroutiere", zone);
			api.stop();
		}

		List<PartenaireApiStandIn.Requete> requetes = api.getRequetes();
		// Index 0 is the accepted damage, 1 and 2 are its photos, and 3 is the refused damage.
		assertEquals(4, requetes.size());
		assertEquals("POST /api/v1/dommages/add", requetes.get(3).methode + " " + requetes.get(3).chemin);
		assertEquals("POST /api/v1/dommages/add", requetes.get(0).methode + " " + requetes.get(0).chemin);
		String json = requetes.get(0).getCorpsTexte();
		// Besides the address built from postcode and commune and the problem text taken from the
		// field value, the JSON holds values the event does not carry, such as dsp, equipment type
		// and topology.
		for (String attendu : new String[] { "\"adresse\":\"19000 AXI_Tulle\"", "\"latWGS84\":45.27", "\"longWGS84\":1.77",
				"\"dangerEstGrave\":false", "\"dsp\":\"LNA\"", "\"typeEquipement\":\"Poteau\"", "\"typeProbleme\":\"Poteau penché\"",
				"\"localisation_topologie\":\"Accotement\"" }) {
			assertTrue(json.contains(attendu), attendu + " dans " + json);
		}
		for (int i = 1; i <= 2; i++) {
			PartenaireApiStandIn.Requete photo = requetes.get(i);
			// Both photos are sent to the same damage id, 1.
			assertEquals("PUT /api/v1/dommages/1/addPhoto", photo.methode + " " + photo.chemin);
			assertTrue(photo.contentType.startsWith("multipart/form-data"));
			// Each part is named file and carries its photo id with a .jpeg extension as the
			// filename.
			assertTrue(new String(photo.corps, StandardCharsets.ISO_8859_1).contains("name=\"file\"; filename=\"axi_h" + i + ".jpeg\""));
		}
	}
}
