/*
 * Turns a VehiculeEnIntervention into an export map through the inherited ajouter, so only
 * selected keys, or all keys under "*", reach the output. Besides the raw position and equipment
 * values, it derives an anonymous number from the vehicle code. It also adds a second set of
 * string fields: id, location, status, type, heading and speed_kmh.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;

import gls.outils.GLS;
import gls.outils.GLSDate;

/**
 * Exportation du véhicule.
 */
public class DynamicVehiculeExport extends DynamicExport
{

	public static final String X = "x";
	public static final String Y = "y";
	public static final String AXE = "axe";
	public static final String DATE = "date";
	public static final String CODE_VEHICULE = "codeVehicule";
	public static final String VEHICULE_ANONYMISE = "vehiculeAnonymise";
	public static final String IMMAT_VEHICULE = "immatVehicule";
	public static final String SAL = "sel";
	public static final String DEN = "den";
	public static final String CCH = "cch";
	public static final String TRACE = "trace";
	public static final String MM = "mm";
	public static final String CAP = "cap";
	public static final String VITESSE = "vitesse";
	public static final String ID_WAZE = "id";
	public static final String LOCATION_WAZE = "location";
	public static final String STATUS_WAZE = "status";
	public static final String TYPE_WAZE = "type";
	public static final String HEADING_WAZE = "heading";
	public static final String SPEED_WAZE = "speed_kmh";

	public static final String[] CHAMPS_DEFAUT = new String[] { X, Y, AXE, CODE_VEHICULE, DATE, CCH, SAL, DEN, MM };

	public DynamicVehiculeExport(MapDescription champsAExporter)
	{
		super(champsAExporter);
	}

	public static DynamicVehiculeExport convert(MapDescription champsAExporter, VehiculeEnIntervention v)
	{
		DynamicVehiculeExport d = new DynamicVehiculeExport(champsAExporter);
		d.ajouter(X, v.getX());
		d.ajouter(Y, v.getY());
		d.ajouter(CODE_VEHICULE, v.getCode());
		// v.getCode() must not be null. The hash is made non-negative, so -12345 becomes 12345;
		// the exception is Integer.MIN_VALUE, whose negation overflows and stays negative. The
		// same number is also sent as the "id" string.
		int hash = v.getCode().hashCode();
		if (hash < 0)
		{
			hash *= -1;
		}
		d.ajouter(VEHICULE_ANONYMISE, hash);

		d.ajouter(IMMAT_VEHICULE, v.getImmatriculation());
		d.ajouter(CCH, v.getCch());
		d.ajouter(SAL, v.getDebitSel());
		d.ajouter(DEN, v.getLameBaissee());
		d.ajouter(AXE, v.getAxe());
		d.ajouter(MM, v.getModuleMetier());
		GLS.getDate();
		GLS.getDate();

		d.ajouter(DATE, GLSDate.toDateComplete(GLSDate.toDate(v.getDatePosition())));
		d.ajouter(VITESSE, v.getVitesse());
		d.ajouter(CAP, v.getCap());
		d.ajouter(ID_WAZE, hash + "");
		d.ajouter(SPEED_WAZE, v.getVitesse() + "");
		// The heading is rounded to a whole number, so 87.6 gives "88". The location is "lat lon",
		// built from y then x cast to float, for example "49.18 -0.37".
		d.ajouter(HEADING_WAZE, Math.round(v.getCap()) + "");
		d.ajouter(LOCATION_WAZE, (float) v.getY() + " " + (float) v.getX());
		// Status and type are the same fixed strings for every vehicle.
		d.ajouter(STATUS_WAZE, "WORKING");
		d.ajouter(TYPE_WAZE, "SNOW");

		if (v.getParametres() != null)
		{
			for (String k : v.getParametres().getCles())
			{
				d.ajouter(k, v.getParametres().getString(k, ""));
			}
		}
		return d;
	}

}
