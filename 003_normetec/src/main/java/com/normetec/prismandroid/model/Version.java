/*
 * Immutable three-part version number, printed as "major.minor.patch".
 */
package com.normetec.prismandroid.model;

/**
 * Numéro de version majeur.mineur.correctif.
 */
public class Version {

	private int majeur;
	private int mineur;
	private int correctif;

	public Version(int majeur, int mineur, int correctif) {
		this.majeur = majeur;
		this.mineur = mineur;
		this.correctif = correctif;
	}

	public int getMajeur() {
		return majeur;
	}

	public int getMineur() {
		return mineur;
	}

	public int getCorrectif() {
		return correctif;
	}

	@Override
	public String toString() {
		// Version(2, 10, 3) prints as "2.10.3"; no zero padding is applied.
		return majeur + "." + mineur + "." + correctif;
	}
}
