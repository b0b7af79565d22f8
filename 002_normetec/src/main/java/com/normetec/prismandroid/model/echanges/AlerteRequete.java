package com.normetec.prismandroid.model.echanges;

import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;

/**
 * Every field stays null or 0 until its setter is called. Nothing is checked here.
 */
public class AlerteRequete implements PrismRequete {

    private String type;
    /**
     * Date de l'alerte
     */
    private long date;

    /**
     * Vehicule
     */
    private Vehicule vehicule;

    /**
     * Main courante associée
     */
    private MainCourante maincourante;

    /**
     * Utilisateur
     */
    private Utilisateur utilisateur;

    /**
     * PR de l'alerte en cours
     */
    private String pr;

    /**
     * Commune de l'alerte en cours
     */

    private String commune;

    /**
     * Abscisse de l'alerte en cours
     */
    private int abscisse;

    /**
     * Axe de l'alerte en cours
     */
    private String axe;

    /**
     * Position de l'alerte en cours
     */
    private Position position;


    public long getDate() {
        return date;
    }

    /**
     * Setter date
     */
    public void setDate(long date) {
        this.date = date;
    }

    public Vehicule getVehicule() {
        return vehicule;
    }

    /**
     * Setter véhicule
     */
    public void setVehicule(Vehicule vehicule) {
        this.vehicule = vehicule;
    }

    public MainCourante getMaincourante() {
        return maincourante;
    }

    /**
     * Setter main courante
     */
    public void setMaincourante(MainCourante maincourante) {
        this.maincourante = maincourante;
    }

    /**
     * Getter utilisateur
     */
    public Utilisateur getUtilisateur() {
        return utilisateur;
    }

    /**
     * Setter utilisateur
     */
    public void setUtilisateur(Utilisateur utilisateur) {
        this.utilisateur = utilisateur;
    }

    /**
     * Getter PR
     */
    public String getPr() {
        return pr;
    }

    /**
     * Setter PR
     */
    public void setPr(String pr) {
        this.pr = pr;
    }

    /**
     * Getter commune
     */
    public String getCommune() {
        return commune;
    }

    /**
     * Setter commune
     */
    public void setCommune(String commune) {
        this.commune = commune;
    }

    /**
     * Getter abscisse
     */
    public int getAbscisse() {
        return abscisse;
    }

    /**
     * Setter abscisse
     */
    public void setAbscisse(int abscisse) {
        this.abscisse = abscisse;
    }

    /**
     * Getter axe
     */
    public String getAxe() {
        return axe;
    }

    /**
     * Setter axe
     */
    public void setAxe(String axe) {
        this.axe = axe;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Only the exact, case-sensitive value "mailServlet" makes isAlerteMailServlet true.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * type must be set before this call. A null type throws here.
     */
    public boolean isAlerteMailServlet() {
        return type.equals("mailServlet");
    }
}
