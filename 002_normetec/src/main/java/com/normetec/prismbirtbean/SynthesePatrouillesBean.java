/*
 * Carries the header values of a patrol summary report (date range strings, arrondissement, cerd,
 * titre, nomCERD, nomVISA), a list of per-patrol beans, a cumul object and an AWT image. It has no
 * logic of its own. Each setter keeps the reference it is given, and each getter returns that same
 * reference, so the caller and this bean share the list and the image. Every field is null until
 * its setter is called.
 */
package com.normetec.prismbirtbean;

import java.awt.Image;
import java.util.List;

public class SynthesePatrouillesBean {

	private String dateDebut;
	private String dateFin;
	private String arrondissement;
	private String cerd;
	private String titre;
	/**
	 * Null until setPatrouilles is called; the list is not copied, so later changes made by the
	 * caller show through getPatrouilles.
	 */
	private List<SynthesePatrouilleBean> patrouilles;
	private SyntheseViseeBeanCumul cumul;
	/**
	 * Declared as java.awt.Image, so any AWT image the caller builds can be stored here without
	 * conversion.
	 */
	private Image imagePatrouilles;
	private String nomCERD;
	private String nomVISA;

	public String getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(String dateDebut) {
		this.dateDebut = dateDebut;
	}

	public String getDateFin() {
		return dateFin;
	}

	public void setDateFin(String dateFin) {
		this.dateFin = dateFin;
	}

	public String getArrondissement() {
		return arrondissement;
	}

	public void setArrondissement(String arrondissement) {
		this.arrondissement = arrondissement;
	}

	public String getCerd() {
		return cerd;
	}

	/**
	 * The argument, named cerds, is stored in the single field cerd.
	 */
	public void setCerd(String cerds) {
		this.cerd = cerds;
	}

	public List<SynthesePatrouilleBean> getPatrouilles() {
		return patrouilles;
	}

	/**
	 * @return the titre
	 */
	public String getTitre() {
		return titre;
	}

	/**
	 * @param titre
	 *            the titre to set
	 */
	public void setTitre(String titre) {
		this.titre = titre;
	}

	/**
	 * @param patrouilles
	 *            the patrouilles to set
	 */
	public void setPatrouilles(List<SynthesePatrouilleBean> patrouilles) {
		this.patrouilles = patrouilles;
	}

	/**
	 * @return the cumul
	 */
	public SyntheseViseeBeanCumul getCumul() {
		return cumul;
	}

	/**
	 * @param cumul
	 *            the cumul to set
	 */
	public void setCumul(SyntheseViseeBeanCumul cumul) {
		this.cumul = cumul;
	}

	@Override
	public String toString() {
		// Prints only titre, patrouilles and cumul; the list's toString calls toString on each
		// element.
		return "SynthesePatrouillesBean [titre=" + titre + ", patrouilles=" + patrouilles + ", cumul=" + cumul + "]";
	}

	public Image getImagePatrouilles() {
		return imagePatrouilles;
	}

	public void setImagePatrouilles(Image image) {
		this.imagePatrouilles = image;
	}

	public String getNomCERD() {
		return nomCERD;
	}

	public void setNomCERD(String nomCERD) {
		this.nomCERD = nomCERD;
	}

	public String getNomVISA() {
		return nomVISA;
	}

	public void setNomVISA(String nomVISA) {
		this.nomVISA = nomVISA;
	}

}
