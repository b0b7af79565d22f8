/*
 * Bean for a summary signed off over several patrols: a title, the patrol list and the cumulative
 * figures, set and read as they are.
 */
package com.normetec.prismbirtbean;

import java.util.List;

/**
 * Synthèse visée de plusieurs patrouilles : titre, patrouilles et cumul.
 */
public class SyntheseViseeBean {

	private String titre;
	/**
	 * Stored as given and null until set.
	 */
	private List<SynthesePatrouilleBean> patrouilles;
	private SyntheseViseeBeanCumul cumul;

	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public List<SynthesePatrouilleBean> getPatrouilles() {
		return patrouilles;
	}

	public void setPatrouilles(List<SynthesePatrouilleBean> patrouilles) {
		this.patrouilles = patrouilles;
	}

	public SyntheseViseeBeanCumul getCumul() {
		return cumul;
	}

	public void setCumul(SyntheseViseeBeanCumul cumul) {
		this.cumul = cumul;
	}
}
