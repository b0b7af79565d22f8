package symelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Dalles raster : .tab/.grf avec une image ECW (ici des octets PNG) et index .niv. */
class RasterTest {

	@TempDir
	Path dir;

	static void image(File f, int w, int h, Color c) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.dispose();
		ImageIO.write(img, "png", f);
	}

	/** Dalle de 1000 m de côté en Lambert IIe, coin haut gauche (305000, 2230000), image 100x100 verte. */
	static String dalle(Path dir, String base) throws IOException {
		image(dir.resolve(base + ".ecw").toFile(), 100, 100, Color.green);
		Files.writeString(dir.resolve(base + ".tab"), "!table\n!version 300\n\nDefinition Table\n"
			+ "  File \"" + base + ".ecw\"\n  Type \"RASTER\"\n"
			+ "  (305000,2230000) (0,0) Label \"Pt 1\",\n  (306000,2230000) (100,0) Label \"Pt 2\",\n"
			+ "  (306000,2229000) (100,100) Label \"Pt 3\",\n  (305000,2229000) (0,100) Label \"Pt 4\"\n");
		Files.writeString(dir.resolve(base + ".grf"), "X Centre : 305500\nY Centre : 2229500\n"
			+ "X minimum : 305000\nX maximum : 306000\nY minimum : 2229000\nY maximum : 2230000\n");
		return dir.resolve(base + ".tab").toString();
	}

	@Test
	void dalleEcwDessineeSurLaCarte() throws Exception {
		RasterTab r = new RasterTab(dalle(dir, "dalle"));
		// Le coin (305000, 2230000) Lambert IIe passe en UTM 30 (610645.47, 5206667.67) : X minimal.
		assertEquals(610645.47, r.getMinx(), 0.5);

		// Vue rapprochée : 500 m autour du centre de la dalle sur 100 px, l'image remplit la vue.
		float cx = (r.getMinx() + r.getMaxx()) / 2, cy = (r.getMiny() + r.getMaxy()) / 2;
		BufferedImage vue = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = vue.createGraphics();
		r.dessinerRaster(g, 0.2, 100, 100, new Rectangle2D.Float(cx - 250, cy - 250, 500, 500));
		assertEquals(Color.green.getRGB(), vue.getRGB(50, 50));
		assertEquals(Color.green.getRGB(), vue.getRGB(5, 95));

		// Vue éloignée : 20 km sur 200 px, la dalle est une vignette autour de son centre.
		vue = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		g = vue.createGraphics();
		Rectangle2D.Float aire = new Rectangle2D.Float(cx - 10000, cy - 10000, 20000, 20000);
		r.dessinerRaster(g, 0.01, 200, 200, aire);
		assertEquals(Color.green.getRGB(), vue.getRGB(100, 100));
		assertEquals(Color.black.getRGB(), vue.getRGB(10, 10));
	}

	@Test
	void programmeRasterTab() throws Exception {
		// La dalle fixée dans le code est, hors Windows, un nom de fichier du répertoire de travail ;
		// son image est dans le répertoire nommé comme le chemin de la dalle.
		Path rep = Files.createDirectory(dir.resolve("\\\\serveur.example\\projet\\raster"));
		String tab = dalle(rep, "44-2004-0305-2235-la2e-c07");
		for (String ext : new String[] { ".tab", ".grf" })
			Files.copy(Path.of(tab.replace(".tab", ext)),
					dir.resolve(rep.getFileName() + "\\44-2004-0305-2235-la2e-c07" + ext));
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), RasterTab.class.getName()).directory(dir.toFile()).start();
		String sortie = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), sortie);
		assertTrue(sortie.contains("100.0 -- 100.0") && sortie.contains("Chargement 4"), sortie);
	}

	@Test
	void rasterUrlLitLIndexNivEtLesImages() throws Exception {
		image(dir.resolve("a.png").toFile(), 20, 10, Color.red);
		Files.writeString(dir.resolve("r.niv"), "3\na.png;600000;5300000;20;10;50\nb.png;601000;5300000;20;10;50\n");
		RasterUrl r = new RasterUrl(dir.toUri().toURL(), dir.toUri().toURL(), "r.niv");
		assertEquals(3, r.getNiveau());
		assertEquals(600000, r.getMinx());
		assertEquals(602000, r.getMaxx());
		assertEquals(5299500, r.getMiny());
		Vector trouvees = r.rechercherImages(new Rectangle2D.Float(600100, 5299600, 200, 100));
		assertEquals(1, trouvees.size());
		assertEquals(0, trouvees.get(0));
		Image img = r.getImageFromRasterImp(r.matImages[0][0]);
		assertNotNull(img);
		assertEquals(20, img.getWidth(null));
	}
}
