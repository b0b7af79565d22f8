/*
 * Hands out a list of frequence beans one per call through next(), with open and close left empty.
 * The single iterator is created on the first next() and is never reset.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyntheseTableauBordFrequencePatrouilleDataSet {

	private List<SyntheseTableauBordFrequencePatrouilleBean> syntheseTableauBordFrequencePatrouille = new ArrayList<SyntheseTableauBordFrequencePatrouilleBean>();

	/**
	 * Null until the first next(); after that it keeps the read position between calls.
	 */
	private Iterator<SyntheseTableauBordFrequencePatrouilleBean> itr = null;

	/**
	 * @return the syntheseTableauBordFrequencePatrouille
	 */
	public List<SyntheseTableauBordFrequencePatrouilleBean> getSyntheseTableauBordFrequencePatrouille() {
		return syntheseTableauBordFrequencePatrouille;
	}

	/**
	 * @param synthesetableauBordFrequencePatrouille
	 *            the syntheseTableauBordFrequencePatrouille to set
	 */
	public void setSyntheseTableauBord(
			List<SyntheseTableauBordFrequencePatrouilleBean> synthesetableauBordFrequencePatrouille) {
		this.syntheseTableauBordFrequencePatrouille = synthesetableauBordFrequencePatrouille;
	}

	public void open(Object source, Map<String, Object> map) {
	}

	public Object next() {

		// Created lazily, so the list that is used is whichever one was set before the first
		// next(); a later setSyntheseTableauBord does not affect this iterator.
		if (itr == null) {
			itr = getSyntheseTableauBordFrequencePatrouille().iterator();
		}
		if (itr.hasNext()) {
			return itr.next();
		}
		// Null marks the end of the rows. Because itr is never cleared, every later call also
		// returns null.
		return null;
	}

	public void close() {
	}

}
