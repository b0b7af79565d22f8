/*
 * Statistics row for a road-network section. The constructor passes the sixteen circuit arguments
 * unchanged to SyntheseTableauBordStatistiqueCircuitBean and adds three fields of its own:
 * operating level, length and cumulative distance.
 */
package com.normetec.prismbirtbean;

import java.util.Date;
import java.util.Vector;

/**
 * Ligne de statistique d'un tronçon du schéma routier : celle d'un circuit, plus le niveau
 * d'exploitation, la longueur et la distance cumulée.
 */
public class SyntheseTableauBordStatistiqueSchemaRoutierBean extends SyntheseTableauBordStatistiqueCircuitBean {

	private String niveauExploitation;
	private int longueur;
	/**
	 * Stored as given; nothing here derives it from longueur.
	 */
	private int distanceCumulee;

	public SyntheseTableauBordStatistiqueSchemaRoutierBean(String idTroncon, String nomTroncon, int pourcentageParcouru, int frequenceMin,
			String[] idPatrouilles, Date dateDernierPassage, Date dateMaj, Vector<double[]> xs, Vector<double[]> ys, String prDebut,
			String absPrDebut, String prFin, String absPrFin, String nomCircuitOuCentre, String delegation, String centre,
			String niveauExploitation, int longueur, int distanceCumulee) {
		// Argument order must match the parent constructor exactly. Several neighbouring
		// parameters share the String type, so swapping two of them still compiles.
		super(idTroncon, nomTroncon, pourcentageParcouru, frequenceMin, idPatrouilles, dateDernierPassage, dateMaj, xs, ys, prDebut,
				absPrDebut, prFin, absPrFin, nomCircuitOuCentre, delegation, centre);
		this.niveauExploitation = niveauExploitation;
		this.longueur = longueur;
		this.distanceCumulee = distanceCumulee;
	}

	public String getNiveauExploitation() {
		return niveauExploitation;
	}

	public void setNiveauExploitation(String niveauExploitation) {
		this.niveauExploitation = niveauExploitation;
	}

	public int getLongueur() {
		return longueur;
	}

	public void setLongueur(int longueur) {
		this.longueur = longueur;
	}

	public int getDistanceCumulee() {
		return distanceCumulee;
	}

	public void setDistanceCumulee(int distanceCumulee) {
		this.distanceCumulee = distanceCumulee;
	}
}
