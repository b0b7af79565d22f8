package com.normetec.prismbirtbean;

/**
 * Dashboard row for one troncon. frequence and frequenceMin are independent ints, and nothing
 * checks one against the other. dateHeurePassage stays as preformatted text.
 */
public class SyntheseTableauBordFrequencePatrouilleBean {

	private String idTroncon;
	private String nomTroncon;
	private int frequence;
	private int frequenceMin;
	private String dateHeurePassage;

	/**
	 * This is the only constructor, so every instance needs all five values up front. The setters
	 * can change them afterwards.
	 */
	public SyntheseTableauBordFrequencePatrouilleBean(String idTroncon, String nomTroncon, int frequence,
			int frequenceMin, String dateHeurePassage) {
		this.idTroncon = idTroncon;
		this.nomTroncon = nomTroncon;
		this.frequence = frequence;
		this.frequenceMin = frequenceMin;
		this.dateHeurePassage = dateHeurePassage;
	}

	/**
	 * @return the idTroncon
	 */
	public String getIdTroncon() {
		return idTroncon;
	}

	/**
	 * @param idTroncon
	 *            the idTroncon to set
	 */
	public void setIdTroncon(String idTroncon) {
		this.idTroncon = idTroncon;
	}

	/**
	 * @return the nomTroncon
	 */
	public String getNomTroncon() {
		return nomTroncon;
	}

	/**
	 * @param nomTroncon
	 *            the nomTroncon to set
	 */
	public void setNomTroncon(String nomTroncon) {
		this.nomTroncon = nomTroncon;
	}

	/**
	 * @return the frequence
	 */
	public int getFrequence() {
		return frequence;
	}

	/**
	 * @param frequence
	 *            the frequence to set
	 */
	public void setFrequence(int frequence) {
		this.frequence = frequence;
	}

	/**
	 * @return the frequenceMin
	 */
	public int getFrequenceMin() {
		return frequenceMin;
	}

	/**
	 * @param frequenceMin
	 *            the frequenceMin to set
	 */
	public void setFrequenceMin(int frequenceMin) {
		this.frequenceMin = frequenceMin;
	}

	/**
	 * @return the dateHeurePassage
	 */
	public String getDateHeurePassage() {
		return dateHeurePassage;
	}

	/**
	 * @param dateHeurePassage
	 *            the dateHeurePassage to set
	 */
	public void setDateHeurePassage(String dateHeurePassage) {
		this.dateHeurePassage = dateHeurePassage;
	}

}
