/*
 * Declares the application's settings as read methods: server and SSO addresses, display and
 * feature switches, numeric thresholds and intervals, Bluetooth device models and addresses, file
 * paths, and label lists for forms and menus. Writes go through set and save. The type parameter
 * is the platform context that afficherConfiguration needs to show the settings screen. The
 * interface fixes no storage format; implementations decide how each value is read and kept.
 */
package com.normetec.prismandroid.service.preferences;

import java.util.List;

public interface IConfigurationControleur<ContextClass> {

  String getZoneRoutiere();

  String getDelegation();

  String getCentre();

  String getServeurUrl();

  String getSsoUrl();

  boolean majSansMdp();

  boolean isScoopActive();

  boolean isGestionDirections();

  String getTheme();

  boolean afficherConfigurationPremierLancement(int version);

  /**
   * Takes the caller's context so that the implementation can open the settings screen, together
   * with a version number.
   */
  void afficherConfiguration(ContextClass context, int version);

  boolean getDebug();

  String getLocalisationProvider();

  boolean isDemoGpsMode();

  int getSeuilFinArretVolontaire();

  boolean isAlertSonoreEvenementProcheActive();

  int getSeuilAffichageEvenementProches();

  int getSeuilAlerteEvenementProches();

  String getMotDePasseReinitServeurDefaut();

  boolean isClotureEvenementAutorisee();

  boolean isAssociationEvenementAutorisee();

  boolean isDisplayMapTab();

  boolean isSaleuseUtilisee();

  boolean isGpsBluetoothUtilise();

  boolean isThermosondeUtilisee();

  String getModeleSaleuse();

  String getSaleuseBtAdress();

  String getGpsBtAdress();

  String getModeleThermosonde();

  String getThermosondeBtAdress();

  boolean isAfficheAppel();

  boolean isAfficheDepartIntervention();

  boolean isAfficheAlerte();

  boolean isAffichePause();

  boolean isBarreauxEnable();

  boolean isArretVolontaireSelection();

  boolean isNagivationAutorisee();

  boolean isAfficheVoirPlus();

  String[] getCommentaireIntervention();

  String[] getObjetAppel();

  String[] getServiceContacte();

  String[] getAppelRecu();

  String[] getProvenanceInformation();

  String[] getObjetAppelDeclenchementIntervention();

  String getCheminRepertoireStockage();

  String getMotDePasseConfiguration();

  int getZoneUtm();

  String getCheminCarto();

  String getNomCarto();

  String getGpxFilePath();

  String getVehicule();

  String getUtilisateur();

  String getCheminPhoto();

  boolean isSsoEnabled();

  /**
   * The value is passed as a String whatever the setting's type, so boolean or numeric settings
   * must be given in text form.
   */
  void set(String preferenceString, String defaultValue);

  void save();

  boolean isHorsConnexion();

  boolean isLocalisationAutomatique();

  String[] getActionsIntervention();

  String[] getActionsLogin();

  String[] getActionsVH();

  boolean isRotationCartoAutorisee();

  boolean isFinInterventionAutomatique();

  boolean isAfficheLocalisationTempsReel();

  boolean isForceMiseAJourWIFI();

  boolean isDisplayNavigateurTab();

  boolean isAfficheIdEvenement();

  boolean isFiltreParCentre();

  boolean isGestionAstreinte();

  boolean isSaisieVHAvance();

  boolean isGestionZoneSensible();

  String[] getActionsMenuPrism();

  boolean isSQLiteBarreauVHEnabled();

  int getEnvoiBarreauOption();

  boolean isSQLiteBassinOrageEnabled();

  /**
   * Returns a long, unlike the other interval and threshold getters, which return int.
   */
  long getIntervalleSecondeEnvoiInfoSaleuse();

  int getIntervalleVerificationSpaceDisk();

  int getTailleSaturationRepertoire();

  boolean isChangementCircuitNouvellePatrouille();

  String getOneDriveSiteID();

  String getOneDriveClientID();

  String getOneDriveAuthorityID();

  String getOneDriveClientSecret();

  int getOneDriveValidityDelay();

  boolean isRechercheAvailable();

  /**
   * This is the one getter that returns a List; the other multi-value getters return String
   * arrays.
   */
  List<String> getCoucheLocalisationTempsReel();

  String getScoopVersion();

  boolean isCartoPLOGenerated();

  boolean isSQLiteSchemaRoutierEnabled();

  boolean isPhotoAvecDate();

  boolean estAffichageSurUneColonneEvenement();

  boolean estVerificationLocalisationSansPR();

  boolean isServerWMSAvailable();

  boolean estServerWMSBase();

  boolean isRazC1();

  boolean estLocalisationSpatialiteActivee();

  /**
   * sens de la liste des alignements par défaut
   */
  boolean aListeAlignementGauche();

  /**
   * Permet de surcharger le schéma routier hébergé par defaut sur le serveur de tuiles
   * @return true si le schéma routier est un schéma routier WMS
   */
  boolean aSchemaRoutierWMS();

  /**
   * Renvoie l'url WMS du schéma routier
   * @return l'URL WMS Schéma Routier
   */
  String getServeurWMSPrism();

  /**
   * Renvoie l'url de service de recherche de localisation sur une couche WMS
   * @return l'URL WMS Schéma Routier
   */
  String getServeurWMSPrismMap();

  boolean isAfficheCommentaire();

  boolean isGestionZoneFauchage();

  boolean getAffichagePreferencePremierDemarrage();

  boolean estEquipementDeFonction();

  /**
   * Interface fields are implicitly public static final. Renaming the text of these keys changes
   * which stored entry every user of the constant refers to.
   */
  static final String FERMETURE_AUTO = "fermetureAuto";

  static final String CONFIGURATION_INITIALISEE_KEY = "configurationInitialisee";

  static final String CLE_PREF_VEHICULE = "vehicule";

}
