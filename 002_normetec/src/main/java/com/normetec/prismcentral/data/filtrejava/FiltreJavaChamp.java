/*
 * Base for filters that identify their field by a plain name and keep the nature, the name and a
 * criterion value. Subclasses supply getNatureNom and accept and can use getValeurChamp to read
 * the field from an event.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

public abstract class FiltreJavaChamp implements FiltreJava
{

	protected String nom;

	protected Object valeur;

	protected Nature n;

	/**
	 * This constructor leaves valeur null until setValeur is called.
	 */
	public FiltreJavaChamp(Nature n, String nom)
	{
		super();
		this.nom = nom;
		this.n = n;
	}

	public FiltreJavaChamp(Nature n, String nom, Object valeur)
	{
		super();
		this.nom = nom;
		this.valeur = valeur;
		this.n = n;
	}

	@Override
	public String getChampNom()
	{
		return nom;
	}

	@Override
	public Object getValeur()
	{
		return valeur;
	}

	@Override
	public void setValeur(Object valeur)
	{
		this.valeur=valeur;
	}

	public ValeurChamp getValeurChamp(String nom, Evenement e)
	{

		// Linear scan of the event's values: the first one whose field equals the name is
		// returned, otherwise null.
		for (ValeurChamp v : e.getValeurNature().getValeurs())
		{
			if (v.getChamp().equals(nom))
			{
				return v;
			}
		}

		return null;

	}

}
