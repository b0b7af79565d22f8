/*
 * Checks that CoucheFactory.chargement picks the layer class from the files found beside a base
 * name. The cases are pts.don/pts.ctr alone, then with a pts.style of type 1 or 2, a malformed
 * style, a single .tab raster tile, and a .raster file naming a tile directory. The style file is
 * rewritten between loads, so each call reflects the current one.
 */
package symelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import symelin.couche.factory.CoucheFactory;

/** Chargement d'une couche à partir d'un nom de base et de ses fichiers compagnons. */
class CoucheFactoryTest {

	@TempDir
	Path dir;

	private static void chaine(DataOutputStream out, String s, int n) throws IOException {
		// Pads s with spaces to n characters, cuts it to n, and writes each as two bytes, so "pts"
		// with 15 becomes "pts" followed by 12 spaces.
		out.writeChars(String.format("%-" + n + "s", s).substring(0, n));
	}

	/** pts.don (CODE, C, 2 : AA, BB) et pts.ctr (deux points). */
	static String couchePoints(Path dir) throws IOException {
		// Writes the DON in the layout the Javadoc lists: marker, name, a char, two ints, one
		// variable with name, comment, type C and width 2, then the values AA and BB.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("pts.don").toFile()))) {
			chaine(out, "atlasdon", 8);
			chaine(out, "pts", 15);
			out.writeChar('s');
			out.writeInt(1);
			out.writeInt(2);
			chaine(out, "CODE", 8);
			chaine(out, "code", 50);
			out.writeChar('C');
			out.writeInt(2);
			chaine(out, "AA", 2);
			chaine(out, "BB", 2);
		}
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("pts.ctr").toFile()))) {
			chaine(out, "atlasctr", 8);
			chaine(out, "pts", 15);
			out.writeChar('p');
			out.writeInt(2);
			out.writeInt(2);
			out.writeInt(1);
			// Four floats equal to the largest then smallest x, and the largest then smallest y,
			// of the two points written below.
			out.writeFloat(611700);
			out.writeFloat(611600);
			out.writeFloat(5328600);
			out.writeFloat(5328500);
			// Each point is a 2-char label, index i, 1, then x and y, 100 m apart: A1 at 611600,
			// 5328500 and A2 at 611700, 5328600.
			for (int i = 0; i < 2; i++) {
				chaine(out, "A" + (i + 1), 2);
				out.writeInt(i);
				out.writeInt(1);
				out.writeFloat(611600 + 100 * i);
				out.writeFloat(5328500 + 100 * i);
			}
		}
		return dir.resolve("pts").toString();
	}

	@Test
	void chargementSelonLesFichiersCompagnons() throws Exception {
		String base = couchePoints(dir);
		Couche c = CoucheFactory.chargement(base);
		assertInstanceOf(CoucheD.class, c);
		assertEquals("pts", c.getNom());
		// Without a style, the points layer is a CoucheD filled red.
		assertEquals(Color.red, c.getCouleursFond()[0]);

		Files.writeString(dir.resolve("pts.style"), "type=1\ncouleurInterieure=0,0,255\ncouleurExterieure=0,0,0\n"
			+ "epaisseur=3\nimage=\netiquette=0\n");
		c = CoucheFactory.chargement(base);
		assertInstanceOf(CoucheD.class, c);
		assertEquals(Color.blue, c.getCouleursFond()[0]);
		assertEquals(3, c.getTrait()[0]);
		assertEquals("BB", c.getEtiquette(1));

		Files.writeString(dir.resolve("pts.style"), "type=2\nzoom=2\nnb=2\n"
			+ "valeur.1=AA\nlibelle.1=Classe A\ncouleurInterieure.1=255,0,0\n"
			+ "valeur.2=BB\nlibelle.2=Classe B\ncouleurInterieure.2=0,255,0,128\nepaisseur.2=4\n");
		c = CoucheFactory.chargement(base);
		assertInstanceOf(CoucheUUniverselle.class, c);
		assertEquals(2f, c.getSeuilAffichageMin());
		assertEquals(1, c.getNumClasse(1));
		assertEquals(new Color(0, 255, 0, 128), c.getCouleursFond()[1]);
		assertEquals("Classe B", c.getLibelles()[1]);

		// A colour with only two components makes loading fail with IOException.
		Files.writeString(dir.resolve("pts.style"), "type=1\ncouleurInterieure=0,0\n");
		assertThrows(IOException.class, () -> CoucheFactory.chargement(base));

		// Dalle seule (.tab), puis répertoire de dalles (.raster), dessinés sur une vue rapprochée.
		Path dalles = Files.createDirectory(dir.resolve("dalles"));
		RasterTab r = new RasterTab(RasterTest.dalle(dalles, "dalle"));
		float cx = (r.getMinx() + r.getMaxx()) / 2, cy = (r.getMiny() + r.getMaxy()) / 2;
		// A 500 m square centred on the tile; at scale 0.2 it covers the 100 x 100 image exactly,
		// so pixel 50, 50 is its centre.
		Rectangle2D.Float aire = new Rectangle2D.Float(cx - 250, cy - 250, 500, 500);
		c = CoucheFactory.chargement(dalles.resolve("dalle").toString());
		assertInstanceOf(CoucheRasterEcw.class, c);
		BufferedImage vue = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		((CoucheRaster) c).dessine(vue.createGraphics(), 0.2, 100, 100, aire);
		assertEquals(Color.green.getRGB(), vue.getRGB(50, 50));

		Files.writeString(dir.resolve("ortho.raster"), "repertoire=" + dalles.toString().replace("\\", "/") + "\n");
		c = CoucheFactory.chargement(dir.resolve("ortho").toString());
		assertInstanceOf(CoucheRasterEcwRepertoire.class, c);
		// A tile directory loads as CoucheRasterEcwRepertoire of type r, and it draws the same
		// green centre as the single tile.
		assertEquals("r", c.getType());
		vue = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		((CoucheRaster) c).dessine(vue.createGraphics(), 0.2, 100, 100, aire);
		assertEquals(Color.green.getRGB(), vue.getRGB(50, 50));
	}
}
