/*
 * Builds a map from a project file with eight layers and prints, for each requested rectangle, a
 * zoom factor: the map's extent divided by the rectangle's extent. initialiserCarto must run
 * before calcul, because calcul reads the map bounds and size from the carte field that it fills.
 * main loads one project file and then runs eleven calcul calls, each printing one line.
 */
package outils;

import symelin.Cartes;
import symelin.CartesG2;
import symelin.Couche;
import symelin.CoucheD;
import symelin.ExceptAtlas;
import symelin.FichierProjet;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * Cette classe a pour but de donner l'echelle rapide à utiliser
 * d'une carto pour avoir une certaine étendue
 */
public class CalculerZoom {

    /**
     * The layers in the order they are added; the same order is kept when they are handed to
     * carte.
     */
    Vector couches;

    /**
     * Set only by initialiserCarto; calcul reads its bounds and size.
     */
    Cartes carte;

    /**
     * Initialisation de la carto
     */
    public void initialiserCarto(String nomFichier) {

        FichierProjet ficp = null;

        try {
            // Lecture fichier projet
            ficp = new FichierProjet(nomFichier);
        } catch (ExceptAtlas e1) {
            // The error is only printed; loading carries on, and each layer is built with ficp
            // still null.
            e1.AfficheToConsole();
        }

        // Chargement de la carte
        couches = new Vector();

        // The eight layers differ only in their second integer, name, outline colour and one size
        // integer; this first one alone uses blue and 15.
        couches.add(new CoucheD(ficp, 0, 2, 0, "mainroad", 1.0f,
                Color.blue, Color.black, 15, "", 0, 0, -1, 0, 0,
                new Font("Arial", Font.PLAIN, 24), Color.black));
        couches.add(new CoucheD(ficp, 0, 3, 0, "class1", 1.0f,
                Color.red, Color.black, 5, "", 0, 0, -1, 0, 0, new Font(
                        "Arial", Font.PLAIN, 24), Color.black));
        couches.add(new CoucheD(ficp, 0, 4, 0, "class2", 1.0f,
                Color.red, Color.black, 3, "", 0, 0, -1, 0, 0, new Font(
                        "Arial", Font.PLAIN, 24), Color.black));
        couches.add(new CoucheD(ficp, 0, 5, 0, "class3", 1.0f,
                Color.red, Color.black, 3, "", 0, 0, -1, 0, 0, new Font(
                        "Arial", Font.PLAIN, 24), Color.black));
        couches.add(new CoucheD(ficp, 0, 6, 0, "class4", 1.0f,
                Color.red, Color.black, 3, "", 0, 0, -1, 0, 0, new Font(
                        "Arial", Font.PLAIN, 24), Color.black));
        couches.add(new CoucheD(ficp, 0, 7, 0, "class5", 1.0f,
                Color.red, Color.black, 3, "", 0, 0, -1, 0, 0, new Font(
                        "Arial", Font.PLAIN, 24), Color.black));
        couches.add(new CoucheD(ficp, 0, 8, 0, "class6", 1.0f,
                Color.red, Color.black, 3, "", 0, 0, -1, 0, 0, new Font(
                        "Arial", Font.PLAIN, 24), Color.black));
        couches.add(new CoucheD(ficp, 0, 9, 0, "class7", 1.0f,
                Color.red, Color.black, 3, "", 0, 0, -1, 0, 0, new Font(
                        "Arial", Font.PLAIN, 24), Color.black));

        // création de la carte et ajout des couches
        carte = new CartesG2();

        // Adding by index keeps the Vector order, so the first layer built is the first layer in
        // the map.
        for (int i = 0; i < couches.size(); i++) {
            carte.ajoutCouche((Couche) couches.get(i));
        }
    }

    /**
     * Calcul du zoom réel à appliquer
     * 
     * @param hx coordonnee souhaitée haut X
     * @param hy coordonnee souhaitée haut Y
     * @param bx coordonnee souhaitée bas X
     * @param by coordonnee souhaitée bas Y
     */
    public void calcul(double hx, double hy, double bx, double by) {

        // Extents are taken with abs, so either corner order gives the same value; equal X or Y
        // values make the divisions below Infinity (or NaN when the map extent is also 0).
        double largeur = Math.abs(hx - bx);
        double hauteur = Math.abs(hy - by);

        // The map's own extent in the same units as the requested corners.
        double xx = Math.abs(carte.getMaxx() - carte.getMinx());
        double yy = Math.abs(carte.getMaxy() - carte.getMiny());

        double nouveauZoom = 0d;
        // A map wider than tall keeps the larger of the two ratios, otherwise the smaller. For
        // example, with xx = 271322.32 and a 135661.16-wide rectangle, xx / largeur = 2; if yy /
        // hauteur = 1.5, a wide map gets 2 and a tall one 1.5.
        if (carte.getWidth() > carte.getHeight()) {
            nouveauZoom = Math.max(xx / largeur, yy / hauteur);
        } else {
            nouveauZoom = Math.min(xx / largeur, yy / hauteur);
        }
        // Output line: the first X, the second Y and the zoom, separated by semicolons.
        System.out.println(hx + ";" + by + ";" + nouveauZoom);

        int testZoom = (int) nouveauZoom;

    }

    /**
     * Each call below prints one line; the first rectangle is 135661.16 wide and 96658.40 high.
     */
    public static void main(String[] args) {
        CalculerZoom calcul = new CalculerZoom();
        calcul
                .initialiserCarto("C:\\SerpeJuin\\Serpe\\parametres\\dirno\\carto\\zoom.prj");

        calcul.calcul(728178.53, 5470680.03, 863839.69, 5567338.43);
        
        calcul.calcul(785933.68, 5472083.52, 804534.95, 5497139.82);
        calcul.calcul(729179.38, 5479422.94, 753226.27, 5491980.05);
        calcul.calcul(598622.07, 5366560.10, 707150.97, 5503917.10);
        calcul.calcul(685423.40, 5444789.20, 697787.75, 5454396.69);
        calcul.calcul(630150.83, 5436052.44, 645801.20, 5451245.58);
        calcul.calcul(707497.00, 5366268.64, 832298.08, 5458131.38);
        calcul.calcul(798041.53, 5433954.76, 809501.43, 5441111.14);
        calcul.calcul(791939.10, 5270579.93, 863161.03, 5415398.16);
        calcul.calcul(815445.57, 5402857.87, 826803.61, 5409920.48);
        calcul.calcul(826138.83, 5370587.33, 835845.21, 5381773.52);
    }

}
