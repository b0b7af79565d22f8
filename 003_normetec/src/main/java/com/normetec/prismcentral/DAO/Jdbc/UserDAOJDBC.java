/*
 * Reads users of prism.utilisateur with their profile from prism.profil and maps each row to a
 * PrismCentralUser. Lookup by code, password login and connection type all use parameterised
 * queries.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IReferentielDAO;
import com.normetec.prismcentral.DAO.IUserDAO;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.Profil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Utilisateurs de prism.utilisateur avec leur profil (prism.profil).
 */
public class UserDAOJDBC implements IUserDAO {

	/**
	 * Left join: a user without a profile row is still returned, with null profile columns.
	 */
	private static final String REQUETE_UTILISATEUR = "select u.*, p.nom as nom_profil, p.actions, p.module_accueil "
			+ "from prism.utilisateur u left join prism.profil p on p.id_profil = u.id_profil where u.sna = ?";

	private DAOFactory daoFactory;
	private IReferentielDAO refDAO;

	public UserDAOJDBC(DAOFactory daoFactory, IReferentielDAO refDAO) {
		this.daoFactory = daoFactory;
		this.refDAO = refDAO;
	}

	@Override
	public PrismCentralUser getUtilisateur(String code) {
		return getUtilisateur(REQUETE_UTILISATEUR, code);
	}

	@Override
	public PrismCentralUser login(String login, String hash) {
		// Extends the base filter with the password hash and a not-archived test; the arguments
		// follow that order, sna first.
		return getUtilisateur(REQUETE_UTILISATEUR + " and u.mdp = ? and not u.archive", login, hash);
	}

	@Override
	public String getUserConnectionType(String login) {
		return DAOUtil.interroger(daoFactory, "select connection_type from prism.utilisateur where sna = ?",
				(connection, rs) -> rs.next() ? rs.getString(1) : null, login);
	}

	private PrismCentralUser getUtilisateur(String requete, String... parametres) {
		// Only the first row is mapped; no row gives null.
		return DAOUtil.interroger(daoFactory, requete, (connection, rs) -> rs.next() ? map(rs) : null,
				(Object[]) parametres);
	}

	private static PrismCentralUser map(ResultSet rs) throws SQLException {
		PrismCentralUser u = new PrismCentralUser();
		u.setId(rs.getInt("id_utilisateur"));
		u.setCode(rs.getString("sna"));
		u.setNom(rs.getString("nom"));
		u.setCentre(rs.getString("centre"));
		u.setDelegation(rs.getString("delegation"));
		u.setTelephone(rs.getString("telephone"));
		u.setMail(rs.getString("mail"));
		u.setArchive(rs.getBoolean("archive"));
		// Only 1 means system; any other value, including null read as 0, gives false.
		u.setSysteme(rs.getInt("systeme") == 1);
		u.setConnectionType(rs.getString("connection_type"));
		u.setIdProfil(rs.getLong("id_profil"));
		// The Profil is built only when the joined name exists; idProfil is still set from the
		// user row, and is 0 when null.
		if (rs.getString("nom_profil") != null) {
			Profil p = new Profil();
			p.setId(rs.getInt("id_profil"));
			p.setName(rs.getString("nom_profil"));
			p.setModule_accueil(rs.getString("module_accueil"));
			Set<Integer> actions = new HashSet<Integer>();
			String liste = rs.getString("actions");
			if (liste != null) {
				// Blank items are skipped, so "3, 7,,12" gives {3, 7, 12}; a non-numeric item
				// throws NumberFormatException.
				for (String a : liste.split(",")) {
					if (!a.trim().isEmpty())
						actions.add(Integer.valueOf(a.trim()));
				}
			}
			p.setActions(actions);
			u.setProfil(p);
		}
		return u;
	}
}
