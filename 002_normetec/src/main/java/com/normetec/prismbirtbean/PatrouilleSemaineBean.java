/*
 * Holds one week of a report (a year, a week number and a list of delegation beans), each
 * delegation bean listing its own centre beans, so the three classes form a tree.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.List;

public class PatrouilleSemaineBean {

	private int annee;
	private int numSemaine;
	/**
	 * Starts empty so addDelegationBean works without a prior set; setDelegationsBean swaps in the
	 * caller's list, and later adds go into that list.
	 */
	private List<PatrouilleSemaineDelegationBean> delegationsBean = new ArrayList<PatrouilleSemaineDelegationBean>();

	public int getAnnee() {
		return annee;
	}

	public void setAnnee(int annee) {
		this.annee = annee;
	}

	public int getNumSemaine() {
		return numSemaine;
	}

	public void setNumSemaine(int numSemaine) {
		this.numSemaine = numSemaine;
	}

	public List<PatrouilleSemaineDelegationBean> getDelegationsBean() {
		return delegationsBean;
	}

	public void setDelegationsBean(
			final List<PatrouilleSemaineDelegationBean> delegationsBean) {
		this.delegationsBean = delegationsBean;
	}

	public void addDelegationBean(
			final PatrouilleSemaineDelegationBean delegationBean) {
		this.delegationsBean.add(delegationBean);
	}

	@Override
	public String toString() {
		// Each delegation's toString nests its centres' toString, so the whole tree prints in one
		// line.
		return "annee : " + annee + " , numSemaine : " + numSemaine
				+ " , delegationBean : " + delegationsBean.toString();
	}

}
