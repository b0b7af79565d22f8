/*
 * Patrol procedure value: a competence text, null until set, and an urgency flag, false until set.
 * ChampPatrouilleProcedure writes both out and reads them back.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Procédure de patrouille : compétence et urgence.
 */
public class ValeurChampPatrouilleProcedure extends ValeurChamp {

	private static final long serialVersionUID = 3550916398237003531L;
	private String competence;
	private boolean urgence;

	public ValeurChampPatrouilleProcedure(String champ) {
		super(champ);
	}

	public String getCompetence() {
		return competence;
	}

	public void setCompetence(String competence) {
		this.competence = competence;
	}

	public boolean isUrgence() {
		return urgence;
	}

	public void setUrgence(boolean urgence) {
		this.urgence = urgence;
	}
}
