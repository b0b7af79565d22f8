/*
 * Adds no fields or methods of its own. Its constructor forwards the nineteen arguments unchanged
 * to SyntheseTableauBordStatistiqueSchemaRoutierBean, so all of its state and behaviour come from
 * that parent.
 */
package com.normetec.prismbirtbean;

import java.util.Date;
import java.util.Vector;

public class SyntheseTableauBordStatistiqueFauchageBean
		extends
			SyntheseTableauBordStatistiqueSchemaRoutierBean {

	public SyntheseTableauBordStatistiqueFauchageBean(String idTroncon,
			String nomTroncon, int pourcentageParcouru, int frequenceMin,
			String[] idPatrouilles, Date dateDernierPassage, Date dateMaj,
			Vector<double[]> xs, Vector<double[]> ys, String prDebut,
			String absPrDebut, String prFin, String absPrFin,
			String nomCircuitOuCentre, String delegation, String centre,
			String niveauExploitation, int longueur, int distanceCumulee) {
		// The arguments keep the same order as this constructor's parameters, with
		// nomCircuitOuCentre in fourteenth place.
		super(idTroncon, nomTroncon, pourcentageParcouru, frequenceMin,
				idPatrouilles, dateDernierPassage, dateMaj, xs, ys, prDebut,
				absPrDebut, prFin, absPrFin, nomCircuitOuCentre, delegation,
				centre, niveauExploitation, longueur, distanceCumulee);

	}

}
