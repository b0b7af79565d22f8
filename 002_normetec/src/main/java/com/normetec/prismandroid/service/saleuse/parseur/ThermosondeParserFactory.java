/*
 * Maps a probe model name to a parser and answers yes/no questions about that name.
 * parserForThermosonde returns null for "Test". TECONER and VAISALA each get their own parser, and
 * the low-energy KM SIME model gets the Kmsime parser. KMTECH, KM SIME and any other name, null
 * included, get the Kmtech parser. The predicates are null-tolerant equality checks against the
 * same constants.
 */
package com.normetec.prismandroid.service.saleuse.parseur;

public class ThermosondeParserFactory {

	public static final String THERMOSONDE_TEST = "Test";

	public static final String THERMOSONDE_KMTECH = "KMTECH";

	public static final String THERMOSONDE_KMSIME = "KM SIME";

	public static final String THERMOSONDE_KMSIME_LE = "KM SIME Low Energy";

	public static final String THERMOSONDE_TECONER = "TECONER";

	public static final String THERMOSONDE_VAISALA = "VAISALA";

	private ThermosondeParserFactory() {
	}

	private static final String[] SALEUSES_SUPPORTEES = { THERMOSONDE_KMTECH, THERMOSONDE_KMSIME, THERMOSONDE_KMSIME_LE,
			THERMOSONDE_TECONER, THERMOSONDE_TEST, THERMOSONDE_VAISALA };

	public static String[] getSuportedSaleuses() {
		return SALEUSES_SUPPORTEES;
	}

	public static ISaleuseParser parserForThermosonde(String sonde) {
		// Each comparison calls equals on the constant, so a null name causes no exception and
		// falls through to the final else.
		if (THERMOSONDE_TEST.equals(sonde)) {
			return null;
		} else if (THERMOSONDE_TECONER.equals(sonde)) {
			return new ThermosondeTeconerImpl();
		} else if (THERMOSONDE_VAISALA.equals(sonde)) {
			return new ThermosondeVaisalaImpl();
		} else if (THERMOSONDE_KMSIME_LE.equals(sonde)) {
			return new ThermosondeKmsimeImpl();
		} else if (THERMOSONDE_KMTECH.equals(sonde) || THERMOSONDE_KMSIME.equals(sonde)) {
			return new ThermosondeKmtechImpl();
		} else {
			return new ThermosondeKmtechImpl();
		}
	}

	/**
	 * Only Teconer and Test are excluded, so a null or empty name also counts as Bluetooth.
	 */
	public static boolean estSondeBluetooth(String sonde) {
		return !estTeconer(sonde) && !estSondeDeTest(sonde);
	}

	/**
	 * Either null or the empty string means no probe has been chosen.
	 */
	public static boolean aucuneSondeSelectionnee(String sonde) {
		return sonde == null || sonde.equals("");
	}

	public static boolean estSondeDeTest(String sonde) {
		return sonde != null && sonde.equals(THERMOSONDE_TEST);
	}

	public static boolean estTeconer(String sonde) {
		return sonde != null && sonde.equals(THERMOSONDE_TECONER);
	}

	public static boolean estVaisala(String sonde) {
		return sonde != null && sonde.equals(THERMOSONDE_VAISALA);
	}

	public static boolean estKmSimeLE(String sonde) {
		return sonde != null && sonde.equals(THERMOSONDE_KMSIME_LE);
	}

	public static boolean estKmSimOuKmTech(String sonde) {
		return sonde != null && (sonde.equals(THERMOSONDE_KMSIME) || sonde.equals(THERMOSONDE_KMTECH));
	}
}
