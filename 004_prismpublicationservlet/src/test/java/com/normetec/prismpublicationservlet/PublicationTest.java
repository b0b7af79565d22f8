/*
 * Seeds the database with rows tagged by a per-run ID, deploys src/main/webapp, and calls the
 * Publication servlet's methode parameter through get, which returns the content type and decoded
 * body. The tests cover published events and reference lists, and their cache refresh after a
 * newer publication date through Publication.miseAJour. They also cover the CSV, JSON, HTML and
 * XML exports, the reload of configuration_publication, and the carto service
 * BusinessServiceFactory builds for each cartoservice.type value, which carto sets by reflection.
 */
package com.normetec.prismpublicationservlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prism.localisation.BouchonCartoService;
import com.normetec.prism.localisation.ServletCartoService;
import com.normetec.prism.localisation.SymelinCartoService;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;
import com.normetec.prismcentralvaadin.config.PrismConfigurationError;
import com.normetec.prismpublicationservlet.data.BusinessServiceFactory;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The web application (web.xml: listener and servlet) in an embedded Jetty, over HTTP, with rows
 * inserted in the database of the settings.
 */
class PublicationTest {

	/**
	 * Nothing here deletes the inserted rows, so each run needs its own codes; for a nanoTime of
	 * 123456789012345 the remainder keeps the last nine digits and ID is t789012345.
	 */
	private static final String ID = "t" + System.nanoTime() % 1000000000L;
	private static final String NATURE = "NAT" + ID;
	private static Server serveur;
	private static String url;
	/**
	 * Filled with the byte 7 when the class starts, stored as the event's photo, and expected back
	 * as Base64 in the JSON export.
	 */
	private static final byte[] PHOTO = new byte[100];

	@BeforeAll
	static void demarrer() throws Exception {
		Nature n = new Nature(NATURE, "Verglas " + ID);
		ChampDropListe gravite = new ChampDropListe("gravite");
		gravite.setValeurs(new ArrayList<String>(Arrays.asList("faible", "forte")));
		ChampVraiFaux pietons = new ChampVraiFaux("pietons");
		pietons.setLibelle("Pietons");
		// A text field, a drop list and a labelled yes/no field, whose values appear in the
		// published description.
		n.setChamps(new ArrayList<Champ>(Arrays.asList(new ChampTexte("etat"), gravite, pietons)));
		executer("insert into prism.nature (code, libelle, publiable, definition) values (?, ?, true, ?)", NATURE,
				n.getLabel(), BusinessServiceDAO.serialiserNature(n));
		// The reformulations follow the drop-list order, so the stored value forte, second of
		// faible and forte, is published as tres grave.
		executer("insert into prism.configuration_publication values (?, ?) on conflict (cle) do update set valeur = excluded.valeur",
				"reformulation.gravite", "peu grave,tres grave");
		executer("insert into prism.configuration_publication values ('carto_projection_ext', '4326') on conflict (cle)"
				+ " do update set valeur = excluded.valeur");
		// Current and publishable, with a publication date an hour ahead; ID is its id_reference.
		int id = evenement("en cours", "now() + interval '1 hour'");
		// The value named inconnu matches no field of the nature and is expected to stay out of
		// the description; pietons 1 is shown as the label followed by oui or yes.
		executer("insert into prism.evenement_valeur values (?, 'etat', 'chaussee glissante', 0), (?, 'gravite', 'forte', 1),"
				+ " (?, 'inconnu', 'x', 2), (?, 'pietons', '1', 3)", id, id, id, id);
		Arrays.fill(PHOTO, (byte) 7);
		executer("insert into prism.photo values (?, ?)", "h" + ID, PHOTO);
		executer("insert into prism.evenement_photo values (?, ?, 0)", id, "h" + ID);
		evenement("prévisionnel", "now() + interval '1 hour'");
		executer("insert into prism.commune values (?, '35000', '35238')", "Commune " + ID);
		// The cap 89.6 is expected as heading 90 and the point as latitude then longitude, 48.11
		// -1.68; module_metier 1000 is the mm value the position export is called with.
		executer("insert into prism.position_vehicule (code_vehicule, x, y, date_position, vitesse, cap, module_metier, actif)"
				+ " values (?, -1.68, 48.11, now(), 42.5, 89.6, '1000', true)", "V" + ID);
		executer("insert into ig4.mission (origine, code_mission, debut, code_agent) values ('embarque', ?, now(), 'A1')", "M" + ID);
		executer("insert into prism.barreau_vh (id_barreau, libelle, cch) values (?, 'Rennes - Vitre', 'C1')", "B" + ID);
		executer("insert into prism.message_publication values ('alerte', ?, now() + interval '1 hour') on conflict (type)"
				+ " do update set texte = excluded.texte, date_maj = excluded.date_maj", "Verglas " + ID);
		// The history row gives the axe RN12 that the XML export shows, since the barreau row is
		// inserted without one.
		executer("insert into prism.barreau_vh_histo (id_barreau, axe, cch, date_debut, maj_date)"
				+ " values (?, 'RN12', 'C2', now() - interval '1 day', now())", "B" + ID);

		serveur = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext webapp = new WebAppContext();
		File classes = new File(PublicationTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		webapp.setResourceBase(new File(classes, "../../src/main/webapp").getCanonicalPath());
		webapp.setContextPath("/prismpublicationservlet");
		// Parent-first class loading makes the servlet use the test classpath's classes.
		// Publication.miseAJour and the reflective changes in carto therefore act on the same
		// static state the servlet reads.
		webapp.setParentLoaderPriority(true);
		serveur.setHandler(webapp);
		serveur.start();
		url = "http://127.0.0.1:" + ((ServerConnector) serveur.getConnectors()[0]).getLocalPort()
				+ "/prismpublicationservlet/Publication?methode=";
	}

	@AfterAll
	static void arreter() throws Exception {
		serveur.stop();
	}

	/**
	 * The publication date is spliced in as SQL text because it is an expression such as now() +
	 * interval '1 hour', not a value; the generated k_eventid is returned.
	 */
	private static int evenement(String statut, String datePublication) throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection();
				PreparedStatement ps = c.prepareStatement("insert into prism.evenement (id_reference, code_nature, cei, inp,"
						+ " statut_publication, date_publication, x, y, axe, pr_debut, abs_pr_debut, description)"
						+ " values (?, ?, 'Rennes', now(), ?, " + datePublication
						+ ", 600000, 5300000, 'RN12', 12, 350, 'Plaques') returning k_eventid")) {
			ps.setString(1, ID);
			ps.setString(2, NATURE);
			ps.setString(3, statut);
			try (java.sql.ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	private static void executer(String sql, Object... parametres) throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < parametres.length; i++) {
				ps.setObject(i + 1, parametres[i]);
			}
			ps.execute();
		}
	}

	/** [content type, body] */
	private static String[] get(String requete) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url + requete).openConnection();
		String type = c.getContentType();
		try (InputStream in = c.getInputStream()) {
			// The body is decoded with the charset named after charset= in the content type, for
			// example ISO-8859-15 from application/json; charset=ISO-8859-15, and with ISO-8859-15
			// when the header names none.
			String charset = type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8) : "ISO-8859-15";
			return new String[] { type, new String(in.readAllBytes(), Charset.forName(charset)) };
		}
	}

	@Test
	void donneesPublieesEnCacheRafraichiesParLaDateDePublication() throws Exception {
		String[] enCours = get("getEvenementsPubliesEnCours");
		assertTrue(enCours[0].startsWith("application/json; charset=ISO-8859-15"), enCours[0]);
		// the yes/no field's view starts with its label: written once
		assertTrue(enCours[1].matches("(?s).*\"DESCRIPTION\":\"Plaques - etat : chaussee glissante - gravite : tres grave"
				+ " - Pietons : (oui|yes)\".*"), enCours[1]);
		// pr_debut 12 and abs_pr_debut 350 give PLO_DEB 12+350.
		assertTrue(enCours[1].contains("\"PLO_DEB\":\"12+350\""));
		// 600000 / 5300000 in UTM 30N is about 47.85 N, 1.66 W
		String ext = get("getEvenementsPubliesEnCoursExt")[1];
		assertTrue(ext.matches("(?s).*\"LAT\":\"47\\.8[0-9]*\",\"LON\":\"-1\\.6[0-9]*\".*"), ext);
		assertTrue(get("getEvenementsPubliesPrevisionnels")[1].contains("\"CODE\":\"" + NATURE + "\""));
		assertTrue(get("getNatures")[1].contains("{\"code\":\"" + NATURE + "\",\"label\":\"Verglas " + ID + "\"}"));
		assertTrue(get("getCommunes")[1].contains("\"nom\":\"Commune " + ID + "\""));
		assertTrue(get("getMessageAlerte")[1].startsWith("{\"message\":\"Verglas " + ID + "\",\"date\":"));
		String barreaux = get("getBarreaux")[1];
		assertTrue(barreaux.contains("\"meteo\":\"NR\",") && barreaux.contains("\"id\":\"B" + ID + "\"}"), barreaux);
		assertTrue(get("getStatus")[1].startsWith("Dernière mise à jour le "));
		assertEquals("Servlet Publication ok", get("inconnue")[1]);

		// a newer publication date: the listener's next run reloads the caches
		String avant = get("getCoordonneesEvenementsPublies")[1];
		evenement("en cours", "now() + interval '2 hour'");
		Publication.miseAJour();
		String apres = get("getCoordonneesEvenementsPublies")[1];
		// split yields one more piece per occurrence of the nature code, so more pieces after the
		// refresh means the new event entered the cache.
		assertTrue(apres.split("\"CODE\":\"" + NATURE).length > avant.split("\"CODE\":\"" + NATURE).length, apres);
	}

	@Test
	void exportsDirects() throws Exception {
		String[] csv = get("getEvenementExport&typeExport=csv&champs=ID,CODE,etat&nature=" + NATURE);
		assertTrue(csv[0].startsWith("text/csv"), csv[0]);
		String[] lignes = csv[1].split("\n");
		// The header lists the fields as CODE;ID;etat, not in the order requested.
		assertEquals("CODE;ID;etat", lignes[0]);
		assertTrue(lignes[1].matches(NATURE + ";[0-9]+;chaussee glissante"), lignes[1]);
		String photos = get("getEvenementExport&typeExport=json&champs=ID,PHOTOS,PHOTOS_B64&nature=" + NATURE)[1];
		// Each photo is sent as the Base64 of its bytes, here 100 bytes of 7.
		assertTrue(photos.contains("\"PHOTOS_B64\":[\"" + Base64.getEncoder().encodeToString(PHOTO) + "\"]"), photos);

		String waze = get("getExportWaze")[1];
		assertTrue(waze.startsWith("{\"trucks\": ["), waze);
		// id: the code's hash, never the code itself
		String idWaze = String.valueOf(Math.abs(("V" + ID).hashCode()));
		assertTrue(waze.contains("\"heading\":\"90\",\"id\":\"" + idWaze + "\",\"location\":\"48.11 -1.68\""), waze);

		String positions = get("getPositionExport&typeExport=html&champs=codeVehicule,vitesse&mm=1000")[1];
		// The HTML cells hold the vehicle code and its speed 42.5, in the requested field order.
		assertTrue(positions.contains("<td>V" + ID + "</td><td>42.5</td>"), positions);

		assertTrue(get("getMissionExport&typeExport=json")[1].contains("\"codeMission\":\"M" + ID + "\""));

		String[] xml = get("getBarreauxXML");
		// Spaces and case are removed before comparing, so only the type and charset matter.
		assertEquals("text/xml;charset=iso-8859-1", xml[0].replace(" ", "").toLowerCase());
		assertTrue(xml[1].contains("<barreau id=\"B" + ID + "\" circuit=\"\" axe=\"RN12\""), xml[1]);
	}

	@Test
	void rechargementDeLaConfiguration() throws Exception {
		String cle = "cle." + ID;
		executer("insert into prism.configuration_publication values (?, 'v1')", cle);
		get("rechargerConfiguration");
		executer("update prism.configuration_publication set valeur = 'v2' where cle = ?", cle);
		// getConfiguration still answers the cached v1 after the update; only
		// rechargerConfiguration reads v2.
		assertTrue(get("getConfiguration")[1].contains("\"" + cle + "\":\"v1\""));
		assertTrue(get("rechargerConfiguration")[1].contains("\"" + cle + "\":\"v2\""));
		assertTrue(get("getConfiguration")[1].contains("\"" + cle + "\":\"v2\""));
	}

	@Test
	void serviceCartographiqueSelonLeParametrage() throws Exception {
		assertInstanceOf(BouchonCartoService.class, BusinessServiceFactory.getCartoService());
		try {
			assertInstanceOf(ServletCartoService.class, carto("servlet"));
			assertInstanceOf(SymelinCartoService.class, carto("symelin"));
			assertThrows(PrismConfigurationError.class, () -> carto("autre"));
			// With no cartoservice.type at all, the factory throws a NullPointerException rather
			// than a configuration error.
			assertThrows(NullPointerException.class, () -> carto(null));
		} finally {
			// Sets bouchon again so the cached service is once more a BouchonCartoService for
			// other tests.
			carto("bouchon");
		}
	}

	/** Carto service for another cartoservice.type setting. */
	private static Object carto(String type) throws Exception {
		// proprietes is ConfigurationFactory's private Properties, changed in place so the next
		// getCartoService reads the new type.
		Field f = ConfigurationFactory.class.getDeclaredField("proprietes");
		f.setAccessible(true);
		Properties p = (Properties) f.get(ConfigurationFactory.getInstance());
		if (type == null) {
			p.remove("cartoservice.type");
		} else {
			p.setProperty("cartoservice.type", type);
		}
		Field instance = BusinessServiceFactory.class.getDeclaredField("cartoInstance");
		instance.setAccessible(true);
		// Clearing the static cartoInstance forces getCartoService to build a new service instead
		// of returning the cached one.
		instance.set(null, null);
		return BusinessServiceFactory.getCartoService();
	}
}
