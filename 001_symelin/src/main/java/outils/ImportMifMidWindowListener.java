package outils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*************************************************************************
 * 
 * Fermeture de la fenêtre des outils de conversion : fin du programme.
 */
public class ImportMifMidWindowListener extends WindowAdapter {

    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
