/*
 * Holds one timestamped set of lines in two integer-keyed maps, a general one and a media one,
 * plus a truck count. Both maps start empty. The getters return the live maps, so callers can fill
 * them in place, and the setters replace them wholesale.
 */
package com.normetec.prismcentral.beans;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class BulletinInforoute {

  private Timestamp dateTime = null;
  // cle -> id reglette VH2 & Inforoute
  private Map<Integer, BulletinInforouteLigne> lignes = new HashMap<Integer, BulletinInforouteLigne>();
  /**
   * Same key and value types as lignes, kept as a separate map.
   */
  private Map<Integer, BulletinInforouteLigne> lignesMedia = new HashMap<Integer, BulletinInforouteLigne>();
  private int nbCamions = 0;

  public Map<Integer, BulletinInforouteLigne> getLignes() {
    return lignes;
  }

  public Map<Integer, BulletinInforouteLigne> getLignesMedia() {
    return lignesMedia;
  }

  public Timestamp getDateTime() {
    return dateTime;
  }

  public void setDateTime(Timestamp dateTime) {
    this.dateTime = dateTime;
  }

  public void setLignes(Map<Integer, BulletinInforouteLigne> lignes) {
    this.lignes = lignes;
  }

  public void setLignesMedia(Map<Integer, BulletinInforouteLigne> lignesMedia) {
    this.lignesMedia = lignesMedia;
  }

  @Override
  public String toString() {
    // Only lignes is printed; dateTime, lignesMedia and nbCamions are left out.
    return "BulletinInforoute [lignes=" + lignes + "]";
  }

  public int getNbCamions() {
    return nbCamions;
  }

  public void setNbCamions(int nbCamions) {
    this.nbCamions = nbCamions;
  }

}
