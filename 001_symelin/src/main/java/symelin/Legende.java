package symelin;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Légende d'une couche dans le gestionnaire de couches : une ligne avec la case de visibilité et
 * le nom de la couche, puis une ligne par classe (couleur et libellé).
 */
public class Legende {

	private Couche couche;

	/** Position verticale et hauteur de la légende en pixels */
	private int y, haut;

	/** true si les classes de la couche sont détaillées */
	private boolean detail;

	public Legende(Couche c, int posy, int hauteur, boolean detaillee) {
		couche = c;
		y = posy;
		haut = hauteur;
		detail = detaillee;
	}

	public int getY() {
		return y;
	}

	public void setY(int posy) {
		y = posy;
	}

	public int getHaut() {
		return haut;
	}

	/** Une ligne pour le nom, plus une par classe */
	public void setHaut() {
		haut = AtlasEnv.HTLEGENDE * (1 + (detail ? getNbClasses() : 0));
	}

	private int getNbClasses() {
		Color[] c = couche.getCouleursFond();
		return c == null ? 0 : c.length;
	}

	public void dessineLegende(Graphics2D g, Color fond, Color texte) {
		int h = AtlasEnv.HTLEGENDE;
		g.setColor(couche.isSelection() ? couche.getStyle().getCouleurSelection() : fond);
		g.fillRect(0, y, AtlasEnv.LGLEGENDE, haut);
		g.setColor(texte);
		g.drawRect(0, y, AtlasEnv.LGLEGENDE - 1, haut - 1);
		// case de visibilité
		g.drawRect(3, y + h / 2 - 5, 10, 10);
		if (couche.isVisible())
			g.fillRect(5, y + h / 2 - 3, 7, 7);
		g.drawString(couche.getNom() == null ? "" : couche.getNom(), 18, y + h / 2 + 5);
		if (!detail)
			return;
		Color[] fonds = couche.getCouleursFond();
		Color[] conts = couche.getCouleursCont();
		String[] libelles = couche.getLibelles();
		for (int k = 0; k < getNbClasses(); k++) {
			int yk = y + h * (k + 1);
			if (fonds[k] != null) {
				g.setColor(fonds[k]);
				g.fillRect(18, yk + h / 2 - 6, 14, 12);
			}
			if (conts != null && k < conts.length && conts[k] != null) {
				g.setColor(conts[k]);
				g.drawRect(18, yk + h / 2 - 6, 14, 12);
			}
			g.setColor(texte);
			if (libelles != null && k < libelles.length && libelles[k] != null)
				g.drawString(libelles[k], 38, yk + h / 2 + 5);
		}
	}

	public boolean isClickSurCouche(int posx, int posy) {
		return posy >= y && posy < y + haut;
	}

	/** true si le clic tombe sur la case de visibilité (ligne du nom, à gauche du nom) */
	public boolean isClickLegendeSurVisible(int posx, int posy) {
		return posx < 16 && posy >= y && posy < y + AtlasEnv.HTLEGENDE;
	}
}
