/*
 * Accepts an event when at least one box ticked in its multi-checkbox field appears in the
 * filter's list of strings, once the field's restrictions all accept. A missing field, a refusing
 * restriction or a null selection rejects the event.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

import java.util.List;

public class FiltreCollectionChoixMultiple extends FiltreJavaChampDynamique
{

	public FiltreCollectionChoixMultiple(Nature n, Champ champ, List<String> valeurs)
	{
		super(n, champ, valeurs);
	}

	@Override
	public boolean accept(Evenement e)
	{
		{

			ValeurChampMultiCheckBox v = (ValeurChampMultiCheckBox) getValeurChamp(champ.getNom(), e);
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
				// A null selection is treated like an empty one, so the event is rejected.
				if (acceptRestriction && v.getValeursSelectionnee() != null)
				{
					for (String val : v.getValeursSelectionnee())
					{
						// An index above -1 means the ticked value was found in the filter list,
						// and the first such match accepts the event.
						if (MetierCommun.getIndiceObjetListe((List<String>) valeur, val) > -1)
							return true;
					}
				}

			}

		}
		return false;
	}

}
