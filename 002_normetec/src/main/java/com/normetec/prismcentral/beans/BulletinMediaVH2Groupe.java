/*
 * Describes one group of a media bulletin: an id, a name, an order value and a flag for showing
 * bans. BulletinMediaVH2.setGroupes uses id_groupe as the key under which the group's lines are
 * stored. Changing id_groupe afterwards does not move those lines.
 */
package com.normetec.prismcentral.beans;

public class BulletinMediaVH2Groupe {

    private int id_groupe;
    private String nom_groupe;
    private int ordre;
    /**
     * Boxed, so it can hold null as well as true or false.
     */
    private Boolean affiche_interdiction;

    /**
     * The argument order differs from the field order: ordre is passed last, after
     * affiche_interdiction.
     */
    public BulletinMediaVH2Groupe(int id_groupe, String nom_groupe, Boolean affiche_interdiction, int ordre) {
        super();
        this.id_groupe = id_groupe;
        this.nom_groupe = nom_groupe;
        this.ordre = ordre;
        this.affiche_interdiction=affiche_interdiction;
    }

    public int getId_groupe() {
        return id_groupe;
    }

    public void setId_groupe(int id_groupe) {
        this.id_groupe = id_groupe;
    }

    public String getNom_groupe() {
        return nom_groupe;
    }

    public void setNom_groupe(String nom_groupe) {
        this.nom_groupe = nom_groupe;
    }

    public int getOrdre() {
        return ordre;
    }

    public void setOrdre(int ordre) {
        this.ordre = ordre;
    }
    

    public Boolean getAffiche_interdiction() {
        return affiche_interdiction;
    }

    public void setAffiche_interdiction(Boolean affiche_interdiction) {
        this.affiche_interdiction = affiche_interdiction;
    }

    @Override
    public String toString() {
        return "BulletinMediaVH2Groupe [id_groupe=" + id_groupe + ", nom_groupe=" + nom_groupe + ", ordre=" + ordre + ", affiche_interdiction=" + affiche_interdiction +  "]";
    }

}
