package com.normetec.prismcentral.export.i18n;

import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.PrismI18n;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Libellés des exports (bundle com/normetec/prismcentral/export/i18n/libelles), même règle que
 * PrismI18n : langue forcée par force.locale, bundle gardé par langue, "!cle!" en cas d'échec.
 */
public class ReportI18n {
	private static final String BUNDLE_NAME = "com.normetec.prismcentral.export.i18n.libelles";

	private static final Map<String, ResourceBundle> RESOURCES_MAP = new HashMap<String, ResourceBundle>();

	private ReportI18n() {
	}

	public static synchronized String getString(String key) {
		try {
			return PrismI18n.getString(RESOURCES_MAP, BUNDLE_NAME, key);
		} catch (Throwable e) {
			// ConstantesCSV reads its labels in a static initialiser: even an error (settings that
			// cannot load) gives "!cle!" instead of failing the class.
			Log.warn("Erreur I18n", e);
			return '!' + key + '!';
		}
	}
}
