/*
 * Backs the event import: it reads code mappings from prism.correspondance_import, finds the live
 * version of an event by its reference, writes an event and its field values in one transaction,
 * and closes events. Row reading and value storage go through the static helpers of
 * BusinessServiceDAO, so both sides use the same stored format.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IImportEvenementDAO;
import com.normetec.prismcentral.DAO.exception.DAOException;
import com.normetec.prismcentral.service.BusinessServiceDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * Correspondances de l'import (prism.correspondance_import) et evenements importes
 * (prism.evenement ; valeurs ecrites et relues comme BusinessServiceDAO).
 */
public class ImportEvenementDAOJDBC implements IImportEvenementDAO {

	private DAOFactory daoFactory;

	public ImportEvenementDAOJDBC(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	@Override
	public Map<String, String> getCorrespondance(String type) {
		// A code repeated for the type keeps the last row read; a type with no rows gives an empty
		// map.
		return DAOUtil.interroger(daoFactory, "select code_externe, valeur from prism.correspondance_import where type = ?",
				(connection, rs) -> {
					Map<String, String> corres = new HashMap<String, String>();
					while (rs.next()) {
						corres.put(rs.getString(1), rs.getString(2));
					}
					return corres;
				}, type);
	}

	@Override
	public Evenement getEvenementActif(String idReference) {
		// With several live versions, the highest num_version wins, then the highest k_eventid.
		// The left join still returns an event whose nature code has no prism.nature row.
		return DAOUtil.interroger(daoFactory, "select e.*, n.definition from prism.evenement e left join prism.nature n"
				+ " on n.code = e.code_nature where e.id_reference = ? and e.actif and not e.termine and not e.annule"
				+ " order by e.num_version desc, e.k_eventid desc limit 1", (connection, rs) -> {
					if (!rs.next()) {
						return null;
					}
					Evenement e = BusinessServiceDAO.lireEvenement(rs);
					byte[] definition = rs.getBytes("definition");
					// Without a definition, the values are loaded with a null nature.
					Nature n = definition == null ? null : BusinessServiceDAO.deserialiserNature(definition);
					BusinessServiceDAO.chargerValeurs(connection, e.getkEventid(), n, e.getValeurNature());
					return e;
				}, idReference);
	}

	@Override
	public void enregistrerEvenement(Evenement e, Nature n) {
		Connection connection = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			connection = daoFactory.getConnection();
			// Auto-commit is off so that the event row, its situation and its values are committed
			// together by the single commit below.
			connection.setAutoCommit(false);
			ValeurChampLocalisation l = e.getLocalisation();
			// A kEventid of zero or less means a new event, which starts at version 1, active,
			// neither closed nor cancelled.
			if (e.getkEventid() <= 0) {
				pstm = connection.prepareStatement("insert into prism.evenement (id_reference, code_nature, inp, date_fin, date_maj,"
						+ " description, axe, pr_debut, abs_pr_debut, pr_fin, abs_pr_fin, cei, district, programme,"
						+ " num_version, actif, termine, annule) values (?, ?, ?, ?, now(), ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, true, false, false)"
						+ " returning k_eventid");
			} else {
				pstm = connection.prepareStatement("update prism.evenement set id_reference = ?, code_nature = ?, inp = ?, date_fin = ?,"
						+ " date_maj = now(), description = ?, axe = ?, pr_debut = ?, abs_pr_debut = ?, pr_fin = ?, abs_pr_fin = ?,"
						+ " cei = ?, district = ?, programme = ? where k_eventid = ? returning k_eventid");
				// Only the update has a 14th placeholder, the key of the row to change; parameters
				// 1 to 13 are shared by both statements.
				pstm.setInt(14, e.getkEventid());
			}
			pstm.setString(1, e.getIdReference());
			pstm.setString(2, e.getValeurNature().getCode());
			// Dates of zero or less are stored as SQL null.
			pstm.setTimestamp(3, e.getDateCreation() > 0 ? new Timestamp(e.getDateCreation()) : null);
			pstm.setTimestamp(4, e.getDateFin() > 0 ? new Timestamp(e.getDateFin()) : null);
			pstm.setString(5, e.getValeurNature().getDescription().getValeur());
			pstm.setString(6, l.getAxe());
			pstm.setInt(7, l.getPrDebut());
			pstm.setInt(8, l.getAbsPrDebut());
			pstm.setInt(9, l.getPrFin());
			pstm.setInt(10, l.getAbsPrFin());
			pstm.setString(11, e.getCei());
			pstm.setString(12, e.getDistrict());
			pstm.setBoolean(13, e.isProgramme());
			// returning k_eventid gives the generated key on insert and the same key on update. If
			// the update matched no row, reading column 1 fails and the call ends in a
			// DAOException.
			rs = pstm.executeQuery();
			rs.next();
			e.setkEventid(rs.getInt(1));
			// The first statement is closed before the variable is reused; setting rs to null
			// keeps finally from closing it a second time.
			DAOUtil.close(null, pstm, rs);
			rs = null;

			// un nouvel evenement ouvre sa propre situation
			pstm = connection.prepareStatement("update prism.evenement set id_situation = k_eventid where k_eventid = ? and id_situation is null");
			pstm.setInt(1, e.getkEventid());
			pstm.executeUpdate();
			// Keeps the in-memory event in line with the stored situation id.
			if (e.getIdSituation() == null) {
				e.setIdSituation(String.valueOf(e.getkEventid()));
			}

			// Values are written on the same connection, so they belong to the transaction.
			BusinessServiceDAO.enregistrerValeurs(connection, e.getkEventid(), n, e.getValeurNature());
			connection.commit();
		} catch (SQLException ex) {
			throw new DAOException(ex);
		} finally {
			DAOUtil.close(connection, pstm, rs);
		}
	}

	@Override
	public void cloturerEvenement(Evenement e) {
		Connection connection = null;
		PreparedStatement pstm = null;
		try {
			connection = daoFactory.getConnection();
			// Runs in the connection's default commit mode. An existing date_fin is kept, and the
			// in-memory flag is set only after the update returns.
			pstm = connection.prepareStatement("update prism.evenement set termine = true, date_maj = now(),"
					+ " date_fin = coalesce(date_fin, now()) where k_eventid = ?");
			pstm.setInt(1, e.getkEventid());
			pstm.executeUpdate();
			e.setTermine(true);
		} catch (SQLException ex) {
			throw new DAOException(ex);
		} finally {
			DAOUtil.close(connection, pstm, null);
		}
	}
}
