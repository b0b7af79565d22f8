package outils;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/** Fichiers d'essai DON/CTR/MID/MIF et conduite des fenêtres des outils. */
final class Essais {

	private Essais() {
	}

	private static void chaine(DataOutputStream out, String s, int n) throws IOException {
		out.writeChars(String.format("%-" + n + "s", s).substring(0, n));
	}

	/** Fichier de données : variables {nom, commentaire, type C/D/E, longueur}, puis les lignes. */
	static void don(Path f, String[][] variables, String[]... lignes) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f.toFile()))) {
			chaine(out, "atlasdon", 8);
			chaine(out, "essai", 15);
			out.writeChar('s');
			out.writeInt(variables.length);
			out.writeInt(lignes.length);
			for (String[] v : variables) {
				chaine(out, v[0], 8);
				chaine(out, v[1], 50);
				out.writeChar(v[2].charAt(0));
				out.writeInt(Integer.parseInt(v[3]));
			}
			for (String[] l : lignes) {
				for (int i = 0; i < variables.length; i++) {
					switch (variables[i][2].charAt(0)) {
					case 'D': out.writeFloat(Float.parseFloat(l[i])); break;
					case 'E': out.writeInt(Integer.parseInt(l[i])); break;
					default: chaine(out, l[i], Integer.parseInt(variables[i][3]));
					}
				}
			}
		}
	}

	/** Fichier de contours de type p, l ou s : l'entité k, numérotée k, a les points {x0,y0,x1,y1,...}. */
	static void ctr(Path f, char type, float[]... entites) throws IOException {
		float maxx = -Float.MAX_VALUE, minx = Float.MAX_VALUE, maxy = -Float.MAX_VALUE, miny = Float.MAX_VALUE;
		int nbseg = 0;
		for (float[] e : entites) {
			nbseg = Math.max(nbseg, e.length / 2);
			for (int j = 0; j < e.length; j += 2) {
				maxx = Math.max(maxx, e[j]);
				minx = Math.min(minx, e[j]);
				maxy = Math.max(maxy, e[j + 1]);
				miny = Math.min(miny, e[j + 1]);
			}
		}
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f.toFile()))) {
			chaine(out, "atlasctr", 8);
			chaine(out, "essai", 15);
			out.writeChar(type);
			out.writeInt(2);
			out.writeInt(entites.length);
			out.writeInt(nbseg);
			out.writeFloat(maxx);
			out.writeFloat(minx);
			out.writeFloat(maxy);
			out.writeFloat(miny);
			for (int k = 0; k < entites.length; k++) {
				chaine(out, "E" + k, 2);
				out.writeInt(k);
				out.writeInt(entites[k].length / 2);
				for (float v : entites[k]) {
					out.writeFloat(v);
				}
			}
		}
	}

	/** Paire base.mif / base.mid. */
	static void midMif(Path base, String mif, String mid) throws IOException {
		Files.writeString(Path.of(base + ".mif"), mif, StandardCharsets.ISO_8859_1);
		Files.writeString(Path.of(base + ".mid"), mid, StandardCharsets.ISO_8859_1);
	}

	/** Champ privé d'une fenêtre, comme l'usager le remplit. */
	@SuppressWarnings("unchecked")
	static <T> T champ(Object o, String nom) throws ReflectiveOperationException {
		Field f = o.getClass().getDeclaredField(nom);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/**
	 * Lance l'action comme un clic de l'usager et ferme, comme lui, chaque boîte de message qui
	 * s'ouvre. Rend "titre: texte" de chaque boîte, dans l'ordre.
	 */
	static List<String> executer(Runnable action) throws InterruptedException {
		List<String> messages = new ArrayList<>();
		// les boîtes déjà ouvertes avant l'action ne sont pas les siennes
		List<Window> avant = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				avant.add(w);
			}
		}
		Thread t = new Thread(action);
		t.start();
		long fin = System.currentTimeMillis() + 30000;
		while (t.isAlive() && System.currentTimeMillis() < fin) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && !avant.contains(w)) {
					Thread.sleep(200);
					messages.add(((Dialog) w).getTitle() + ": " + textes(w));
					w.setVisible(false);
				}
			}
			Thread.sleep(50);
		}
		assertFalse(t.isAlive(), "action bloquée : " + messages);
		return messages;
	}

	private static String textes(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component k : c.getComponents()) {
			if (k instanceof Label) {
				sb.append(((Label) k).getText());
			} else if (k instanceof JOptionPane) {
				sb.append(((JOptionPane) k).getMessage());
			} else if (k instanceof Container) {
				sb.append(textes((Container) k));
			}
		}
		return sb.toString();
	}

	/** Ferme les fenêtres sans passer par windowClosing (qui termine le programme). */
	static void fermerFenetres() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}
}
