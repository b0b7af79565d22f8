/*
 * Declares anonymisation of events, of the main courante and of both, each for all data or for one
 * PrismCentralUser, plus the checks isAuthorise and isConfirme.
 */
package com.normetec.prismcentral.DAO;

import com.normetec.prismcentral.beans.PrismCentralUser;

public interface IAnonymisation {

	public boolean isAuthorise();

	public boolean isConfirme();

	public void anonymisationEvenements();

	public void anonymisationEvenements(PrismCentralUser u);

	public void anonymisationMainCourante();

	public void anonymisationMainCourante(PrismCentralUser u);

	public void anonymisation();

	public void anonymisation(PrismCentralUser u);
}
