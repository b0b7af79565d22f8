/*
 * Accepts an event when the first value carrying the filter's field name holds exactly the stored
 * string as its single choice. The constructor prints the name and value to standard output.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

public class FiltreJavaChampChoixUnique extends FiltreJavaChamp
{

	public FiltreJavaChampChoixUnique(Nature n, String nom, String valeur)
	{
		super(n, nom, valeur);
		System.out.println(nom + " " + valeur);
	}

	@Override
	public boolean accept(Evenement e)
	{
		boolean valide = false;
		// Only the first value with a matching field is checked; the break stops the scan whether
		// it matched or not.
		for (ValeurChamp vc : e.getValeurNature().getValeurs())
		{
			if (vc.getChamp().equals(getChampNom()))
			{
				// The cast expects that field to hold a single-choice value, and equals makes the
				// match exact and case-sensitive.
				if (getValeur().equals(((ValeurChampCollectionChoixUnique) vc).getValeur()))
				{
					valide = true;
				}
				break;
			}
		}
		return valide;
	}

	@Override
	public String getNatureNom()
	{
		return n == null ? "" : n.getCode();
	}

}
