package stubs.serveurs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Remplace l'API HTTP du partenaire de declaration de dommages (appelee par
 * com.normetec.prismcentral.export.partenaire.axione.PartenaireAxioneExport), injoignable ici.
 * Serveur JDK sur 127.0.0.1 (port ephemere). POST /api/v1/dommages/add : un dommage en JSON
 * portant les champs CHAMPS_DOMMAGE est conserve et repond {"code":"1200","message":"ok",
 * "idDommage":"n"}. PUT /api/v1/dommages/{id}/addPhoto : une photo en multipart/form-data, partie
 * "file" non vide, pour un id emis, repond {"code":"1400","message":"ok"}. Toute autre requete
 * recoit un code d'erreur (400 ou 404). Chaque requete recue est conservee (methode, chemin, type,
 * corps).
 */
public class PartenaireApiStandIn {

	/** Une requete recue. */
	public static class Requete {
		public final String methode;
		public final String chemin;
		public final String contentType;
		public final byte[] corps;

		Requete(String methode, String chemin, String contentType, byte[] corps) {
			this.methode = methode;
			this.chemin = chemin;
			this.contentType = contentType;
			this.corps = corps;
		}

		public String getCorpsTexte() {
			return new String(corps, StandardCharsets.UTF_8);
		}
	}

	/** Champs d'un dommage accepte ; coordonneesGps porte latWGS84 et longWGS84. */
	public static final String[] CHAMPS_DOMMAGE = { "adresse", "coordonneesGps", "dangerEstGrave", "dsp", "typeEquipement",
			"typeProbleme", "deposantEstVictime" };

	private HttpServer serveur;
	private final AtomicInteger compteur = new AtomicInteger();
	private final Map<String, JsonObject> dommages = new ConcurrentHashMap<String, JsonObject>();
	private final List<Requete> requetes = Collections.synchronizedList(new ArrayList<Requete>());

	public void start() throws IOException {
		serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveur.createContext("/api/v1/dommages/", this::traiter);
		serveur.start();
	}

	public void stop() {
		if (serveur != null) {
			serveur.stop(0);
		}
	}

	/** URL de base, par ex. http://127.0.0.1:45678 */
	public String getUrl() {
		return "http://127.0.0.1:" + serveur.getAddress().getPort();
	}

	public List<Requete> getRequetes() {
		return new ArrayList<Requete>(requetes);
	}

	private void traiter(HttpExchange ex) throws IOException {
		String methode = ex.getRequestMethod();
		String chemin = ex.getRequestURI().getPath();
		Requete requete = new Requete(methode, chemin, ex.getRequestHeaders().getFirst("Content-Type"),
				ex.getRequestBody().readAllBytes());
		requetes.add(requete);
		String reponse;
		int statut = 200;
		Matcher photo = Pattern.compile("/api/v1/dommages/([^/]+)/addPhoto").matcher(chemin);
		if ("POST".equals(methode) && chemin.equals("/api/v1/dommages/add")) {
			JsonObject dommage = lireDommage(requete);
			if (dommage == null) {
				statut = 400;
				reponse = "{\"code\":\"400\",\"message\":\"dommage incomplet ou illisible\"}";
			} else {
				String id = String.valueOf(compteur.incrementAndGet());
				dommages.put(id, dommage);
				reponse = "{\"code\":\"1200\",\"message\":\"ok\",\"idDommage\":\"" + id + "\"}";
			}
		} else if ("PUT".equals(methode) && photo.matches() && dommages.containsKey(photo.group(1))) {
			if (aUnFichier(requete)) {
				reponse = "{\"code\":\"1400\",\"message\":\"ok\"}";
			} else {
				statut = 400;
				reponse = "{\"code\":\"400\",\"message\":\"photo absente\"}";
			}
		} else {
			statut = 404;
			reponse = "{\"code\":\"404\",\"message\":\"inconnu\"}";
		}
		byte[] octets = reponse.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(statut, octets.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(octets);
		}
	}

	/** Le dommage JSON de la requete, ou null s'il est illisible ou s'il lui manque un champ. */
	private static JsonObject lireDommage(Requete requete) {
		try {
			JsonObject dommage = JsonParser.parseString(requete.getCorpsTexte()).getAsJsonObject();
			for (String champ : CHAMPS_DOMMAGE) {
				if (!dommage.has(champ)) {
					return null;
				}
			}
			JsonObject gps = dommage.getAsJsonObject("coordonneesGps");
			return gps.has("latWGS84") && gps.has("longWGS84") ? dommage : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Vrai si le corps multipart porte une partie "file" non vide. */
	private static boolean aUnFichier(Requete requete) {
		try {
			MimeMultipart parties = new MimeMultipart(new ByteArrayDataSource(requete.corps, requete.contentType));
			for (int i = 0; i < parties.getCount(); i++) {
				BodyPart partie = parties.getBodyPart(i);
				String[] disposition = partie.getHeader("Content-Disposition");
				if (disposition != null && "file".equals(new ContentDisposition(disposition[0]).getParameter("name"))
						&& partie.getInputStream().readAllBytes().length > 0) {
					return true;
				}
			}
		} catch (MessagingException | IOException | RuntimeException e) {
			// corps illisible : pas de fichier
		}
		return false;
	}
}
