/*
 * Rewrites user links in events, main-courante entries and patrols, either in bulk for rows older
 * than a configured number of days or on demand for one user. The bulk path in anonymisation()
 * reads dureeAnonymisation from the referential configuration. It then calls the
 * prism.maj_system_user() function, followed by the event, patrol and main-courante updates in
 * that order. The per-user path runs only the event and main-courante updates for that user's id.
 * Each step takes its own connection from the DAOFactory, runs one prepared statement and closes
 * it in finally, rethrowing failures as DAOException so that a failing step stops the ones after
 * it.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IAnonymisation;
import com.normetec.prismcentral.DAO.IReferentielDAO;
import com.normetec.prismcentral.DAO.exception.DAOException;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.PrismCentralUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AnonymisationDAOJDBC implements IAnonymisation {

	/**
	 * Supplies a new connection for every statement; this class never keeps a connection between
	 * calls.
	 */
	private DAOFactory daoFactory;
	/**
	 * Used only to read the configuration value that sets the retention period.
	 */
	private IReferentielDAO refDAO;

	public AnonymisationDAOJDBC(DAOFactory daoFactory, IReferentielDAO refDAO) {
		super();
		this.daoFactory = daoFactory;
		this.refDAO = refDAO;
	}

	@Override
	public boolean isAuthorise() {
		// TODO: Fonction non implémentée
		return false;
	}

	@Override
	public boolean isConfirme() {
		// TODO: Fonction non implémentée
		return false;
	}

	/**
	 * Defaults to -1 when the key is absent, and each caller treats any value of zero or less as
	 * disabled.
	 */
	private int getDureeAnonymisation() {
		return refDAO.getConfiguration().getInt("dureeAnonymisation", -1);
	}

	/**
	 * Runs the stored function prism.maj_system_user() and ignores its result; anonymisation()
	 * calls it before any of the bulk updates.
	 */
	private void verificationAnonymisation() {
		Log.info("Vérification utilisateurs systèmes : Anonymisation");
		String requete = "select prism.maj_system_user();";
		Connection connection = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			connection = daoFactory.getConnection();
			pstm = connection.prepareStatement(requete);
			pstm.execute();
		} catch (Exception e) {
			Log.error("ERR ANONIMISATION VERIFICATION", e);
			throw new DAOException(e);
		} finally {
			DAOUtil.close(connection, pstm, null);
		}
	}

	@Override
	public void anonymisationEvenements() {
		int dureeAnonymisation = getDureeAnonymisation();
		if (dureeAnonymisation > 0) {
			// The update touches only events whose current user has systeme = 0 and whose inp is
			// older than the cutoff. It points both creator and user at the account whose sna is
			// '#' followed by the event's cei, and a null cei becomes an empty string, so the
			// lookup is for '#' alone.
			Log.info("Anonymisation des évènements de plus de  "
					+ dureeAnonymisation + " jours");
			/**requete pour remplacer créateur et utilisateur des évènements par l'utilisateur du centre */
			String requete = 
			"update prism.evenement set id_createur = (select id_utilisateur from prism.utilisateur where sna = concat('#',coalesce(evenement.cei,''))),"
					+"id_utilisateur = (select id_utilisateur from prism.utilisateur where sna = concat('#',coalesce(evenement.cei,'')))"
					+" from prism.utilisateur u2 where u2.id_utilisateur = evenement.id_utilisateur and evenement.inp < (now() - ?::interval) and u2.systeme = 0";
			Connection connection = null;
			PreparedStatement pstm = null;
			ResultSet rs = null;
			try {
				connection = daoFactory.getConnection();
				pstm = connection.prepareStatement(requete);

				// Builds the interval text that the query casts with ?::interval, so a setting of
				// 30 binds "30 days" and the cutoff becomes now() minus 30 days.
				pstm.setString(1, String.valueOf(dureeAnonymisation).concat(
						" days"));

				Log.debug("anonymisationEvenements - "+pstm.toString());
				pstm.execute();
			} catch (Exception e) {
				Log.error("ERR ANONIMISATION EVENEMENT", e);
				throw new DAOException(e);
			} finally {
				DAOUtil.close(connection, pstm, null);
			}
		} else {
			Log.info("Anonymisation désactivée : evenement");
		}
	}

	@Override
	public void anonymisationEvenements(PrismCentralUser u) {
		// The on-demand path has no age filter and no systeme check, and it replaces only
		// id_utilisateur, keyed on the user's centre rather than each event's cei; id_createur is
		// left unchanged.
		if (u != null) {
			// Anonymisation à la demande pour un utilisateur
			String requete = "update prism.evenement set "
				+"id_utilisateur = (select id_utilisateur from prism.utilisateur where sna = concat('#',coalesce(?,'')))"
				+" where evenement.id_utilisateur = ?";

			Connection connection = null;
			PreparedStatement pstm = null;
			ResultSet rs = null;

			try {
				connection = daoFactory.getConnection();
				pstm = connection.prepareStatement(requete);

				pstm.setString(1, u.getCentre());
				pstm.setInt(2, u.getId());
				
				pstm.execute();

			} catch (SQLException e) {

				throw new DAOException(e);
			} finally {
				DAOUtil.close(connection, pstm, null);
			}
		} else {
			Log.info("Anonymisation désactivée : evenement");
		}
	}

	@Override
	public void anonymisationMainCourante() {

		int dureeAnonymisation = getDureeAnonymisation();
		if (dureeAnonymisation > 0) {

			// Unlike the event update, the replacement account is taken from the original user's
			// centre, and the query also nulls imei and telephone on the affected rows.
			Log
					.info("Anonymisation des main courantes de plus de  "
							+ dureeAnonymisation + " jours");
			/**requete pour modifier les utilisateur rediger les m.c avec id_utilisateur du centre */
			String requete = "update prism.mcig as m "
					+ "set id_utilisateur = (select u.id_utilisateur from prism.utilisateur u where u.sna = concat('#',coalesce(u2.centre,''))),"
					+ "imei=null,telephone=null "
					+ "from prism.utilisateur u2 "
					+ "where u2.id_utilisateur = m.id_utilisateur "
					+ "and  m.date_heure_deb < (now() - ?::interval) and u2.systeme = 0";
			Connection connection = null;
			PreparedStatement pstm = null;
			ResultSet rs = null;
			try {
				connection = daoFactory.getConnection();
				pstm = connection.prepareStatement(requete);

				pstm.setString(1, String.valueOf(dureeAnonymisation).concat(
						" days"));

				Log.debug("anonymisationMaincourante - "+pstm.toString());
				pstm.execute();
			} catch (Exception e) {
				Log.error("ERR ANONIMISATION MAIN COURANTE", e);
				throw new DAOException(e);
			} finally {
				DAOUtil.close(connection, pstm, null);
			}
		} else {
			Log.info("Anonymisation désactivée : mcig");
		}
	}

	@Override
	public void anonymisationMainCourante(PrismCentralUser u) {
		// Clears imei and telephone on every mcig row of this user, whatever its age.
		if (u != null) {
			// Anonymisation à la demande pour un utilisateur
			String requete = "update prism.mcig as m "
				+ "set id_utilisateur = (select u.id_utilisateur from prism.utilisateur u where u.sna = concat('#',coalesce(?,'')))"
				+ ",imei = null,telephone=null"
				+ " where m.id_utilisateur = ?";
			
			Connection connection = null;
			PreparedStatement pstm = null;

			try {
				connection = daoFactory.getConnection();
				pstm = connection.prepareStatement(requete);

				pstm.setString(1, u.getCentre());
				pstm.setInt(2, u.getId());
				
				pstm.execute();

			} catch (SQLException e) {

				throw new DAOException(e);
			} finally {
				DAOUtil.close(connection, pstm, null);
			}
		} else {
			Log.info("Anonymisation impossible : utilisateur null");
		}
	}

	public void anonymisationPatrouille() {
		int dureeAnonymisation = getDureeAnonymisation();
		if (dureeAnonymisation > 0) {

			Log.info("Anonymisation des patrouilles de plus de  "
					+ dureeAnonymisation + " jours");
			/**requete pour supprimer les informations identifiants les équipiers */
			String requete = "update prism.patrouille as p "
					+ "set equipier = null "
					+ "where p.debut < (now() - ?::interval) "
					+ "and not equipier is null;";
			Connection connection = null;
			PreparedStatement pstm = null;
			ResultSet rs = null;
			try {
				connection = daoFactory.getConnection();
				pstm = connection.prepareStatement(requete);

				pstm.setString(1, String.valueOf(dureeAnonymisation).concat(
						" days"));

				Log.debug("anonymisationPatrouille - "+pstm.toString());
				pstm.execute();
			} catch (Exception e) {
				Log.error("ERR ANONIMISATION PATROUILLES", e);
				throw new DAOException(e);
			} finally {
				DAOUtil.close(connection, pstm, null);
			}
		} else {
			Log.info("Anonymisation désactivée : patrouille");
		}
	}

	@Override
	public void anonymisation() {
		Log.debug("Lancement de l'anonymisation");
		// The verification runs before the three updates, and each update reads the duration again
		// by itself; if one throws DAOException, the later ones do not run.
		if (getDureeAnonymisation() > 0) {
			Log.info("Lancement de l'anonymisation des données sur "
					+ getDureeAnonymisation() + "jours");
			verificationAnonymisation();
			anonymisationEvenements();
			anonymisationPatrouille();
			anonymisationMainCourante();
		} else
			Log.info("Anonymisation des données désactivée");
	}
	
	@Override
	public void anonymisation(PrismCentralUser u) {
		Log.debug("Lancement de l'anonymisation de l'utilisateur");
		// The per-user run skips the system-user function and the patrol update, and it does not
		// consult the configured duration at all.
		if(u != null){
			Log.info("Lancement de l'anonymisation des données sur l'utilisateur "
					+ u.getNom() + " - " + u.getCode());
			anonymisationEvenements(u);
			anonymisationMainCourante(u);
		} else {
			Log.info("Anonymisation des données utilisateur impossible - utilisateur null");
		}
	}
}
