package com.normetec.prismandroid.service.evenement;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;

import java.util.List;

public interface IEvenementManager {

	/**
	 * Sauvegarder un événement
	 * 
	 * @param ev evenement
	 */
	public void sauvegarderEvenement(Evenement ev, boolean suppressionPrealable);

	/**
	 * Supprimer un événement
	 * 
	 * @param ev événement à supprimer
	 * @return true si suppression OK
	 */
	public boolean supprimerEvenement(Evenement ev);

	/**
	 * Supprimer les événements non localisés
	 */
	public void supprimerEvenementsNonLocalises();

	/**
	 * Supprimer tous les événements
	 */
	public void supprimerEvenements();

	/**
	 * Reset de la BD
	 */
	public void resetBD();

	/**
	 * Liste tous les evenements autour du point
	 * 
	 * @param pt       point de référence
	 * @param distance distance max entre le point du point
	 * @return liste triée par distance
	 */
	public List<EvenementAvecDistance> listerEvenements(Position pt, int distance);

	/**
	 * Liste tous les evenements ayant la nature/localisation/statut
	 */
	public List<EvenementAvecDistance> listerEvenements(int type, String[] natures, String[] categories,
			String[] localisations, String[] statuts);

	/**
	 * Same filter as the overload above, without the status filter.
	 */
	public List<EvenementAvecDistance> listerEvenements(int type, String[] natures, String[] categories,
			String[] localisations);
	
	/**
	 * Filters on event type alone, with no position, nature, category or location filter.
	 */
	public List<EvenementAvecDistance> listerEvenements(int type);

	/**
	 * Liste tous les evenements autour du point ayant la nature/localisation/statut
	 * 
	 * @param pt  point de référence
	 */
	public List<EvenementAvecDistance> listerEvenements(Position pt, int distance, int type, String[] natures,
			String[] categories, String[] localisations, String[] statuts);

	/**
	 * Indique si un nouvel evenement à moins de distance a été détecté
	 * 
	 * @param position position de référence
	 * @param distance distance de détection
	 * @param delai    temps à considérer
	 */
	public boolean nouveauEvenementsProches(Position position, int distance, int delai, boolean serveur, boolean local);
}
