package com.normetec.prismbirtbean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Données d'une synthèse de patrouille (ou de tournée) pour le design BIRT : l'en-tête de la
 * patrouille, les relevés réseau, les interventions VH, les événements, les longueurs parcourues
 * par tronçon (en mètres, par code de tronçon) avec le libellé de chaque code, et le titre.
 */
public class SynthesePatrouilleBirt {

	private SynthesePatrouilleBean synthesePatrouille;
	private List<SynthesePatrouilleReseauBean> synthesePatrouilleReseauList;
	private List<SynthesePatrouilleInterventionVHBean> synthesePatrouilleInterventionVHList;
	private List<SynthesePatrouilleEvenementBean> synthesePatrouilleEvenementList;
	/** longueur parcourue en mètres par code de tronçon */
	private Map<String, Integer> synthesePatrouilleLongueurTroncons;
	/** libellé de chaque code de tronçon */
	private Map<String, String> listeLibelleCode = new HashMap<String, String>();
	private String titre;

	public SynthesePatrouilleBirt(SynthesePatrouilleBean synthesePatrouille,
			List<SynthesePatrouilleReseauBean> synthesePatrouilleReseauList,
			List<SynthesePatrouilleInterventionVHBean> synthesePatrouilleInterventionVHList,
			List<SynthesePatrouilleEvenementBean> synthesePatrouilleEvenementList,
			Map<String, Integer> synthesePatrouilleLongueurTroncons, String titre) {
		this.synthesePatrouille = synthesePatrouille;
		this.synthesePatrouilleReseauList = synthesePatrouilleReseauList;
		this.synthesePatrouilleInterventionVHList = synthesePatrouilleInterventionVHList;
		this.synthesePatrouilleEvenementList = synthesePatrouilleEvenementList;
		this.synthesePatrouilleLongueurTroncons = synthesePatrouilleLongueurTroncons == null
				? new HashMap<String, Integer>() : synthesePatrouilleLongueurTroncons;
		this.titre = titre;
	}

	public SynthesePatrouilleBean getSynthesePatrouille() {
		return synthesePatrouille;
	}

	public List<SynthesePatrouilleReseauBean> getSynthesePatrouilleReseauList() {
		return synthesePatrouilleReseauList;
	}

	public List<SynthesePatrouilleInterventionVHBean> getSynthesePatrouilleInterventionVHList() {
		return synthesePatrouilleInterventionVHList;
	}

	public List<SynthesePatrouilleEvenementBean> getSynthesePatrouilleEvenementList() {
		return synthesePatrouilleEvenementList;
	}

	public Map<String, Integer> getSynthesePatrouilleLongueurTroncons() {
		return synthesePatrouilleLongueurTroncons;
	}

	public Map<String, String> getListeLibelleCode() {
		return listeLibelleCode;
	}

	public String getTitre() {
		return titre;
	}
}
