package com.normetec.prismcentral.DAO;

import com.normetec.prismcentral.Log;

import java.sql.Connection;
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
}
