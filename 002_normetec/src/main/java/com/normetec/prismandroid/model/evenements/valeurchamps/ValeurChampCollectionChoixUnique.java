package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Choix unique : le texte choisi et son indice dans la liste (-1 tant que rien n'est choisi).
 */
public class ValeurChampCollectionChoixUnique extends ValeurChamp {

	private static final long serialVersionUID = -1318064426129398845L;
	private String valeur;
	private int indexSelectionnee = -1;

	public ValeurChampCollectionChoixUnique(String champ) {
		super(champ);
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

	public int getIndexSelectionnee() {
		return indexSelectionnee;
	}

	public void setIndexSelectionnee(int indexSelectionnee) {
		this.indexSelectionnee = indexSelectionnee;
	}
}
