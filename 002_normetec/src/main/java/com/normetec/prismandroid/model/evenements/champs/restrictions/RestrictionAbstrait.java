package com.normetec.prismandroid.model.evenements.champs.restrictions;

/**
 * Restriction de base<br>
 * contient le nom du champ abstrait, le code et si la valeur est égale ou différente au paramètre
 */
public abstract class RestrictionAbstrait extends Restriction {

	private static final long serialVersionUID = -4202417328370333877L;

	/**
	 * Calls initialisationValeur before subclass fields are initialised, so a subclass field given
	 * an initializer would overwrite the value set here.
	 */
	public RestrictionAbstrait(RestrictionDefinition resdef) {
		initialisation(resdef);
	}

	protected void initialisation(RestrictionDefinition resdef) {

		nomChamp = resdef.get("nom");
		code = resdef.get("code");
		// Without an operator the restriction tests equality; any operator other than "egal" tests
		// difference.
		if (resdef.containsKey("operateur")) {
			equal = resdef.get("operateur").equals("egal");
		} else {
			equal = true;
		}

		initialisationValeur(resdef.get("valeur"));
	}

	public abstract void initialisationValeur(String valeur);
}
