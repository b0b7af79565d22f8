package symelin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Contour layer read entirely into memory from a local file when it is constructed.
 */
public class FichierContFichierString extends FichierContFichier{

  public FichierContFichierString()  throws ExceptAtlas{}


  /**
   *Creation et ouverture d'un fichier struct et le charge en mémoire
   *
   *@param    fic      Nom du fichier a charger
   */
  public FichierContFichierString (String fic)   throws ExceptAtlas{

    nomfichier=fic;
    File filespeek=new File(nomfichier);
    String ident = "FichierCont";
    char chaine[]= new char[15];
    int offsetnom=0;
    EntGeo tabentserpe[];
    int indserpe;
    DataInputStream datainputstream=null;
    try {

      // Si aucun fichier ne soit trouve
      if  ( !filespeek.exists() )
          throw (new ExceptAtlas(ident,"Recherche fichier","Le fichier "+nomfichier+" de votre projet n'existe pas"));

      // Si un fichier est trouve
      datainputstream=new DataInputStream( new BufferedInputStream(
                                                        new FileInputStream(nomfichier),50000));
      // On verifie que c'est un fichier contour atlas
      for(int i=0;i<8;i++) { 
        // Chars are read as 2-byte values, so the magic and the 15-char name take 46 bytes.
        chaine[i]=datainputstream.readChar();
      }
      if  (String.copyValueOf(chaine,0,8).compareTo("atlasctr") !=0)
            throw (new ExceptAtlas(ident,"Format fichier","le fichier "+nomfichier+" de votre projet n'est pas de type contour"));
      else {
        // On recupere l'entete du fichier struct
        // Le nom a une taille maximale de 15 char, je rajoute un test pour gerer les ctr de serpe.
        for(int i=0;i<15;i++) {
          chaine[i]=datainputstream.readChar();
          if (chaine[i] != ' ')
            offsetnom=i;
        }
        // offsetnom starts at 0, so an all-blank name still keeps its first character; trailing
        // blanks are dropped.
        nom=String.copyValueOf(chaine,0,offsetnom+1);
        type=datainputstream.readChar();
        longeur=datainputstream.readInt();
        nbent=datainputstream.readInt();
        nbseg=datainputstream.readInt();
        maxx=datainputstream.readFloat();
        minx=datainputstream.readFloat();
        maxy=datainputstream.readFloat();
        miny=datainputstream.readFloat();

        // Taille des donnees disponibles apres l'entete
        long reste=Math.max(filespeek.length()-76,0);
        // reste is what follows the 76-byte header, floored at 0. Each record takes at least
        // 2*longeur+8 bytes: with longeur 10, three entities need 84 bytes. The 2L makes the
        // product a long.
        if (longeur<0 || nbent<0 || nbseg<0
            || (nbent>0 && nbent*(2L*longeur+8)>reste))
          throw (new ExceptAtlas(ident,"Format des données","L'entête du fichier "+nomfichier+" est incorrecte"));

        tabent = new  EntGeo[nbent];
        tabentserpe = new  EntGeo[nbent];
        // Each point takes 8 bytes, so the shared buffers are capped by what the file can hold,
        // not only by nbseg.
        int nbpts=(int)Math.min(nbseg,reste/8);
        float tbx[]= new float[nbpts]; float tby[]= new float[nbpts];
        // longeur is bounded by the check above only when nbent > 0, so no buffer is sized from it
        // otherwise.
        chaine=new char[nbent>0?longeur:0];
        indserpe=0;
        // On cree les tableaux de points
        for (int i=0;i<nbent;i++){
          // Here offsetnom starts at -1, so an all-blank entity name becomes the empty string.
          offsetnom=-1;
          for (int j=0;j<longeur ;j++) {
            chaine[j]=datainputstream.readChar();
            if  (chaine[j] !=' ') offsetnom=j;
          }
          String nomdonnee=String.copyValueOf(chaine,0,offsetnom+1);
          int num=datainputstream.readInt();
          int lg=datainputstream.readInt();
          // lg must fit the buffer sized from nbseg, and a point layer needs at least one slot
          // because tbx[0] is read.
          if (lg<0 || lg>tbx.length || (type=='p' && tbx.length==0))
            throw (new ExceptAtlas(ident,"Format des données","La taille d'une entité du fichier "+nomfichier+" est incorrecte"));
          // tbx and tby are reused for every entity; only the first lg values belong to this one.
          for (int j=0;j<lg;j++){
                  tbx[j]=datainputstream.readFloat();
                  tby[j]=datainputstream.readFloat();
          }
          // On cree une polyligne ou point suivant le type
          switch (type) {
            case 'l' :  tabent[i]=new EntGeoL(nomdonnee,num,tbx,tby,lg);
                        break;
            case 'p' :  tabent[i]=new EntGeoP(nomdonnee,num,tbx[0],tby[0]);
                        break;
            case 's' :  // On ajoute la shape au toutes les shapes consituant le meme entite
                        // Unless DESSIN_FACON_SERPE is set, a shape whose number already exists is
                        // attached to the first entity with that number instead of being listed
                        // separately.
                        if (!ConfigurationSymelin.DESSIN_FACON_SERPE){
                          EntGeo tmp[] = getEntitesNumeros(tabentserpe,num);
                          if (tmp.length==0){
                              tabentserpe[indserpe++]=new EntGeoS(nomdonnee,num,tbx,tby,lg);
                          }else{
                              EntGeoS entgeoS=(EntGeoS)tmp[0];
                              entgeoS.addShape( new EntGeoS(nomdonnee,num,tbx,tby,lg));
                          }
                        }else{
                              tabentserpe[indserpe++]=new EntGeoS(nomdonnee,num,tbx,tby,lg);
                        }
                        break;
            // Since type is the same for every entity, an unknown type fails on the first one; a
            // file with no entity loads whatever its type.
            default :   throw (new ExceptAtlas(ident,"Format des données","Le type du contour du fichier "+nomfichier+" est incorect"));
          }
        }
        datainputstream.close();
        // For 's', tabent was never filled above; it is replaced by the compacted tabentserpe, and
        // nbent drops to the number of entities kept.
        if (type == 's'){
            // Ici on vient reconstituer le tableau en supprimant les cases vides
            nbent = indserpe;
            tabent = new  EntGeo[nbent];
            for (int i=0;i<indserpe;i++){
                tabent[i]=tabentserpe[i];
            }
        }
      }
    }
    catch (EOFException eofex){
      // EOFException is handled before IOException, its superclass, so a truncated file gets its
      // own message; every failure leaves as ExceptAtlas.
      throw  (new ExceptAtlas(ident,"Format fichier","Fichier "+nomfichier+" : fin de fichier anormale"));
    }
    catch(IOException tioex){
      throw (new ExceptAtlas(ident,"Erreur Ouverture/Lecture","Fichier "+nomfichier+" : "+tioex.toString()));
    }
    catch(NumberFormatException numf){
      throw (new ExceptAtlas(ident,"Format des données","Fichier "+nomfichier+" : "+numf.toString()));
    }
    catch (ExceptAtlas ex){
      throw ex;
        }
    finally {
      if (datainputstream!=null)
        try { datainputstream.close(); } catch (IOException ioex) {}
    }
    }


  /**
   *Creation et ouverture d'un fichier struct et le charge en mémoire
   *
   *@param    chemin   Répertoire contenant le fichier
   *@param    fic      Nom du fichier a charger
   */
  public FichierContFichierString (String chemin,String fic)   throws ExceptAtlas{

    // Same reading as the one-argument constructor, but nomfichier keeps the full path built from
    // chemin and fic.
    nomfichier=chemin+"/"+fic;
    File filespeek=new File(nomfichier);
    String ident = "FichierCont";
    char chaine[]= new char[15];
    int offsetnom=0;
    EntGeo tabentserpe[];
    int indserpe;
    DataInputStream datainputstream=null;
    try {

      // Si aucun fichier ne soit trouve
      if  ( !filespeek.exists() )
          throw (new ExceptAtlas(ident,"Recherche fichier","Le fichier "+nomfichier+" de votre projet n'existe pas"));

      // Si un fichier est trouve
      datainputstream=new DataInputStream( new BufferedInputStream(
                                                        new FileInputStream(nomfichier),50000));
      // On verifie que c'est un fichier contour atlas
      for(int i=0;i<8;i++) { 
        chaine[i]=datainputstream.readChar();
      }
      if  (String.copyValueOf(chaine,0,8).compareTo("atlasctr") !=0)
            throw (new ExceptAtlas(ident,"Format fichier","le fichier "+nomfichier+" de votre projet n'est pas de type contour"));
      else {
        // On recupere l'entete du fichier struct
        // Le nom a une taille maximale de 15 char, je rajoute un test pour gerer les ctr de serpe.
        for(int i=0;i<15;i++) {
          chaine[i]=datainputstream.readChar();
          if (chaine[i] != ' ')
            offsetnom=i;
        }
        nom=String.copyValueOf(chaine,0,offsetnom+1);
        type=datainputstream.readChar();
        longeur=datainputstream.readInt();
        nbent=datainputstream.readInt();
        nbseg=datainputstream.readInt();
        maxx=datainputstream.readFloat();
        minx=datainputstream.readFloat();
        maxy=datainputstream.readFloat();
        miny=datainputstream.readFloat();

        // Taille des donnees disponibles apres l'entete
        long reste=Math.max(filespeek.length()-76,0);
        if (longeur<0 || nbent<0 || nbseg<0
            || (nbent>0 && nbent*(2L*longeur+8)>reste))
          throw (new ExceptAtlas(ident,"Format des données","L'entête du fichier "+nomfichier+" est incorrecte"));

        tabent = new  EntGeo[nbent];
        tabentserpe = new  EntGeo[nbent];
        int nbpts=(int)Math.min(nbseg,reste/8);
        float tbx[]= new float[nbpts]; float tby[]= new float[nbpts];
        chaine=new char[nbent>0?longeur:0];
        indserpe=0;
        // On cree les tableaux de points
        for (int i=0;i<nbent;i++){
          offsetnom=-1;
          for (int j=0;j<longeur ;j++) {
            chaine[j]=datainputstream.readChar();
            if  (chaine[j] !=' ') offsetnom=j;
          }
          String nomdonnee=String.copyValueOf(chaine,0,offsetnom+1);
          int num=datainputstream.readInt();
          int lg=datainputstream.readInt();
          if (lg<0 || lg>tbx.length || (type=='p' && tbx.length==0))
            throw (new ExceptAtlas(ident,"Format des données","La taille d'une entité du fichier "+nomfichier+" est incorrecte"));
          for (int j=0;j<lg;j++){
                  tbx[j]=datainputstream.readFloat();
                  tby[j]=datainputstream.readFloat();
          }
          // On cree une polyligne ou point suivant le type
          switch (type) {
            case 'l' :  tabent[i]=new EntGeoL(nomdonnee,num,tbx,tby,lg);
                        break;
            case 'p' :  tabent[i]=new EntGeoP(nomdonnee,num,tbx[0],tby[0]);
                        break;
            case 's' :  // On ajoute la shape au toutes les shapes consituant le meme entite
                        if (!ConfigurationSymelin.DESSIN_FACON_SERPE){
                          EntGeo tmp[] = getEntitesNumeros(tabentserpe,num);
                          if (tmp.length==0){
                              tabentserpe[indserpe++]=new EntGeoS(nomdonnee,num,tbx,tby,lg);
                          }else{
                              EntGeoS entgeoS=(EntGeoS)tmp[0];
                              entgeoS.addShape( new EntGeoS(nomdonnee,num,tbx,tby,lg));
                          }
                        }else{
                              tabentserpe[indserpe++]=new EntGeoS(nomdonnee,num,tbx,tby,lg);
                        }
                        break;
            default :   throw (new ExceptAtlas(ident,"Format des données","Le type du contour du fichier "+nomfichier+" est incorect"));
          }
        }
        datainputstream.close();
        if (type == 's'){
            // Ici on vient reconstituer le tableau en supprimant les cases vides
            nbent = indserpe;
            tabent = new  EntGeo[nbent];
            for (int i=0;i<indserpe;i++){
                tabent[i]=tabentserpe[i];
            }
        }
      }
    }
    catch (EOFException eofex){
      throw  (new ExceptAtlas(ident,"Format fichier","Fichier "+nomfichier+" : fin de fichier anormale"));
    }
    catch(IOException tioex){
      throw (new ExceptAtlas(ident,"Erreur Ouverture/Lecture","Fichier "+nomfichier+" : "+tioex.toString()));
    }
    catch(NumberFormatException numf){
      throw (new ExceptAtlas(ident,"Format des données","Fichier "+nomfichier+" : "+numf.toString()));
    }
    catch (ExceptAtlas ex){
      throw ex;
        }
    finally {
      if (datainputstream!=null)
        try { datainputstream.close(); } catch (IOException ioex) {}
    }
    }
  
  /**
   * Cette fonction effectue l'enregistrement du fichier
   * @param file nom du fichier
   */
  public  void enregistreFichier (String file){
    // A missing or unwritable target is only logged; nothing is thrown to the caller.
    try {
      enregistreFichier( new FileOutputStream(file));
    } catch (FileNotFoundException fnf) {
      
      logger.error(fnf);
    }
  }
}
