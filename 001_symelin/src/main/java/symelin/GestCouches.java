/*
 * A white, black-bordered Swing panel that puts a CsGestCouches component in the centre and a
 * vertical AWT scrollbar on the east side, with that component listening to the scrollbar; refresh
 * and sauvegarderLegende both delegate to it.
 */
package symelin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Scrollbar;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Gestion des couches possibilite de voir les couches - effacer les couches -
 * monter les couches - descendre les couches
 */

public class GestCouches extends JPanel {

	private Scrollbar barredef;

	private CsGestCouches ccouches;

	private Cartes cartes;

	public GestCouches(Cartes cart) {
		setBackground(Color.white);
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createLineBorder(Color.black));
		cartes = cart;
		barredef = new Scrollbar(Scrollbar.VERTICAL);
		add("East", barredef);
		ccouches = new CsGestCouches(cart, barredef);
		add("Center", ccouches);
		barredef.addAdjustmentListener(ccouches);
	}

	public final void refresh() {
		// Legends are rebuilt even while the panel is hidden, so they are current when it is
		// shown; only the repaint is skipped.
		ccouches.reconstruitLegendes();
		if (isVisible())
			ccouches.repaint();
	}

	public final void sauvegarderLegende() {
		ccouches.sauvegarderLegende();
	}

}
