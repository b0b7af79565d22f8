package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.model.DonneesSaleuse;

/**
 * Classe d'implementation de la verification d'une sonde Vaisala
 */
class ThermosondeVaisalaImpl implements ISaleuseParser {

	/**
	 * parse returns null for any input.
	 */
	@Override
	public DonneesSaleuse parse(Object data) {
		return null;
	}

}
