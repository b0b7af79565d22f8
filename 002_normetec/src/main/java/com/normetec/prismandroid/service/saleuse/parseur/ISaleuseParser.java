/*
 * Contract for turning one raw device reading into saleuse data, plus shared sentinel default
 * values.
 */
package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.model.DonneesSaleuse;

public interface ISaleuseParser {

	int DEFAUT_INT = -1000;

	int DEFAUT_INT_2 = -1;

	float DEFAUT_FLOAT = -1000F;

	int SALAGE_MANUEL_ACTIVE = 1000;

	DonneesSaleuse parse(Object data);

}
