package symelin;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Contour layer held as a byte array in the file layout: a 76-byte header, then the records. Every
 * change rebuilds stream.
 */
public class FichierContMemoire extends FichierCont{

  // contenu  du fichier en memoire
  private byte[] stream;

  /**
   * Creation d'un fichier contour vide en mémoire pour la couche donnée
   * @param    nomCouche      Nom de la couche
   */
  public FichierContMemoire (String nomCouche) throws ExceptAtlas {
    
    // Type and name length are derived from the layer name, and stream must be filled before
    // construit parses it.
    creerStructure(nomCouche,nomCouche,UtilStructure.getEntiteType(nomCouche),UtilStructure.getLg(nomCouche));
    construit(new ByteArrayInputStream(stream));
    nom = nomCouche;
  }

  /**
   * Construit le fichier contour et, si demandé, charge en mémoire
   * le contenu du fichier correspondant.
   * @param nomfic Nom du fichier qui sera associé au fichier contour
   * @param chargerFichier <code>true</code> pour charger le contenu du fichier en mémoire
   * @throws ExceptAtlas Lors de la construction du fichier 
   * (cf. {@link symelin.FichierCont#construit construit})
   * @throws java.io.IOException Lors du chargement en mémoire du fichier
   */
  public FichierContMemoire(String nomfic,boolean chargerFichier)
          throws ExceptAtlas,java.io.IOException {
    // An empty layer is built first; chargerFichier then replaces stream and parses it again, so
    // nomfic serves both as layer name and as path.
    this(nomfic);
    if (chargerFichier)
      chargerFichier(nomfic);
  }
  
  /**
   * Creation d'un fichier contour vide en mémoire
   * @param    nomfic     Nom du fichier
   * @param    nomdon     Nom des données
   * @param    typ        Type
   * @param    lg         Longueur
   */
  public FichierContMemoire (String nomfic,String nomdon,char typ, int lg) throws ExceptAtlas {
    
    creerStructure(nomfic,nomdon,typ,lg);
    construit(new ByteArrayInputStream(stream));
    nom = nomfic;
  }


  /**
   * Cette fonction effectue l'enregistrement du fichier en mémoire
   * @param file inutile
   */
  public  void enregistreFichier (String file){
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    enregistreFichier(os);
    // file is ignored; stream takes the serialized current state.
    stream = os.toByteArray();
  }

  /**
   *Creation d'un fichier struct vide en memoire
   * @param    nomfic     Nom future du fichier
   * @param    nomdon     Nom des données
   * @param    typ        Type
   * @param    lg         Longueur
   *
   */
  // Cree un fichier vide

  public void creerStructure (String nomfic,String nomdon,char typ, int lg) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    creerStructure(os,nomfic,nomdon,typ,lg);
    stream = os.toByteArray();
  }

  /**
   * Ajout de données à la fin du fichier
   * @param nom Nom des données à ajouter
   * @param nument Numéro de l'entité à ajouter
   * @param tbx Tableau des coordonnées en X
   * @param tby Tableau des coordonnées en Y
   */
  protected void ajouterSortie (String nom,int nument, float tbx[],float tby[]) throws FileNotFoundException,IOException {
    // On réécrit le stream avec l'entête mis à jour
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Bytes 0-51 are copied, bytes 52-75 are replaced by the current counters, the old records are
    // kept and the new one is added. stream must hold at least the 76-byte header.
    DataOutputStream file = new DataOutputStream(new BufferedOutputStream(os));
    // Copie du début du stream jusqu'à nbent
    file.write(stream,0,52);
    file.writeInt(nbent);
    file.writeInt(nbseg);
    file.writeFloat(maxx);
    file.writeFloat(minx);
    file.writeFloat(maxy);
    file.writeFloat(miny);
    // Copie de la suite du stream après l'entête
    file.write(stream,76,stream.length-76);
    // Le nom de l'entité est enregistré sur <longeur> char
    for (int i=0;i<longeur;i++) {
      if (i<nom.length())
        file.writeChar(nom.charAt(i));
      else
        file.writeChar(' ');
    }
    // On écrit le numéro de l'entité et la taille de celle-ci
    file.writeInt(nument);
    file.writeInt(tbx.length);
    // On écrit les valeurs des coordonnées
    for (int i=0;i<tbx.length;i++) {
      file.writeFloat(tbx[i]);
      file.writeFloat(tby[i]);
    }
    // On ferme le stream d'écriture
    file.close();
    // close flushes the buffered bytes, so it must come before toByteArray.
    stream = os.toByteArray();
    
  }

  /**
   * Fonction qui écrit le contenu du fichier en mémoire vers un fichier 
   * en fonction du nom passé en paramètre.
   * @param nomFichier Nom du fichier où l'on veut enregistrer le fichier contour.
   * @throws java.io.IOException Si un problème est rencontré lors de l'enregistrement.
   */
  public void toFile(String nomFichier) throws java.io.IOException {
    FileOutputStream fos = new FileOutputStream(nomFichier);
    try {
      fos.write(stream,0,stream.length);
    } finally {
      fos.close();
    }
  }

  /**
   * Fonction qui charge le contenu d'un fichier dans le fichier virtuel.
   * @param nomFichier Nom du fichier à charger.
   */
  public void chargerFichier(String nomFichier) throws ExceptAtlas,IOException { 
    File f = new File(nomFichier);
    FileInputStream fis  = new FileInputStream(f);
    try {
      stream = new byte[(int)f.length()];
      fis.read(stream,0,stream.length);
    } finally {
      fis.close();
    }
    // le contenu du fichier est chargé en mémoire :
    // on construit donc le fichier contour virtuel avec les données du fichier.
    construit(new ByteArrayInputStream(stream));
  }
  

  /**
   * Uses the same element layout as the file version, but the header is written once, after all
   * counters are updated. A length mismatch or a point with no coordinates is rejected before any
   * counter changes; stream is replaced only at the end, so on another caught error it keeps its
   * previous bytes while nbent, the bounds and tabent may already have changed.
   */
  public void importerDonnees(Vector vsource){
    String ident = "FichierCont";
    
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    DataOutputStream file = new DataOutputStream(new BufferedOutputStream(os));
    try {
      // Les longueurs sont vérifiées avant toute modification des compteurs
      verifieLongueurs(ident, vsource);
      // Copie du début du stream jusqu'à nbent
      file.write(stream,0,52);
      // Pour chaque vecteur de données à ajouter
      for (int i=0;i<vsource.size();i++) {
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
            // Entity numbers restart at 0 on each call: each one is the element's index, also
            // written as deb.
            case 'l' :    aentgeo[nbent-1]=new EntGeoL(nom,i,tbx,tby,tbx.length);
                        break;
            case 'p' :    aentgeo[nbent-1]=new EntGeoP(nom,i,tbx[0],tby[0]);
                        break;
            case 's' :    aentgeo[nbent-1]=new EntGeoS(nom,i,tbx,tby,tbx.length);
                        break;
          }
          tabent=new EntGeo[nbent];
          System.arraycopy( aentgeo,0,tabent,0,tabent.length);
       }
      // On enregistre les valeurs de l'entête mises à jour
      file.writeInt(nbent);
      file.writeInt(nbseg);
      file.writeFloat(maxx);
      file.writeFloat(minx);
      file.writeFloat(maxy);
      file.writeFloat(miny);
      // Copie de la suite du stream après l'entête
      file.write(stream,76,stream.length-76);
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
      stream = os.toByteArray();
    }
    catch (EOFException eofex){
      // EOFException is caught before IOException, its superclass; every failure is logged and the
      // call returns normally.
      logger.error(ident+" Fonction ajouteEntite - Format fichier -> Fichier "+nomfichier+" : fin de fichier anormale");
    }
    catch(IOException tioex){
      logger.error(ident+" Fonction ajouteEntite - Erreur Ouverture/Lecture -> Fichier "+nomfichier+" : ",tioex);
    }
    catch(NumberFormatException numf){
      logger.error(ident+" Fonction ajouteEntite - Format des données -> Fichier "+nomfichier+" : ",numf);
    }
    catch (ExceptAtlas ex){
      logger.error(ex.getClasse()+" - "+ex.getType()+" -> "+ex.getDetail());
    }
    catch( Exception excpt)   {
      logger.error(ident+" Autre Exception dans ajouteEntite : ",excpt);
    }
  }
}
