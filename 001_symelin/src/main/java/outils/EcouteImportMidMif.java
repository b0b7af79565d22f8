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
class EcouteImportMidMif implements ActionListener, TextListener, ItemListener {
    /**
     * Window whose actions this listener triggers. Each instance serves one component, chosen by
     * code.
     */
    private ImportMidMif importDon;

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
    public EcouteImportMidMif(char c, ImportMidMif ipdo) {
        importDon = ipdo;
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
        // Codes not listed here are ignored. 'd', 'r', 's', '7' and '8' behave as in
        // EcouteExportMidMif.
        switch (code) {

        /* affichage de l'IHM choix fichier */
        case 'o':
            importDon.afficheFrameffichier();
            break;

        /* affichage de l'IHM choix répertoires */
        case 'd':
            importDon.afficheFramefRepertoire();
            break;

        /* Boutons Parcourir sur la fenêtre de dialogue */
        case '1':
            // '1' to '4' each fill one file name, in this order: mid, mif, don, ctr.
            importDon.recupNomFicMid();
            break;

        case '2':
            importDon.recupNomFicMif();
            break;

        case '3':
            importDon.recupNomFicDon();
            break;

        case '4':
            importDon.recupNomFicCtr();
            break;
                        
        case 'r':
            importDon.recupRepertoire(
                    "Répertoire contenant les fichiers Mid/Mif",
                    importDon.getTextFieldRepMidMif());
            break;

        case 's':
            importDon.recupRepertoire(
                    "Répertoire contenant les fichiers Don/Ctr",
                    importDon.getTextFieldRepDonCtr());
            break;

        /* Boutons de contrôle et d'éxécution */
        case 'v':
            // 'v' checks the file window entries.
            importDon.controleIHM();
            break;

        // '5' and '6' both close the file window and differ only in the boolean passed.
        case '5':
            importDon.fermetureFrameffichier(true);
            break;

        case '6':
            importDon.fermetureFrameffichier(false);
            break;

        case '7':
            importDon.verfierRepertoire();
            break;

        case '8':
            importDon.fermetureFramefRepertoire(false);
            break;

        /* Boutons fermer sur la fenêtre d'info */
        case 'q':
            // 'q' closes the information window and 'e' hides the exception window.
            importDon.fermetureFramef();
            break;

        /* Boutons Cacher sur la fenêtre d'exceptions */
        case 'e':
            importDon.fermetureDerr();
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
