/*
 * Remplace fr.geo.convert.LambertIIe (bibliothèque de conversion non disponible) :
 * Lambert II étendu (NTF, méridien de Paris) en mètres, converti par proj4j.
 */
package fr.geo.convert;

public class LambertIIe extends Coordinates {

	public LambertIIe() {
		this(0, 0, 0);
	}

	public LambertIIe(double x, double y, double z) {
		super(x, y, z);
	}

	protected String parametres() {
		return "+proj=lcc +lat_1=46.8 +lat_0=46.8 +lon_0=0 +k_0=0.99987742 +x_0=600000 +y_0=2200000"
			+ " +a=6378249.2 +b=6356515 +towgs84=-168,-60,320,0,0,0,0 +pm=paris +units=m +no_defs";
	}

	protected Coordinates nouvelle(WGS84 origine, double x, double y) {
		return new LambertIIe(x, y, 0);
	}
}
