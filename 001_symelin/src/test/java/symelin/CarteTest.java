/*
 * Shows a CartesG map with a unique-value route layer and a points layer in a Frame, and drives
 * GestCouches and a LabelManager. It checks pixels read back with Robot after painting, after
 * panning by mouse drag and after zooming. The fenetre setup builds the project file and the
 * layers before each test. Each test makes the frame visible and waits for it to settle, and ecran
 * and pixel turn map coordinates into screen colours.
 */
package symelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Carte dans une fenêtre, gestionnaire de couches et étiquettes au survol (sous Xvfb). */
class CarteTest {

	@TempDir
	Path dir;

	Frame fenetre;

	CartesG carte;

	CoucheD pts;

	CoucheU rte;

	@BeforeEach
	void fenetre() throws Exception {
		// Skipped without a display, so the Frame, the Robot and the screen reads below only run
		// under a real or virtual display.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "affichage nécessaire (xvfb-run)");
		FichiersTest.creePoints(dir);
		FichiersTest.creeRoute(dir);
		// Project file naming dir as its folder and listing pts and rte; the layers below read
		// their DON/CTR through it.
		Files.write(dir.resolve("demo.prj"),
				("atlasprj\n" + dir + "\ndemo\n-\npts.don,rte.don\n\npts.ctr,rte.ctr\n\nt,1,1,0,2,2,0\n").getBytes());
		FichierProjet projet = new FichierProjet(dir.resolve("demo.prj").toString());
		Font font = new Font("Dialog", Font.PLAIN, 12);
		// la route est une couche à valeurs uniques : la carte dessine toute couche, pas seulement CoucheD
		rte = new CoucheU(projet, 0, 1, 0, "route", 0f, Float.MAX_VALUE, new String[] { "N12" },
				new Color[] { Color.green }, new Color[] { Color.black }, new int[] { 5 }, new String[] { "N12" },
				new String[] { "" }, 0, 0, 0, 0, 0, font, Color.blue);
		pts = new CoucheD(projet, 0, 0, 0, "points", 0f, Float.MAX_VALUE, Color.red, Color.black, 3, "", 0, 0, 0,
				true, 0, 0, font, Color.blue);
		carte = new CartesG();
		carte.ajoutCouche(rte);
		carte.ajoutCouche(pts);
		fenetre = new Frame("carte");
		fenetre.add(carte, BorderLayout.CENTER);
		// The frame is sized here but shown only by each test, so layers can still be added first,
		// as surfacesRempliesSurLeurEmprise does.
		fenetre.setSize(400, 300);
	}

	@AfterEach
	void ferme() {
		if (fenetre != null)
			fenetre.dispose();
	}

	Point ecran(double x, double y) {
		// Map to component pixels: x grows with scale times distance from the origin, and y is
		// negated since map y rises upward. With scale 1 and origin x 611500, x 611700 lands at
		// pixel 200.
		return new Point((int) (carte.getEchelle() * (x - carte.getOrigine().x)),
				(int) (-carte.getEchelle() * (y - carte.getOrigine().y)));
	}

	Color pixel(Robot r, Point p) {
		// Offsets by the map's screen position, because Robot reads screen pixels rather than
		// component ones.
		Point o = carte.getLocationOnScreen();
		return r.getPixelColor(o.x + p.x, o.y + p.y);
	}

	@Test
	void afficherDeplacerEtZoomer() throws Exception {
		fenetre.setVisible(true);
		Robot r = new Robot();
		r.waitForIdle();
		r.delay(500);
		// l'étendue (611500..611800 x 5328400..5328700) tient dans la carte
		double e = Math.min(carte.getWidth() / 300.0, carte.getHeight() / 300.0);
		assertEquals(e, carte.getEchelle(), 1e-4);
		assertTrue(carte.getAireDessin().contains(611500, 5328400));
		assertTrue(carte.getAireDessin().contains(611799, 5328699));
		assertEquals(Color.red, pixel(r, ecran(611700, 5328600)));

		Point a2 = ecran(611700, 5328600);
		double ox = carte.getOrigine().x;
		EventQueue.invokeAndWait(() -> {
			carte.dispatchEvent(souris(carte, MouseEvent.MOUSE_PRESSED, 100, 100));
			carte.dispatchEvent(souris(carte, MouseEvent.MOUSE_DRAGGED, 130, 110));
			carte.dispatchEvent(souris(carte, MouseEvent.MOUSE_RELEASED, 140, 100));
		});
		r.waitForIdle();
		r.delay(300);
		// Pressed at 100 and released at 140, the drag moves the view 40 px right. The origin x
		// therefore drops by 40/e map units, and A2 is found 40 px further right.
		assertEquals(ox - 40 / e, carte.getOrigine().x, 1e-2);
		assertEquals(Color.red, pixel(r, new Point(a2.x + 40, a2.y)));

		carte.setValZoom(2);
		carte.repaint();
		r.waitForIdle();
		r.delay(300);
		// Zoom value 2 doubles the scale; ecran then recomputes A2 with the new scale and origin
		// before its pixel is read.
		assertEquals(2 * e, carte.getEchelle(), 1e-4);
		assertEquals(Color.red, pixel(r, ecran(611700, 5328600)));
	}

	@Test
	void surfacesRempliesSurLeurEmprise() throws Exception {
		FichierContMemoire ctr = new FichierContMemoire("sur", "sur", 's', 2);
		ctr.ajouteEntite("S1", 0, new float[] { 611520, 611580, 611580, 611520, 611520 },
				new float[] { 5328620, 5328620, 5328680, 5328680, 5328620 });
		ctr.ajouteEntite("S2", 1, new float[] { 611720, 611780, 611780, 611720, 611720 },
				new float[] { 5328420, 5328420, 5328480, 5328480, 5328420 });
		FichierDonMemoire don = new FichierDonMemoire("sur", "surfaces", new String[] { "V" }, new String[] { "v" },
				new char[] { 'E' }, new int[] { 4 });
		don.ajouteEnreg(new String[] { "1" });
		don.ajouteEnreg(new String[] { "5" });
		Color[] noir = { Color.black, Color.black };
		// Class bounds {0,2} and {2,10} put value 1 in magenta and value 5 in cyan, one colour per
		// square.
		carte.ajoutCouche(new CoucheC(new LiensCD(don, ctr, null), 0, "surfaces", 0f, Float.MAX_VALUE,
				new float[] { 0, 2 }, new float[] { 2, 10 }, new Color[] { Color.magenta, Color.cyan }, noir,
				new int[] { 1, 1 }, new String[] { "<2", ">=2" }, new String[] { "", "" }, 0, 0, -1, 0, 0,
				new Font("Dialog", Font.PLAIN, 12), Color.black));
		fenetre.setVisible(true);
		Robot r = new Robot();
		r.waitForIdle();
		r.delay(500);
		assertEquals(Color.magenta, pixel(r, ecran(611550, 5328650)));
		assertEquals(Color.cyan, pixel(r, ecran(611750, 5328450)));
		// juste sous chaque carré : rien de rempli
		assertNotEquals(Color.magenta, pixel(r, ecran(611550, 5328610)));
		assertNotEquals(Color.cyan, pixel(r, ecran(611750, 5328410)));
	}

	@Test
	void gestionnaireDeCouchesEtEtiquettes() throws Exception {
		GestCouches gest = new GestCouches(carte);
		fenetre.add(gest, BorderLayout.WEST);
		String[] vu = new String[1];
		LabelManager labels = new LabelManager(carte) {
			@Override
			public void dessiner(String label, int x, int y) {
				// Records the last label drawn so the hover result can be checked.
				vu[0] = label;
				super.dessiner(label, x, y);
			}
		};
		carte.addMouseMotionListener(labels);
		fenetre.setVisible(true);
		Robot r = new Robot();
		r.waitForIdle();
		r.delay(500);

		Point a2 = ecran(611700, 5328600);
		EventQueue.invokeAndWait(() -> carte.dispatchEvent(souris(carte, MouseEvent.MOUSE_MOVED, a2.x, a2.y)));
		// Waits 1.6 s after the move for the hover label to be drawn before reading it.
		r.delay(1600);
		assertEquals("points, A2", vu[0]);

		CsGestCouches cs = null;
		for (Component c : gest.getComponents())
			if (c instanceof CsGestCouches)
				cs = (CsGestCouches) c;
		// légende 0 (route) : 2 lignes de 25 px ; légende 1 (points) en dessous
		cs.csmousePressed(8, 12);
		assertFalse(rte.isVisible());
		// x 8 hits the visibility toggle and x 50 the name. Legend 0 is 50 px tall, so y 12 falls
		// in it and y 62 in legend 1, and selecting one layer clears the other.
		cs.csmousePressed(50, 12);
		assertTrue(rte.isSelection());
		cs.csmousePressed(50, 62);
		assertFalse(rte.isSelection());
		assertTrue(pts.isSelection());
		// glisser « points » au-dessus de « route »
		cs.csmouseDragged(50, 5);
		// Dragging from legend 1 up to y 5 and releasing reorders the map's layers, which
		// getCouche then shows.
		cs.csmouseReleased(2, 5);
		assertEquals("points", carte.getCouche(0).getNom());
		assertEquals("route", carte.getCouche(1).getNom());

		// legende.jpg is written to the current working directory, not dir, so it is deleted in
		// finally even when the check fails.
		File legende = new File("legende.jpg");
		try {
			gest.sauvegarderLegende();
			assertTrue(legende.length() > 0);
		} finally {
			legende.delete();
		}
	}

	static MouseEvent souris(Component c, int id, int x, int y) {
		// Moves carry no button, while presses, drags and releases carry button 1 down, each with
		// a click count of 1.
		return new MouseEvent(c, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
	}
}
