package com.normetec.prismcentral.data;

import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.beans.Partenaire;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Synchronisation avec les systèmes de suivi d'activité d'une zone routière.
 */
public interface ISuiviActiviteService extends Serializable {

	/** Zones routières gérées, null pour le service par défaut. */
	String[] getZonesRoutiere();

	List<Mission> getMissions(Date dateDeb, Date dateFin);

	boolean estZoneValide(String zone);

	boolean importation(List<Partenaire> partenairesATraiter);

	boolean exportation(List<Partenaire> partenairesATraiter);

	boolean exportationV2(List<Partenaire> partenairesATraiter, Date dateDeb, Date dateFin);
}
