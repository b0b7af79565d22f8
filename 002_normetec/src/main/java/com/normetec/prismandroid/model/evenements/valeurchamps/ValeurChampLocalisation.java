/*
 * Holds the location data of a named field as plain properties that are set one by one. These are
 * Debut/Fin groups (departments, pr bounds with their abs offsets, addresses with their abs
 * offsets, positions), primary and secondary localisants, several sens values, and coordinate
 * arrays x and y. The constructor takes only the field name, so numbers start at 0, flags at false
 * and objects at null until a setter is called. Apart from the getters and setters, only toString
 * does any work.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import com.normetec.prismandroid.model.Position;

public class ValeurChampLocalisation extends ValeurChamp{

	/**
	 * Java serialization compares this value when reading, so stored objects stay readable after a
	 * field change only while the value is kept.
	 */
	private static final long serialVersionUID = 2419449256331512259L;
	
	private String axe;
	private boolean localisationParGps;
	private boolean accrochage;
	private boolean complexe;
	private String direction;
	private int pointParticulier;
	private String deptDebut;
	private String deptFin;
	private int prDebut;
	/**
	 * Each abs value pairs with the pr value declared just before it; both are plain ints stored
	 * as given.
	 */
	private int absPrDebut;
	private int prFin;
	private int absPrFin;
	/**
	 * sensPr, sensAlertC and sensRue are separate ints, each set and read on its own.
	 */
	private int sensPr;
	private String localisantPrimaire;
	/**
	 * Unlike absPrDebut and absAdresseDebut, the abs values of the localisants are kept as
	 * strings.
	 */
	private String absLocalisantPrimaire;
	private String localisantSecondaire;
	private String absLocalisantSecondaire;
	private int sensAlertC;
	private String adresseDebut;
	private String adresseFin;
	private int absAdresseDebut;
	private int absAdresseFin;
	private int sensRue;
	/**
	 * Position objects are stored and returned by reference, so a caller that changes one changes
	 * this value.
	 */
	private Position positionDebut;
	private Position positionFin;
	private String voie;
	/**
	 * x and y are kept as the given arrays, shared with the caller; toString counts points from x
	 * alone.
	 */
	private float[] x;
	private float[] y;
	private String commune;
	private String categorie;
	private String trafic;
	private String complementLocalisation;
	/**
	 * longueur is an int that starts at 0; nothing here derives it from the coordinates or the pr
	 * bounds.
	 */
	private int longueur;

	public ValeurChampLocalisation(String champ) {
		super(champ);
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public int getPrDebut() {
		return prDebut;
	}

	public void setPrDebut(int prDebut) {
		this.prDebut = prDebut;
	}

	public int getAbsPrDebut() {
		return absPrDebut;
	}

	public void setAbsPrDebut(int absPrDebut) {
		this.absPrDebut = absPrDebut;
	}

	public int getPrFin() {
		return prFin;
	}

	public void setPrFin(int prFin) {
		this.prFin = prFin;
	}

	public int getAbsPrFin() {
		return absPrFin;
	}

	public void setAbsPrFin(int absPrFin) {
		this.absPrFin = absPrFin;
	}

	
	public int getSensPr() {
		return sensPr;
	}

	public void setSensPr(int sensPr) {
		this.sensPr = sensPr;
	}

	public String getLocalisantPrimaire() {
		return localisantPrimaire;
	}

	public void setLocalisantPrimaire(String localisantPrimaire) {
		this.localisantPrimaire = localisantPrimaire;
	}

	public String getAbsLocalisantPrimaire() {
		return absLocalisantPrimaire;
	}

	public void setAbsLocalisantPrimaire(String absLocalisantPrimaire) {
		this.absLocalisantPrimaire = absLocalisantPrimaire;
	}

	public String getLocalisantSecondaire() {
		return localisantSecondaire;
	}

	public void setLocalisantSecondaire(String localisantSecondaire) {
		this.localisantSecondaire = localisantSecondaire;
	}

	public String getAbsLocalisantSecondaire() {
		return absLocalisantSecondaire;
	}

	public void setAbsLocalisantSecondaire(String absLocalisantSecondaire) {
		this.absLocalisantSecondaire = absLocalisantSecondaire;
	}

	public int getSensAlertC() {
		return sensAlertC;
	}

	public void setSensAlertC(int sensAlertC) {
		this.sensAlertC = sensAlertC;
	}

	public Position getPositionDebut() {
		return positionDebut;
	}

	public void setPositionDebut(Position positionDebut) {
		this.positionDebut = positionDebut;
	}

	public Position getPositionFin() {
		return positionFin;
	}

	public void setPositionFin(Position positionFin) {
		this.positionFin = positionFin;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this value.
	 */
	public float[] getX() {
		return x;
	}

	public void setX(float[] x) {
		this.x = x;
	}

	public float[] getY() {
		return y;
	}

	public void setY(float[] y) {
		this.y = y;
	}

	public String getCommune() {
		return commune;
	}

	public void setCommune(String commune) {
		this.commune = commune;
	}

	public int getLongueur() {
		return longueur;
	}

	public void setLongueur(int longueur) {
		this.longueur = longueur;
	}

	/**
	 * This boolean getter uses a get prefix, unlike isAccrochage and isComplexe.
	 */
	public boolean getLocalisationParGps() {
		return localisationParGps;
	}

	public void setLocalisationParGps(boolean localisationParGps) {
		this.localisationParGps = localisationParGps;
	}

	public String getAdresseDebut() {
		return adresseDebut;
	}

	public void setAdresseDebut(String adresseDebut) {
		this.adresseDebut = adresseDebut;
	}

	public String getAdresseFin() {
		return adresseFin;
	}

	public void setAdresseFin(String adresseFin) {
		this.adresseFin = adresseFin;
	}

	public int getAbsAdresseDebut() {
		return absAdresseDebut;
	}

	public void setAbsAdresseDebut(int absAdresseDebut) {
		this.absAdresseDebut = absAdresseDebut;
	}

	public int getAbsAdresseFin() {
		return absAdresseFin;
	}

	public void setAbsAdresseFin(int absAdresseFin) {
		this.absAdresseFin = absAdresseFin;
	}

	public int getSensRue() {
		return sensRue;
	}

	public void setSensRue(int sensRue) {
		this.sensRue = sensRue;
	}

	@Override
	public String toString() {
		// nbPoints is x.length, or "NR" when x is null; an x with 3 entries prints nbPoints=3.
		// Fields outside this list, such as voie or the addresses, are not printed.
		return "ValeurChampLocalisation [axe=" + axe + ", prDebut=" + prDebut + ", absPrDebut=" + absPrDebut + ", prFin="
				+ prFin + ", absPrFin=" + absPrFin + ", commune=" + commune + ", longueur=" + longueur + ", nbPoints="
				+ (x != null ? x.length : "NR") + "]";
	}

	public String getVoie() {
		return voie;
	}

	public void setVoie(String voie) {
		this.voie = voie;
	}

	public boolean isAccrochage() {
		return accrochage;
	}

	public void setAccrochage(boolean accrochage) {
		this.accrochage = accrochage;
	}

	public String getCategorie() {
		return categorie;
	}

	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}

	public String getTrafic() {
		return trafic;
	}

	public void setTrafic(String trafic) {
		this.trafic = trafic;
	}

	public String getComplementLocalisation() {
		return complementLocalisation;
	}

	public void setComplementLocalisation(String complementLocalisation) {
		this.complementLocalisation = complementLocalisation;
	}

	public boolean isComplexe() {
		return complexe;
	}

	public void setComplexe(boolean complexe) {
		this.complexe = complexe;
	}

	public String getDeptDebut() {
		return deptDebut;
	}

	public void setDeptDebut(String deptDebut) {
		this.deptDebut = deptDebut;
	}

	public String getDeptFin() {
		return deptFin;
	}

	public void setDeptFin(String deptFin) {
		this.deptFin = deptFin;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public int getPointParticulier() {
		return pointParticulier;
	}

	public void setPointParticulier(int pointParticulier) {
		this.pointParticulier = pointParticulier;
	}

}
