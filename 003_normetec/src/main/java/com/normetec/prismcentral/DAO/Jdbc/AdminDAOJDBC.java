/*
 * Implements IAdminDAO over JDBC: it stamps the last modification time of a referential type in
 * prism.admin_modification and looks up vehicle brand ids by name in prism.marque_vehicule.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IAdminDAO;
import com.normetec.prismcentral.DAO.IReferentielDAO;
import com.normetec.prismcentral.DAO.exception.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AdminDAOJDBC implements IAdminDAO {

	private DAOFactory daoFactory;
	private IReferentielDAO refDAO;

	public AdminDAOJDBC(DAOFactory daoFactory, IReferentielDAO refDAO) {
		this.daoFactory = daoFactory;
		this.refDAO = refDAO;
	}

	@Override
	public void updateDateModificationAdmin(String type) {
		// Upsert keyed on type: the first call for a type inserts its row, and later calls only
		// refresh date_modification. The on conflict (type) clause needs a unique constraint on
		// that column.
		String requete = "insert into prism.admin_modification (type, date_modification) values (?, now()) "
				+ "on conflict (type) do update set date_modification = now()";
		Connection connection = null;
		PreparedStatement pstm = null;
		try {
			connection = daoFactory.getConnection();
			pstm = connection.prepareStatement(requete);
			pstm.setString(1, type);
			pstm.executeUpdate();
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			DAOUtil.close(connection, pstm, null);
		}
	}

	@Override
	public int getMarqueVehicule(String nom) {
		// Returns -1 when no brand has that name; with several matches the first row read wins.
		return DAOUtil.interroger(daoFactory, "select id_marque from prism.marque_vehicule where nom = ?",
				(connection, rs) -> rs.next() ? rs.getInt(1) : -1, nom);
	}
}
