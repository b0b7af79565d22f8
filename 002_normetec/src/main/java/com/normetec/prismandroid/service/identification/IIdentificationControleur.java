/*
 * Declares the contract of the identification session controller. It covers login, with user,
 * vehicle, companions and mission code, plus Scoop login variants. It covers choosing the
 * Delegation, Centre, Circuit and ModuleMetier, and starting and ending interventions, patrols,
 * missions and service. It also gives access to session data: configuration maps, natures,
 * sensitive zones, GPS captures, astreintes and the current activity. Most members are
 * getter/setter pairs over session state. Several operations come as overloads that differ only by
 * extra arguments or boolean flags. Each login method reports its outcome as an
 * ETAT_IDENTIFICATION value.
 */
package com.normetec.prismandroid.service.identification;

import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.model.AstreinteEnCours;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismcentral.beans.Profil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Contrôleur de sessions d'identifications
 */
public interface IIdentificationControleur {
	public List<Utilisateur> getUtilisateurs();

	public boolean aDonneesPreinit();

	public List<Delegation> getDelegations();

	public List<Vehicule> getVehicules();

	public boolean aModifieUnEvenement();

	public void setAModifieUnEvenement(boolean b);

	/**
	 * The only four outcomes that seConnecter and both ScoopSeConnecter overloads can return, so a
	 * caller that covers these four covers every case.
	 */
	public static enum ETAT_IDENTIFICATION {
		IDENTIFICATION_OK, IDENTIFICATION_INVALIDE, IDENTIFICATION_DECONNECTE, IDENTIFICATION_ERREUR
	}

	public byte[] getLogo();

	public void choisirModuleMetier(ModuleMetier moduleMetier);

	public ModuleMetier getModuleMetier();

	public List<ModuleMetier> getModulesMetier();
	
	/**
	 * Receives the password together with the chosen vehicle, mission code, companion users and
	 * extra vehicles in one call, and answers with one of the four ETAT_IDENTIFICATION values.
	 */
	public ETAT_IDENTIFICATION seConnecter(Utilisateur user, String mdp, Vehicule vehicule, String codeMission,
			 List<Utilisateur> accompagnateurs,  List<Vehicule> autresVehicules);
	
	public Utilisateur getUtilisateur();
	public Profil getProfil();

	public Delegation getDelegation();

	public Centre getCentre();
	
	public  List<Utilisateur> getAccompagnateur() ;
	
	public List<Vehicule>getAutresVehicules();
	
	public Vehicule getVehicule();

	/**
	 * departIntervention takes the ModuleMetier to start. finIntervention has a no-argument form
	 * and one that takes the previous ModuleMetier.
	 */
	public void departIntervention(ModuleMetier module);

	public void finIntervention();

	public void finIntervention(ModuleMetier ancienModuleMetier);

	public boolean isProvenanceInformationSelectionnee();

	public void setProvenanceInformationSelectionnee(boolean provenanceInformationSelectionnee);

	public void pausePatrouille();

	public void reprisePatrouille();

	public MainCourante getMainCourrante();

	public boolean getDejaSynchronise();

	public void setDejaSynchronise(boolean dejaSynchronise);

	public List<Circuit> getCircuits();

	public String getLibelleZoneRoutiere();

	public void initialiser();

	public void initialiserEvenement();

	public void effacerUtilisateur();

	public void effacerModuleMetier();

	public void changementCircuit();

	public void choisirCircuit(Circuit circuit);

	public void choisirDelegation(Delegation delegation);

	public void choisirCentre(Centre centre);

	public Circuit getCircuit();

	public List<NatureOuRaccourci> getNatures();

	public Nature natureForCode(String natureCode);

	public void finDeService();

	public boolean aUnePatrouilleEnCours();

	public void clear();

	/**
	 * Overload of getUtilisateur that looks up by login string, unlike the no-argument form that
	 * returns the session's current user.
	 */
	public Utilisateur getUtilisateur(String login);

	public Map<String, String> getConfigurationMap();

	/**
	 * Nested map from a String key to an inner map from String to raw image bytes.
	 */
	public Map<String, Map<String, byte[]>> getChoixImageImage();

	public Map<String, Object> getActionsInterventions();

	public boolean isTronconsVHUpdated();

	public void setTronconsVHUpdated(boolean tronconsVHUpdated);

	public Map<String, Object> getDonneesMetiers();

	public void finMission();

	/**
	 * The two-flag overload leaves out majCapturesGPS; the three-flag overload receives it
	 * explicitly.
	 */
	public void changementModuleMetier(boolean saisirParametres, boolean majEcranSuivant);

	public void changementModuleMetier(boolean saisirParametres, boolean majEcranSuivant, boolean majCapturesGPS);

	/**
	 * Returned as a TreeMap, so iteration runs in ascending order of the String keys.
	 */
	public TreeMap<String, Position> getCapturesGPS();

	public void setSaisieParametresPatrouillePriseService(boolean saisieParametresPatrouillePriseService);

	public boolean isSaisieParametresPatrouillePriseService();

	public void setSaisieParametresPatrouilleChangementModule(boolean saisieParametresPatrouilleChangementModule);

	public boolean isSaisieParametresPatrouilleChangementModule();

	public boolean isBlocagePrism();

	public void setBlocagePrism(boolean blocagePrism);

	public boolean preinitFileExist();

	public void nouvelleActivite();

	/**
	 * The two Scoop login overloads differ only in that this one also receives a password and
	 * companion users. Both receive the vehicle, ModuleMetier and Circuit.
	 */
	public ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur  user, String mdp, List<Utilisateur> accompagnateurs,
			Vehicule vehicule,  ModuleMetier module, Circuit circuit);

	public ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur user, Vehicule vehicule, ModuleMetier module, Circuit circuit);

	/**
	 * Raw List with no declared element type, so callers must cast each element they read.
	 */
	public List getPauseList();
	
	/**
	 * Unlike the flag-only overloads, this one names the target ModuleMetier and adds the flags
	 * actualiserBarreauVH, cloturerActiviteEnCours, ouvrirActivite and maj.
	 */
	public void  changementModuleMetier( ModuleMetier moduleMetier,boolean actualiserBarreauVH,boolean cloturerActiviteEnCours,boolean ouvrirActivite, boolean maj);
	
	public 	void finInterventionScoop();
	
	public 	void lancementScoop();

	public boolean isAlerteZoneOmbreAffichee();

	public void setAlerteZoneOmbreAffichee(boolean alerteZoneOmbreAffichee);
	
	/**
	 * Sensitive zones are keyed by String; the validated-zone map pairs the same kind of key with
	 * a Long value.
	 */
	public Map<String,ZoneSensible> getMapZonesSensibles();
	
	public Map<String,Long> getMapZonesSensiblesValidees();

	/**
	 * Takes a whole map of String to Long, while the next method takes a single ZoneSensible for
	 * the patrol list.
	 */
	public void miseAJourZonesSensiblesValidees(Map<String, Long> listZoneValides);
	
	public void miseAJourZoneSensibleValideesPatrouille(ZoneSensible nouvelleZone);
	
	public List<ZoneSensible> getZonesSensiblesValideesPatrouilles();
	
	public void initZoneSensibleValideesPatrouille();
	
	/**
	 * Astreintes are kept both as a list of current ones and as a separate single new astreinte,
	 * each with its own setter.
	 */
	public List<AstreinteEnCours> getAstreintesEnCours();
	
	public void setAstreintesEnCours(List<AstreinteEnCours> astreintesEnCours);
	
	public AstreinteEnCours getNouvelleAstreinte();
	
	public void setNouvelleAstreinte(AstreinteEnCours nouvelleAstreinte);
	
	public void majPasswordConnexionLdapOk(String name,String mdp);
	
	public Profil getProfilPourScoop();
	
	/**
	 * The setter takes a Long id while the getter returns a Profil, so an implementation must
	 * resolve the id to a Profil.
	 */
	public void setProfilPourScoop(Long id);

	/**
	 * Setter and getter for the current ActiviteEntretien, alongside nouvelleActivite, which takes
	 * no argument.
	 */
	public void setActiviteEnCours(ActiviteEntretien nouvelleactivite);
	
	public ActiviteEntretien getActiviteEnCours();

}
