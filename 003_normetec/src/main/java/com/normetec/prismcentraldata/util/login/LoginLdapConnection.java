package com.normetec.prismcentraldata.util.login;

import com.normetec.prismcentral.Log;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * Verification d'un compte par une connexion simple (bind) a l'annuaire LDAP.
 */
public class LoginLdapConnection {

	/**
	 * Le principal est le modele dans lequel {0} devient le login et {1} le domaine. Le port 636
	 * passe en ldaps. Faux si le mot de passe est vide ou si la connexion est refusee.
	 */
	public boolean login(String principalPattern, String login, String password, String host, int port,
			String domainName) {
		if (password == null || password.isEmpty()) {
			return false;
		}
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, (port == 636 ? "ldaps://" : "ldap://") + host + ":" + port);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		env.put(Context.SECURITY_PRINCIPAL, principalPattern.replace("{0}", login).replace("{1}", domainName == null ? "" : domainName));
		env.put(Context.SECURITY_CREDENTIALS, password);
		try {
			new InitialDirContext(env).close();
			return true;
		} catch (NamingException e) {
			Log.debug("LDAP login refuse pour " + login + " : " + e.getMessage());
			return false;
		}
	}
}
