package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IImportEvenementDAO;
import com.normetec.prismcentral.DAO.exception.DAOException;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * Correspondances de l'import (prism.correspondance_import) et evenements importes
 * (prism.evenement, valeurs en paires Champ.valueOf dans prism.evenement_valeur).
 */
public class ImportEvenementDAOJDBC implements IImportEvenementDAO {

	private DAOFactory daoFactory;

	public ImportEvenementDAOJDBC(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	@Override
	public Map<String, String> getCorrespondance(String type) {
		Connection connection = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			connection = daoFactory.getConnection();
			pstm = connection.prepareStatement("select code_externe, valeur from prism.correspondance_import where type = ?");
			pstm.setString(1, type);
			rs = pstm.executeQuery();
			Map<String, String> corres = new HashMap<String, String>();
			while (rs.next()) {
				corres.put(rs.getString(1), rs.getString(2));
			}
			return corres;
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			DAOUtil.close(connection, pstm, rs);
		}
	}

	@Override
	public Evenement getEvenementActif(String idReference) {
		Connection connection = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			connection = daoFactory.getConnection();
			pstm = connection.prepareStatement("select e.k_eventid, e.id_situation, e.num_version, e.code_nature, e.inp, e.date_fin,"
					+ " e.description, e.axe, e.pr_debut, e.abs_pr_debut, e.pr_fin, e.abs_pr_fin, e.cei, e.district,"
					+ " e.programme, n.definition from prism.evenement e join prism.nature n on n.code = e.code_nature"
					+ " where e.id_reference = ? and e.actif and not e.termine and not e.annule order by e.num_version desc limit 1");
			pstm.setString(1, idReference);
			rs = pstm.executeQuery();
			if (!rs.next()) {
				return null;
			}
			Evenement e = new Evenement();
			e.setkEventid(rs.getInt("k_eventid"));
			e.setIdReference(idReference);
			e.setIdSituation(rs.getString("id_situation"));
			e.setNumVersion(rs.getInt("num_version"));
			e.setCei(rs.getString("cei"));
			e.setDistrict(rs.getString("district"));
			e.setProgramme(rs.getBoolean("programme"));
			e.setDateCreation(rs.getTimestamp("inp") == null ? 0 : rs.getTimestamp("inp").getTime());
			e.setDateFin(rs.getTimestamp("date_fin") == null ? 0 : rs.getTimestamp("date_fin").getTime());
			ValeurNature vn = new ValeurNature(rs.getString("code_nature"));
			vn.getDescription().setValeur(rs.getString("description"));
			ValeurChampLocalisation l = vn.getLocalisation();
			l.setAxe(rs.getString("axe"));
			l.setPrDebut(rs.getInt("pr_debut"));
			l.setAbsPrDebut(rs.getInt("abs_pr_debut"));
			l.setPrFin(rs.getInt("pr_fin"));
			l.setAbsPrFin(rs.getInt("abs_pr_fin"));
			e.setValeurNature(vn);
			Nature n = (Nature) new ObjectInputStream(new ByteArrayInputStream(rs.getBytes("definition"))).readObject();
			DAOUtil.close(null, pstm, rs);

			// valeurs : chaque paire (nom, valeur) relue par le champ de meme nom
			Map<String, Champ> champs = MetierCommun.getChamps(n.getChamps());
			pstm = connection.prepareStatement("select nom, valeur from prism.evenement_valeur where k_eventid = ? order by ordre");
			pstm.setInt(1, e.getkEventid());
			rs = pstm.executeQuery();
			while (rs.next()) {
				Champ c = champs.get(rs.getString(1));
				if (c != null) {
					ValeurChamp v = c.parseValeur(rs.getString(2));
					if (v != null) {
						vn.getValeurs().add(v);
					}
				}
			}
			return e;
		} catch (SQLException e) {
			throw new DAOException(e);
		} catch (Exception e) {
			throw new DAOException("Lecture de l'evenement " + idReference, e);
		} finally {
			DAOUtil.close(connection, pstm, rs);
		}
	}

	@Override
	public void enregistrerEvenement(Evenement e, Nature n) {
		Connection connection = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			connection = daoFactory.getConnection();
			connection.setAutoCommit(false);
			ValeurChampLocalisation l = e.getLocalisation();
			if (e.getkEventid() <= 0) {
				pstm = connection.prepareStatement("insert into prism.evenement (id_reference, code_nature, inp, date_fin, date_maj,"
						+ " description, axe, pr_debut, abs_pr_debut, pr_fin, abs_pr_fin, cei, district, programme,"
						+ " num_version, actif, termine, annule) values (?, ?, ?, ?, now(), ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, true, false, false)"
						+ " returning k_eventid");
			} else {
				pstm = connection.prepareStatement("update prism.evenement set id_reference = ?, code_nature = ?, inp = ?, date_fin = ?,"
						+ " date_maj = now(), description = ?, axe = ?, pr_debut = ?, abs_pr_debut = ?, pr_fin = ?, abs_pr_fin = ?,"
						+ " cei = ?, district = ?, programme = ? where k_eventid = ? returning k_eventid");
				pstm.setInt(14, e.getkEventid());
			}
			pstm.setString(1, e.getIdReference());
			pstm.setString(2, e.getValeurNature().getCode());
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
			rs = pstm.executeQuery();
			rs.next();
			e.setkEventid(rs.getInt(1));
			DAOUtil.close(null, pstm, rs);
			rs = null;

			// un nouvel evenement ouvre sa propre situation
			pstm = connection.prepareStatement("update prism.evenement set id_situation = k_eventid where k_eventid = ? and id_situation is null");
			pstm.setInt(1, e.getkEventid());
			pstm.executeUpdate();
			DAOUtil.close(null, pstm, null);
			if (e.getIdSituation() == null) {
				e.setIdSituation(String.valueOf(e.getkEventid()));
			}

			pstm = connection.prepareStatement("delete from prism.evenement_valeur where k_eventid = ?");
			pstm.setInt(1, e.getkEventid());
			pstm.executeUpdate();
			DAOUtil.close(null, pstm, null);

			// valeurs : paires (nom, valeur) de Champ.valueOf, dans l'ordre des champs de la nature
			pstm = connection.prepareStatement("insert into prism.evenement_valeur (k_eventid, nom, valeur, ordre) values (?, ?, ?, ?)");
			int ordre = 0;
			for (Champ c : MetierCommun.getChamps(n.getChamps()).values()) {
				ValeurChamp v = MetierCommun.getValeurChamp(e.getValeurNature().getValeurs(), c.getNom());
				if (v == null) {
					continue;
				}
				for (String[] paire : c.valueOf(v)) {
					pstm.setInt(1, e.getkEventid());
					pstm.setString(2, paire[0]);
					pstm.setString(3, paire[1]);
					pstm.setInt(4, ordre++);
					pstm.addBatch();
				}
			}
			pstm.executeBatch();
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
