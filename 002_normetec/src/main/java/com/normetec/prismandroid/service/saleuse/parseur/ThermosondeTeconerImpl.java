package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.model.DonneesSaleuse;

/**
 * Returns null for every input, so no saleuse data ever comes from it.
 */
public class ThermosondeTeconerImpl implements ISaleuseParser {

	@Override
	public DonneesSaleuse parse(Object data) {
		return null;
	}

}
