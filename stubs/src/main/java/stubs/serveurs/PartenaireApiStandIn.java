package stubs.serveurs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Remplace l'API HTTP du partenaire de declaration de dommages (appelee par
 * com.normetec.prismcentral.export.partenaire.axione.PartenaireAxioneExport), injoignable ici.
 * Serveur JDK sur 127.0.0.1 (port ephemere) : POST /api/v1/dommages/add repond
 * {"code":"1200","message":"ok","idDommage":"n"} ; PUT /api/v1/dommages/{id}/addPhoto repond
 * {"code":"1400","message":"ok"}. Chaque requete recue est conservee (methode, chemin, type, corps).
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

	private HttpServer serveur;
	private final AtomicInteger compteur = new AtomicInteger();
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
		requetes.add(new Requete(methode, chemin, ex.getRequestHeaders().getFirst("Content-Type"),
				ex.getRequestBody().readAllBytes()));
		String reponse;
		int statut = 200;
		if ("POST".equals(methode) && chemin.equals("/api/v1/dommages/add")) {
			reponse = "{\"code\":\"1200\",\"message\":\"ok\",\"idDommage\":\"" + compteur.incrementAndGet() + "\"}";
		} else if ("PUT".equals(methode) && chemin.matches("/api/v1/dommages/[^/]+/addPhoto")) {
			reponse = "{\"code\":\"1400\",\"message\":\"ok\"}";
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
}
