/*
 * Contract for a serializable filter that names a nature and a field, holds a replaceable
 * criterion value and decides for each event whether it passes.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;

import java.io.Serializable;

public interface FiltreJava extends Serializable
{
	public String getNatureNom();
	
	public String getChampNom();
	
	public Object getValeur();
	
	public void setValeur (Object valeur);
	
	public boolean accept(Evenement e);

}
