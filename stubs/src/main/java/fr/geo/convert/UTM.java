/*
 * Remplace fr.geo.convert.UTM (bibliothèque de conversion non disponible) :
 * UTM WGS84 (zone, hémisphère) en mètres, converti par proj4j.
 */
package fr.geo.convert;

public class UTM extends Coordinates {

	private int zone;
	private boolean north;

	public UTM() {
		this(30, 0, 0, 0, true);
	}

	public UTM(int zone, double x, double y, double z, boolean north) {
		super(x, y, z);
		this.zone = zone;
		this.north = north;
	}

	public int getZone() {
		return zone;
	}

	public boolean isNorth() {
		return north;
	}

	protected String parametres() {
		return "+proj=utm +zone=" + zone + (north ? "" : " +south") + " +datum=WGS84 +units=m +no_defs";
	}

	/** La zone et l'hémisphère sont ceux de la longitude et de la latitude converties. */
	protected Coordinates nouvelle(WGS84 origine, double x, double y) {
		int z = (int) Math.floor((origine.longitude() + 180) / 6) + 1;
		return new UTM(Math.max(1, Math.min(60, z)), x, y, 0, origine.latitude() >= 0);
	}

	public String toString() {
		return super.toString() + " zone " + zone + (north ? "N" : "S");
	}
}
