/*
 * Carries the four readings of a salt spreader's thermal probe: ground temperature, air
 * temperature, humidity rate and dew point. A new instance holds 0 in every field. Calling init
 * resets all four to ISaleuseParser.DEFAUT_FLOAT, the value shared with the parser, so any reading
 * that is not filled in afterwards keeps that default rather than 0.
 */
package com.normetec.prismandroid.model;

import com.normetec.prismandroid.service.saleuse.parseur.ISaleuseParser;
import java.io.Serializable;

/**
 * Mesures d'une thermosonde de saleuse
 */
public class DonneesSaleuse implements Serializable {

	private static final long serialVersionUID = -232691961779699452L;
	private float temperatureSol;
	private float temperatureAir;
	private float tauxHumidite;
	private float temperaturePointRose;

	/**
	 * Leaves every reading at 0.0f. Call init before filling the object when unset readings must
	 * carry the parser's default.
	 */
	public DonneesSaleuse() {
	}

	/**
	 * Remet toutes les mesures à ISaleuseParser.DEFAUT_FLOAT.
	 */
	public void init() {
		temperatureSol = ISaleuseParser.DEFAUT_FLOAT;
		temperatureAir = ISaleuseParser.DEFAUT_FLOAT;
		tauxHumidite = ISaleuseParser.DEFAUT_FLOAT;
		temperaturePointRose = ISaleuseParser.DEFAUT_FLOAT;
	}

	public float getTemperatureSol() {
		return temperatureSol;
	}

	public void setTemperatureSol(float temperatureSol) {
		this.temperatureSol = temperatureSol;
	}

	public float getTemperatureAir() {
		return temperatureAir;
	}

	public void setTemperatureAir(float temperatureAir) {
		this.temperatureAir = temperatureAir;
	}

	public float getTauxHumidite() {
		return tauxHumidite;
	}

	public void setTauxHumidite(float tauxHumidite) {
		this.tauxHumidite = tauxHumidite;
	}

	public float getTemperaturePointRose() {
		return temperaturePointRose;
	}

	public void setTemperaturePointRose(float temperaturePointRose) {
		this.temperaturePointRose = temperaturePointRose;
	}
}
