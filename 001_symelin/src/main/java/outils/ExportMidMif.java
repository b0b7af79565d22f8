/*
 * Converts a data file (.don) and a geometry file (.ctr) into a MIF/MID text pair: one quoted
 * attribute line per record in the .mid, and one header plus one graphic object per record in the
 * .mif. verfierRepertoire walks a source directory recursively, recreates its subdirectories under
 * the destination and calls conversion for each .don entry found. conversion opens both sources,
 * creates the .mif then the .mid, writes the .mif header, then writes every record, and closes
 * both writers in a finally. The four fields hold the state of the current conversion and are
 * replaced on each call, so one instance converts one pair at a time.
 */
package outils;

import symelin.Enregistrement;
import symelin.EntGeo;
import symelin.ExceptAtlas;
import symelin.FichierContFichierString;
import symelin.FichierDonFichierString;
import symelin.IFichierCont;
import symelin.IFichierDon;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class ExportMidMif {

  /**
   * Readers for the pair being converted; ecrire and the header writer read them after conversion
   * opens them.
   */
  IFichierDon fichierDon;
  IFichierCont fichierCont;
  
  /**
   * Writers for the current output pair, opened by creerFichierMif and creerFichierMid and closed
   * by fermertureFichier.
   */
  FileWriter fichierMid;
  FileWriter fichierMif;
  
  
  /**
   * fonction de conversion
   * @param nomFichierDonCtr nom source don/ctr sans extension
   * @param nomFichierMidMif nom de destination mid/mif sans extension
   * @throws IOException 
   */
  public void conversion(String nomFichierDonCtr, String nomFichierMidMif) throws ExceptAtlas, IOException {
      
      // Both sources are opened before any output file is created, so a read failure leaves no new
      // .mif or .mid behind.
      ouvertureFichierDon(nomFichierDonCtr);
      ouvertureFichierCont(nomFichierDonCtr);
      
      // Reset so that, if creating the .mid fails, the finally closes only the new .mif and not a
      // writer left over from the previous conversion.
      fichierMid = null;
      // Created outside the try: if this fails there is nothing yet to close.
      creerFichierMif(nomFichierMidMif);
      try {
          creerFichierMid(nomFichierMidMif);
          
          ecrireEnteteMid();
          ecrireEnteteMif(fichierDon);
          ecrire();
      } finally {
          fermertureFichier();
      }
  }

    /**
     * @throws IOException
     */
    private void fermertureFichier() throws IOException {
        try {
            fichierMif.close();
        } finally {
            // The inner finally still closes the .mid when closing the .mif throws; the null check
            // covers a .mid that was never created.
            if (fichierMid != null) {
                fichierMid.close();
            }
        }
        
        
    }

    /**
     * @throws IOException
     */
    private void ecrire() throws IOException {
        // Record i is paired with geometry entry i, so the .mid line and the .mif object for a
        // record are written together in the same turn of the loop.
        Enregistrement enr[] = fichierDon.getAllEnreg();
        
        System.out.println(enr.length);
        System.out.println(fichierCont.getNbent());
        
        for (int i=0;i<enr.length;i++) {

            
            String valeur[] = enr[i].getValeurs();
            
            // Values are wrapped in double quotes and joined by ",", so {"A", "12"} becomes
            // "A","12" followed by a newline.
            StringBuffer entree = new StringBuffer("\"" + valeur[0]);
            
            for (int j=1 ; j<valeur.length; j++ ) {
                entree.append("\",\"");
                entree.append(valeur[j]);
            }
            entree.append("\"\n");
            fichierMid.write(entree.toString());
            
            // Ecriture fichier Mif
            EntGeo ent[] = fichierCont.getEntitesNumeros(i);

            // The type codes are 'p' point, 'l' line and 's' surface; any other code falls through
            // to the empty object.
            if (fichierCont.getType() == 'p') {
                 ent = new EntGeo[1];
                 ent[0] = fichierCont.getEnt(i);
                 ecrirePoint(ent);
            } else if (fichierCont.getType() == 'l') {
                ecrireLigne(ent);
            } else if (fichierCont.getType() == 's') {
                ecrireSurface(ent);
            } else {
                // For an unknown type a message is printed and an empty object is written, so the
                // mif stays in step with the mid.
                System.out.println("Errrrrreeeeuuuuurrrr !!!!!    " + fichierCont.getType());
                fichierMif.write("none\n\n");
            }
        }
        
        
    }
    
    /**
     * Ecriture d'une surface
     * @throws IOException 
     */
    private void ecrireSurface(EntGeo ent[]) throws IOException {
        
        // One entity gives "Region 1" followed by its point count. Several give "Region n" with
        // each ring's count before its coordinates, e.g. rings of 5 and 4 points give "Region 2",
        // "  5", five coordinate lines, "  4", four lines. An empty array goes to the else branch
        // and writes "Region 0".
        if (ent.length == 1) {
            float x[] = ent[0].getX();
            float y[] = ent[0].getY();
            
            String ligne = "Region 1\n  " + x.length + "\n";
            fichierMif.write(ligne);
            
            for (int i=0;i<x.length;i++){
                fichierMif.write("" + x[i] + " " + y[i] + "\n");
            }
            // The same constant style and centre lines close every region, whatever its ring
            // count.
            fichierMif.write("Pen (1,2,12632256)\n");
            fichierMif.write("Brush (2,16774352,16777215)\n");
            fichierMif.write("Center 3.14171 46.367425\n\n");
            
        } else {
            // Ecriture du nombre de région
            String ligne = "Region " + ent.length + "\n";
            fichierMif.write(ligne);
            
            for (int nbEnt=0 ; nbEnt < ent.length ; nbEnt ++) {
                float x[] = ent[nbEnt].getX();
                float y[] = ent[nbEnt].getY();
                
                ligne = "  " + x.length + "\n";
                fichierMif.write(ligne);
                
                for (int i=0;i<x.length;i++){
                    fichierMif.write("" + x[i] + " " + y[i] + "\n");
                }
            } 
            
            fichierMif.write("Pen (1,2,12632256)\n");
            fichierMif.write("Brush (2,16774352,16777215)\n");
            fichierMif.write("Center 3.14171 46.367425\n\n");
        }
        
    }

    /**
     * ECriture d'une ligne
     */
    private void ecrireLigne(EntGeo ent[]) throws IOException {
        
        // A single entity gives a simple Pline. Several entities give one Pline Multiple holding
        // one section per entity. No entity gives an empty object, so the mif stays in step.
        if (ent.length == 0) {
            fichierMif.write("none\n\n");
        } else if (ent.length == 1) {
            // Every coordinate is written as "x y" on its own line, in stored order.
            float x[] = ent[0].getX();
            float y[] = ent[0].getY();
            String ligne = "Pline " + x.length + "\n";
            fichierMif.write(ligne);
            for (int i=0;i<x.length;i++){
                fichierMif.write("" + x[i] + " " + y[i] + "\n");
            }
            fichierMif.write("\tPen (7,2,27552)\n\n");
        } else {
           // Two entities of 3 and 2 points give "Pline Multiple 2", "  3", three coordinate
           // lines, "  2", two lines and the pen line.
           String ligne = "Pline Multiple " + ent.length + "\n";
           fichierMif.write(ligne);
           for (int nbEnt=0 ; nbEnt < ent.length ; nbEnt ++) {
               float x[] = ent[nbEnt].getX();
               float y[] = ent[nbEnt].getY();
               fichierMif.write("  " + x.length + "\n");
               for (int i=0;i<x.length;i++){
                   fichierMif.write("" + x[i] + " " + y[i] + "\n");
               }
           }
           fichierMif.write("\tPen (7,2,27552)\n\n");
        }
        
    }

    /**
     * Ecriture d'un ou plusieurs points
     */
    private void ecrirePoint(EntGeo ent[]) throws IOException {
        
        // From ecrire this method always gets a one-element array, so the single-point branch is
        // the one used. Only the first coordinate of each entity is written; an empty array writes
        // nothing to the .mif.
        if (ent.length == 0) {
            System.out.println("Errreeeeuuurrrrr! !!!!!");
        } else if(ent.length == 1) {
            String ligne = "Point " + ent[0].getX()[0]  + " " + ent[0].getY()[0] + "\n";
            fichierMif.write(ligne);
            fichierMif.write("\tSymbol (35,0,12)\n\n");
        } else {
            for (int i=0; i< ent.length;i++) {
                String ligne = "Point " + ent[i].getX()[0]  + " " + ent[i].getY()[0] + "\n";
                fichierMif.write(ligne);
                fichierMif.write("\tSymbol (35,0,12)\n\n");
            }
        }
    }

    /**
     * @throws IOException 
     */
    private void creerFichierMif(String nomFichier) throws IOException {
        // Overwrites any existing file of that name, using the platform default charset.
        fichierMif = new FileWriter(nomFichier + ".mif");
        
    }

    /**
     * @throws IOException 
     */
    private void creerFichierMid(String nomFichier) throws IOException {
        fichierMid = new FileWriter(nomFichier + ".mid");
    }

    /**
     * @throws IOException 
     */
    private void ecrireEnteteMif(IFichierDon fDon) throws IOException {
        
        // ecriture  Version
        fichierMif.write("Version 300\n");
        // ecriture charset
        fichierMif.write("Charset \"WindowsLatin1\"\n");
        // ecriture delimiter
        fichierMif.write("Delimiter \",\"\n");
        
        // ecriture de la projection
        String projection = "CoordSys Earth Projection 8, 104, \"m\", -3, 0, 0.9996, 500000, 0 Bounds (-7745844.29597, -9997964.94324) (8745844.29597, 9997964.94324)";
        fichierMif.write(projection + "\n");
        
        // ecriture nombre de variables
        int nbVar = fDon.getNbvar();
        // Column count comes from the data file's variable count, and each variable adds one line
        // below.
        fichierMif.write("Columns " + nbVar +"\n");
        
        // ecriture de chaque var
        for (int i=0; i < nbVar ; i++) {
            StringBuffer ligne = new StringBuffer("\t");
            // Spaces become underscores, so a variable described as "code postal" of type 'C' and
            // length 5 is written as "\tcode_postal Char(5)".
            ligne.append(fDon.getVar(i).getComm().replace(' ', '_')); // remplacer les espace!!!!
            ligne.append(" ");
            
            // Types 'C' and 'I' get a Char(length) suffix; 'E' is an Integer and 'D' a Float.
            if (fDon.getVar(i).getType() == 'E') {
                ligne.append("Integer");
            } else if (fDon.getVar(i).getType() == 'D') {
                ligne.append("Float");
            } else {
                ligne.append("Char");
                ligne.append("(");
                ligne.append(fDon.getVar(i).getLongeur());
                ligne.append(")");
            }
            fichierMif.write(ligne.toString() + "\n");
        }
        // "Data" and a blank line end the header; every object written by ecrire follows it.
        fichierMif.write("Data\n\n");    
    }

    private void ecrireEnteteMid() {

        
    
    }

  
    /**
     * Ouverture du fichier don
     * @throws ExceptAtlas 
     */
    private void ouvertureFichierDon(String nomFichier) throws ExceptAtlas {
        this.fichierDon = new FichierDonFichierString(nomFichier + ".don");
    }
    
    /**
     * Ouverture du fichier ctr
     * @throws ExceptAtlas 
     */
    private void ouvertureFichierCont(String nomFichier) throws ExceptAtlas {
        fichierCont = new FichierContFichierString(nomFichier + ".ctr");
    }
    
    
    /**
     * The destination is created, with any missing parents, before the source is checked. A source
     * that is not a directory prints a message and ends the process with status 1.
     */
    public void verfierRepertoire(String source, String destination) {

        File dirSource = new File(source);
        File dirDestination = new File(destination);

        if (dirDestination.exists() == false) {
            dirDestination.mkdirs();
        }

        if (dirSource.isDirectory()) {

            // Création du filtre sur les extension don
            Vector extension = new Vector();
            extension.add(".don");
            // Only entries accepted by MonFiltre for the ".don" extension are listed, both here
            // and at every level of the recursion.
            MonFiltre filtre = new MonFiltre(extension);

            // traitement sur fonction récursive
            System.out.println("Conversion");
            convertion(dirSource, dirDestination, filtre);
        } else {
            System.out
                    .println("Ce n'est pas répertoire " + dirSource.getName());
            System.exit(1);
        }
    }

    /**
     * Recurses into each listed subdirectory with a matching destination subdirectory, and
     * converts each listed file into dest.
     */
    private void convertion(File source, File dest, MonFiltre filtre) {
        
        File listSource[] = source.listFiles(filtre);
        
            for (int i = 0; i < listSource.length; i++) {
    
                if (listSource[i].isDirectory()) {
                    System.out.println(listSource[i].getPath());
                    // Backslashes are turned into slashes so that splitting gives the last path
                    // component on either separator, e.g. "src\\nord" gives "nord" and so
                    // dest/nord.
                    String decomposition[] = listSource[i].getPath().replace('\\', '/').split("/");
                    File dirDestination = new File(dest.getPath() + "/"
                            + decomposition[decomposition.length -1]);

                    if (dirDestination.exists() == false) {
                        dirDestination.mkdirs();
                    }
                    convertion(listSource[i], dirDestination, filtre);
    
                } else {
                    System.out.println("Conversion en cours....");
                    // decoupage du nom en suprimmant l'extension
                    String nomFichier = listSource[i].getName().substring(0,
                            listSource[i].getName().length() - 4);
                    // constitution du nom complet non extension
                    String nomFichierComplet = listSource[i].getPath().substring(
                            0,
                            listSource[i].getPath().length() - 4);
                    try {
                        conversion(nomFichierComplet, dest.getPath() + "/" + nomFichier );
                    } catch (ExceptAtlas e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }            
            }           
        
   }

public static void main(String[] args) {
    
    // args[0] is the source directory and args[1] the destination; fewer than two arguments throw
    // ArrayIndexOutOfBoundsException.
    new ExportMidMif().verfierRepertoire(args[0], args[1]);
}

}
