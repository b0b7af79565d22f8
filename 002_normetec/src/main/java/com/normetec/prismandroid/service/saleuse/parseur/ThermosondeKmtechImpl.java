package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.model.DonneesSaleuse;

/**
 * Used for both KM SIME and KMTECH, and for any unrecognised sonde name.
 */
class ThermosondeKmtechImpl implements ISaleuseParser {

	ThermosondeKmtechImpl() {
	}

	@Override
	public DonneesSaleuse parse(Object ligne) {
		if (ligne != null && ligne instanceof String) {
			String line = (String) ligne;
			// Pour avoir des donnees exploitables, on verifie que la ligne commence par $TEMP
			if (!line.startsWith("$TEMP")) {
				return null;
			}
			// Formatage des donnees pour une lecture optimale
			String parts[] = line.split(";|\\*");
			// Four values are needed after the header, so fewer than five parts gives null.
			if (parts.length < 5) {
				return null;
			}
			DonneesSaleuse d = new DonneesSaleuse();
			d.init();
			try {
			// Temperature Sol
			int tempSol = parseHex(parts[1]);
			// Same scale as KM SIME: hex "4B0" = 1200 gives 1200/10 - 100 = 20.0.
			d.setTemperatureSol(round(tempSol / 10.0f - 100));

			// Temperature Air
			int tempAir = parseHex(parts[2]);
			d.setTemperatureAir(round(tempAir / 10.0f - 100));

			// Taux humidite
			int humAir = parseHex(parts[3]);
			d.setTauxHumidite(round(humAir / 10.0f - 100));

			// Temperature point de rosee
			int ptRose = parseHex(parts[4]);
			d.setTemperaturePointRose(round(ptRose / 10.0f - 100));
			return d;
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private int parseHex(String s) {
		int v = Integer.parseInt(s, 16);
		if (v == 0xFFFF) {
			throw new NumberFormatException(s);
		}
		return v;
	}

	private float round(float v) {
		double p = Math.pow(10, 1);
		return (float) (Math.round(v * p) / p);
	}

}
