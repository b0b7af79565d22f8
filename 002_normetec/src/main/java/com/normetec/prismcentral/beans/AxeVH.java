/*
 * Serializable bean for one axis, holding an id, a name, an order value, lists of primary and
 * secondary sectors with their counts, free-text fields for traffic conditions, road state,
 * intervention and remarks, and a precipitation integer. The add methods append to a list and then
 * refresh the matching count from the list size. The list setters and count setters change only
 * their own field. The count therefore equals the list size only while items arrive through the
 * add methods.
 */
package com.normetec.prismcentral.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AxeVH implements Serializable{
    private static final long serialVersionUID = -1835623681974429759L;
	int id;
	String nom;
	List<SecteurVH> secteurs;
	/**
	 * Starts at 0 and changes only through addSecteur or setNbSecteurs; replacing the list with
	 * setSecteurs leaves the old count in place.
	 */
	int nbSecteurs;
	
	int ordre;
	List<SecteurSecondaireVH> secteursSecondaire;
	int nbSecteursSecondaire;
	String conditionCirculation = "";
	String etatChaussee = "";
	String intervention = "";
	int precipitation = 0;
	
	String remarques = "";



	/**
	 * Constructeur sans paramètre
	 */
	public AxeVH() {
		// Every String field ends up non-null and both lists start empty, so the getters and add
		// methods work without further setup, and both counts stay at 0.
		this.remarques = "";
		this.id = 0;
		this.nom = "";
		this.secteurs = new ArrayList<SecteurVH>();
		this.secteursSecondaire = new ArrayList<SecteurSecondaireVH>();
	}

	/**
	 * The name is stored as given and may be null here, unlike the no-argument form, which uses
	 * the empty string.
	 */
	public AxeVH(int id, String nom) {
		this.remarques = "";
		this.id = id;
		this.nom = nom;
		this.secteurs = new ArrayList<SecteurVH>();
		this.secteursSecondaire = new ArrayList<SecteurSecondaireVH>();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public List<SecteurVH> getSecteurs() {
		return secteurs;
	}

	public void setSecteurs(List<SecteurVH> secteurs) {
		this.secteurs = secteurs;
	}

	public void addSecteur(SecteurVH secteur) {
		secteurs.add(secteur);
		// The count is read from the list size after appending, so a third add yields 3 even if
		// setNbSecteurs had stored another number before.
		this.nbSecteurs = secteurs.size();
	}

	public int getNbSecteurs() {
		return nbSecteurs;
	}

	public void setNbSecteurs(int nbSecteurs) {
		this.nbSecteurs = nbSecteurs;
	}

	public SecteurVH getSecteur(int indexSecteur) {
		// The index is zero-based; an index outside 0 to size-1 makes the list throw
		// IndexOutOfBoundsException.
		return secteurs.get(indexSecteur);
	}

	public List<SecteurSecondaireVH> getSecteursSecondaire() {
		return secteursSecondaire;
	}

	public void setSecteursSecondaire(List<SecteurSecondaireVH> secteursSecondaire) {
		this.secteursSecondaire = secteursSecondaire;
	}

	public SecteurSecondaireVH getSecteurSecondaire(int indexSecteurSecondaire) {
		return secteursSecondaire.get(indexSecteurSecondaire);
	}
	
	public void addSecteurSecondaire(SecteurSecondaireVH secteurSecondaire){
		this.secteursSecondaire.add(secteurSecondaire);
		this.nbSecteursSecondaire = secteursSecondaire.size();
	}

	public int getNbSecteursSecondaire() {
		return nbSecteursSecondaire;
	}

	public void setNbSecteursSecondaire(int nbSecteursSecondaire) {
		this.nbSecteursSecondaire = nbSecteursSecondaire;
	}

	public String getConditionCirculation() {
		return conditionCirculation;
	}

	public void setConditionCirculation(String conditionCirculation) {
		this.conditionCirculation = conditionCirculation;
	}

	public String getEtatChaussee() {
		return etatChaussee;
	}

	public void setEtatChaussee(String etatChaussee) {
		this.etatChaussee = etatChaussee;
	}

	public String getIntervention() {
		return intervention;
	}

	public void setIntervention(String intervention) {
		this.intervention = intervention;
	}

	public int getPrecipitation() {
		return precipitation;
	}

	public void setPrecipitation(int precipitation) {
		this.precipitation = precipitation;
	}

	public int getOrdre() {
		return ordre;
	}

	public void setOrdre(int ordre) {
		this.ordre = ordre;
	}

	public String getRemarques() {
		return remarques;
	}

	public void setRemarques(String remarques) {
		this.remarques = remarques;
	}
}
