/*
 * Shows one legend per layer of a Cartes map that passes isAffichableGestionCouche, stacked top to
 * bottom and scrolled by an external Scrollbar. Clicking a legend either changes its layer's
 * visibility or selects it, and dragging a selected legend moves its layer in the map's order.
 * Mouse events feed csmousePressed, csmouseDragged and csmouseReleased, which share the drag state
 * in bouge, depy and dephaut. Legend indices differ from layer indices whenever some layers are
 * left out of the list, so every call into cartes goes through indexCouche.
 */
package symelin;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

class CsGestCouches extends Canvas implements AdjustmentListener,
                     MouseMotionListener, MouseListener {

    protected static Logger logger = Logger.getLogger(CsGestCouches.class);

    private static Color cf = Color.white;

    private static Color ct = Color.darkGray;

    private Cartes cartes;

    Scrollbar barredef;

    Legende[] tblegende;

    /**
     * Legend index of the selected layer, not its layer index in cartes; -1 when nothing is
     * selected.
     */
    private int numselection;


    /**
     * Scroll offset in pixels, taken from the scrollbar and subtracted from every legend's y by
     * calculYHaut.
     */
    private int decale;

    /**
     * Drag state: 0 idle, 1 after a press on a legend's body, 2 once the drag has drawn its XOR
     * outline.
     */
    private int bouge;

    /**
     * Vertical centre of the drag outline, clamped to the canvas height; dephaut is half the
     * selected legend's height.
     */
    private int depy;

    private int dephaut;

    /**
     * Legends are built before the first paint because paint reads tblegende; the size is the
     * screen proportion applied to LGLEGENDE wide and 300 tall.
     */
    public CsGestCouches(final Cartes cart, final Scrollbar barre) {
        super();
        cartes = cart;
        barredef = barre;
        numselection = -1;
        decale = 0;
        bouge = 0;
        reconstruitLegendes();
        addMouseListener(this);
        addMouseMotionListener(this);
        Dimension siz = Toolkit.getDefaultToolkit().getScreenSize();
        float tx = AtlasEnv.getProportionEcranX(siz.width) * AtlasEnv.LGLEGENDE;
        float ty = AtlasEnv.getProportionEcranY(siz.height) * 300;
        setSize((int)tx, (int)ty);
    }

    public void paint(Graphics g) {
        // The last legend's bottom plus decale is the full content height, because calculYHaut
        // shifted every y up by decale.
        if (tblegende.length > 0) {
            redessineTout(g);
            afficheBarredef(tblegende[tblegende.length - 1].getY() + tblegende[tblegende.length - 1].getHaut() + decale);
        }
        else {
            afficheBarredef(getHeight());
        }
    }

    /**
     * redessineTout(Graphics) replaces buffImage with its own freshly drawn image, so afterwards
     * buffImage holds the current legends, which sauvegarderLegende relies on. The swallowed
     * exception lets the image still be produced when getGraphics returns null.
     */
    private final void redessineTout() {
        Graphics g = getGraphics();
        buffImage= new BufferedImage(this.getWidth(),this.getHeight(),BufferedImage.TYPE_4BYTE_ABGR);
        redessineTout(buffImage.getGraphics());
        try{
            g.drawImage(buffImage, 0, 0, null);
        }
        catch(Exception e){

        }
        if (g != null) g.dispose();
    }

    BufferedImage buffImage=null;

    public void sauvegarderLegende(){
        redessineTout();
        // The image is written in PNG format to legende.jpg in the working directory; a refused
        // format or a write failure is only logged.
        File outFile = new File("legende.jpg");
        try {
            if(!ImageIO.write( buffImage, "png", outFile))
                logger.error(
                     "Format d'écriture non pris en charge");
        }
        catch (Exception e) {
            logger.error("erreur dans l'enregistrement de l'image :", e);
        }
    }


    private final void redessineTout(Graphics g) {
        buffImage= new BufferedImage(this.getWidth(),this.getHeight(),BufferedImage.TYPE_4BYTE_ABGR);
        int fin = getHeight();
        calculYHaut();
        Graphics gImage= buffImage.getGraphics();

        if (tblegende.length > 0)
            gImage.fillRect(0, 0, AtlasEnv.LGLEGENDE, tblegende[tblegende.length - 1].getY() + tblegende[tblegende.length - 1].getHaut());
        for (int i = 0; i < tblegende.length; i++) {
            // Only legends overlapping the band from 0 to the canvas height are drawn: with height
            // 300, a legend at y -40 and height 30 ends at -10 and is skipped, one at y 290 is
            // drawn, one at y 300 is not.
            if (tblegende[i].getY() + tblegende[i].getHaut() >= 0) {
                if (tblegende[i].getY() < fin) {
                    dessineLegende(gImage, i);
                }
            }
        }
        g.drawImage(buffImage, 0, 0, null);
    }

    /**
     * Keeps only layers whose isAffichableGestionCouche is true, in cartes order, so legend i maps
     * to layer indexCouche(i).
     */
    protected final void reconstruitLegendes() {
		Vector v = new Vector();
		for(int i=0; i<cartes.getNbcouches(); i++) {
			if (cartes.getCouche(i).isAffichableGestionCouche()) {
				v.add(new Legende(cartes.getCouche(i), 0, 0, true));
			}
		}

		tblegende = new Legende[v.size()];
		for(int i=0; i<tblegende.length; i++) {
            tblegende[i] = (Legende) v.get(i);
		}
	}

    protected final void reconstruitLegendesAncienne() {
        tblegende = new Legende[cartes.getNbcouches()];
        for (int i = 0; i < cartes.getNbcouches(); i++)
            tblegende[i] = new Legende(cartes.getCouche(i), 0, 0, true);
    }

    /**
     * Each legend sits at the previous y plus the previous height, starting at -decale; setHaut
     * runs before getHaut so the fresh height feeds the next legend. With decale 20 and heights 50
     * and 30, the ys are -20 and 30.
     */
    public final void calculYHaut() {
        int yy = -decale;
        int hh = 0;

        for (int i = 0; i < tblegende.length; i++) {
            yy += hh;
            tblegende[i].setY(yy);
            tblegende[i].setHaut();
            hh = tblegende[i].getHaut();
        }
    }

    private final void dessineLegende(Graphics g, int i) {
        tblegende[i].dessineLegende( (Graphics2D) g, cf, ct);
    }

    private final void dessineRect(int origy, int haut) {
        Graphics g = getGraphics();

        // In XOR mode, drawing the same rectangle twice erases it, which csmouseDragged uses to
        // move the outline without a repaint.
        g.setXORMode(Color.lightGray);
        g.drawRect(0, origy, AtlasEnv.LGLEGENDE, haut);
        g.dispose();
    }


    private final void afficheBarredef(int hauteur) {
        // setValues takes value, visible amount, minimum and maximum: a 300 pixel canvas with 500
        // pixels of legends lets decale run from 0 to 200.
        if (hauteur <= getHeight()) decale = 0;
        barredef.setValues(decale, getHeight(), 0, hauteur);
        barredef.setVisible(true);
    }

    /**
     * Returns the layer index in cartes of legend num, or the layer count when there is none.
     */
    private int indexCouche(int num) {
        // Counts only listed layers: with flags true, false, true, true, legend 1 maps to layer 2
        // and legend 3 to layer 4.
        int n = 0;
        int i = 0;
        for (; i < cartes.getNbcouches(); i++) {
            if (cartes.getCouche(i).isAffichableGestionCouche()) {
                if (n == num) return i;
                n++;
            }
        }
        return i;
    }

    private final int getNumCouche(int posx, int posy) {
        int top = -1;

        for (int i = 0; i < tblegende.length && top == -1; i++)
            if (tblegende[i].isClickSurCouche(posx, posy))
                top = i;
        return top;
    }


    public final void csmousePressed(int sx, int sy) {
        int num = getNumCouche(sx, sy);
        Graphics g = getGraphics();

        bouge = 0;
        if (num != -1) {
            if (tblegende[num].isClickLegendeSurVisible(sx, sy)) {
                cartes.setCoucheVisible(indexCouche(num));
                dessineLegende(g, num);
                cartes.repaint();
            }
            else {
                // The previous selection is passed to setCoucheSelection before the new one;
                // pressing the already selected legend skips both calls but still arms the drag.
                if (num != numselection) {
                    if (numselection != -1) {
                        cartes.setCoucheSelection(indexCouche(numselection));
                        dessineLegende(g, numselection);
                    }
                    cartes.setCoucheSelection(indexCouche(num));
                    dessineLegende(g, num);
                    numselection = num;
                }
                bouge = 1;
                dephaut = tblegende[numselection].getHaut() / 2;
                depy = tblegende[numselection].getY() + dephaut;
            }
        }
    }

    public void csmouseDragged(int sx, int sy) {
        int dercou = 0;
        int fin = this.getHeight();

        // bouge only becomes non-zero after a press hit a legend, so tblegende is not empty here.
        if (bouge > 0) {
            dercou = tblegende[tblegende.length - 1].getY() + tblegende[tblegende.length - 1].getHaut();
            if (bouge == 2) {
                dessineRect(depy - dephaut, 2 * dephaut);
            }
            bouge = 2;
            depy = sy;
            // Dragging above the canvas scrolls up 10 pixels per event, down to 0; dragging below
            // scrolls down 10 pixels only while the last legend extends past the bottom.
            if (sy < 0) {
                depy = 0;
                if (decale > 0) {
                    decale = Math.max(decale - 10, 0);
                    redessineTout();
                }
            }
            if (sy > fin) {
                depy = fin;
                if (dercou > fin) {
                    depy = fin;
                    decale += 10;
                    redessineTout();
                }
            }
            dessineRect(depy - dephaut, 2 * dephaut);
        }
    }

    public final void csmouseReleased(int sx, int sy) {
        int num = getNumCouche(sx, sy);
        Couche inter;

        // Only an actual drag moves a layer; a press and release without motion changes nothing.
        if (bouge == 2) {
            // Dropping outside every legend targets the last one, and dropping on the lower half
            // of another legend inserts after it; a target directly after the selection means no
            // move.
            if (num == -1) num = tblegende.length - 1;
            if (num != numselection)
                if ((tblegende[num].getY() + tblegende[num].getHaut() / 2) < sy) num++;
            if (num - 1 == numselection) num = numselection;
            int src = indexCouche(numselection);
            int dst = num < tblegende.length ? indexCouche(num) : indexCouche(num - 1) + 1;
            inter = cartes.getCouche(src);
            // Moving down, removing src shifts later layers up by one, hence dst - 1. With layers
            // A, B, C, D all listed, dragging A onto the lower half of C gives num 3 and dst 3,
            // then insertion at 2: B, C, A, D, with legend 2 selected.
            if (numselection > num) {
                cartes.supprimeCouche(src);
                cartes.insereCouche(dst, inter);
                numselection = num;
            }
            else if (numselection < num) {
                cartes.supprimeCouche(src);
                cartes.insereCouche(dst - 1, inter);
                numselection = num - 1;
            }
            reconstruitLegendes();
            repaint();
            cartes.repaint();
        }
        bouge = 0;
    }


    public final void adjustmentValueChanged(AdjustmentEvent e) {
        // The scrollbar value becomes the offset, and repaint recomputes legend positions through
        // calculYHaut.
        decale = e.getValue();
        repaint();
    }

    public final void mouseDragged(MouseEvent e) {
        csmouseDragged(e.getX(), e.getY());
    }

    public final void mousePressed(MouseEvent e) {
        csmousePressed(e.getX(), e.getY());
    }

    public final void mouseReleased(MouseEvent e) {
        // Hit-tests at x 2 and the last outline centre depy rather than the event position, so the
        // drop follows the drawn outline.
        csmouseReleased(2, depy);
    }

    public final void mouseExited(MouseEvent e) {}

    public final void mouseEntered(MouseEvent e) {}

    public final void mouseMoved(MouseEvent e) {}

    public final void mouseClicked(MouseEvent e) {
        if ( (numselection > -1) && (e.getClickCount() == 2))
            ;
    }

}
