/*
 * Draws one ECW tile described by a .tab file. RasterTab reads it in the constructor, so read
 * problems are thrown there, while errors during drawing are only logged. The upper display
 * threshold has no limit.
 */
package symelin;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Couche d'une dalle ECW géoréférencée par son fichier .tab (et son .grf).
 */
public class CoucheRasterEcw extends CoucheRaster {
	protected static Logger logger = Logger.getLogger(CoucheRasterEcw.class);

	private RasterTab raster;

	public CoucheRasterEcw(String fichierTab, String nom, float sfMin) throws IOException, ClassNotFoundException {
		super(nom, sfMin, Float.MAX_VALUE);
		raster = new RasterTab(fichierTab);
	}

	public void dessine(Graphics g, double ech, int w, int h, Rectangle2D.Float aire) {
		// Uses the same static helper as the directory layer.
		dessineDalle(raster, g, ech, w, h, aire, logger);
	}

	/** Chaque dalle travaille sur une copie du contexte. */
	static void dessineDalle(RasterTab raster, Graphics g, double ech, int w, int h, Rectangle2D.Float aire,
			Logger log) {
		// Drawing on a copy keeps the caller's clip and transform unchanged. The copy is disposed
		// in finally; only IOException is caught, so any other exception still propagates.
		Graphics copie = g.create();
		try {
			raster.dessinerRaster(copie, ech, w, h, aire);
		} catch (IOException e) {
			log.error("Erreur de lecture de la dalle " + raster.fichierTab, e);
		} finally {
			copie.dispose();
		}
	}
}
