/*
 * Holds sixteen separate int counters for a named field, one for each category named by the
 * fields, each with its own getter and setter. All counters start at 0 and change only through
 * their setters, which store any int as given. No total and no link between counters is computed
 * here, so any sum is left to the callers.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

public class ValeurChampVehiculeEnCause extends ValeurChamp {

	/**
	 * The explicit 0 matches Java's default for int fields, so removing it would not change
	 * behaviour.
	 */
	private int vl = 0;
	private int pl = 0;
	private int vtc = 0;
	private int velo = 0;
	private int tmd = 0;
	private int autres = 0;
	private int campingCar = 0;
	private int moto = 0;
	private int pietonCycle = 0;
	/**
	 * deuxRoues is its own counter; it is not the sum of moto, scooter or velo, and setting any
	 * one of them leaves the others unchanged.
	 */
	private int deuxRoues = 0;
	private int caravane = 0;
	private int train = 0;
	private int tramway = 0;
	private int enginAgricole = 0;
	private int scooter = 0;
	private int animaux = 0;

	/**
	 * Java serialization compares this value when reading, so objects written before a field
	 * change stay readable only while it is kept.
	 */
	private static final long serialVersionUID = -3084996480459787218L;

	public ValeurChampVehiculeEnCause(String champ) {
		super(champ);
	}

	public int getVl() {
		return vl;
	}

	public void setVl(int vl) {
		this.vl = vl;
	}

	public int getPl() {
		return pl;
	}

	public void setPl(int pl) {
		this.pl = pl;
	}

	public int getVtc() {
		return vtc;
	}

	public void setVtc(int vtc) {
		this.vtc = vtc;
	}

	public int getTmd() {
		return tmd;
	}

	public void setTmd(int tmd) {
		this.tmd = tmd;
	}

	public int getAutres() {
		return autres;
	}

	public void setAutres(int autres) {
		this.autres = autres;
	}

	public int getVelo() {
		return velo;
	}

	public void setVelo(int velo) {
		this.velo = velo;
	}

	public int getCampingCar() {
		return campingCar;
	}

	public void setCampingCar(int campingCar) {
		this.campingCar = campingCar;
	}

	public int getMoto() {
		return moto;
	}

	public void setMoto(int moto) {
		this.moto = moto;
	}

	public int getPietonCycle() {
		return pietonCycle;
	}

	public void setPietonCycle(int pietonCycle) {
		this.pietonCycle = pietonCycle;
	}

	public int getDeuxRoues() {
		return deuxRoues;
	}

	public void setDeuxRoues(int deuxRoues) {
		this.deuxRoues = deuxRoues;
	}

	public int getCaravane() {
		return caravane;
	}

	public void setCaravane(int caravane) {
		this.caravane = caravane;
	}

	public int getTrain() {
		return train;
	}

	public void setTrain(int train) {
		this.train = train;
	}

	public int getTramway() {
		return tramway;
	}

	public void setTramway(int tramway) {
		this.tramway = tramway;
	}

	public int getEnginAgricole() {
		return enginAgricole;
	}

	public void setEnginAgricole(int enginAgricole) {
		this.enginAgricole = enginAgricole;
	}

	public int getScooter() {
		return scooter;
	}

	public void setScooter(int scooter) {
		this.scooter = scooter;
	}

	public int getAnimaux() {
		return animaux;
	}

	public void setAnimaux(int animaux) {
		this.animaux = animaux;
	}
}
