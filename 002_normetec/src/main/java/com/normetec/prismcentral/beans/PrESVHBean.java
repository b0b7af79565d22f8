/*
 * Holds one stretch of a circuit, bounded by a starting and an ending pr with their abscissae,
 * along with a surface state, a date, a length and two coordinate arrays. The constructors fill
 * the location fields, and the other fields are set afterwards through setters. No method here
 * derives one field from another, so each value holds only what a caller stored.
 */
package com.normetec.prismcentral.beans;

import java.util.Date;

public class PrESVHBean {

//	Valeurs possibles de l'état de surface d'un pr
	public static final int ES_0 = 0;
	public static final int ES_1 = 1;
	public static final int ES_2 = 2;
	public static final int ES_3 = 3;
	public static final int ES_4 = 4;
	public static final int ES_5 = 5;
	public static final int ES_6 = 6;

	private String rd;

	private String id;
	private String idCircuit;
	private int prDeb;
	private int prFin;
	private int abscissePrDeb;
	private int abscissePrFin;
	/**
	 * Holds one of the ES_ constants, but neither the setter nor the constructors check that the
	 * value falls in the range 0 to 6.
	 */
	private int etatSurface;
	private Date date;
	private double longueur;
	/**
	 * Both arrays are kept by reference, so a caller that changes an array after setX or setY also
	 * changes this bean's data.
	 */
	private float[] X,Y;

	public PrESVHBean() {
	};

	/**
	 * With no state argument the surface state starts at ES_0, and date stays null, as it does
	 * with the next constructor.
	 */
	public PrESVHBean(String idCircuit, String id, String rd, int prDeb, int prFin, int abscissePrDeb,
			int abscissePrFin) {
		this.idCircuit = idCircuit;
		this.id = id;
		this.rd = rd;
		this.prDeb = prDeb;
		this.prFin = prFin;
		this.abscissePrDeb = abscissePrDeb;
		this.abscissePrFin = abscissePrFin;
		this.etatSurface = ES_0;
	}

	public PrESVHBean(String idCircuit, String id, String rd, int prDeb, int prFin, int abscissePrDeb,
			int abscissePrFin, int etatSurface) {
		this.idCircuit = idCircuit;
		this.id = id;
		this.rd = rd;
		this.prDeb = prDeb;
		this.prFin = prFin;
		this.abscissePrDeb = abscissePrDeb;
		this.abscissePrFin = abscissePrFin;
		this.etatSurface = etatSurface;
	}

	public PrESVHBean(String idCircuit, String id, String rd, int prDeb, int prFin, int abscissePrDeb,
			int abscissePrFin, int etatSurface, Date date) {
		this.idCircuit = idCircuit;
		this.id = id;
		this.rd = rd;
		this.prDeb = prDeb;
		this.prFin = prFin;
		this.abscissePrDeb = abscissePrDeb;
		this.abscissePrFin = abscissePrFin;
		this.etatSurface = etatSurface;
		this.date = date;
	}

	public String getIdCircuit() {
		return idCircuit;
	}

	public void setIdCircuit(String idCircuit) {
		this.idCircuit = idCircuit;
	}

	public int getPrDeb() {
		return prDeb;
	}

	public void setPrDeb(int prDeb) {
		this.prDeb = prDeb;
	}

	public int getPrFin() {
		return prFin;
	}

	public void setPrFin(int prFin) {
		this.prFin = prFin;
	}

	public int getAbscissePrDeb() {
		return abscissePrDeb;
	}

	public void setAbscissePrDeb(int abscissePrDeb) {
		this.abscissePrDeb = abscissePrDeb;
	}

	public int getAbscissePrFin() {
		return abscissePrFin;
	}

	public void setAbscissePrFin(int abscissePrFin) {
		this.abscissePrFin = abscissePrFin;
	}

	/**
	 * Formats the start as pr plus abscissa; for example, prDeb 12 with abscissePrDeb 350 gives
	 * "12+350". getPrFinString builds the end the same way.
	 */
	public String getPrDebString() {
		return prDeb + "+" + abscissePrDeb;
	}

	public String getPrFinString() {
		return prFin + "+" + abscissePrFin;
	}

	public String getRd() {
		return rd;
	}

	public void setRd(String rd) {
		this.rd = rd;
	}

	public void setEtatSurface(int etatSurface) {
		this.etatSurface = etatSurface;
	}

	/**
	 * No field backs this getter, and it always returns an empty string.
	 */
	public String getCheckbox() {
		return "";
	}

	public int getEtatSurface() {
		return etatSurface;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float[] getX() {
		return X;
	}

	public void setX(float[] x) {
		X = x;
	}

	public float[] getY() {
		return Y;
	}

	public void setY(float[] y) {
		Y = y;
	}

	public double getLongueur() {
		return longueur;
	}

	/**
	 * The length is only stored here; no method computes it from the abscissae or the coordinates.
	 */
	public void setLongueur(double longueur) {
		this.longueur = longueur;
	}
}
