/*
 * Stores a point as two floats. The empty constructor leaves both at 0, and the two-argument
 * constructor takes x first and then y, so longitude must come before latitude.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Position WGS84 : x longitude, y latitude
 */
public class Position implements Serializable {

	private static final long serialVersionUID = -524944963485966360L;
	private float x;
	private float y;

	public Position() {
	}

	public Position(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
