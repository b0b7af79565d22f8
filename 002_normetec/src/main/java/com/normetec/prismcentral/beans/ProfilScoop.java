/*
 * A Profil subtype that keeps its own name, action set, parameter map and home module, plus an
 * extra idScoop value. Every overridden accessor reads or writes the fields declared in this
 * class.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;

import java.util.Map;
import java.util.Set;

public class ProfilScoop extends Profil {

	private static final long serialVersionUID = -1089199070185944659L;

	/**
	 * The text starts with "Profil" and leaves out id, parametres and idScoop.
	 */
	@Override
	public String toString() {
		return "Profil [name=" + name + ", actions=" + actions + ", module_accueil=" + module_accueil + "]";
	}

	/**
	 * Stays at -1 until setId is called.
	 */
	private int id = -1;
	private String name;
	private Set<Integer> actions;

	private Map<Integer, MapDescription> parametres;

	private String module_accueil;

	private int idScoop;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Set<Integer> getActions() {
		return actions;
	}

	@Override
	public void setActions(Set<Integer> actions) {
		this.actions = actions;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String getModule_accueil() {
		return module_accueil;
	}

	@Override
	public void setModule_accueil(String module_accueil) {
		this.module_accueil = module_accueil;
	}

	@Override
	public Map<Integer, MapDescription> getParametres() {
		return parametres;
	}

	@Override
	public void setParametres(Map<Integer, MapDescription> parametres) {
		this.parametres = parametres;
	}

	public int getIdScoop() {
		return idScoop;
	}

	public void setIdScoop(int idScoop) {
		this.idScoop = idScoop;
	}

}
