/*
 * Plain mutable record of one connection: two long values debut and fin, a MapDescription of
 * parameters, an identifier and an int state. Nothing here checks that fin follows debut.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;

public class ConnexionCentralBean
{
	private long debut;
	private long fin;
	private MapDescription parametres;
	private String mcigid;
	private int etat;

	public long getDebut()
	{
		return debut;
	}

	public void setDebut(long debut)
	{
		this.debut = debut;
	}

	public long getFin()
	{
		return fin;
	}

	public void setFin(long fin)
	{
		this.fin = fin;
	}

	public MapDescription getParametres()
	{
		return parametres;
	}

	/**
	 * Keeps the caller's map reference, so later changes to that map show through getParametres.
	 */
	public void setParametres(MapDescription parametres)
	{
		this.parametres = parametres;
	}

	public String getMcigid()
	{
		return mcigid;
	}

	public void setMcigid(String mcigid)
	{
		this.mcigid = mcigid;
	}

	public int getEtat()
	{
		return etat;
	}

	public void setEtat(int etat)
	{
		this.etat = etat;
	}

}
