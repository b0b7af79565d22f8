/*
 * Holds one media bulletin: a list of groups, two hour maps, a table of lines per group, and
 * header values (rain/snow limit, truck count, equipment and ban flags, two free texts, user id
 * and save date). lignes maps a group id to a TreeMap of that group's lines. setGroupes creates an
 * empty TreeMap for each group, and putLignes replaces the map for each key it is given. Calling
 * setGroupes first and then putLignes leaves groups that received no lines with an empty map.
 */
package com.normetec.prismcentral.beans;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BulletinMediaVH2 {

    private int id;
    private List<BulletinMediaVH2Groupe> groupes;
    /**
     * Both hour maps stay null until their setters are called, unlike lignes, which starts as an
     * empty map.
     */
    private Map<Integer, String> heures;
    private Map<Integer, String> heures_affichees;
    /**
     * The outer HashMap gives group ids no defined iteration order. Only the inner TreeMaps
     * iterate their lines in ascending key order.
     */
    private Map<Integer, TreeMap<Integer, BulletinMediaVH2Ligne>> lignes = new HashMap<Integer, TreeMap<Integer, BulletinMediaVH2Ligne>>();
    private Timestamp dateBulletin;
    private int limitePluieNeige = 0;
    private int nbCamions = 0;
    private Boolean equipement = false;
    private Boolean interdiction = false;
    private String texteLibre1 = "";
    private String texteLibre2 = "";
    private int idUtilisateur;
    private Timestamp dateSave;

    /**
     * dateBulletin defaults to the creation instant. dateSave and both hour maps stay null.
     */
    public BulletinMediaVH2() {
        dateBulletin = new Timestamp(System.currentTimeMillis());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Timestamp getDateBulletin() {
        return dateBulletin;
    }

    public void setDateBulletin(Timestamp dateBulletin) {
        this.dateBulletin = dateBulletin;
    }

    public List<BulletinMediaVH2Groupe> getGroupes() {
        return groupes;
    }

    /**
     * The list is stored as given, and a null list throws in the loop. Each group id gets a fresh
     * empty TreeMap, which replaces any lines already held under that id. Ids absent from the list
     * keep their entries, and duplicate ids leave a single entry.
     */
    public void setGroupes(List<BulletinMediaVH2Groupe> groupes) {
        this.groupes = groupes;
        for (BulletinMediaVH2Groupe groupe : groupes) {
            lignes.put(groupe.getId_groupe(), new TreeMap<Integer, BulletinMediaVH2Ligne>());
        }
    }

    public Map<Integer, String> getHeures() {
        return heures;
    }

    public void setHeures(Map<Integer, String> heures) {
        this.heures = heures;
    }

    public Map<Integer, TreeMap<Integer, BulletinMediaVH2Ligne>> getLignes() {
        return lignes;
    }

    /**
     * Replaces the map reference itself, so later setGroupes and putLignes calls write into the
     * map passed here.
     */
    public void setLignes(Map<Integer, TreeMap<Integer, BulletinMediaVH2Ligne>> lignes) {
        this.lignes = lignes;
    }

    /**
     * Whole inner maps are stored by reference and are not merged line by line. After setGroupes
     * with ids 1 and 2, putLignes({1: m}) leaves id 1 holding m and id 2 holding an empty map.
     */
    public void putLignes(Map<Integer, TreeMap<Integer, BulletinMediaVH2Ligne>> lignes) {
        for (Integer key : lignes.keySet()) {
            this.lignes.put(key, lignes.get(key));
        }
    }

    public int getLimitePluieNeige() {
        return limitePluieNeige;
    }

    public void setLimitePluieNeige(int limitePluieNeige) {
        this.limitePluieNeige = limitePluieNeige;
    }

    public int getNbCamions() {
        return nbCamions;
    }

    public void setNbCamions(int nbCamions) {
        this.nbCamions = nbCamions;
    }

    public Boolean getEquipement() {
        return equipement;
    }

    public void setEquipement(Boolean equipement) {
        this.equipement = equipement;
    }

    public Boolean getInterdiction() {
        return interdiction;
    }

    public void setInterdiction(Boolean interdiction) {
        this.interdiction = interdiction;
    }

    public String getTexteLibre1() {
        return texteLibre1;
    }

    public void setTexteLibre1(String texteLibre1) {
        this.texteLibre1 = texteLibre1;
    }

    public String getTexteLibre2() {
        return texteLibre2;
    }

    public void setTexteLibre2(String texteLibre2) {
        this.texteLibre2 = texteLibre2;
    }

    public int getIdUtilisateur() {
        return idUtilisateur;
    }

    public void setIdUtilisateur(int idUtilisateur) {
        this.idUtilisateur = idUtilisateur;
    }

    public Timestamp getDateSave() {
        return dateSave;
    }

    public void setDateSave(Timestamp dateSave) {
        this.dateSave = dateSave;
    }

    public Map<Integer, String> getHeures_affichees() {
        return heures_affichees;
    }

    public void setHeures_affichees(Map<Integer, String> heures_affichees) {
        this.heures_affichees = heures_affichees;
    }

    @Override
    public String toString() {
        return "BulletinMediaVH2 [id=" + id + ", groupes=" + groupes + ", heures=" + heures + ", heures_affichees=" + heures_affichees + ", lignes=" + lignes
                + ", dateBulletin=" + dateBulletin + ", limitePluieNeige=" + limitePluieNeige + ", nbCamions=" + nbCamions + ", equipement=" + equipement
                + ", interdiction=" + interdiction + ", texteLibre1=" + texteLibre1 + ", texteLibre2=" + texteLibre2 + ", idUtilisateur=" + idUtilisateur
                + ", dateSave=" + dateSave + "]";
    }
}
