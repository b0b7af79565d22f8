/*
 * Reads and writes the IG4 data: missions from ig4.mission, turned into Mission beans with text
 * dates, and correspondence maps from the ig4.* tables. Through SynchroReferentielDAOJDBC it also
 * runs the agent and vehicle synchronisation, bound to ig4.corres_utilisateurs,
 * ig4.corres_vehicules and user type 2. Several methods only expose protected base methods through
 * the IIG4DAO interface.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IIG4DAO;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suivi d'activite IG4 : missions (ig4.mission), agents (type 2) et vehicules, tables ig4.*.
 */
public class IG4DAOJDBC extends SynchroReferentielDAOJDBC implements IIG4DAO {

	public IG4DAOJDBC(DAOFactory daoFactory) {
		// Type 2 is written on each agent created here and limits archiveUtilisateurs to those
		// agents.
		super(daoFactory, "ig4.corres_utilisateurs", "ig4.corres_vehicules", 2);
	}

	@Override
	public Map<String, String> getCorresPref() {
		return lireMap("select cle, valeur from ig4.corres_pref");
	}

	@Override
	public List<Mission> getMissionsV2(Date debut, Date fin) {
		// Half-open window: a mission starting exactly at fin belongs to the next period.
		return getMissions("select m.* from ig4.mission m where m.origine = 'embarque' and m.debut >= ? and m.debut < ? "
				+ "order by m.debut", debut, fin, null);
	}

	@Override
	public List<Mission> getMissionsCentral(String[] profils, Date debut, Date fin) {
		// Keeps only missions whose agent, matched by sna, has one of the named profiles; an agent
		// without a profile row is dropped by the inner join.
		return getMissions("select m.* from ig4.mission m join prism.utilisateur u on u.sna = m.code_agent "
				+ "join prism.profil p on p.id_profil = u.id_profil where m.origine = 'central' "
				+ "and m.debut >= ? and m.debut < ? and p.nom = any (?) order by m.debut", debut, fin, profils);
	}

	/**
	 * Shared by both mission queries. The two formats are built on each call because
	 * SimpleDateFormat keeps mutable state and must not be shared across threads.
	 */
	private List<Mission> getMissions(String requete, Date debut, Date fin, String[] profils) {
		SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat formatHeure = new SimpleDateFormat("HH:mm");
		Timestamp tDebut = new Timestamp(debut.getTime());
		Timestamp tFin = new Timestamp(fin.getTime());
		// Parameter order follows the placeholders: debut, then fin, then the profile array, which
		// only the central query takes.
		Object[] parametres = profils == null ? new Object[] { tDebut, tFin } : new Object[] { tDebut, tFin, profils };
		return DAOUtil.interroger(daoFactory, requete, (connection, rs) -> {
			List<Mission> missions = new ArrayList<Mission>();
			while (rs.next()) {
				Mission m = new Mission();
				m.setId(rs.getString("id"));
				m.setCentre(rs.getString("centre"));
				m.setCodeMission(rs.getString("code_mission"));
				Timestamp d = rs.getTimestamp("debut");
				// A null timestamp leaves both date and hour unset; otherwise the value is
				// rendered as dd/MM/yyyy and HH:mm strings in the JVM default time zone.
				if (d != null) {
					m.setDateDebut(formatDate.format(d));
					m.setHeureDebut(formatHeure.format(d));
				}
				Timestamp f = rs.getTimestamp("fin");
				if (f != null) {
					m.setDateFin(formatDate.format(f));
					m.setHeureFin(formatHeure.format(f));
				}
				m.setCodeAgent(rs.getString("code_agent"));
				m.setCodeAgent2(rs.getString("code_agent2"));
				m.setCodeAgent3(rs.getString("code_agent3"));
				m.setCodeMateriel(rs.getString("code_materiel"));
				m.setDureeTache(rs.getString("duree_tache"));
				m.setKmsParcourus(rs.getString("kms_parcourus"));
				m.setType(rs.getInt("type"));
				if (rs.getString("parametres") != null) {
					m.setParametres(MapDescription.parse(rs.getString("parametres")));
				}
				missions.add(m);
			}
			return missions;
		}, parametres);
	}

	@Override
	public boolean archiveVehicules(boolean tous) {
		return super.archiveVehicules(tous);
	}

	@Override
	public void supprimerCorrespondance(String table, String id, String clause) {
		// clause is appended as is, so it must begin with a space and "and"; null adds nothing.
		executer("delete from " + table + " where id_prism = ?" + (clause == null ? "" : clause), id);
	}

	@Override
	public void supprimerCorrespondances(String tableEtWhere) {
		executer("delete from " + tableEtWhere);
	}

	@Override
	public Map<String, Centre> getCorresDelegationsCentre() {
		return getCorresDelegationsCentre("ig4.corres_centre");
	}

	@Override
	public Map<String, Map<?, ?>> getCorresDynamiques() {
		// Groups rows by type: for example, (profil, A, X) and (marque, B, Y) give {profil={A=X},
		// marque={B=Y}}. A code repeated within a type keeps the last row read.
		return DAOUtil.interroger(daoFactory, "select type, code_externe, valeur from ig4.corres_dynamique",
				(connection, rs) -> {
					Map<String, Map<?, ?>> corres = new HashMap<String, Map<?, ?>>();
					while (rs.next()) {
						// The cast holds because every inner map is created just below as a String
						// to String map.
						@SuppressWarnings("unchecked")
						Map<String, String> m = (Map<String, String>) corres.computeIfAbsent(rs.getString("type"),
								k -> new HashMap<String, String>());
						m.put(rs.getString("code_externe"), rs.getString("valeur"));
					}
					return corres;
				});
	}

	@Override
	public void ajouterCorrespondance(String table, String idPrism, String idExterne, String codeServiceIg4) {
		super.ajouterCorrespondance(table, idPrism, idExterne, codeServiceIg4);
	}
}
