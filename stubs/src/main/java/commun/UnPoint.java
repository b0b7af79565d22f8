/*
 * Remplace la classe commun.UnPoint de la bibliothèque d'outils communs (non disponible) :
 * point flottant avec les conversions WGS84 <-> UTM, confiées à proj4j.
 */
package commun;

import java.awt.geom.Point2D;
import java.util.Locale;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public class UnPoint extends Point2D.Float {

	private static final long serialVersionUID = 1L;

	private static final CRSFactory FABRIQUE = new CRSFactory();
	private static final CoordinateReferenceSystem WGS84 =
		FABRIQUE.createFromParameters("WGS84", "+proj=longlat +datum=WGS84 +no_defs");

	/** Texte des coordonnées quand le point est construit depuis des chaînes (toDegrees). */
	private String texteX, texteY;

	/** Valeurs données au constructeur, gardées en double tant que x et y n'ont pas changé. */
	private double xPrecis, yPrecis;

	public UnPoint() {
		super();
	}

	public UnPoint(double x, double y) {
		super((float) x, (float) y);
		xPrecis = x;
		yPrecis = y;
	}

	public UnPoint(String x, String y) {
		this(java.lang.Double.parseDouble(x.trim()), java.lang.Double.parseDouble(y.trim()));
		texteX = x.trim();
		texteY = y.trim();
	}

	/** Longitude/latitude en degrés -> UTM (est, nord) de la zone donnée, hémisphère nord. */
	public UnPoint toUTM(int zone) {
		return transforme(WGS84, utm(zone, "N"));
	}

	/** Comme toUTM. */
	public UnPoint toNewUTM(int zone) {
		return toUTM(zone);
	}

	/** UTM (est, nord) de la zone et de l'hémisphère ("N" ou "S") -> longitude/latitude en degrés. */
	public UnPoint toLL(int zone, String hemisphere) {
		return transforme(utm(zone, hemisphere), WGS84);
	}

	/** Coordonnées écrites ±DD.MMSS (degrés, minutes, secondes) -> degrés décimaux. */
	public UnPoint toDegrees() {
		String tx = texteX != null ? texteX : java.lang.Double.toString(x);
		String ty = texteY != null ? texteY : java.lang.Double.toString(y);
		return new UnPoint(degres(tx), degres(ty));
	}

	private static double degres(String s) {
		boolean negatif = s.startsWith("-");
		if (negatif || s.startsWith("+")) {
			s = s.substring(1);
		}
		int point = s.indexOf('.');
		String ent = point < 0 ? s : s.substring(0, point);
		String dec = point < 0 ? "" : s.substring(point + 1);
		dec = (dec + "0000").substring(0, Math.max(4, dec.length()));
		double minutes = Integer.parseInt(dec.substring(0, 2));
		double secondes = java.lang.Double.parseDouble(dec.substring(2, 4)
			+ (dec.length() > 4 ? "." + dec.substring(4) : ""));
		double d = Integer.parseInt(ent.isEmpty() ? "0" : ent) + minutes / 60 + secondes / 3600;
		return negatif ? -d : d;
	}

	private static CoordinateReferenceSystem utm(int zone, String hemisphere) {
		boolean sud = hemisphere != null && hemisphere.trim().equalsIgnoreCase("S");
		return FABRIQUE.createFromParameters("UTM" + zone + (sud ? "S" : "N"),
			"+proj=utm +zone=" + zone + (sud ? " +south" : "") + " +datum=WGS84 +units=m +no_defs");
	}

	private UnPoint transforme(CoordinateReferenceSystem source, CoordinateReferenceSystem cible) {
		CoordinateTransform t = new CoordinateTransformFactory().createTransform(source, cible);
		ProjCoordinate resultat = new ProjCoordinate();
		t.transform(new ProjCoordinate(xExact(), yExact()), resultat);
		return new UnPoint(resultat.x, resultat.y);
	}

	private double xExact() {
		return (float) xPrecis == x ? xPrecis : x;
	}

	private double yExact() {
		return (float) yPrecis == y ? yPrecis : y;
	}

	public String toString() {
		return String.format(Locale.ROOT, "(%.6f, %.6f)", xExact(), yExact());
	}
}
