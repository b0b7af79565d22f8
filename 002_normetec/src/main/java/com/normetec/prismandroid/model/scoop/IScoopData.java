/*
 * Provides lookup tables for Scoop through getters only. These tables map numeric or string codes
 * to strings, integers or NatureEtDescription objects, alongside a configuration map and a flat
 * String config map.
 */
package com.normetec.prismandroid.model.scoop;

import com.normetec.prismandroid.model.evenements.NatureEtDescription;
import com.normetec.prismandroid.model.evenements.NatureEtDescriptionScoop;

import java.util.Map;

public interface IScoopData {
	public Map<String, Map<?, ?>> getScoopConfiguration();
	public Map<Integer,String>getCorresUtilisateur();	
	public Map<Integer,String>getCorresVehicule();
	public Map<String,NatureEtDescription>getCorresEvent();
	public Map<String,NatureEtDescriptionScoop>getCorresEventScoop();
	public Map<String,String>getCorresEventType();
	/**
	 * Integer-to-Integer maps: a missing key gives null on lookup, and unboxing that null into an
	 * int throws.
	 */
	public Map<Integer,Integer>getCorresModuleMetier();
	public Map<Integer,Integer>getCorresCircuit();
	public Map<String,String>getConfig();
	public Map<Integer,String>getCorresProfil();
}
