/*
 * Models one event. Its field values live in a ValeurNature, next to the creation and end dates,
 * the finished and scheduled flags, a version number, links to a cei, a district, a user, a
 * reference and a situation by string id, and a list of photo strings. The location is not stored
 * here: getLocalisation reads it from the ValeurNature, so replacing that object also replaces the
 * location. The list and the nested object are handed out by reference, so callers who change them
 * change the event itself.
 */
package com.normetec.prismandroid.model.evenements;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Evénement : valeurs de sa nature, dates (ms), état et rattachement
 */
public class Evenement implements Serializable {

	private static final long serialVersionUID = 1042602940505578422L;
	private String id;
	/**
	 * Created at once so getLocalisation works on a fresh event. After setValeurNature(null),
	 * getLocalisation would throw NullPointerException.
	 */
	private ValeurNature valeurNature = new ValeurNature();
	private long dateCreation;
	private long dateFin;
	private boolean termine;
	private boolean programme;
	private int numVersion;
	private String cei;
	private String district;
	private String codeUtilisateur;
	private String idReference;
	private String idSituation;
	/**
	 * Starts empty rather than null, so callers can add to getPhotos() directly; setPhotos swaps
	 * in the caller's own list.
	 */
	private List<String> photos = new ArrayList<String>();

	private int kEventid;

	public Evenement() {
	}

	/**
	 * Localisation portée par les valeurs de la nature.
	 */
	public ValeurChampLocalisation getLocalisation() {
		// Delegates on each call, so the result always follows whichever ValeurNature is current.
		return valeurNature.getLocalisation();
	}

	public int getkEventid() {
		return kEventid;
	}

	public void setkEventid(int kEventid) {
		this.kEventid = kEventid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ValeurNature getValeurNature() {
		return valeurNature;
	}

	public void setValeurNature(ValeurNature valeurNature) {
		this.valeurNature = valeurNature;
	}

	public long getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(long dateCreation) {
		this.dateCreation = dateCreation;
	}

	public long getDateFin() {
		return dateFin;
	}

	public void setDateFin(long dateFin) {
		this.dateFin = dateFin;
	}

	public boolean isTermine() {
		return termine;
	}

	public void setTermine(boolean termine) {
		this.termine = termine;
	}

	public boolean isProgramme() {
		return programme;
	}

	public void setProgramme(boolean programme) {
		this.programme = programme;
	}

	public int getNumVersion() {
		return numVersion;
	}

	public void setNumVersion(int numVersion) {
		this.numVersion = numVersion;
	}

	public String getCei() {
		return cei;
	}

	public void setCei(String cei) {
		this.cei = cei;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCodeUtilisateur() {
		return codeUtilisateur;
	}

	public void setCodeUtilisateur(String codeUtilisateur) {
		this.codeUtilisateur = codeUtilisateur;
	}

	public String getIdReference() {
		return idReference;
	}

	public void setIdReference(String idReference) {
		this.idReference = idReference;
	}

	public String getIdSituation() {
		return idSituation;
	}

	public void setIdSituation(String idSituation) {
		this.idSituation = idSituation;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}
}
