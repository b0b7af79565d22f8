package com.normetec.prismbirtbean;

import java.util.Date;
import java.util.Vector;

/**
 * Statistics row for one troncon of a circuit. The two dates are stored as epoch milliseconds,
 * with -1 meaning absent, and the getters turn that back into a Date or null.
 */
public class SyntheseTableauBordStatistiqueCircuitBean {

	private String idTroncon;
	private String nomTroncon;
	private int frequence;
	private int frequenceMin;
	private String dateHeurePassage;
	private int pourcentage;
	private String[] idPatrouilles;
	private String nomCircuit;
	private String prDebut;
	private String absPrDebut;
	private String prFin;
	private String absPrFin;
	private String centre;
	private String delegation;

	/**
	 * Held by reference, never copied, so the caller and the bean share the same vectors and
	 * arrays.
	 */
	protected Vector<double[]> xs = null;
	protected Vector<double[]> ys = null;

	private int nbPatrouilles;
	/**
	 * @field dateDernierPassage type : long, -1 when unknown
	 */
	private long dateDernierPassage;
	/**
	 * @field dateMaj type : long, -1 when unknown
	 */
	private long dateMaj;

	/**
	 * frequence and dateHeurePassage are not set here. They stay at 0 and null until their setters
	 * are called. pourcentageParcouru is stored as pourcentage.
	 */
	public SyntheseTableauBordStatistiqueCircuitBean(String idTroncon, String nomTroncon, int pourcentageParcouru,
			int frequenceMin, String[] idPatrouilles, Date dateDernierPassage, Date dateMaj, Vector<double[]> xs,
			Vector<double[]> ys, String prDebut, String absPrDebut, String prFin, String absPrFin, String nomCircuit,
			String delegation, String centre) {
		this.idTroncon = idTroncon;
		this.nomTroncon = nomTroncon;
		this.frequenceMin = frequenceMin;
		this.pourcentage = pourcentageParcouru;
		this.idPatrouilles = idPatrouilles;
		this.xs = xs;
		this.ys = ys;
		this.prDebut = prDebut;
		this.absPrDebut = absPrDebut;
		this.prFin = prFin;
		this.absPrFin = absPrFin;
		this.nomCircuit = nomCircuit;
		// null is stored as -1. A Date whose getTime() is exactly -1 is therefore
		// indistinguishable from null and reads back as null.
		this.dateDernierPassage = (dateDernierPassage != null) ? dateDernierPassage.getTime() : -1;
		this.dateMaj = (dateMaj != null) ? dateMaj.getTime() : -1;
		this.delegation = delegation;
		this.centre = centre;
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

	/**
	 * @return the pourcentage
	 */
	public int getPourcentage() {
		return pourcentage;
	}

	/**
	 * @param pourcentageParcouru
	 *            the pourcentage to set
	 */
	public void setPourcentage(int pourcentageParcouru) {
		this.pourcentage = pourcentageParcouru;
	}

	/**
	 * @return the idPatrouilles
	 */
	public String[] getIdPatrouilles() {
		return idPatrouilles;
	}

	/**
	 * @param idPatrouilles
	 *            the idPatrouilles to set
	 */
	public void setIdPatrouilles(String[] idPatrouilles) {
		this.idPatrouilles = idPatrouilles;
	}

	/**
	 * @return the xs
	 */
	public Vector<double[]> getXs() {
		return xs;
	}

	/**
	 * @param xs
	 *            the xs to set
	 */
	public void setXs(Vector<double[]> xs) {
		this.xs = xs;
	}

	/**
	 * @return the ys
	 */
	public Vector<double[]> getYs() {
		return ys;
	}

	/**
	 * @param ys
	 *            the ys to set
	 */
	public void setYs(Vector<double[]> ys) {
		this.ys = ys;
	}

	/**
	 * @return the number of idPatrouilles, 0 when there are none
	 */
	public int getNbPatrouilles() {
		return (idPatrouilles != null) ? idPatrouilles.length : 0;
	}

	/**
	 * @param nbPatrouilles
	 *            the nbPatrouilles to set
	 */
	public void setNbPatrouilles(int nbPatrouilles) {
		this.nbPatrouilles = nbPatrouilles;
	}

	/**
	 * @return the nomCircuit
	 */
	public String getNomCircuit() {
		return nomCircuit;
	}

	/**
	 * @param nomCircuit
	 *            the nomCircuit to set
	 */
	public void setNomCircuit(String nomCircuit) {
		this.nomCircuit = nomCircuit;
	}

	/**
	 * @return the prDebut
	 */
	public String getPrDebut() {
		return prDebut;
	}

	/**
	 * @param prDebut
	 *            the prDebut to set
	 */
	public void setPrDebut(String prDebut) {
		this.prDebut = prDebut;
	}

	/**
	 * @return the absPrDebut
	 */
	public String getAbsPrDebut() {
		return absPrDebut;
	}

	/**
	 * @param absPrDebut
	 *            the absPrDebut to set
	 */
	public void setAbsPrDebut(String absPrDebut) {
		this.absPrDebut = absPrDebut;
	}

	/**
	 * @return the prFin
	 */
	public String getPrFin() {
		return prFin;
	}

	/**
	 * @param prFin
	 *            the prFin to set
	 */
	public void setPrFin(String prFin) {
		this.prFin = prFin;
	}

	/**
	 * @return the absPrFin
	 */
	public String getAbsPrFin() {
		return absPrFin;
	}

	/**
	 * @param absPrFin
	 *            the absPrFin to set
	 */
	public void setAbsPrFin(String absPrFin) {
		this.absPrFin = absPrFin;
	}

	/**
	 * @return the centre
	 */
	public String getCentre() {
		return centre;
	}

	/**
	 * @param centre
	 *            the centre to set
	 */
	public void setCentre(String centre) {
		this.centre = centre;
	}

	/**
	 * @return the delegation
	 */
	public String getDelegation() {
		return delegation;
	}

	/**
	 * @param delegation
	 *            the delegation to set
	 */
	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	public String getPrAbsDebut(){
		// Plain concatenation with no null handling. For example, "12" and "350" give "12+350",
		// and a null prDebut gives "null+350". getPrAbsFin behaves the same way.
		return prDebut+"+"+absPrDebut;
	}
	
	public String getPrAbsFin(){
		return prFin+"+"+absPrFin;
	}
	
	/**
	 * @return the dateMaj
	 */
	public Date getDateMaj() {
		// Returns a new Date on each call, so changing the returned object leaves the stored value
		// untouched.
		return (dateMaj!=-1)?new Date(dateMaj):null;
	}

	/**
	 * @param dateMaj
	 *            the dateMaj to set
	 */
	public void setDateMaj(long dateMaj) {
		// Unlike the constructor, this setter takes raw milliseconds. Pass -1 to clear the value
		// so that the getter returns null. The same applies to setDateDernierPassage.
		this.dateMaj = dateMaj;
	}

	/**
	 * @param dateDernierPassage
	 *            the dateDernierPassage to set
	 */
	public void setDateDernierPassage(long dateDernierPassage) {
		this.dateDernierPassage = dateDernierPassage;
	}

	/**
	 * @return the dateDernierPassage
	 */
	public Date getDateDernierPassage() {
		return (dateDernierPassage!=-1)?new Date(dateDernierPassage):null;
	}
}
