package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;

import java.util.ArrayList;
import java.util.List;

/**
 * Localisation field of an event. Almost every accessor reads or writes the
 * ValeurChampLocalisation held in valeur, so a value installed through setValeurChamp changes what
 * all of them return. The other fields, such as voies, departements, pr and alertC, configure how
 * the field is entered and are not part of the value.
 */
public class ChampLocalisation extends ChampAbstrait {

    private static final long serialVersionUID = -5709072379267742644L;

    /**
     * Values stored in sensPr and sensAlertC. The constructor starts with the positive direction.
     */
    public static final int SENS_PR_POSITIF = 1;

    public static final int SENS_PR_NEGATIF = 0;

    /** la valeur du champ */
    private ValeurChampLocalisation valeur;

    /** nom du champ de localisation */
    private static final String NOM_CHAMP_LOCALISATION = "localisation";

    /** Type de saisie */
    private static final String TYPE_SAISIE = "typeSaisie";

    /** Type de saisie simple */
    private static final String TYPE_SAISIE_SIMPLE = "simple";

    /** Type de saisie complexe */
    private static final String TYPE_SAISIE_COMPLEXE = "complexe";

    /** Zone en PR | ADRESSE */
    private boolean pr;

    private boolean alertC;

    private boolean afficherSens;

    protected List<Voie> voies;

    protected List<String> accrochages;

    protected List<String> caracteristiques;

    protected List<String> departements;

    /**
     * Default localisation type, written with a Unicode escape so the source stays ASCII.
     */
    private String type = "lin\u00e9aire";

    /**
     * Starts from an empty localisation. A value of -1 marks a PR, its abscissa or the point
     * particulier as not entered, and valueOf writes PR data only when prDebut or prFin is 0 or
     * more. Coordinates start as empty arrays, not null.
     */
    public ChampLocalisation() {
        super(NOM_CHAMP_LOCALISATION);
        valeur = new ValeurChampLocalisation(NOM_CHAMP_LOCALISATION);
        valeur.setDeptDebut(null);
        valeur.setPrDebut(-1);
        valeur.setAbsPrDebut(-1);
        valeur.setAdresseDebut("");
        valeur.setAdresseFin("");
        valeur.setDeptFin(null);
        valeur.setPrFin(-1);
        valeur.setAbsPrFin(-1);
        // A new value starts as located by GPS, with accrochage on and the simple entry type.
        valeur.setLocalisationParGps(true);
        valeur.setX(new float[0]);
        valeur.setY(new float[0]);
        valeur.setSensPr(SENS_PR_POSITIF);
        valeur.setVoie("");
        valeur.setAccrochage(true);
        valeur.setTrafic("");
        valeur.setCategorie("");
        valeur.setComplexe(false);
        valeur.setDirection("");
        valeur.setPointParticulier(-1);
        valeur.setComplementLocalisation("");
        setAffichageSens(true);
    }

    /** @return la voie */
    public String getVoie() {
        return valeur.getVoie();
    }

    /**
     * Permet de positionner la direction de la saisie
     * 
     * @param direction
     *            la direction à positionner
     */
    public void setDirection(String direction) {
        valeur.setDirection(direction);
    }

    /** @return la direction */
    public String getDirection() {
        return valeur.getDirection();
    }

    /** permet de positionner la voie */
    public void setVoie(String voie) {
        valeur.setVoie(voie);
    }

    /**
     * True when the label of the selected voie is recognised by Voie.isTunnel.
     */
    public boolean isTunnel() {
        return Voie.isTunnel(valeur.getVoie());
    }

    public boolean isGestionTunnel() {
        // voies must have been set before this is called, because a null list throws
        // NullPointerException. Returns true at the first tunnel voie, and false for an empty
        // list.
        for (Voie v : this.voies) {
            if (Voie.isTunnel(v.getLibelle())) {
                return true;
            }
        }
        return false;
    }

    /** @return l'axe */
    public String getAxe() {
        return valeur.getAxe();
    }

    /** permet de positionner l'axe */
    public void setAxe(String axe) {
        valeur.setAxe(axe);
    }

    /** @return zone géographique en pr */
    public boolean isPr() {
        return pr;
    }

    /**
     * The department list is shown only when there is a choice to make. A null, empty or
     * single-element list returns false.
     */
    public boolean isAfficheListeDepartements() {
        if (this.departements != null && this.departements.size() > 1) {
            return true;
        }
        return false;
    }

    /** positionner la zone géographique en pr */
    public void setPr(boolean pr) {
        this.pr = pr;
    }

    /** @return si l'alert C est activée */
    public boolean isAlertC() {
        return alertC;
    }

    /** permet de positionner l'alert C */
    public void setAlertC(boolean alertC) {
        this.alertC = alertC;
    }

    /** @return le département de début */
    public String getDeptDebut() {
        return valeur.getDeptDebut();
    }

    /** @return le pr de début */
    public int getPrDebut() {
        return valeur.getPrDebut();
    }

    /** @return l'adresse de début */
    public String getAdresseDebut() {
        return valeur.getAdresseDebut();
    }

    /** @return l'adresse de fin */
    public String getAdresseFin() {
        return valeur.getAdresseFin();
    }

    /** positionner le département de début */
    public void setDeptDebut(String deptDebut) {
        valeur.setDeptDebut(deptDebut);
    }

    /** positionner le pr de début */
    public void setPrDebut(int prDebut) {
        valeur.setPrDebut(prDebut);
    }

    /** positionner l'adresse de début */
    public void setAdresseDebut(String adresseDebut) {
        valeur.setAdresseDebut(adresseDebut);
    }

    /** positionner l'adresse de fin */
    public void setAdresseFin(String adresseFin) {
        valeur.setAdresseFin(adresseFin);
    }

    /** @return l'abscisse du pr de début */
    public int getAbsPrDebut() {
        return valeur.getAbsPrDebut();
    }

    /** positionner l'abscisse du pr de début */
    public void setAbsPrDebut(int absPrDebut) {
        valeur.setAbsPrDebut(absPrDebut);
    }

    /** positionner le département de fin */
    public void setDeptFin(String deptFin) {
        valeur.setDeptFin(deptFin);
    }

    /** @return le département de fin */
    public String getDeptFin() {
        return valeur.getDeptFin();
    }

    /** @return le pr de fin */
    public int getPrFin() {
        return valeur.getPrFin();
    }

    /** positionner le pr de fin */
    public void setPrFin(int prFin) {
        valeur.setPrFin(prFin);
    }

    /** @return l'abscisse du pr de fin */
    public int getAbsPrFin() {
        return valeur.getAbsPrFin();
    }

    /** positionner l'abscisse du pr de fin */
    public void setAbsPrFin(int absPrFin) {
        valeur.setAbsPrFin(absPrFin);
    }

    /** @return sens des pr
     *         {@link ChampLocalisation#SENS_PR_NEGATIF} ou
     *         {@link ChampLocalisation#SENS_PR_POSITIF} */
    public int getSensPr() {
        return valeur.getSensPr();
    }

    /**
     * positionner le sens des PR
     * @param sensPr
     *            les valeurs possibles sont {@link #SENS_PR_NEGATIF} ou
     *            {@link #SENS_PR_POSITIF}
     */
    public void setSensPr(int sensPr) {
        valeur.setSensPr(sensPr);
    }

    /** @return le localisant primaire */
    public String getLocalisantPrimaire() {
        return valeur.getLocalisantPrimaire();
    }

    /** positionner le localisant primaire */
    public void setLocalisantPrimaire(String localisantPrimaire) {
        valeur.setLocalisantPrimaire(localisantPrimaire);

    }

    /** @return l'abscisse du localisant primaire */
    public String getAbsLocalisantPrimaire() {
        return valeur.getAbsLocalisantPrimaire();
    }

    /** positionner l'abscisse du localisant primaire */
    public void setAbsLocalisantPrimaire(String absLocalisantPrimaire) {
        valeur.setAbsLocalisantPrimaire(absLocalisantPrimaire);

    }

    /** @return le localisant secondaire */
    public String getLocalisantSecondaire() {
        return valeur.getLocalisantSecondaire();
    }

    /** positionner le localisant secondaire */
    public void setLocalisantSecondaire(String localisantSecondaire) {
        valeur.setLocalisantSecondaire(localisantSecondaire);

    }

    /** @return l'abscisse du localisant secondaire */
    public String getAbsLocalisantSecondaire() {
        return valeur.getAbsLocalisantSecondaire();
    }

    /** positionner l'abscisse du localisant secondaire */
    public void setAbsLocalisantSecondaire(String absLocalisantSecondaire) {
        valeur.setAbsLocalisantSecondaire(absLocalisantSecondaire);

    }

    /**
     * @return le sens de l'alert C {@link ChampLocalisation#SENS_PR_POSITIF} ou
     *         {@link ChampLocalisation#SENS_PR_NEGATIF}
     */
    public int getSensAlertC() {
        return valeur.getSensAlertC();
    }

    /** permet de positionner le sens de l'alert C */
    public void setSensAlertC(int sensAlertC) {
        valeur.setSensAlertC(sensAlertC);

    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);

    }

    /** @return longueur */
    public int getLongueur() {
        return valeur.getLongueur();
    }

    /** positionner la longueur */
    public void setLongueur(int longueur) {
        valeur.setLongueur(longueur);
    }

    /** @return la commune */
    public String getCommune() {
        return valeur.getCommune();
    }

    /** positionner la commune */
    public void setCommune(String commune) {
        valeur.setCommune(commune);
    }

    /** @return la position de début */
    public Position getPositionDebut() {
        return valeur.getPositionDebut();
    }

    /** Positionner la position de début */
    public void setPositionDebut(Position positionDebut) {
        valeur.setPositionDebut(positionDebut);
    }

    /** @return la position de fin */
    public Position getPositionFin() {
        return valeur.getPositionFin();
    }

    /** Positionner la position de fin */
    public void setPositionFin(Position positionFin) {
        valeur.setPositionFin(positionFin);
    }

    /** @return la liste des longitudes */
    public float[] getX() {
        return valeur.getX();
    }

    /** positionner les longitudes */
    public void setX(float[] x) {
        valeur.setX(x);
    }

    /** @return la liste des latitudes */
    public float[] getY() {
        return valeur.getY();
    }

    /** positionner les latitudes */
    public void setY(float[] y) {
        valeur.setY(y);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeur;
    }

    /**
     * Any other ValeurChamp subtype throws ClassCastException here.
     */
    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        this.valeur = (ValeurChampLocalisation) valeur;
    }

    /** @return si la localisation est faite par GPS */
    public boolean getLocalisationParGps() {
        return valeur.getLocalisationParGps();
    }

    /**
     * @param localisationParGps
     *            booléen
     */
    public void setLocalisationParGps(boolean localisationParGps) {
        valeur.setLocalisationParGps(localisationParGps);
    }

    /**
     * Writes name/value pairs in a fixed order: entry type, voie, axe, start PR block, end PR
     * block, first x, first y, then direction. All values are read through this field's getters.
     */
    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();

        // The entry type is nested under the field name as typeSaisie set to complexe or simple.
        value.add(valueOf(nom, valueOfString(TYPE_SAISIE, (isComplexe() ? TYPE_SAISIE_COMPLEXE : TYPE_SAISIE_SIMPLE))));
        value.add(valueOf("voie", getVoie()));
        value.add(valueOf("axe", getAxe()));
        // A PR block is written only when that PR was entered, meaning 0 or more. Its department
        // is left out when it is null, "-1" or empty according to MetierCommun.estVide. For
        // example, prDebut 12, absPrDebut 350 and deptDebut "-1" give only prDebut=12 and
        // absPrDebut=350.
        if (getPrDebut() >= 0) {
            if (getDeptDebut() != null && !"-1".equals(getDeptDebut()) && !MetierCommun.estVide(getDeptDebut())) {
                value.add(valueOf("deptDebut", "" + getDeptDebut()));
            }
            value.add(valueOf("prDebut", "" + getPrDebut()));
            value.add(valueOf("absPrDebut", "" + getAbsPrDebut()));
        }
        if (getPrFin() >= 0) {
            if (getDeptFin() != null && !"-1".equals(getDeptFin()) && !MetierCommun.estVide(getDeptFin())) {
                value.add(valueOf("deptFin", "" + getDeptFin()));
            }
            value.add(valueOf("prFin", "" + getPrFin()));
            value.add(valueOf("absPrFin", "" + getAbsPrFin()));
        }

        // Only the first point of each coordinate array is written. A null or empty array writes
        // nothing.
        if (getX() != null && getX().length > 0) {
            value.add(valueOf("x", "" + getX()[0]));
        }
        if (getY() != null && getY().length > 0) {
            value.add(valueOf("y", "" + getY()[0]));
        }
        value.add(valueOf("direction", getDirection()));

        return value;
    }

    /**
     * Only the entry type is read back. None of the constructor's initial values, such as the -1
     * markers, are applied to the returned value.
     */
    @Override
    public ValeurChamp parseValeur(String valeur) {
        ValeurChampLocalisation v = new ValeurChampLocalisation(nom);
        MapDescription m = MapDescription.parse(valeur);
        // A missing typeSaisie, or any value other than complexe, means simple.
        v.setComplexe(m.getString(TYPE_SAISIE, TYPE_SAISIE_SIMPLE).equals(TYPE_SAISIE_COMPLEXE));
        return v;
    }

    public List<Voie> getVoies() {
        return voies;
    }

    public void setVoies(List<Voie> voies) {
        this.voies = voies;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getAccrochages() {
        return accrochages;
    }

    public void setAccrochages(List<String> accrochages) {
        this.accrochages = accrochages;
    }

    public boolean isAccrochage() {
        return valeur.isAccrochage();
    }

    public boolean isAffichageSens() {
        return afficherSens;
    }

    public void setAccrochage(boolean accrochage) {
        this.valeur.setAccrochage(accrochage);
    }

    public void setAffichageSens(boolean afficherSens) {
        this.afficherSens = afficherSens;
    }

    public String getTrafic() {
        return valeur.getTrafic();
    }

    public boolean isComplexe() {
        return valeur.isComplexe();
    }

    public void setComplexe(boolean c) {
        this.valeur.setComplexe(c);
    }

    public String getCategorie() {
        return valeur.getCategorie();
    }

    public List<String> getCaracteristiques() {
        return caracteristiques;
    }

    public void setCaracteristiques(List<String> caracteristiques) {
        this.caracteristiques = caracteristiques;
    }

    public void setComplementLocalisation(String c) {
        valeur.setComplementLocalisation(c);
    }

    public String getComplementLocalisation() {
        return valeur.getComplementLocalisation();
    }

    /**
     * @return the departements
     */
    public List<String> getDepartements() {
        return departements;
    }

    /**
     * @param departements
     *            the departements to set
     */
    public void setDepartements(List<String> departements) {
        this.departements = departements;
    }

    public void setPointParticulier(int pp) {
        this.valeur.setPointParticulier(pp);
    }

    public int getPointParticulier() {
        return this.valeur.getPointParticulier();
    }
}
