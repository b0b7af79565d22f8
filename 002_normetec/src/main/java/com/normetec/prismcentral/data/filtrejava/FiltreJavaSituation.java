/*
 * Serializable yes/no test on a Situation, where accept returns true when the situation passes the
 * filter.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Situation;

import java.io.Serializable;

/**
 * Filtre sur une situation
 */
public interface FiltreJavaSituation extends Serializable
{
	public boolean accept(Situation s);
}
