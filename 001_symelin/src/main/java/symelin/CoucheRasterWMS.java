/*
 * Builds a WMS layer from a Properties file in the constructor and requests a fresh image from the
 * server on each draw. The request is built from the srs, the pixel size and the map area being
 * shown, and the image is stretched over the whole component. A new WMSClient is created for each
 * draw and nothing is cached.
 */
package symelin;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

import symelin.wms.LayerInformation;
import symelin.wms.RequestParamaterFactory;
import symelin.wms.RequestParameter;
import symelin.wms.ServerInformation;
import symelin.wms.WMSClient;

/**
 * Couche image demandée à un serveur WMS. Le fichier .wms (Properties) donne
 * url, map (facultatif), name, layers et srs (EPSG:32630, EPSG:2154, sinon EPSG:4326).
 */
public class CoucheRasterWMS extends CoucheRaster {
	protected static Logger logger = Logger.getLogger(CoucheRasterWMS.class);

	private LayerInformation layers;

	private String srs;

	public CoucheRasterWMS(String nomBase, String fichierWms) throws IOException {
		// The layer name is the part after the last / or \, so "cartes/fond" gives "fond"; with no
		// separator, lastIndexOf returns -1 and the whole string is kept. Thresholds of 0 and the
		// maximum make the layer always displayable.
		super(nomBase.substring(Math.max(nomBase.lastIndexOf('/'), nomBase.lastIndexOf('\\')) + 1), 0, Float.MAX_VALUE);
		Properties prop = new Properties();
		InputStream is = new FileInputStream(fichierWms);
		try {
			prop.load(is);
		} finally {
			// Closes the stream even when load throws.
			is.close();
		}
		// url is the only required key; the others default to map "", name set to the layer name,
		// layers "", and srs EPSG:4326.
		if (prop.getProperty("url") == null) {
			throw new IOException(fichierWms + " : url manquante");
		}
		ServerInformation serveur = new ServerInformation();
		serveur.setGetMapURL(prop.getProperty("url").trim());
		serveur.setGetMapFile(prop.getProperty("map", "").trim());
		serveur.setName(prop.getProperty("name", nom).trim());
		layers = new LayerInformation(serveur);
		layers.setField("layers", prop.getProperty("layers", "").trim());
		srs = prop.getProperty("srs", "EPSG:4326").trim();
	}

	public void dessine(Graphics g, double ech, int w, int h, Rectangle2D.Float aire) {
		try {
			// Only RuntimeException is caught and logged; after a failure the map area is left
			// without an image.
			RequestParameter req = RequestParamaterFactory.getRequestParameter(srs, w, h, aire);
			WMSClient client = new WMSClient();
			client.getImage(layers, req);
			Image img = client.getImageLayer();
			if (img != null) {
				// Stretches the image to w x h from the origin of g.
				g.drawImage(img, 0, 0, w, h, null);
			}
		} catch (RuntimeException e) {
			logger.error("Erreur de la couche WMS " + nom, e);
		}
	}
}
