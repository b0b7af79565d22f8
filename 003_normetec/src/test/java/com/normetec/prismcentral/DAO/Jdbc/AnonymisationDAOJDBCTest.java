/*
 * Runs AnonymisationDAOJDBC against the test database and checks through raw SQL how links to an
 * agent are replaced. Each instance draws a random centre code, so rows from one run or test don't
 * mix with another's; the agent's SNA is that code plus a letter, and the centre's system user is
 * found by '#' plus the code. The dureeAnonymisation setting is written before each whole-base
 * pass, and the age test sets it to -1 at the end.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.beans.PrismCentralUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Anonymisation par anciennete (dureeAnonymisation) et a la demande pour un utilisateur.
 */
class AnonymisationDAOJDBCTest {

	private final DAOFactory factory = DAOFactory.getInstance();
	/**
	 * 'C' plus the first eight characters of a random UUID; every row inserted by this instance
	 * carries it.
	 */
	private final String centre = "C" + UUID.randomUUID().toString().substring(0, 8);

	/** Premiere colonne de la premiere ligne ; parametres entiers ou chaines. */
	private String sql(String requete, Object... parametres) throws Exception {
		try (Connection c = factory.getConnection(); PreparedStatement s = c.prepareStatement(requete)) {
			for (int i = 0; i < parametres.length; i++) {
				s.setObject(i + 1, parametres[i]);
			}
			// execute is true only when a result set comes back, as for select or insert ...
			// returning; other statements give null.
			if (s.execute()) {
				ResultSet rs = s.getResultSet();
				return rs.next() ? rs.getString(1) : null;
			}
			return null;
		}
	}

	private void duree(int jours) throws Exception {
		// Upsert on the cle key, so repeated calls overwrite the one setting row instead of
		// failing on a duplicate.
		sql("insert into prism.configuration values ('dureeAnonymisation', ?) on conflict (cle)"
				+ " do update set valeur = excluded.valeur", String.valueOf(jours));
	}

	private String agent(String sna) throws Exception {
		return sql("insert into prism.utilisateur (sna, nom, centre, systeme) values (?, 'Agent', ?, 0) returning id_utilisateur",
				sna, centre);
	}

	private String evenement(String idAgent, int ageJours) throws Exception {
		// inp is backdated by ageJours days; the ids come back from sql as strings and are turned
		// into integers for the integer columns.
		return sql("insert into prism.evenement (id_createur, id_utilisateur, cei, inp) values (?, ?, ?,"
				+ " now() - ? * interval '1 day') returning k_eventid", Integer.valueOf(idAgent), Integer.valueOf(idAgent), centre,
				ageJours);
	}

	@Test
	void anonymisationParAnciennete() throws Exception {
		String idAgent = agent(centre + "a");
		String ancien = evenement(idAgent, 40), recent = evenement(idAgent, 5);
		String mc = sql("insert into prism.mcig (id_utilisateur, imei, telephone, date_heure_deb) values (?, '351', '0600',"
				+ " now() - interval '40 days') returning id_mcig", Integer.valueOf(idAgent));
		String patrouille = sql("insert into prism.patrouille (equipier, debut) values (?, now() - interval '40 days')"
				+ " returning id_patrouille", centre + "a");

		// Duree nulle : rien ne change, pas meme les utilisateurs systeme
		duree(0);
		new AnonymisationDAOJDBC(factory, new ReferentielDAOJDBC(factory, null)).anonymisation();
		assertNull(sql("select id_utilisateur from prism.utilisateur where sna = ?", "#" + centre));
		assertEquals(idAgent, sql("select id_utilisateur from prism.evenement where k_eventid = ?", Integer.valueOf(ancien)));

		duree(30);
		// With 30 days, the 40-day-old event, mcig session and patrol are expected to be
		// anonymised, while the 5-day-old event keeps the agent in both columns.
		new AnonymisationDAOJDBC(factory, new ReferentielDAOJDBC(factory, null)).anonymisation();
		// The pass is expected to have created the centre's system user, systeme = 1, whose SNA is
		// '#' plus the centre code.
		String idCentre = sql("select id_utilisateur from prism.utilisateur where sna = ? and systeme = 1", "#" + centre);
		assertEquals(idCentre + "," + idCentre,
				sql("select id_createur || ',' || id_utilisateur from prism.evenement where k_eventid = ?", Integer.valueOf(ancien)));
		assertEquals(idAgent + "," + idAgent,
				sql("select id_createur || ',' || id_utilisateur from prism.evenement where k_eventid = ?", Integer.valueOf(recent)));
		// coalesce turns null imei and telephone into empty strings, so the value equals idCentre
		// only if both were cleared and the user became the centre's.
		assertEquals(idCentre, sql("select id_utilisateur || coalesce(imei, '') || coalesce(telephone, '') "
				+ "from prism.mcig where id_mcig = ?", Integer.valueOf(mc)));
		// The patrol's equipier held the agent's SNA as text; it is expected to be set to null,
		// not replaced by the centre user.
		assertNull(sql("select equipier from prism.patrouille where id_patrouille = ?", Integer.valueOf(patrouille)));
		// Runs only if every check above passes; a failed assertion leaves the 30-day setting in
		// place.
		duree(-1);
	}

	@Test
	void anonymisationUtilisateur() throws Exception {
		String idAgent = agent(centre + "b");
		String recent = evenement(idAgent, 1);
		String mc = sql("insert into prism.mcig (id_utilisateur, imei, date_heure_deb) values (?, '351', now()) returning id_mcig",
				Integer.valueOf(idAgent));
		// Called directly so that the '#' centre user exists before its id is read on the next
		// line.
		sql("select prism.maj_system_user()");
		String idCentre = sql("select id_utilisateur from prism.utilisateur where sna = ?", "#" + centre);

		PrismCentralUser u = new PrismCentralUser();
		u.setId(Integer.parseInt(idAgent));
		u.setCentre(centre);
		// Only the id and centre are filled in on the user passed to anonymisation.
		new AnonymisationDAOJDBC(factory, new ReferentielDAOJDBC(factory, null)).anonymisation(u);

		// Le createur reste, l'utilisateur devient celui du centre, quel que soit l'age
		assertEquals(idAgent + "," + idCentre,
				sql("select id_createur || ',' || id_utilisateur from prism.evenement where k_eventid = ?", Integer.valueOf(recent)));
		assertEquals(idCentre, sql("select id_utilisateur || coalesce(imei, '') from prism.mcig where id_mcig = ?", Integer.valueOf(mc)));
	}
}
