/*
 * Models a form field that records how many vehicles or other parties of each category are
 * involved, backed by a ValeurChampVehiculeEnCause that holds sixteen counts. Every int getter and
 * setter forwards to that value object. The boolean display flags live on the field itself and are
 * only stored and returned here. parseValeur turns a key/value description string into a fresh
 * value object, and valueOf goes the other way, writing one key per positive count; both use the
 * same sixteen keys. getView hands the field to an IComposantFactory to build its on-screen
 * component.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;

import java.util.ArrayList;
import java.util.List;

public class ChampVehiculeEnCause extends ChampAbstrait implements ConstantesPrismCommun {

	private static final long serialVersionUID = -5298352445265678742L;
	/**
	 * Holds every count. setValeurChamp or setValeur replace it as a whole, after which all count
	 * accessors read and write the new object. If it is set to null, any count accessor throws
	 * NullPointerException.
	 */
	private ValeurChampVehiculeEnCause valeur;
	/**
	 * One flag per category, set and read by callers. No method in this class consults these
	 * flags, so they affect neither valueOf nor parseValeur.
	 */
	private boolean displayVl;
	private boolean displayPl;
	private boolean displayVtc;
	private boolean displayVelo;
	private boolean displayMoto;
	private boolean displayTmd;
	private boolean displayPietonCycle;
	private boolean displayAutres;
	private boolean displayCampingCar;
	private boolean displayDeuxRoues;
	private boolean displayCaravane;
	private boolean displayTrain;
	private boolean displayTramway;
	private boolean displayEnginAgricole;
	private boolean displayScooter;
	private boolean displayAnimaux;

	public boolean isDisplayVl() {
		return displayVl;
	}

	public void setDisplayVl(boolean displayVl) {
		this.displayVl = displayVl;
	}

	public boolean isDisplayPl() {
		return displayPl;
	}

	public void setDisplayPl(boolean displayPl) {
		this.displayPl = displayPl;
	}

	public boolean isDisplayVtc() {
		return displayVtc;
	}

	public void setDisplayVtc(boolean displayVtc) {
		this.displayVtc = displayVtc;
	}

	public boolean isDisplayTmd() {
		return displayTmd;
	}

	public void setDisplayTmd(boolean displayTmd) {
		this.displayTmd = displayTmd;
	}

	public boolean isDisplayAutres() {
		return displayAutres;
	}

	public void setDisplayAutres(boolean displayAutres) {
		this.displayAutres = displayAutres;
	}

	public ChampVehiculeEnCause(String nom) {
		super(nom);
		// Creating the value object here, under the same name as the field, lets the count
		// accessors be called right after construction without a prior setValeurChamp.
		valeur = new ValeurChampVehiculeEnCause(nom);
	}

	@Override
	public Object getView(IComposantFactory factory) {
		// Because the static type of this is ChampVehiculeEnCause, overload resolution picks the
		// factory's createView(ChampVehiculeEnCause) at compile time.
		return factory.createView(this);
	}

	@Override
	public ValeurChamp getValeurChamp() {
		return valeur;
	}

	public String getValeur() {
		// Returns an empty string whatever the counts are; the counts are reached through
		// getValeurChamp, the int getters or valueOf instead.
		return "";
	}

	@Override
	public void setValeurChamp(ValeurChamp valeur) {
		// The cast throws ClassCastException if given any other ValeurChamp subtype, leaving the
		// current value in place.
		this.valeur = (ValeurChampVehiculeEnCause) valeur;
	}

	public int getVl() {
		return valeur.getVl();
	}

	public void setVl(int vl) {
		valeur.setVl(vl);
	}

	public int getVelo() {
		return valeur.getVelo();
	}

	public void setVelo(int vl) {
		valeur.setVelo(vl);
	}

	public int getMoto() {
		return valeur.getMoto();
	}

	public void setMoto(int vl) {
		valeur.setMoto(vl);
	}

	public int getCampingCar() {
		return valeur.getCampingCar();
	}

	public void setCampingCar(int vl) {
		valeur.setCampingCar(vl);
	}

	public int getPietonCycle() {
		return valeur.getPietonCycle();
	}

	public void setPietonCycle(int vl) {
		valeur.setPietonCycle(vl);
	}

	public int getPl() {
		return valeur.getPl();
	}

	public void setPl(int pl) {
		valeur.setPl(pl);
	}

	public int getVtc() {
		return valeur.getVtc();
	}

	public void setVtc(int vtc) {
		valeur.setVtc(vtc);
	}

	public int getTmd() {
		return valeur.getTmd();
	}

	public void setTmd(int tmd) {
		valeur.setTmd(tmd);
	}

	public int getAutres() {
		return valeur.getAutres();
	}

	public void setAutres(int autres) {
		valeur.setAutres(autres);
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeur) {
		// Reads the counts from the argument, not from this.valeur, so any value object of this
		// type can be serialised through any instance.
		List<String[]> value = new ArrayList<>();
		List<String> s = new ArrayList<>();
		ValeurChampVehiculeEnCause v = (ValeurChampVehiculeEnCause) valeur;
		// Only strictly positive counts are written, so zero and negative counts leave no trace.
		// For example, vl=2 and tmd=1 with everything else at 0 gives two pieces, "vl" with "2"
		// and then "tmd" with "1", always in this fixed order.
		if (v.getVl() > 0) {
			s.add(valueOfString("vl", String.valueOf(v.getVl())));
		}
		if (v.getPl() > 0) {
			s.add(valueOfString("pl", String.valueOf(v.getPl())));
		}
		if (v.getVtc() > 0) {
			// The vtc count is written under the key "tc", which is the key parseValeur reads it
			// back from.
			s.add(valueOfString("tc", String.valueOf(v.getVtc())));
		}
		if (v.getVelo() > 0) {
			s.add(valueOfString("velo", String.valueOf(v.getVelo())));
		}
		if (v.getTmd() > 0) {
			s.add(valueOfString("tmd", String.valueOf(v.getTmd())));
		}
		if (v.getAutres() > 0) {
			s.add(valueOfString("autres", String.valueOf(v.getAutres())));
		}
		if (v.getPietonCycle() > 0) {
			s.add(valueOfString("pietonCycle", String.valueOf(v.getPietonCycle())));
		}
		if (v.getMoto() > 0) {
			s.add(valueOfString("moto", String.valueOf(v.getMoto())));
		}
		if (v.getCampingCar() > 0) {
			s.add(valueOfString("campingCar", String.valueOf(v.getCampingCar())));
		}
		if (v.getDeuxRoues() > 0) {
			s.add(valueOfString("deuxRoues", String.valueOf(v.getDeuxRoues())));
		}
		if (v.getCaravane() > 0) {
			s.add(valueOfString("caravane", String.valueOf(v.getCaravane())));
		}
		if (v.getTrain() > 0) {
			s.add(valueOfString("train", String.valueOf(v.getTrain())));
		}
		if (v.getTramway() > 0) {
			s.add(valueOfString("tramway", String.valueOf(v.getTramway())));
		}
		if (v.getEnginAgricole() > 0) {
			s.add(valueOfString("enginAgricole", String.valueOf(v.getEnginAgricole())));
		}
		if (v.getScooter() > 0) {
			s.add(valueOfString("scooter", String.valueOf(v.getScooter())));
		}
		if (v.getAnimaux() > 0) {
			s.add(valueOfString("animaux", String.valueOf(v.getAnimaux())));
		}
		// Exactly one entry is returned, keyed by the field name, with the pieces passed to
		// MetierCommun.getString along with ":". When all counts are zero, s is empty and the
		// entry is built from that empty list.
		value.add(valueOf(nom, MetierCommun.getString(s, ":")));
		return value;
	}

	public boolean isDisplayVelo() {
		return displayVelo;
	}

	public void setDisplayVelo(boolean displayVelo) {
		this.displayVelo = displayVelo;
	}

	public boolean isDisplayMoto() {
		return displayMoto;
	}

	public void setDisplayMoto(boolean displayMoto) {
		this.displayMoto = displayMoto;
	}

	public boolean isDisplayCampingCar() {
		return displayCampingCar;
	}

	public void setDisplayCampingCar(boolean displayCampingCar) {
		this.displayCampingCar = displayCampingCar;
	}

	public boolean isDisplayPietonCycle() {
		return displayPietonCycle;
	}

	public void setDisplayPietonCycle(boolean displayPietonCycle) {
		this.displayPietonCycle = displayPietonCycle;
	}

	public void setDisplayScooter(boolean display) {
		this.displayScooter = display;

	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		// Builds a separate value object and leaves this.valeur untouched; a caller that wants the
		// parsed counts on the field must install them with setValeurChamp.
		ValeurChampVehiculeEnCause valeurChamp = new ValeurChampVehiculeEnCause(nom);
		MapDescription description = MapDescription.parse(valeur);
		// Each key is read with 0 as its default, the same value that valueOf treats as absent and
		// skips.
		valeurChamp.setVl(description.getInt("vl", 0));
		valeurChamp.setPl(description.getInt("pl", 0));
		valeurChamp.setTmd(description.getInt("tmd", 0));
		// Reads "tc" into vtc, mirroring valueOf. A new category needs its key added to both
		// methods with the same spelling, or its count will not survive the round trip.
		valeurChamp.setVtc(description.getInt("tc", 0));
		valeurChamp.setAutres(description.getInt("autres", 0));
		valeurChamp.setCampingCar(description.getInt("campingCar", 0));
		valeurChamp.setVelo(description.getInt("velo", 0));
		valeurChamp.setMoto(description.getInt("moto", 0));
		valeurChamp.setPietonCycle(description.getInt("pietonCycle", 0));
		valeurChamp.setDeuxRoues(description.getInt("deuxRoues", 0));
		valeurChamp.setCaravane(description.getInt("caravane", 0));
		valeurChamp.setTrain(description.getInt("train", 0));
		valeurChamp.setTramway(description.getInt("tramway", 0));
		valeurChamp.setEnginAgricole(description.getInt("enginAgricole", 0));
		valeurChamp.setScooter(description.getInt("scooter", 0));
		valeurChamp.setAnimaux(description.getInt("animaux", 0));
		return valeurChamp;
	}

	public boolean isDisplayDeuxRoues() {
		return displayDeuxRoues;
	}

	public void setDisplayDeuxRoues(boolean displayDeuxRoues) {
		this.displayDeuxRoues = displayDeuxRoues;
	}

	public boolean isDisplayCaravane() {
		return displayCaravane;
	}

	public void setDisplayCaravane(boolean displayCaravane) {
		this.displayCaravane = displayCaravane;
	}

	public boolean isDisplayTrain() {
		return displayTrain;
	}

	public void setDisplayTrain(boolean displayTrain) {
		this.displayTrain = displayTrain;
	}

	public boolean isDisplayTramway() {
		return displayTramway;
	}

	public void setDisplayTramway(boolean displayTramway) {
		this.displayTramway = displayTramway;
	}

	public boolean isDisplayEnginAgricole() {
		return displayEnginAgricole;
	}

	public void setDisplayEnginAgricole(boolean displayEnginAgricole) {
		this.displayEnginAgricole = displayEnginAgricole;
	}

	public int getDeuxRoues() {
		return valeur.getDeuxRoues();
	}

	public int getScooter() {
		return valeur.getScooter();
	}

	public void setScooter(int scooter) {
		valeur.setScooter(scooter);
	}

	public void setDeuxRoues(int deuxRoues) {
		valeur.setDeuxRoues(deuxRoues);
	}

	public int getCaravane() {
		return valeur.getCaravane();
	}

	public void setCaravane(int caravane) {
		valeur.setCaravane(caravane);
	}

	public int getTrain() {
		return valeur.getTrain();
	}

	public void setTrain(int setTrain) {
		valeur.setTrain(setTrain);
	}

	public int getTramway() {
		return valeur.getTramway();
	}

	public void setTramway(int setTramway) {
		valeur.setTramway(setTramway);
	}

	public int getEnginAgricole() {
		return valeur.getEnginAgricole();
	}

	public void setEnginAgricole(int enginAgricole) {
		valeur.setEnginAgricole(enginAgricole);
	}

	/**
	 * Takes the concrete type, so, unlike setValeurChamp, no cast can fail here.
	 */
	public void setValeur(ValeurChampVehiculeEnCause valeur) {
		this.valeur = valeur;
	}

	public boolean isDisplayScooter() {
		return displayScooter;
	}

	public boolean isDisplayAnimaux() {
		return displayAnimaux;
	}

	public void setDisplayAnimaux(boolean displayAnimaux) {
		this.displayAnimaux = displayAnimaux;
	}

	public int getAnimaux() {
		return valeur.getAnimaux();
	}

	public void setAnimaux(int animaux) {
		valeur.setAnimaux(animaux);
	}

}
