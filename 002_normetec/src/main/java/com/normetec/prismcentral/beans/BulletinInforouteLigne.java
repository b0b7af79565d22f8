/*
 * Describes one bulletin line: ids for the line, its slat and its group, a cc code, a comment, and
 * three coded conditions (precipitation, road surface and intervention). The full constructor
 * stores each code and derives its French label once. The code setters do not refresh the labels,
 * so a label matches its code only when both are set together. toCC builds a short text from cc
 * and the road-surface code. equals matches a line against an Integer or a BarreauVH by id.
 */
package com.normetec.prismcentral.beans;

public class BulletinInforouteLigne {

  private int id;
  private int id_ligne; // utile pour retrouver la réglette
  private int id_groupe; // utile pour retrouver le groupe
  private String cc;
  private String commentaire;
  private int etatPrecipitation;
  private String precipitation;
  private String codeIntervention;
  private String intervention;
  private String codeEtatChaussee;
  private String etatChaussee;
  private Boolean interdiction;

  public BulletinInforouteLigne() {
    super();
  }

  /**
   * The no-argument constructor leaves every label null. This one derives precipitation,
   * etatChaussee and intervention from their codes. For example, (…, 1, "E", "V", …) gives
   * "Neige", "En cours" and "Verglacée".
   */
  public BulletinInforouteLigne(int id_groupe, int id_ligne, int id, String cc, String commentaire, int etatPrecipitation, String codeIntervention, String codeEtatChaussee,
      Boolean interdiction) {
    super();
    this.id_groupe = id_groupe;
    this.id_ligne = id_ligne;
    this.id = id;
    this.cc = cc;
    this.commentaire = commentaire;

    this.etatPrecipitation = etatPrecipitation;
    // Only 1, 2 and 4 have labels. Any other value, such as 0 or 3, gives "NR".
    switch (etatPrecipitation) {
      case 1:
        precipitation = "Neige";
        break;
      case 2:
        precipitation = "Pluie verglaçante";
        break;
      case 4:
        precipitation = "Pluie";
        break;
      default:
        precipitation = "NR";
        break;
    }

    this.codeEtatChaussee = codeEtatChaussee;
    // The constant is compared first, so a null code falls through to "NR" without an exception.
    // Matching is case-sensitive, so "s" also gives "NR".
    if ("S".equals(codeEtatChaussee)) {
      etatChaussee = "Sèche";
    } else if ("H".equals(codeEtatChaussee)) {
      etatChaussee = "Humide";
    } else if ("V".equals(codeEtatChaussee)) {
      etatChaussee = "Verglacée";
    } else if ("E".equals(codeEtatChaussee)) {
      etatChaussee = "Enneigée";
    } else if ("G".equals(codeEtatChaussee)) {
      etatChaussee = "Givre";
    } else if ("N".equals(codeEtatChaussee)) {
      etatChaussee = "Neige résiduelle";
  } else if ("L".equals(codeEtatChaussee)) {
    etatChaussee = "Verglas localisé";
    } else {
      etatChaussee = "NR";
    }

    this.codeIntervention = codeIntervention;
    // Only "E" and "T" are mapped. For any other code, or null, intervention stays null rather
    // than "NR".
    if ("E".equals(codeIntervention)) {
      intervention = "En cours";
    } else if ("T".equals(codeIntervention)) {
      intervention = "Terminé";
    }

    this.interdiction = interdiction;
  }

  public int getId_groupe() {
    return id_groupe;
  }

  public void setId_groupe(int id_groupe) {
    this.id_groupe = id_groupe;
  }

  public int getId_ligne() {
    return id_ligne;
  }

  public void setId_ligne(int id_ligne) {
    this.id_ligne = id_ligne;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getCc() {
    return cc;
  }

  public void setCc(String cc) {
    this.cc = cc;
  }

  public String getCommentaire() {
    return commentaire;
  }

  public void setCommentaire(String commentaire) {
    this.commentaire = commentaire;
  }

  public String getPrecipitation() {
    return precipitation;
  }

  public void setPrecipitation(String precipitation) {
    this.precipitation = precipitation;
  }

  public String getIntervention() {
    return intervention;
  }

  public void setIntervention(String intervention) {
    this.intervention = intervention;
  }

  public String getEtatChaussee() {
    return etatChaussee;
  }

  public void setEtatChaussee(String etatChaussee) {
    this.etatChaussee = etatChaussee;
  }

  public Boolean getInterdiction() {
    return interdiction;
  }

  public void setInterdiction(Boolean interdiction) {
    this.interdiction = interdiction;
  }

  /**
   * The text is built from cc and codeEtatChaussee, not from the derived label. With cc "C2",
   * codes V, E, L and N each add a word, so "C2" with "L" gives "C2 verglas localisé". With "C3"
   * or "C4", only V and E add a word, so "C3" with "L" gives "C3". Any other non-empty cc is
   * returned unchanged, and a null or empty cc gives "NC".
   */
  public String toCC() {
    String retour = "";
    if ("C2".equals(cc)) {
      retour = cc;
      if ("V".equals(codeEtatChaussee)) {
        retour += " verglas";
      }
      if ("E".equals(codeEtatChaussee)) {
        retour += " neige";
      }
        if ("L".equals(codeEtatChaussee)) {
            retour += " verglas localisé";
        }
        if ("N".equals(codeEtatChaussee)) {
            retour += " neige résiduelle";
        }
     
    } else if ("C3".equals(cc) || "C4".equals(cc)) {
      retour = cc;
      if ("V".equals(codeEtatChaussee)) {
        retour += " verglas";
      }
      if ("E".equals(codeEtatChaussee)) {
        retour += " neige";
      }
   
    } else {
      if (cc != null && !cc.equals("")) {
        retour = cc;
      } else {
        retour = "NC";
      }
    }

    return retour;
  }

  @Override
  public String toString() {
    return "BulletinInforouteLigne [id=" + id + ", cc=" + cc + ", commentaire=" + commentaire + ", precipitation=" + precipitation + ", intervention=" + intervention
        + ", etatChaussee=" + etatChaussee + ", codeEtatChaussee=" + codeEtatChaussee + ", interdiction=" + interdiction + "]";
  }

  /**
   * True only when id_groupe is exactly 3.
   */
  public boolean isEvt() {
    if (this.id_groupe == 3)
      return true;

    return false;
  }

  public int getEtatPrecipitation() {
    return etatPrecipitation;
  }

  public void setEtatPrecipitation(int etatPrecipitation) {
    this.etatPrecipitation = etatPrecipitation;
  }

  public String getCodeEtatChaussee() {
    return codeEtatChaussee;
  }

  public void setCodeEtatChaussee(String codeEtatChaussee) {
    this.codeEtatChaussee = codeEtatChaussee;
  }

  public String getCodeIntervention() {
    return codeIntervention;
  }

  public void setCodeIntervention(String codeIntervention) {
    this.codeIntervention = codeIntervention;
  }

  @Override
public boolean equals (Object obj){
    if (obj==null){
        return false;
    }
    if (obj instanceof Integer) {
        if (Integer.parseInt(String.valueOf(obj))==this.id){
            return true;
        }
    }else if (obj instanceof BarreauVH) {
        if (String.valueOf(this.id).equals(((BarreauVH)obj).getId()))
            return true;        
    }
    else
    {
        return obj.equals(this.id);
    }
    return false;
    
}
}
