/*
 * Shows a hover label on the map. Each mouse move restarts a one-second wait timer and redraws the
 * map. When that timer fires, layers are scanned one by one, and the first visible layer whose
 * zoom thresholds include the current zoom and that has labelled entities under the cursor has its
 * labels painted straight onto the map's graphics.
 */
package symelin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import javax.swing.Timer;

/**
 * Travaille en fonction d'un Timer qui compte 1 seconde
 * 
 */
public class LabelManager implements MouseMotionListener, MouseListener,
		ActionListener {

	/**
	 * Every mouseMoved restarts this timer, so it fires only after the cursor has been still for 1
	 * second.
	 */
	private final static int TEMPS_ATTENTE = 1000;// msecondes
	private final static int TEMPS_VERIFICATION = 2000;// msecondes
	private Timer timerAttente;
	private Timer timerVerification;
	private boolean enTrainDeBouger;
	private Cartes cartes;
	Point2D.Double position;
	private boolean sensCroissant;

	public LabelManager(Cartes cartes) {
		this.cartes = cartes;
		timerAttente = new Timer(TEMPS_ATTENTE, this);
		timerVerification = new Timer(TEMPS_VERIFICATION, this);
		timerVerification.start();
		enTrainDeBouger = false;
		// Labels are searched in the opposite order to the map's drawing direction;
		// setSensCroissant can change this later.
		sensCroissant = !cartes.sensDessinCroissant;
	}

	@Override
	public void mouseMoved(MouseEvent e) {

		timerAttente.restart();
		enTrainDeBouger = true;
		// Screen pixel position, kept for the timer callback to convert and hit test.
		position = new Point2D.Double(e.getX(), e.getY());
		cartes.redessineCarte();
	}

	@Override
	public void actionPerformed(ActionEvent arg) {
		// seul le timer d'attente declenche l'affichage de l'etiquette
		if (arg.getSource() == timerAttente) {
			// Stopping the repeating Swing timer means the label is drawn once per pause.
			timerAttente.stop();
			String label = "";

			int nbCouches = cartes.getNbcouches();
			// With 4 layers and sensCroissant false, indices go 3, 2, 1, 0.
			int indice = sensCroissant ? 0 : nbCouches - 1;
			for (int i = 0; i < cartes.getNbcouches(); i++) {
				Couche c = cartes.getCouche(indice);
				if (c.isVisible()
						&& c.getSeuilAffichageMin() <= cartes.getValZoom()
						&& cartes.getValZoom() <= c.getSeuilAffichageMax()) {
					c.getDon();
					IFichierCont fCont = c.getCont();
					// Screen to real: x = px / scale + origin.x, and y is inverted because screen
					// y grows downward. With scale 2, origin (100, 500) and pixel (40, 60), the
					// point is (120, 470).
					Point2D.Float point = new Point2D.Float(
							(float) (position.x / cartes.getEchelle() + cartes
									.getOrigine().x), (float) (position.y
									/ -cartes.getEchelle() + cartes.getOrigine().y));
					int[] liste = fCont.getAllNumEntXY(point.x, point.y, 50);

					if (liste.length != 0) {
						for (int j = 0; j < liste.length; j++) {
							// Each hit entity with a non-empty label adds the layer name, a comma
							// and its label.
							if (!c.getEtiquette(liste[j]).equals("")) {
								label = label + c.getNom() + ", "
										+ c.getEtiquette(liste[j]);
							}
						}
						// The first layer that yields any label wins, and later layers are not
						// examined; a layer with no label lets the loop go on.
						if (!label.equals("")) {
							dessiner(label, (int) position.x, (int) position.y);
							return;
						}
					}
				}
				 indice+=sensCroissant?1:-1;
			}
		}
	}

	public void dessiner(String label, int posX, int posY) {
		// Drawing happens outside paint, so the next redraw, such as the one mouseMoved requests,
		// erases it; the context from getGraphics is disposed after use.
		Graphics g = cartes.getGraphics();
		int l = g.getFontMetrics().stringWidth(label);
		int h = g.getFontMetrics().getHeight();
		g.setColor(Color.white);
		// A white box of text width by font height sits above the baseline so the black text stays
		// readable over the map.
		g.fillRect(posX, posY - h, l, h);
		g.setColor(Color.black);
		g.drawString(label, posX, posY);
		g.dispose();
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		
	}
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		
	}

	/**
	 * @return Returns the sensCroissant.
	 */
	public boolean isSensCroissant() {
		return sensCroissant;
	}

	/**
	 * @param etat
	 *            The sensCroissant to set.
	 */
	public void setSensCroissant(boolean etat) {
		sensCroissant = etat;
	}
}
