package com.normetec.prismcentral.DAO;

import com.normetec.prismandroid.MapDescription;

public interface IReferentielDAO {

	/** Parametres de la table prism.configuration. */
	public MapDescription getConfiguration();

	/** Relit la configuration au prochain appel. */
	public void rechargerConfiguration();
}
