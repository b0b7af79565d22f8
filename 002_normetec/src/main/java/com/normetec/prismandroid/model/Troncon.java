package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * Tronçon de route : identifiant, axe, circuit, description et géométrie
 */
public class Troncon implements Serializable {

	private static final long serialVersionUID = 3687252337847117460L;
	private String id;
	private String axe;
	private String circuit;
	private String description;

	/** géométrie (un point par indice) */
	protected float[] x;
	protected float[] y;

	/** géométrie en parties (une partie par élément) */
	protected Vector<double[]> xs;
	protected Vector<double[]> ys;

	public Troncon() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public String getCircuit() {
		return circuit;
	}

	public void setCircuit(String circuit) {
		this.circuit = circuit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
