/*
 * Map service contract that lists communes either as beans or as plain names, and processes the
 * location of an event field. Failure of that location step is reported with the checked
 * LocalisationException.
 */
package com.normetec.prismcentral.data;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.beans.Commune;

import java.util.List;

/**
 * Service cartographique : communes et localisation des évènements.
 */
public interface ICartoService {

	List<Commune> getCommunes();

	/**
	 * Returns nothing, and failure is reported only through LocalisationException, which callers
	 * must catch or declare.
	 */
	void localisation(ValeurChampLocalisation localisation) throws LocalisationException;

	String[] getListeCommune();

	/**
	 * Erreur de localisation.
	 */
	public static class LocalisationException extends Exception {
		private static final long serialVersionUID = -2370915409046322512L;

		public LocalisationException(String message) {
			super(message);
		}

		public LocalisationException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
