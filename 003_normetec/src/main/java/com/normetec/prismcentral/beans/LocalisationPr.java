/*
 * Mutable point located by road axis, PR number and abscissa. Both int fields default to 0 and the
 * axis to null until they are set.
 */
package com.normetec.prismcentral.beans;

/**
 * Localisation d'un point en axe, PR et abscisse.
 */
public class LocalisationPr {

	private String axe;
	private int pr;
	private int abscisse;

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public int getPr() {
		return pr;
	}

	public void setPr(int pr) {
		this.pr = pr;
	}

	public int getAbscisse() {
		return abscisse;
	}

	public void setAbscisse(int abscisse) {
		this.abscisse = abscisse;
	}
}
