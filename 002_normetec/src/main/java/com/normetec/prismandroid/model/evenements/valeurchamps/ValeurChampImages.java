/*
 * Holds a list of byte arrays for a named field; the list starts empty.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import java.util.ArrayList;
import java.util.List;

public class ValeurChampImages extends ValeurChamp {

	private static final long serialVersionUID = -3702831056969409872L;
	private List<byte[]> valeur = new ArrayList<byte[]>();
	
	public ValeurChampImages(String champ) {
		super(champ);
	}

	public byte[] getValeur() {
		// An empty list gives null instead of an exception.
		if (this.valeur.size() >0){
			return valeur.get(0);
		}
		return null;
	}

	public void setValeur(byte[] valeur) {
		this.valeur.clear();
		this.valeur.add(valeur);
	}
	
	public List<byte[]> getValeurs() {
		return this.valeur ;
	}

	/**
	 * Stores the given list itself, which stays shared with the caller.
	 */
	public void setValeur(List<byte[]> valeur) {
		this.valeur = valeur;
	}

	public void addValeur(byte[] byteArray) {
		this.valeur.add(byteArray);
	}
}
