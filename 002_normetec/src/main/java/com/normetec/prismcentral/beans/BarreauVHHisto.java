/*
 * Extends BarreauVH with a start date, an end date, a user name, an mcig id and a post type, and
 * adds a field-by-field comparison against any BarreauVH. The comparison reads string values
 * through BarreauVH getters and compares each pair with a null-aware helper. A boolean flag
 * narrows the check to a small subset of fields.
 */
package com.normetec.prismcentral.beans;

import java.util.Date;

public class BarreauVHHisto extends BarreauVH {
  private static final long serialVersionUID = -7369162477160431761L;
  private Date dateDebut;
  private Date dateFin;
  private String utilisateur;
  private String mcigId;
  /**
   * Defaults to -1 rather than 0 until setTypePoste is called.
   */
  private int typePoste = -1;

  public Date getDateDebut() {
    return dateDebut;
  }

  public void setDateDebut(Date dateDebut) {
    this.dateDebut = dateDebut;
  }

  public Date getDateFin() {
    return dateFin;
  }

  public void setDateFin(Date dateFin) {
    this.dateFin = dateFin;
  }

  public String getUtilisateur() {
    return utilisateur;
  }

  public void setUtilisateur(String utilisateur) {
    this.utilisateur = utilisateur;
  }

  /**
   * Two nulls count as equal, and a null against a non-null counts as unequal. Otherwise
   * String.equals decides, so "" and null differ, and so do "a" and "A".
   */
  private boolean equalsString(String s1, String s2) {
    if (s1 == null && s2 != null)
      return false;
    if (s1 != null && s2 == null)
      return false;
    // Si on arrive là, soit les 2 chaines sont nulles, soit les 2 ne sont pas nulles
    return s1 == null || s1.equals(s2);
  }

  /**
   * Returns false at the first differing field, and barreau must not be null. With justeCCH true,
   * only cch, tendanceCC and id are compared. With false, cch2, traitement, meteo, commentaire,
   * commentaireInterne, equipements, etatChaussee, temperature and vent are compared as well. The
   * fields this class adds (dates, user, mcigId, typePoste) are never compared.
   */
  public boolean equals(BarreauVH barreau, boolean justeCCH) {
    if (!equalsString(barreau.getCch(), this.getCch()))
      return false;
    if (!justeCCH && !equalsString(barreau.getCch2(), this.getCch2()))
      return false;
    if (!equalsString(barreau.getTendanceCC(), this.getTendanceCC()))
      return false;
    if (!justeCCH) {
      if (!equalsString(barreau.getTraitement(), this.getTraitement()))
        return false;
      if (!equalsString(barreau.getMeteo(), this.getMeteo()))
        return false;
      if (!equalsString(barreau.getCommentaire(), this.getCommentaire()))
        return false;
      if (!equalsString(barreau.getCommentaireInterne(), this.getCommentaireInterne()))
        return false;
      if (!equalsString(barreau.getEquipements(), this.getEquipements()))
        return false;
      if (!equalsString(barreau.getEtatChaussee(), this.getEtatChaussee()))
        return false;
      if (!equalsString(barreau.getTemperature(), this.getTemperature()))
        return false;
      if (!equalsString(barreau.getVent(), this.getVent()))
        return false;
    }
    // The id is compared last whatever justeCCH is, so two bars with the same values but different
    // ids are unequal.
    if (!equalsString(barreau.getId(), this.getId()))
      return false;
    // Si on arrive ici c'est que l'on ne trouve pas de différence

    return true;
  }

  public String getMcigId() {
    return mcigId;
  }

  public void setMcigId(String mcigId) {
    this.mcigId = mcigId;
  }

  public int getTypePoste() {
    return typePoste;
  }

  public void setTypePoste(int typePoste) {
    this.typePoste = typePoste;
  }
}
