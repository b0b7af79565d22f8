/*
 * Covers the key=value configuration read by FichierCONFIG after writing with MonFichier, and the
 * AtlasCoul palettes. It also opens the error and info dialogs and the TestIHM window, a test that
 * is skipped without a display.
 */
package symelin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import java.nio.file.Path;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import symelin.sig.TestIHM;
import symelin.util.fichier.FichierCONFIG;
import symelin.util.fichier.MonFichier;

/** Fichiers de configuration, palettes, boîtes de dialogue et fenêtre de test. */
class OutilsTest {

	@TempDir
	Path dir;

	@Test
	void fichierDeConfiguration() throws Exception {
		String f = dir.resolve("app.cfg").toString();
		MonFichier m = new MonFichier(f, MonFichier.ECRITURE);
		// The lines hold a '#' key, a value that itself contains '=', an empty key and a repeated
		// key.
		m.ecrire(new String[] { "# commentaire=1", "carte=routes", "url=http://h/?a=b", "=rien", "carte=points" });
		m.fermer();
		// ouvert en lecture-écriture puis refermé : le contenu reste
		new MonFichier(f, MonFichier.LECTURE_ECRITURE).fermer();
		FichierCONFIG cfg = new FichierCONFIG(f);
		// For the repeated key the later value wins; the value keeps everything after the first
		// '='; the '#' line and the empty key both give "".
		assertEquals("points", cfg.rechercherValeur("carte"));
		assertEquals("http://h/?a=b", cfg.rechercherValeur("url"));
		assertEquals("", cfg.rechercherValeur("# commentaire"));
		assertEquals("", cfg.rechercherValeur(""));
	}

	@Test
	void palettes() {
		Color[] p = AtlasCoul.getPalette(false, AtlasCoul.degrachaudes, 5);
		Color[] inverse = AtlasCoul.getPalette(true, AtlasCoul.degrachaudes, 5);
		// The last of 5 colours is entry 8 of the range, and the inverted palette is the same list
		// reversed.
		assertEquals(AtlasCoul.getCouleur(AtlasCoul.degrachaudes, 8), p[4]);
		for (int i = 0; i < 5; i++)
			assertEquals(p[i], inverse[4 - i]);
		// Asking 20 colours from palette 1 gives the same array as asking 9.
		assertArrayEquals(AtlasCoul.getPalette(false, 1, 9), AtlasCoul.getPalette(false, 1, 20));
	}

	@Test
	void fenetreEtBoites() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "affichage nécessaire (xvfb-run)");
		TestIHM ihm = new TestIHM();
		ihm.setVisible(true);
		Frame parent = new Frame();
		BoiteErr err = new BoiteErr(parent);
		BoiteInfo info = new BoiteInfo("Info");
		try {
			assertEquals(2, ihm.getJMenuBar().getMenuCount());
			// afficheBoiteErr blocks while the modal box is open, so it runs on its own thread and
			// the test polls isShowing for up to 50 × 100 ms.
			Thread modal = new Thread(() -> err.afficheBoiteErr("Classe", "Type", "Détail"));
			modal.start();
			Robot r = new Robot();
			for (int i = 0; i < 50 && !err.isShowing(); i++)
				r.delay(100);
			assertTrue(err.isShowing());
			// Closing through actionPerformed releases the blocked thread, joined for at most 5 s.
			err.actionPerformed(null);
			modal.join(5000);
			assertFalse(err.isShowing());
			// The info box returns at once and stays showing until actionPerformed closes it.
			info.afficheBoiteInfo("ligne 1\nligne 2");
			assertTrue(info.isShowing());
			info.actionPerformed(null);
			assertFalse(info.isShowing());
		} finally {
			// Disposed in finally so no window outlives a failed assertion.
			err.dispose();
			parent.dispose();
			info.dispose();
			ihm.dispose();
		}
	}
}
