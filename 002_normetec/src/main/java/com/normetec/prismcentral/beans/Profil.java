/*
 * User profile holding the allowed action codes, per-action parameters parsed into MapDescription,
 * and the home module. Every field is set through a setter; actions and parametres stay null until
 * set, so readers must handle null.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Profil d'utilisateur : actions autorisées et leurs paramètres, module d'accueil.
 */
public class Profil implements Serializable {

	private static final long serialVersionUID = 6251316655011322307L;

	/**
	 * -1 until setId is called.
	 */
	private int id = -1;
	private String name;
	private Set<Integer> actions;

	/**
	 * Keyed by action code. In the test, key 2 holds lists of natures and modules and key 7 holds
	 * refused options.
	 */
	private Map<Integer, MapDescription> parametres;

	private String module_accueil;

	public Profil() {
	}

	@Override
	public String toString() {
		// Shows name, actions and module_accueil but not id or parametres.
		return "Profil [name=" + name + ", actions=" + actions + ", module_accueil=" + module_accueil + "]";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Set<Integer> getActions() {
		return actions;
	}

	public void setActions(Set<Integer> actions) {
		this.actions = actions;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getModule_accueil() {
		return module_accueil;
	}

	public void setModule_accueil(String module_accueil) {
		this.module_accueil = module_accueil;
	}

	public Map<Integer, MapDescription> getParametres() {
		return parametres;
	}

	public void setParametres(Map<Integer, MapDescription> parametres) {
		this.parametres = parametres;
	}
}
