/*
 * Remplace fr.geo.convert.Coordinates de la bibliothèque de conversion de coordonnées
 * (non disponible) : les conversions sont confiées à proj4j, en mètres et en degrés.
 */
package fr.geo.convert;

import java.util.Locale;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public abstract class Coordinates {

	private static final CRSFactory FABRIQUE = new CRSFactory();
	static final String LONGLAT = "+proj=longlat +datum=WGS84 +no_defs";

	protected double x, y, z;

	protected Coordinates(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Unité acceptée pour compatibilité, sans effet : les longueurs restent en mètres. */
	public static void setLengthUnit(int unit) {
	}

	/** Unité acceptée pour compatibilité, sans effet : les angles restent en degrés. */
	public static void setAngleUnit(int unit) {
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/** Paramètres proj4 du système de ces coordonnées. */
	protected abstract String parametres();

	/** Nouvelle instance de la même classe (et du même système) que ce point. */
	protected abstract Coordinates nouvelle(WGS84 origine, double x, double y);

	public WGS84 toWGS84() {
		ProjCoordinate p = transforme(parametres(), LONGLAT, x, y);
		return new WGS84(p.x, p.y, z);
	}

	/** Convertit un point WGS84 dans le système de ce point ; le résultat est de la même classe. */
	public Coordinates create(WGS84 wgs) {
		Coordinates modele = nouvelle(wgs, 0, 0);
		ProjCoordinate p = transforme(LONGLAT, modele.parametres(), wgs.longitude(), wgs.latitude());
		modele.x = p.x;
		modele.y = p.y;
		modele.z = wgs.z;
		return modele;
	}

	static ProjCoordinate transforme(String source, String cible, double x, double y) {
		CoordinateReferenceSystem src = FABRIQUE.createFromParameters(null, source);
		CoordinateReferenceSystem dst = FABRIQUE.createFromParameters(null, cible);
		ProjCoordinate resultat = new ProjCoordinate();
		new CoordinateTransformFactory().createTransform(src, dst).transform(new ProjCoordinate(x, y), resultat);
		return resultat;
	}

	public String toString() {
		return String.format(Locale.ROOT, "%s(%.2f, %.2f, %.2f)", getClass().getSimpleName(), x, y, z);
	}
}
