package symelin;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * File-backed contour layer: records are appended at the end of the file, while the counters from
 * byte 52 are rewritten in place.
 */
public abstract class FichierContFichier extends FichierCont{

  /**
   * Enregistrement du fichier
   * @param file nom du fichier
   */
  public abstract void enregistreFichier (String file);


  /**
   * Création de la structure du fichier struct
   * On creer un outputstream
   * @param file nom du fichier à enregistrer
   * @param nomdon nom des données que l'on veut enregistrer dans le struct
   * @param typ Type de données (polygone, point, ligne)
   * @param lg Taille des données
   */
  public void creerStructure(String file,String nomdon,char typ, int lg) {
    try {
      creerStructure(new FileOutputStream(file),file,nomdon,typ,lg);
    } catch (FileNotFoundException fnf) {
      
      logger.error(fnf);
    }
  }


  /**
   * Ajout de données à la fin du fichier
   * @param nom Nom des données à ajouter
   * @param nument Numéro de l'entité à ajouter
   * @param tbx Tableau des coordonnées en X
   * @param tby Tableau des coordonnées en Y
   */
  protected void ajouterSortie (String nom,int nument, float tbx[],float tby[]) throws FileNotFoundException, IOException {
    // Header layout: 8 chars of magic, 15 of name and 1 of type (2 bytes each), plus the int
    // longeur, fill bytes 0-51. So nbent starts at 52 and the six counters end at 76.
    RandomAccessFile file = new RandomAccessFile(nomfichier,"rw");
    // On se met au début du fichier, là où sont les valeurs de nbseg, maxx, ...
    file.seek(52);
    // On enregistre ces valeurs
    file.writeInt(nbent);
    // The counters are written as they stand in memory, so the header counts this entity only if
    // they were updated before the call.
    file.writeInt(nbseg);
    file.writeFloat(maxx);
    file.writeFloat(minx);
    file.writeFloat(maxy);
    file.writeFloat(miny);
    // On va à la fin du fichier
    file.seek(file.length());
    // Le nom de l'entité est enregistré sur <longeur> char
    for (int i=0;i<longeur;i++) {
      if (i<nom.length())
        file.writeChar(nom.charAt(i));
      else
        file.writeChar(' ');
    }
    // On écrit le numéro de l'entité et la taille de celle-ci
    file.writeInt(nument);
    // The point count comes from tbx, so tby must be at least as long.
    file.writeInt(tbx.length);
    // On écrit les valeurs des coordonnées
    for (int i=0;i<tbx.length;i++) {
      file.writeFloat(tbx[i]);
      file.writeFloat(tby[i]);
    }
    file.close();
  }


  /**
   * Each vsource element is a Vector holding float[] tbx, float[] tby and String nom. The first
   * pass updates the counters and tabent and rewrites the header; the second pass appends all the
   * records.
   */
  public void importerDonnees(Vector vsource){
    String ident = "FichierCont";
    RandomAccessFile file =null;

    // Vecteur servant à importer de nouvelle donées
    // Ce vecteur contient des vecteurs qui contiennent 3 types
    // float[] tbx contenant les coordonnées en X des données à ajouter
    // float[] tby contenant les coordonnées en Y des données à ajouter
    // String nom contenant le nom des données à importer


    try {
      
      // Les longueurs sont vérifiées avant toute modification des compteurs ou de l'en-tête
      verifieLongueurs(ident, vsource);
      //on ouvre le fichier
      file = new RandomAccessFile(nomfichier,"rw");
      // Pour chaque vecteur de données à ajouter
      for (int i=0;i<vsource.size();i++) {
          // On se met au début du fichier, là où sont les valeurs de nbseg, maxx, ...
          file.seek(52);
          Vector vInter= (Vector)vsource.elementAt(i);
          float tbx[]=(float[])vInter.elementAt(0);
          float tby[]=(float[])vInter.elementAt(1);
          String nom=(String)vInter.elementAt(2);
          // On rajoute une entité au fichier
          nbent++;
          if (nbseg<tbx.length) nbseg=tbx.length;
          for(int j=0;j<tbx.length;j++){
            if (tbx[j]>maxx) maxx=tbx[j];
            if (tbx[j]<minx) minx=tbx[j];
            if (tby[j]>maxy) maxy=tby[j];
            if (tby[j]<miny) miny=tby[j];
          }
          EntGeo aentgeo[]=new EntGeo[nbent];
          System.arraycopy( tabent,0,aentgeo,0,tabent.length);
          switch (type) {
            // The entity number is the element's index in vsource, the same value later written as
            // deb; an unknown type leaves this slot null.
            case 'l' :    aentgeo[nbent-1]=new EntGeoL(nom,i,tbx,tby,tbx.length);
                        break;
            case 'p' :    aentgeo[nbent-1]=new EntGeoP(nom,i,tbx[0],tby[0]);
                        break;
            case 's' :    aentgeo[nbent-1]=new EntGeoS(nom,i,tbx,tby,tbx.length);
                        break;
          }
          tabent=new EntGeo[nbent];
          System.arraycopy( aentgeo,0,tabent,0,tabent.length);
          file.writeInt(nbent);
          file.writeInt(nbseg);
          file.writeFloat(maxx);
          file.writeFloat(minx);
          file.writeFloat(maxy);
          file.writeFloat(miny);
       }
      // On va à la fin du fichier
      file.seek(file.length());
      // On ajoute les nouvelles données
      for(int deb=0;deb<vsource.size();deb++){
        Vector vInter = (Vector)vsource.elementAt(deb);
        float tbx[]=(float[])vInter.elementAt(0);
        float tby[]=(float[])vInter.elementAt(1);
        String nom  =(String)vInter.elementAt(2);

        // Le nom de l'entité est enregistré sur <longeur> char
        for (int i=0;i<longeur;i++)
          if (i<nom.length())
            file.writeChar(nom.charAt(i));
          else
            file.writeChar(' ');
        // On écrit le numéro de l'entité et la taille de celle-ci
        file.writeInt(deb);
        file.writeInt(tbx.length);
        // On écrit les valeurs des coordonnées
        for (int i=0;i<tbx.length;i++){
          file.writeFloat(tbx[i]);
          file.writeFloat(tby[i]);
        }
      }
      file.close();
    }
    catch (EOFException eofex){
      // Every failure is logged and the method returns normally.
      logger.error(ident+" Fonction ajouteEntite - Format fichier -> Fichier "+nomfichier+" : fin de fichier anormale");
    }
    catch(IOException tioex){
      logger.error(ident+" Fonction ajouteEntite - Erreur Ouverture/Lecture -> Fichier "+nomfichier+" : ",tioex);
    }
    catch(NumberFormatException numf){
      logger.error(ident+" Fonction ajouteEntite - Format des données -> Fichier "+nomfichier+" : "+numf.toString());
    }
    catch (ExceptAtlas ex){
      logger.error(ex.getClasse()+" - "+ex.getType()+" -> "+ex.getDetail());
    }
    catch( Exception excpt)   {
      logger.error(ident+" Autre Exception dans ajouteEntite : ",excpt);
    }
    finally {
      if (file!=null) {
        try {
          file.close();
        } catch (IOException cex) {
          logger.error(ident+" Fonction ajouteEntite - Erreur Fermeture -> Fichier "+nomfichier+" : ",cex);
        }
      }
    }
  }
}
