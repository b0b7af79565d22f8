/*
 * Map-less map service: communes are read through BusinessServiceDAO, localisation leaves its
 * argument unchanged, and no map is returned.
 */
package com.normetec.prism.localisation;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.beans.Commune;
import com.normetec.prismcentral.service.BusinessServiceDAO;

import java.util.List;

/**
 * Service cartographique sans carte : les communes viennent de la base, la localisation ne
 * change rien.
 */
public class BouchonCartoService implements ICartoServiceData {

	@Override
	public List<Commune> getCommunes() {
		// A new DAO is created on every call, so each call reads the communes again;
		// getListeCommune reads them only once.
		return new BusinessServiceDAO().getCommunes();
	}

	@Override
	public void localisation(ValeurChampLocalisation localisation) {
	}

	@Override
	public String[] getListeCommune() {
		List<Commune> communes = getCommunes();
		String[] noms = new String[communes.size()];
		for (int i = 0; i < noms.length; i++) {
			noms[i] = communes.get(i).getNom();
		}
		return noms;
	}

	@Override
	public CartoLocalisationVH getCarto() {
		// No map exists for this service, so callers must handle null.
		return null;
	}
}
