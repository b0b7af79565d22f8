package symelin;

import java.io.IOException;
import java.net.URL;

public class FichierContFichierUrl extends FichierContFichier{



  /**
   *Creation et ouverture d'un fichier struct et le charge en mémoire
   *
   *@param    url      URL du fichier a charger
   */
  public FichierContFichierUrl (URL url) throws ExceptAtlas,IOException {
    is = url.openStream();
    nomfichier = url.toString();
    construit(is);
    // Set after construit, so nom holds the URL's path part.
    nom = url.getFile();
  }
  
  /**
   * Enregistrement non disponible pour un fichier lu depuis une URL :
   * l'erreur est journalisée et l'application s'arrête.
   */
  public void enregistreFichier (String file){
    logger.error("Méthode non implémentée: enregistreFichier de FichierContFichierUrl");
    // Ends the whole JVM, so callers get no exception to handle.
    System.exit(1);
  }
}
