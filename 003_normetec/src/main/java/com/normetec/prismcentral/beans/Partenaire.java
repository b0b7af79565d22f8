package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Partenaire d'échange : répertoires (ou URL) de réception et d'envoi, serveur.
 */
public class Partenaire implements Serializable {

	private static final long serialVersionUID = 1L;

	private String libelle;
	private String description;
	// URL de base du serveur du partenaire
	private String nomServeur;
	// se termine par un séparateur, ou est une URL
	private String repertoireReception;
	private String repertoireEnvoi;

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNomServeur() {
		return nomServeur;
	}

	public void setNomServeur(String nomServeur) {
		this.nomServeur = nomServeur;
	}

	public String getRepertoireReception() {
		return repertoireReception;
	}

	public void setRepertoireReception(String repertoireReception) {
		this.repertoireReception = repertoireReception;
	}

	public String getRepertoireEnvoi() {
		return repertoireEnvoi;
	}

	public void setRepertoireEnvoi(String repertoireEnvoi) {
		this.repertoireEnvoi = repertoireEnvoi;
	}
}
