package com.normetec.prismandroid.model.evenements.champs.restrictions;

import java.util.HashMap;

/**
 * Définition d'une restriction : clés nom, code, operateur, valeur, parametre, vehicule, affichage.
 */
public class RestrictionDefinition extends HashMap<String, String> {

	private static final long serialVersionUID = 7352214187395734962L;
}
