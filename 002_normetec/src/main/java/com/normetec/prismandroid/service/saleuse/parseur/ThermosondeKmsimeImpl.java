/*
 * Parses a text line that begins with "$T" into soil, air, humidity and dew-point values. The line
 * is split on ';' or '*'. Fields one to four are each read as hexadecimal, divided by ten, lowered
 * by 100 and rounded to one decimal.
 */
package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.model.DonneesSaleuse;

class ThermosondeKmsimeImpl implements ISaleuseParser {

	private static final String CODE_DONNEE_ERREUR = "ffff";

	ThermosondeKmsimeImpl() {
	}

	@Override
	public DonneesSaleuse parse(Object ligne) {
		if (ligne != null && ligne instanceof String) {
			String line = (String) ligne;
			// Pour avoir des donnees exploitables, on verifie que la ligne commence par $T
			if (!line.startsWith("$T")) {
				return null;
			}
			// Formatage des donnees pour une lecture optimale
			String parts[] = line.split(";|\\*");
			// Index 4 must exist, so lines with fewer than five parts yield null.
			if (parts.length < 5) {
				return null;
			}
			DonneesSaleuse d = new DonneesSaleuse();
			d.init();
			try {
				// Temperature Sol
				int tempSol = getInt(parts[1]);
				// For example, "44C" is 1100, which gives 1100 / 10 - 100 = 10.0.
				d.setTemperatureSol(round(tempSol / 10.0f - 100));

				// Temperature Air
				int tempAir = getInt(parts[2]);
				d.setTemperatureAir(round(tempAir / 10.0f - 100));

				// Taux humidite
				int humAir = getInt(parts[3]);
				d.setTauxHumidite(round(humAir / 10.0f - 100));

				// Temperature point de rosee
				int ptRose = getInt(parts[4]);
				d.setTemperaturePointRose(round(ptRose / 10.0f - 100));
			} catch (Exception e) {
				// A field equal to "ffff" in any letter case, or one that is not hexadecimal,
				// lands here. Calling init again also resets fields set before the failure, so a
				// non-null object with init's values is returned.
				e.printStackTrace();
				d.init();
			}
			return d;
		}
		return null;
	}

	private boolean estEnErreur(String donnee) {
		return donnee != null && donnee.compareToIgnoreCase(CODE_DONNEE_ERREUR) == 0;
	}

	private int getInt(String donnee) throws Exception {
		if (!estEnErreur(donnee)) {
			return Integer.parseInt(donnee, 16);
		}
		throw new Exception();
	}

	private float round(float v) {
		double p = Math.pow(10, 1);
		return (float) (Math.round(v * p) / p);
	}
}
