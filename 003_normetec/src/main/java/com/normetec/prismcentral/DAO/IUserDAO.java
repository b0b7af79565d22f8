package com.normetec.prismcentral.DAO;

import com.normetec.prismcentral.beans.PrismCentralUser;

public interface IUserDAO {

	/** Utilisateur par son code (sna), null s'il est inconnu. */
	public PrismCentralUser getUtilisateur(String code);

	/** Types de connexion de l'utilisateur ("prism,ldap"), null si non renseigne. */
	public String getUserConnectionType(String login);

	/** Utilisateur non archive dont le mot de passe a ce hash, null sinon. */
	public PrismCentralUser login(String login, String hash);
}
