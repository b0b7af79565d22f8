/*
 * Collects one event's values for export by passing every setter's value to the inherited ajouter
 * under a fixed upper-case key. A value reaches the output map only if the caller's field
 * selection contains that key or "*", and it is stored under the name the selection gives it. The
 * keys match the Gson names on EvenementExport, so both classes offer the same setters and produce
 * the same keys. A later setter for the same key replaces the earlier value, and ajouter stores a
 * null value as an empty string.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;

import java.util.List;

/**
 * Exportation des evenements
 */
public class DynamicEvenementExport extends DynamicExport implements IEvenementExport
{
	public static final String ID = "ID";
	public static final String CODE_AGENT = "CODE_AGENT";
	public static final String NOM_AGENT = "NOM_AGENT";
	public static final String DATE_CREATION = "DATE_CREATION";
	public static final String DATE_FIN = "DATE_FIN";
	public static final String DATE_MISE_A_JOUR = "DATE_MISE_A_JOUR";
	public static final String CODE_EVENEMENT = "CODE_EVENEMENT";
	public static final String LAT = "LAT";
	public static final String LON = "LON";
	public static final String CODE = "CODE";
	public static final String PHOTOS = "PHOTOS";
	public static final String TERMINE = "TERMINE";
	public static final String PROGRAMME = "PROGRAMME";
	public static final String PREVISIONNEL = "PREVISIONNEL";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String PHOTOS_B64 = "PHOTOS_B64";
	public static final String REFERENCE_ID = "REFERENCE_ID";
	public static final String SITUATION_ID = "SITUATION_ID";
	public static final String AXE = "AXE";
	public static final String PLO_DEB = "PLO_DEB";
	public static final String PLO_FIN = "PLO_FIN";
	public static final String SENS = "SENS";
	public static final String COMMUNE = "COMMUNE";
	public static final String CEI = "CEI";
	public static final String DISTRICT = "DISTRICT";
	public static final String VOIE = "VOIE";
	public static final String COMMENTAIRE = "COMMENTAIRE";

	/**
	 * Default selection used by getChampAExporter when no fields are requested. CODE_AGENT,
	 * NOM_AGENT and DISTRICT are absent, so setAgent and setDistrict add nothing unless the caller
	 * names those keys or asks for "*".
	 */
	public static final String[] CHAMPS_DEFAUT = new String[] { ID, DATE_CREATION, DATE_FIN, DATE_MISE_A_JOUR, CODE_EVENEMENT, LAT, LON, CODE, PHOTOS, TERMINE, PROGRAMME, PREVISIONNEL, DESCRIPTION, PHOTOS_B64, REFERENCE_ID, SITUATION_ID, AXE, PLO_DEB, PLO_FIN, SENS, COMMUNE, CEI, VOIE, COMMENTAIRE };

	/**
	 * Holds the same 24 keys plus "*". A selection built from this array sets tousLesChamps in the
	 * parent constructor, so every key passed to ajouter is kept.
	 */
	public static final String[] CHAMPS_TOUS = new String[] { ID, DATE_CREATION, DATE_FIN, DATE_MISE_A_JOUR, CODE_EVENEMENT, LAT, LON, CODE, PHOTOS, TERMINE, PROGRAMME, PREVISIONNEL, DESCRIPTION, PHOTOS_B64, REFERENCE_ID, SITUATION_ID, AXE, PLO_DEB, PLO_FIN, SENS, COMMUNE, CEI, VOIE, COMMENTAIRE, "*" };

	public DynamicEvenementExport(MapDescription champsAExporter)
	{
		super(champsAExporter);
	}

	public void setkEventid(int kEventid)
	{
		ajouter(ID, kEventid);
	}

	public void setDateCreation(String dateCreation)
	{
		ajouter(DATE_CREATION, dateCreation);
	}

	public void setDateFin(String dateFin)
	{
		ajouter(DATE_FIN, dateFin);
	}

	public void setDateMaj(String dateMaj)
	{
		ajouter(DATE_MISE_A_JOUR, dateMaj);
	}

	public void setCodeEvenement(String codeEvenement)
	{
		ajouter(CODE_EVENEMENT, codeEvenement);
	}

	/**
	 * Latitude goes under LAT and, in setX, longitude goes under LON, as in EvenementExport.
	 */
	public void setY(String y)
	{
		ajouter(LAT, y);
	}

	public void setX(String x)
	{
		ajouter(LON, x);
	}

	public void setCode(String code)
	{
		ajouter(CODE, code);
	}

	public void setPhotos(List<String> photos)
	{
		ajouter(PHOTOS, photos);
	}

	public void setTermine(boolean termine)
	{
		ajouter(TERMINE, termine);
	}

	public void setProgramme(boolean programme)
	{
		ajouter(PROGRAMME, programme);
	}

	public void setPrevisionnel(boolean previsionnel)
	{
		ajouter(PREVISIONNEL, previsionnel);
	}

	public void setDescription(String description)
	{
		ajouter(DESCRIPTION, description);
	}

	public void setPhotosBase64(List<String> photosBase64)
	{
		ajouter(PHOTOS_B64, photosBase64);
	}

	public void setReferenceId(String referenceId)
	{
		ajouter(REFERENCE_ID, referenceId);
	}

	public void setSituationId(String situationId)
	{
		ajouter(SITUATION_ID, situationId);
	}

	public void setAxe(String axe)
	{
		ajouter(AXE, axe);
	}

	public void setPloDeb(String ploDeb)
	{
		ajouter(PLO_DEB, ploDeb);
	}

	public void setPloFin(String ploFin)
	{
		ajouter(PLO_FIN, ploFin);
	}

	public void setSens(String sens)
	{
		// A sens of "-1" is exported as "NC" instead. Null is not "-1", so it reaches ajouter and
		// is stored as an empty string.
		if (!"-1".equals(sens))
		{
			ajouter(SENS, sens);
		}
		else
		{
			ajouter(SENS, "NC");
		}
	}

	public void setCommune(String commune)
	{
		ajouter(COMMUNE, commune);
	}

	public void setPloDeb(String ploDeb, String absDeb)
	{
		// Writes both parts joined by "+", so "12" and "350" give "12+350". A null or "-1" first
		// part, or a null second part, adds no entry and leaves any value set earlier by
		// setPloDeb(String) in place.
		if ((ploDeb != null) && !ploDeb.equals("-1") && (absDeb != null))
		{
			this.ajouter(PLO_DEB, ploDeb + "+" + absDeb);
		}
	}

	public void setPloFin(String ploFin, String absFin)
	{
		// The same rule applies to the end: "-1" or a null part leaves PLO_FIN as it was.
		if ((ploFin != null) && !ploFin.equals("-1") && (absFin != null))
		{
			this.ajouter(PLO_FIN, ploFin + "+" + absFin);
		}
	}

	public void setAgent(String codeAgent, String nomAgent)
	{
		this.ajouter(CODE_AGENT, codeAgent);
		this.ajouter(NOM_AGENT, nomAgent);
	}

	public void setCei(String cei)
	{
		this.ajouter(CEI, cei);
	}

	public void setDistrict(String district)
	{
		this.ajouter(DISTRICT, district);
	}

	public void setVoie(String voie)
	{
		this.ajouter(VOIE, voie);
	}

	public void setCommentaire(String commentaire)
	{
		this.ajouter(COMMENTAIRE, commentaire);
	}
}
