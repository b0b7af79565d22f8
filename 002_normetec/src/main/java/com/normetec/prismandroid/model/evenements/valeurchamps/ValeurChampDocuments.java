/*
 * Holds a list of Document values for a named field; the list starts empty.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import com.normetec.prismandroid.model.Document;

import java.util.ArrayList;
import java.util.List;

public class ValeurChampDocuments extends ValeurChamp {

	private static final long serialVersionUID = -3702831056969409872L;
	private List<Document> valeur = new ArrayList<Document>();
	
	public ValeurChampDocuments(String champ) {
		super(champ);
	}

	/**
	 * Returns the first element; on an empty list, List.get throws IndexOutOfBoundsException.
	 */
	public Document getValeur() {
		return valeur.get(0);
	}

	/**
	 * Clearing first leaves exactly this one element in the list.
	 */
	public void setValeur(Document valeur) {
		this.valeur.clear();
		this.valeur.add(valeur);
	}
	
	public List<Document> getValeurs() {
		return this.valeur ;
	}

	/**
	 * Keeps the caller's list itself, so later add and remove calls change that list.
	 */
	public void setValeur(List<Document> valeur) {
		this.valeur = valeur;
	}

	public void addValeur(Document document) {
		this.valeur.add(document);
	}

	public void removeValeur(Document document) {
		this.valeur.remove(document);
		
	}
}
