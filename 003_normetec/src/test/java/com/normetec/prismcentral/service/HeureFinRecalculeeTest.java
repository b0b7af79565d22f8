package com.normetec.prismcentral.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.function.LongBinaryOperator;

import org.junit.jupiter.api.Test;

/**
 * Fin de mission recalculee hors heures normales de service (exports cd22 et cd34).
 */
class HeureFinRecalculeeTest {

	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	private static long t(String heure) throws Exception {
		return FORMAT.parse(heure.length() > 5 ? heure : "05/03/2001 " + heure).getTime();
	}

	private static void verifier(LongBinaryOperator regle) throws Exception {
		// sans fin : +15 min, ou +30 min la nuit
		assertEquals(t("09:15"), regle.applyAsLong(t("09:00"), 0));
		assertEquals(t("23:30"), regle.applyAsLong(t("23:00"), 0));
		assertEquals(t("06/03/2001 00:29"), regle.applyAsLong(t("23:59"), 0));
		// fin de nuit au-dela de debut + 30 min : +20 min ; sinon debut + 30 min
		assertEquals(t("06/03/2001 00:10"), regle.applyAsLong(t("23:00"), t("23:50")));
		assertEquals(t("23:00"), regle.applyAsLong(t("22:30"), t("22:45")));
		// fin hors heures de jour : au moins debut + 15 min
		assertEquals(t("12:25"), regle.applyAsLong(t("12:10"), t("12:15")));
		assertEquals(t("13:00"), regle.applyAsLong(t("12:00"), t("13:00")));
		// heures normales, ou ni debut ni fin : inchangee
		assertEquals(t("10:00"), regle.applyAsLong(t("09:00"), t("10:00")));
		assertEquals(0, regle.applyAsLong(0, 0));
	}

	@Test
	void cd22() throws Exception {
		verifier(SuiviActiviteCD22Service::getHeureFinRecalculee);
	}

	@Test
	void cd34() throws Exception {
		verifier(SuiviActiviteCD34Service::getHeureFinRecalculee);
	}
}
