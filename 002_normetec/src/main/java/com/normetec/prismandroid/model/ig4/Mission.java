/*
 * Holds one mission record. It carries identifiers, start and end dates and times, agent and
 * equipment codes, route and event descriptors, a list of Agent objects, a list of ActivitePeriode
 * and a MapDescription of parameters. It is a plain bean: every member is a getter/setter pair
 * over a field, with no logic linking one field to another. Most values are kept as strings, so no
 * parsing, unit conversion or range check happens here. The two int fields, support and type,
 * default to 0, and the object references default to null until set.
 */
package com.normetec.prismandroid.model.ig4;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.ActivitePeriode;

import java.util.List;

public class Mission {
	private String id;
	private String centre;
	private String codeMission;
	/**
	 * Dates and times are stored as separate strings and never combined or compared here. A start
	 * after the end, or a date in an unexpected format, is stored without complaint.
	 */
	private String dateDebut;
	private String heureDebut;
	private String dateFin;
	private String heureFin;
	/**
	 * Three single agent codes exist alongside the agents list. The setters do not keep them in
	 * step, so a code can name an agent that is absent from the list, or the reverse.
	 */
	private String codeAgent;
	private String codeAgent2;
	private String codeAgent3;
	private String codeMateriel;
	/**
	 * Quantity, duration and distance are strings, not numbers. Summing them or comparing them
	 * means parsing first, and an empty or non-numeric string will fail at that point, not here.
	 */
	private String quantiteOeuvre;
	private String materiaux1;
	private String dureeTache;
	private String kmsParcourus;
	private String codeEvenement;
	private String categorieRoute;
	private String traficRoute;
	private String natureEvenement;
	private String natureActivite;
	/**
	 * An unset support reads as 0, the same as an explicit 0, so the getter alone cannot tell the
	 * two apart.
	 */
	private int support;
	/**
	 * Null until setAgents is called; callers that loop over it need a null check.
	 */
	private List<Agent> agents;
	
	private List<ActivitePeriode>activitesPeriode;
	
	//parametres ig4
	private MapDescription parametres; 
	
	/**
	 * Like support, an unset type reads as 0.
	 */
	private int type;

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	public String getCodeMission() {
		return codeMission;
	}

	public void setCodeMission(String codeMission) {
		this.codeMission = codeMission;
	}

	public String getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(String dateDebut) {
		this.dateDebut = dateDebut;
	}

	public String getHeureDebut() {
		return heureDebut;
	}

	public void setHeureDebut(String heureDebut) {
		this.heureDebut = heureDebut;
	}

	public String getDateFin() {
		return dateFin;
	}

	public void setDateFin(String dateFin) {
		this.dateFin = dateFin;
	}

	public String getHeureFin() {
		return heureFin;
	}

	public void setHeureFin(String heureFin) {
		this.heureFin = heureFin;
	}

	public String getCodeAgent() {
		return codeAgent;
	}

	public void setCodeAgent(String codeAgent) {
		this.codeAgent = codeAgent;
	}

	public String getCodeAgent2() {
		return codeAgent2;
	}

	public void setCodeAgent2(String codeAgent2) {
		this.codeAgent2 = codeAgent2;
	}

	public String getCodeAgent3() {
		return codeAgent3;
	}

	public void setCodeAgent3(String codeAgent3) {
		this.codeAgent3 = codeAgent3;
	}

	public String getCodeMateriel() {
		return codeMateriel;
	}

	public void setCodeMateriel(String codeMateriel) {
		this.codeMateriel = codeMateriel;
	}

	public String getQuantiteOeuvre() {
		return quantiteOeuvre;
	}

	public void setQuantiteOeuvre(String quantiteOeuvre) {
		this.quantiteOeuvre = quantiteOeuvre;
	}

	public String getMateriaux1() {
		return materiaux1;
	}

	public void setMateriaux1(String materiaux1) {
		this.materiaux1 = materiaux1;
	}

	

	public String getKmsParcourus() {
		return kmsParcourus;
	}

	public void setKmsParcourus(String kmsParcourus) {
		this.kmsParcourus = kmsParcourus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDureeTache() {
		return dureeTache;
	}

	public void setDureeTache(String dureeTache) {
		this.dureeTache = dureeTache;
	}
	

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCodeEvenement() {
		return codeEvenement;
	}

	public void setCodeEvenement(String codeEvenement) {
		this.codeEvenement = codeEvenement;
	}
	
	
	
	/**
	 * Returns the stored list itself, so adding or removing elements through the returned list
	 * changes this mission.
	 */
	public List<Agent> getAgents() {
		return agents;
	}

	public void setAgents(List<Agent> agents) {
		this.agents = agents;
	}
	
	

	public String getCategorieRoute() {
		return categorieRoute;
	}

	public void setCategorieRoute(String categorieRoute) {
		this.categorieRoute = categorieRoute;
	}

	public String getTraficRoute() {
		return traficRoute;
	}

	public void setTraficRoute(String traficRoute) {
		this.traficRoute = traficRoute;
	}

	public int getSupport() {
		return support;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	/**
	 * Null until set; the object is returned as stored, not copied.
	 */
	public MapDescription getParametres() {
		return parametres;
	}

	public void setParametres(MapDescription parametres) {
		this.parametres = parametres;
	}

	public String getNatureEvenement() {
		return natureEvenement;
	}

	public void setNatureEvenement(String natureEvenement) {
		this.natureEvenement = natureEvenement;
	}

	public String getNatureActivite() {
		return natureActivite;
	}

	public void setNatureActivite(String natureActivite) {
		this.natureActivite = natureActivite;
	}

	/**
	 * Returns the same stored list reference as setActivitesPeriode received, and may be null.
	 */
	public List<ActivitePeriode> getActivitesPeriode() {
		return activitesPeriode;
	}

	public void setActivitesPeriode(List<ActivitePeriode> activitesPeriode) {
		this.activitesPeriode = activitesPeriode;
	}
	
	



}
