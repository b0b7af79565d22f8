/*
 * Copies one layer into a new layer named with a "_2" suffix in the same folder. The source data
 * and geometry files are read first. Empty in-memory copies with the same header and a point
 * geometry are written to disk and reopened from file. Each source record is then appended
 * together with the X and Y of its matching point.
 */
package outils;

import symelin.Enregistrement;
import symelin.ExceptAtlas;
import symelin.FichierContFichierString;
import symelin.FichierContMemoire;
import symelin.FichierDonFichierString;
import symelin.FichierDonMemoire;
import symelin.IFichierCont;
import symelin.IFichierDon;

import java.io.IOException;
import java.util.Vector;

public class CopyCouche {

    public static void main(String[] args) throws ExceptAtlas, IOException {

        IFichierDon fichierDonSrc = null;
        IFichierCont fichierContSrc = null;

        String chemin = "\\\\fileserver.example\\Calcul\\Serpe\\parametres\\dirif\\carto\\";
        String nomCouche="rds";

        // Chargement don ctr source
        try {
          // Fichier don
          fichierDonSrc = new FichierDonFichierString(chemin + nomCouche + ".don");
          // Fichier ctr
          fichierContSrc = new FichierContFichierString(chemin + nomCouche + ".ctr");
        } catch(ExceptAtlas e) {
          System.out.println("Erreur chargement des fichiers Don/Ctr");
          e.printStackTrace();
          // Rethrown after printing, so main stops before anything is written.
          throw e;
        }
        
        IFichierDon fichierDonDest = null;
        IFichierCont fichierContDest = null;
        
        Vector entete = fichierDonSrc.getEntete();
        // The header Vector must hold, in slots 0 to 3, a String[], a String[], a char[] and an
        // int[]; any other type there makes the cast throw ClassCastException.
        FichierDonMemoire fDonMemoire = new FichierDonMemoire(nomCouche, nomCouche, (String[])entete.get(0), (String[])entete.get(1), (char[])entete.get(2), (int[])entete.get(3));
        FichierContMemoire fContMemoire = new FichierContMemoire(nomCouche, nomCouche, IFichierCont.POINT, 10);
        
        // The empty copies must exist on disk before the file-backed readers below can open them.
        fDonMemoire.toFile(chemin + nomCouche+"_2" + ".don");
        fContMemoire.toFile(chemin + nomCouche+"_2" + ".ctr");
        
      try {
        // Fichier don
        fichierDonDest = new FichierDonFichierString(chemin + nomCouche+"_2" + ".don");
        // Fichier ctr
        fichierContDest = new FichierContFichierString(chemin + nomCouche+"_2" + ".ctr");
      } catch(ExceptAtlas e) {
        System.out.println("Erreur chargement des fichiers Don/Ctr");
        e.printStackTrace();
        throw e;
      }
 
        
        Enregistrement enr[] = fichierDonSrc.getAllEnreg();
        
        for (int i=0;i<enr.length;i++) {
            // The entity key is the destination count after this append, given as both a String
            // and an int. Its coordinates come from the source geometry by the record's own
            // number, not by the loop index.
            fichierDonDest.ajouteEnreg(enr[i].getValeurs());
            fichierContDest.ajouteEntite(fichierDonDest.getNbval()+"", fichierDonDest.getNbval(), fichierContSrc.getX(enr[i].getNum()), fichierContSrc.getY(enr[i].getNum()));
        }

        System.out.println("OK");
    }
}
