/*
 * Declares storage and query operations for BarreauVH objects: save, update, delete, reset,
 * listing and lookup by Position or by bounding box.
 */
package com.normetec.prismandroid.service.barreau;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismcentral.beans.BarreauVH;

import java.util.List;

public interface IBarreauManager {
	/**
	 * The boolean return reports the outcome; suppressionDefinitive selects which deletion mode
	 * applies.
	 */
	public boolean supprimerBarreauVH(BarreauVH barreau, boolean suppressionDefinitive);

	public void supprimerBarreauVHNonLocalises();

	public void resetBD();

	public void resetPassageBarreaux();

	public List<BarreauVH> getBarreauxVH();

	/**
	 * The creation flag is passed with the position and id, and the result is the BarreauVH
	 * involved.
	 */
	public BarreauVH miseAJour(Position pos, String idBarreau, boolean creation);

	public void updateBarreauVH(BarreauVH bvh);
	
	public boolean aBarreau();

	public void sauvegarderBarreauVH(List<BarreauVH> barreaux, boolean suppression, boolean reset);
	
	public List<BarreauVH> getBarreauxVHOrdered();
	
	public boolean aBarreauEnBase();
	/**
	 * Takes the box as a minimum and maximum latitude and longitude pair.
	 */
	public List<BarreauVH> getBarreaux(double latMin, double lonMin, double latMax, double lonMax);
	/**
	 * loadDB and closeDB are declared as explicit calls, separate from the query methods.
	 */
	public void loadDB();
	public void closeDB();
	public BarreauVH getBarreauVH(Position positionGPS);
}
