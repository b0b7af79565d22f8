package com.normetec.prismcentral.beans;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.normetec.prismandroid.MapDescription;

import gls.outils.GLS;

import java.util.Map;
import java.util.TreeMap;

/**
 * Bean conteneur de propriétés d'un objet
 */
public class DynamicExport
{
	/**
	 * TreeMap keeps the output sorted by exported name, not by the order in which fields were
	 * added.
	 */
	protected Map<String, Object> champs = new TreeMap<>();
	protected MapDescription champsAExporter = null;
	protected boolean tousLesChamps = false;

	public DynamicExport(MapDescription champsAExporter)
	{
		this.champsAExporter = champsAExporter;
		// A "*" anywhere in the description switches to accepting every field.
		this.tousLesChamps = champsAExporter.containsKey("*");
	}

	/**
	 * Ajoute tous les champs qui correspondent à l'exportation.
	 * 
	 * @param m
	 */
	public void toutAjouter(Map<String, String> m)
	{
		// A null map adds nothing.
		if (m == null)
		{
			return;
		}
		for (String k : m.keySet())
		{
			this.ajouter(k, m.get(k));
		}
	}

	/**
	 * Ajoute un champ en faisant la correspondance des champs à exporter et du
	 * champ.
	 * 
	 * @param champ
	 * @param valeur
	 */
	@JsonAnyGetter
	public void ajouter(String champ, Object valeur)
	{
		if (this.tousLesChamps || champsAExporter.containsKey(champ))
		{

			// The exported name is the value mapped to the field, or the field name itself when no
			// mapping exists.
			String nomChamp = champsAExporter.getString(champ, champ);
			if (tousLesChamps)
			{
				// Records the field on the description passed to the constructor. That object is
				// the caller's, not a copy.
				champsAExporter.addValue(champ, true);
			}
			if (valeur != null)
			{
				Object v;
				if (valeur instanceof String)
				{
					// Newlines become spaces so that a value stays on one line. "\r" is left as
					// is.
					v = ((String) valeur).replaceAll("\n", " ");
				} else
				{
					v = valeur;
				}
				// Two fields mapped to the same exported name overwrite each other, and the last
				// one written wins.
				champs.put(nomChamp, v);
			} else
			{
				// A null value still exports the key, with an empty string.
				champs.put(nomChamp, "");
			}
		}
	}

	/**
	 * Liste de propriétés
	 * 
	 * @return les champs utiles
	 */
	@JsonAnyGetter
	public Map<String, Object> getChamps()
	{
		return champs;
	}

	/**
	 * Retourne les champs à exporter, ceux par défaut si aucun n'est donné.
	 * 
	 * @param champsEnParametres
	 * @param champsParDefaut
	 */
	public static MapDescription getChampAExporter(String champsEnParametres, String[] champsParDefaut)
	{
		MapDescription mapChampsExport = null;
		if (GLS.estVide(champsEnParametres))
		{
			// An empty parameter means the defaults only.
			mapChampsExport = MapDescription.parse(GLS.getString(champsParDefaut, ","), ",", true);
		} else if (GLS.egal(champsEnParametres, "*"))
		{
			// "*" means the defaults plus "*", so every other field is accepted as well.
			mapChampsExport = MapDescription.parse(GLS.getString(champsParDefaut, ",").concat(",").concat("*"), ",", true);
		} else
		{
			// Otherwise only the comma-separated names given are exported. For example, "ID,LAT"
			// exports those two fields.
			mapChampsExport = MapDescription.parse(champsEnParametres, ",", true);
		}
		return mapChampsExport;
	}

}
