/*
 * Lazily created single factory that reads the JDBC URL, user and password from the configuration
 * on first use. Each getConnection opens a new DriverManager connection. Each DAO getter builds a
 * new JDBC DAO bound to this factory; some need other DAOs, so they are built in order: icons,
 * then referential, then user and admin, then scoop.
 */
package com.normetec.prismcentral.DAO;

import com.normetec.prismcentral.DAO.Jdbc.AdminDAOJDBC;
import com.normetec.prismcentral.DAO.Jdbc.IG4DAOJDBC;
import com.normetec.prismcentral.DAO.Jdbc.IconDAOJDBC;
import com.normetec.prismcentral.DAO.Jdbc.ImportEvenementDAOJDBC;
import com.normetec.prismcentral.DAO.Jdbc.ReferentielDAOJDBC;
import com.normetec.prismcentral.DAO.Jdbc.ScoopDAOJDBC;
import com.normetec.prismcentral.DAO.Jdbc.UserDAOJDBC;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Fabrique des DAO JDBC ; les connexions viennent des parametres jdbc.url, jdbc.username et
 * jdbc.password.
 */
public class DAOFactory {

	private static DAOFactory instance;

	private final String url;
	private final String username;
	private final String password;

	private DAOFactory(String url, String username, String password) {
		this.url = url;
		this.username = username;
		this.password = password;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; the configuration is
	 * read only at that point, so later changes to it are not seen.
	 */
	public static synchronized DAOFactory getInstance() {
		if (instance == null) {
			ConfigurationFactory config = ConfigurationFactory.getInstance();
			instance = new DAOFactory(config.get("jdbc.url"), config.get("jdbc.username"),
					config.get("jdbc.password"));
		}
		return instance;
	}

	public Connection getConnection() throws SQLException {
		// Opens a new connection on every call; the caller must close it, as DAOUtil.close does.
		return DriverManager.getConnection(url, username, password);
	}

	public IIconDAO getIconDAO() {
		return new IconDAOJDBC(this);
	}

	/**
	 * Takes an icon DAO, so getIconDAO is called first.
	 */
	public IReferentielDAO getReferentielDAO(IIconDAO iconDAO) {
		return new ReferentielDAOJDBC(this, iconDAO);
	}

	public IUserDAO getUserDAO(IReferentielDAO referentielDAO) {
		return new UserDAOJDBC(this, referentielDAO);
	}

	public IAdminDAO getAdminDAO(IReferentielDAO referentielDAO) {
		return new AdminDAOJDBC(this, referentielDAO);
	}

	/**
	 * Needs the admin, referential and user DAOs, so it comes last.
	 */
	public IScoopDAO getScoopDAO(IAdminDAO adminDAO, IReferentielDAO referentielDAO, IUserDAO userDAO) {
		return new ScoopDAOJDBC(this, adminDAO, referentielDAO, userDAO);
	}

	public IIG4DAO getIG4DAO() {
		return new IG4DAOJDBC(this);
	}

	public IImportEvenementDAO getImportEvenementDAO() {
		return new ImportEvenementDAOJDBC(this);
	}
}
