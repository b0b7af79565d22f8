/*
 * Remplace fr.geo.convert.WGS84 (bibliothèque de conversion non disponible) :
 * longitude et latitude en degrés décimaux, hauteur en mètres.
 */
package fr.geo.convert;

import java.util.Locale;

public class WGS84 extends Coordinates {

	public WGS84() {
		this(0, 0, 0);
	}

	public WGS84(double longitude, double latitude, double h) {
		super(longitude, latitude, h);
	}

	public double longitude() {
		return x;
	}

	public double latitude() {
		return y;
	}

	protected String parametres() {
		return LONGLAT;
	}

	protected Coordinates nouvelle(WGS84 origine, double x, double y) {
		return new WGS84(x, y, 0);
	}

	public WGS84 toWGS84() {
		return new WGS84(x, y, z);
	}

	public String toString() {
		return String.format(Locale.ROOT, "WGS84(%.6f, %.6f, %.2f)", x, y, z);
	}
}
