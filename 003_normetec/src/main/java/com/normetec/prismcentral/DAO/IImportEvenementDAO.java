package com.normetec.prismcentral.DAO;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;

import java.util.Map;

/**
 * Acces aux donnees de l'import d'evenements (correspondances et evenements importes).
 */
public interface IImportEvenementDAO {

	/**
	 * Correspondances code externe -> valeur PRISM du type donne (table prism.correspondance_import).
	 */
	Map<String, String> getCorrespondance(String type);

	/**
	 * Version active, non terminee et non annulee, de l'evenement de reference donnee, ou null.
	 */
	Evenement getEvenementActif(String idReference);

	/**
	 * Cree l'evenement (kEventid <= 0) ou met a jour sa ligne ; les valeurs sont ecrites d'apres la
	 * nature.
	 */
	void enregistrerEvenement(Evenement evenement, Nature nature);

	/**
	 * Termine l'evenement.
	 */
	void cloturerEvenement(Evenement evenement);
}
