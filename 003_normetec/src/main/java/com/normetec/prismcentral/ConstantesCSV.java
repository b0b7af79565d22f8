/*
 * Defines the column headers of the event CSV export and the ordered column lists built from them,
 * one list per export layout.
 */
package com.normetec.prismcentral;

import com.normetec.prismcentral.export.i18n.ReportI18n;

public class ConstantesCSV {

	public static final String CSV_IDEVT = "ID EVT";
	/**
	 * This label is resolved through ReportI18n once, when the class is initialised, so it keeps
	 * the language in effect at that moment for the rest of the run.
	 */
	public static final String CSV_CT = ReportI18n.getString("global.centre");
	public static final String CSV_COORD_DEB = "CoordDebut";
	public static final String CSV_COORD_FIN = "CoordFin";

	public static final String CSV_DELEGATION = ReportI18n.getString("global.delegation");
	public static final String CSV_LU = "lu";
	public static final String CSV_DATE_CREATION = "Date création";
	public static final String CSV_HEURE_CREATION = "Heure création";
	public static final String CSV_DATE_MAJ = "Date mise à jour";
	public static final String CSV_HEURE_MAJ = "Heure mise à jour";
	public static final String CSV_TERMINE = "Terminé";
	public static final String CSV_ANNULE = "Annulé";
	public static final String CSV_PROGRAMME = "Programmé";
	public static final String CSV_ERREUR = "Erreur";
	public static final String CSV_CODE_UTILISATEUR = "Code utilisateur";
	public static final String CSV_CODE_CREATEUR = "Code créateur";
	public static final String CSV_CODE_EVENEMENT = "Code évènement";
	public static final String CSV_LONGUEUR = "Longueur";
	public static final String CSV_DESCRIPTION = "description";
	public static final String CSV_NATURE = "Nature";
	public static final String CSV_PHOTOS = "Photos";

	/**
	 * These are the four columns that identify an event, its centre and its start and end
	 * coordinates.
	 */
	public static final String[] CHAMP_CSV_STATIC = { CSV_IDEVT, CSV_CT, CSV_COORD_DEB, CSV_COORD_FIN };

	/**
	 * Fifteen system columns in output order, in which creation and update are each a single date
	 * column.
	 */
	public static final String[] CHAMP_CSV_SYSTEME = { CSV_PHOTOS, CSV_NATURE, CSV_DESCRIPTION, CSV_DELEGATION, CSV_LU, CSV_DATE_CREATION, CSV_DATE_MAJ, CSV_TERMINE,
			CSV_ANNULE, CSV_PROGRAMME, CSV_ERREUR, CSV_CODE_UTILISATEUR, CSV_CODE_EVENEMENT, CSV_LONGUEUR, CSV_CODE_CREATEUR };

	/**
	 * Same order as CHAMP_CSV_SYSTEME, but with Heure création after Date création and Heure mise
	 * à jour after Date mise à jour, giving 17 columns.
	 */
	public static final String[] CHAMP_CSV_SYSTEME_DATE_HEURE_SEPARE = { CSV_PHOTOS, CSV_NATURE, CSV_DESCRIPTION, CSV_DELEGATION, CSV_LU, CSV_DATE_CREATION, CSV_HEURE_CREATION,
			CSV_DATE_MAJ, CSV_HEURE_MAJ, CSV_TERMINE, CSV_ANNULE, CSV_PROGRAMME, CSV_ERREUR, CSV_CODE_UTILISATEUR, CSV_CODE_EVENEMENT, CSV_LONGUEUR, CSV_CODE_CREATEUR };

	/**
	 * These are the 19 columns of CHAMP_CSV_STATIC plus CHAMP_CSV_SYSTEME; the two separate hour
	 * columns are not in this list.
	 */
	public static final String[] CHAMP_CSV_NON_CALCULABLE = { CSV_NATURE, CSV_DESCRIPTION, CSV_DELEGATION, CSV_LU, CSV_DATE_CREATION, CSV_DATE_MAJ, CSV_TERMINE, CSV_ANNULE,
			CSV_PROGRAMME, CSV_ERREUR, CSV_CODE_UTILISATEUR, CSV_CODE_EVENEMENT, CSV_LONGUEUR, CSV_IDEVT, CSV_CT, CSV_COORD_DEB, CSV_COORD_FIN, CSV_PHOTOS, CSV_CODE_CREATEUR };

}
