/*
 * Filters situations on their DDP status, and can keep either the DDP ones or the others.
 * acceptInterne decides whether a situation counts as DDP, first through MetierCommun.estDDP with
 * the given natures. When that is false and valeurOui is set, it falls back to the "ddp-ddp" field
 * of the situation's events. accept then compares that answer with the wanted flag.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

import java.util.Map;

public class FiltreJavaSituationDDP implements FiltreJavaSituation
{

	private Map<String, Nature> natures;
	private boolean accept;
	/**
	 * When valeurOui is null, only estDDP can mark a situation as DDP.
	 */
	private String valeurOui = null;

	public FiltreJavaSituationDDP(Map<String, Nature> natures, boolean accept, String valeurOui)
	{
		super();
		this.natures = natures;
		this.accept = accept;
		this.valeurOui = valeurOui;

	}

	@Override
	public boolean accept(Situation s)
	{
		// With accept false, a situation that is not DDP passes, and a DDP situation is rejected.
		if (acceptInterne(s) == accept)
		{
			return true;
		}
		return false;
	}

	public boolean acceptInterne(Situation s)
	{
		if (MetierCommun.estDDP(s, natures))
		{
			return true;
		}
		if (valeurOui == null)
			return false;
		// A situation with a null or empty event list does not count as DDP.
		if (s.getEvenements() != null && s.getEvenements().size() != 0)
		{
			for (Evenement e : s.getEvenements())
			{
				// An exception while reading one event is ignored, and the next event is tried.
				try
				{
					ValeurChamp vc = MetierCommun.getValeurChamp(e.getValeurNature().getValeurs(), "ddp-ddp");
					if (vc != null && vc instanceof ValeurChampCollectionChoixUnique)
					{
						// The first event whose "ddp-ddp" field is a single-choice value decides
						// the answer, and later events are not examined.
						return valeurOui.equals(((ValeurChampCollectionChoixUnique) vc).getValeur());
					}
				}
				catch (Exception ex)
				{
				}
			}
		}
		else
		{
			return false;

		}

		return false;
	}
}
