/*
 * Keeps prism.configuration in memory as a MapDescription: the first getConfiguration call queries
 * the table, and later calls reuse the result until rechargerConfiguration clears the cache.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IIconDAO;
import com.normetec.prismcentral.DAO.IReferentielDAO;

import java.util.HashMap;
import java.util.Map;

/**
 * Parametres de la table prism.configuration, lus une fois puis gardes en memoire.
 */
public class ReferentielDAOJDBC implements IReferentielDAO {

	private DAOFactory daoFactory;
	private IIconDAO iconDAO;
	private MapDescription configuration;

	public ReferentielDAOJDBC(DAOFactory daoFactory, IIconDAO iconDAO) {
		this.daoFactory = daoFactory;
		this.iconDAO = iconDAO;
	}

	/**
	 * synchronized, sharing its lock with rechargerConfiguration, so concurrent first calls query
	 * only once and a reset never interleaves with a load.
	 */
	@Override
	public synchronized MapDescription getConfiguration() {
		if (configuration == null) {
			configuration = MapDescription.fromMap(DAOUtil.interroger(daoFactory, "select cle, valeur from prism.configuration",
					(connection, rs) -> {
						Map<String, String> map = new HashMap<String, String>();
						while (rs.next()) {
							// A repeated key keeps the last row read.
							map.put(rs.getString("cle"), rs.getString("valeur"));
						}
						return map;
					}));
		}
		return configuration;
	}

	@Override
	public synchronized void rechargerConfiguration() {
		configuration = null;
	}
}
