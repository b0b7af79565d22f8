/*
 * Remplace fr.geo.convert.Lambert93 (bibliothèque de conversion non disponible) :
 * Lambert 93 (RGF93) en mètres, converti par proj4j.
 */
package fr.geo.convert;

public class Lambert93 extends Coordinates {

	public Lambert93() {
		this(0, 0, 0);
	}

	public Lambert93(double x, double y, double z) {
		super(x, y, z);
	}

	protected String parametres() {
		return "+proj=lcc +lat_1=49 +lat_2=44 +lat_0=46.5 +lon_0=3 +x_0=700000 +y_0=6600000"
			+ " +ellps=GRS80 +towgs84=0,0,0,0,0,0,0 +units=m +no_defs";
	}

	protected Coordinates nouvelle(WGS84 origine, double x, double y) {
		return new Lambert93(x, y, 0);
	}
}
