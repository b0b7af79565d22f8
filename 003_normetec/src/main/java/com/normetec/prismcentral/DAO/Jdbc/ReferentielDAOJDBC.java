package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IIconDAO;
import com.normetec.prismcentral.DAO.IReferentielDAO;
import com.normetec.prismcentral.DAO.exception.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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

	@Override
	public synchronized MapDescription getConfiguration() {
		if (configuration == null) {
			Map<String, String> map = new HashMap<String, String>();
			Connection connection = null;
			PreparedStatement pstm = null;
			ResultSet rs = null;
			try {
				connection = daoFactory.getConnection();
				pstm = connection.prepareStatement("select cle, valeur from prism.configuration");
				rs = pstm.executeQuery();
				while (rs.next()) {
					map.put(rs.getString("cle"), rs.getString("valeur"));
				}
			} catch (SQLException e) {
				throw new DAOException(e);
			} finally {
				DAOUtil.close(connection, pstm, rs);
			}
			configuration = MapDescription.fromMap(map);
		}
		return configuration;
	}

	@Override
	public synchronized void rechargerConfiguration() {
		configuration = null;
	}
}
