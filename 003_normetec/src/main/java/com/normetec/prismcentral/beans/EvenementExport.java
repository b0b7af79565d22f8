/*
 * Holds one event in typed fields for Gson serialization and offers the same setter names as
 * DynamicEvenementExport. Each serialized field carries the upper-case name used as a key there,
 * so shared fields get the same JSON keys in both classes. situationId, referenceId and
 * previsionnel are transient, which Gson skips by default, so they stay in memory but are never
 * written or read. Unlike the map-based class, this class has no agent or district field. A
 * rejected sens or PLO pair also keeps the earlier value here instead of writing a placeholder.
 */
package com.normetec.prismcentral.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvenementExport implements IEvenementExport
{
	public static final int ETAT_NON_VALIDE = 1;
	public static final int ETAT_VALIDE = 2;
	public static final int ETAT_ERREUR = 3;

	@SerializedName("ID")
	protected int kEventid;
	@SerializedName("DESCRIPTION")
	protected String description;
	/**
	 * This field is both transient and marked not exposed, so Gson leaves it out whether or not it
	 * runs with the Expose filter.
	 */
	@Expose(serialize = false, deserialize = false)
	protected transient String situationId;
	@Expose(serialize = false, deserialize = false)
	protected transient String referenceId;
	@SerializedName("DATE_CREATION")
	protected String dateCreation;
	@SerializedName("DATE_FIN")
	protected String dateFin;
	@SerializedName("DATE_MISE_A_JOUR")
	protected String dateMaj;
	@SerializedName("CODE_EVENEMENT")
	protected String codeEvenement;
	@SerializedName("CODE")
	protected String code;
	/**
	 * The setters store the caller's list reference, so later changes to that list show in the
	 * serialized output.
	 */
	@SerializedName("PHOTOS")
	protected List<String> photos;
	@SerializedName("PHOTOS_B64")
	protected List<String> photosBase64;
	@Expose(serialize = false, deserialize = false)
	protected transient boolean previsionnel;
	/**
	 * programme and termine are primitive booleans, so they serialize as false when never set.
	 */
	@SerializedName("PROGRAMME")
	protected boolean programme;
	@SerializedName("TERMINE")
	protected boolean termine;
	/**
	 * y carries the latitude and x the longitude, matching setY and setX in
	 * DynamicEvenementExport.
	 */
	@SerializedName("LAT")
	protected String y;
	@SerializedName("LON")
	protected String x;
	@SerializedName("AXE")
	protected String axe;
	@SerializedName("PLO_DEB")
	protected String ploDeb;
	@SerializedName("PLO_FIN")
	protected String ploFin;
	@SerializedName("SENS")
	protected String sens;
	@SerializedName("COMMUNE")
	protected String commune;
	@SerializedName("CEI")
	protected String cei;
	@SerializedName("VOIE")
	protected String voie;
	@SerializedName("COMMENTAIRE")
	protected String commentaire;

	/**
	 * kEventid starts at 0 and is written as "ID".
	 */
	public int getkEventid()
	{
		return kEventid;
	}

	public void setkEventid(int kEventid)
	{
		this.kEventid = kEventid;
	}

	public String getDateCreation()
	{
		return dateCreation;
	}

	public String getSituationId()
	{
		return situationId;
	}

	public void setSituationId(String situationId)
	{
		this.situationId = situationId;
	}

	public void setDateCreation(String dateCreation)
	{
		this.dateCreation = dateCreation;
	}

	public String getDateFin()
	{
		return dateFin;
	}

	public void setDateFin(String dateFin)
	{
		this.dateFin = dateFin;
	}

	public String getDateMaj()
	{
		return dateMaj;
	}

	public void setDateMaj(String dateMaj)
	{
		this.dateMaj = dateMaj;
	}

	public String getCodeEvenement()
	{
		return codeEvenement;
	}

	public void setCodeEvenement(String codeEvenement)
	{
		this.codeEvenement = codeEvenement;
	}

	public String getY()
	{
		return y;
	}

	public void setY(String y)
	{
		this.y = y;
	}

	public String getX()
	{
		return x;
	}

	public void setX(String x)
	{
		this.x = x;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public List<String> getPhotos()
	{
		return photos;
	}

	public void setPhotos(List<String> photos)
	{
		this.photos = photos;
	}

	public boolean isTermine()
	{
		return termine;
	}

	public void setTermine(boolean termine)
	{
		this.termine = termine;
	}

	public boolean isProgramme()
	{
		return programme;
	}

	public void setProgramme(boolean programme)
	{
		this.programme = programme;
	}

	public boolean isPrevisionnel()
	{
		return previsionnel;
	}

	public void setPrevisionnel(boolean previsionnel)
	{
		this.previsionnel = previsionnel;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public List<String> getPhotosBase64()
	{
		return photosBase64;
	}

	public void setPhotosBase64(List<String> photosBase64)
	{
		this.photosBase64 = photosBase64;
	}

	/**
	 * @return the situationID
	 */
	public String getSituationID()
	{
		// Returns the same field as getSituationId.
		return situationId;
	}

	/**
	 * @return the referenceId
	 */
	public String getReferenceId()
	{
		return referenceId;
	}

	/**
	 * @param referenceId the referenceId to set
	 */
	public void setReferenceId(String referenceId)
	{
		this.referenceId = referenceId;
	}

	/**
	 * @return the axe
	 */
	public String getAxe()
	{
		return axe;
	}

	/**
	 * @param axe the axe to set
	 */
	public void setAxe(String axe)
	{
		this.axe = axe;
	}

	/**
	 * @return the ploDeb
	 */
	public String getPloDeb()
	{
		return ploDeb;
	}

	/**
	 * @param ploDeb the ploDeb to set
	 */
	public void setPloDeb(String ploDeb)
	{
		this.ploDeb = ploDeb;
	}

	/**
	 * @return the ploFin
	 */
	public String getPloFin()
	{
		return ploFin;
	}

	/**
	 * @param ploFin the ploFin to set
	 */
	public void setPloFin(String ploFin)
	{
		this.ploFin = ploFin;
	}

	/**
	 * @return the sens
	 */
	public String getSens()
	{
		return sens;
	}

	/**
	 * @param sens the sens to set
	 */
	public void setSens(String sens)
	{
		// A "-1" leaves sens unchanged, or null if it was never set, whereas
		// DynamicEvenementExport writes "NC". A null value is stored.
		if (!"-1".equals(sens))
		{
			this.sens = sens;
		}
	}

	/**
	 * @return the commune
	 */
	public String getCommune()
	{
		return commune;
	}

	/**
	 * @param commune the commune to set
	 */
	public void setCommune(String commune)
	{
		this.commune = commune;
	}

	public void setPloDeb(String ploDeb, String absDeb)
	{
		// Stores both parts joined by "+", so "12" and "350" give "12+350". A null or "-1" first
		// part, or a null second part, keeps the current ploDeb.
		if ((ploDeb != null) && !ploDeb.equals("-1") && (absDeb != null))
		{
			this.ploDeb = ploDeb + "+" + absDeb;
		}
	}

	public void setPloFin(String ploFin, String absFin)
	{
		// Follows the same rule as setPloDeb(String, String): rejected input keeps ploFin as it
		// was.
		if ((ploFin != null) && !ploFin.equals("-1") && (absFin != null))
		{
			this.ploFin = ploFin + "+" + absFin;
		}
	}

	public String getCei()
	{
		return cei;
	}

	public void setCei(String cei)
	{
		this.cei = cei;
	}

	public String getVoie()
	{
		return voie;
	}

	public void setVoie(String voie)
	{
		this.voie = voie;
	}

	public String getCommentaire()
	{
		return commentaire;
	}

	public void setCommentaire(String commentaire)
	{
		this.commentaire = commentaire;
	}
}
