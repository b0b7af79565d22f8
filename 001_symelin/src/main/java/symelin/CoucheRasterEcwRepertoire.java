/*
 * Loads every .tab tile found directly in one directory as a RasterTab at construction time.
 * dessine draws the tiles in file-name order through CoucheRasterEcw.dessineDalle, so a tile that
 * fails to read is logged and the rest are still drawn.
 */
package symelin;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Couche des dalles ECW d'un répertoire : une dalle par fichier .tab.
 */
public class CoucheRasterEcwRepertoire extends CoucheRaster {
	protected static Logger logger = Logger.getLogger(CoucheRasterEcwRepertoire.class);

	private RasterTab[] rasters;

	public CoucheRasterEcwRepertoire(String repertoire, String nom, float sfMin) throws IOException, ClassNotFoundException {
		super(nom, sfMin, Float.MAX_VALUE);
		// listFiles returns null for a path that is not a directory or cannot be read; a null path
		// is handled the same way, and both throw below.
		File[] fichiers = repertoire == null ? null : new File(repertoire).listFiles();
		if (fichiers == null) {
			throw new IOException("Repertoire raster introuvable : " + repertoire);
		}
		// Sorting by path fixes the draw order, so later tiles are painted over earlier ones.
		Arrays.sort(fichiers);
		int n = 0;
		// Sized for every directory entry and trimmed below to the n tiles; for example, 5 entries
		// with 2 .tab files give a length of 2.
		rasters = new RasterTab[fichiers.length];
		for (int i = 0; i < fichiers.length; i++) {
			// The extension check ignores case; a single RasterTab that fails aborts the whole
			// constructor.
			if (fichiers[i].isFile() && fichiers[i].getName().toLowerCase().endsWith(".tab")) {
				rasters[n++] = new RasterTab(fichiers[i].getPath());
			}
		}
		rasters = Arrays.copyOf(rasters, n);
	}

	public void dessine(Graphics g, double ech, int w, int h, Rectangle2D.Float aire) {
		for (int i = 0; i < rasters.length; i++)
			CoucheRasterEcw.dessineDalle(rasters[i], g, ech, w, h, aire, logger);
	}
}
