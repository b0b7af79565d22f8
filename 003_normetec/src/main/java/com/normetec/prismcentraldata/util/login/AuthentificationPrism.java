/*
 * Authenticates a user by login and password through one or more methods, "prism" or "ldap". The
 * constructor reads the allowed methods and the default method from configuration, and both
 * default to "prism". The two-argument login takes the user's comma-separated method list and
 * tries each method in order through the three-argument login. That method sends the check to the
 * business service or to an LDAP bind, and the first non-null user is returned.
 */
package com.normetec.prismcentraldata.util.login;

import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentralvaadin.config.PrismConfigurationError;

import gls.outils.GLS;

public class AuthentificationPrism {
	private IBusinessService business;
	private String loginMethodsAuthorized;
	private String defaultLoginMethod;

	public AuthentificationPrism(IBusinessService business) {
		this.business = business;
		loginMethodsAuthorized = business.getConfiguration().getString("login.methods", "prism");
		defaultLoginMethod = business.getConfiguration().getString("login.method.default", "prism");
	}

	public PrismCentralUser login(String login, String mdp) {
		String connectionType = business.getUserConnectionType(login);
		// Users with no stored connection type fall back to the configured default method.
		if (connectionType == null) {
			connectionType = defaultLoginMethod;
		}
		// Regarder les types
		String[] types = connectionType.split(",");
		String methodToUse = null;
		// Methods are tried in list order, so with "ldap,prism" a failed LDAP bind still lets the
		// prism check succeed; null comes back only when every method fails.
		for (int i = 0; i < types.length; i++) {
			methodToUse = types[i];
			PrismCentralUser user = login(methodToUse, login, mdp);
			if (user != null) {
				return user;
			}
		}
		return null;

	}

	public PrismCentralUser login(String type, String login, String mdp) {
		// This is a substring test on the raw configured string, so with "prism,ldap" both "prism"
		// and "ldap" pass.
		if (!loginMethodsAuthorized.contains(type)) {
			return null;
		}
		if (GLS.estVide(mdp)) {
			Log.debug("Erreur LOGIN " + login + " : MDP NULL");
			return null;
		}
		switch (type) {
		case "prism":
			return business.login(login, mdp);
		case "ldap":
			return loginLDAP(login, mdp);
		}
		// Any authorized type other than "prism" or "ldap" yields no user.
		return null;
	}

	private PrismCentralUser loginLDAP(String login, String password) {
		LoginLdapConnection ldap = new LoginLdapConnection();
		String host = null;
		String ldap_login = null;
		String ldap_password = null;
		int port = 0;
		String domainName = null;
		String securityPrincipalPattern;

		// Récuperation des paramètres de configuration LDAP
		try {
			host = business.getConfiguration().getString("ldap.host");
			port = business.getConfiguration().getInt("ldap.port", 636);
			domainName = business.getConfiguration().getString("ldap.domainName");
			securityPrincipalPattern = business.getConfiguration().getString("ldap.securityPrincipal.pattern");
		} catch (PrismConfigurationError e) {
			Log.error(e);
			return null;
		}
		// The service account is optional, and a missing entry is only logged.
		try {
			ldap_login = business.getConfiguration().getString("ldap.user");
			ldap_password = business.getConfiguration().getString("ldap.password");

		} catch (PrismConfigurationError e) {
			Log.error(e);
		}
		if (GLS.estVide(password)) {
			Log.debug("Erreur LOGIN " + login + " : MDP NULL");
			return null;
		}
		// When both service credentials are set they must bind first, and a failed bind ends the
		// login before the user's own credentials are tried.
		if (!GLS.estVide(ldap_login) && !GLS.estVide(ldap_password)) {
			boolean ldap_loged = ldap.login(securityPrincipalPattern, ldap_login, ldap_password, host,
					port, domainName);
			if (!ldap_loged) {
				Log.debug("LDAP connection error - host : " + host + " - Port : " + port + " - DomainName : "
						+ domainName);
				return null;
			}
		}
		boolean loged = ldap.login(securityPrincipalPattern, login, password, host, port,
				domainName);
		// A successful bind only proves the password; the user record itself comes from the
		// business service.
		if (loged) {
			return business.loginLDAP(login);
		} else {
			Log.debug("LDAP connection error - host : " + host + " - Port : " + port + " - DomainName : "
					+ domainName);
			return null;
		}
	}

}
