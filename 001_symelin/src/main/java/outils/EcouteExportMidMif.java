package outils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*************************************************************************
 * 
 * Les écouteurs des composants de l'Interface
 */
class EcouteExportMidMif implements ActionListener, TextListener, ItemListener {
    /**
     * Each component gets its own listener. The code passed at construction chooses which window
     * action runs, because every event arrives in the same method.
     */
    private ExportMidMifIHM exportDon;

    private char code; // sert à distinguer la source de l'évènement

    /*************************************************************************
     * 
     * Constructeur
     * 
     * @param c
     *            caractère code qui reconnaît la source de l'événement
     * @param ipdo
     *            objet Fenêtre de l'application
     */
    public EcouteExportMidMif(char c, ExportMidMifIHM ipdo) {
        exportDon = ipdo;
        code = c;
    }

    /*************************************************************************
     * 
     * Action sur un composant bouton de commande action de l'usager
     * 
     * @param e
     *            l'objet évènement
     */
    public void actionPerformed(ActionEvent e) {
        // Codes not listed here are ignored. The 'r' and 's' cases call the same chooser and
        // differ only in the title and in which text field receives the result.
        switch (code) {

        /* affichage de l'IHM choix répertoires */
        case 'd':
            exportDon.afficheFramefRepertoire();
            break;

        /* Boutons Parcourir sur la fenêtre de dialogue */
        case 'r':
            exportDon.recupRepertoire(
                    "Répertoire contenant les fichiers Mid/Mif",
                    exportDon.getTextFieldRepMidMif());
            break;

        case 's':
            exportDon.recupRepertoire(
                    "Répertoire contenant les fichiers Don/Ctr",
                    exportDon.getTextFieldRepDonCtr());
            break;

        /* Boutons de contrôle et d'éxécution */
        case '7':
            // '7' checks the chosen directories. '8' closes the directory window with false.
            exportDon.verfierRepertoire();
            break;

        case '8':
            exportDon.fermetureFramefRepertoire(false);
            break;

        } // switch
    } // methode

    /*************************************************************************
     * 
     * Action sur un composant evenement texte saisie de l'usager ou édition
     * automatique
     * 
     * @param e
     *            l'objet évènement
     */
    public void textValueChanged(TextEvent e) {
    }

    /**
     * Action sur un composant évenement Item
     * 
     * @param e
     *            l'objet évènement
     */
    public void itemStateChanged(ItemEvent e) {
    }
}
