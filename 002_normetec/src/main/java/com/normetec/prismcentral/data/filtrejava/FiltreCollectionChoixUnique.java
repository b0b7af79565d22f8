/*
 * Filters one field that may hold either a single-choice value or a true/false value. A
 * single-choice value passes when it appears in the filter list; a true/false value passes when
 * "the first filter string is Oui, ignoring case" equals the stored boolean. Both branches first
 * run the field's restrictions in the same way, and a refusal rejects the event. An absent field
 * or any other value kind reaches the final return false.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;

import java.util.List;

public class FiltreCollectionChoixUnique extends FiltreJavaChampDynamique
{

	public FiltreCollectionChoixUnique(Nature n, Champ champ, List<String> valeurs)
	{
		super(n, champ, valeurs);
	}

	@Override
	public boolean accept(Evenement e)
	{
		// instanceof is false for null, so an absent field skips both branches; each branch
		// fetches the value again before casting.
		if (getValeurChamp(champ.getNom(), e) instanceof ValeurChampCollectionChoixUnique)
		{
			ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) getValeurChamp(champ.getNom(), e);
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
					// Membership in the filter list alone decides the result once the restrictions
					// have passed.
					if (MetierCommun.getIndiceObjetListe((List<String>) valeur, v.getValeur()) > -1)
						return true;
					else
						return false;
				}
				
			}
		}
		else if (getValeurChamp(champ.getNom(), e) instanceof ValeurChampVraiFaux)
		{

			ValeurChampVraiFaux v = (ValeurChampVraiFaux) getValeurChamp(champ.getNom(), e);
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
					// When valeur is not a List, the true/false branch rejects the event.
					if (valeur instanceof List<?>)
					{

						// Only the first string counts: ["oui"] matches true, while ["Non"] or any
						// string other than "oui" matches false.
						if (((List<String>) valeur).get(0).equalsIgnoreCase("Oui") == v.isValeur())
							return true;
						else
							return false;
					}
				}
			}
		}
		return false;
	}

}
