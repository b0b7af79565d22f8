/*
 * Implements the business and publication services over PostgreSQL. Each query goes through
 * DAOUtil.interroger, which is given the SQL, a lambda receiving the connection and ResultSet, and
 * the bind values. Events are read from prism.evenement rows by lireEvenement or remplirExport.
 * Their field values come from prism.evenement_valeur through lireCouples, and are either parsed
 * against the event's Nature (chargerValeurs) or kept raw for dynamic exports. Natures and the
 * publication configuration are cached in fields behind synchronized accessors and dropped by
 * rechargerConfiguration. Export methods build DynamicExport rows and hand them to exporter for
 * JSON, CSV or HTML, while publication methods serialise with Gson.
 */
package com.normetec.prismcentral.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.ig4.Mission;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.DAOUtil;
import com.normetec.prismcentral.DAO.IReferentielDAO;
import com.normetec.prismcentral.DAO.IUserDAO;
import com.normetec.prismcentral.DAO.exception.DAOException;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.BarreauVH;
import com.normetec.prismcentral.beans.Commune;
import com.normetec.prismcentral.beans.DynamicEvenementExport;
import com.normetec.prismcentral.beans.DynamicExport;
import com.normetec.prismcentral.beans.DynamicMissionExport;
import com.normetec.prismcentral.beans.DynamicVehiculeExport;
import com.normetec.prismcentral.beans.EvenementExport;
import com.normetec.prismcentral.beans.IEvenementExport;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.beans.VehiculeEnIntervention;
import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentral.data.IPublicationService;
import com.normetec.prismcentral.data.ISuiviActiviteService;
import com.normetec.prismcentral.export.PublicationComposantFactory;

import gls.outils.GLS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * Services métier et de publication sur la base PostgreSQL (JDBC via DAOFactory).
 * <p>
 * Stockage des évènements : une ligne de prism.evenement par version, les valeurs des champs
 * dans prism.evenement_valeur sous forme de couples (nom, valeur) donnés par
 * {@link Champ#valueOf(ValeurChamp)} et relus par {@link Champ#parseValeur(String)} ; les
 * natures, sérialisées (Java), dans prism.nature.definition.
 */
public class BusinessServiceDAO implements IBusinessService, IPublicationService {

	/**
	 * FORMAT_DATE parses the debut/fin request parameters; FORMAT_DATE_HEURE formats every
	 * timestamp shown in JSON or XML. A new SimpleDateFormat is created for each use because that
	 * class is not thread-safe.
	 */
	private static final String FORMAT_DATE = "dd/MM/yyyy";
	private static final String FORMAT_DATE_HEURE = "dd/MM/yyyy HH:mm";
	private static final String TYPE_EXPORT = "typeExport";
	private static final String CHAMPS = "champs";
	/**
	 * Values containing this separator have it replaced by "," in exporter, so a row never gains
	 * extra columns.
	 */
	private static final String SEPARATEUR_CSV = ";";
	/**
	 * Prefix of the publication configuration keys that getReformulations strips to get a field
	 * name.
	 */
	private static final String REFORMULATION = "reformulation.";
	/**
	 * Ordered by ordre so photo hashes come back in their stored sequence; shared by lireEvenement
	 * and remplirExport.
	 */
	private static final String SQL_PHOTOS = "select hash from prism.evenement_photo where k_eventid = ? order by ordre";

	private DAOFactory daoFactory;
	private IReferentielDAO referentielDal;
	private IUserDAO userDal;

	/**
	 * Both caches stay null until their first getter call, and rechargerConfiguration sets them
	 * back to null to force a reload.
	 */
	private Map<String, Nature> natures;
	private Map<String, Object> configurationPublication;

	/**
	 * The referentiel DAO is created first because the user DAO is built from it.
	 */
	public BusinessServiceDAO() {
		daoFactory = DAOFactory.getInstance();
		referentielDal = daoFactory.getReferentielDAO(null);
		userDal = daoFactory.getUserDAO(referentielDal);
	}

	// ------------------------------------------------------------------
	// Stockage des natures et des valeurs (utilisé aussi par l'import)
	// ------------------------------------------------------------------

	/** Nature sérialisée pour prism.nature.definition. */
	public static byte[] serialiserNature(Nature n) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(n);
			// Closing the ObjectOutputStream flushes its internal buffer; reading
			// out.toByteArray() before this could return incomplete bytes.
			oos.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new DAOException("Nature non sérialisable " + n.getCode(), e);
		}
	}

	/** Nature relue depuis prism.nature.definition. */
	public static Nature deserialiserNature(byte[] definition) {
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(definition))) {
			return (Nature) ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new DAOException("Nature illisible", e);
		}
	}

	/**
	 * Couples (nom, valeur) à enregistrer pour les valeurs de l'évènement : ceux de
	 * champ.valueOf(valeur) pour chaque valeur dont la nature a le champ.
	 */
	public static List<String[]> getCouplesValeurs(Nature n, ValeurNature vn) {
		// A single ValeurChamp may produce several (nom, valeur) couples, so addAll is used.
		// Values whose field is not in the nature are dropped silently, and a field whose valueOf
		// throws is only logged, so the remaining fields are still stored.
		List<String[]> couples = new ArrayList<String[]>();
		Map<String, Champ> champs = MetierCommun.getChamps(n.getChamps());
		for (ValeurChamp v : vn.getValeurs()) {
			Champ c = champs.get(v.getChamp());
			if (c != null) {
				try {
					couples.addAll(c.valueOf(v));
				} catch (RuntimeException e) {
					Log.warn("Valeur non enregistrée " + v.getChamp(), e);
				}
			}
		}
		return couples;
	}

	/** Remplace les valeurs enregistrées de l'évènement kEventid. */
	public static void enregistrerValeurs(Connection connexion, int kEventid, Nature n, ValeurNature vn)
			throws SQLException {
		// Replacement is delete-then-insert on the same connection; whether both commit together
		// depends on that connection's autocommit setting.
		try (PreparedStatement del = connexion.prepareStatement("delete from prism.evenement_valeur where k_eventid = ?")) {
			del.setInt(1, kEventid);
			del.executeUpdate();
		}
		try (PreparedStatement ins = connexion
				.prepareStatement("insert into prism.evenement_valeur (k_eventid, nom, valeur, ordre) values (?, ?, ?, ?)")) {
			// ordre numbers the couples from 0 in the order getCouplesValeurs returns them, which
			// lireCouples restores with "order by ordre". A one-element couple is stored with a
			// null valeur.
			int ordre = 0;
			for (String[] couple : getCouplesValeurs(n, vn)) {
				ins.setInt(1, kEventid);
				ins.setString(2, couple[0]);
				ins.setString(3, couple.length > 1 ? couple[1] : null);
				ins.setInt(4, ordre++);
				ins.addBatch();
			}
			// With no couples the batch is empty, so the event is left with no stored values after
			// the delete.
			ins.executeBatch();
		}
	}

	/**
	 * Valeurs de l'évènement relues avec champ.parseValeur ; un nom inconnu de la nature ou une
	 * valeur illisible est ignoré.
	 */
	public static void chargerValeurs(Connection connexion, int kEventid, Nature n, ValeurNature vn)
			throws SQLException {
		// With a null nature the map is empty and every stored couple is skipped, leaving vn
		// untouched. Parsed values are appended to vn's list, not substituted for it.
		Map<String, Champ> champs = n == null ? new HashMap<String, Champ>() : MetierCommun.getChamps(n.getChamps());
		for (String[] couple : lireCouples(connexion, kEventid)) {
			Champ c = champs.get(couple[0]);
			if (c == null) {
				continue;
			}
			try {
				// A null result from parseValeur is skipped; an exception affects only that
				// couple.
				ValeurChamp v = c.parseValeur(couple[1]);
				if (v != null) {
					vn.getValeurs().add(v);
				}
			} catch (RuntimeException e) {
				Log.warn("Valeur illisible " + couple[0], e);
			}
		}
	}

	/** Couples (nom, valeur) bruts de l'évènement. */
	private static Map<String, String> getValeursBrutes(Connection connexion, int kEventid) throws SQLException {
		// The LinkedHashMap keeps stored order; for a repeated name the last value wins but keeps
		// the first position.
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String[] couple : lireCouples(connexion, kEventid)) {
			m.put(couple[0], couple[1]);
		}
		return m;
	}

	/** Couples (nom, valeur) enregistrés de l'évènement, dans l'ordre. */
	private static List<String[]> lireCouples(Connection connexion, int kEventid) throws SQLException {
		List<String[]> couples = new ArrayList<String[]>();
		try (PreparedStatement ps = connexion
				.prepareStatement("select nom, valeur from prism.evenement_valeur where k_eventid = ? order by ordre")) {
			ps.setInt(1, kEventid);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					couples.add(new String[] { rs.getString(1), rs.getString(2) });
				}
			}
		}
		return couples;
	}

	/**
	 * Évènement d'une ligne de prism.evenement, avec sa description et ses photos, sans ses
	 * valeurs ni son code utilisateur (sna de prism.utilisateur).
	 */
	public static Evenement lireEvenement(ResultSet rs) throws SQLException {
		// Timestamps go through getTemps, so a NULL inp or date_fin becomes 0. The photo query
		// runs on the connection that owns rs while rs is still open, one extra query per row.
		Evenement e = new Evenement();
		e.setkEventid(rs.getInt("k_eventid"));
		e.setIdReference(rs.getString("id_reference"));
		e.setIdSituation(rs.getString("id_situation"));
		e.setNumVersion(rs.getInt("num_version"));
		e.setCei(rs.getString("cei"));
		e.setDistrict(rs.getString("district"));
		e.setDateCreation(getTemps(rs.getTimestamp("inp")));
		e.setDateFin(getTemps(rs.getTimestamp("date_fin")));
		e.setTermine(rs.getBoolean("termine"));
		e.setProgramme(rs.getBoolean("programme"));
		ValeurNature vn = e.getValeurNature();
		vn.setCode(rs.getString("code_nature"));
		vn.getDescription().setValeur(rs.getString("description"));
		e.setPhotos(getListe(rs.getStatement().getConnection(), SQL_PHOTOS, e.getkEventid()));
		ValeurChampLocalisation l = e.getLocalisation();
		l.setAxe(rs.getString("axe"));
		l.setPrDebut(rs.getInt("pr_debut"));
		l.setAbsPrDebut(rs.getInt("abs_pr_debut"));
		l.setPrFin(rs.getInt("pr_fin"));
		l.setAbsPrFin(rs.getInt("abs_pr_fin"));
		l.setCommune(rs.getString("commune"));
		l.setVoie(rs.getString("voie"));
		return e;
	}

	/**
	 * 0 (epoch) stands for a missing timestamp.
	 */
	private static long getTemps(Timestamp t) {
		return t == null ? 0 : t.getTime();
	}

	// ------------------------------------------------------------------
	// IBusinessService
	// ------------------------------------------------------------------

	@Override
	public MapDescription getConfiguration() {
		return referentielDal.getConfiguration();
	}

	/**
	 * Loaded once on first call. synchronized keeps concurrent first calls from loading twice. The
	 * cached map itself is returned to every caller. A definition that cannot be deserialised
	 * throws DAOException out of the lambda and nothing is cached.
	 */
	@Override
	public synchronized Map<String, Nature> getNatures() {
		if (natures == null) {
			natures = DAOUtil.interroger(daoFactory,
					"select code, definition from prism.nature where definition is not null order by code",
					(c, rs) -> {
						Map<String, Nature> m = new LinkedHashMap<String, Nature>();
						while (rs.next()) {
							m.put(rs.getString(1), deserialiserNature(rs.getBytes(2)));
						}
						return m;
					});
		}
		return natures;
	}

	@Override
	public String getDescriptionComposant(String nom) {
		return DAOUtil.interroger(daoFactory, "select description from prism.composant where nom = ?",
				(c, rs) -> rs.next() ? rs.getString(1) : null, nom);
	}

	/**
	 * The cast to Object passes the Integer array as one bind value for "any (?)" instead of
	 * letting varargs spread it. Events with no agent rows are absent from the map rather than
	 * mapped to 0.
	 */
	@Override
	public Map<Integer, Integer> getNbAgents(List<Integer> idsEvenements) {
		return DAOUtil.interroger(daoFactory,
				"select k_eventid, count(*) from prism.evenement_agent where k_eventid = any (?) group by k_eventid",
				(c, rs) -> {
					Map<Integer, Integer> m = new HashMap<Integer, Integer>();
					while (rs.next()) {
						m.put(rs.getInt(1), rs.getInt(2));
					}
					return m;
				}, (Object) idsEvenements.toArray(new Integer[0]));
	}

	@Override
	public PrismCentralUser getUtilisateur(String code) {
		return userDal.getUtilisateur(code);
	}

	@Override
	public byte[] getPhoto(String hash) {
		return DAOUtil.interroger(daoFactory, "select contenu from prism.photo where hash = ?",
				(c, rs) -> rs.next() ? rs.getBytes(1) : null, hash);
	}

	@Override
	public Commune getCommune(String nom) {
		// First commune with that exact name, or null when none matches.
		List<Commune> l = lireCommunes(nom);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Toutes les communes de prism.commune par nom ; liste vide en cas d'erreur. */
	public List<Commune> getCommunes() {
		// Read failures are logged and give an empty list, so callers cannot tell an error from an
		// empty table.
		try {
			return lireCommunes(null);
		} catch (RuntimeException e) {
			Log.error("Lecture des communes", e);
			return new ArrayList<Commune>();
		}
	}

	private List<Commune> lireCommunes(String nom) {
		// nom is bound twice; when it is null, "? is null" holds and every commune is returned.
		return DAOUtil.interroger(daoFactory,
				"select nom, code_postal, code_insee from prism.commune where ? is null or nom = ? order by nom",
				(c, rs) -> {
					List<Commune> l = new ArrayList<Commune>();
					while (rs.next()) {
						Commune commune = new Commune();
						commune.setNom(rs.getString(1));
						commune.setCodePostal(rs.getString(2));
						commune.setCodeInsee(rs.getString(3));
						l.add(commune);
					}
					return l;
				}, nom, nom);
	}

	@Override
	public List<Situation> getEvenements(EvenementFiltre filtre, PrismCentralUser user) {
		// Only active events are listed. The left join keeps events without a user row, whose
		// code_utilisateur is then null.
		StringBuilder sql = new StringBuilder("select e.*, u.sna as code_utilisateur from prism.evenement e"
				+ " left join prism.utilisateur u on u.id_utilisateur = e.id_utilisateur where e.actif");
		List<Object> params = new ArrayList<Object>();
		// Criterion 0 excludes rows with the flag set, 1 keeps only those rows, and any other
		// value adds no condition.
		ajouterCritereEtat(sql, "annule", filtre.annules);
		ajouterCritereEtat(sql, "termine", filtre.termines);
		if (filtre.nature != null) {
			sql.append(" and e.code_nature = any (?)");
			params.add(filtre.nature.toArray(new String[0]));
		}
		String centre = filtre.centre;
		String delegation = filtre.delegation;
		// A non-empty centre or delegation on the user overrides the filter's. Example: user
		// centre "C1" and filter centre "C2" give "e.cei = ?" bound to "C1".
		if (user != null) {
			centre = GLS.estVide(user.getCentre()) ? centre : user.getCentre();
			delegation = GLS.estVide(user.getDelegation()) ? delegation : user.getDelegation();
		}
		if (!GLS.estVide(centre)) {
			sql.append(" and e.cei = ?");
			params.add(centre);
		}
		if (!GLS.estVide(delegation)) {
			sql.append(" and e.district = ?");
			params.add(delegation);
		}
		// Sorting by id_situation makes the LinkedHashMap below list situations in id order, with
		// events inside each by k_eventid.
		sql.append(" order by e.id_situation, e.k_eventid");

		// Natures are fetched before the query; an event whose code is unknown gets a null nature,
		// so chargerValeurs loads no values for it.
		Map<String, Nature> naturesConnues = getNatures();
		return DAOUtil.interroger(daoFactory, sql.toString(), (c, rs) -> {
			Map<String, Situation> situations = new LinkedHashMap<String, Situation>();
			while (rs.next()) {
				Evenement e = lireEvenement(rs);
				e.setCodeUtilisateur(rs.getString("code_utilisateur"));
				// A second statement runs on c while rs is open. This relies on the JDBC driver
				// allowing several open statements per connection.
				chargerValeurs(c, e.getkEventid(), naturesConnues.get(e.getValeurNature().getCode()), e.getValeurNature());
				// Rows of one situation are grouped into a single Situation whether or not they
				// are adjacent.
				Situation s = situations.get(e.getIdSituation());
				if (s == null) {
					s = new Situation();
					s.setId(e.getIdSituation());
					situations.put(e.getIdSituation(), s);
				}
				s.getEvenements().add(e);
			}
			return new ArrayList<Situation>(situations.values());
		}, params.toArray());
	}

	private static void ajouterCritereEtat(StringBuilder sql, String colonne, int critere) {
		// coalesce treats NULL as false. Example: critere 0 on "annule" appends "and not
		// coalesce(e.annule, false)", which keeps rows with NULL annule.
		if (critere == 0) {
			sql.append(" and not coalesce(e.").append(colonne).append(", false)");
		} else if (critere == 1) {
			sql.append(" and coalesce(e.").append(colonne).append(", false)");
		}
	}

	@Override
	public String getUserConnectionType(String login) {
		return userDal.getUserConnectionType(login);
	}

	@Override
	public PrismCentralUser login(String login, String mdp) {
		// The password is hashed before the DAO compares it, so the clear text never reaches the
		// query.
		return userDal.login(login, MetierCommun.instanceOf().hashPassword(mdp));
	}

	@Override
	public PrismCentralUser loginLDAP(String login) {
		// No password is checked here; an unknown or archived user gives null.
		PrismCentralUser u = userDal.getUtilisateur(login);
		return (u == null || u.isArchive()) ? null : u;
	}

	// ------------------------------------------------------------------
	// IPublicationService
	// ------------------------------------------------------------------

	@Override
	public Calendar getDatePublication() {
		// PostgreSQL's greatest ignores NULL arguments, so one empty table does not hide the
		// others. When all three are NULL the Calendar stays at epoch 0.
		return DAOUtil.interroger(daoFactory, "select greatest((select max(date_publication) from prism.evenement),"
				+ " (select max(date_maj) from prism.message_publication), (select max(maj_date) from prism.barreau_vh))",
				(c, rs) -> {
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(0);
					if (rs.next() && rs.getTimestamp(1) != null) {
						cal.setTimeInMillis(rs.getTimestamp(1).getTime());
					}
					return cal;
				});
	}

	@Override
	public synchronized Map<String, Object> getConfigurationPublication() {
		// Values from the table are stored as Strings even though the map is typed Object.
		if (configurationPublication == null) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (String[] ligne : getLignes("select cle, valeur from prism.configuration_publication order by cle")) {
				m.put(ligne[0], ligne[1]);
			}
			configurationPublication = m;
		}
		return configurationPublication;
	}

	@Override
	public String getCoordonneesEvenementsJSON() {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		// Only active events with a non-empty publication status are listed. y is published as LAT
		// and x as LON, both as the database text.
		for (String[] ligne : getLignes("select k_eventid, code_nature, y, x from prism.evenement"
				+ " where actif and statut_publication is not null and statut_publication <> '' order by k_eventid")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("ID", Integer.valueOf(ligne[0]));
			m.put("CODE", ligne[1]);
			m.put("LAT", ligne[2]);
			m.put("LON", ligne[3]);
			l.add(m);
		}
		return new Gson().toJson(l);
	}

	@Override
	public String getDerniereDatePublicationJSON() {
		Map<String, String> m = new HashMap<String, String>();
		// When nothing has been published the date is epoch 0, formatted in the JVM's time zone.
		m.put("date", new SimpleDateFormat(FORMAT_DATE_HEURE).format(getDatePublication().getTime()));
		return new Gson().toJson(m);
	}

	@Override
	public String getEvenementsPubliesJSON(String statut, List<String> natures) {
		return getEvenementsPubliesJSON(statut, natures, null);
	}

	/**
	 * Évènements actifs au statut de publication donné. Avec epsg, LAT/LON sont reprojetées du
	 * système de la base (configuration epsg) vers epsg.
	 */
	@Override
	public String getEvenementsPubliesJSON(String statut, List<String> natures, String epsg) {
		// With natures null there is no nature placeholder, and params below carries only statut
		// to match.
		String sql = "select * from prism.evenement where actif and statut_publication = ?"
				+ (natures == null ? "" : " and code_nature = any (?)") + " order by k_eventid";
		// The transformation is built once per call, from the base system (configured EPSG or its
		// default) to epsg. getCRS rejects an unsupported code with IllegalArgumentException
		// before any query runs.
		CoordinateTransform transformation = GLS.estVide(epsg) ? null
				: getTransformation(String.valueOf(getConfiguration().getInt(ConstantesPrismCommun.CONFIG_EPSG,
						ConstantesPrismCommun.CONFIG_EPSG_DEFAUT)), epsg);
		// One factory carrying the reformulations is shared by every row of the call.
		PublicationComposantFactory factory = new PublicationComposantFactory(getReformulations());
		Map<String, Nature> naturesConnues = getNatures();
		Object[] params = natures == null ? new Object[] { statut } : new Object[] { statut, natures.toArray(new String[0]) };
		List<EvenementExport> evenements = DAOUtil.interroger(daoFactory, sql, (c, rs) -> {
			List<EvenementExport> l = new ArrayList<EvenementExport>();
			while (rs.next()) {
				EvenementExport x = new EvenementExport();
				remplirExport(x, rs, transformation);
				x.setDescription(getDescriptionPubliee(c, rs, naturesConnues.get(rs.getString("code_nature")), factory));
				l.add(x);
			}
			return l;
		}, params);
		return new Gson().toJson(evenements);
	}

	/** Clés reformulation.&lt;champ&gt; de la configuration de publication (listes à virgule). */
	private Map<String, String[]> getReformulations() {
		Map<String, String[]> m = new HashMap<String, String[]>();
		for (Map.Entry<String, Object> e : getConfigurationPublication().entrySet()) {
			// Example: key "reformulation.meteo" with value "a,b" gives "meteo" mapped to ["a",
			// "b"]. Null values are skipped.
			if (e.getKey().startsWith(REFORMULATION) && e.getValue() != null) {
				m.put(e.getKey().substring(REFORMULATION.length()), e.getValue().toString().split(","));
			}
		}
		return m;
	}

	/**
	 * Description de l'évènement suivie du texte publié de chacun de ses champs valués :
	 * "description - libellé : texte - ...".
	 */
	private String getDescriptionPubliee(Connection c, ResultSet rs, Nature nature, PublicationComposantFactory factory)
			throws SQLException {
		List<String> parties = new ArrayList<String>();
		if (!GLS.estVide(rs.getString("description"))) {
			parties.add(rs.getString("description"));
		}
		if (nature != null) {
			// The copy, not the cached Nature from getNatures, is what receives
			// chargerValeurs(vn), so values of one event are never set on the shared object.
			Nature n = (Nature) DeepCopy.copy(nature);
			ValeurNature vn = new ValeurNature();
			vn.setCode(n.getCode());
			chargerValeurs(c, rs.getInt("k_eventid"), n, vn);
			n.chargerValeurs(vn);
			Map<String, Champ> champs = MetierCommun.getChamps(n.getChamps());
			for (ValeurChamp v : vn.getValeurs()) {
				Champ champ = champs.get(v.getChamp());
				// A failure on one field is logged and skipped; the other fields are still
				// published.
				try {
					String texte = GLS.getString(champ.getView(factory));
					if (!GLS.estVide(texte)) {
						// la vue d'un champ oui/non, date, heure ou date-heure commence déjà par son libellé
						parties.add(champ instanceof ChampVraiFaux || champ instanceof ChampDateHeure ? texte
								: GLS.getString(champ.getLibelle(), champ.getNom()) + " : " + texte);
					}
				} catch (RuntimeException e) {
					Log.warn("Champ non publié " + champ.getNom(), e);
				}
			}
		}
		// Example: description "Accident" with one field "Voies" shown as "2" gives "Accident -
		// Voies : 2".
		return GLS.getString(parties, " - ");
	}

	/** Champs communs aux exports d'évènements (Gson et dynamique). */
	private static void remplirExport(IEvenementExport x, ResultSet rs, CoordinateTransform transformation)
			throws SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_HEURE);
		x.setkEventid(rs.getInt("k_eventid"));
		x.setReferenceId(rs.getString("id_reference"));
		x.setSituationId(rs.getString("id_situation"));
		x.setDateCreation(formater(sdf, rs.getTimestamp("inp")));
		x.setDateFin(formater(sdf, rs.getTimestamp("date_fin")));
		x.setDateMaj(formater(sdf, rs.getTimestamp("date_maj")));
		x.setCodeEvenement(rs.getString("id_situation"));
		x.setCode(rs.getString("code_nature"));
		x.setTermine(rs.getBoolean("termine"));
		x.setProgramme(rs.getBoolean("programme"));
		x.setPrevisionnel(rs.getBoolean("previsionnel"));
		// getObject keeps a NULL coordinate as null instead of the 0 that getDouble would return.
		// X and Y are set only when both are present.
		Double px = (Double) rs.getObject("x");
		Double py = (Double) rs.getObject("y");
		if (px != null && py != null) {
			// A null transformation leaves the coordinates in the database's system.
			if (transformation != null) {
				ProjCoordinate p = new ProjCoordinate();
				transformation.transform(new ProjCoordinate(px, py), p);
				px = p.x;
				py = p.y;
			}
			x.setX(String.valueOf(px));
			x.setY(String.valueOf(py));
		}
		x.setAxe(rs.getString("axe"));
		x.setPloDeb(rs.getString("pr_debut"), rs.getString("abs_pr_debut"));
		x.setPloFin(rs.getString("pr_fin"), rs.getString("abs_pr_fin"));
		x.setSens(rs.getString("sens"));
		x.setCommune(rs.getString("commune"));
		x.setCei(rs.getString("cei"));
		x.setVoie(rs.getString("voie"));
		x.setCommentaire(rs.getString("commentaire"));
		// Two more queries per event run on the row's own connection. The second removes chr(10)
		// because PostgreSQL's base64 encode breaks its output into lines.
		Connection c = rs.getStatement().getConnection();
		x.setPhotos(getListe(c, SQL_PHOTOS, rs.getInt("k_eventid")));
		x.setPhotosBase64(getListe(c, "select replace(encode(p.contenu, 'base64'), chr(10), '') from prism.evenement_photo ep"
				+ " join prism.photo p on p.hash = ep.hash where ep.k_eventid = ? order by ep.ordre", rs.getInt("k_eventid")));
	}

	private static String formater(SimpleDateFormat sdf, Timestamp t) {
		return t == null ? null : sdf.format(t);
	}

	/**
	 * Système de coordonnées d'un code EPSG : 4326, 3857, 2154 et les zones UTM WGS84
	 * (326zz/327zz).
	 */
	static CoordinateReferenceSystem getCRS(String epsg) {
		// A non-numeric code throws NumberFormatException before the code checks.
		int code = Integer.parseInt(epsg.trim());
		String parametres;
		if (code == 4326) {
			parametres = "+proj=longlat +datum=WGS84 +no_defs";
		} else if (code == 3857) {
			parametres = "+proj=merc +a=6378137 +b=6378137 +lat_ts=0 +lon_0=0 +x_0=0 +y_0=0 +k=1 +units=m +nadgrids=@null +no_defs";
		} else if (code == 2154) {
			parametres = "+proj=lcc +lat_0=46.5 +lon_0=3 +lat_1=49 +lat_2=44 +x_0=700000 +y_0=6600000 +ellps=GRS80 +towgs84=0,0,0,0,0,0,0 +units=m +no_defs";
		} else if (code > 32600 && code <= 32660) {
			parametres = "+proj=utm +zone=" + (code - 32600) + " +datum=WGS84 +units=m +no_defs";
		} else if (code > 32700 && code <= 32760) {
			parametres = "+proj=utm +zone=" + (code - 32700) + " +south +datum=WGS84 +units=m +no_defs";
		} else {
			throw new IllegalArgumentException("EPSG non géré : " + epsg);
		}
		return new CRSFactory().createFromParameters("EPSG:" + code, parametres);
	}

	static CoordinateTransform getTransformation(String epsgSource, String epsgCible) {
		return new CoordinateTransformFactory().createTransform(getCRS(epsgSource), getCRS(epsgCible));
	}

	@Override
	public String getMessageAlerteJSON() {
		return getMessageJSON("alerte");
	}

	@Override
	public String getMessageSyntheseJSON() {
		return getMessageJSON("synthese");
	}

	private String getMessageJSON(String type) {
		// An unknown type yields an empty map, which Gson writes as "{}".
		Map<String, String> message = DAOUtil.interroger(daoFactory,
				"select texte, date_maj from prism.message_publication where type = ?",
				(c, rs) -> {
					Map<String, String> m = new LinkedHashMap<String, String>();
					if (rs.next()) {
						m.put("message", rs.getString(1));
						m.put("date", formater(new SimpleDateFormat(FORMAT_DATE_HEURE), rs.getTimestamp(2)));
					}
					return m;
				}, type);
		return new Gson().toJson(message);
	}

	@Override
	public String getConfigurationJSON() {
		return new Gson().toJson(getConfigurationPublication());
	}

	@Override
	public String getNaturesJSON() {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (String[] ligne : getLignes("select code, libelle from prism.nature where publiable order by libelle")) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			m.put("code", ligne[0]);
			m.put("label", ligne[1]);
			l.add(m);
		}
		return new Gson().toJson(l);
	}

	@Override
	public String getBarreauxJSON(boolean fromPublie) {
		// fromPublie selects the published copy of the table instead of the working one.
		List<BarreauVH> barreaux = DAOUtil.interroger(daoFactory, fromPublie ? "select * from prism.barreau_vh_publie order by id_barreau"
				: "select * from prism.barreau_vh order by id_barreau", (c, rs) -> {
					List<BarreauVH> l = new ArrayList<BarreauVH>();
					while (rs.next()) {
						BarreauVH b = new BarreauVH();
						remplirBarreau(b, rs);
						l.add(b);
					}
					return l;
				});
		return new Gson().toJson(barreaux);
	}

	/** Les informations de publication absentes restent "NR" (non renseigné). */
	private static void remplirBarreau(BarreauVH b, ResultSet rs) throws SQLException {
		b.setId(rs.getString("id_barreau"));
		b.setTronconID(rs.getString("troncon_id"));
		b.setLibelle(rs.getString("libelle"));
		b.setCircuit(rs.getString("circuit"));
		b.setAxe(rs.getString("axe"));
		b.setCch(rs.getString("cch"));
		b.setCch2(rs.getString("cch2"));
		b.setTendanceCC(GLS.getString(rs.getString("tendance_cc"), BarreauVH.STATUS_NR));
		b.setTraitement(GLS.getString(rs.getString("traitement"), BarreauVH.STATUS_NR));
		b.setMeteo(GLS.getString(rs.getString("meteo"), BarreauVH.STATUS_NR));
		b.setEquipements(GLS.getString(rs.getString("equipements"), BarreauVH.STATUS_NR));
		b.setEtatChaussee(GLS.getString(rs.getString("etat_chaussee"), BarreauVH.STATUS_NR));
		b.setTemperature(GLS.getString(rs.getString("temperature"), BarreauVH.STATUS_NR));
		b.setVent(GLS.getString(rs.getString("vent"), BarreauVH.STATUS_NR));
		b.setCommentaire(rs.getString("commentaire"));
		b.setCommentaireInterne(rs.getString("commentaire_interne"));
		b.setSens(rs.getString("sens"));
		b.setDelegation(rs.getString("delegation"));
		b.setCentre(rs.getString("centre"));
		b.setMajDate(rs.getTimestamp("maj_date"));
	}

	@Override
	public synchronized void rechargerConfiguration() {
		// The referentiel configuration is reloaded and both local caches are dropped; the getters
		// reload them on next use. Being synchronized, this cannot interleave with getNatures or
		// getConfigurationPublication.
		referentielDal.rechargerConfiguration();
		configurationPublication = null;
		natures = null;
	}

	/**
	 * Évènements actifs ; paramètres nature (codes, liste à virgule), debut / fin (dd/MM/yyyy,
	 * date de création), champs, typeExport.
	 */
	@Override
	public String getEvenementsExport(Map<String, String[]> parametres) {
		// The requested column list, or DynamicEvenementExport.CHAMPS_DEFAUT when none is given.
		MapDescription champs = DynamicExport.getChampAExporter(getParametre(parametres, CHAMPS),
				DynamicEvenementExport.CHAMPS_DEFAUT);
		StringBuilder sql = new StringBuilder("select e.*, u.sna as code_agent, u.nom as nom_agent from prism.evenement e"
				+ " left join prism.utilisateur u on u.id_utilisateur = e.id_utilisateur where e.actif");
		List<Object> params = new ArrayList<Object>();
		String nature = getParametre(parametres, "nature");
		if (!GLS.estVide(nature)) {
			sql.append(" and e.code_nature = any (?)");
			params.add(nature.split(","));
		}
		// Parsed dates fall at 00:00. fin is made inclusive by comparing against the next day: fin
		// = day D keeps e.inp before D+1 at 00:00.
		Date debut = getDate(parametres, "debut", null);
		Date fin = getDate(parametres, "fin", null);
		if (debut != null) {
			sql.append(" and e.inp >= ?");
			params.add(new Timestamp(debut.getTime()));
		}
		if (fin != null) {
			sql.append(" and e.inp < ?");
			params.add(new Timestamp(lendemain(fin).getTime()));
		}
		sql.append(" order by e.k_eventid");

		return exporter(DAOUtil.interroger(daoFactory, sql.toString(), (c, rs) -> {
			List<DynamicExport> l = new ArrayList<DynamicExport>();
			while (rs.next()) {
				DynamicEvenementExport x = new DynamicEvenementExport(champs);
				remplirExport(x, rs, null);
				x.setDescription(rs.getString("description"));
				// code_agent and nom_agent are null for events without a user row.
				x.setAgent(rs.getString("code_agent"), rs.getString("nom_agent"));
				x.setDistrict(rs.getString("district"));
				// Raw couples, not parsed values, become the extra columns, at one more query per
				// event.
				x.toutAjouter(getValeursBrutes(c, rs.getInt("k_eventid")));
				l.add(x);
			}
			return l;
		}, params.toArray()), getParametre(parametres, TYPE_EXPORT));
	}

	/**
	 * Positions des véhicules (x = longitude, y = latitude) ; paramètres mm (module métier),
	 * actif (1 = véhicules actifs seulement), champs, typeExport.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public String getPositionsExport(Map parametres) {
		// The raw Map from the interface is treated as parameter name to String[] without
		// checking.
		Map<String, String[]> p = parametres;
		MapDescription champs = DynamicExport.getChampAExporter(getParametre(p, CHAMPS),
				DynamicVehiculeExport.CHAMPS_DEFAUT);
		StringBuilder sql = new StringBuilder("select p.*, v.immatriculation from prism.position_vehicule p"
				+ " left join prism.vehicule v on v.code = p.code_vehicule where true");
		List<Object> params = new ArrayList<Object>();
		String mm = getParametre(p, "mm");
		if (!GLS.estVide(mm)) {
			sql.append(" and p.module_metier = ?");
			params.add(mm);
		}
		// Only the exact value "1" restricts to active vehicles.
		if ("1".equals(getParametre(p, "actif"))) {
			sql.append(" and p.actif");
		}
		sql.append(" order by p.code_vehicule");
		return exporter(DAOUtil.interroger(daoFactory, sql.toString(), (c, rs) -> {
			List<DynamicExport> l = new ArrayList<DynamicExport>();
			while (rs.next()) {
				VehiculeEnIntervention v = new VehiculeEnIntervention();
				v.setCode(rs.getString("code_vehicule"));
				v.setImmatriculation(rs.getString("immatriculation"));
				// getDouble turns NULL x, y, vitesse or cap into 0.
				v.setX(rs.getDouble("x"));
				v.setY(rs.getDouble("y"));
				v.setDatePosition(getTemps(rs.getTimestamp("date_position")));
				v.setVitesse(rs.getDouble("vitesse"));
				v.setCap(rs.getDouble("cap"));
				v.setCch(rs.getString("cch"));
				v.setDebitSel(rs.getString("debit_sel"));
				v.setLameBaissee(rs.getString("lame_baissee"));
				v.setAxe(rs.getString("axe"));
				v.setModuleMetier(rs.getString("module_metier"));
				// The parametres column is parsed only when it is non-empty, so an empty value
				// leaves the vehicle's parameters unset.
				if (!GLS.estVide(rs.getString("parametres"))) {
					v.setParametres(MapDescription.parse(rs.getString("parametres")));
				}
				l.add(DynamicVehiculeExport.convert(champs, v));
			}
			return l;
		}, params.toArray()), getParametre(p, TYPE_EXPORT));
	}

	/**
	 * Barreaux valides à la date (dd/MM/yyyy HH:mm, maintenant si vide) au format XML_SERPEVH ;
	 * null pour un autre format.
	 */
	@Override
	public String getBarreauxXMLString(String date, String format) {
		// Any other format, null included, returns null without querying.
		if (!ConstantesPrismCommun.FORMATECHANGE_XMLSERPEVH.equals(format)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_HEURE);
		Date d;
		try {
			// An empty date means now. An unparseable one throws IllegalArgumentException.
			d = GLS.estVide(date) ? new Date() : sdf.parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Date invalide : " + date, e);
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
		xml.append("<barreaux date=\"").append(sdf.format(d)).append("\">\n");
		Timestamp t = new Timestamp(d.getTime());
		// A barreau is valid at t when date_debut <= t and date_fin is NULL or after t. Example:
		// date_fin at 12:00 is included at 11:59 but not at 12:00. t is bound twice, once per
		// placeholder.
		DAOUtil.interroger(daoFactory, "select * from prism.barreau_vh_histo where date_debut <= ?"
				+ " and (date_fin is null or date_fin > ?) order by id_barreau", (c, rs) -> {
			while (rs.next()) {
				xml.append("<barreau");
				attribut(xml, "id", rs.getString("id_barreau"));
				attribut(xml, "circuit", rs.getString("circuit"));
				attribut(xml, "axe", rs.getString("axe"));
				attribut(xml, "libelle", rs.getString("libelle"));
				attribut(xml, "cch", rs.getString("cch"));
				attribut(xml, "cch2", rs.getString("cch2"));
				attribut(xml, "tendance", rs.getString("tendance_cc"));
				attribut(xml, "meteo", rs.getString("meteo"));
				attribut(xml, "traitement", rs.getString("traitement"));
				attribut(xml, "etatChaussee", rs.getString("etat_chaussee"));
				attribut(xml, "temperature", rs.getString("temperature"));
				attribut(xml, "vent", rs.getString("vent"));
				attribut(xml, "equipements", rs.getString("equipements"));
				attribut(xml, "majDate", formater(sdf, rs.getTimestamp("maj_date")));
				xml.append("/>\n");
			}
			// The lambda only appends to xml; its null result is ignored.
			return null;
		}, t, t);
		return xml.append("</barreaux>\n").toString();
	}

	private static void attribut(StringBuilder xml, String nom, String valeur) {
		// "&" is replaced first so the entities added afterwards are not escaped a second time.
		xml.append(' ').append(nom).append("=\"").append(GLS.getString(valeur).replace("&", "&amp;")
				.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")).append('"');
	}

	/**
	 * Missions du service entre debut et fin (dd/MM/yyyy, inclus ; aujourd'hui par défaut) ;
	 * paramètres champs, typeExport.
	 */
	@Override
	public String getMissionsExport(ISuiviActiviteService service, Map<String, String[]> parametres) {
		MapDescription champs = DynamicExport.getChampAExporter(getParametre(parametres, CHAMPS),
				DynamicMissionExport.CHAMPS_DEFAUT);
		// Without parameters the range is today 00:00 up to tomorrow 00:00. fin goes through
		// lendemain, so its day is included.
		Date debut = getDate(parametres, "debut", aujourdhui());
		Date fin = lendemain(getDate(parametres, "fin", aujourdhui()));
		List<Mission> missions = service.getMissions(debut, fin);
		List<DynamicExport> l = new ArrayList<DynamicExport>();
		// A null list from the service gives an empty export rather than an error.
		if (missions != null) {
			for (Mission m : missions) {
				l.add(DynamicMissionExport.convert(champs, m));
			}
		}
		return exporter(l, getParametre(parametres, TYPE_EXPORT));
	}

	// ------------------------------------------------------------------
	// Outils
	// ------------------------------------------------------------------

	private static String getParametre(Map<String, String[]> parametres, String nom) {
		if (parametres == null) {
			return null;
		}
		String[] v = parametres.get(nom);
		// Only the first value of a multi-valued parameter is used, and an empty array counts as
		// absent.
		return (v == null || v.length == 0) ? null : v[0];
	}

	private static Date getDate(Map<String, String[]> parametres, String nom, Date defaut) {
		String v = getParametre(parametres, nom);
		if (GLS.estVide(v)) {
			return defaut;
		}
		try {
			return new SimpleDateFormat(FORMAT_DATE).parse(v);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Date invalide : " + v, e);
		}
	}

	private static Date aujourdhui() {
		// Midnight of the current day in the JVM's default time zone.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private static Date lendemain(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// Calendar.add carries over, so the last day of a month becomes the first of the next.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/** json (ou vide) : Jackson ; csv : en-tête puis lignes séparées par ";" ; sinon table HTML. */
	static String exporter(List<? extends DynamicExport> l, String typeExport) {
		// An empty or "json" typeExport serialises the list with Jackson. "csv" gives CSV and any
		// other value gives an HTML table.
		if (GLS.estVide(typeExport) || "json".equals(typeExport)) {
			try {
				return new ObjectMapper().writeValueAsString(l);
			} catch (IOException e) {
				throw new DAOException("Export JSON", e);
			}
		}
		// The columns are the union of every row's field names in first-seen order. A row lacking
		// a column gets GLS.getString(null) there.
		Set<String> colonnes = new LinkedHashSet<String>();
		for (DynamicExport x : l) {
			colonnes.addAll(x.getChamps().keySet());
		}
		StringBuilder sb = new StringBuilder();
		boolean csv = "csv".equals(typeExport);
		if (csv) {
			sb.append(GLS.getString(colonnes, SEPARATEUR_CSV)).append('\n');
			for (DynamicExport x : l) {
				List<String> valeurs = new ArrayList<String>();
				for (String col : colonnes) {
					// ";" inside a value becomes "," so the row keeps one cell per header column.
					valeurs.add(GLS.getString(x.getChamps().get(col)).replace(SEPARATEUR_CSV, ","));
				}
				sb.append(GLS.getString(valeurs, SEPARATEUR_CSV)).append('\n');
			}
		} else {
			sb.append("<table><tr>");
			for (String col : colonnes) {
				sb.append("<th>").append(html(col)).append("</th>");
			}
			sb.append("</tr>");
			for (DynamicExport x : l) {
				sb.append("<tr>");
				for (String col : colonnes) {
					sb.append("<td>").append(html(GLS.getString(x.getChamps().get(col)))).append("</td>");
				}
				sb.append("</tr>");
			}
			sb.append("</table>");
		}
		return sb.toString();
	}

	private static String html(String s) {
		// "&" is escaped first so "&lt;" and "&gt;" stay intact.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Lignes d'une requête sans paramètre, colonnes en texte. */
	private List<String[]> getLignes(String sql) {
		return DAOUtil.interroger(daoFactory, sql, (c, rs) -> {
			List<String[]> l = new ArrayList<String[]>();
			// The column count is read once from the metadata and every column is read as text.
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] ligne = new String[n];
				for (int i = 0; i < n; i++) {
					ligne[i] = rs.getString(i + 1);
				}
				l.add(ligne);
			}
			return l;
		});
	}

	/**
	 * Collects the first column of each row for a query with one int parameter, running on the
	 * caller's connection.
	 */
	private static List<String> getListe(Connection c, String sql, int id) throws SQLException {
		List<String> l = new ArrayList<String>();
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setInt(1, id);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					l.add(rs.getString(1));
				}
			}
		}
		return l;
	}
}
