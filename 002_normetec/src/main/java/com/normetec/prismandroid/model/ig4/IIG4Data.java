/*
 * Exposes IG4 data through getters only: configuration maps, rythmes, and lists of modalites keyed
 * by String.
 */
package com.normetec.prismandroid.model.ig4;

import java.util.List;
import java.util.Map;

public interface IIG4Data {
	/**
	 * The value type is a wildcard map, so callers must cast entries to the types they expect.
	 */
	public Map<String, Map<?, ?>> getIG4Configuration();
	public Map<String, String> getRythmes();
	public Map<String,List<String>>getModalitesCentre();
}
