/*
 * Accepts an event when the integer value of the filter's field is at or above a threshold,
 * provided every restriction attached to that field accepts the value of the field it names in the
 * same event. The threshold is given directly as an int or taken from a list of strings, and it is
 * kept as an Integer in the inherited valeur.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;

import java.util.List;

public class FiltreChampEntier extends FiltreJavaChampDynamique
{

	public FiltreChampEntier(Nature nature, Champ champ, List<String> valeurs)
	{
		// getValeur is static, so it can run before super; for example ["12","5"] gives 12 and
		// ["abc"] gives 0.
		super(nature, champ, getValeur(valeurs));
	}

	public FiltreChampEntier(Nature nature, Champ champ, int seuil)
	{
		super(nature, champ, seuil);
	}

	@Override
	public boolean accept(Evenement e)
	{
		{
			// The inherited lookup returns null when the field is absent or the lookup throws, and
			// such an event is rejected.
			ValeurChampEntier v = (ValeurChampEntier) getValeurChamp(champ.getNom(), e);
			if (v != null)
			{
				// dans le cas où le champ a des restrictions, celles-ci peuvent ne pas permettre le test
				boolean acceptRestriction = true;
				if (champ.getRestrictions() != null)
				{
					for (Restriction r : MetierCommun.getRestrictionsValeurChamp(champ))
					{
						// Each restriction is judged on the value of the field it names, which may
						// be null; the first one that refuses ends the loop.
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
					// The comparison is inclusive: with a threshold of 5, a value of 5 passes and
					// 4 fails.
					if (v.getValeur() >= (Integer) valeur)
						return true;
				}
			}

		}
		return false;
	}

	private static int getValeur(List<String> valeurs)
	{
		// Only the first string is read; a null or empty list and an unparseable string all give
		// 0.
		if (valeurs == null || valeurs.isEmpty())
		{
			return 0;
		}
		else
		{
			try
			{
				return Integer.parseInt(valeurs.get(0));
			}
			catch (Exception e)
			{
				return 0;
			}
		}
	}

}
