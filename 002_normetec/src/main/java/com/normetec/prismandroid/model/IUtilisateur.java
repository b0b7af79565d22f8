package com.normetec.prismandroid.model;

/**
 * Utilisateur identifié par son code, rattaché à une délégation et un centre.
 */
public interface IUtilisateur {

	public String getCode();

	public String getNom();

	public String getDelegation();

	public String getCentre();
}
