/*
 * Exercises the WMS layer against a local ServeurWMS that is started before each test and stopped
 * after it. A .wms descriptor is loaded through CoucheFactory and drawn, and request bounding
 * boxes are checked for each projection. TestWMS runs with the local server set as HTTP proxy, and
 * a reply without an image is checked.
 */
package symelin.wms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.serveurs.ServeurWMS;
import symelin.Couche;
import symelin.CoucheRaster;
import symelin.CoucheRasterWMS;
import symelin.couche.factory.CoucheFactory;

/** Couche WMS dessinée depuis le serveur de remplacement local, et les requêtes qui la servent. */
class WmsTest {

	@TempDir
	Path dir;

	/**
	 * A fresh server per test, so its URL and port change from test to test.
	 */
	private ServeurWMS serveur;

	@BeforeEach
	void demarrer() throws Exception {
		serveur = new ServeurWMS();
		serveur.start();
	}

	@AfterEach
	void arreter() {
		serveur.stop();
	}

	@Test
	void coucheWmsDessineeDepuisLeServeur() throws Exception {
		// Loaded by base path without extension; the layer takes the name "fond".
		Files.writeString(dir.resolve("fond.wms"), "url=" + serveur.getUrl() + "\nmap=/data/demo.map\nname=Demo\n"
			+ "layers=rd,roadname\nsrs=EPSG:2154\n");
		Couche c = CoucheFactory.chargement(dir.resolve("fond").toString());
		assertInstanceOf(CoucheRasterWMS.class, c);
		assertEquals("fond", c.getNom());
		BufferedImage vue = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		((CoucheRaster) c).dessine(vue.createGraphics(), 0.1, 120, 80,
			new Rectangle2D.Float(610000, 5206000, 1200, 800));
		assertEquals(ServeurWMS.COULEUR.getRGB(), vue.getRGB(0, 0));
		assertEquals(ServeurWMS.COULEUR.getRGB(), vue.getRGB(119, 79));
	}

	@Test
	void boiteDeLaRequeteSelonLaProjection() {
		// Point UTM 30 du coin Lambert IIe (305000, 2230000) : WGS84 (-1.544501, 47.004279),
		// Lambert 93 (354897.21, 6665939.70).
		Rectangle2D.Float aire = new Rectangle2D.Float(610645.47f, 5206667.67f, 0, 0);
		// EPSG:32630 passes through unchanged, and the second size argument becomes the pixel
		// height.
		RequestParameter utm = RequestParamaterFactory.getRequestParameter("EPSG:32630", 10, 20, aire);
		assertEquals("EPSG:32630", utm.getSRS());
		assertEquals(610645.47f, utm.getBoundingX1());
		assertEquals(20, utm.getPixelHeight());

		// The mixed-case code is still recognised and converted to Lambert 93, within 0.5 m.
		RequestParameter lb93 = RequestParamaterFactory.getRequestParameter("Epsg:2154", 10, 20, aire);
		assertEquals(354897.21, lb93.getBoundingX1(), 0.5);
		assertEquals(6665939.70, lb93.getBoundingY2(), 0.5);

		// EPSG:27572 is requested as EPSG:4326, with degrees rounded to four decimals: -1.544501
		// to -1.5445 and 47.004279 to 47.0043.
		RequestParameter ll = RequestParamaterFactory.getRequestParameter("EPSG:27572", 10, 20, aire);
		assertEquals("EPSG:4326", ll.getSRS());
		assertEquals(-1.5445f, ll.getBoundingX1());
		assertEquals(47.0043f, ll.getBoundingY2());

		// main : boîte UTM 30 des quatre coins (4.66..6.44 E, 44.6..46 N)
		PrintStream sortie = System.out;
		ByteArrayOutputStream lu = new ByteArrayOutputStream();
		// main prints its result, so stdout is captured and restored in finally even if main
		// throws.
		System.setOut(new PrintStream(lu));
		try {
			RequestParamaterFactory.main(null);
		} finally {
			System.setOut(sortie);
		}
		assertEquals("1093067.8 4967137.5 1249214.1 5137550.5", lu.toString().strip());
	}

	@Test
	void programmeTestWMSParLeMandataireLocal() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "affichage nécessaire (xvfb-run)");
		// l'hôte fixé dans le code est joint par le serveur local, réglé comme mandataire HTTP
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The regex keeps the digits between the last ':' and the following '/', which is the
		// server's port.
		System.setProperty("http.proxyPort", serveur.getUrl().replaceAll(".*:(\\d+)/.*", "$1"));
		try {
			TestWMS.main(null);
		} finally {
			// Cleared so that later HTTP in the same JVM is not sent through the proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// TestWMS leaves a showing JFrame whose first content component is the JLabel holding the
		// fetched image.
		for (Window w : Window.getWindows())
			if (w instanceof JFrame && w.isShowing()) {
				JLabel image = (JLabel) ((JFrame) w).getContentPane().getComponent(0);
				// Disposed before the assertion so the window closes even when the width check
				// fails.
				w.dispose();
				assertEquals(256, image.getIcon().getIconWidth());
				return;
			}
		fail("pas de fenêtre");
	}

	@Test
	void reponseEnErreurSansImage() {
		ServerInformation s = new ServerInformation();
		// Only the GetMap URL, layer "rd", SRS, format and height are set; the server's reply
		// carries no image, so getImageLayer stays null and no exception reaches the test.
		s.setGetMapURL(serveur.getUrl());
		LayerInformation couches = new LayerInformation(s);
		couches.setField("layers", "rd");
		RequestParameterImp req = new RequestParameterImp();
		req.setSrs("EPSG:4326");
		req.setImageFormat("image/png");
		req.setImageHeight(10);
		WMSClient client = new WMSClient();
		client.getImage(couches, req);
		assertNull(client.getImageLayer());
	}
}
