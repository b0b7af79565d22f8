/*
 * Bean for one road segment that extends the shared Troncon model and implements IDonneeVH. It
 * keeps a status code, a second code cch2, publication fields for weather, road and equipment,
 * comments, a travel direction, a validity period in hours and client and server update dates. The
 * status field is read and written under three names: status, code and cch. calculerTendance
 * compares status with cch2 to store a trend, and estDateValide judges the age of majDate.
 * updateBarreauVH copies changed values from another instance into this one and raises the
 * misAJour flag that estMisAJour reports.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.model.ConstantesPrismCommun.EnumVHTendanceCC;
import com.normetec.prismandroid.model.ConstantesPrismCommun.EnumVHTypeCCH;
import com.normetec.prismandroid.model.IDonneeVH;

import java.util.Date;
import java.util.Vector;

public class BarreauVH extends com.normetec.prismandroid.model.Troncon implements IDonneeVH
{

    private static final long serialVersionUID = 4282508631910711021L;
    private static final String TAG_LOGCAT = "BarreauVH";

    public static final String STATUS_NR = "NR";
    public static final String STATUS_C1 = "C1";
    public static final String STATUS_C2 = "C2";
    public static final String STATUS_C3 = "C3";
    public static final String STATUS_C4 = "C4";

    private static String SENS_POSITIF = "positif";
    private static String SENS_NEGATIF = "negatif";
    private static String SENS_DOUBLE = "les 2 sens";

    private String idGroupe;
    /**
     * status starts as null and stays null until setStatus, setCode or setCch runs;
     * calculerTendance and updateBarreauVH call equals on it, so it must be set before either is
     * used.
     */
    private String tronconID, libelle, status;

    private Date majDate;
    private Date majDateServeur;

    private String croisement1, croisement2, delegation, centre, idPatrouilleur;
    private String cch2;
    private int majIdPartenaire = -1;

    // Information pour publication
    private String tendanceCC = "NR", traitement = "NR", meteo = "NR";

    private String commentaire, commentaireInterne;

    /**
     * Like tendanceCC, traitement and meteo, these start as the text NR rather than null, so a
     * fresh instance already holds a value for each publication field.
     */
    private String equipements = "NR", etatChaussee = "NR", temperature = "NR", vent = "NR";

    // Sens de circulation concerné
    private String sens = "les 2 sens";

    // Durée de validité, en heures
    private int duree = 2;

    private String mcig;
    
    

    private boolean publie = false;
    
    /**
     * Becomes true through setMisAJour or through updateBarreauVH when a compared field changes;
     * only an explicit setMisAJour(false) turns it back off.
     */
    private boolean misAJour = false;

    public boolean isPublie() {
		return publie;
	}

	public void setPublie(boolean publie) {
		this.publie = publie;
	}

	/**
	 * Alias of getIdGroupe: both read the same idGroupe field, so setIdParent and setIdGroupe
	 * overwrite each other.
	 */
	public String getIdParent()
    {
        return idGroupe;
    }

    public void setIdParent(String idParent)
    {
        this.idGroupe = idParent;
    }

    public String getLibelle()
    {
        return libelle;
    }

    public void setLibelle(String libelle)
    {
        this.libelle = libelle;
    }

    /**
     * getCode, getStatus and getCch all return the same status field, and their three setters all
     * overwrite it.
     */
    public String getCode()
    {
        return status;
    }

    public void setCode(String code)
    {
        this.status = code;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public Date getMajDate()
    {
        return majDate;
    }

    public void setMajDate(Date majDate)
    {
        this.majDate = majDate;
    }

    public String getIdGroupe()
    {
        return idGroupe;
    }

    public void setIdGroupe(String idGroupe)
    {
        this.idGroupe = idGroupe;
    }

    public String getCroisement1()
    {
        return croisement1;
    }

    public void setCroisement1(String croisement1)
    {
        this.croisement1 = croisement1;
    }

    public String getCroisement2()
    {
        return croisement2;
    }

    public void setCroisement2(String croisement2)
    {
        this.croisement2 = croisement2;
    }

    public String getCentre()
    {
        return centre;
    }

    public void setCentre(String centre)
    {
        this.centre = centre;
    }

    public String getIdPatrouilleur()
    {
        return idPatrouilleur;
    }

    public void setIdPatrouilleur(String idPatrouilleur)
    {
        this.idPatrouilleur = idPatrouilleur;
    }

    public String getCch2()
    {
        return cch2;
    }

    public void setCch2(String cch2)
    {
        this.cch2 = cch2;
    }

    public String getCch()
    {
        return status;
    }

    public void setCch(String cch)
    {
        this.status = cch;
    }

    public boolean estMisAJour()
    {
        return misAJour;
    }
    
    public Date getMajDateServeur()
    {
        return majDateServeur;
    }
    
    public void setMajDateServeur(Date majDateServeur)
    {
        this.majDateServeur = majDateServeur;
    }

    /**
     * Creates the inherited vector of x coordinate arrays on first use, then appends the given
     * array; addGeomY does the same for the y vector.
     */
    public void addGeomX(double[] x)
    {
        if (null == this.xs)
        {
            this.xs = new Vector<double[]>();
        }
        xs.add(x);
    }

    public void addGeomY(double[] y)
    {
        if (null == this.ys)
        {
            this.ys = new Vector<double[]>();
        }
        ys.add(y);
    }

    public int getMajIdPartenaire()
    {
        return majIdPartenaire;
    }

    public void setMajIdPartenaire(int majIdPartenaire)
    {
        this.majIdPartenaire = majIdPartenaire;
    }

    @Override
    public String toString()
    {
        return "Troncon: " + tronconID + "\n\tStatus: " + status + "\n\tMaj: " + majDate + "\n\t" + x + " / " + y;
    }

    public String getTronconID()
    {
        return tronconID;
    }

    public void setTronconID(String tronconID)
    {
        this.tronconID = tronconID;
    }

    public String getTendanceCC()
    {
        return tendanceCC;
    }

    public void setTendanceCC(String tendanceCC)
    {
        this.tendanceCC = tendanceCC;
    }

    public String getTraitement()
    {
        return traitement;
    }

    public void setTraitement(String traitement)
    {
        this.traitement = traitement;
    }

    public String getMeteo()
    {
        return meteo;
    }

    public void setMeteo(String meteo)
    {
        this.meteo = meteo;
    }

    public String getCommentaire()
    {
        return commentaire;
    }

    public void setCommentaire(String commentaire)
    {
        this.commentaire = commentaire;
    }

    public String getEquipements()
    {
        return equipements;
    }

    public void setEquipements(String equipements)
    {
        this.equipements = equipements;
    }

    public String getEtatChaussee()
    {
        return etatChaussee;
    }

    public void setEtatChaussee(String etat_chaussee)
    {
        this.etatChaussee = etat_chaussee;
    }

    public String getTemperature()
    {
        return temperature;
    }

    public void setTemperature(String temperature)
    {
        this.temperature = temperature;
    }

    public String getVent()
    {
        return vent;
    }

    public void setVent(String vent)
    {
        this.vent = vent;
    }

    public String getCommentaireInterne()
    {
        return commentaireInterne;
    }

    public void setCommentaireInterne(String commentaire_interne)
    {
        this.commentaireInterne = commentaire_interne;
    }

    public String getSens()
    {
        return sens;
    }

    public void setSens(String sens)
    {
        this.sens = sens;
    }

    public int getDuree()
    {
        return duree;
    }

    public void setDuree(int duree)
    {
        this.duree = duree;
    }

    public String getDelegation()
    {
        return delegation;
    }

    public void setDelegation(String delegation)
    {
        this.delegation = delegation;
    }

    /**
     * Ranks codes in the order of the EnumVHTypeCCH values NR, C1, C2 and C3, then any other
     * value. It stores PLUS when status ranks above cch2, MOINS when status ranks below it, and
     * EGAL when the two strings are equal. For example, status C2 with cch2 C1 gives PLUS, while
     * status C1 with cch2 C3 gives MOINS.
     */
    public void calculerTendance()
    {
        // Checked first, so two equal codes give EGAL even when the value is outside the enum.
        if (getCch().equals(getCch2()))
        {
            setTendanceCC(EnumVHTendanceCC.EGAL.getValue());
        }
        else if (EnumVHTypeCCH.NR.getValue().equals(getCch()))
        {
            // A current code of NR ranks lowest, so any different cch2, null included, gives
            // MOINS.
            setTendanceCC(EnumVHTendanceCC.MOINS.getValue());
        }
        else if (EnumVHTypeCCH.C1.getValue().equals(getCch()))
        {
            if (EnumVHTypeCCH.NR.getValue().equals(getCch2()))
            {
                setTendanceCC(EnumVHTendanceCC.PLUS.getValue());
            }
            else
            {
                setTendanceCC(EnumVHTendanceCC.MOINS.getValue());
            }
        }
        else if (EnumVHTypeCCH.C2.getValue().equals(getCch()))
        {
            if (EnumVHTypeCCH.NR.getValue().equals(getCch2()) || EnumVHTypeCCH.C1.getValue().equals(getCch2()))
            {
                setTendanceCC(EnumVHTendanceCC.PLUS.getValue());
            }
            else
            {
                setTendanceCC(EnumVHTendanceCC.MOINS.getValue());
            }

        }
        else if (EnumVHTypeCCH.C3.getValue().equals(getCch()))
        {

            if (EnumVHTypeCCH.NR.getValue().equals(getCch2()) || EnumVHTypeCCH.C1.getValue().equals(getCch2()) || EnumVHTypeCCH.C2.getValue().equals(getCch2()))
            {
                setTendanceCC(EnumVHTendanceCC.PLUS.getValue());
            }
            else
            {
                setTendanceCC(EnumVHTendanceCC.MOINS.getValue());
            }
        }
        else
        {
            // Reached when status differs from cch2 and matches none of NR, C1, C2 or C3; such a
            // code counts as highest, so the trend is PLUS whatever cch2 holds.
            setTendanceCC(EnumVHTendanceCC.PLUS.getValue());
        }
    }

    public String[] toStringArray()
    {
        // Two entries in fixed order: tronconID at index 0 and status at index 1; either may be
        // null.
        String[] valeurs = new String[2];
        valeurs[0] = tronconID;
        valeurs[1] = status;
        return valeurs;
    }

    public void setMisAJour(boolean misAJour)
    {
        this.misAJour = misAJour;
    }

    public boolean estSensUnique()
    {
        // Only the exact text held in SENS_DOUBLE, which is also the default of sens, counts as
        // both directions. Any other text, SENS_POSITIF and SENS_NEGATIF included, counts as
        // one-way. A null sens makes this call throw.
        return !sens.equals(SENS_DOUBLE);
    }

    /**
     * A null majDate counts as valid. Otherwise the age of majDate in milliseconds is compared
     * with either duree hours or timeLimit, which must be in milliseconds. The test is a strict
     * greater-than, so an age exactly at the limit is still valid. A majDate in the future gives a
     * negative age and stays valid.
     */
    public boolean estDateValide(boolean dureeDateVariable, long timeLimit) {
        Date d = getMajDate();
        if (d != null) {
            Date n = new Date();
            // Date variable
            if (dureeDateVariable) {
                int duree_heure = getDuree();
                // With the default duree of 2 the limit is 7,200,000 ms, so an update made 3 hours
                // ago (10,800,000 ms) is invalid. The product is computed in int, so it is exact
                // only up to 596 hours.
                if (n.getTime() - d.getTime() > duree_heure * 3600 * 1000) {
                    return false;
                }
            } else { // Date fixe
                if (n.getTime() - d.getTime() > timeLimit) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean differe(String a, String b)
    {
        // Null-aware inequality: two nulls count as equal, and a null against a non-null string
        // counts as different, so the fields compared with it can be copied between null and
        // non-null values in either direction.
        return a == null ? b != null : !a.equals(b);
    }

	public String getMcig() {
		return mcig;
	}

	public void setMcig(String mcig) {
		this.mcig = mcig;
	}
	
	/**
     * Met à jour les valeurs du barreau avec les valeurs du barreau passé en
     * paramètre
     * 
     * @param barreauVH
     */
    public void updateBarreauVH(BarreauVH barreauVH)
    {
        // Only status, cch2, meteo, temperature, vent, etatChaussee, equipements, traitement and
        // the two comments are merged. tendanceCC, sens, duree, the dates and the remaining fields
        // keep this instance's values, and tendanceCC is not recomputed here. status is compared
        // by calling equals on this instance's value, so it must be non-null. A null status on the
        // other instance is copied over.
        if (!this.getStatus().equals(barreauVH.getStatus()))
        {
            this.setCch(barreauVH.getStatus());
            this.setMisAJour(true);
        }
        // cch2 is compared the same way as status, so this instance must already hold a non-null
        // cch2, while a null incoming cch2 replaces it.
        if (!this.getCch2().equals(barreauVH.getCch2()))
        {
            this.setCch2(barreauVH.getCch2());
            this.setMisAJour(true);
        }
        if (differe(this.getMeteo(), barreauVH.getMeteo()))
        {
            this.setMeteo(barreauVH.getMeteo());
            this.setMisAJour(true);
        }
        if (differe(this.getTemperature(), barreauVH.getTemperature()))
        {
            this.setTemperature(barreauVH.getTemperature());
            this.setMisAJour(true);
        }
        if (differe(this.getVent(), barreauVH.getVent()))
        {
            this.setVent(barreauVH.getVent());
            this.setMisAJour(true);
        }
        if (differe(this.getEtatChaussee(), barreauVH.getEtatChaussee()))
        {
            this.setEtatChaussee(barreauVH.getEtatChaussee());
            this.setMisAJour(true);
        }
        if (differe(this.getEquipements(), barreauVH.getEquipements()))
        {
            this.setEquipements(barreauVH.getEquipements());
            this.setMisAJour(true);
        }
        if (differe(this.getTraitement(), barreauVH.getTraitement()))
        {
            this.setTraitement(barreauVH.getTraitement());
            this.setMisAJour(true);
        }
        // Comments are replaced only when both sides are non-null and differ, so a null incoming
        // comment never clears the current one and a null current comment is never filled in.
        if (null != this.getCommentaireInterne() && null != barreauVH.getCommentaireInterne()
                        && !this.getCommentaireInterne().equals(barreauVH.getCommentaireInterne()))
        {
            this.setCommentaireInterne(barreauVH.getCommentaireInterne());
            this.setMisAJour(true);
        }
        if (null != this.getCommentaire() && null != barreauVH.getCommentaire()
                        && !this.getCommentaire().equals(barreauVH.getCommentaire()))
        {
            this.setCommentaire(barreauVH.getCommentaire());
            this.setMisAJour(true);
        }

    }

}
