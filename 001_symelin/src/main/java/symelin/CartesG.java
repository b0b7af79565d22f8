/*
 * Renders a map on an AWT component by stacking the raster and vector layers held by the
 * superclass, and forwards mouse drag, press and release events to the superclass handlers.
 * dessineCarte recomputes the scale, paints every eligible layer into an off-screen image, with
 * raster layers first and vector layers over them, then copies that image to the target Graphics
 * in one call. A layer is eligible only when it is visible and echellez lies between its min and
 * max display thresholds. dessineCouche and dessineCoucheEnt paint one layer or one entity
 * directly on the component's own Graphics, with no buffer.
 */
package symelin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import org.apache.log4j.BasicConfigurator;

/**
 * classe permettant l'affichage graphique d'une carte
 * Compatible AWT.
 */
public class CartesG extends Cartes implements MouseMotionListener, MouseListener {

    public CartesG() {
	
		//initialisation du logger
		BasicConfigurator.configure();
		
		construitCartes(0);
		// Registering the component as its own listener is what routes mouse events to the cartes*
		// handlers below.
		addMouseMotionListener(this);
		addMouseListener(this);
    }
    
    protected void translater(Graphics g, int X1, int Y1) {
	
    }
    
    static boolean delay = true;
    
    public final void dessineCarte(Graphics g, boolean croissant) {
    
	// Runs before either pass because echellez, echelle and origine are read by every layer test
	// and draw call.
	calculEchelleMatrice();
	
	//cree le buffer
	Image bdessin = createImage(getSize().width, getSize().height);
	Graphics dessinbuffer = bdessin.getGraphics();
	
	//les couches rasters sont dessinees en premier
	dessineRaster(dessinbuffer, croissant);
	//les couches vectorielles suivent le parametre visible	
	dessineVectorielle(dessinbuffer, croissant);
	
	// The finished image is copied only after both passes, so partially drawn layers are not shown
	// on screen.
	g.drawImage(bdessin, 0, 0, this);
	// Releases the buffer's Graphics and image data, since a new pair is made on the next call.
	dessinbuffer.dispose();
	bdessin.flush();
    }
        
    /**
     * A layer is drawn only if it is visible and echellez lies within its display thresholds, both
     * bounds inclusive. With croissant true, index 0 is drawn first and higher indices paint over
     * it.
     */
    private void dessineVectorielle(Graphics g, boolean croissant) {

	//dessine les couches vectorielles dans l'ordre donne par le parametre croissant
	
	int i;
	if (croissant) {
	    for (i = 0; i < getNbcouches(); i++) {
	    	if (getCouche(i).isVisible())
	    	if (getCouche(i).getSeuilAffichageMin()<=(float) echellez && getCouche(i).getSeuilAffichageMax()>=(float) echellez)
	    	getCouche(i).dessine(g, echelle, new Point2D.Float((float) origine.x, (float) origine.y), getAireDessin());
	    }
	} else {
	    for (i = getNbcouches() - 1; i >= 0; i--) {
	    	if (getCouche(i).isVisible())
	    	if (getCouche(i).getSeuilAffichageMin()<=(float) echellez && getCouche(i).getSeuilAffichageMax()>=(float) echellez)
	    	getCouche(i).dessine(g, echelle, new Point2D.Float((float) origine.x, (float) origine.y), getAireDessin());
	    }
	}
    }
        
    /**
     * Unlike vector layers, raster layers get the component's width and height instead of the
     * origin point.
     */
    private void dessineRaster(Graphics g, boolean croissant) {
	//dessine les couches rasters dans l'ordre donne par le parametre croissant
	
	int i;
	if (croissant) {
	    for (i = 0; i < getNbcouchesRaster(); i++) {
	    	if (getCoucheRaster(i).isVisible())
	    	if (getCoucheRaster(i).getSeuilAffichageMin()<=(float) echellez && getCoucheRaster(i).getSeuilAffichageMax()>=(float) echellez)
	    	getCoucheRaster(i).dessine(g, echelle, getSize().width, getSize().height, getAireDessin());
	    }
	} else {
	    for (i = getNbcouchesRaster() - 1; i >= 0; i--) {
	    	if (getCoucheRaster(i).isVisible())
	    	if (getCoucheRaster(i).getSeuilAffichageMin()<=(float) echellez && getCoucheRaster(i).getSeuilAffichageMax()>=(float) echellez)
	    	getCoucheRaster(i).dessine(g, echelle, getSize().width, getSize().height, getAireDessin());
	    }
	}
    }
    
    public final void dessineCarte(Graphics g) {
	// Uses the stored default order sensDessinCroissant.
	dessineCarte(g, sensDessinCroissant);
    }
    
    /**
     * Of the mouse callbacks, only drag, press and release do anything.
     */
    public final void mouseDragged(MouseEvent e) {
	cartesDragged(e);
    }
    
    public final void mouseMoved(MouseEvent e) {
    }
    
    public final void mousePressed(MouseEvent e) {
	cartesPressed(e);
    }
    
    public final void mouseReleased(MouseEvent e) {
	cartesReleased(e);
    }
    
    public final void mouseEntered(MouseEvent e) {
    }
    
    public final void mouseExited(MouseEvent e) {
    }
    
    public final void mouseClicked(MouseEvent e) {
    }
	
    /**
     * ncouche at or above getNbcouches() draws nothing, and the layer must also pass the
     * visibility and scale tests.
     */
    public void dessineCouche(int ncouche) {
	Graphics g = null;
	g = getGraphics();
	
	calculEchelleMatrice();
	if (ncouche < getNbcouches())
		if (getCouche(ncouche).isVisible())
			if (getCouche(ncouche).getSeuilAffichageMin()<=(float) echellez && getCouche(ncouche).getSeuilAffichageMax()>=(float) echellez)
	    getCouche(ncouche).dessine(g, echelle, new Point2D.Float((float) origine.x, (float) origine.y), getAireDessin());
	// getGraphics can return null when the component is not displayable, hence the check before
	// dispose.
	if (g != null) g.dispose();
    }
	
    public void dessineCarte(int X1, int Y1) {
    }
        
    public void dessineCoucheEnt(int ncouche, int nument, Color coulfond, Color coulcont, int trait) {
	Graphics g = null;
	g = getGraphics();
	
	calculEchelleMatrice();
	if (ncouche < getNbcouches())
		if (getCouche(ncouche).isVisible())
			if (getCouche(ncouche).getSeuilAffichageMin()<=(float) echellez && getCouche(ncouche).getSeuilAffichageMax()>=(float) echellez){
				FichierCont fcont = getCouche(ncouche).getCont();
				// nument must lie in 0..getNbent()-1; for example, with 5 entities, nument 5 or -1
				// draws nothing.
				if (nument<fcont.getNbent() && nument >-1) 
					fcont.dessineEnt(g,nument,echelle,
							new Point2D.Float((float) origine.x, (float) origine.y), getAireDessin(), coulfond, coulcont, trait, null, 0, 0);
			}
	if (g != null) g.dispose();
	
    }

	
    protected void initialisationDeplacement() {
    }
    
    public void sauvegarderCarte(String s) {
    }
    
    protected void reactionDeplacement(int x, int y) {
    }
	
}
