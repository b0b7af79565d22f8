/*
 * Looks up translated labels in a resource bundle, taking the language from the force.locale
 * setting when present and from the JVM default otherwise, and caches one loaded bundle per
 * language.
 */
package com.normetec.prismcentral;

import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class PrismI18n {
	private static final String BUNDLE_NAME = "com.normetec.prismcentral.messages";

	/**
	 * Keyed by language code only, so fr_FR and fr_CA share one bundle, and whichever locale loads
	 * first decides the country variant.
	 */
	private static final Map<String, ResourceBundle> RESOURCES_MAP = new HashMap<String, ResourceBundle>();

	private PrismI18n() {
	}

	public static String getString(String key) {
		return getString(RESOURCES_MAP, BUNDLE_NAME, key);
	}

	/**
	 * Libellé de key dans le bundle nommé, les bundles étant gardés par langue dans cache (la
	 * règle de PrismI18n, aussi suivie par ReportI18n pour les libellés des exports).
	 */
	public static String getString(Map<String, ResourceBundle> cache, String bundle, String key) {
		try {
			Locale locale = Locale.getDefault();

			if (ConfigurationFactory.getInstance().get("force.locale") != null) {
				String str = ConfigurationFactory.getInstance().get("force.locale");
				// Unknown codes keep the default locale, and so do lower-case ones, because the
				// match is case-sensitive.
				switch (str) {
				case "FR":
					locale = Locale.FRANCE;
					break;
				case "EN":
					locale = Locale.ENGLISH;
					break;
				case "DE":
					locale = Locale.GERMAN;
					break;
				case "IT":
					locale = Locale.ITALIAN;
					break;
				case "PT":
					locale = new Locale("pt", "PT");
					break;
				case "ES":
					locale = new Locale("es", "ES");
					break;
				default:
					break;
				}
			}

			String language = locale.getLanguage();

			Log.debug("language : " + language);

			ResourceBundle resources;
			// HashMap is not thread-safe, so the check-then-load step and the read both happen
			// under one lock on the cache.
			synchronized (cache) {
				if (!cache.containsKey(language)) {
					cache.put(language, ResourceBundle.getBundle(bundle, locale));
				}
				resources = cache.get(language);
			}

			return resources.getString(key);

		} catch (Exception e) {
			Log.warn("Erreur I18n", e);
			// Any failure, including a missing key or bundle, yields the key wrapped in '!', such
			// as "!global.centre!", instead of throwing.
			return '!' + key + '!';
		}
	}
}
