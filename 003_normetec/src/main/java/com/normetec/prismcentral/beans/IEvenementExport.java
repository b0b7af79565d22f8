/*
 * Setter contract that lets export code fill either event-export class through one type. It writes
 * identifiers, dates, coordinates, road location, text, photos and status flags.
 */
package com.normetec.prismcentral.beans;

import java.util.List;

/**
 * Setters communs aux exports d'événements (EvenementExport, DynamicEvenementExport).
 */
public interface IEvenementExport {

	/**
	 * The lowercase k in setkEventid is part of the method name, so implementations must declare
	 * it with exactly this spelling.
	 */
	public void setkEventid(int kEventid);

	public void setDateCreation(String dateCreation);

	public void setDateFin(String dateFin);

	public void setDateMaj(String dateMaj);

	public void setCodeEvenement(String codeEvenement);

	public void setY(String y);

	public void setX(String x);

	public void setCode(String code);

	public void setDescription(String description);

	public void setReferenceId(String referenceId);

	public void setSituationId(String situationId);

	public void setAxe(String axe);

	public void setPloDeb(String ploDeb);

	public void setPloFin(String ploFin);

	/**
	 * This overload takes the PR together with its abscissa, whereas the single-argument form
	 * takes the PR alone; each implementation decides how the two are stored.
	 */
	public void setPloDeb(String ploDeb, String absDeb);

	public void setPloFin(String ploFin, String absFin);

	public void setSens(String sens);

	public void setCommune(String commune);

	public void setCei(String cei);

	public void setVoie(String voie);

	public void setCommentaire(String commentaire);

	public void setPhotos(List<String> photos);

	/**
	 * Photos are set through two separate lists, one as given and one Base64-encoded, and each
	 * list has its own setter.
	 */
	public void setPhotosBase64(List<String> photosBase64);

	public void setTermine(boolean termine);

	public void setProgramme(boolean programme);

	public void setPrevisionnel(boolean previsionnel);
}
