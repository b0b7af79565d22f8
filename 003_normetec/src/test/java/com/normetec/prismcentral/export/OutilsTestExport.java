/*
 * Static helpers shared by the export tests: raw SQL on a DAOFactory connection, upserts into
 * prism.configuration, output folders resolved through ConfigurationFactory, and in-memory events
 * for a test nature. nature both builds the object and inserts it, serialised, into prism.nature;
 * evenement then fills an event whose values follow that nature's field order. unique supplies the
 * random codes that keep rows from different runs apart.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Données communes aux tests des exports : lignes en base, nature d'intervention, dossiers de
 * sortie des réglages.
 */
final class OutilsTestExport {

	private OutilsTestExport() {
	}

	/**
	 * Prefix plus the first eight characters of a random UUID.
	 */
	static String unique(String prefixe) {
		return prefixe + UUID.randomUUID().toString().substring(0, 8);
	}

	/** Exécute une requête paramétrée ; renvoie la première colonne de la première ligne. */
	static String sql(String requete, Object... valeurs) throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement ps = c.prepareStatement(requete)) {
			for (int i = 0; i < valeurs.length; i++) {
				ps.setObject(i + 1, valeurs[i]);
			}
			// execute is true only when a result set comes back, as for select or insert ...
			// returning; otherwise the result is null.
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				return rs.next() ? rs.getString(1) : null;
			}
			return null;
		}
	}

	static void configuration(String cle, String valeur) throws Exception {
		// Upsert on cle, so setting a key a second time replaces its value instead of failing.
		sql("insert into prism.configuration values (?, ?) on conflict (cle) do update set valeur = excluded.valeur", cle, valeur);
	}

	/** Dossier nommé par un réglage, créé s'il manque. */
	static Path dossier(String cle) throws IOException {
		// createDirectories also succeeds when the folder already exists and returns the path; a
		// missing setting passes null to Paths.get, which throws.
		return Files.createDirectories(Paths.get(ConfigurationFactory.getInstance().get(cle)));
	}

	static byte[] lire(InputStream in) throws IOException {
		// The stream passed in is closed once it has been read to the end.
		try (InputStream flux = in) {
			return flux.readAllBytes();
		}
	}

	/**
	 * Nature d'intervention (déclenchement, début, fin, piétons, voies, observation), enregistrée
	 * dans prism.nature.
	 */
	static Nature nature(String code) throws Exception {
		Nature n = new Nature(code, "Intervention " + code);
		ChampDropListe declenchement = new ChampDropListe("declenchementIntervention");
		declenchement.setValeurs(Arrays.asList("appel", "patrouille", "radio"));
		n.setChamps(Arrays.<Champ>asList(declenchement, new ChampDateHeure("dateDeclenchementIntervention"),
				new ChampDateHeure("dateFinIntervention"), new ChampVraiFaux("presencePietons"), new ChampEntier("nbVoie", 0, 9, true),
				new ChampTexte("observation")));
		// The row stores the code and label along with the serialised definition of the nature
		// just built.
		sql("insert into prism.nature (code, libelle, definition) values (?, ?, ?)", code, n.getLabel(),
				BusinessServiceDAO.serialiserNature(n));
		return n;
	}

	/** Evénement de la nature, valeurs données dans l'ordre des champs (null : champ non saisi). */
	static Evenement evenement(Nature n, String district, String cei, String... valeurs) {
		Evenement e = new Evenement();
		e.getValeurNature().setCode(n.getCode());
		e.getValeurNature().getDescription().setValeur("Intervention sur chaussée");
		e.setDistrict(district);
		e.setCei(cei);
		e.setCodeUtilisateur("agent1");
		// A fixed epoch-millisecond value, so the exported creation dates don't depend on when the
		// test runs.
		e.setDateCreation(1709622000000L);
		e.getLocalisation().setAxe("RD12");
		e.getLocalisation().setPrDebut(4);
		e.getLocalisation().setAbsPrDebut(350);
		e.getLocalisation().setCommune("Lannion");
		// Maps each field name to its field, so every string can be parsed by the field of the
		// right type.
		Map<String, Champ> champs = MetierCommun.getChamps(n.getChamps());
		for (int i = 0; i < valeurs.length; i++) {
			if (valeurs[i] != null) {
				// valeurs[i] belongs to the i-th field of the nature; null skips that field, and
				// fields past the last value stay unset.
				e.getValeurNature().getValeurs().add(champs.get(n.getChamps().get(i).getNom()).parseValeur(valeurs[i]));
			}
		}
		return e;
	}

	static Situation situation(Evenement... evenements) {
		Situation s = new Situation();
		s.getEvenements().addAll(Arrays.asList(evenements));
		return s;
	}
}
