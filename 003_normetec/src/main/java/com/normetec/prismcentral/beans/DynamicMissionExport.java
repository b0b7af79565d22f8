/*
 * Turns a Mission into a key/value export map. convert first adds the fixed mission fields under
 * lower-case camel keys, then adds every entry of the mission's own parameters. Each value is
 * filtered and renamed by the given field selection through the inherited ajouter.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.ig4.Mission;

/**
 * Exportation de mission
 */
public class DynamicMissionExport extends DynamicExport
{
	public static final String CODE_AGENT = "codeAgent";
	public static final String CODE_AGENT2 = "codeAgent2";
	public static final String CODE_AGENT3 = "codeAgent3";
	public static final String CODE_VEHICULE = "codeVehicule";
	public static final String CODE_MISSION = "codeMission";
	public static final String DATE_DEBUT = "dateDebut";
	public static final String HEURE_DEBUT = "heureDebut";
	public static final String HEURE_FIN = "heureFin";
	public static final String DATE_FIN = "dateFin";
	public static final String DUREE = "duree";
	public static final String KMS_PARCOURRUS = "kmsParcourrus";
	public static final String SAL = "sel";
	public static final String DEN = "den";
	public static final String TYPE = "type";
	public static final String TRACE = "trace";
	public static final String MM = "mm";

	public static final String[] CHAMPS_DEFAUT = new String[] { CODE_MISSION, CODE_AGENT, CODE_AGENT2, CODE_AGENT3, CODE_VEHICULE, CODE_MISSION, DATE_DEBUT, HEURE_DEBUT, DATE_FIN, HEURE_FIN, DUREE, KMS_PARCOURRUS };

	public DynamicMissionExport(MapDescription champsAExporter)
	{
		super(champsAExporter);
	}

	/**
	 * m must not be null. When the selection holds "*", ajouter calls addValue on champsAExporter
	 * for each key, so a selection reused across missions is changed by every call.
	 */
	public static DynamicMissionExport convert(MapDescription champsAExporter, Mission m)
	{
		DynamicMissionExport d = new DynamicMissionExport(champsAExporter);
		d.ajouter(CODE_MISSION, m.getCodeMission());
		d.ajouter(CODE_AGENT, m.getCodeAgent());
		d.ajouter(CODE_AGENT2, m.getCodeAgent2());
		d.ajouter(CODE_AGENT3, m.getCodeAgent3());
		d.ajouter(CODE_VEHICULE, m.getCodeMateriel());
		d.ajouter(DATE_DEBUT, m.getDateDebut());
		d.ajouter(HEURE_DEBUT, m.getHeureDebut());
		d.ajouter(DATE_FIN, m.getDateFin());
		d.ajouter(HEURE_FIN, m.getHeureFin());
		d.ajouter(DUREE, m.getDureeTache());
		d.ajouter(KMS_PARCOURRUS, m.getKmsParcourus());
		if (m.getParametres() != null)
		{
			// Parameters come last, so a parameter whose key maps to the same output name as a
			// fixed field replaces that field's value. The "" fallback of getString turns missing
			// values into empty strings.
			for (String cle : m.getParametres().getCles())
			{
				d.ajouter(cle, m.getParametres().getString(cle, ""));
			}
		}
		return d;
	}

}
