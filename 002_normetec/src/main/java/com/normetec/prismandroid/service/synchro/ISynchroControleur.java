package com.normetec.prismandroid.service.synchro;

import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismcentral.beans.BarreauVH;

/**
 * H is the type of the context handed to applicationVaQuitter and applicationVaDeconnecter.
 */
public interface ISynchroControleur<H> {

    /**
     * Values returned by getEtatSynchro: sending, receiving, last run succeeded, or failed.
     */
    enum ETAT_SYNCHRO {
        ENVOI, RECEPTION, OK, ERREUR
    }

    /**
     * l'application demarre sans connexion
     */
    void applicationDemarreHorsConnexion();

    /**
     * reception des positions
     */
    void recevoirPositions(DonneesSynchro donnees);

    /**
     * reception des évènements à synchroniser
     */
    void recevoirEvenement(Evenement evt);

    /**
     * l'application va quitter
     */
    void applicationVaQuitter(H applicationContext);

    /**
     * l'application va se déconnecter
     */
    void applicationVaDeconnecter(H applicationContext);

    /**
     * l'application demarre
     */
    void applicationDemarre();

    /**
     * appelé si l'application est lancée
     */
    void applicationEstLancee();

    /**
     * information déconnexion
     */
    boolean estDeconnecte();

    /**
     * lance la dernière synchro
     */
    void lancerDerniereSynchro();

    /**
     * si des fichiers sont encore à synchro
     */
    boolean fichiersATraiter();
    
    /**
     * date de la dernière synchro réussie
     */
    long getLastSuccessfullSyncDate();
    
    /**
     * indique l'état de la synchro
     */
    ETAT_SYNCHRO getEtatSynchro();
    
    /**
     * renseigne le barreau VH de l'application
     */
    public void recevoirBarreauVH(BarreauVH barreauVH);
    
    
    /** 
     * retourne le libelle des fichiers à traiter
     */
    public String getLibelleFichiersATraiter();
    
    /**
     * taille des fichiers à traiter
     */
    public double tailleFichiersATraiter();
}
