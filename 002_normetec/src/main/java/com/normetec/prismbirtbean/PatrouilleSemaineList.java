package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Report data: the weekly beans, the delegation names, and for each delegation the names of its
 * centres.
 */
public class PatrouilleSemaineList {

	private List<PatrouilleSemaineBean> patrouilleSemaineBeanList = new ArrayList<PatrouilleSemaineBean>();
	private List<String> delegations = new ArrayList<String>();
	/**
	 * Keyed by delegation name. HashMap iteration order is unspecified, so the delegations list is
	 * the one that keeps an order.
	 */
	private Map<String, ArrayList<String>> centres = new HashMap<String, ArrayList<String>>();

	/**
	 * Getter de l'attribut patrouilleSemaineBeanList
	 *
	 * @return
	 *         La valeur de l'attribut patrouilleSemaineBeanList
	 */
	public List<PatrouilleSemaineBean> getPatrouilleSemaineBeanList() {
		return patrouilleSemaineBeanList;
	}

	/**
	 * Setter de l'attribut patrouilleSemaineBeanList
	 *
	 * @param patrouilleSemaineBean
	 *            Définit la valeur à assigner à l'attribut
	 *            patrouilleSemaineBeanList
	 */
	public void setPatrouilleSemaineBeanList(List<PatrouilleSemaineBean> patrouilleSemaineBean) {
		this.patrouilleSemaineBeanList = patrouilleSemaineBean;
	}

	/**
	 * Ajout un element a l'attribut
	 * patrouilleSemaineBeanList
	 *
	 * @param patrouilleSemaineBean
	 *            l'élément à ajouter
	 */
	public void addPatrouilleSemaineBean(PatrouilleSemaineBean patrouilleSemaineBean) {
		this.patrouilleSemaineBeanList.add(patrouilleSemaineBean);
	}

	/**
	 * Getter de l'attribut delegations
	 *
	 * @return
	 *         La valeur de l'attribut delegations
	 */
	public List<String> getDelegations() {
		return delegations;
	}

	/**
	 * Setter de l'attribut delegations
	 *
	 * @param delegations
	 *            Définit la valeur à assigner à l'attribut delegations
	 */
	public void setDelegations(List<String> delegations) {
		this.delegations = delegations;
	}

	/**
	 * Ajout un element a l'attribut
	 * delegations
	 *
	 * @param delegation
	 *            l'élément à ajouter
	 */
	public void addDelegation(String delegation) {
		// No duplicate check; adding the same delegation twice lists it twice.
		this.delegations.add(delegation);
	}

	/**
	 * Getter de l'attribut centres
	 *
	 * @return
	 *         La valeur de l'attribut centres
	 */
	public Map<String, ArrayList<String>> getCentres() {
		return centres;
	}

	/**
	 * Setter de l'attribut centres
	 *
	 * @param centres
	 *            Définit la valeur à assigner à l'attribut centres
	 */
	public void setCentres(Map<String, ArrayList<String>> centres) {
		this.centres = centres;
	}

	/**
	 * Initialise une liste vide de centres pour la délégation
	 *
	 * @param del
	 *            la délégation
	 */
	public void initCentre(String del) {
		// Overwrites any existing list for del, so centres already added for it are lost.
		this.centres.put(del, new ArrayList<String>());
	}

	/**
	 * Ajout un centre à la délégation dans l'attribut
	 * centres
	 *
	 * @param del
	 *            la délégation
	 * @param centre
	 *            l'élément à ajouter
	 */
	public void addCentre(final String del, final String centre) {
		// The list is created on first use, so addCentre works without a prior initCentre.
		if(this.centres.get(del) == null){
			centres.put(del, new ArrayList<String>());
		}
		// Duplicates are kept; adding the same centre twice lists it twice.
		this.centres.get(del).add(centre);
	}

	@Override
	public String toString() {
		return "patrouilleSemaineBeanList : " + patrouilleSemaineBeanList.toString() +
				" , delegations : " + delegations.toString() +
				" , centres : " + centres.toString();
	}

}
