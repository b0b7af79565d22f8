/*
 * Holds the JDBC work shared by the SCOOP and IG4 synchronisations. A subclass fixes its two
 * correspondence tables and its user type. Imported agents and vehicles are compared with
 * prism.utilisateur and prism.vehicule by getEtatImportation, then inserted or updated, and
 * recorded in the correspondence tables. The archive methods retire whatever has no correspondence
 * row, so the tables must hold the current import before they run.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.model.Centre;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.exception.DAOException;
import com.normetec.prismcentral.beans.ig4.UserExport;
import com.normetec.prismcentral.beans.ig4.VehiculeExport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Partie commune des synchronisations d'agents et de vehicules (SCOOP, IG4) : ecriture dans
 * prism.utilisateur et prism.vehicule, tables de correspondance du partenaire.
 */
public abstract class SynchroReferentielDAOJDBC {

	protected DAOFactory daoFactory;
	/**
	 * Table names are concatenated into SQL, so they come only from subclass constructors.
	 */
	private final String tableCorresUtilisateur;
	private final String tableCorresVehicule;
	/**
	 * Written on each inserted agent and used to limit archiving to this partner's agents.
	 */
	private final int typeUtilisateur;

	protected SynchroReferentielDAOJDBC(DAOFactory daoFactory, String tableCorresUtilisateur,
			String tableCorresVehicule, int typeUtilisateur) {
		this.daoFactory = daoFactory;
		this.tableCorresUtilisateur = tableCorresUtilisateur;
		this.tableCorresVehicule = tableCorresVehicule;
		this.typeUtilisateur = typeUtilisateur;
	}

	/** Execute une mise a jour, rend le nombre de lignes modifiees. */
	protected int executer(String requete, Object... parametres) {
		Connection connection = null;
		PreparedStatement pstm = null;
		try {
			// Each call takes its own connection and closes it, so separate calls share no
			// transaction.
			connection = daoFactory.getConnection();
			pstm = connection.prepareStatement(requete);
			for (int i = 0; i < parametres.length; i++) {
				// JDBC placeholders start at 1, hence i + 1; the parameters must match them in
				// order.
				pstm.setObject(i + 1, parametres[i]);
			}
			return pstm.executeUpdate();
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			DAOUtil.close(connection, pstm, null);
		}
	}

	/** Les deux premieres colonnes de la requete, en chaines. */
	protected Map<String, String> lireMap(String requete) {
		return DAOUtil.interroger(daoFactory, requete, (connection, rs) -> {
			Map<String, String> map = new HashMap<String, String>();
			while (rs.next()) {
				// A repeated first-column value keeps the last row read.
				map.put(rs.getString(1), rs.getString(2));
			}
			return map;
		});
	}

	/** Centres par code UA (table code_ua, centre, delegation). */
	protected Map<String, Centre> getCorresDelegationsCentre(String table) {
		return DAOUtil.interroger(daoFactory, "select code_ua, centre, delegation from " + table, (connection, rs) -> {
			Map<String, Centre> centres = new HashMap<String, Centre>();
			while (rs.next()) {
				Centre c = new Centre();
				c.setCode(rs.getString("code_ua"));
				c.setNom(rs.getString("centre"));
				c.setDelegation(rs.getString("delegation"));
				// Keyed by code_ua; a repeated code keeps the last centre read.
				centres.put(c.getCode(), c);
			}
			return centres;
		});
	}

	protected void ajouterCorrespondance(String table, String idPrism, String idExterne, String codeServiceIg4) {
		// table is concatenated here unchecked; ScoopDAOJDBC checks it before calling.
		executer("insert into " + table + " (id_prism, id_externe, code_service_ig4) values (?, ?, ?)", idPrism,
				idExterne, codeServiceIg4);
	}

	/** 0 absent, 1 nom, centre, delegation ou profil differents ou agent archive, 2 identique. */
	public int getEtatImportation(UserExport u) {
		String requete = "select u.nom, u.centre, u.delegation, u.archive, p.nom as profil from prism.utilisateur u "
				+ "left join prism.profil p on p.id_profil = u.id_profil where u.sna = ?";
		return DAOUtil.interroger(daoFactory, requete, (connection, rs) -> {
			if (!rs.next()) {
				return 0;
			}
			// A missing profile compares as null, so an agent without a profile matches a row
			// whose profile is null.
			String profil = u.getProfil() == null ? null : u.getProfil().getName();
			// An archived agent gives 1 even when all fields match; modifierUtilisateur clears
			// that flag.
			boolean identique = !rs.getBoolean("archive") && Objects.equals(rs.getString("nom"), u.getNom())
					&& Objects.equals(rs.getString("centre"), u.getCentre())
					&& Objects.equals(rs.getString("delegation"), u.getDelegation())
					&& Objects.equals(rs.getString("profil"), profil);
			return identique ? 2 : 1;
		}, u.getCode());
	}

	/** 0 absent, 1 immatriculation, description, marque, centre ou delegation differents ou archive, 2 identique. */
	public int getEtatImportation(VehiculeExport v) {
		String requete = "select immatriculation, description, id_marque, centre, delegation, archive "
				+ "from prism.vehicule where code = ?";
		return DAOUtil.interroger(daoFactory, requete, (connection, rs) -> {
			if (!rs.next()) {
				return 0;
			}
			// getInt reads a null id_marque as 0, which matches only a type of 0. For example,
			// id_marque 4 against type 4, with equal texts and not archived, gives 2.
			boolean identique = !rs.getBoolean("archive") && rs.getInt("id_marque") == v.getType()
					&& Objects.equals(rs.getString("immatriculation"), v.getImmatriculation())
					&& Objects.equals(rs.getString("description"), v.getDescription())
					&& Objects.equals(rs.getString("centre"), v.getCentre())
					&& Objects.equals(rs.getString("delegation"), v.getDelegation());
			return identique ? 2 : 1;
		}, v.getCode());
	}

	public void ajouterUtilisateur(UserExport u, String hash, String zoneRoutiere) {
		// id_profil comes from a subquery on the profile name, so an unknown or null name leaves
		// it null. New agents are active, non-system (0) and of this partner's type.
		executer("insert into prism.utilisateur (sna, nom, centre, delegation, id_profil, mdp, archive, systeme, "
				+ "type_utilisateur, matricule, code_service_ig4, zone_routiere) "
				+ "values (?, ?, ?, ?, (select id_profil from prism.profil where nom = ?), ?, false, 0, ?, ?, ?, ?)",
				u.getCode(), u.getNom(), u.getCentre(), u.getDelegation(),
				u.getProfil() == null ? null : u.getProfil().getName(), hash, typeUtilisateur, u.getMatricule(),
				u.getCodeServiceIg4(), zoneRoutiere);
	}

	public void modifierUtilisateur(UserExport u) {
		// Reactivates the agent; password, type, matricule and zone are left unchanged.
		executer("update prism.utilisateur set nom = ?, centre = ?, delegation = ?, "
				+ "id_profil = (select id_profil from prism.profil where nom = ?), archive = false, "
				+ "code_service_ig4 = ? where sna = ?", u.getNom(), u.getCentre(), u.getDelegation(),
				u.getProfil() == null ? null : u.getProfil().getName(), u.getCodeServiceIg4(), u.getCode());
	}

	/** Archive les agents non systeme de ce type absents des correspondances. */
	public boolean archiveUtilisateurs() {
		// Skips system agents, other types and rows already archived, so a second run with the
		// same correspondences returns false. True means at least one row changed.
		return executer("update prism.utilisateur u set archive = true where not u.archive and u.systeme = 0 "
				+ "and u.type_utilisateur = ? and not exists (select 1 from " + tableCorresUtilisateur
				+ " c where c.id_prism = u.sna)", typeUtilisateur) > 0;
	}

	public void ajouterVehicule(VehiculeExport v) {
		// id_marque takes the export's type value, and the vehicle starts active.
		executer("insert into prism.vehicule (code, immatriculation, description, centre, delegation, id_marque, "
				+ "archive, code_service_ig4) values (?, ?, ?, ?, ?, ?, false, ?)", v.getCode(),
				v.getImmatriculation(), v.getDescription(), v.getCentre(), v.getDelegation(), v.getType(),
				v.getCodeServiceIg4());
	}

	public void modifierVehicule(VehiculeExport v) {
		// Also reactivates an archived vehicle.
		executer("update prism.vehicule set immatriculation = ?, description = ?, centre = ?, delegation = ?, "
				+ "id_marque = ?, archive = false, code_service_ig4 = ? where code = ?", v.getImmatriculation(),
				v.getDescription(), v.getCentre(), v.getDelegation(), v.getType(), v.getCodeServiceIg4(),
				v.getCode());
	}

	/** Archive les vehicules absents des correspondances (tous, ou seulement ceux du partenaire). */
	protected boolean archiveVehicules(boolean tous) {
		// With tous false, only vehicles with a code_service_ig4 are candidates; the
		// correspondence test is the same in both cases.
		return executer("update prism.vehicule v set archive = true where not v.archive "
				+ (tous ? "" : "and v.code_service_ig4 is not null ") + "and not exists (select 1 from "
				+ tableCorresVehicule + " c where c.id_prism = v.code)") > 0;
	}
}
