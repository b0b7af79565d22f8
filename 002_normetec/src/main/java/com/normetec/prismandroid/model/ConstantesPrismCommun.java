package com.normetec.prismandroid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields here are implicitly public static final, and a class implementing this interface sees
 * them by simple name. Fields set from a String literal, a concatenation of such literals, or a
 * primitive literal are compile-time constants. The compiler copies their value into each class
 * that reads them, so a changed value reaches only the classes recompiled afterwards. Fields set
 * through a method call, an enum getter, an array, a List or a constructor are not copied this way
 * and are read at run time. For array fields only the reference is final; the elements are shared
 * by every reader.
 */
public interface ConstantesPrismCommun {
    String LOGIN_SUPER_ADMIN = "super";

    // Parametres Générique
    String TOUS = "*";
    /**
     * Differs from TOUS only by the second star. An equals test tells the two apart; a
     * startsWith("*") test matches both.
     */
    String VRAIMENT_TOUT = "**";

    // Les composants
    String COMPOSANT_VEHICULE_EN_CAUSE = "ComposantVehiculesEnCause";
    /**
     * Same string as COMPOSANT_MULTI_CHEXKBOX, so both names identify one component and a test
     * against either matches the same input. The AUCUNE and NC variants begin with the same text
     * but are not equal to it.
     */
    String COMPOSANT_MULTI_CHECKBOX = "GLSMultiCheckBox";
    String COMPOSANT_MULTI_CHECKBOX_AUCUNE = "GLSMultiCheckBoxAucune";
    String COMPOSANT_TEXTBOX = "GLSTextBox";
    String COMPOSANT_INTBOX = "GLSIntBox";
    String COMPOSANT_DECIMALBOX = "GLSDecimalBox";
    String COMPOSANT_CHOIX = "ComposantChoix";
    String COMPOSANT_PROCEDURE_PATROUILLE = "ComposantProcedurePatrouille";
    String COMPOSANT_MULTI_CHEXKBOX_NC = "GLSMultiCheckBoxNC";
    /**
     * Same value as COMPOSANT_MULTI_CHECKBOX.
     */
    String COMPOSANT_MULTI_CHEXKBOX = "GLSMultiCheckBox";
    String COMPOSANT_ALTERNAT = "ComposantAlternat";
    String COMPOSANT_CHECKBOX = "GLSCheckBox";
    String COMPOSANT_PRISMAUTO = "ComposantPrismAuto";
    /**
     * COMPOSANT_COUCHEBOX and COMPOSANT_COUCHE carry the same string. Changing one without the
     * other makes them stop matching each other.
     */
    String COMPOSANT_COUCHEBOX = "GLSCoucheBox";
    String COMPOSANT_LABEL = "GLSLabelBox";
    String COMPOSANT_COUCHE = "GLSCoucheBox";
    String COMPOSANT_CALENDRIER = "GLSCalendarBox";
    String COMPOSANT_RADIO = "GLSRadioBox";
    String COMPOSANT_SYSTEME = "systeme";
    String COMPOSANT_COMBOBOX = "GLSComboBox";
    String COMPOSANT_IMAGECOMBOBOX = "GLSImageComboBox";
    String COMPOSANT_IMAGE_MULTIPLE = "GLSImageMultiple";

    String ONGLET_GENERAL = "general";
    String COMPOSANT_IMAGE = "ComposantImages";
    String COMPOSANT_SIGNATURE = "ComposantSignature";
    String COMPOSANT_DOCUMENTS = "ComposantDocuments";
    String COMPOSANT_ONEDRIVEFOLDER = "GLSOneDriveFolderBox";

    // Composants système
    String COMPOSANT_SYSTEME_LOCALISATION = "localisation";
    String COMPOSANT_SYSTEME_LOCALISATION_DEFINITION = "localisation-definition";
    String COMPOSANT_SYSTEME_DESCRIPTION = "description";
    String COMPOSANT_SYSTEME_POSITION = "position";
    String COMPOSANT_SYSTEME_COMMUNE = "commune";
    String COMPOSANT_SYSTEME_COMMENTAIRE = "commentaire";

    // Composants liés aux procédures de patrouille
    // Compétence du véhicule pour effecture l'arrêt ou la circulation
    String COMPOSANT_PROCEDURE_PATROUILLE_COMPETENCE = "pp-competence";
    // Réposne à une urgence des Points de passage
    String COMPOSANT_PROCEDURE_PATROUILLE_URGENCE = "pp-urgence";
    // On peux prendre des mesures (bit dans le camion)
    String COMPOSANT_PROCEDURE_PATROUILLE_MESURE = "pp-mesure";
    // Les vérifications urgentes
    String COMPOSANT_PROCEDURE_PATROUILLE_IMMEDIATE = "pp-immediate";
    // Compte rendu obligatoire ou pas
    String COMPOSANT_PROCEDURE_PATROUILLE_COMPTE_RENDU = "pp-compteRendu";

    // Liés aux opérations de planification
    String COMPOSANT_PLANIFICATON = "planification";
    String COMPOSANT_DATE_PLANIFICATON = "datePlanification";
    String COMPOSANT_COMMENTAIRE_PLANIFICATON = "commentairePlanification";
    String COMPOSANT_PREVISION_PLANIFICATON = "planificationPrevue";
    String COMPOSANT_PREVISION_PLANIFICATON_INDETERMINEE = "indéterminée";
    String COMPOSANT_PREVISION_PLANIFICATON_PREVUE = "prévue le";


    /////////////////////////////////////////
    // Type de véhicule
    String VL = "vl";
    String PL = "pl";
    String TC = "tc";
    String MOTO = "moto";
    String AUTRES = "autres";
    String TMD = "tmd";
    String CAMPING_CAR = "campingCar";
    String VELO = "velo";
    String PIETON_CYCLE = "pietonCycle";
    String DEUX_ROUES = "deuxRoues";
    String CARAVANE = "caravane";
    String TRAIN = "train";
    String TRAMWAY = "tramway";
    String ENGIN_AGRICOLE = "enginAgricole";
    String SCOOTER = "scooter";
    String ANIMAUX = "animaux";

    /**
     * Each label key is the prefix "vehiculeencause." plus the vehicle code above. LIBELLE_VL is
     * "vehiculeencause.vl" and LIBELLE_CAMPING_CAR is "vehiculeencause.campingCar". A new vehicle
     * type needs a code, a LIBELLE_ entry and a VEC_ entry built the same way.
     */
    String LIBELLE_VL = "vehiculeencause." + VL;
    String LIBELLE_PL = "vehiculeencause." + PL;
    String LIBELLE_TC = "vehiculeencause." + TC;
    String LIBELLE_MOTO = "vehiculeencause." + MOTO;
    String LIBELLE_AUTRES = "vehiculeencause." + AUTRES;
    String LIBELLE_TMD = "vehiculeencause." + TMD;
    String LIBELLE_CAMPING_CAR = "vehiculeencause." + CAMPING_CAR;
    String LIBELLE_VELO = "vehiculeencause." + VELO;
    String LIBELLE_PIETON_CYCLE = "vehiculeencause." + PIETON_CYCLE;
    String LIBELLE_DEUX_ROUES = "vehiculeencause." + DEUX_ROUES;
    String LIBELLE_CARAVANE = "vehiculeencause." + CARAVANE;
    String LIBELLE_TRAIN = "vehiculeencause." + TRAIN;
    String LIBELLE_TRAMWAY = "vehiculeencause." + TRAMWAY;
    String LIBELLE_ENGIN_AGRICOLE = "vehiculeencause." + ENGIN_AGRICOLE;
    String LIBELLE_SCOOTER = "vehiculeencause." + SCOOTER;
    String LIBELLE_ANIMAUX = "vehiculeencause." + ANIMAUX;

    /**
     * Same codes under the shorter prefix "vec.", e.g. VEC_PIETON_CYCLE is "vec.pietonCycle".
     * Renaming a code changes its LIBELLE_ and VEC_ keys together.
     */
    String VEC_VL = "vec." + VL;
    String VEC_PL = "vec." + PL;
    String VEC_TC = "vec." + TC;
    String VEC_MOTO = "vec." + MOTO;
    String VEC_AUTRES = "vec." + AUTRES;
    String VEC_TMD = "vec." + TMD;
    String VEC_CAMPING_CAR = "vec." + CAMPING_CAR;
    String VEC_VELO = "vec." + VELO;
    String VEC_PIETON_CYCLE = "vec." + PIETON_CYCLE;
    String VEC_DEUX_ROUES = "vec." + DEUX_ROUES;
    String VEC_CARAVANE = "vec." + CARAVANE;
    String VEC_TRAIN = "vec." + TRAIN;
    String VEC_TRAMWAY = "vec." + TRAMWAY;
    String VEC_ENGIN_AGRICOLE = "vec." + ENGIN_AGRICOLE;
    String VEC_SCOOTER = "vec." + SCOOTER;
    String VEC_ANIMAUX = "vec." + ANIMAUX;

    /////////////////////////////////////////
    // Noms des champs
    String PROCEDURE_PATROUILLE = "procedurePatrouille";

    /////////////////////////////////////////
    // Noms des servlets
    // Champ indiquant le type d'envoi android sur-ligne
    String CHAMP_TYPE_ENVOI = "type";
    String CHAMP_DATA = "data";
    // Noms des servlets
    String METHODE_AUTHENTIFICATION = "authentification";
    String METHODE_ENVOI_DONNEES_SYNCHRO = "envoi";
    String METHODE_RECEPTION_EVENEMENTS = "reception";
    String METHODE_PRE_INIT = "pre_init";
    String METHODE_CHANGE_MDP = "modif_mdp";
    String METHODE_ENREGISTRE_BULLETIN_VH = "enreg_bulletin_vh";
    String METHODE_GET_BULLETIN_VH = "get_bulletin_vh";
    String METHODE_GET_RAPPORT_VISTE = "rapportVisite";
    String METHODE_ALERTE = "alerte";
    String METHODE_INIT = "init";
    /**
     * Contains a space, as does METHODE_RECEPTION_BARREAUX. If sent in a URL query, it is encoded
     * as "main+courante" or "main%20courante".
     */
    String METHODE_MAIN_COURANTE = "main courante";
    String METHODE_MAIN_COURANTE_HTML = "main courante HTML";
    String METHODE_LOCALISATION = "localisation";
    String METHODE_MIN_VERSION = "min_version";
    String METHODE_RECEPTION_BARREAUX = "reception barreaux";

    String NOM_SERVLET_UPLOAD_SYNCHRO = "AndroidUploadSynchro";
    String NOM_SERVLET_COMM = "AndroidComm";
    String NOM_FICHIER_UNIQUE_DANS_ZIP = "fichier";
    // Séparateur pour les réponses retournés par le serveur android sur-ligne
    String SEPARATEUR_REPONSE = "$";

    String VOIE_ROUTE = "ROUTE";
    String VOIE_IC = "IC";
    String VOIE_BRETELLE = "BRETELLE";
    // Liste des voies possibles
    String[] LISTE_VOIES = {VOIE_ROUTE, VOIE_IC, VOIE_BRETELLE};

    // Config niveaux d'affichage maincourante
    String CONFIG_AFFICHER_NIVEAU = "maincourante.niveau";
    /**
     * Levels rise with the number: 0 normal, 1 medium, 2 high.
     */
    int NIVEAU_NORMAL = 0;
    int NIVEAU_MOYEN = 1;
    int NIVEAU_ELEVE = 2;

    // constantes liées aux fonction d'initialisations et de mise à jour de la maincourante
    // Les commandes systèmes
    String PARAMETRE_SYS_COMMUNE = "<commune>";
    String PARAMETRE_SYS_ACCOMPAGNATEURS = "<accompagnateurs>";
    String PARAMETRE_SYS_PP_PROCHE = "<ppproche>";
    /**
     * Same string "<circuit>" as PARAMETRE_LISTE_CIRCUIT, so a lookup by string cannot tell this
     * system parameter from the circuit list.
     */
    String PARAMETRE_SYS_CIRCUIT = "<circuit>";
    // Liste des véhicule distant si changement de Zone Routière
    String PARAMETRE_LISTE_VEHICULE = "<vehicule>";
    String PARAMETRE_LISTE_VEHICULE_ESH = "<vehiculeesh>";
    String PARAMETRE_LISTE_VEHICULE_VH = "<vehiculevh>";
    // Liste des destinataires d'événement
    String PARAMETRE_LISTE_DESTINATAIRE = "<liste_destinataire>";

    /**
     * Equals PARAMETRE_SYS_CIRCUIT. Because this field is in LISTE_PARAMETRES, "<circuit>" is
     * found there whichever name produced it.
     */
    String PARAMETRE_LISTE_CIRCUIT = "<circuit>";
    String PARAMETRE_LISTE_POINT_PASSAGE_CIRCUIT = "<ppcircuit>";
    String PARAMETRE_LISTE_CIRCUIT_VH = "<circuitvh>";
    String PARAMETRE_LISTE_CIRCUIT_ESH = "<circuitesh>";
    String PARAMETRE_LISTE_UTILISATEUR = "<utilisateur>";
    String PARAMETRE_LISTE_UTILISATEUR_CEI = "<utilisateur_cei>";
    String PARAMETRE_LISTE_UTILISATEUR_DELEGATION = "<utilisateur_delegation>";
    String PARAMETRE_LISTE_UTILISATEUR_TOUS = "<utilisateur_tous>";
    /**
     * Every placeholder in this block starts with PARAMETRE_SYS_DEBUT and ends with
     * PARAMETRE_SYS_FIN, e.g. "<commune>" or "<utilisateur_cei>". A new placeholder in the same
     * form shares these delimiters.
     */
    String PARAMETRE_SYS_DEBUT = "<";
    String PARAMETRE_SYS_FIN = ">";

    // Liste des modalités de travail d'un IG4
    String PARAMETRE_LISTE_MODALITE_IG4 = "<modalite_ig4>";
    // Liste des rythmes de travail d'un IG4
    String PARAMETRE_LISTE_RYTHME_IG4 = "<rythme_ig4>";
    // La provenance d'un déclenchement automatoique d'un VH
    String PARAMETRE_LISTE_DECLENCHEMENT_INTERVENTION = "<declenchement_intervention>";

    /**
     * Lists 13 of the placeholders. PARAMETRE_SYS_COMMUNE, PARAMETRE_SYS_ACCOMPAGNATEURS,
     * PARAMETRE_SYS_PP_PROCHE, PARAMETRE_LISTE_DESTINATAIRE and
     * PARAMETRE_LISTE_POINT_PASSAGE_CIRCUIT are not in it. PARAMETRE_SYS_CIRCUIT is matched here
     * only through the value it shares with PARAMETRE_LISTE_CIRCUIT. A new list placeholder has to
     * be added here as well as declared.
     */
    String[] LISTE_PARAMETRES = {
            PARAMETRE_LISTE_VEHICULE,
            PARAMETRE_LISTE_VEHICULE_ESH,
            PARAMETRE_LISTE_VEHICULE_VH,
            PARAMETRE_LISTE_CIRCUIT,
            PARAMETRE_LISTE_CIRCUIT_VH,
            PARAMETRE_LISTE_CIRCUIT_ESH,
            PARAMETRE_LISTE_UTILISATEUR,
            PARAMETRE_LISTE_UTILISATEUR_CEI,
            PARAMETRE_LISTE_UTILISATEUR_DELEGATION,
            PARAMETRE_LISTE_UTILISATEUR_TOUS,
            PARAMETRE_LISTE_MODALITE_IG4,
            PARAMETRE_LISTE_RYTHME_IG4,
            PARAMETRE_LISTE_DECLENCHEMENT_INTERVENTION};

    String PARAMETRE_X = "x";
    String PARAMETRE_Y = "y";
    String PARAMETRE_ZONE_ROUTIERE = "zoneroutiere";
    String PARAMETRE_CODE_VEHICULE = "codevehicule";
    String PARAMETRE_RETOUR = "retour";
    String PARAMETRE_DEPARTEMENT_PR = "departementpr";
    String PARAMETRE_PR = "pr";
    String PARAMETRE_POSITIONNEMENT = "positionnement";
    String PARAMETRE_ABSCISSE_PR = "abscissepr";
    String PARAMETRE_AXE = "axe";
    String PARAMETRE_COMMUNE = "commune";
    String PARAMETRE_MESSAGE = "message";
    String PARAMETRE_VOIE = "voie";
    String RETOUR_VALEUR_OK = "ok";
    String RETOUR_VALEUR_ERREUR = "erreur";
    String POSITIONNEMENT_DEBUT = "debut";
    String POSITIONNEMENT_FIN = "fin";

    // extention utilisée par les fichiers sauvegardés sur le serveur Android
    String EXTENTION_DONNEES_SYNCHRO = "donneessynchro";
    String EXTENTION_EVENEMENTS = "evenement";
    /**
     * Same "barreau" string as EXTENTION_BARREAU_VH.
     */
    String EXTENTION_BARREAUX = "barreau";

    // Types de valeur pour les listes de réponses
    String TYPE_TEXTE = "texte";
    String TYPE_DECIMAL = "decimal";
    String TYPE_INDICATION = "indication";
    String TYPE_ALERTE = "alerte";

    /////////////////////////////////////////
    // Liés aux types Postes

    String LIBELLE_TYPE_POSTE_CENTRAL = "bureau";
    String LIBELLE_TYPE_POSTE_EMBARQUE = "patrouille";

    // Définition des types de postes
    // Type de postes non encore défini
    int TYPE_POSTE_NON_DEFINI = 0;
    // Type de postes centraux
    int TYPE_POSTE_CENTRAL = 2;
    // Type de postes embarqués
    int TYPE_POSTE_EMBARQUE = 1;
    /**
     * The numbers do not follow declaration order: embarqué is 1, central 2 and Android 3.
     */
    int TYPE_POSTE_ANDROID = 3;
    /**
     * Shares 0 with TYPE_POSTE_NON_DEFINI, so a stored 0 cannot tell a system post from an
     * undefined one.
     */
    int TYPE_POSTE_SYSTEM = 0;

    // Différents identifiant de base
    String PREFIXE_MAINCOURANTE = "mci";
    String PREFIXE_PATROUILLE = "pat";
    String PREFIXE_POSITION = "pos";

    // Nom des configuration
    // Seuil à partir du quel le véhicule est considéré à l'arrêt et qu'il sort de l'arrêt volontaire
    String CONFIG_SEUIL_FIN_ARRET_VOLONTAIRE = "CONFIG_SEUIL_FIN_ARRET_VOLONTAIRE";
    // Pour une alerte lorsque un événement est proche
    String CONFIG_ALERTE_SONORE_EVENEMENT_PROCHE = "CONFIG_ALERTE_SONORE_EVENEMENT_PROCHE";
    // Distance à partir de laquelle on signale la présence d'un événement à proximité
    String CONFIG_SEUIL_ALERTE_EVENEMENT_PROCHE = "CONFIG_SEUIL_ALERTE_EVENEMENT_PROCHE";
    // Distance à partir de laquelle on affiche les événements à proximité
    String CONFIG_SEUIL_AFFICHE_EVENEMENT_PROCHE = "CONFIG_SEUIL_AFFICHE_EVENEMENT_PROCHE";
    // Possibilité de cloturer un événement depuis la consultation des événements à proximité
    String CONFIG_CLOTURE_EVENEMENT_AUTORISEE = "CONFIG_CLOTURE_EVENEMENT_AUTORISEE";
    // Définit qu'une application peux se mettre a jour toute seule
    String CONFIG_DYNAMIC_UA = "ua.dynamique";
    boolean CONFIG_DYNAMIC_UA_DEFAUT = false;
    // Ajouter au commentaire les coordonnées du terminal embarqués
    String CONFIG_MCE_AJOUTER_LOCALISATION_COMMENTAIRE = "mce.commentaire.localisation";
    boolean CONFIG_MCE_AJOUTER_LOCALISATION_COMMENTAIRE_DEFAUT = false;
    // Afficher un graphique de la température pour l'écran ou l'abonnement du VH
    String CONFIG_AFFICHAGE_GRAPHIQUE_THERMOSONDE_VH = "mce.vh.thermosonde.graphique";
    boolean CONFIG_AFFICHAGE_GRAPHIQUE_THERMOSONDE_VH_DEFAUT = false;
    // Volume sonore des alertes (sur 100)
    String CONFIG_VOLUME_SONORE = "mce.alerte.evenement.volume";
    // Configuration de l'erreur distance points liénaire
    int DISTANCE_ERREUR_DISTANCE_POINT_LINEAIRE = 10;
    // Prendre automatiquement des photos ou non
    String CONFIG_MCE_PRISE_PHOTO_AUTO = "mce.photos.prise.auto";
    boolean CONFIG_MCE_PRISE_PHOTO_AUTO_DEFAUT = true;
    /**
     * Same key as CONFIG_MCE_SIGNALE_EVENEMENTS_PROGRAMMES. The default here is the int 0 and the
     * default there is the boolean false, so one key is read under two names with two default
     * types.
     */
    String CONFIG_ALERTE_EVENEMENT_PROGRAMME = "mce.alerte.evenement.programme";
    int CONFIG_ALERTE_EVENEMENT_PROGRAMME_DEFAUT = 0;
    // Le volume sonore quand la configuration n'est pas trouvée
    int CONFIG_VOLUME_SONORE_DEFAUT = 100;
    // Volume sonore quand le volume est géré manuellement
    int CONFIG_VOLUME_SONORE_MANUEL = -1;

    // Clés de configuration des points UTM du VH
    String CONFIG_ZONE_UTM = "zoneUTM";
    String CONFIG_HEMISPHERE_UTM = "hemisphereUTM";
    String CONFIG_EPSG = "epsg";

    // Valeurs par défaut
    int CONFIG_ZONE_UTM_DEFAUT = 30;
    String CONFIG_HEMISPHERE_UTM_DEFAUT = "N";
    /**
     * The three UTM defaults agree: EPSG 32630 is WGS 84 / UTM zone 30 north, matching
     * CONFIG_ZONE_UTM_DEFAUT 30 and hemisphere "N". Changing the zone means changing this code
     * too; zone 31 north, for example, is 32631, and southern zones use the 327xx range.
     */
    int CONFIG_EPSG_DEFAUT = 32630;

    // Association des événement autorisée oui ou non
    String CONFIG_ASSOCIATION_EVENEMENT_AUTORISEE = "CONFIG_ASSOCIATION_EVENEMENT_AUTORISEE";

    // liste des motifs des appels de CEI
    String CONFIG_OBJET_APPEL = "objetAppel";
    String CONFIG_COMMENTAIRE_INTERVENTION = "commentaireIntervention";
    String CONFIG_APPEL_RECU = "appelRecu";
    // Les objets d'appels pour les déclenchement automatiques des interventions
    String CONFIG_OBJET_APPEL_DECLENCHEMENT_INTERVENTION = "objetAppelDeclenchementInformation";
    // Lister la provenance des informations pour les déclenchements automatiques des intervention
    String CONFIG_PROVENANCE_INFORMATION = "provenanceInformation";
    String CONFIG_SERVICE_CONTACTE = "serviceContacte";

    // Afficher l'onglet cartographique
    String CONFIG_AFFICHER_ONGLET_CARTE = "CONFIG_AFFICHER_ONGLET_CARTE";
    // Afficher adresse dans les recherches localisation
    String CONFIG_AFFICHER_ADRESSE = "rechercheAdresse";
    // Afficher les PR dans les recherches localisation
    String CONFIG_AFFICHER_PR = "recherchePr";
    // Afficher le bouton "Voir plus..." pour les actions menu
    String CONFIG_AFFICHER_VOIR_PLUS = "afficherVoirPlus";
    // Afficher l'identifiant des événements
    String CONFIG_AFFICHER_ID_EVENEMENT = "afficheIdEvenement";
    // Délai d'affichage des interventions du CEI
    String NB_JOUR_AFFICHAGE_INTERVENTION = "nbJoursAffichageIntervention";
    // Gestion de la programmation
    String CONFIG_GESTION_PROGRAMMATION = "gestionProgrammation";
    // Gestion du prévisionnel
    String CONFIG_GESTION_PREVISIONNEL = "gestionPrevisionnel";
    // Gestion de la publication
    String CONFIG_GESTION_PUBLICATION = "gestionPublication";
    // Gestion véhicule en difficultés
    String CONFIG_GESTION_VEHICULE_DIFFICULTE = "gestionVehiculeDifficulte";
    String CONFIG_GESTION_VEHICULE_DIFFICULTE_MM = "gestionVehiculeDifficulte.mm";

    // Durée pour qu'un événement soit éligible à être associé à l'intervention
    String CONFIG_MCT_EVENEMENT_ASSOCIATION_INTERVALLE = "evenement.associer.intervalle";
    int CONFIG_MCT_EVENEMENT_ASSOCIATION_INTERVALLE_DEFAUT = 15;

    // Distance en mètres entre le véhicule en intervention et l'événement pour être considéré comme dans la même zone
    String CONFIG_MCT_EVENEMENT_ASSOCIATION_DISTANCE = "evenement.associer.distance";
    /**
     * In metres, per the comment on the key, so 2500 is 2.5 km.
     */
    int CONFIG_MCT_EVENEMENT_ASSOCIATION_DISTANCE_DEFAUT = 2500;

    // Filtre suivant les types d'événeemnts
    String CONFIG_GESTION_FILTRE_TYPE_EVENEMENT = "evenement.type";

    String CONFIG_GESTION_ROUTE_SANS_REFERENTIEL = "gestionRouteSansReferentiel";
    // Signaler les éventements programmés
    String CONFIG_MCE_SIGNALE_EVENEMENTS_PROGRAMMES = "mce.alerte.evenement.programme";
    /**
     * Key shared with CONFIG_ALERTE_EVENEMENT_PROGRAMME, whose default is the int 0.
     */
    boolean CONFIG_MCE_SIGNALE_EVENEMENTS_PROGRAMMES_DEFAUT = false;
    // Il faut spécifier les types des événements que l'on veux signaler
    String CONFIG_MCE_SIGNALE_EVENEMENTS_PROGRAMMES_TYPE = "mce.alerte.evenement.programme.type";
    // Signaler les evenements pendents lorselle degit importe quelle intervention ou patrouille
    String CONFIG_SIGNALE_EVENEMENTS_PATROUILLAGE_HORS_MODULE = "mce.affichevenementpatrouillagehorsmodule";
    boolean CONFIG_SIGNALE_EVENEMENTS_PATROUILLAGE_HORS_MODULE_DEFAUT = false;
    // Attributs à afficher pour les véhicules de patrouille
    String CONFIG_AFFICHE_VEHICULE_PARAMETRE_PATROUILLE = "mct.vehicules.pp.affiche";
    /**
     * Begins like CONFIG_AFFICHE_VEHICULE_PARAMETRE_PATROUILLE and ends with a dot, and
     * CONFIG_AFFICHE_PARAMETRE_MM_CHAMPS starts with one. A name placed between the two needs no
     * extra separator: "mct.vehicules.pp." + "esh" + ".champs" gives
     * "mct.vehicules.pp.esh.champs".
     */
    String CONFIG_AFFICHE_VEHICULE_PARAMETRE_MM = "mct.vehicules.pp.";
    String CONFIG_AFFICHE_PARAMETRE_MM_CHAMPS = ".champs";
    // Afficher la liste des photos ou non
    String CONFIG_AFFICHE_LISTE_PHOTOS = "mct.photos.liste";
    // Afficher tous les filtres doit-on afficher le bouton toujours ?
    String CONFIG_AFFICHAGE_BOUTON_FILTRE_TOUJOURS = "mct.filtre.bouton.affichage.toujours";
    // Afficher le filtre sur le contexte de saisie (intervetion / patrouille)
    String CONFIG_AFFICHAGE_FILTRE_CONTEXTE_SAISIE = "mct.filtre.contexteSaisie";
    // Afficher le filtre sur la catégorie d'événement
    String CONFIG_AFFICHAGE_FILTRE_CATEGORIE_EVENEMENT = "mct.filtre.categorieEvenement";
    // liste des noms des MM à appliquer le map-matching
    String NOM_MM_ESH = "esh";
    /**
     * Module names are compared as whole strings. "patrouillage" is a prefix of "patrouillageVH",
     * so only an equals test separates NOM_MM_PATROUILLE from NOM_MM_VH.
     * CONFIG_MAPMATCHING_MM_DEFAUT holds NOM_MM_VH and NOM_MM_ESH.
     */
    String NOM_MM_VH = "patrouillageVH";
    /**
     * Same literal as the "patrouillage" entries in MM_BASCULE_INTER_DEFAUT and
     * MM_CAPTURE_SAISIE_GPS_DEFAUT, and as CONFIG_MCE_ONGLET_PATROUILLAGE. Those are written out,
     * not built from this field, so renaming one leaves the others unchanged.
     */
    String NOM_MM_PATROUILLE = "patrouillage";
    // map matching à appliquer pour le MCT
    String CONFIG_MAPMATCHING = "mapMatching";
    // map matching à appliquer pour la MCE
    String CONFIG_MAPMATCHING_MM = "mapMatching.mm";
    // Reconstruction & Normalisation des traces ou non
    String CONFIG_TRACE_NR = "trace.nr";
    // Reconstruction & Normalisation des positions ou non
    String CONFIG_POSITIONS_NR = "positions.nr";
    boolean CONFIG_TRACE_NR_DEFAUT = true;
    // Liste des modules métier autorisés pour la reconstruction des traces en N/R
    String CONFIG_TRACE_NR_MM = "trace.nr.mm";
    // Liste des modules métier autorisés pour la reconstruction des positions en N/R
    String CONFIG_POSITIONS_NR_MM = "positions.nr.mm";
    // Par défaut, applique le map matching aux trajectoires liées à la patrouille classique
    String[] CONFIG_MAPMATCHING_MM_DEFAUT = {NOM_MM_VH, NOM_MM_ESH};
    // Utiliser les threads pour certains batch
    String CONFIG_BATCH_THREAD = "batch.usethread";
    // Configurer les informations à afficher dans le tableau de bord
    // Liste des modules à afficher
    String CONFIG_TABLEAU_DE_BORD_MODULES = "mct.tableauDeBord.modules";
    // Liste des éléments d'information d'un véhicule de patrouille identifié
    String CONFIG_TABLEAU_DE_BORD_PATROUILLE = "mct.tableauDeBord.patrouille";
    // Liste des élément à afficher sur la fenêtre de création
    String CONFIG_TABLEAU_DE_BORD_CREATION = "mct.tableauDeBord.creation";

    // Liste des onglets à afficher. S'il n'est pas défini, l'onglet n'est pas affiché
    String CONFIG_MCT_ONGLET_PATROUILLE_MM = "mct.onglet.patrouille.mm";
    // Génération du code évènement selon le module metier
    String EVENEMENT_CODE_EVENEMENT_SIMPLE = "mct.evenement.code_evenement.pattern";
    // Panel d'onglet de la fiche événement
    String FICHE_EVENEMENT_PANEL_ONGLET = "mct.ficheEvenement.onglet";
    // Panel d'onglet de la fiche detail d'événement
    String FICHE_EVENEMENT_DDP_ONGLET = "mct.ficheEvenementDDP.onglet";

    String ACTION_ACTIVITE_VH = "VH";
    String ACTION_ACTIVITE_INTERVENTION = "Intervention";

    String CONFIG_ACTIONS_TYPE = "actions.type";
    // Activités possibles en tant qu'appel (rouge/orange/vert)
    String CONFIG_ACTIONS_APPEL = "actions.soustype.appel";
    // Activités possibles en tant qu'activité (matin, midi ...)
    String CONFIG_ACTIONS_ACTIVITE = "actions.soustype.activite";
    // Activités pour appel
    String CONFIG_ACTIONS_NATURE_APPEL = "actions.nature.appel";
    // Activités pour activités
    String CONFIG_ACTIONS_NATURE_ACTIVITE = "actions.nature.activite";
    /**
     * Action types are exact strings, accents and apostrophes included, e.g. "Appel émis" or
     * "Début d'activité". Each spelling is a separate value.
     */
    String ACTION_TYPE_APPEL_EMI = "Appel émis";
    String ACTION_TYPE_APPEL_SORTANT = "Appel sortant";
    String ACTION_TYPE_APPEL_ENTRANT = "Appel entrant";
    String ACTION_TYPE_SMS_EMI = "SMS émis";
    String ACTION_TYPE_SMS_ENTRANT = "SMS entrant";
    String ACTION_TYPE_MAIL_EMI = "Mail émis";
    String ACTION_TYPE_MAIL_RECU = "Mail reçu";
    String ACTION_TYPE_SMS_RECU = "SMS reçu";
    String ACTION_TYPE_SMS_SORTANT = "SMS sortant";
    String ACTION_TYPE_APPEL_RECU = "Appel reçu";
    String ACTION_TYPE_DEBUT_ACTIVITE = "Début d'activité";
    String ACTION_TYPE_FIN_ACTIVITE = "Fin d'activité";
    String[] ACTION_SOUS_TYPE_ACTIVITE = {ACTION_ACTIVITE_VH, ACTION_ACTIVITE_INTERVENTION};

    /**
     * Ten call, SMS and mail types, without activity start or end. ACTIONS_DESTINATAIRES holds the
     * same ten in the same order, but as a separate array.
     */
    String[] ACTIONS_COMPATIBLES_EVENEMENTS = {ACTION_TYPE_APPEL_EMI, ACTION_TYPE_APPEL_RECU,
            ACTION_TYPE_SMS_RECU, ACTION_TYPE_SMS_EMI, ACTION_TYPE_MAIL_RECU, ACTION_TYPE_MAIL_EMI,
            ACTION_TYPE_APPEL_SORTANT, ACTION_TYPE_APPEL_ENTRANT, ACTION_TYPE_SMS_ENTRANT, ACTION_TYPE_SMS_SORTANT};

    /**
     * The ten types of ACTIONS_COMPATIBLES_EVENEMENTS plus ACTION_TYPE_DEBUT_ACTIVITE and
     * ACTION_TYPE_FIN_ACTIVITE, twelve in all.
     */
    String[] ACTIONS_COMPATIBLES_COMMENTAIRE = {ACTION_TYPE_APPEL_EMI, ACTION_TYPE_APPEL_RECU,
            ACTION_TYPE_SMS_RECU, ACTION_TYPE_SMS_EMI, ACTION_TYPE_MAIL_RECU, ACTION_TYPE_MAIL_EMI,
            ACTION_TYPE_APPEL_SORTANT, ACTION_TYPE_APPEL_ENTRANT, ACTION_TYPE_SMS_ENTRANT, ACTION_TYPE_SMS_SORTANT,
            ACTION_TYPE_DEBUT_ACTIVITE, ACTION_TYPE_FIN_ACTIVITE};

    /**
     * A subset of ACTIONS_COMPATIBLES_COMMENTAIRE: call sent, call received, activity start and
     * activity end.
     */
    String[] ACTIONS_DEFAUT = {ACTION_TYPE_APPEL_EMI, ACTION_TYPE_APPEL_RECU,
            ACTION_TYPE_DEBUT_ACTIVITE, ACTION_TYPE_FIN_ACTIVITE};

    /**
     * Same ten entries as ACTIONS_COMPATIBLES_EVENEMENTS. A type added to one array is not added
     * to the other.
     */
    String[] ACTIONS_DESTINATAIRES = {ACTION_TYPE_APPEL_EMI, ACTION_TYPE_APPEL_RECU,
            ACTION_TYPE_SMS_RECU, ACTION_TYPE_SMS_EMI, ACTION_TYPE_MAIL_RECU, ACTION_TYPE_MAIL_EMI,
            ACTION_TYPE_APPEL_SORTANT, ACTION_TYPE_APPEL_ENTRANT, ACTION_TYPE_SMS_ENTRANT, ACTION_TYPE_SMS_SORTANT};

    // Génération du code clair des événements
    String CONFIG_GENERE_CODE_CLAIR = "genereCodeClair";
    boolean CONFIG_GENERE_CODE_CLAIR_DEFAUT = false;
    String CONFIG_GENERE_CODE_EVENEMENT_PATTERN = "genereCodeClair.pattern";

    // Filtrer les véhicules au démarrage de la MCE
    String CONFIG_MCE_LOGIN_FILTRE_CENTRE = "centre";
    String CONFIG_MCE_LOGIN_FILTRE_DELEGATION = "delegation";
    // filtre des accompagnateurs par défaut
    String CONFIG_MCE_LOGIN_ACCOMPAGNATEURS_FILTRE_DEFAUT = CONFIG_MCE_LOGIN_FILTRE_CENTRE;
    // filtre des véhicules par défaut
    String CONFIG_MCE_LOGIN_VEHICULES_FILTRE_DEFAUT = CONFIG_MCE_LOGIN_FILTRE_CENTRE;
    /**
     * All three login filters default to "centre" through CONFIG_MCE_LOGIN_FILTRE_CENTRE. The
     * other value declared for them is CONFIG_MCE_LOGIN_FILTRE_DELEGATION.
     */
    String CONFIG_MCE_LOGIN_CHAUFFEURS_FILTRE_DEFAUT = CONFIG_MCE_LOGIN_FILTRE_CENTRE;
    // filtre des véhicules
    String CONFIG_MCE_LOGIN_VEHICULES_FILTRE = "mce.login.vehicules.filtre";
    // filtre des accompagnateurs
    String CONFIG_MCE_LOGIN_ACCOMPAGNATEURS_FILTRE = "mce.login.accompagnateurs.filtre";
    // filtre des chauffeurs
    String CONFIG_MCE_LOGIN_CHAUFFEURS_FILTRE = "mce.login.chauffeurs.filtre";
    // Forcer la synchro
    String CONFIG_MCE_FORCE_SYNHCRO_DEMARRAGE = "mce.synchro.demarrage.force";
    // Afficher les événeemnts programmation
    String CONFIG_AFFICHAGE_EVENEMENTS_PROGRAMMATION = "programmation.affichageEvenement";
    // AFficher les événeemnts prévisionnels
    String CONFIG_AFFICHAGE_EVENEMENTS_PREVISIONNELS = "previsionnel.affichageEvenement";
    // Donné un droit pour l'affichage des interventions liées au gestionnaire de statistiques
    String CONFIG_AFFICHER_GESTIONNAIRE_STATS = "afficheGestionnaireStatistiques";

    // Activer le controle de password complexe
    String CONFIG_MDP_COMPLEXE = "complexPassword";

    // Activer la geolocalisation du terminal android
    String CONFIG_LOCALISATION_AUTOMATIQUE = "localisationAutomatique";
    // Autoriser ou non la consultation et la saisi hors connexion
    String CONFIG_HORS_CONNEXION = "horsConnexion";
    // Afficher ou non les actions en intervention
    String CONFIG_ACTIONS_INTERVENTION = "actionsIntervention";
    // Afficher ou non les actions en plus du menu
    String CONFIG_ACTIONS_MENU = "actionsMenu";
    // Afficher les actions des VH
    String CONFIG_ACTIONS_VH = "actionsVH";
    // Afficher bouton Appel
    String CONFIG_AFFICHER_APPEL = "afficherAppel";
    // Afficher bouton Commentaire
    String CONFIG_AFFICHER_COMMENTAIRE = "afficherCommentaire";
    // Afficher bouton Pause
    String CONFIG_AFFICHER_PAUSE = "afficherPause";
    String CONFIG_AFFICHER_DEPART_INTERVENTION = "afficherDepartIntervention";
    // Précise si on peux afficher les bouton d'alerte de mise en sécurité
    String CONFIG_AFFICHER_ALERTE = "mce.alerte";
    // Afficher les astreinte
    String CONFIG_AFFICHER_ASTREINTE = "mce.astreinte.afficher";
    boolean CONFIG_AFFICHER_ASTREINTE_DEFAUT = true;
    // Précise la durée du clic long pour le bouton d'alerte
    String CONFIG_AFFICHER_ALERTE_DUREE_CLICLONG = "mce.alerte.dureeClicLong";
    // Constante pour les 3 secondes de base
    int CONFIG_AFFICHER_ALERTE_DUREE_CLICLONG_DEFAUT = 3;
    // Type d'alerte auto autorisée (avant, après ou pendant intervention)
    String CONFIG_ALERTE_TYPE = "mce.alerte.type";
    // Type d'alerte : SMS
    String CONFIG_ALERTE_TYPE_SMS_ASTREINTE = "smsAstreinte";
    // Type d'alerte : Appel
    String CONFIG_ALERTE_TYPE_APPEL_ASTREINTE = "appelAstreinte";
    // Type d'alerte : Mail
    String CONFIG_ALERTE_TYPE_MAIL_ASTREINTE = "mailAstreinte";
    String CONFIG_ALERTE_TYPE_MAIL_SERVLET = "mailServlet";

    // Durée du délai pour l'anonymisation des infos perso
    String CONFIG_DUREE_ANONYMISATION = "dureeAnonymisation";
    // Durée des sauvegardes
    String CONFIG_DUREE_SAUVEGARDE = "dureeSauvegarde";
    // Fin automatique des interventions lorsque le véhicule est à l'arrêt
    String CONFIG_FIN_AUTO_INTERVENTION = "finAutoIntervention";
    // Gestion des activités
    String CONFIG_GESTION_ACTIVITES = "gestionActivites";
    // Gestion des mails
    String CONFIG_GESTION_MAILS = "gestionMails";
    // Gestion des astreintes
    String CONFIG_GESTION_ASTREINTES = "gestionAstreintes";
    //Type de gestion des astreintes
    String CONFIG_TYPE_GESTION_ASTREINTES = "astreintes.type";
    String CONFIG_TYPE_GESTION_ASTREINTES_COMMUNE = "commune";
    String CONFIG_TYPE_GESTION_ASTREINTES_CLASSIQUE = "classique";
    // Gestion des zones sensibles
    String CONFIG_GESTION_ZONE_SENSIBLE = "gestionZonesSensibles";
    // Gestion des zones d'ombres
    String CONFIG_GESTION_ZONE_OMBRE = "gestionZonesOmbres";
    // Gestion des directions des camions
    String CONFIG_GESTION_DIRECTIONS = "gestionDirections";
    // Afficher le sens en PR ou non
    String CONFIG_AFFICHER_SENS_PR = "afficherSensPR";
    // Afficher les activités
    String CONFIG_ACTIVITES = "activites";
    // Afficher les mails
    String CONFIG_MAILS = "mails";
    // Afficher les bouton d'appel aux astreinte
    String CONFIG_ASTREINTES = "astreintes";
    // Afficher les zones sensibles
    String CONFIG_ZONES_SENSIBLES = "zonesSensibles";
    // Déterminée si le wifi doit etre activè de force lors du demarrage de la MCE android
    String CONFIG_FORCE_MISE_A_JOUR_WIFI = "forceMiseAJourWIFI";
    // Liste des actions généré lors de la connexion à la MCE
    String CONFIG_ACTIONS_LOGIN = "mce.actionsLogin";
    // Autorise la saisi en roulant (Saisi et affichage du formulaire à gauche)
    String CONFIG_AUTORISER_SAISIE_EN_ROULANT = "mce.saisieEnRoulant";
    // Activer l'affichage de la couche trace GPS
    String CONFIG_AFFICHER_GPS_CARTO_TRACE = "mce.carto.gps.trace";
    boolean CONFIG_AFFICHER_GPS_CARTO_TRACE_DEFAUT = true;
    // Activer l'option de recherche de la carto android
    String CONFIG_MAP_SEARCH = "mce.carte.recherche";
    // Définit si l'on force à afficher un point de passage même s'il n'y a pas de circuit de points associé
    String CONFIG_AFFICHAGE_POINT_PASSAGE_MCE_AUCUN_CIRCUIT = "mce.affichePP.aucuncircuit";
    boolean CONFIG_AFFICHAGE_POINT_PASSAGE_MCE_AUCUN_CIRCUIT_DEFAUT = false;
    // Définit si l'on force à afficher un point de passage même s'il n'y a pas de circuit associé
    String CONFIG_AFFICHAGE_POINT_PASSAGE_MCE = "mce.affichePP";
    // Autorise l'utilisateur à bloquer l'accès à Prism (Abonnement au service AutoBlockGPS)
    String CONFIG_AUTORISER_BLOCAGE_PRISM = "mce.blocagePrism";
    // Auotoriser le service de capture des saisies par la géolocalisation
    String CONFIG_AUTORISER_CAPTURE_SAISIE_GPS = "mce.captureSaisieGPS";
    // Mode de supression des capture des saisies par la géolocalisation automatique : manuel / demande / auto
    String CONFIG_MODE_CAPTURE_SAISIE_GPS_SUPPRESSION = "mce.captureSaisieGPS.suppression";
    /**
     * The deletion mode takes "auto", "manuel" or "demande", and the default resolves to "auto".
     */
    String CONFIG_MODE_CAPTURE_SAISIE_GPS_SUPPRESSION_AUTO = "auto";
    String CONFIG_MODE_CAPTURE_SAISIE_GPS_SUPPRESSION_MANUEL = "manuel";
    String CONFIG_MODE_CAPTURE_SAISIE_GPS_SUPPRESSION_DEMANDE = "demande";
    String CONFIG_MODE_CAPTURE_SAISIE_GPS_SUPPRESSION_DEFAUT = CONFIG_MODE_CAPTURE_SAISIE_GPS_SUPPRESSION_AUTO;
    // Activer la cloture simple et rapide des événements
    String CONFIG_AUTORISER_CLOTURE_RAPIDE = "mce.clotureRapide";
    // Utiliser ou les boutons de récupération des bouton retour et du bouton de création/vigation
    String CONFIG_UTILISER_BOUTONS_RETOUR_ENREGISTRER_CLOTURER = "mce.utiliserBoutonsRetourEnregistrerCloturer";

    // Indique la manière de traiter les tache quotidiennes sur le serveur : MCT ou Cron
    String CONFIG_TYPE_TACHE_QUOTIDIENNE = "tache.quotidienne.type";
    // La MCT s'occupe de lancer la tâche quotidienne elle même
    String CONFIG_TYPE_TACHE_QUOTIDIENNE_MCT = "mct";
    // le serveur de base de donnée lance la tâche quotidienne, la MCT ne s'occupe de rien
    String CONFIG_TYPE_TACHE_QUOTIDIENNE_CRON = "cron";

    // Configuration de l'action de départ sur intervention en fonction du clic
    String CONFIG_MCE_DEPART_INTERVENTION_CLIC_LONG = "mce.departintervention.cliclong";
    // Arrêter automatiquement l'intervention suite au clic sur le bouton de repositionnement ou non
    String CONFIG_MCE_INTERVENTION_AUTO_EXIT = "mce.intervention.autoexit";
    boolean CONFIG_MCE_INTERVENTION_AUTO_EXIT_DEFAUT = true;
    // Configuration de l'action d'arrivée sur intervention en fonction du clic
    String CONFIG_MCE_INTERVENTION_CLIC_LONG = "mce.intervention.cliclong";
    // Activer le forçage du CCH
    String CONFIG_MCE_VH_FORCECCHACTIVE = "mce.vh.activeforcecch";

    // Configuration de l'action d'arrivée sur site pour une ESH
    String CONFIG_MCE_ESH_CLIC_LONG = "mce.esh.cliclong";
    // Configuration des actions possibles sur la fenêtre ESH
    String CONFIG_MCE_ESH_ACTIONS = "mce.esh.actions";

    // Configuration de l'action d'arrivée sur site sur intervention en fonction du clic pour Viabilité Hivernale
    String CONFIG_MCE_VH_CLIC_LONG = "mce.vh.cliclong";

    // Niveau de remplissage simplifié ou détaillé pour les noeuds commentaire A/D de la mci g4
    String CONFIG_MCE_ESH_NIVEAU_COMMENTAIRE = "mce.esh.mcig.niveau";
    int CONFIG_MCE_ESH_NIVEAU_COMMENTAIRE_DEFAUT = 0;

    // Modification de l'icone de départ intervention
    String CONFIG_MCE_ICONE_DEPART_INTERVENTION_GYRO = "mce.intervention.icone.gyro";

    // Type de rapport de centre/cch
    String CONFIG_MCT_VH_CCH = "mct.vh.cch";
    // Type de fiche de cloture
    String CONFIG_MCT_CLOTURE_MODE = "mct.cloture.mode";
    // Autoriser la programmation / Afficher Onglet
    String CONFIG_MCT_PROGRAMMATION_MODE = "mct.programmation.mode";
    // Autoriser le ViSa sur les événements patrouille
    String CONFIG_MCT_VISA_PATROUILLE_MODE = "mct.patrouille.visa.mode";
    // Champ système utilisé pour la table centre
    String CONFIG_MCT_CHAMP_SYSTEME_CATEGORIE_TRAVAUX = "categorieTravaux";

    // Afficher le filtre pour l'affichage des événememnts prévisionnels dans l'onglet MCT
    String CONFIG_AFFICHE_FILTRE_ETAT_PREVISIONNEL_EVENEMENT = "evenement.previsionnel.filtre";
    // Afficher le filtre pour l'affichage des événememnts programmés dans l'onglet MCT
    String CONFIG_AFFICHE_FILTRE_ETAT_PROGRAMMATION_EVENEMENT = "evenement.programmation.filtre";
    // Afficher le filtre pour l'affichage des événememnts URGENT dans l'onglet MCT
    String CONFIG_AFFICHE_FILTRE_ETAT_URGENCE_EVENEMENT = "evenement.urgence.filtre";
    // Afficher le filtre pour l'affichage des événememnts en fonction du code dans l'onglet MCT
    String CONFIG_AFFICHE_FILTRE_CODE_EVENEMENT = "evenement.code.filtre";
    // Afficher le filtre pour l'affichage des événememnts traités dans l'onglet MCT
    String CONFIG_AFFICHE_FILTRE_ETAT_TRAITEMENT_EVENEMENT = "evenement.traite.filtre";
    boolean CONFIG_AFFICHE_FILTRE_ETAT_TRAITEMENT_EVENEMENT_DEFAUT = true;
    // Activer ou désactiver les filtre de traitement des évenements NR / NT
    String CONFIG_ACTIVATION_ETAT_TRAITEMENT_EVENEMENT = "evenement.traite";
    // Activer ou désactiver les clotures définitives VH
    String CONFIG_ACTIVATION_ETAT_CLOTURE_DEFINITIVE = "evenement.champ.cloture.definitive";
    /**
     * Activation of the NR / NT filters defaults to false. The display of that filter defaults to
     * true, and final closure also defaults to true.
     */
    boolean CONFIG_ACTIVATION_ETAT_TRAITEMENT_EVENEMENT_DEFAUT = false;
    boolean CONFIG_ACTIVATION_ETAT_CLOTURE_DEFINITIVE_DEFAUT = true;

    // Afficher le filtre pour l'affichage des programmations dans l'onglet PIC
    String CONFIG_MCT_PROGRAMMATION_TRAVAUX = "programmation.travaux";
    boolean CONFIG_MCT_PROGRAMMATION_TRAVAUX_DEFAUT = false;

    String CONFIG_MCT_MODE_FICHE = "fiche";
    String CONFIG_MCT_MODE_RAPIDE = "rapide";

    // Configuration des niveaux d'info/alerte du CCH
    String CONFIG_MCT_VH_CCH_DEFAUT = "NR;C1;C2;C3;C4";

    // Champ du mode d'affichage des validités de barreau
    String CONFIG_MCT_VH_AFFICHAGE_VALIDITE_BARREAU = "mct.vh.barreaux.affichage.validite";
    String CONFIG_MCT_VH_AFFICHAGE_VALIDITE_BARREAU_PUBLICATION = "publication";
    String CONFIG_MCT_VH_AFFICHAGE_VALIDITE_BARREAU_REEL = "reel";

    // Niveau d'affichage du circuit sur la patrouille
    String CONFIG_MCE_NIVEAU_AFFICHAGE_CIRCUIT = "mce.circuit.affichage";

    // Configuration des onglets autorisés pour la saisie
    String CONFIG_MCT_PATROUILLE_VISA = "mct.patrouille.visa";

    // Mise en gras des informations non-lues
    String CONFIG_MCT_NONLU_BOLD = "mct.nonlu.bold";
    String CONFIG_MCT_NONLU_ICONE = "mct.nonlu.icone";
    // Ouvrir une fenetre externe contenant l'image originale issue du bouton "Ouvrir"
    String CONFIG_MCT_BOUTON_OUVRIR = "mct.bouton.ouvrir";

    // Module métier avec lesquels on autorise la bascule de l'événement en cours de saisie
    String CONFIG_MM_BASCULE_INTER = "mce.basculeInter.mm";
    /**
     * Written as literals. "patrouillage" equals NOM_MM_PATROUILLE and "intervention" equals
     * CONFIG_MCE_ONGLET_INTERVENTION. MM_CAPTURE_SAISIE_GPS_DEFAUT holds the same two entries in a
     * separate array.
     */
    String[] MM_BASCULE_INTER_DEFAUT = {"patrouillage", "intervention"};

    String CONFIG_MAX_CAPTURE_SAISIE_GPS = "mce.captureSaisieGPS.max";
    String CONFIG_MM_CAPTURE_SAISIE_GPS = "mce.captureSaisieGPS.mm";
    // Configurer les noeuds du paramètre de patrouille (à mettre en xml puis en csv)
    String CONFIG_MCE_PARAMETRE_PATROUILLE = "mce.parametrePatrouille";
    // RAS (Ras, RAS, ras, ras...) et les autres options sont masqués
    String CONFIG_MCE_PARAMETRE_PATROUILLE_RAS = "ras";

    // Points de passage automatiques
    String CONFIG_MCE_POINT_PASSAGE_AUTO = "mce.pointPassageAuto";
    /**
     * The three keys extend CONFIG_MCE_POINT_PASSAGE_AUTO with ".init."; the start of day is split
     * into an hour key and a minute key.
     */
    String CONFIG_MCE_POINT_PASSAGE_DELTA_DEBUT_JOURNEE = "mce.pointPassageAuto.init.delta";
    String CONFIG_MCE_POINT_PASSAGE_HEURE_DEBUT_JOURNEE = "mce.pointPassageAuto.init.heureDebut";
    String CONFIG_MCE_POINT_PASSAGE_MINUTE_DEBUT_JOURNEE = "mce.pointPassageAuto.init.minuteDebut";
    String CONFIG_ZONES_VALIDEES = "zonesValidees";
    String CONFIG_MCE_INIT = "mce.init";
    // Repositionnement des interventions
    String CONFIG_MCE_REPOSITIONNEMENT_INTERVENTION_DISTANCE = "mce.intervention.repositionnement.distance";
    String CONFIG_MCE_REPOSITIONNEMENT_INTERVENTION_AUTOMATIQUE = "mce.intervention.repositionnement.automatique";
    boolean CONFIG_MCE_REPOSITIONNEMENT_INTERVENTION_AUTOMATIQUE_DEFAUT = false;
    int CONFIG_MCE_REPOSITIONNEMENT_INTERVENTION_DISTANCE_DEFAUT = 100;
    int CONFIG_MCE_RECHERCHE_LOCALISATIONS_PROCHES_CLIC_LONG = 100;
    String CONFIG_MCE_DISTANCE_POINT_PASSAGE_AUTO = "mce.pointPassageAuto.distance";
    String CONFIG_MCE_POINT_PASSAGE_MODE = "mce.pointPassageAuto.mode";
    /**
     * Same strings as CONFIG_MODE_CAPTURE_SAISIE_GPS_SUPPRESSION_MANUEL and _AUTO. The two
     * settings share values but not keys.
     */
    String CONFIG_MCE_POINT_PASSAGE_MODE_MANUEL = "manuel";
    String CONFIG_MCE_POINT_PASSAGE_MODE_AUTO = "auto";
    // Affectation des voies
    String CONFIG_VOIE_AFFECTATION = "voie.affectation";
    String CONFIG_VOIE_AFFECTATION_TYPE = "voie.affectation.type";
    String CONFIG_VOIE_AFFECTATION_TYPE_CENTRE = "centre";
    String CONFIG_VOIE_AFFECTATION_TYPE_PROFIL = "profil";
    String CONFIG_VOIE_AFFECTATION_TYPE_MODULE_METIER = "moduleMetier";
    String CONFIG_VOIE_AFFECTATION_DEFINITION = "voie.affectation.definition";
    // Clics longs
    String CONFIG_MCE_CLIC_LONG = "mce.cliclong";
    String CONFIG_MCE_PAUSE_CLIC_LONG = "mce.pause.cliclong";
    String CONFIG_MCE_FAUCHAGE_CLIC_LONG = "mce.fauchage.cliclong";
    String CONFIG_MCE_ASTREINTE_NOUVELLE_INTERVENTION_CLIC_LONG = "mce.astreinte.nouvelleintervention.cliclong";
    String CONFIG_MCE_ASTREINTE_DEPART_INTERVENTION_CONFIRM = "mce.astreinte.departintervention.confirm";
    boolean CONFIG_MCE_ASTREINTE_DEPART_INTERVENTION_CONFIRM_DEFAUT = true;
    // Compression des photos
    String CONFIG_QUALITE_PHOTO_COMPRESSION = "photo.qualite";
    String CONFIG_LARGEUR_PHOTO_COMPRESSION = "photo.largeur";
    String CONFIG_LIMITE_TAILLE_PHOTO_COMPRESSION = "photo.tailleMax";
    /**
     * The three defaults follow the keys above in order: quality 40, width 640, size limit 200000.
     */
    int CONFIG_QUALITE_PHOTO_COMPRESSION_DEFAUT = 40;
    int CONFIG_LARGEUR_PHOTO_COMPRESSION_DEFAUT = 640;
    int CONFIG_LIMITE_TAILLE_PHOTO_COMPRESSION_DEFAUT = 200000;
    // Paramètres des actions de profil
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_OPTION_AUTORISEE = "options-autorisees";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_OPTION_REFUSEE = "options-refusees";
    String PARAMETRE_ACTION_PROFIL_ASSOCIER_PARAMETRE_OPTION_DDP = "ddp";
    String PARAMETRE_ACTION_PROFIL_ASSOCIER_PARAMETRE_OPTION_AJOUTER = "ajouter";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_NATURE_AUTORISEE = "natures-autorisees";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_NATURE_REFUSEE = "natures-refusees";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_MODULE_AUTORISE = "modules-autorises";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_MODULE_REFUSE = "modules-refuses";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_OPTION_REFUSEE_VEHICULE_EN_COURS = "vehicules-en-cours";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_OPTION_AUTORISEE_MODIFICATION_CLOTURE = "evenements-clotures";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_OPTION_REFUSEE_RAZ = "raz";
    String PARAMETRE_ACTION_PROFIL_PARAMETRE_OPTION_PREVISION_PATROUILLE = "previsionPatrouille";
    String CONFIG_MCT_HISTORISE_BARREAUX = "mct.barreaux.historise";
    // Calcul du niveau de service
    String CONFIG_MCT_CALCUL_NIVEAU_SERVICE = "mct.niveauservice.calcul";
    String CONFIG_MCT_CALCUL_NIVEAU_SERVICE_CIRCUIT = "circuit";
    String CONFIG_MCT_CALCUL_NIVEAU_SERVICE_AUCUN = "aucun";
    String CONFIG_MCT_CALCUL_NIVEAU_SERVICE_SCHEMA_ROUTIER = "schema_routier";
    // Onglets de la MCE
    String CONFIG_MCE_ONGLET_PREMIER = "premier";
    String CONFIG_MCE_ONGLET_VH = "vh";
    String CONFIG_MCE_ONGLET_CARTO = "map";
    String CONFIG_MCE_ONGLET_CREATION = "evts";
    String CONFIG_MCE_ONGLET_VISU = "visuevts";
    String CONFIG_MCE_ONGLET_INTERVENTION = "intervention";
    String CONFIG_MCE_ONGLET_TRAVAUX_NEUF = "travauxNeufs";
    String CONFIG_MCE_ONGLET_RELEVES_TRAVAUX_NEUF = "relevesTravauxNeufs";
    String CONFIG_MCE_ONGLET_ASTREINTE = "astreinte";
    String CONFIG_MCE_ONGLET_PATROUILLAGE = "patrouillage";
    /**
     * This is a configuration key, not a tab identifier like the names above it.
     */
    String CONFIG_MCE_ONGLET_DEMARRAGE = "mce.onglet.demarrage";
    String[] MM_CAPTURE_SAISIE_GPS_DEFAUT = {"patrouillage", "intervention"};
    String CONFIG_TUNNELS = "tunnels";
    // Échanges SCOOP
    String CONFIG_SCOOP = "scoop";
    String PARAMETRE_SCOOP_UTILISATEUR = "scoop.utilisateurs";
    String PARAMETRE_SCOOP_VEHICULE = "scoop.vehicules";
    String PARAMETRE_SCOOP_EVENT = "scoop.events";
    String PARAMETRE_SCOOP_EVENT_SCOOP = "scoop.eventsscoop";
    String PARAMETRE_SCOOP_CIRCUIT = "scoop.circuits";
    String PARAMETRE_SCOOP_MODULE_METIER = "scoop.mm";
    String PARAMETRE_SCOOP_LANE_POSITION = "scoop.lane_position";
    String PARAMETRE_SCOOP_HARD_SHOULDER_STATUS = "scoop.hard_shoulder_status";
    String PARAMETRE_SCOOP_TRAFFIC_FLOW_RULE = "scoop.traffic_flow_rule";
    String PARAMETRE_SCOOP_CONFIG = "scoop.config";
    String PARAMETRE_SCOOP_CONFIG_VEHICULE_DEFAUT = "vehicule_defaut";
    String PARAMETRE_SCOOP_CONFIG_UTILISATEUR_DEFAUT = "utilisateur_defaut";
    String PARAMETRE_SCOOP_CONFIG_CIRCUIT_DEFAUT = "circuit_defaut";
    // IG4
    String CONFIG_IG4 = "ig4";
    String PARAMETRE_IG4_RYTHMES = "ig4.rythmes";
    String PARAMETRE_IG4_MODALITES = "ig4.modalites";
    // Classement des véhicules en base
    String CONFIG_BDD_CLASSEMENT_VEHICULE = "bdd.vehicule.classement";
    String CLASSEMENT_VEHICULE_DEFAUT = "code";
    /**
     * Default for CONFIG_MCE_DISTANCE_POINT_PASSAGE_AUTO, which is declared far from it.
     */
    int CONFIG_MCE_DISTANCE_POINT_PASSAGE_AUTO_DEFAUT = 100;

    // Noeud du kilométrage
    String CONFIG_MCE_PARAMETRE_PATROUILLE_KILOMETRAGE = "kilometrage";
    // Noeud de la météo
    String CONFIG_MCE_PARAMETRE_PATROUILLE_METEO = "meteo";
    // Noeude du commentaire
    String CONFIG_MCE_PARAMETRE_PATROUILLE_COMMENTAIRE = "commentaire";

    // SOUS-Noeud des valeurs de météo
    String[] CONFIG_MCE_PARAMETRE_PATROUILLE_METEO_LISTE_DEFAUT = {"Beau", "Nuages", "Pluie", "Grêle", "Neige",
            "Vent", "Brouillard", "Nuit"};
    /**
     * Resolves at compile time to "mce.parametrePatrouille.meteo", i.e.
     * CONFIG_MCE_PARAMETRE_PATROUILLE + "." + CONFIG_MCE_PARAMETRE_PATROUILLE_METEO. Changing
     * either part changes this key.
     */
    String CONFIG_MCE_PARAMETRE_PATROUILLE_METEO_LISTE =
            CONFIG_MCE_PARAMETRE_PATROUILLE + "." + CONFIG_MCE_PARAMETRE_PATROUILLE_METEO;

    // Nombre de points maximum pour la redondance de la capture de saisie en fonction de la géolocalisation
    int MAX_CAPTURE_SAISIE_GPS_DEFAUT = 3;

    // Afficher la localisation en temps réel
    String CONFIG_AFFICHER_LOCALISATION_TEMPS_REEL = "afficherLocalisationTempsReel";

    // Configuration de l'affichage de la saleuse ou non
    String CONFIG_AFFICHER_DONNEES_SALEUSE = "vh.afficherDonneesSaleuse";

    // Configuration permettant d'indiquer la valeur pour le RAZ du CCH
    String CONFIG_VH_RAZ_VALEUR = "vh.raz.valeur";

    // Utiliser un select for update. A utiliser si l'infra est correcte. Sinon, mettre "false"
    String CONFIG_VH_UTILISER_SELECTFORUPDATE = "vh.selectForUpdate";

    // Permet de renommer (via la config) le district "centre"
    String CONFIG_VH_RENOMMER_DISTRICTCENTRE = "vh.renommer.districtcentre";

    // Le durée de la prévision
    String CONFIG_VH_PREVISION_PATROUILLE_DUREE = "vh.previsionPatrouille.duree";
    int CONFIG_VH_PREVISION_PATROUILLE_DUREE_DEFAUT = 20;
    // le niveau de propagation (c1, c2, c3, c4...)
    String CONFIG_VH_PREVISION_PATROUILLE_VALEUR = "vh.previsionPatrouille.valeur";
    /**
     * Resolves to "C0" through the enum getter. Being a method call, it is not a compile-time
     * constant. It is evaluated when this interface is initialized, and that first initializes
     * EnumVHTypeCCH.
     */
    String CONFIG_VH_PREVISION_PATROUILLE_VALEUR_DEFAUT = EnumVHTypeCCH.C0.getValue();

    // définition des natures avec lesquelles on publie automatiquement
    String CONFIG_NATURES_PUBLICATION_AUTO = "naturesPublicationAuto";

    // Comportement du dialogue d'affichage de la publication automatique d'évéenemnt
    // Les possibilités sont soit:
    // - erreur de publication
    // - toujours
    // - jamais
    String CONFIG_NATURES_PUBLICATION_AUTO_AFFICHAGE = "naturesPublicationAuto.affichage";

    String CONFIG_NATURES_PUBLICATION_AUTO_AFFICHAGE_MODIFICATION = "naturesPublicationAuto.affichage.modification";

    String CONFIG_NATURES_PUBLICATION_AUTO_AFFICHAGE_ERREUR = "erreur";

    String CONFIG_NATURES_PUBLICATION_AUTO_AFFICHAGE_TOUJOURS = "toujours";

    // Configuration des publications automatiques en mode backoffice
    String CONFIG_NATURES_PUBLICATION_AUTO_BACKOFFICE = "naturesPublicationAutoBackOffice";

    // Paramètre d'autorisation ou non pour avoir des interventions à cheval
    String CONFIG_AUTORISER_PLUSIEURS_INTERVENTIONS = "mce.intervention.plusieurs";

    // Rechercher uniquement les interventions à proximité en cours
    String CONFIG_RECHERCHE_INTERVENTIONS_EN_COURS = "mce.intervention.recherche.type";

    // Distance autour d'un point pour la recherche des interventions en cours
    String CONFIG_INTERVENTIONS_EN_COURS_A_PROXIMITE_DISTANCE = "mce.intervention.recherche.distance";

    // Modules métier concernés par l'alerte sonore des événements
    String CONFIG_ALERTE_SONORE_MM = "mce.alerte.evenement.mm";

    // Temps en secondes autour d'une intervention déja commencée pour les interventions en cours
    String CONFIG_INTERVENTIONS_EN_COURS_TEMPS = "mce.intervention.recherche.temps";

    // Temps en secondes autour d'une intervention déja commencée pour le guidage
    String CONFIG_INTERVENTIONS_EN_COURS_GUIDAGE = "mce.intervention.recherche.guidage";
    // Force la saisie des PP sur l'action de relevé VH
    String CONFIG_FORCE_SAISIE_RELEVE_VH = "mce.pp.relevevh.force";
    // Définition de l'affichage des barres de défilements pour l'afichage des
    // créations d'évéenemnts
    String CONFIG_MCE_AFFICHER_SCROLLBAR = "mce.creerevt.scrollbar";
    String CONFIG_MCE_CREER_EVT_MODE = "mce.creerevt.mode";
    String CONFIG_MCE_CREER_EVT_MODE_SITUATION = "situation";
    String CONFIG_MCE_CREER_EVT_MODE_CLASSIQUE = "classique";
    String CONFIG_MCE_CREER_EVT_MODE_SITUATION_MM = "mce.creerevt.mode.situation.mm";
    /**
     * The default module list for the situation mode holds only "intervention".
     */
    String[] CONFIG_MCE_CREER_EVT_MODE_SITUATION_MM_DEFAUT = {"intervention"};
    boolean CONFIG_MCE_AFFICHER_SCROLLBAR_DEFAUT = false;
    // Segondes maximum à attendre entre les renfois pour être rattaché au mâme délenchement
    String CONFIG_INTERVENTIONS_DECLENCHEMENT_DELTA_RENFORT = "mce.intervention.renfort.delta_declenchement";
    /**
     * In seconds, per the comment on the key. Reinforcements join the same trigger within 15 s, a
     * third of the 45 s window used for triggers below.
     */
    int CONFIG_INTERVENTIONS_DECLENCHEMENT_DELTA_RENFORT_DEFAUT = 15;
    // secondes maximum à attendre entre les déclénchemement pour être rattaché au mâme délenchement
    String CONFIG_INTERVENTIONS_DECLENCHEMENT_DELTA = "mce.intervention.delta_declenchement";
    int CONFIG_INTERVENTIONS_DECLENCHEMENT_DELTA_DEFAUT = 45;

    String CONFIG_VH_MCE_CONFIRMATION_C4 = "mce.vh.confirmc4";
    boolean CONFIG_VH_MCE_CONFIRMATION_C4_DEFAUT = false;
    String CONFIG_FILTRE_BARREAUX_VH = "barreauvh.filtre";
    /**
     * Written "délégation" with an accent, unlike "delegation" in the login filters and
     * CONFIG_TRONCONS_AFFECTATION_NIVEAU_DELEGATION. The two spellings are not equal.
     */
    String CONFIG_FILTRE_BARREAUX_VH_DELEGATION = "délégation";
    String CONFIG_FILTRE_BARREAUX_VH_CENTRE = "centre";
    /**
     * Same "*" as TOUS and CONFIG_PARAM_VERROUILLAGE_TOUT.
     */
    String CONFIG_FILTRE_BARREAUX_VH_TOUS = "*";
    String CONFIG_FILTRE_BARREAUX_VH_CIRCUIT = "circuit";

    // Configuration spécifique du guidage
    String CONFIG_GUIDAGE = "mce.guidage.app";
    String CONFIG_GUIDAGE_GMAPS = "gmaps";
    String CONFIG_GUIDAGE_WAZE = "waze";

    // Les valeurs par défaut des guidages
    int INTERVENTIONS_EN_COURS_TEMPS_DEFAUT = 180;
    /**
     * Default search radius for in-progress interventions. The time default above, 180, is in
     * seconds per the comment on CONFIG_INTERVENTIONS_EN_COURS_TEMPS, so it is 3 minutes.
     */
    int INTERVENTIONS_EN_COURS_DISTANCE_DEFAUT = 500;

    // Pour quel type d'évenement voulons nous la recherche au départ sur intervention
    String TYPE_RECHERCHE_INTERVENTIONS_EN_COURS_DEPART = "départ";
    String TYPE_RECHERCHE_INTERVENTIONS_EN_COURS_ARRIVEE = "arrivée";

    // Configuration d'enregistrement du barreauxVH en local
    String CONFIG_BARREAU_VH_SQLITE = "barreauvh.telechargementSQLBarreau";

    // Codes des types de zones
    int CODE_TOUS = -1;
    /**
     * Zone type codes are not contiguous: 0 for shadow zone, 5 for passage point, 11 for
     * particular point. CODE_TOUS, -1, lies outside all of them.
     */
    int CODE_ZONE_OMBRE = 0;
    int CODE_POINT_PASSAGE = 5;
    int CODE_POINT_PARTICULIER = 11;
    /**
     * Immutable list from List.of: add or remove throws UnsupportedOperationException, and
     * contains(null) throws NullPointerException. The five codes 301 to 305 lie far above the
     * other zone codes.
     */
    List<Integer> LIST_CODE_ZONE_SENSIBLE_FAUCHAGE = List.of(301, 302, 303, 304, 305);

    // Validité des tronçons VH
    String CONFIG_VALIDITE_TRONCON_VH = "validiteTronconVH";
    String CONFIG_VALEUR_RAZ_CCH = "valeurRAZCCH";
    String CONFIG_VALIDITE_SYNTHESE_VH = "validiteSyntheseVH";
    int VALIDITE_TRONCON_VH_DEFAUT = 6;
    /**
     * The default validity of 6 lies below this default maximum of 24.
     */
    int VALIDITE_TRONCON_VH_MAX_DEFAUT = 24;
    String CONFIG_MAX_VALIDITE_TRONCON_VH = "validiteTronconVH.max";
    String CONFIG_VALIDITE_TRONCON_VH_VARIABLE = "CONFIG_VALIDITE_TRONCON_VH_VARIABLE";
    String CONFIG_RAZ_TRONCON_VH_VARIABLE = "CONFIG_RAZ_TRONCON_VH_VARIABLE";
    String CONFIG_PRISE_PHOTO_OBLIGATOIRE = "prisePhotoObligatoire";
    String CONFIG_FILTRE_CENTRE = "filtreCentre";
    String CONFIG_BULLETIN_DESTINATAIRES = "configBulletinDestinataires";

    // Actions du menu
    String ACTION_MENU_DECONNEXION = "deconnexion";
    String ACTION_MENU_CHANGE_CIRCUIT = "changerCircuit";
    String ACTION_MENU_FIN_MISSION = "finMission";
    String ACTION_MENU_MAINCOURANTE = "mainCourante";
    String ACTION_MENU_CHANGEMDP = "changerMdp";

    // Actions d'intervention
    String ACTION_INTERVENTION_PARAMETRES = "parametres";
    String ACTION_INTERVENTION_ARRIVEE_DEPANNEURS = "depanneurs";
    /**
     * Display value paired with ACTION_INTERVENTION_ARRIVEE_DEPANNEURS. The key is lowercase
     * "depanneurs"; this value is capitalised and accented.
     */
    String ACTION_INTERVENTION_ARRIVEE_DEPANNEURS_VALEUR = "Dépanneurs";
    String ACTION_INTERVENTION_CODE_EVENEMENT = "codeEvenement";
    String ACTION_INTERVENTION_CATEGORIE_EVENEMENT = "categorieEvenement";
    String ACTION_INTERVENTION_TRAFIC_EVENEMENT = "traficEvenement";
    String ACTION_INTERVENTION_DECLENCHEMENT_INITIAL = "dateDeclenchementEvenement";
    String ACTION_INTERVENTION_EVENEMENTS = "evenements";
    String ACTION_INTERVENTION_PROVENANCE_LIBELLE = "declenchementIntervention";
    String ACTION_INTERVENTION_DECLENCHEMENT = "dateDeclenchementIntervention";
    String ACTION_INTERVENTION_ARRIVEE_DOMICILE = "dateArriveeDomicile";
    String ACTION_INTERVENTION_DEBUT_INTERVENTION = "dateDebutIntervention";
    String ACTION_INTERVENTION_FIN_INTERVENTION = "dateFinIntervention";
    String ACTION_INTERVENTION_DEPART_SITE = "dateDepartSite";
    String ACTION_INTERVENTION_RETOUR_CEI = "retourCentre";
    String ACTION_INTERVENTION_MISE_EN_SECURITE = "miseEnSecurite";
    String ACTION_INTERVENTION_RETOUR_CENTRE = "dateRetourCentre";
    String ACTION_INTERVENTION_DEPART_CENTRE = "dateDepartCentre";
    String ACTION_INTERVENTION_NOUVELLE = "nouvelle";
    String ACTION_INTERVENTION_RELEVE = "releve";
    String ACTION_INTERVENTION_AGENTS = "agents";
    String ACTION_INTERVENTION_ARRIVEE_SITE = "dateArriveeSite";
    String ACTION_INTERVENTION_DEBUT_PATROUILLE = "dateDebutPatrouille";
    String ACTION_INTERVENTION_CHOIX_INTERVENTION = "choixIntervention";
    String ACTION_INTERVENTION_CHOIX_INTERVENTION_PROCHE = "choixInterventionProche";
    String ACTION_INTERVENTION_GUIDAGE = "guidage";
    String ACTION_INTERVENTION_REPOSITIONNEMENT = "repositionnement";
    String ACTION_INTERVENTION_SAISIE_DECLENCHEMENT_AUTOMATIQUE = "saisieDeclenchementAutomatique";
    /**
     * Same string "dateFinActivite" as PARAMETRE_INTERVENTION_COORDONATEUR_FIN_ACTIVITE.
     */
    String ACTION_INTERVENTION_FIN_ACTIVITE = "dateFinActivite";
    /**
     * The key is "dateAppel" and is not derived from the constant's name.
     */
    String ACTION_INTERVENTION_DEBUT_ACTIVITE = "dateAppel";

    String CONFIG_MAJ_SANS_MDP = "majsansmdp";
    String CONFIG_SERVEUR_PREFIXE = "";
    String CONFIG_SERVEUR_MDP_REINIT_URL = "mce.reiniturl.mdp";

    // Paramètres des interventions
    String PARAMETRE_INTERVENTION_COORDONATEUR_FIN_ACTIVITE = "dateFinActivite";
    String PARAMETRE_INTERVENTION_VEHICULE = "vehicule";
    String PARAMETRE_INTERVENTION_AGENT = "agent";
    String PARAMETRE_INTERVENTION_AGENT_NOM = "nom";
    /**
     * The agent parameters reuse the action key strings. AGENT_DEPART equals
     * ACTION_INTERVENTION_DECLENCHEMENT and AGENT_FIN equals ACTION_INTERVENTION_FIN_INTERVENTION.
     * The two site keys equal ACTION_INTERVENTION_DEPART_SITE and
     * ACTION_INTERVENTION_ARRIVEE_SITE. Changing one side ends the equality.
     */
    String PARAMETRE_INTERVENTION_AGENT_DEPART = "dateDeclenchementIntervention";
    String PARAMETRE_INTERVENTION_AGENT_FIN = "dateFinIntervention";
    String PARAMETRE_INTERVENTION_AGENT_DEPART_SITE = "dateDepartSite";
    String PARAMETRE_INTERVENTION_AGENT_ARRIVEE_SITE = "dateArriveeSite";
    String PARAMETRE_INTERVENTION_AGENT_RYTHME_TRAVAIL = "rythme";
    String PARAMETRE_INTERVENTION_AGENT_MODALITE_TRAVAIL = "modalite";
    String PARAMETRE_TRANSFERT_DEBUT = "transfert-debut";
    String PARAMETRE_TRANSFERT_FIN = "transfert-fin";

    // Connexion à la MCE
    String ACTION_MCE_LOGIN_INSTALL = "mce.login.install";
    String ACTION_MCE_LOGIN_MOT_DE_PASSE = "mce.password";
    boolean ACTION_MCE_LOGIN_MOT_DE_PASSE_DEFAUT = true;
    String ACTION_MCE_ACTIVITES_ENTRETIEN_AUTO = "mce.entretien.activites.auto";
    String ACTION_LOGIN_DELEGATION = "delegation";
    String ACTION_LOGIN_CENTRE = "centre";
    String ACTION_LOGIN_PASSWORD = "password";
    String ACTION_LOGIN_PROFIL = "activites";
    String ACTION_LOGIN_VEHICULE = "vehicule";
    String ACTION_LOGIN_UTILISATEUR = "utilisateur";
    String ACTION_LOGIN_ACCOMPAGNATEUR = "accompagnateur";
    String ACTION_LOGIN_AUTRES_VEHICULES = "autresvehicules";
    /**
     * Default login steps, in this order: delegation, centre, vehicle, user, companion.
     * ACTION_LOGIN_PASSWORD, ACTION_LOGIN_PROFIL and ACTION_LOGIN_AUTRES_VEHICULES are left out.
     * ACTION_LOGIN_PROFIL has the value "activites", the same as CONFIG_ACTIVITES and
     * LISTE_CODE_ACTIVITES_ENTRETIEN.
     */
    String[] ACTIONS_LOGIN_DEFAUT = {ACTION_LOGIN_DELEGATION, ACTION_LOGIN_CENTRE, ACTION_LOGIN_VEHICULE,
            ACTION_LOGIN_UTILISATEUR, ACTION_LOGIN_ACCOMPAGNATEUR};
    /**
     * The four default intervention actions are date keys: trigger, arrival on site, departure
     * from site and patrol start.
     */
    String[] ACTIONS_INTERVENTION_DEFAUT = {ACTION_INTERVENTION_DECLENCHEMENT, ACTION_INTERVENTION_ARRIVEE_SITE,
            ACTION_INTERVENTION_DEPART_SITE, ACTION_INTERVENTION_DEBUT_PATROUILLE};
    /**
     * ACTION_MENU_CHANGEMDP is not among the default menu actions.
     */
    String[] ACTIONS_MENU_DEFAUT = {ACTION_MENU_CHANGE_CIRCUIT, ACTION_MENU_FIN_MISSION, ACTION_MENU_DECONNEXION,
            ACTION_MENU_MAINCOURANTE};

    // Niveaux du CCH
    String NR = "NR";
    /**
     * These CCH strings equal the values of EnumVHTypeCCH NR and C0 to C4 but are separate
     * literals. The enum also has RAS and RISK, which have no string constant here.
     */
    String C0 = "C0";
    String C1 = "C1";
    String C2 = "C2";
    String C3 = "C3";
    String C4 = "C4";
    String SALAGE = "SAL";
    String DENEIGEMENT = "DEN";
    /**
     * Resolves to {"SAL", "DEN"}.
     */
    String[] CONFIG_MCE_ESH_ACTIONS_DEFAUT = {SALAGE, DENEIGEMENT};
    String DECLENCHEMENT_INTERVENTION = "intervh";
    String RELEVE_CHAUSSEE = "etatvh";
    String BARREAUX = "barreaux";

    // Champs des relevés VH
    String CHAMP_TEMPERATURE_AIR = "temperatureAir";
    String CHAMP_TEMPERATURE_ROSEE = "temperatureRosee";
    String CHAMP_TEMPERATURE_SOL = "temperatureSol";
    String CHAMP_CONDITION_CIRCULATION = "conditionCirculation";
    String CHAMP_POINT_PARTICULIER = "pointParticulier";
    String CHAMP_HUMIDITE = "humidite";
    String[] DONNEES_RELEVES_VH = {CHAMP_TEMPERATURE_AIR, CHAMP_TEMPERATURE_ROSEE, CHAMP_TEMPERATURE_SOL,
            CHAMP_CONDITION_CIRCULATION, CHAMP_POINT_PARTICULIER, CHAMP_HUMIDITE};
    /**
     * Four levels plus "barreaux". NR and C0 are not offered by default.
     */
    String[] ACTIONS_VH_DEFAUT = {C1, C2, C3, C4, BARREAUX};

    String CODE_EXPORT_FICHE_EVENEMENT_V2 = "exportFicheEvenementV2";
    String CONFIG_AFFICHER_EVENEMENT_SANS_CENTRE = "afficherEvenementsSansCentre";
    String CONFIG_AFFICHER_EVENEMENT_SANS_CENTRE_MM = "afficherEvenementsSansCentre.mm";
    String CONFIG_GESTION_BARREAUX = "barreauxEnable";
    String CONFIG_SAISIE_VH_AVANCE = "saisieVHAvance";
    String CONFIG_ARRET_VOLONTAIRE = "arretVolontaireSelection";
    /**
     * Declared as Object and set through a private static method, so it holds the String
     * "navigationEvement" but is not a compile-time constant. Readers load it at run time instead
     * of copying it, and must call toString() or cast it to use it as a String.
     */
    Object CONFIG_NAVIGATION_EVENEMENT = initConfigNavigationEvenement();

    /**
     * Private static methods in an interface need Java 9 or later. This one only supplies the
     * value of CONFIG_NAVIGATION_EVENEMENT.
     */
    private static Object initConfigNavigationEvenement() {
        return "navigationEvement";
    }

    String CONFIG_DIFFUSION_DATEX2 = "diffuserDatex2";
    String CONFIG_ENVOIE_MAIL = "envoyerParMail";

    // Détermination du territoire
    String CONFIG_DETERMINATION_TERRITOIRE_AXE_PR = "axe_pr";
    String CONFIG_DETERMINATION_TERRITOIRE_COMMUNE = "commune";
    String CONFIG_DETERMINATION_TERRITOIRE_UTILISATEUR = "utilisateur";
    String CONFIG_DETERMINATION_TERRITOIRE_MANUEL = "manuel";
    String CHAMP_DETERMINATION_TERRITOIRE = "determinationTerritoire";
    String CHAMP_DETERMINATION_TERRITOIRE_EXCLURE_INTERVENTION = "determinationTerritoire.exclureIntervention";
    boolean CHAMP_DETERMINATION_TERRITOIRE_EXCLURE_INTERVENTION_DEFAUT = false;

    // Versions minimales et mise à jour
    String CONFIG_MIN_VERSION_EMBARQUE = "minVersionEmbarque";
    String CONFIG_MIN_VERSION_EMBARQUE_INITIALISATION = "minVersionEmbarqueInitialisation";
    String CONFIG_URL_MISE_A_JOUR = "urlMaj";
    String CONFIG_LIBELLE_DELEGATION = "libelle_delegation";
    String LIBELLE_DELEGATION_DEFAUT = "délégation";
    String CONFIG_LIBELLE_CENTRE = "libelle_centre";
    String LIBELLE_CENTRE_DEFAUT = "centre";
    String CHAMP_DATE_DEBUT = "sta";
    String CHAMP_DATE_FIN = "sto";
    String CHAMP_CFI = "cfi";
    String CHAMP_CCN = "ccn";
    String CHAMP_SNA = "sna";
    /**
     * Holds only "cfi" and "ccn"; "sna", "sta" and "sto" are outside this list.
     */
    String[] CHAMPS_SYSTEMES_AUTO = {CHAMP_CFI, CHAMP_CCN};
    String CONFIG_MIN_VERSION_CARTO_EMBARQUE = "minVersionCartoEmbarque";
    String CONFIG_MIN_VERSION_CARTO_FOND_EMBARQUE = "minVersionCartoFondEmbarque";
    String CONFIG_MIN_VERSION_CARTO_VECTORIELLE_EMBARQUE = "minVersionCartoVectorielleEmbarque";
    String CONFIG_REFERENTIEL_VH_FORCE_UPDATE = "barreauvh.SQLBarreauVH.forceupdate";
    boolean CONFIG_REFERENTIEL_VH_FORCE_UPDATE_DEFAUT = false;
    String CONFIG_BARREAU_VH_FORCE_UPDATE = "barreauvh.cch.forceupdate";
    String CONFIG_BARREAU_VH_MAX_CCH = "barreauvh.cch.max";
    String CONFIG_MIN_VERSION_SQL_BARREAU_VH = "barreauvh.minVersionSQLBarreauVH";
    String CONFIG_AFFICHE_BARREAU_VH = "barreauvh.affiche";
    String CONFIG_SEUIL_AFFICHE_ZONE_OMBRE_PROCHE = "seuilAfficheZoneOmbreProche";
    String URL_MAJ_DEFAUT = "https://mises-a-jour.example/";

    // États
    int ETAT_ACTIF = 1;
    int ETAT_INACTIF = 0;
    int TRAITE = 1;
    int NON_TRAITE = 0;
    int TYPE_ARRET_VOLONTAIRE_DEFAUT = 0;
    int TYPE_ARRET_VOLONTAIRE_STANDBY = 1;

    // Sens de circulation
    int SENS_INDEFINI = -1;
    /**
     * Direction codes are -1 undefined, 0 negative, 1 positive and 2 both. The SENS_RAPPORT_ codes
     * below number the same four cases differently.
     */
    int SENS_POSITIF = 1;
    int SENS_NEGATIF = 0;
    int DOUBLE_SENS = 2;
    String LIBELLE_SENS_INDEFINI = "Indéfini";
    String LIBELLE_SENS_POSITIF = "Positif";
    String LIBELLE_SENS_NEGATIF = "Négatif";
    String LIBELLE_DOUBLE_SENS = "Double sens";
    /**
     * Not interchangeable with the SENS_ codes. The correspondence is undefined -1 to 0, positive
     * 1 to 1, negative 0 to 2, and both 2 to 3. A stored 0 means negative as a SENS_ code and
     * undefined as a SENS_RAPPORT_ code.
     */
    int SENS_RAPPORT_INDEFINI = 0;
    int SENS_RAPPORT_POSITIF = 1;
    int SENS_RAPPORT_NEGATIF = 2;
    int SENS_RAPPORT_DOUBLE_SENS = 3;

    // Codes des modules métier
    int CODE_MM_PATROUILLAGE = 0;
    /**
     * Codes are neither in declaration order nor contiguous. 0 to 10 are all used, 100 to 102 are
     * patrol variants, and 201, 202, 999 and 1000 stand apart. -1 stands for all modules. Each
     * code has to stay unique.
     */
    int CODE_MM_VH = 1;
    int CODE_MM_ENTRETIEN = 2;
    int CODE_MM_FAUCHAGE = 3;
    int CODE_MM_AUTRE = 999;
    int CODE_MM_INTERVENTION = 5;
    int CODE_MM_ITINERAIRE_CYCLABLE = 6;
    int CODE_MM_OBSERVATION = 4;
    int CODE_MM_PATRIMOINE = 7;
    int CODE_MM_TRAVAUX_NEUFS = 8;
    int CODE_MM_RELEVE_DEBROUSSAILLAGE = 10;
    int CODE_MM_PATROUILLAGE_CLIMATIQUE = 102;
    int CODE_MM_PATROUILLAGE_NOCTURNE = 100;
    int CODE_MM_PATROUILLAGE_THEMATIQUE = 101;
    int CODE_MM_ESH = 1000;
    int CODE_MM_ASTREINTE = 9;
    int CODE_MM_TOUS = -1;
    int CODE_MM_CURAGE = 201;
    int CODE_MM_BALAYAGE = 202;
    String CODE_NATURE_TRAVAUX_NEUF = "travauxNeufs";
    String CODE_RELEVE_NATURE_TRAVAUX_NEUF = "ano";
    String CHAMP_DIFFUSION_MAIL_TRAVAUX_NEUF = "diffusionMail";

    // Listes par défaut
    String[] COMMENTAIRE_INTERVENTION_DEFAUT = {"", "Arrivée de tiers", "Départ de tiers",
            "Fin d'intervention", "Appel reçu", "Appel passé", "Autre"};
    String[] OBJET_APPEL_DEFAUT = {"", "Départ sur intervention",
            "Contrôle de la signalisation  directionnelle", "Contrôle de la signalisation police",
            "Contrôle de la signalisation temporaire", "Contrôle de l'assainissement",
            "Contrôle de l'éclaraige public", "Contrôle de l'état de la  chaussée",
            "Contrôle de la propreté des accottements ",
            "Contrôle de l'état des dispositifs de retenue",
            "Contrôle de l'état des joints de chaussée", "Surveillance  graffitis",
            "Surveillance de balisage", "Surveillance de déviations",
            "Plein de carburant du véhicule de patrouille"};
    /**
     * Same literal as the second entry of OBJET_APPEL_DEFAUT, "Départ sur intervention", but the
     * two are written separately.
     */
    String[] OBJET_APPEL_DECLENCHEMENT_INTERVENTION = {"Départ sur intervention"};
    String[] APPEL_RECU_DEFAUT = {"", "Centre", "Usager", "Intervenant extérieur", "Tiers identifié",
            "Tiers non identifié", "Autre"};
    String[] SERVICE_CONTACTE_DEFAUT = {"", "RI", "PCTT", "Autre"};
    String[] PROVENANCE_INFORMATION_DEFAUT = {"", "Vu en passant", "RI", "PCTT", "Autre"};

    // Paramètres de localisation
    String PARAMETRE_LOCALISATION_AXE = "axe";
    String PARAMETRE_LOCALISATION_COMPLEMENT = "complement";
    String PARAMETRE_LOCALISATION_VOIE_LISTE = "liste-voies";
    String PARAMETRE_LOCALISATION_VOIE_DEFAUT = "voie-defaut";
    String PARAMETRE_LOCALISATION_DEPARTEMENTS_LISTE = "liste-dpts";
    String PARAMETRE_LOCALISATION_DEPARTEMENT_DEFAUT = "dpt-defaut";
    String PARAMETRE_LOCALISATION_TRAFIC = "trafic";
    String PARAMETRE_LOCALISATION_CATEGORIE = "categorie";
    String PARAMETRE_LOCALISATION_CARACTERISTIQUES = "caracteristiques";
    String PARAMETRE_LOCALISATION_ACCROCHAGE = "accrochage";
    String PARAMETRE_LOCALISATION_ACCROCHAGE_DEFAUT = "accrochage-defaut";
    String PARAMETRE_LOCALISATION_ACCROCHAGE_OK = "accrochage-ok";
    String PARAMETRE_LOCALISATION_AFFICHER_SENS = "afficher-sens";
    /**
     * Boolean defaults are kept as the strings "true" and "false". Boolean.parseBoolean reads them
     * as true and false and reads any other text as false.
     */
    String ACCROCHAGE_OK_DEFAUT = "true";
    String AFFICHAGE_SENS_DEFAUT = "false";
    String PARAMETRE_LOCALISATION_TYPE = "type";
    String PARAMETRE_LOCALISATION_TYPE_PONCTUEL = "ponctuel";
    String PARAMETRE_LOCALISATION_TYPE_LINEAIRE = "linéaire";
    String PARAMETRE_LOCALISATION_TYPE_LINEAIRE_COMPLEXE = "linéaireComplexe";
    /**
     * Resolves to "linéaire", with an accent.
     */
    String PARAMETRE_LOCALISATION_TYPE_DEFAUT = PARAMETRE_LOCALISATION_TYPE_LINEAIRE;
    /**
     * Built once when the interface is initialized, so every reader gets this same Voie instance.
     */
    Voie VOIE_DEFAUT = new Voie(VOIE_ROUTE, false, true, false, new String[]{"class2"}, new String[]{""});
    /**
     * The default is -7, not 7.
     */
    int NB_JOUR_AFFICHAGE_INTERVENTION_DEFAUT = -7;
    String COMMENTAIRE_LONGUEUR_MAX = "COMMENTAIRE_LONGUEUR_MAX";

    // Formats d'échange
    String FORMATECHANGE_BDD = "BDD";
    String FORMATECHANGE_XML = "XML";
    String FORMATECHANGE_CSV = "CSV";
    String FORMATECHANGE_WS = "WS";
    String FORMATECHANGE_XMLSERPEVH = "XML_SERPEVH";
    String FORMATECHANGE_WSCD19 = "WS_CD19";
    String CONFIG_LISTE_CCH_STATUS = "CONFIG_LISTE_CCH_STATUS";

    // Types de connexion
    String TYPE_CONNECTION_PRISM = "prism";
    String TYPE_CONNECTION_LDAP = "ldap";
    /**
     * Capitalised "Aucune", while "prism" and "ldap" are lowercase; equals is case-sensitive.
     */
    String TYPE_CONNECTION_AUCUNE = "Aucune";
    String CONFIG_MCE_LDAP = "mce.ldap";
    String CONFIG_MCE_LOGIN_TYPE = "mce.login.type";
    String CONFIG_MCE_LOGIN_TYPE_SERVLET = "servlet";
    String CONFIG_MCE_LOGIN_TYPE_LOCAL = "local";
    String CONFIG_LDAP_HOST = "ldap.host";
    String CONFIG_LDAP_DOMAIN = "ldap.domainName";
    String CONFIG_LDAP_PORT = "ldap.port";
    String CONFIG_LOGIN_METHOD = "login.methods";
    String CONFIG_LOGIN_METHOD_DEFAUT = "login.method.default";
    String CONFIG_LDAP_SECURITY_PRINCIPAL_PATTERN = "ldap.securityPrincipal.pattern";
    /**
     * Same angle-bracket form as the PARAMETRE_SYS_ placeholders.
     */
    String CONFIG_LDAP_CHAMP_LOGIN = "<login>";
    String CONFIG_LDAP_CHAMP_DOMAIN = "<domain>";
    String PARAMETRE_CONFIG_URL_BIRT = "urlBirtConfig";
    String PARAMETRE_CONFIG_IS_FRAME_BIRT = "isFrameBirtConfig";
    /**
     * Equals CONFIG_MCE_ONGLET_CARTO.
     */
    String CONFIG_MCE_ONGLET_MAP = "map";
    String CONFIG_MCE_AFFICHE_DIALOG_PHOTO = "mce.photo.dialog";

    //region Configuration des noms de champs du barreaux
    // Nommage des champs du barreaux
    String NOM_CHAMP_AXE = "vh.champ.axe";
    String NOM_CHAMP_CCH = "vh.champ.cch";
    String NOM_CHAMP_CCH2 = "vh.champ.cch2";
    String NOM_CHAMP_CENTRE = "vh.champ.centre";
    String NOM_CHAMP_CIRCUIT = "vh.champ.circuit";
    String NOM_CHAMP_COMMENTAIRE = "vh.champ.commentaire";
    String NOM_CHAMP_COMMENTAIRE_INTERNE = "vh.champ.comentaire_interne";
    String NOM_CHAMP_DATE = "vh.champ.date";
    String NOM_CHAMP_DEPT = "vh.champ.departement";
    String NOM_CHAMP_DESCRIPTION = "vh.champ.description";
    String NOM_CHAMP_DISTRICT = "vh.champ.district";
    String NOM_CHAMP_DUREE_VALIDITE = "vh.champ.duree_validite";
    String NOM_CHAMP_ETAT_CHAUSSEE = "vh.champ.etat_chaussee";
    String NOM_CHAMP_EQUIPEMENTS = "vh.champ.equipements";
    String NOM_CHAMP_HISTORIQUE = "vh.champ.historique";
    String NOM_CHAMP_ID = "vh.champ.id";
    String NOM_CHAMP_ID_GROUPE = "vh.champ.idgroupe";
    String NOM_CHAMP_METEO = "vh.champ.meteo";
    String NOM_CHAMP_PUBLIE = "vh.champ.publie";
    String NOM_CHAMP_SOURCE = "vh.champ.source";
    String NOM_CHAMP_TEMPERATURE = "vh.champ.temperature";
    String NOM_CHAMP_TENDANCE_CC = "vh.champ.tendance";
    String NOM_CHAMP_TRAITEMENT = "vh.champ.traitement";
    String NOM_CHAMP_VENT = "vh.champ.vent";
    String NOM_CHAMP_AUTEUR = "vh.champ.auteur";


    // Extension carto
// Carto
    String EXTENTION_CARTO_MAP = "map";
    String EXTENTION_CARTO_SQLITE = "sqlite";
    String EXTENTION_CARTO_VERSION = "ver";
    String EXTENTION_CARTO_LAYER_INFO = "layer";
    // Barreaux
    String EXTENTION_BARREAU_VH = "barreau";

    // Les valeur des balyles de température
    String TEMP_ID = "ID";
    String TEMP_SOL = "TEMP_SOL";
    String TEMP_AIR = "TEMP_AIR";
    String TEMP_HUMIDITE = "HUMIDITE";
    String TEMP_POINT_ROSE = "POINT_ROSE";
    String TEMP_DATETIME = "TEMP_DATE";
    // Valeurs particulières des débits
    String DEBIT_SEL = "SAL_DOSAGE";
    String DEBIT_SAUMURE = "SAL_SAUMURE";
    String DEBIT_SEL_DOUBLE_TREMIE = "DEBIT_SEL_DOUBLE_TREMIE";
    // Largeur de la distance épandu
    String LARGEUR_TRAVAIL = "SAL_LARGEUR";
    String VITESSE_CAMION = "VITESSE_CAMION";
    String KM_PARCOURU = "KM_PARCOURU";
    String KM_SALE = "KM_SALE";
    // Position de la lame
    String EMB_SAL = "SAL_EMBSAL";
    // Position de la lame
    String EMB_SAU = "SAL_EMBSAU";
    // Indication de la lame en première
    String LAME = "SAL_LAME";
    //endregion

    // Configuration pour la mise à jour en temps réelle de la couche du Barreaux
    String CONFIG_GESTION_VISU_TPS_REEL_BARREAUX = "barreauTpsReel";

    // Configuration pour la rotation de la muit de la carte
    String CONFIG_CARTO_ROTATION = "CONFIG_CARTO_ROTATION";

    // Réglages du barreau VH
    // Les composants
    String SEP_CH = ":";
    String SEP_ELT = "=";
    String VOIE = "v";
    String ZNC = "znc";
    String ZD = "zd";
    String ZAD = "zad";
    String VG = "vg";
    String VD = "vd";
    String L4 = "l4";
    String L20 = "l20";
    String CLO = "clo";
    String DEN = "den";
    String ARB = "arb";
    /**
     * B_OUI/B_NON ("1"/"0") and S_OUI/S_NON ("oui"/"non") are two encodings of yes and no. A value
     * in one encoding never equals a value in the other.
     */
    String B_OUI = "1";
    String B_NON = "0";
    String S_OUI = "oui";
    String S_NON = "non";

    // Site BG ou non
    String CODE_UTILISATEUR_BG = "#BG";
    /**
     * Same "#BG" as CODE_UTILISATEUR_BG. CODE_UTILISATEUR_SYSTEME, "#", is a prefix of both "#BG"
     * and "#USAGERS", so only an equals test separates the system user from them.
     */
    String CODE_MCIG_UTILISATEUR_BG = "#BG";
    // Le code de l'utisateur système
    String CODE_UTILISATEUR_SYSTEME = "#";
    // Le code de l'utisateur usager
    String CODE_UTILISATEUR_USAGER = "#USAGERS";
    /**
     * Same "#USAGERS" as CODE_UTILISATEUR_USAGER.
     */
    String CODE_MCIG_UTILISATEUR_USAGER = "#USAGERS";

    // Le code de l'utisateur Litteralis
    String CODE_UTILISATEUR_LITTERALIS = "litteralis";
    // Le code de l'utisateur Datex2
    String CODE_UTILISATEUR_DATEX2 = "codeUtilisateurDatex2";
    // La liste des champs pris en compte lors de la génération du dat
    String LISTECHAMPS_MAJ_DATEX2 = "listeChampsMajDatex2";
    // Quelques codes
    String CODE_SALAGE = "S";
    String CODE_DOSAGE = "GR";
    String CODE_LARGEUR = "LA";
    // Comportement de mise à jour lors d'une saisie sur une intervention
    String TYPE_FICHE_EVT_BASE = "base";
    String TYPE_FICHE_EVT_MODIFIE = "modif";
    // Navigateur et informations liées
    String CONFIG_NAVIGATEUR = "NAVIGATEUR";
    //Indique à partir de quelle distance on affiche le message d'arriver en zone d'ombre proche
    int SEUIL_AFFICHE_ZONE_OMBRE_DEFAUT = 1000;
    //Indique à partir de quelle distance après la zone d'ombre on grise l'icone
    int SEUIL_AFFICHE_ZONE_OMBRE_APRES_DEFAUT = 0;

    String VOIE_DROITE = "Droite";
    String VOIE_GAUCHE = "Gauche";
    String TOUTES_VOIES = "Toutes";

    String COULEUR_ROUGE = "Rouge";
    String COULEUR_ORANGE = "Orange";
    String COULEUR_VERTE = "Verte";
    String COULEUR_GRISE = "Gris";
    String COULEUR_BLEUE = "Bleue";

    // Les configurations des couleurs de styles à utiliser lors de la publication
    String CONFIG_STYLES_PUBLICATION = "styles_publication";
    // Les styles de publications par défaut
    String STATUT_PUBLICATION_EN_COURS = "en cours";

    String STATUT_PUBLICATION_PREVISIONNEL = "prévisionnel";

    // Envoyer le barreau tous les SQLITE ou non
    String CONFIG_BARREAU_VH_ENVOI_OPTION = "barreauvh.envoiBarreauOption";
    int VITESSE_MIN_SAISIE = 5;

    // Réglage du niveau de service

    int ETAT_NIVEAU_SERVICE_CIRCUIT_OK = 1;
    /**
     * OK is 1, KO 0 and limit KO 2, so the numbers do not rank the states; compare them by
     * equality.
     */
    int ETAT_NIVEAU_SERVICE_CIRCUIT_KO = 0;
    int ETAT_NIVEAU_SERVICE_CIRCUIT_LIMIT_KO = 2;
    String ENTETE_CONFIG_WIDTH_NIVEAU_SERVICE = "width_niveau_service_";
    /**
     * Resolves to "width_niveau_service_defaut", i.e. ENTETE_CONFIG_WIDTH_NIVEAU_SERVICE +
     * "defaut". The fallback width is WIDTH_NIVEAU_SERVICE_DEFAUT, 5.
     */
    String CONFIG_WIDTH_NIVEAU_SERVICE_DEFAUT = ENTETE_CONFIG_WIDTH_NIVEAU_SERVICE + "defaut";
    int WIDTH_NIVEAU_SERVICE_DEFAUT = 5;

    // Réglages du bassin d'orage
    String CONFIG_BASSIN_ORAGE_SQLITE = "bassinorage.envoiBassinOrageOption";
    String EXTENTION_BASSIN_ORAGE = "bassinorage";
    String CONFIG_MIN_VERSION_SQL_BASSIN_ORAGE = "bassinorage.minVersion";

    // PArtenaire

    enum EnumPartenaire {
        /**
         * Codes differ from declaration order: BUSINESS_GEO_EVT is 5 yet is declared before
         * EXPORT_EVENEMENT, which is 3, and 4 and 6 to 10 are unused. ordinal() therefore differs
         * from getCode(), and stored values need getCode().
         */
        VH(0), // CCH
        IG4_GAROU(1),
        SCOOP(2),
        BUSINESS_GEO_EVT(5),
        EXPORT_EVENEMENT(3),
        EVT_INFOROUTE(11)
        ;
        private int code;

        private EnumPartenaire(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * -1 lies outside every EnumPartenaire code.
     */
    int PARTENAIRE_VH_PRISM = -1;
    // Niveau de style des évenements
    int COMPOSANT_STYLE_OBLIGATOIRE = 2;
    /**
     * Style levels 0 and 2 are declared; there is no level 1.
     */
    int COMPOSANT_STYLE_LIBRE = 0;
    // Origine de l'évenement
    int TYPE_EVENEMENT_DEFAUT = 0;
    int TYPE_EVENEMENT_PRISM = 1;
    int TYPE_EVENEMENT_USAGER = 2;
    int TYPE_EVENEMENT_BG = 3;
    int TYPE_EVENEMENT_AXIONE = 4;

    // Le champ système
    String CHAMP_SYSTEM_DDP = "ddp-ddp";
    // tri ascendant ou non sur les listes des événements
    String CONFIG_EVENEMENT_TRI_LISTE = "CONFIG_EVENEMENT_TRI_LISTE";

    // Configuration de la gestion pour l'affectation au patrouilleur
    String CONFIG_TRONCONS_AFFECTATION = "gestionAffectationTroncon";
    // Le niveau de création à prendre en compte. Soit délégation (toute la délégation
    // soit le centre, qui permet de générer les plus petits noeuds)
    String CONFIG_TRONCONS_AFFECTATION_NIVEAU = "gestionAffectationTroncon.niveau";
    String CONFIG_TRONCONS_AFFECTATION_NIVEAU_DELEGATION = "delegation";
    String CONFIG_TRONCONS_AFFECTATION_NIVEAU_CENTRE = "centre";

    String CODE_EVENEMENT_PRINCIPAL_SUPPORT = "signalisationVerticaleSupport";
    String CODE_EVENEMENT_SECONDAIRE_PANNEAU = "signalisationVerticalePanneau";

    // Les différents types de commentaires possibles
    int TYPE_COMMENTAIRE_APPEL = 5;
    /**
     * Comment types are not contiguous: 0, 1, 5, 10 and 11. TYPE_DEBUT_ACTIVITE and
     * TYPE_FIN_ACTIVITE use the same numbering.
     */
    int TYPE_COMMENTAIRE_DEFAUT = 0;
    int TYPE_COMMENTAIRE_EVENEMENT = 1;
    int TYPE_DEBUT_ACTIVITE = 10;
    int TYPE_FIN_ACTIVITE = 11;

    // Paramètre de configuration pour ajout automatique au choix unique
    String CONFIG_MCE_CHOIX_UNIQUE_AUTO = "mce.choixunique.auto";
    // Valeur par défaut
    boolean CONFIG_MCE_CHOIX_UNIQUE_AUTO_DEFAUT = true;

    // Paramètres de gestion d'alerte thermosonde
    String CONFIG_ALERTE_THERMOSONDE = "mce.thermosonde.alerte";

    String CONFIG_ALERTE_THERMOSONDE_TYPE = "mce.thermosonde.alerte.type";
    String CONFIG_ALERTE_THERMOSONDE_TYPE_VISUEL_METHODE = "mce.thermosonde.alerte.visuel.methode";
    String CONFIG_ALERTE_THERMOSONDE_TYPE_SONORE = "mce.thermosonde.alerte.sonore";
    String CONFIG_ALERTE_THERMOSONDE_TYPE_VISUEL = "mce.thermosonde.alerte.visuel";

    String CONFIG_ALERTE_THERMOSONDE_TYPE_VISUEL_METHODE1 = "methode1";
    String CONFIG_ALERTE_THERMOSONDE_TYPE_VISUEL_METHODE2 = "methode2";
    String CONFIG_ALERTE_THERMOSONDE_TYPE_VISUEL_TEST = "test";

    // Filtre ou non le niveau de gris de la carte
    String CONFIG_MCE_CARTO_FILTRE_NIVEAU_GRIS = "mce.carto.filtre.niveaugris";

    String CONFIG_AGGREGATION_PATROUILLES = "mct.patrouilles.aggregation";

    // Utiliser la version 2 de sauvegarde des evenements
    String CONFIG_EVT_VERSION_SAUVEGARDEEVTV2 = "mct.sauvegardeevt.v2";
    // Utiliser un select for update. A utiliser si l'infra est correcte. Sinon, mettre "false"
    String CONFIG_EVT_UTILISER_SELECTFORUPDATE = "mct.selectForUpdate";

    int MAIN_COURANTE_RAW = 0;
    int MAIN_COURANTE_HTML = 1;

    // Intervalle d'envoi des messages d'info de la SalEuse (en secondes)
    Object ENVOI_INFO_SALEUSE = initEnvoiInfoSaleuse();

    /**
     * Same pattern as initConfigNavigationEvenement: ENVOI_INFO_SALEUSE is an Object holding
     * "mce.saleuse.info.intervalle", read at run time rather than copied into callers.
     */
    private static Object initEnvoiInfoSaleuse() {
        return "mce.saleuse.info.intervalle";
    }

    // Paramètres par défaut pour la vérification de saturation de l'emplacement physique
    String CONFIG_INTERVALLE_VERIFICATION_SATURATION = "saturation.intervalle";
    String CONFIG_TAILLE_REPERTOIRE_SATURATION = "saturation.taille";
    // Gérer le cluster sur la carte du MCT
    String PARAMETRE_CONFIG_MCT_CARTO_CLUSTERING = "carto.mct.cluster";
    // Gérer le cluster sur la carte patrimoine du MCT
    String PARAMETRE_CONFIG_MCT_PATRIMOINE_CARTO_CLUSTERING = "carto.mct.patrimoine.cluster";
    // Configurer le dashboard sur le portail d'information
    String PARAMETRE_CONFIG_DASHBOARD = "dashboard";
    // Configurer le tableau de bord
    String PARAMETRE_CONFIG_TABLEAU_DE_BORD = "tableauDeBord";

    // Code circuit par défaut si aucun circuit assigné au véhicule
    String CODE_AUCUN_CIRCUIT_STRING = "0";
    /**
     * Must agree with CODE_AUCUN_CIRCUIT_STRING: String.valueOf(0) is "0".
     */
    int CODE_AUCUN_CIRCUIT = 0;

    // Type de pause enregistrée lors d'un départ de patrouille via le MCE
    String CONFIG_PAUSE_LIST = "mce.pause.liste";

    // Informations de base pour la synchro OneDrive
    String CONFIG_ONEDRIVE_SITEID = "OneDriveSiteId";

    String CONFIG_ONEDRIVE_CLIENTID = "OneDriveClientId";

    String CONFIG_ONEDRIVE_AUTHORITYID = "OneDriveAuthorityId";

    String CONFIG_ONEDRIVE_CLIENTSECRET = "OneDriveClientSecret";

    String CONFIG_ONEDRIVE_VALIDITYDELAY = "OneDriveValidityDelay";

    String CONFIG_ONEDRIVE_EXPLORELEVEL = "OneDriveExploreLevel";

    // Activités d'entretiens
    String LISTE_CODE_ACTIVITES_ENTRETIEN = "activites";
    // Libellé des code d'activités d'entretien
    String SUFFIXE_LIBELLE_ACTIVITE = "libelle";
    // Indication si l'activité est une annexe d'une autre activité ou non
    String SUFFIXE_ACTIVITE_ANNEXE = "activiteAnnexe";

    // chemin de la balise de reherche des évenements sur le DataMobile
    String CONFIG_MCE_RECHERCHE = "mce.recherche";

    String PRISM_ACTION_TYPE_PROGRAMMATION = "programmation";
    String PRISM_ACTION_TYPE_TRAVAUX = "travaux";
    String PRISM_ACTION_TYPE_PATRIMOINE = "patrimoine";
    String PRISM_ACTION_MAJ_EVT = "MAJ_EVT";
    String PRISM_ACTION_CREER_EVT = "CREER_EVT";

    String CONFIG_COUCHE_LOCALISATION_TEMPS_REEL = "mce.couches.temps_reel";

    // Le fichier de plod à utiliser pour la génération des PLO
    String CONFIG_CARTO_PLOD_GENERATED = "mce.carto.plod.generated";

    // Liste des items
    String CONFIG_PREFIXE_LISTITEM = "listitem";
    String CONFIG_SUFFIXE_LISTITEM = "affichage.champs";
    String CONFIG_SUFFIXE_LISTITEM_SUPPLEMENTAIRES = "supplementaires";
    String CONFIG_SUFFIXE_LISTITEM_EXPAND = "expand";
    String CONFIG_SUFFIXE_LISTITEM_DESCRIPTION = "description";
    String CONFIG_SUFFIXE_LISTITEM_LOCALISATION = "localisation";

    // Chaine spéciale utilisée pour le verrouillage
    String CONFIG_PARAM_VERROUILLAGE = "verrouillage";
    String CONFIG_PARAM_VERROUILLAGE_UTILISATEUR = "utilisateur";
    String CONFIG_PARAM_VERROUILLAGE_DELEGATION = "delegation";
    String CONFIG_PARAM_VERROUILLAGE_CENTRE = "centre";
    /**
     * Same "*" wildcard as TOUS.
     */
    String CONFIG_PARAM_VERROUILLAGE_TOUT = "*";

    // Prise en compte du mot de passe LDAP en local, ou non.
    // Si 'non' alors le mot de passe n'est pas enregistré dans la base de donnée locale
    // Cela permet de garantir que le compte de l'agent est toujours valide au prochain login
    String PASSWORD_LDAP_NON_DEFINI = "<!#NON_DEFINI#!>";
    String HASH_PASSWORD_LDAP_NON_DEFINI = "0a37247a66a73cc93bbbde989ad2f5d4e9dea9ea";

    // Exclure la synchro sur certains MM lors de la synch
    String CONFIG_MCE_SYNCHRO_EXLURE_MCIG = "mce.synchro.excluremcig";
    boolean CONFIG_MCE_SYNCHRO_EXLURE_MCIG_DEFAUT = false;

    // Configuration de l'enregistrement du schéma routier en local
    String CONFIG_REFERENTIEL_SR_FORCE_UPDATE = "schemaRoutier.SQLSR.forceupdate";
    boolean CONFIG_REFERENTIEL_SR_FORCE_UPDATE_DEFAUT = false;
    String CONFIG_SCHEMA_ROUTIER_SQLITE = "schemaRoutier.telechargementSQLScemaRoutier";

    String CONFIG_MIN_VERSION_SQL_SCHEMA_ROUTIER = "schemaRoutier.minVersionSQLSchemaRoutier";

    String EXTENTION_SCHEMA_ROUTIER = "schemaroutier";

    String CONFIG_MIN_CARACTERES_AXE_EXPORT_CSV = "csv.export.axe.caracteres.min";

    // Options d'incrustation des photos
    String CONFIG_PHOTO_AVEC_DATE = "photo.dateIncrustee";
    String CONFIG_PHOTO_AVEC_XY = "photo.xyIncruste";
    String CONFIG_PHOTO_AVEC_PR = "photo.prIncruste";

    // Config pour l'affichage sur 1 ou 2 colonnes dans la liste des événements
    String CONFIG_AFFICHAGE_SUR_UNE_COLONNE_EVENEMENT = "mce.affichageEvenementUneColonne";

    // Configuration de la vérification du positionnement sans PR
    String CONFIG_VERIFICATION_LOCALISATION_SANS_PR = "mce.verificationLocationSansPr";

    // Gérer le cluster sur la carte du module entretien au MCT
    String PARAMETRE_CONFIG_MCT_ENTRETIEN_CARTO_CLUSTERING = "carto.mct.entretien.cluster";

    // Les configurations du service WMS du serveur PRISM
    String CONFIG_SERVER_WMS_AVAILABLE = "mce.wms.available";
    // Base du service WMS
    String CONFIG_SERVER_WMS_BASE = "mce.wms.base";

    // Utiliser l'objet par defaut du centre pour le mail d'événement
    String CONFIG_CENTRE_OBJET_MAIL_EVENEMENT = "mail.evenement.objet.centre";

    // Si on veux raz certain c1 lors du passage de pancarte ou non
    String CONFIG_MCE_VH_RAZC1 = "mce.vh.razc1";

    // Tracer la date réelle de la trace en plus de la date d'envoi athèrique
    String CONFIG_TRACE_DATE_REELLE = "mct.trace.dateReelle";

    // On choisi si l'on affiche les couleurs patrouille et intervention selon leur état jour/nuit
    String PATROUILLE_COLOR_DAY = "Patrouille.couleur.jour";
    String PATROUILLE_COLOR_NIGHT = "Patrouille.couleur.nuit";
    String INTERVENTION_COLOR_DAY = "Intervention.couleur.jour";
    String INTERVENTION_COLOR_NIGHT = "Intervention.couleur.nuit";

    // Activer l'enregistrement spatiale des evenement dans la base SQLite de la tablette ou non
    String CONFIG_LOCALISATION_SPATIALITE = "mce.localisation.spatialite";

    // Autorise ou non l'envoie des données externes (texte libre)
    String PUBLICATION_DONNEES_EXTERNES_VH = "publication.donnees_externes.vh";

    // Adapter l'apparence de la situation par le module metier (patrouillage ou intervention ?)
    String CONFIG_MCT_SITUATION_SELECTION_PAGE = "mct.selectionpage";

    // On peux annuler une clotture
    String CONFIG_MCT_ANNULE_CLOTURE = "mct.annulecloture";

    // LIsterel alignment ou non , à gauche
    String CONFIG_LISTE_ALIGNEMENT_GAUCHE = "mce.liste.alignement.gauche";

    // Liste des contextes pour la diffusion des événement modifiés ou créés
    String LISTE_DIFFUSION_CREATION_EVT = "creation_evt";
    String LISTE_DIFFUSION_MODIFICATION_EVT = "modification_evt";
    String LISTE_DIFFUSION_CLOTURE_EVT = "cloture_evt";
    String LISTE_DIFFUSION_TRAITEMENT_EVT = "traitement_evt";

    // LURL du service WMS utilisé pour la récupération de le couche du schéma routier
    String CONFIG_SCHEMA_ROUTIER_WMS = "mce.schema_routier.wms.url";
    // La couche du shcéma routier pour la Geoserveur
    String CONFIG_SCHEMA_ROUTIER_WMS_MAP = "mce.schema_routier.wms.map";
    // Description si la couche wms du schéma routier est disponible ou non
    String CONFIG_SCHEMA_ROUTIER_WMS_AVALAIBLE = "mce.schema_routier.wms.available";

    // Longueur maximum pour l'affichage du code du véhicule
    int LONGUEUR_MAX_CODE_VEHICULE_AFFICHAGE = 15;

    // NOm du champ déterminant si les release sont gérés ou non
    String NOM_CHAMP_RELEVE_COMMENTAIRE = "commentaire";
    String NOM_CHAMP_RELEVE_GEOLOCALISE = "releveGeolocalise";
    String NOM_CHAMP_RELEVE_NOTES = "notes";

    String NOM_CHAMP_NOM_OPERATION_TRAVAUX_NEUF = "nomOperation";

    // Configuration pour calculer automatiquement les dimensions de l'insertion
    String CONFIG_INSERTION_POSITION_CAP_DISTANCE = "position.capdistance";
    boolean CONFIG_INSERTION_POSITION_CAP_DISTANCE_DEFAUT = false;

    // Sauvegarder ou nom les login par defaut
    String CONFIG_MCE_SAVE_LOGIN = "mce.login.save";
    // Valeur par defaut si non définie dans le paramétre.csv
    boolean CONFIG_MCE_SAVE_LOGIN_DEFAUT = false;

    // Confirmation pour la saisie mot de passe
    String CONFIG_MCE_SAVE_LOGIN_PASSWORD_CONFIRM = "mce.login.save.password.confirm";
    // Durée du clic pour la gestion de la valeur du mot de passe
    String CONFIG_MCE_SAVE_LOGIN_PASSWORD_CLIC_LONG = "mce.login.save.password.clicLong";

    // Actions possibles
    String CONFIG_MCE_SAVE_LOGIN_ACTIONS = "mce.login.save.actions";
    /**
     * The first two entries of ACTIONS_LOGIN_DEFAUT: delegation and centre.
     */
    String[] ACTIONS_LOGIN_SAVE_DEFAUT = {ConstantesPrismCommun.ACTION_LOGIN_DELEGATION,
            ConstantesPrismCommun.ACTION_LOGIN_CENTRE};

    // Confirmation pour la fin de mission
    String CONFIG_MCE_FIN_MISSION_IDENTIFICATION = "mce.finmission.identification";

    // Configuration pour cloturation automatique après le ViSa
    String CONFIG_CLOTURE_AUTO_APRES_VISA = "mct.visa.clotureAuto";

    // commentaire de début d'activité
    String CONFIG_PARAMETRES_COMMENTAIRE_DEBUT_ACTIVITE = "cda";
    // date du début d'activité
    String CONFIG_PARAMETRES_DATE_DEBUT_ACTIVITE = "hda";
    // date de fin d'activite
    String CONFIG_PARAMETRES_DATE_FIN_ACTIVITE = "hfa";
    // commentaire de fin d'activite
    String CONFIG_PARAMETRES_COMMENTAIRE_FIN_ACTIVITE = "cfa";

    // Configurer le mode d'export des fiches evenement
    String TYPE_EXPORT = "typeExport";
    String TYPE_EXPORT_CSV = "csv";
    String TYPE_EXPORT_JSON = "json";

    // URL de reception des messsages
    String CONFIG_URL_MONITORING_STACKTRACES = "mce.config.monitoring.stacktraces.url";
    String CONFIG_URL_MONITORING_LOGS = "mce.config.monitoring.logs.url";

    // Les URL par default
    String CONFIG_URL_MONITORING_LOGS_DEFAUT = "https://supervision.example/logs.php";
    String CONFIG_URL_MONITORING_STACKTRACES_DEFAUT = "https://supervision.example/stacktraces.php";

    // Action permanentes
    String ACTION_PERMANENTE_AUCUNE = "aucune";
    String ACTION_PERMANENTE_CAPTURE_GPS = "captureGps";
    String ACTION_PERMANENTE_RELEVE_TEMPERATURE = "releveTemperature";
    String ACTION_PERMANENTE_FAUCHAGE = "fauchage";
    String ACTION_PERMANENTE_POINT_PASSAGE = "pointPassage";

    // Les niveaux de zoom "maximum" par défaut pour android
    String CONFIG_MCE_ZOOM_LEVEL = "mce.zoom.level";
    String CONFIG_MCE_ZOOM_PLO_LEVEL = "mce.zoom.plo.level";

    // Les niveaux de zoom "maximum" par défaut pour android en valeur entière
    int CONFIG_MCE_ZOOM_LEVEL_DEFAUT = 12;
    int CONFIG_MCE_ZOOM_PLO_LEVEL_DEFAUT = 16;

    // Paramètre pour l'affichage de la zone rectangulaire du faucuhage (fonction expérimental pour le moment)
    String CONFIG_MCE_AFFICHER_ZONE_FAUCHAGE = "mce.fauchage.zone";

    // Paramètre d'affichage de l'action du fauchage sur l'onglet du module métier
    String CONFIG_MCE_AFFICHER_BOUTON_ACTION_FAUCHAGE = "mce.action.mm.fauchage";

    /**
     * Each EnumVH* type pairs a constant with its text and collects the texts in VALUES in
     * declaration order, here ["NR", "Pas de vent fort", "Vent fort"]. Reordering the constants
     * reorders VALUES.
     */
    enum EnumVHVent {
        NR("NR"),
        PAS_DE_VENT_FORT("Pas de vent fort"),
        VENT_FORT("Vent fort");

        public static final List<String> VALUES = new ArrayList<>();

        static {
            // Runs after VALUES is assigned because static initializers run in source order. It
            // also runs after every constant exists, because enum constants are created first.
            // Moving this block above the VALUES declaration is an illegal forward reference and
            // does not compile.
            for (EnumVHVent en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;

        private EnumVHVent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * VALUES is ["NR", "Recommandés", "Obligatoires"].
     */
    enum EnumVHTypeEquipement {
        NR("NR"),
        RECOMMANDES("Recommandés"),
        OBLIGATOIRES("Obligatoires");

        public static final List<String> VALUES = new ArrayList<>();

        static {
            for (EnumVHTypeEquipement en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;

        private EnumVHTypeEquipement(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each level carries a force as well as a text. C0 to C4 have force 0 to 4, NR has 1000, above
     * all of them, and RAS and RISK share -1, below C0. Taking the greater force of C2 and NR
     * gives NR; RAS and RISK compare equal by force, so force alone cannot tell them apart.
     */
    enum EnumVHTypeCCH {
        NR("NR", 1000),

        RAS("RAS", -1),
        RISK("RISK", -1),
        C0("C0", 0),
        C1("C1", 1),
        C2("C2", 2),
        C3("C3", 3),
        C4("C4", 4);

        /**
         * VALUES is ["NR", "RAS", "RISK", "C0", "C1", "C2", "C3", "C4"], so list order differs
         * from force order.
         */
        public static final List<String> VALUES = new ArrayList<>();

        static {
            for (EnumVHTypeCCH en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;
        private int force;

        private EnumVHTypeCCH(String value, int force) {
            this.value = value;
            this.force = force;
        }

        public String getValue() {
            return value;
        }

        public int getForce() {
            return force;
        }
    }

    /**
     * VALUES is ["NR", "Non réalisé", "En cours", "Terminé"].
     */
    enum EnumVHTraitement {
        NR("NR"),
        NON_REALISE("Non réalisé"),
        EN_COURS("En cours"),
        TERMINE("Terminé");

        public static final List<String> VALUES = new ArrayList<>();

        static {
            for (EnumVHTraitement en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;

        private EnumVHTraitement(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Besides "NR", the values are the single symbols "+", "-" and "=".
     */
    enum EnumVHTendanceCC {
        NR("NR"),
        PLUS("+"),
        MOINS("-"),
        EGAL("=");

        public static final List<String> VALUES = new ArrayList<>();

        static {
            for (EnumVHTendanceCC en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;

        private EnumVHTendanceCC(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Unlike the other enums here, there is no NR entry: VALUES is ["les 2 sens", "positif",
     * "négatif"].
     */
    enum EnumVHSens {
        LES_2_SENS("les 2 sens"),
        POSITIF("positif"),
        NEGATIF("négatif");

        public static final List<String> VALUES = new ArrayList<>();

        static {
            for (EnumVHSens en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;

        private EnumVHSens(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum EnumVHMeteo {
        NR("NR"),
        RAS("RAS"),
        NEIGE("Neige"),
        PLUIE("Pluie"),
        VERGLAS("Verglas"),
        PLUIE_VERGLACANTE("Pluie verglaçante"),
        OBLIGATOIRES("Brouillard");

        public static final List<String> VALUES = new ArrayList<>();

        static {
            for (EnumVHMeteo en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;

        private EnumVHMeteo(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Fourteen road states with NR first; VALUES keeps this order.
     */
    enum EnumVHEtatChaussees {
        NR("NR"),
        SECHES("Sèches"),
        PARTIELLEMENT_HUMIDES("Partiellement humides"),
        HUMIDES("Humides"),
        MOUILLEES("Mouillées"),
        RISQUE_DE_VERGLAS("Risque de verglas"),
        FORMATION_DE_VERGLAS("Formation de verglas"),
        VERGLAS_LOCALISE("Verglas localisé"),
        VERGLACES("Verglacées"),
        NEIGE_RESIDUELLE("Neige résiduelle"),
        PLAQUES_DE_NEIGE("Plaques de neige"),
        PARTIELLEMENT_ENNEIGEES("Partiellement enneigées"),
        ENNEIGEES("Enneigées"),
        FORMATION_DE_CONGERES("Formation de congères");

        public static final List<String> VALUES = new ArrayList<>();

        static {
            for (EnumVHEtatChaussees en : values()){
                VALUES.add(en.value);
            }
        }

        private String value;

        private EnumVHEtatChaussees(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
