package com.normetec.prismcentral.DAO;

import com.normetec.prismcentral.DAO.exception.DAOException;
import com.normetec.prismcentral.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DAOUtil {

	/** Ferme ce qui n'est pas nul ; les erreurs de fermeture sont seulement journalisees. */
	public static void close(Connection connection, Statement statement, ResultSet resultSet) {
		try {
			if (resultSet != null)
				resultSet.close();
		} catch (SQLException e) {
			Log.warn("Echec de la fermeture du ResultSet", e);
		}
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException e) {
			Log.warn("Echec de la fermeture du Statement", e);
		}
		try {
			if (connection != null)
				connection.close();
		} catch (SQLException e) {
			Log.warn("Echec de la fermeture de la connexion", e);
		}
	}

	/** Lecture du resultat d'une requete ; connection est celle de la requete. */
	public interface Lecture<T> {
		T lire(Connection connection, ResultSet rs) throws SQLException;
	}

	/**
	 * Execute la requete sur une connexion de la fabrique et rend ce que lecture tire de son
	 * resultat ; tout est ferme ensuite, une SQLException devient une DAOException.
	 * Parametres : String[] en tableau varchar, Integer[] en tableau integer, String (ou null)
	 * par setString, le reste par setObject ; un tableau seul se passe en (Object).
	 */
	public static <T> T interroger(DAOFactory daoFactory, String requete, Lecture<T> lecture, Object... parametres) {
		Connection connection = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			connection = daoFactory.getConnection();
			pstm = connection.prepareStatement(requete);
			for (int i = 0; i < parametres.length; i++) {
				Object p = parametres[i];
				if (p instanceof String[]) {
					pstm.setArray(i + 1, connection.createArrayOf("varchar", (String[]) p));
				} else if (p instanceof Integer[]) {
					pstm.setArray(i + 1, connection.createArrayOf("integer", (Integer[]) p));
				} else if (p == null || p instanceof String) {
					pstm.setString(i + 1, (String) p);
				} else {
					pstm.setObject(i + 1, p);
				}
			}
			rs = pstm.executeQuery();
			return lecture.lire(connection, rs);
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			close(connection, pstm, rs);
		}
	}
}
