package com.normetec.prismcentral.DAO;

public interface IAdminDAO {

	/** Date de derniere modification d'un referentiel ("utilisateurs", "vehicules"). */
	public void updateDateModificationAdmin(String type);

	/** Identifiant de la marque de vehicule, -1 si elle est inconnue. */
	public int getMarqueVehicule(String nom);
}
