package com.normetec.prismbirtbean;

import java.util.List;
import java.util.Map;

/**
 * Flat view of one event for a report. Every displayed value is already text, plus a free
 * key/value complement map and a list of photo strings.
 */
public class RapportEvenementBean {

    
    private String codeNature;
    private String nature;
    private String description;
    private String rd;
    private String pr;
    private String commune;
    private String nomAgent;
    private String nomAgentComplet;
    private String centre;
    private String delegation;
    private String horairesInterventions;
    /**
     * Held as preformatted text, like horairesInterventions; no parsing or date ordering happens
     * here.
     */
    private String dateHeureEvt;
    /**
     * complement and photos have no initial value and stay null until set, unlike the list fields
     * of the weekly beans. Callers must check for null before iterating.
     */
    private Map<String, String> complement;
    private List<String> photos;

    /**
     * Getter de l'attribut codeNature
     * 
     * @return La valeur de l'attribut codeNature
     */
    public String getCodeNature() {
        return codeNature;
    }

    /**
     * Setter de l'attribut codeNature
     * 
     * @param codeNature
     *            Définit la valeur à assigner à l'attribut codeNature
     */
    public void setCodeNature(String codeNature) {
        this.codeNature = codeNature;
    }

    /**
     * Getter de l'attribut nature
     * 
     * @return La valeur de l'attribut nature
     */
    public String getNature() {
        return nature;
    }

    /**
     * Setter de l'attribut nature
     * 
     * @param nature
     *            Définit la valeur à assigner à l'attribut nature
     */
    public void setNature(String nature) {
        this.nature = nature;
    }

    /**
     * Getter de l'attribut description
     * 
     * @return La valeur de l'attribut description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Setter de l'attribut description
     * 
     * @param description
     *            Définit la valeur à assigner à l'attribut description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Getter de l'attribut rd
     * 
     * @return La valeur de l'attribut rd
     */
    public String getRd() {
        return rd;
    }

    /**
     * Setter de l'attribut rd
     * 
     * @param rd
     *            Définit la valeur à assigner à l'attribut rd
     */
    public void setRd(String rd) {
        this.rd = rd;
    }

    /**
     * Getter de l'attribut pr
     * 
     * @return La valeur de l'attribut pr
     */
    public String getPr() {
        return pr;
    }

    /**
     * Setter de l'attribut pr
     * 
     * @param pr
     *            Définit la valeur à assigner à l'attribut pr
     */
    public void setPr(String pr) {
        this.pr = pr;
    }

    /**
     * Getter de l'attribut commune
     * 
     * @return La valeur de l'attribut commune
     */
    public String getCommune() {
        return commune;
    }

    /**
     * Setter de l'attribut commune
     * 
     * @param commune
     *            Définit la valeur à assigner à l'attribut commune
     */
    public void setCommune(String commune) {
        this.commune = commune;
    }

    /**
     * Getter de l'attribut nomAgent
     * 
     * @return La valeur de l'attribut nomAgent
     */
    public String getNomAgent() {
        return nomAgent;
    }

    /**
     * Setter de l'attribut nomAgent
     * 
     * @param nomAgent
     *            Définit la valeur à assigner à l'attribut nomAgent
     */
    public void setNomAgent(String nomAgent) {
        this.nomAgent = nomAgent;
    }

    /**
     * Getter de l'attribut centre
     * 
     * @return La valeur de l'attribut centre
     */
    public String getCentre() {
        return centre;
    }

    /**
     * Setter de l'attribut centre
     * 
     * @param centre
     *            Définit la valeur à assigner à l'attribut centre
     */
    public void setCentre(String centre) {
        this.centre = centre;
    }

    /**
     * Getter de l'attribut delegation
     * 
     * @return La valeur de l'attribut delegation
     */
    public String getDelegation() {
        return delegation;
    }

    /**
     * Setter de l'attribut delegation
     * 
     * @param delegation
     *            Définit la valeur à assigner à l'attribut delegation
     */
    public void setDelegation(String delegation) {
        this.delegation = delegation;
    }

    /**
     * Getter de l'attribut horairesInterventions
     * 
     * @return La valeur de l'attribut horairesInterventions
     */
    public String getHorairesInterventions() {
        return horairesInterventions;
    }

    /**
     * Setter de l'attribut horairesInterventions
     * 
     * @param horairesInterventions
     *            Définit la valeur à assigner à l'attribut horairesInterventions
     */
    public void setHorairesInterventions(String horairesInterventions) {
        this.horairesInterventions = horairesInterventions;
    }

    /**
     * Getter de l'attribut dateHeureEvt
     * 
     * @return La valeur de l'attribut dateHeureEvt
     */
    public String getDateHeureEvt() {
        return dateHeureEvt;
    }

    /**
     * Setter de l'attribut dateHeureEvt
     * 
     * @param dateHeureEvt
     *            Définit la valeur à assigner à l'attribut dateHeureEvt
     */
    public void setDateHeureEvt(String dateHeureEvt) {
        this.dateHeureEvt = dateHeureEvt;
    }

    /**
     * Getter de l'attribut photos
     * 
     * @return la valeur de l'attribut photos
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Setter de l'attribut photos
     * 
     * @param photos
     *            Set la valeur à assigner à l'attribut photos
     */
    public void setPhotos(List<String> photos) {
        // Stores the caller's list itself, so later changes to it show up here.
        this.photos = photos;
    }

    /**
     * Getter de l'attribut complement
     * 
     * @return la valeur de l'attribut complement
     */
    public Map<String, String> getComplement() {
        return complement;
    }
    
    /**
     * Setter de l'attribut complement
     * 
     * @param complement
     *            Set la valeur à assigner à l'attribut complement
     */
    public void setComplement(Map<String, String> complement) {
        // Stores the caller's map itself, so later changes to it show up here.
        this.complement = complement;
    }

    /**
     * Getter de l'attribut nomAgentComplet
     * 
     * @return la valeur de l'attribut nomAgentComplet
     */
    public String getNomAgentComplet() {
        return nomAgentComplet;
    }

    /**
     * Setter de l'attribut nomAgentComplet
     * 
     * @param nomAgentComplet
     *            Set la valeur à assigner à l'attribut nomAgentComplet
     */
    public void setNomAgentComplet(String nomAgentComplet) {
        this.nomAgentComplet = nomAgentComplet;
    }

    @Override
    public String toString() {
        // Prints every field; complement and photos print as null when unset.
        return "RapportEvenementBean [codeNature=" + codeNature + ", nature=" + nature + ", description=" + description + ", rd=" + rd + ", pr=" + pr + ", commune=" + commune
                + ", nomAgent=" + nomAgent + ", nomAgentComplet=" + nomAgentComplet + ", centre=" + centre + ", delegation=" + delegation + ", horairesInterventions="
                + horairesInterventions + ", dateHeureEvt=" + dateHeureEvt + ", complement=" + complement + ", photos=" + photos + "]";
    }
    
    
}
