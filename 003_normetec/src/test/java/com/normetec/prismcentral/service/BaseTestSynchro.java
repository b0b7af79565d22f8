/*
 * Gives synchronisation and import tests three static helpers. Each call opens a connection from
 * the DAO factory, binds parameters by position and closes everything on return. One helper
 * returns the update count, one returns the first column of each row as strings, and one returns
 * the first such value or null.
 */
package com.normetec.prismcentral.service;

import com.normetec.prismcentral.DAO.DAOFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Acces direct a la base des tests de synchronisation et d'import (requetes parametrees).
 */
abstract class BaseTestSynchro {

	static int executer(String requete, Object... parametres) throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement p = c.prepareStatement(requete)) {
			for (int i = 0; i < parametres.length; i++) {
				p.setObject(i + 1, parametres[i]);
			}
			// The number of rows the statement changed.
			return p.executeUpdate();
		}
	}

	/** Premiere colonne de chaque ligne. */
	static List<String> lire(String requete, Object... parametres) throws Exception {
		List<String> valeurs = new ArrayList<String>();
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement p = c.prepareStatement(requete)) {
			for (int i = 0; i < parametres.length; i++) {
				p.setObject(i + 1, parametres[i]);
			}
			try (ResultSet rs = p.executeQuery()) {
				while (rs.next()) {
					valeurs.add(rs.getString(1));
				}
			}
		}
		return valeurs;
	}

	/**
	 * Returns null when the query returns no row; any extra rows are ignored.
	 */
	static String lireUn(String requete, Object... parametres) throws Exception {
		List<String> l = lire(requete, parametres);
		return l.isEmpty() ? null : l.get(0);
	}
}
