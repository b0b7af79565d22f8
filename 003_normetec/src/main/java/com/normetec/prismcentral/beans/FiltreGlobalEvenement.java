/*
 * Serializable holder of a named event filter. It groups an id, a label, a list of module numbers,
 * one IBusinessService.EvenementFiltre and a list of FiltreJava, and toString returns the label.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentral.data.filtrejava.FiltreJava;

import java.io.Serializable;
import java.util.List;

public class FiltreGlobalEvenement implements Serializable
{
	/**
	 * A fixed value lets serialized instances keep loading after compatible edits; changing it
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 6061029868347763996L;
	/**
	 * Stays -1 until setId is called, and moduleMetier likewise stays null until set.
	 */
	private int id = -1;
	private String intitule;
	private List<Integer> moduleMetier = null;
	/**
	 * This field is not transient, so Java serialization of this bean also serializes this object
	 * and each FiltreJava in the list.
	 */
	private IBusinessService.EvenementFiltre filtreSql;
	private List<FiltreJava> filtresJava;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getIntitule()
	{
		return intitule;
	}

	public void setIntitule(String intitule)
	{
		this.intitule = intitule;
	}

	public List<Integer> getModuleMetier()
	{
		return moduleMetier;
	}

	public void setModuleMetier(List<Integer> moduleMetier)
	{
		this.moduleMetier = moduleMetier;
	}

	public IBusinessService.EvenementFiltre getFiltreSql()
	{
		return filtreSql;
	}

	public void setFiltreSql(IBusinessService.EvenementFiltre filtreSql)
	{
		this.filtreSql = filtreSql;
	}

	public List<FiltreJava> getFiltresJava()
	{
		return filtresJava;
	}

	public void setFiltresJava(List<FiltreJava> filtresJava)
	{
		this.filtresJava = filtresJava;
	}

	@Override
	public String toString()
	{
		// May return null when no label has been set.
		return intitule;
	}

}
