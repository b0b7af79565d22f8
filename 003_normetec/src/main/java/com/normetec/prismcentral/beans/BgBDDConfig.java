/*
 * Plain mutable holder of one configuration entry: a nature code, a query string, two arrays of
 * field names and the name of a date field. The setters store what they are given without any
 * check, and the getters return the same array references.
 */
package com.normetec.prismcentral.beans;

public class BgBDDConfig
{
	private String codeNature;
	private String requete;
	private String[] bgChamps;
	private String[] prismChamps;
	private String champDate;

	public String getCodeNature()
	{
		return codeNature;
	}

	public void setCodeNature(String codeNature)
	{
		this.codeNature = codeNature;
	}

	public String getRequete()
	{
		return requete;
	}

	public void setRequete(String requete)
	{
		this.requete = requete;
	}

	public String getChampDate()
	{
		return champDate;
	}

	public void setChampDate(String champDate)
	{
		this.champDate = champDate;
	}

	public String[] getBgChamps()
	{
		return bgChamps;
	}

	public void setBgChamps(String[] bgChamps)
	{
		this.bgChamps = bgChamps;
	}

	public String[] getPrismChamps()
	{
		return prismChamps;
	}

	public void setPrismChamps(String[] prismChamps)
	{
		this.prismChamps = prismChamps;
	}

}
