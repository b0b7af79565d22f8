/*
 * Draws thematic layers onto 200 x 200 images at scale 0.5 from origin 611500, 5328800. So 400 m
 * maps to 200 px, with pixel x = (X - 611500) * 0.5 and y = (5328800 - Y) * 0.5. Points and route
 * are linked from DON/CTR files before each test. dessine uses the Graphics path and dessineAires
 * the Graphics2D path with a list of areas, and tests compare single pixels or count colours.
 */
package symelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Couches thématiques dessinées sur une image (200 x 200 px pour 400 x 400 m). */
class CouchesTest {

	@TempDir
	Path dir;

	/**
	 * Point and route layers are rebuilt for each test from files made by FichiersTest.
	 */
	LiensCD points, route;

	static final Rectangle2D.Float AIRE = new Rectangle2D.Float(611500, 5328400, 400, 400);

	static final Point2D.Float ORIG = new Point2D.Float(611500, 5328800);

	static final Font FONT = new Font("Dialog", Font.PLAIN, 10);

	@BeforeEach
	void donnees() throws Exception {
		FichiersTest.creePoints(dir);
		FichiersTest.creeRoute(dir);
		points = new LiensCD(new FichierDonFichierString(dir.resolve("pts.don").toString()),
				new FichierContFichierString(dir.resolve("pts.ctr").toString()), null);
		route = new LiensCD(new FichierDonFichierString(dir.resolve("rte.don").toString()),
				new FichierContFichierString(dir.resolve("rte.ctr").toString()), null);
	}

	/** Dessin par le chemin Graphics (celui de CartesG) */
	static BufferedImage dessine(Couche... couches) {
		// Draws the layers in argument order onto one image, so later layers paint over earlier
		// ones.
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (Couche c : couches)
			c.dessine(img.getGraphics(), 0.5, ORIG, AIRE);
		return img;
	}

	/** Dessin par le chemin Graphics2D et liste d'aires, étiquettes sur l'image elle-même */
	static BufferedImage dessineAires(Couche c, Rectangle2D.Float aire) {
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		// Labels get their own unscaled Graphics on the same image, so they land in pixels while g
		// below works in map units.
		c.setImageLabel(img.createGraphics());
		Graphics2D g = img.createGraphics();
		// Scale then translate: a map point is first shifted by the origin, then scaled by 0.5
		// with y flipped, which matches the Graphics path.
		g.scale(0.5, -0.5);
		g.translate(-ORIG.x, -ORIG.y);
		Vector aires = new Vector();
		aires.add(aire);
		c.dessine(g, 0.5, aires);
		return img;
	}

	@Test
	void couchesDessineesSurImage() {
		CoucheD pts = new CoucheD(points, 0, "points", 0f, Float.MAX_VALUE, Color.red, Color.black, 3, "", 0, 0, 0, 0,
				0, FONT, Color.blue);
		CoucheD rte = new CoucheD(route, 0, "route", 0f, Float.MAX_VALUE, Color.green, Color.black, 5, "", 0, 0, -1, 0,
				0, FONT, Color.blue);
		assertEquals("A2", pts.getEtiquette(1));
		assertEquals("", rte.getEtiquette(0));
		BufferedImage img = dessine(rte, pts);
		// 611600, 5328500 maps to (611600 - 611500) * 0.5 = 50 and (5328800 - 5328500) * 0.5 =
		// 150.
		assertEquals(Color.red.getRGB(), img.getRGB(50, 150)); // A1
		assertEquals(Color.red.getRGB(), img.getRGB(100, 100)); // A2
		assertEquals(Color.green.getRGB(), img.getRGB(25, 175)); // route
		// Pixel 150, 150 is 611800, 5328500, which neither layer touches.
		assertEquals(Color.black.getRGB(), img.getRGB(150, 150));
	}

	@Test
	void valeursUniquesEtClasses() {
		Color[] noir = { Color.black, Color.black };
		CoucheU u = new CoucheU(points, 0, "u", 0f, Float.MAX_VALUE, new String[] { "A1", "A2" },
				new Color[] { Color.blue, Color.yellow }, noir, new int[] { 2, 2 }, new String[] { "a1", "a2" },
				new String[] { "", "" }, 0, 0, -1, 0, 0, FONT, Color.black);
		assertEquals("u", u.getType());
		BufferedImage img = dessine(u);
		assertEquals(Color.blue.getRGB(), img.getRGB(50, 150));
		assertEquals(Color.yellow.getRGB(), img.getRGB(100, 100));

		// Record 1 falls in class 1 (>=2) and draws blue, while record 0 draws red in class 0.
		CoucheC c = new CoucheC(points, 1, "c", 0f, Float.MAX_VALUE, new float[] { 0, 2 }, new float[] { 2, 10 },
				new Color[] { Color.red, Color.blue }, noir, new int[] { 2, 2 }, new String[] { "<2", ">=2" },
				new String[] { "", "" }, 0, 0, -1, 0, 0, FONT, Color.black);
		assertEquals(1, c.getNumClasse(1));
		img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.scale(0.5, -0.5);
		g.translate(-ORIG.x, -ORIG.y);
		c.dessine(g, 0.5, AIRE);
		assertEquals(Color.red.getRGB(), img.getRGB(50, 150));
		assertEquals(Color.blue.getRGB(), img.getRGB(100, 100));

		CoucheUUniverselle e = new CoucheUUniverselle(points, 1, "e", 0f, Float.MAX_VALUE, new String[] { "2" },
				new Color[] { Color.cyan }, new Color[] { Color.black }, new int[] { 2 }, new String[] { "deux" },
				new String[] { "" }, 0, 0, -1, 0, 0, FONT, Color.black);
		// Only the value 2 is listed, so record 0 has no class (-1) and record 1 has class 0.
		assertEquals(-1, e.getNumClasse(0));
		assertEquals(0, e.getNumClasse(1));
	}

	@Test
	void coucheStatiqueDessineeParArbre() throws Exception {
		FichierContMemoire ctr = new FichierContMemoire("g", "g", 'p', 4);
		FichierDonMemoire don = new FichierDonMemoire("g", "g", new String[] { "N" }, new String[] { "n" },
				new char[] { 'C' }, new int[] { 4 });
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++) {
				// Ten by ten points 40 m apart, starting at 611520, 5328420. G00 lands on pixel
				// 10, 190, and G99, at 611880, 5328780, on 190, 10.
				ctr.ajouteEntite("G" + i + j, 10 * i + j, new float[] { 611520 + 40 * i },
						new float[] { 5328420 + 40 * j });
				don.ajouteEnreg(new String[] { "" + i + j });
			}
		CoucheStatiqueD s = new CoucheStatiqueD(new LiensCD(don, ctr, null), 0, "s", 0f, Float.MAX_VALUE, Color.red,
				Color.black, 3, "", 0, 0, 0, 0, 0, FONT, Color.blue);
		BufferedImage img = dessineAires(s, AIRE);
		assertEquals(Color.red.getRGB(), img.getRGB(10, 190)); // G00
		assertEquals(Color.red.getRGB(), img.getRGB(190, 10)); // G99
		assertNotEquals(0, countRGB(img, Color.blue), "étiquettes");
		// A 30 m area at the corner holds only G00, so G99's pixel stays black; the mask drops the
		// alpha byte that getRGB returns.
		img = dessineAires(s, new Rectangle2D.Float(611500, 5328400, 30, 30));
		assertEquals(Color.red.getRGB(), img.getRGB(10, 190));
		assertEquals(0, img.getRGB(190, 10) & 0xffffff, "hors des aires");
	}

	@Test
	void coucheStatiqueIconeUrlDessinee() throws Exception {
		java.nio.file.Files.write(dir.resolve("demo.prj"), ("atlasprj\n" + dir + "\ndemo\n-\npts.don,rte.don\n\npts.ctr,rte.ctr\n\nt,1,1,0,2,2,0\n").getBytes());
		// Loaded through FichierProjet with a null icon URL, the first layer pts still draws A1 in
		// red.
		CoucheStatiqueD s = new CoucheStatiqueD(new FichierProjet(dir.resolve("demo.prj").toString()), 0, 0, 0, "s", 0f,
				Float.MAX_VALUE, Color.red, Color.black, 3, (java.net.URL) null, 0, 0, 0, 0, 0, FONT, Color.blue);
		assertEquals(Color.red.getRGB(), dessineAires(s, AIRE).getRGB(50, 150)); // A1
	}

	static int countRGB(BufferedImage img, Color c) {
		// Counts pixels exactly equal to the colour, used to show that blue labels were drawn.
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == c.getRGB())
					n++;
		return n;
	}
}
