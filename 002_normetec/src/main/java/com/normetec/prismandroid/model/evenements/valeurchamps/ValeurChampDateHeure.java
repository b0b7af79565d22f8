/*
 * Date-time value kept as separate int parts plus a checked flag. The parts start at 0 and the
 * flag at false, so getValeur returns an empty string until setChecked(true) is called.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Date et heure ; le mois commence à 0 (Calendar.MONTH).
 */
public class ValeurChampDateHeure extends ValeurChamp {

	private static final long serialVersionUID = -4800453484452096457L;
	private int annee;
	/**
	 * Month is zero-based: 0 stands for January and getValeur prints it as 01.
	 */
	private int mois;
	private int jour;
	private int heure;
	private int minute;
	private boolean checked;

	public ValeurChampDateHeure(String champ) {
		super(champ);
	}

	/**
	 * dd/MM/yyyy HH:mm (mois + 1), ou "" quand la valeur n'est pas cochée.
	 */
	public String getValeur() {
		if (!checked) {
			return "";
		}
		// For example, jour 5, mois 0, heure 9 and minute 7 print as 05/01/yyyy 09:07, with the
		// year padded to four digits. No range checks are made, so each part is printed as stored.
		return String.format("%02d/%02d/%04d %02d:%02d", jour, mois + 1, annee, heure, minute);
	}

	public int getAnnee() {
		return annee;
	}

	public void setAnnee(int annee) {
		this.annee = annee;
	}

	public int getMois() {
		return mois;
	}

	public void setMois(int mois) {
		this.mois = mois;
	}

	public int getJour() {
		return jour;
	}

	public void setJour(int jour) {
		this.jour = jour;
	}

	public int getHeure() {
		return heure;
	}

	public void setHeure(int heure) {
		this.heure = heure;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
