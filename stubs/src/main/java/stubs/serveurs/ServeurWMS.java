/*
 * Remplace, pour les essais et les tests, le serveur cartographique WMS (externe, non joignable) :
 * serveur HTTP sur 127.0.0.1 qui répond à REQUEST=GetMap par une image PNG unie de WIDTH x HEIGHT
 * pixels ; toute autre requête reçoit 400. Aucun rendu de carte n'est refait.
 * Lancement : java -cp stubs/target/classes stubs.serveurs.ServeurWMS [port]   (port 0 : au hasard)
 */
package stubs.serveurs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServeurWMS {

	/** Couleur de l'image rendue. */
	public static final Color COULEUR = new Color(0, 128, 255);

	private final int portDemande;
	private HttpServer serveur;

	public ServeurWMS() {
		this(0);
	}

	public ServeurWMS(int port) {
		this.portDemande = port;
	}

	public void start() throws IOException {
		serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", portDemande), 0);
		serveur.createContext("/", this::repondre);
		serveur.start();
	}

	public void stop() {
		if (serveur != null) {
			serveur.stop(0);
			serveur = null;
		}
	}

	/** Adresse du service, par exemple http://127.0.0.1:18080/wms */
	public String getUrl() {
		return "http://127.0.0.1:" + serveur.getAddress().getPort() + "/wms";
	}

	private void repondre(HttpExchange echange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String requete = echange.getRequestURI().getRawQuery();
		if (requete != null) {
			for (String paire : requete.split("&")) {
				int egal = paire.indexOf('=');
				if (egal > 0) {
					params.put(URLDecoder.decode(paire.substring(0, egal), StandardCharsets.UTF_8).toUpperCase(),
						URLDecoder.decode(paire.substring(egal + 1), StandardCharsets.UTF_8));
				}
			}
		}
		byte[] corps;
		int code;
		String type;
		try {
			// Unlike a real WMS server, which also answers GetCapabilities and GetFeatureInfo,
			// this stub rejects every request other than GetMap.
			if (!"GetMap".equalsIgnoreCase(params.get("REQUEST"))) {
				throw new IllegalArgumentException("REQUEST=GetMap attendu");
			}
			int largeur = Integer.parseInt(params.get("WIDTH"));
			int hauteur = Integer.parseInt(params.get("HEIGHT"));
			if (largeur <= 0 || hauteur <= 0 || largeur > 8192 || hauteur > 8192) {
				throw new IllegalArgumentException("WIDTH/HEIGHT hors limites");
			}
			// LAYERS, BBOX, CRS or SRS, STYLES and FORMAT are ignored, so the result is always a
			// PNG filled with COULEUR. A real WMS server draws the requested layers over the
			// bounding box in the requested format.
			BufferedImage image = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(COULEUR);
			g.fillRect(0, 0, largeur, hauteur);
			g.dispose();
			ByteArrayOutputStream sortie = new ByteArrayOutputStream();
			ImageIO.write(image, "png", sortie);
			corps = sortie.toByteArray();
			code = 200;
			type = "image/png";
		} catch (RuntimeException e) {
			corps = ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
			code = 400;
			type = "text/plain; charset=UTF-8";
		}
		echange.getResponseHeaders().set("Content-Type", type);
		echange.sendResponseHeaders(code, corps.length);
		try (OutputStream os = echange.getResponseBody()) {
			os.write(corps);
		}
	}

	public static void main(String[] args) throws IOException {
		ServeurWMS s = new ServeurWMS(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		s.start();
		System.out.println("Serveur WMS de remplacement : " + s.getUrl());
	}
}
