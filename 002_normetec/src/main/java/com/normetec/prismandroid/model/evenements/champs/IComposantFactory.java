/*
 * Declares one createView overload per field type, so each field's getView can pass itself and
 * have the compiler pick the matching overload. The Object return type leaves the kind of
 * component built up to the implementation. setChampLectureSeule passes a read-only setting to the
 * factory.
 */
package com.normetec.prismandroid.model.evenements.champs;

public interface IComposantFactory {
	Object createView(ChampAlternat champ);

	Object createView(ChampEntier champ);

	Object createView(ChampDecimal champ);

	Object createView(ChampDropListe champ);

	Object createView(ChampLabel champ);

	Object createView(ChampLocalisation champ);

	Object createView(ChampMultiCheckBox champ);

	Object createView(ChampMultiple champ);

	Object createView(ChampRadioBouton champ);

	Object createView(ChampTexte champ);

	Object createView(ChampVraiFaux champ);

	/**
	 * ChampVehiculeEnCause.getView calls this overload.
	 */
	Object createView(ChampVehiculeEnCause champ);

	Object createView(ChampDate champ);

	Object createView(ChampDateHeure champ);

	Object createView(ChampHeure champ);

	Object createView(ChampChoixImage champ);

	void setChampLectureSeule(boolean lectureSeule);
	
	Object createView(ChampChoixImageMultiple champ);

	Object createView(ChampPatrouilleProcedure champ);

	Object createView(ChampImages champ);

	Object createView(ChampSignature champ);

	Object createView(ChampDocuments champ);

	Object createView(ChampCoucheBox champ);

	Object createView(ChampOneDrive champ);

}
