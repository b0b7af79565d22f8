/*
 * Declares integer action codes as interface constants, which Java makes implicitly public, static
 * and final, so any class can read them as Actions.X or inherit them by implementing the
 * interface. The codes are grouped under comment headings, with small numbers for the base groups
 * and larger, multi-digit values added alongside them. They are compile-time constants, so their
 * values are inlined into the classes that read them, and a changed value only reaches those
 * classes once they are recompiled. Some names share one value, so code comparing against either
 * name cannot tell them apart.
 */
package com.normetec.prismcentral.beans;

public interface Actions {

	/**
	 * The only negative code, so it can never equal any of the positive action codes declared in
	 * this interface.
	 */
	final static int ACTION_ANY = -1;
	/**
	 * Actions pour MCT
	 */
	final static int ACTION_MCT = 1;
	final static int ACTION_MCT_MODIFICATION = 2;
	final static int ACTION_MCT_CLOTURE = 3;
	/**
	 * MCT codes here are 1 to 8, 24, 25, 91, 92 and 200 to 205, so membership in this group cannot
	 * be tested with a single numeric range.
	 */
	final static int ACTION_MCT_DECLOTURE = 25;
	final static int ACTION_MCT_PUBLICATION = 4;
	final static int ACTION_MCT_ASSOCIATION = 5;
	final static int ACTION_MCT_CREATION = 6;
	final static int ACTION_MCT_VEHICULE = 7;
	final static int ACTION_MCT_PROGRAMME = 200;
	final static int ACTION_MCT_CANCEL = 8;
	final static int ACTION_MCT_DECANCEL = 24;
	final static int ACTION_MCT_LIRE = 201;
	final static int ACTION_MCT_SUPPR  = 202;
	final static int ACTION_MCT_OUTIL_EVT_VEILLE=205;
	final static int ACTION_MCT_VISE=203;
	final static int ACTION_MCT_VISA_INTERVENTION = 91;
	final static int ACTION_MCT_SUPPRIMER_VISA_INTERVENTION = 92;
	
	/**
	 * Actions admin
	 */
	final static int ACTION_ADMIN = 10;
	final static int ACTION_ADMIN_UTILISATEURS = 11;
	/**
	 * Admin codes are 10 to 19, 23 and 190 to 194, so, as with MCT, no single range covers the
	 * whole group.
	 */
	final static int ACTION_ADMIN_DELETE_UTILISATEURS = 23;
	final static int ACTION_ADMIN_CIRCUITS = 12;
	final static int ACTION_ADMIN_MAIL = 13;
	final static int ACTION_ADMIN_PROFIL = 14;
	final static int ACTION_ADMIN_VEHICULES=15;
	final static int ACTION_ADMIN_DELEGATION_CENTRE=16;
	final static int ACTION_ADMIN_PUBLICATION=17;
	final static int ACTION_ADMIN_TYPES_EVENEMENTS=18;
	final static int ACTION_ADMIN_COMPOSANTS=19;
	final static int ACTION_ADMIN_CONFIGURATION=190;
	final static int ACTION_ADMIN_TEST = 191;
	final static int ACTION_ADMIN_ASTREINTE = 192;
	final static int ACTION_ADMIN_CONFIGURATION_PUBLICATION = 194;

	/**
	 * Actions rapport
	 */
	final static int ACTION_RAPPORT = 20;
	final static int ACTION_RAPPORT_INTERVENTION = 21;
	final static int ACTION_RAPPORT_FICHE_EVENEMENT = 22;
	
	/**
	 * Actions fauchage
	 */
	final static int ACTION_FAUCHAGE = 30;
	/**
	 * These two sit under the fauchage heading but use 400 and 401, apart from the value 30 used
	 * by ACTION_FAUCHAGE.
	 */
	final static int ACTION_MCT_DEBROUSSAILLAGE = 400;
	final static int ACTION_MCE_DEBROUSSAILLAGE = 401;
	
	/**
	 * Same value 30 as ACTION_FAUCHAGE, so a check against either constant matches the same action
	 * code.
	 */
	final static int ACTION_FAUCHAGE_EXPLOITATION = 30;
	final static int ACTION_FAUCHAGE_SCHEMA_EXPLOITATION = 30012;
	final static int ACTION_FAUCHAGE_ADMIN_PASSE = 30013;
	
	final static int ACTION_MCE = 35;
	
	final static int ACTION_VISUALISATION_MAIN_COURANTE = 40;

	/**
	 * Actions VH
	 */
	final static int ACTION_VH = 50;
	final static int ACTION_VH_SUIVI = 51;
	final static int ACTION_VH_BULLETIN_CTCG = 52;
	final static int ACTION_MCE_BULLETIN_VH = 520;
	final static int ACTION_VH_BULLETIN_GLOBAL = 53;
	final static int ACTION_VH_PLANIFICATION_PATROUILLE = 54;
	final static int ACTION_VH_EXPLORATEUR_BULLETIN = 55;
	final static int ACTION_VH_SUIVI_HISTORIQUE = 56;
	final static int ACTION_VH_BULLETIN_MEDIA = 57;
	final static int ACTION_VH_SUIVI_ESH = 59;
	final static int ACTION_VH_SUIVI_ESVH = 590;
	final static int ACTION_VH_PUBLICATION = 504;
	final static int ACTION_VH_ANALYSE_PATROUILLES=501;
	final static int ACTION_BARREAUX_VH_SUIVI=58;
	// Actions pour les suivis
	final static int ACTION_VH_VALIDATION_CEI=300; 
	final static int ACTION_VH_VALIDATION_CIGT=301;
	final static int ACTION_VH_CONSULTATION=302; 
	final static int ACTION_VH_SYNTHESE=303;
	final static int ACTION_VH_DIFFUSER_MAIL=304;
	final static int ACTION_VH_CENTRAL=315;
	
	// Consultation historique patrouille
	final static int ACTION_VH_CONSULTATION_HISTORIQUE=317;
	final static int ACTION_VH_CONSULTATION_HISTORIQUE_TRONCON=318;
	final static int ACTION_VH_HISTORIQUE_CCH_CONSULTATION=322;
	
	/**
	 * Same value 321 as ACTION_RAPPORT_SYNTHESE_PATROUILLES, so the two cannot be told apart by
	 * value.
	 */
	final static int ACTION_MCT_ESH_SR = 321;
	
	final static int ACTION_RAPPORT_FICHE_SYNTHESE = 316;
	
	final static int ACTION_RAPPORT_SYNTHESE_PATROUILLE_VISEE = 319;
	/**
	 * Shares 321 with ACTION_MCT_ESH_SR, so a test for one name also matches the other.
	 */
	final static int ACTION_RAPPORT_SYNTHESE_PATROUILLES = 321;
	
	/**
	 * Actions statistiques
	 */
	final static int ACTION_STATS = 60;
	final static int ACTION_STATS_FICHES_TRAVAIL = 61;
	final static int ACTION_STATS_STATISTIQUES = 62;
	/**
	 * Listed with the statistics group but numbered 102 and 103, outside the 60 to 68 block used
	 * by most other statistics codes.
	 */
	final static int ACTION_STATS_NIVEAU_EXPLOITATION = 102;
	final static int ACTION_STATS_CIRCUIT_EXPLOITATION = 103;
	final static int ACTION_STATS_PATROUILLES = 63;
	final static int ACTION_STATS_PC = 64;
	final static int ACTION_STATS_INTERVENTIONS = 65;
	final static int ACTION_STATS_ACCIDENTOLOGIE = 66;
	final static int ACTION_STATS_FREQUENCE_PATROUILLE=67;
	final static int ACTION_STATS_VH=68;
	/**
	 * Distinct from ACTION_STATS_FREQUENCE_PATROUILLE (67), so a check for one of the two does not
	 * match the other.
	 */
	final static int ACTION_STATS_FREQUENCE_PATROUILLE_V2=202267;
	
	final static int ACTION_STATS_EXPLOITATION_CIRCUIT=10103;
	final static int ACTION_STATS_SCHEMA_ROUTIER=10104;
	final static int ACTION_STATS_SCHEMA_ROUTIER_ENTRETIEN=20104;
	/**
	 * Same value 68 as ACTION_STATS_VH, so these two names denote one code.
	 */
	final static int ACTION_PATROUILLE_SEMAINE=68;
	
	// Patrimoine
	final static int ACTION_MCT_PATRIMOINE=70;

	// Travaux neufs
	final static int ACTION_TRAVAUX_NEUFS=78;
	
	// Itinéraire cyclable
	final static int ACTION_MCT_ITINERAIRE_CYCLABLE=80;

	// Interventions
	final static int ACTION_MCT_INTERVENTION=90;

	// Espace vert
	final static int ACTION_MCT_ESPACE_VERT = 100;
	
	
	
	/**
	 * Actions pour MCE
	 */
	final static int ACTION_MCE_INTERVENTION = 36;
	final static int ACTION_MCE_ITINERAIRE_CYCLABLE = 37;
	final static int ACTION_MCE_PATRIMOINE = 38;
	final static int ACTION_MCE_ESPACE_VERT = 39;
	final static int ACTION_MCE_PATROUILLAGE = 34;
	final static int ACTION_MCE_FAUCHAGE = 41;
	final static int ACTION_MCE_VH = 46;
	final static int ACTION_MCE_AUTRE = 47;
	final static int ACTION_MCE_OBSERVATION = 445;
	final static int ACTION_MCE_ENTRETIEN = 48;
	final static int ACTION_MCE_ASTREINTE = 901;
	final static int ACTION_MCE_ESH = 2000;
	final static int ACTION_MCT_ESH = 2001;
	final static int ACTION_MCT_ESH_MODIFICATION = 2002;
	
	final static int ACTION_MCE_PATROUILLAGE_CLIMATIQUE = 1003;
	final static int ACTION_MCE_PATROUILLAGE_NOCTURNE = 1005;
	final static int ACTION_MCE_PATROUILLAGE_THEMATIQUE = 1006;
	
	final static int ACTION_MCE_TRAVAUX_NEUFS = 7800;
	
	final static int ACTION_MCE_MODIFICATION = 42;
	final static int ACTION_MCE_CLOTURE = 43;
	final static int ACTION_MCE_ASSOCIATION = 49;
	final static int ACTION_MCE_CREATION = 44;
	final static int ACTION_MCE_PUBLICATION = 45;
	final static int ACTION_MCE_PROGRAMME = 101;
	
	/* Gestion d'astreinte */
	final static int ACTION_EST_ASTREINTE=193;

	// Actions pour admin message alerte publication
	final static int ACTION_ADMIN_MESSAGE_ALERTE_PUBLICATION = 170;
	
	final static int ACTION_EXPLORATION_INFOS=1111;
	
	// Gestion des appels / intervention
	final static int ACTION_INTERVENTION_GESTION_APPELS = 503;
	
	// Paramétrage des rapports Birt
	final static int ACTION_CONFIGURATION_RAPPORT_BIRT = 320;
	
	final static int ACTION_MCT_JURIDIQUE=800;

	final static int ACTION_MCT_EVENEMENT_ITEM_MAIN_COURANTE=150;
	
	/**
	 * ACTION_DASHBOARD (102001) and ACTION_MCT_DASHBOARD (10200) are different numbers, so the two
	 * dashboard names are separate codes despite their similar digits.
	 */
	final static int ACTION_DASHBOARD=102001;
	final static int ACTION_MCT_DASHBOARD=10200;
	final static int ACTION_MCT_TABLEAU_DE_BORD=10201;
	
	final static int ACTION_MCT_ACTIVITE_ENTRETIEN=10100;
	final static int ACTION_MCT_ACTIVITE_CURAGE =10101;
	final static int ACTION_MCT_ACTIVITE_BALAYAGE=10102;
	
	final static int ACTION_STATS_SCHEMA_ROUTIER_CIRCUIT=500;
	final static int ACTION_STATS_INTERVENTION_BILAN=650;
	
	final static int ACTION_EXPORT_INTERVENTION=210;
}
