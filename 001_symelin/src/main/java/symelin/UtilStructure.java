/*
 * Describes, as parallel tables, the record layouts of several kinds of data file, and picks the
 * right table from a file name. For each kind, four arrays line up index by index: args1 holds the
 * short field names, args2 their readable labels, ac the type letter and ai the length. getArgs1,
 * getArgs2, getAc and getAi test the same prefixes in the same order, so a given name always
 * yields four arrays of the same kind. getEntiteType and getLg add a point-or-line flag and a
 * length limit per kind, and any name matching no prefix falls back to the generic tables.
 */
package symelin;

public class UtilStructure {
	
	// pour le fichier generique defini a partir des sh
	public static String[] args1 = {"code","x","y","coderte","Nument","nomcou","distance","sens","ARI","CFI","END","ERF","FOR","INP","LNP","MSE","MST","PHR","SNA","SNM","CLV","STA","SEV","STO","MOT","URG","VNM","QUE","SUR","ONL","NLQ","ETALOS","DOB","L01","L02","L03","L04","L05","L09","L11","L12","LTV","DATE","POSITION","ETAT","LIENC","ALCDEB","ALCFIN","ENVOIEAUTO","POSITIONNEMENT","FINAUTO","PRDEB","PRFIN","DISTANCEPRDEB","DISTANCEPRFIN","TYPEEVENEMENT","DONNEESCOMPLEMENTAIRES","APPEL"};
	public static String[] args2 = {"Code de l evenement","coordonnée X","coordonnée Y","Code de la route","Numero du segment selectionne","Nom de la couche","Distance du bouchon","Direction du bouchon","ARI","CFI","END","ERF","FOR","INP","LNP","MSE","MST","PHR","SNA","SNM","CLV","STA","SEV","STO","MOT","URG","VNM","QUE","SUR","ONL","NLQ","ETALOS","DOB","L01","L02","L03","L04","L05","L09","L11","L12","LTV","DATE","POSITION","ETAT","lien entite clignotement","Libelle alertC debut","Libelle alertc fin","Envoie automatique d'un mail","Positionnement de l'événement","Fin automatique de l'événement","PRDEB","PRFIN","DISTANCEPRDEB","DISTANCEPRFIN","Type de l'événement","Données complémentaires","Appel"};
	
	/**
	 * Type letters follow the constants in Variable: 'C' character, 'D' decimal, 'E' integer.
	 * Entry i describes field args1[i], so these 58 entries must stay aligned with args1, args2
	 * and ai whenever a field is added, removed or moved.
	 */
	public static char[] ac = {'C','D','D','C','E',
			'C','C','C','C','C','C','C','C','C','C',
			'C','C','C','C','C','C','C','C','C','C',
			'C','C','C','C','C','C','C','C','C','C',
			'C','C','C','C','C','C','C','C','C','C',
			'C','C','C',
			'E','C','E','C','C','E','E','E','C','C'};
	/**
	 * Lengths per field, in the same order as ac; every 'D' or 'E' field in these tables has
	 * length 4, e.g. index 1 is x, type 'D', length 4, while index 49 (POSITIONNEMENT, type 'C')
	 * has length 1.
	 */
	public static int[] ai = {20,4,4,20,4,80,30,30,20,20,20,20,20,20,30,30,30,30,30,100,30,30,30,20,20,20,20,20,350,20,40,40,20,20,20,20,20,20,20,20,20,20,20,20,2,5,50,50,4,1,4,20,20,4,4,4,50,50};

	// pour le fichier correspondant aux gps
	public static String[] args1_gps = {"num"};
	public static String[] args2_gps = {"numero"};
	public static char[] ac_gps = {'C'};
	public static int[] ai_gps = {20};
	
	// pour le fichier correspondant aux clignotements
	public static String[] args1_clignotement = {"num","type"};
	public static String[] args2_clignotement = {"numero","type"};
	public static char[] ac_clignotement = {'C','C'};
	public static int[] ai_clignotement = {20,2};

	// pour le fichier correspondant aux prpk2
	public static String[] args1_prpk2 = {"num","rte","dpt","pos","conc"};
	public static String[] args2_prpk2 = {"numero","route","departement","position","concede"};
	public static char[] ac_prpk2 = {'C','C','C','C','C'};
	public static int[] ai_prpk2 = {20,20,20,20,20};

	// pour le fichier correspondant a l'objet geographique
	public static String[] args1_objet = {"x", "y", "nom", "circuit", "route1", "route2" , "etat", "commentaire"};
	public static String[] args2_objet = {"coordonnée X", "coordonnée Y", "Code de la route", "Code du circuit", "Code de la route numéro 1",  "Code de la route numéro 2", "Etat", "Commentaire sur l'objet"};
	public static char[] ac_objet = {'D','D','C','C','C','C','C','C'};
	public static int[] ai_objet = {4,4,20,20,20,20,20,100};

	// pour le fichier correspondant au circuit
	public static String[] args1_circuit = {"code","x","y"};
	public static String[] args2_circuit = {"Code du circuit","coordonnée X","coordonnée Y"};
	public static char[] ac_circuit = {'C','D','D'};
	public static int[] ai_circuit = {20,4,4};
	
	
	/**
	 * Matching is by case-sensitive prefix, so "gps_nord" gives args1_gps while "GPS_nord" falls
	 * through to the generic args1; a null name throws NullPointerException. The returned array is
	 * the shared static instance, so writing into it changes it for every later caller.
	 */
	public static String[] getArgs1(String nom){
		if (nom.startsWith("gps")) return args1_gps;
		if (nom.startsWith("clignotement")) return args1_clignotement;
		if (nom.startsWith("prpk2")) return args1_prpk2;
		if (nom.startsWith("objet")) return args1_objet;
		if (nom.startsWith("circuit")) return args1_circuit;
		return args1;
	}
	
	public static String[] getArgs2(String nom){
		if (nom.startsWith("gps")) return args2_gps;
		if (nom.startsWith("clignotement")) return args2_clignotement;
		if (nom.startsWith("prpk2")) return args2_prpk2;
		if (nom.startsWith("objet")) return args2_objet;
		if (nom.startsWith("circuit")) return args2_circuit;
		return args2;
	}

	public static char[] getAc(String nom){
		if (nom.startsWith("gps")) return ac_gps;
		if (nom.startsWith("clignotement")) return ac_clignotement;
		if (nom.startsWith("prpk2")) return ac_prpk2;
		if (nom.startsWith("objet")) return ac_objet;
		if (nom.startsWith("circuit")) return ac_circuit;
		return ac;
	}

	public static int[] getAi(String nom){
		if (nom.startsWith("gps")) return ai_gps;
		if (nom.startsWith("clignotement")) return ai_clignotement;
		if (nom.startsWith("prpk2")) return ai_prpk2;
		if (nom.startsWith("objet")) return ai_objet;
		if (nom.startsWith("circuit")) return ai_circuit;
		return ai;
	}
	public static char entite_point='p';
	public static char entite_ligne='l';
	
	// pour les entites point ou ligne
	public static char getEntiteType(String nom){
		// Only circuit names and unmatched names are treated as lines; circuit has its own field
		// tables above but no branch here, so it reaches entite_ligne by the default.
		if (nom.startsWith("gps")) return entite_point;
		if (nom.startsWith("clignotement")) return entite_point;
		if (nom.startsWith("prpk2")) return entite_point;
		if (nom.startsWith("objet")) return entite_point;
		return entite_ligne;
	}
	
	public static int lg_max = 4;
	public static int lg_max_objet = 10;
	/**
	 * objet and circuit share lg_max_objet (10); every other name, including gps, clignotement and
	 * prpk2, gets lg_max (4).
	 */
	public static int getLg(String nom){
		if (nom.startsWith("objet")) return lg_max_objet;
		if (nom.startsWith("circuit")) return lg_max_objet;
		return lg_max;
	}
	
}
