package com.normetec.prismcentral.beans;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Serializable, with package-private fields. The serialVersionUID must stay as-is to read
 * previously serialized bulletins.
 */
public class BulletinVH implements Serializable {

    private static final long serialVersionUID = 8905342359323797946L;
    // identifiant serveur
    int id;
    // date corresponde au 02/08/2012
    String date;
    // heure correspond à 17:00
    String heure;
    // date corresponde au 2012/08/02 17:00
    String datetime;
    // date de sauvegarde
    String datetimeSave;
    // numero de situation du bulletin
    int numSituation;
    // nom de la personne qui a écrit le bulletin
    String redacteur;
    // nom de la CT
    String nomCT;
    // nombre total de camions : somme de tous les types axe du véhicule porteur
    int nbCamion;
    // nombre total de camions DATI
    int nbCamionDATI;
    // contient la liste des types axe du véhicule porteur
    List<TypeAxeVH> typesAxe;
    // nombre de types d'axe du véhicule porteur
    int nbTypesAxe;
    // type de bulletin
    int typeBulletin = 0;
 
    /**
     * <p>
     * Crée un bulletin vierge avec la date et l'heure du
     * jour et le numéro de situation à 1
     * </p>
     */
    public BulletinVH()
    {
        // récupère la date 
        Calendar cal = java.util.Calendar.getInstance();

        // formate le jour sur 2 digits minimum
        String jour = (Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH))).toString();
        // Pads to two digits, so day 2 becomes "02".
        if (jour.length() < 2)    jour = "0" + jour;
        // formate le mois sur 2 digits minimum
        String mois = (Integer.valueOf(cal.get(Calendar.MONTH)+1)).toString();
        // Calendar.MONTH is zero-based, hence the +1 above, so August (7) becomes "08".
        if (mois.length() < 2)    mois = "0" + mois;
        
        // Every part comes from a single Calendar read, so date and heure cannot straddle a minute
        // or midnight.
        date = jour+"/" + mois + "/" + cal.get(Calendar.YEAR);

        // formate l'heure sur 2 digits minimum
        String heures = (Integer.valueOf(cal.get(Calendar.HOUR_OF_DAY))).toString();
        // HOUR_OF_DAY runs from 0 to 23, so 9:05 gives "09:05" and 17:05 gives "17:05".
        if (heures.length() < 2)    heures = "0" + heures;
        // formate les minutes sur 2 digits minimum
        String minute = (Integer.valueOf(cal.get(Calendar.MINUTE))).toString();
        if (minute.length() < 2)    minute = "0" + minute;

        heure   = heures+":"+minute;
        // datetime is year first, as in "2012/08/02 17:00", while date is day first, as in
        // "02/08/2012".
        datetime = cal.get(Calendar.YEAR) +"/" + mois + "/" + jour + " "+ heures+":"+minute;
        // This constructor always sets 1, since no CT name is available.
        numSituation = 1;
    }

    /**
     * <p>
     * Crée un bulletin vierge avec la date et l'heure du
     * jour et le numéro de situation à 1, ou à 0 si le nom de la CT est vide
     * </p>
     * 
     * @param nomCT nom de la CT, sert uniquement à choisir le numéro de situation
     */
    public BulletinVH(String nomCT)
    {
        // récupère la date 
        Calendar cal = java.util.Calendar.getInstance();

        // formate le jour sur 2 digits minimum
        String jour = (Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH))).toString();
        if (jour.length() < 2)    jour = "0" + jour;
        // formate le mois sur 2 digits minimum
        String mois = (Integer.valueOf(cal.get(Calendar.MONTH)+1)).toString();
        if (mois.length() < 2)    mois = "0" + mois;
        
        // Same formatting as the no-arg constructor, so any change to these formats must be made
        // in both.
        date = jour+"/" + mois + "/" + cal.get(Calendar.YEAR);

        // formate l'heure sur 2 digits minimum
        String heures = (Integer.valueOf(cal.get(Calendar.HOUR_OF_DAY))).toString();
        if (heures.length() < 2)    heures = "0" + heures;
        // formate les minutes sur 2 digits minimum
        String minute = (Integer.valueOf(cal.get(Calendar.MINUTE))).toString();
        if (minute.length() < 2)    minute = "0" + minute;

        heure   = heures+":"+minute;
        datetime = cal.get(Calendar.YEAR) +"/" + mois + "/" + jour + " "+ heures+":"+minute;
        // situation 0 si le nom de la CT est null ou vide
        if (nomCT == null || nomCT.equals(""))  numSituation = 0;
        else    numSituation = 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHeure() {
        return heure;
    }

    public void setHeure(String heure) {
        this.heure = heure;
    }

    public int getNumSituation() {
        return numSituation;
    }

    public void setNumSituation(int numSituation) {
        this.numSituation = numSituation;
    }

    public String getRedacteur() {
        return redacteur;
    }

    public void setRedacteur(String redacteur) {
        this.redacteur = redacteur;
    }

    public String getNomCT() {
        return nomCT;
    }

    public void setNomCT(String nomCT) {
        this.nomCT = nomCT;
    }

    public int getNbCamion() {
        return nbCamion;
    }

    public void setNbCamion(int nbCamion) {
        this.nbCamion = nbCamion;
    }

    public int getNbCamionDATI() {
        return nbCamionDATI;
    }

    public void setNbCamionDATI(int nbCamionDATI) {
        this.nbCamionDATI = nbCamionDATI;
    }


    public List<TypeAxeVH> getTypesAxe() {
        return typesAxe;
    }

    public void setTypesAxe(List<TypeAxeVH> typesAxe) {
        this.typesAxe = typesAxe;
    }

    /**
     * Throws IndexOutOfBoundsException for a bad index and NullPointerException while typesAxe is
     * unset. nbTypesAxe is set separately and never checked against the list size.
     */
    public TypeAxeVH getTypeAxe(int indexTypeAxe) {
        return typesAxe.get(indexTypeAxe);
    }

    public int getNbTypesAxe() {
        return nbTypesAxe;
    }

    public void setNbTypesAxe(int nbTypesAxe) {
        this.nbTypesAxe = nbTypesAxe;
    }

	public int getTypeBulletin() {
		return typeBulletin;
	}

	/**
	 * Defaults to 0, since neither constructor sets it.
	 */
	public void setTypeBulletin(int typeBulletin) {
		this.typeBulletin = typeBulletin;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

    /**
     * Neither constructor sets this, so it is null until setDatetimeSave.
     */
    public String getDatetimeSave()
    {
        return datetimeSave;
    }

    public void setDatetimeSave(String datetimeSave)
    {
        this.datetimeSave = datetimeSave;
    }
    
}
