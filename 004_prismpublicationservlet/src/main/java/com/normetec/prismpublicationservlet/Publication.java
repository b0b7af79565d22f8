/*
 * Serves cached JSON snapshots of published events, messages, configuration, communes and
 * segments, chosen by the "methode" request parameter. miseAJour rebuilds every snapshot from the
 * publication and carto services when the service's publication date differs from the last one
 * seen. It runs from the constructor and periodically from the context listener's timer. Most
 * methods in doGet return those shared static strings, while the export methods query the services
 * on each request. The body is encoded in the requested charset, falling back to ISO-8859-15.
 */
package com.normetec.prismpublicationservlet;

import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.data.ICartoService;
import com.normetec.prismcentral.data.IPublicationService;
import com.normetec.prismcentral.data.ISuiviActiviteService;
import com.normetec.prismpublicationservlet.data.BusinessServiceFactory;
import com.google.gson.Gson;

import static gls.outils.GLS.egal;
import static gls.outils.GLS.getString;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Publication extends HttpServlet {
	private static final long serialVersionUID = 5167829466090560708L;

	private static final String METHODE = "methode";
	private static final String ENCODING = "encoding";
	private static final String DATE = "date";
	private static final String EPSG_WGS84 = "4326";

	private static final String M_COORDONNEES = "getCoordonneesEvenementsPublies";
	private static final String M_DERNIERE_DATE = "getDerniereDatePublication";
	private static final String M_ZONES_VH = "getZonesVHPourPublication";
	private static final String M_EVENEMENTS_ENCOURS = "getEvenementsPubliesEnCours";
	private static final String M_EVENEMENTS_PREVISIONNELS = "getEvenementsPubliesPrevisionnels";
	private static final String M_EVENEMENTS_ENCOURS_EXT = "getEvenementsPubliesEnCoursExt";
	private static final String M_EVENEMENTS_PREVISIONNELS_EXT = "getEvenementsPubliesPrevisionnelsExt";
	private static final String M_STATUS = "getStatus";
	private static final String M_MESSAGE_ALERTE = "getMessageAlerte";
	private static final String M_MESSAGE_SYNTHESE = "getMessageSynthese";
	private static final String M_CONFIGURATION = "getConfiguration";
	private static final String M_NATURES = "getNatures";
	private static final String M_COMMUNES = "getCommunes";
	private static final String M_RECHARGER_CONFIGURATION = "rechargerConfiguration";
	private static final String M_BARREAUX = "getBarreaux";
	private static final String M_BARREAUX_XML = "getBarreauxXML";

	private static final String STATUT_PUBLICATION_EN_COURS = "en cours";
	private static final String STATUT_PUBLICATION_PREVISIONNEL = "prévisionnel";

	private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	private static final String M_EVENEMENT = "getEvenementExport";
	private static final String M_POSITION = "getPositionExport";
	private static final String M_MISSION = "getMissionExport";
	private static final String M_EXPORT_WAZE = "getExportWaze";
	private static final String MM = "mm";
	private static final String CHAMPS = "champs";
	private static final String ACTIF = "actif";

	/**
	 * Snapshot strings are static, so every servlet instance and the timer thread share them; each
	 * stays null until a miseAJour run assigns it.
	 */
	private static String getCoordonneesEvenementsPublies = null;
	private static String getDerniereDatePublication = null;
	private static String getEvenementsPubliesEnCours = null;
	private static String getEvenementsPubliesEnCoursExt = null;
	private static String getEvenementsPubliesPrevisionnelsExt = null;
	private static String getEvenementsPubliesPrevisionnels = null;
	private static String getMessageAlerte = null;
	private static String getMessageSynthese = null;
	/**
	 * Publication date the current snapshots were built from, compared with the service's date to
	 * decide whether a rebuild is needed.
	 */
	private static Calendar datePublication = null;
	private static String datePublicationString = null;
	private static String getConfiguration = null;
	private static String getNatures = null;
	private static String getCommunes = null;
	private static String getBarreaux = null;

	public Publication() {
		super();
		// Filling the cache at construction lets requests be answered before the first timer tick.
		miseAJour();
	}

	/**
	 * Rebuilds all cached strings only when the publication date changed, so the timer can call it
	 * every minute cheaply.
	 */
	public static void miseAJour() {
		try {
			Calendar d = BusinessServiceFactory.getPublicationService().getDatePublication();
			// A rebuild happens on the first call (no date yet) or when dates differ, e.g. cached
			// 10:00 and service 10:05; an equal date leaves every snapshot untouched.
			if (datePublication == null || !egal(d, datePublication)) {
				Log.debug("Mise à jour : " + sdf.format(d.getTime()));

				IPublicationService publicationService = BusinessServiceFactory.getPublicationService();
				ICartoService cartoService = BusinessServiceFactory.getCartoService();
				Map<String, Object> configuration = publicationService.getConfigurationPublication();
				Gson g = new Gson();

				getCoordonneesEvenementsPublies = publicationService.getCoordonneesEvenementsJSON();
				getDerniereDatePublication = publicationService.getDerniereDatePublicationJSON();
				getEvenementsPubliesEnCours = publicationService.getEvenementsPubliesJSON(STATUT_PUBLICATION_EN_COURS,
						null);
				// The Ext variants pass the projection read from configuration key
				// carto_projection_ext, with "4326" given to getString as the alternative value.
				getEvenementsPubliesEnCoursExt = publicationService.getEvenementsPubliesJSON(
						STATUT_PUBLICATION_EN_COURS, null, getString(configuration.get("carto_projection_ext"),
								EPSG_WGS84));
				getEvenementsPubliesPrevisionnels = publicationService
						.getEvenementsPubliesJSON(STATUT_PUBLICATION_PREVISIONNEL, null);
				getEvenementsPubliesPrevisionnelsExt = publicationService
						.getEvenementsPubliesJSON(STATUT_PUBLICATION_PREVISIONNEL, null, getString(
								configuration.get("carto_projection_ext"), EPSG_WGS84));
				getMessageAlerte = publicationService.getMessageAlerteJSON();
				getMessageSynthese = publicationService.getMessageSyntheseJSON();
				getConfiguration = publicationService.getConfigurationJSON();
				getNatures = publicationService.getNaturesJSON();
				getCommunes = g.toJson(cartoService.getCommunes());
				// The VH_PUBLICATION_PAR_COPIE flag, false unless configured, selects the source
				// passed to getBarreauxJSON.
				boolean fromPublie = BusinessServiceFactory.getPublicationService().getConfiguration()
						.getBoolean("VH_PUBLICATION_PAR_COPIE", false);
				getBarreaux = publicationService.getBarreauxJSON(fromPublie);
				// The date is recorded only after all snapshots are built, so if any service call
				// throws, the old date remains and the next run retries the rebuild.
				datePublication = d;
				datePublicationString = sdf.format(datePublication.getTime());

			}
		} catch (Exception e) {
			// Swallowing the exception keeps the calling TimerTask from throwing, which would
			// otherwise stop the Timer and end all later refreshes.
			Log.error("Publication", e);
		}

	}

	/**
	 * Selects the response text by "methode", then writes it with a content type derived from
	 * typeExport and a charset from encoding.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			String methode = getString(request.getParameter(METHODE));
			String encoding = getString(request.getParameter(ENCODING));
			String typeExport = getString(request.getParameter("typeExport"));
			String retour;
			try {
				if (egal(methode, M_COORDONNEES)) {
					retour = getCoordonneesEvenementsPublies;
				} else if (egal(methode, M_DERNIERE_DATE)) {
					retour = getDerniereDatePublication;
				} else if (egal(methode, M_EVENEMENTS_ENCOURS)) {
					retour = getEvenementsPubliesEnCours;
				} else if (egal(methode, M_EVENEMENTS_PREVISIONNELS)) {
					retour = getEvenementsPubliesPrevisionnels;
				} else if (egal(methode, M_EVENEMENTS_ENCOURS_EXT)) {
					retour = getEvenementsPubliesEnCoursExt;
				} else if (egal(methode, M_EVENEMENTS_PREVISIONNELS_EXT)) {
					retour = getEvenementsPubliesPrevisionnelsExt;
				} else if (egal(methode, M_CONFIGURATION)) {
					retour = getConfiguration;
				} else if (egal(methode, M_NATURES)) {
					retour = getNatures;
				} else if (egal(methode, M_ZONES_VH)) {
					// This method always answers with an empty body.
					retour = "";
				} else if (egal(methode, M_COMMUNES)) {
					retour = getCommunes;
				} else if (egal(methode, M_BARREAUX)) {
					retour = getBarreaux;
				} else if (egal(methode, M_RECHARGER_CONFIGURATION)) {
					IPublicationService publicationService = BusinessServiceFactory.getPublicationService();
					// After reloading, the cached configuration string is replaced at once so
					// later getConfiguration requests see it without waiting for a date change.
					publicationService.rechargerConfiguration();
					getConfiguration = publicationService.getConfigurationJSON();
					retour = getConfiguration;
				} else if (egal(methode, M_MESSAGE_ALERTE)) {
					retour = getMessageAlerte;
				} else if (egal(methode, M_MESSAGE_SYNTHESE)) {
					retour = getMessageSynthese;
				} else if (egal(methode, M_EVENEMENT)) {
					IPublicationService publicationService = BusinessServiceFactory.getPublicationService();
					retour = publicationService.getEvenementsExport(request.getParameterMap());
				} else if (egal(methode, M_EXPORT_WAZE)) {
					IPublicationService publicationService = BusinessServiceFactory.getPublicationService();
					// The request's parameter map cannot be modified under the servlet API, so a
					// copy is made before the export parameters are forced in.
					Map m = new HashMap(request.getParameterMap());
					if (m == null) {
						m = new HashMap();
					}

					// The Waze export always asks for JSON and only active entries, whatever the
					// caller sent.
					m.put("typeExport", new String[] { "json" });
					m.put(ACTIF, new String[] { "1" });
					// Default "mm" parameter when absent or empty
					if (m.get(MM) == null || !(m.get(MM) instanceof String[]) || ((String[]) m.get(MM)).length <= 0) {
						// An absent, non-array or empty "mm" value becomes "1000".
						m.put(MM, new String[] { "1000" });
					}

					String champs = "id,location,status,type,heading,speed_kmh";
					// A fixed field list replaces any champs value supplied by the caller.
					m.put(CHAMPS, new String[] { champs });
					StringBuffer retourSB = new StringBuffer();
					// The positions array is wrapped as {"trucks": ...}; a null or empty result
					// gives {"trucks": [] }.
					retourSB.append("{\"trucks\": ");
					String retourTemp = publicationService.getPositionsExport(m);
					if (retourTemp != null && retourTemp.length() > 0) {
						retourSB.append(retourTemp);
					} else {
						retourSB.append("[]");
					}

					retourSB.append(" }");
					retour = retourSB.toString();
				} else if (egal(methode, M_POSITION)) {
					IPublicationService publicationService = BusinessServiceFactory.getPublicationService();
					retour = publicationService.getPositionsExport(request.getParameterMap());
				} else if (egal(methode, M_BARREAUX_XML)) {
					IPublicationService publicationService = BusinessServiceFactory.getPublicationService();
					String date = getString(request.getParameter(DATE));
					// Found XML is written directly in ISO-8859-1 and the method returns early,
					// skipping the common encoding path; a null result falls through as an empty
					// body.
					retour = publicationService.getBarreauxXMLString(date, "XML_SERPEVH");
					if (retour != null) {
						response.setContentType("text/xml; charset=ISO-8859-1");
						response.setHeader("Access-Control-Allow-Origin", "*");
						response.getOutputStream().write(retour.getBytes("ISO-8859-1"));
						return;
					} else {
						retour = "";
					}
				} else if (egal(methode, M_MISSION)) {
					IPublicationService publicationService = BusinessServiceFactory.getPublicationService();
					ISuiviActiviteService suiviActiviteService = BusinessServiceFactory.getSuiviActiviteService();
					retour = publicationService.getMissionsExport(suiviActiviteService, request.getParameterMap());
				} else if (egal(methode, M_STATUS)) {
					// Before any refresh has completed, string concatenation renders the missing
					// date as "null".
					retour = "Dernière mise à jour le " + datePublicationString;
				} else {
					// A missing or unknown method gets a fixed liveness message.
					retour = "Servlet " + "Publication ok";
				}
			} catch (Exception e) {
				Log.error("Publication", e);
				// Any failure while building the answer still produces a normal response, with an
				// empty body.
				retour = "";
			}

			String charsetGetBytes = "ISO-8859-15";
			StringBuffer contentType = new StringBuffer();
			Charset charset;
			try {
				// Charset.forName throws on a null, illegal or unsupported name, which leaves
				// charset null and the ISO-8859-15 default in place; e.g. encoding=UTF-8 yields ";
				// charset=UTF-8" and UTF-8 bytes.
				charset = Charset.forName(encoding);
			} catch (Exception e) {
				charset = null;
			}

			// Empty or "json" typeExport gives application/json, "csv" gives text/csv, and any
			// other value gives text/html.
			if (typeExport != null && typeExport.length() != 0 && !typeExport.equals("json")) {
				if (typeExport.equals("csv")) {
					contentType.append("text/csv");
				} else {
					contentType.append("text/html");
				}
			} else {
				contentType.append("application/json");
			}

			contentType.append("; charset=");
			if (charset != null) {
				contentType.append(charset.name());
				// The header charset and the byte encoding come from the same name, so the
				// declared and actual encodings match.
				charsetGetBytes = charset.name();
			} else {
				contentType.append("ISO-8859-15");
			}

			response.setContentType(contentType.toString());
			response.setHeader("Access-Control-Allow-Origin", "*");
			response.getOutputStream().write(retour.getBytes(charsetGetBytes));
		} catch (Throwable e) {
			// Errors in the response path are reported as the exception text and cause in the
			// body.
			response.getOutputStream().print(e.toString() + "--" + e.getCause());
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST requests are answered exactly like GET, so parameters may come from either.
		this.doGet(request, response);
	}

	
}
