/*
 * Base for filters built from a Champ object rather than a bare name. The meaning of valeur
 * depends on the subclass: an Integer threshold, a list of strings or a map of minimum counts.
 * getValeurChamp is the single lookup that subclasses use, for the filtered field and for
 * restriction fields alike.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

public abstract class FiltreJavaChampDynamique implements FiltreJava
{

	protected Nature nature;

	protected Champ champ;

	protected Object valeur;
	
	public FiltreJavaChampDynamique(Nature nature, Champ champ, Object valeur)
	{
		super();
		this.nature = nature;
		this.champ = champ;
		this.valeur = valeur;
	}

	public Champ getChamp()
	{
		return champ;
	}

	@Override
	public String getChampNom()
	{
		return champ.getNom();
	}

	@Override
	public String getNatureNom()
	{
		// A filter with no nature reports an empty code instead of failing.
		return nature == null ? "" : nature.getCode();
	}

	@Override
	public Object getValeur()
	{
		return valeur;
	}

	@Override
	public void setValeur(Object valeur)
	{
		this.valeur = valeur;
	}

	/**
	 * Any exception raised by the lookup becomes null, so callers treat a failed lookup the same
	 * way as an absent field.
	 */
	public ValeurChamp getValeurChamp(String nom, Evenement e)
	{
		try
		{
			return MetierCommun.getValeurChamp(e.getValeurNature().getValeurs(), nom);
		}
		catch (Exception ex)
		{
			return null;

		}

	}

}
