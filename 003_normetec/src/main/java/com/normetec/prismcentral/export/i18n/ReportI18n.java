package com.normetec.prismcentral.export.i18n;

import com.normetec.prismcentral.Log;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.util.HashMap;
import java.util.Locale;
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
			Locale locale = Locale.getDefault();

			// force.locale overrides the JVM default. Codes match exactly and in upper case, and
			// an unknown value keeps the default locale.
			if (ConfigurationFactory.getInstance().get("force.locale") != null) {
				String str = ConfigurationFactory.getInstance().get("force.locale");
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

			// Bundles are cached by language only, so "pt" from any country reuses the first
			// bundle loaded for that language.
			if (!RESOURCES_MAP.containsKey(language)) {
				RESOURCES_MAP.put(language, ResourceBundle.getBundle(BUNDLE_NAME, locale));
			}

			return RESOURCES_MAP.get(language).getString(key);

		} catch (Throwable e) {
			Log.warn("Erreur I18n", e);
			// Any failure, including a missing key, returns the key wrapped in '!', for example
			// "!global.centre!", instead of throwing.
			return '!' + key + '!';
		}
	}
}
