/*
 * Accepts an event when the text of the filter's field contains, ignoring case, at least one of
 * the filter strings, once the field's restrictions all accept. The list given to the constructor
 * is stored as is and cast back in accept.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import java.util.List;

public class FiltreChampTexte extends FiltreJavaChampDynamique
{
	public FiltreChampTexte(Nature nature, Champ champ, List<String> valeurs)
	{
		super(nature, champ, valeurs);
	}

	@Override
	public boolean accept(Evenement e)
	{
		{
			ValeurChampTexte v = (ValeurChampTexte) getValeurChamp(champ.getNom(), e);
			if (v != null)
			{
				// dans le cas où le champ a des restrictions, celles-ci peuvent ne pas permettre le test
				boolean acceptRestriction = true;
				if (champ.getRestrictions() != null)
				{
					for (Restriction r : MetierCommun.getRestrictionsValeurChamp(champ))
					{
						ValeurChamp valeurChampRestriction = getValeurChamp(r.getNomChamp(), e);
						if (!r.accept(valeurChampRestriction))
						{
							acceptRestriction = false;
							break;
						}
					}
				}
				if (acceptRestriction)
				{
					// For example, the value "Accident grave" matches the filter "GRAVE"; a null
					// field text or a null filter entry is skipped, and an empty filter list
					// accepts nothing.
					for (String val : (List<String>) valeur)
						if (v.getValeur() != null && val != null && v.getValeur().toLowerCase().contains(val.toLowerCase()))
							return true;
				}
			}

		}
		return false;
	}

}
