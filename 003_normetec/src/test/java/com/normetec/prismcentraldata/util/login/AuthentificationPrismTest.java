/*
 * Starts an in-memory LDAP directory once, on a free loopback port, holding one person entry and
 * one service account. It writes the login settings into prism.configuration and inserts one user
 * per login method. Each test builds an AuthentificationPrism over a new BusinessServiceDAO. login
 * should return a user whose code is the login on success, and null on a wrong or empty password,
 * a rejected service account or a method missing from login.methods.
 */
package com.normetec.prismcentraldata.util.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Connexion par la methode prism (mot de passe en base) et par la methode ldap (annuaire en
 * memoire sur la boucle locale).
 */
class AuthentificationPrismTest {

	private static final String BASE = "dc=prism,dc=test";
	private static InMemoryDirectoryServer annuaire;
	/**
	 * Nothing here deletes the inserted users, so this random suffix gives each run new sna values
	 * and the matching LDAP uid.
	 */
	private static final String suffixe = UUID.randomUUID().toString().substring(0, 8);

	@BeforeAll
	static void demarrer() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		annuaire = new InMemoryDirectoryServer(config);
		annuaire.add("dn: " + BASE, "objectClass: domain", "dc: prism");
		annuaire.add("dn: ou=people," + BASE, "objectClass: organizationalUnit", "ou: people");
		// The uid equals the ldap user's sna, and this DN is ldap.securityPrincipal.pattern with
		// that uid in {0} and BASE in {1}.
		annuaire.add("dn: uid=l" + suffixe + ",ou=people," + BASE, "objectClass: account", "objectClass: simpleSecurityObject",
				"uid: l" + suffixe, "userPassword: secretLdap");
		annuaire.add("dn: uid=service,ou=people," + BASE, "objectClass: account", "objectClass: simpleSecurityObject",
				"uid: service", "userPassword: secretService");
		annuaire.startListening();

		parametre("login.methods", "prism,ldap");
		parametre("login.method.default", "prism");
		parametre("ldap.host", "127.0.0.1");
		// Port 0 in the listener config lets the system pick a free port, which is read back here.
		parametre("ldap.port", String.valueOf(annuaire.getListenPort()));
		parametre("ldap.domainName", BASE);
		parametre("ldap.securityPrincipal.pattern", "uid={0},ou=people,{1}");
		// Removed so that connexion runs without a service account.
		parametre("ldap.user", null);
		parametre("ldap.password", null);
		// The prism user stores the hash of its password; the ldap user stores none.
		utilisateur("p" + suffixe, "prism", MetierCommun.instanceOf().hashPassword("secretPrism"));
		utilisateur("l" + suffixe, "ldap", null);
	}

	@AfterAll
	static void arreter() {
		annuaire.shutDown(true);
	}

	private static void sql(String requete, String... valeurs) throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement p = c.prepareStatement(requete)) {
			for (int i = 0; i < valeurs.length; i++)
				p.setString(i + 1, valeurs[i]);
			p.executeUpdate();
		}
	}

	/** Parametre de prism.configuration (null : supprime). */
	private static void parametre(String cle, String valeur) throws Exception {
		// Deleting and then inserting leaves at most one row per key, whether or not the key
		// already existed.
		sql("delete from prism.configuration where cle = ?", cle);
		if (valeur != null)
			sql("insert into prism.configuration (cle, valeur) values (?, ?)", cle, valeur);
	}

	private static void utilisateur(String sna, String connexion, String mdp) throws Exception {
		sql("insert into prism.utilisateur (sna, nom, connection_type, mdp) values (?, ?, ?, ?)", sna, sna, connexion, mdp);
	}

	private static AuthentificationPrism authentification() {
		return new AuthentificationPrism(new BusinessServiceDAO());
	}

	@Test
	void connexion() {
		assertEquals("p" + suffixe, authentification().login("p" + suffixe, "secretPrism").getCode());
		assertEquals("l" + suffixe, authentification().login("l" + suffixe, "secretLdap").getCode());
		assertNull(authentification().login("p" + suffixe, "faux"));
		assertNull(authentification().login("l" + suffixe, "faux"));
	}

	@Test
	void reglesDeConnexion() throws Exception {
		// Mot de passe vide refuse avant toute methode
		assertNull(authentification().login("l" + suffixe, ""));
		try {
			// Compte de service refuse : l'utilisateur n'est pas verifie
			parametre("ldap.user", "service");
			parametre("ldap.password", "faux");
			// A wrong service-account password refuses the login even though the user's own
			// password is right.
			assertNull(authentification().login("l" + suffixe, "secretLdap"));
			parametre("ldap.password", "secretService");
			assertEquals("l" + suffixe, authentification().login("l" + suffixe, "secretLdap").getCode());
			// Methode non autorisee
			parametre("login.methods", "prism");
			// With login.methods reduced to prism, the ldap user is refused even with its right
			// password.
			assertNull(authentification().login("l" + suffixe, "secretLdap"));
		} finally {
			// Restores the settings demarrer wrote, so connexion sees them whatever order JUnit
			// runs the tests in.
			parametre("ldap.user", null);
			parametre("ldap.password", null);
			parametre("login.methods", "prism,ldap");
		}
	}
}
