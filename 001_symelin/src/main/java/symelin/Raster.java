package symelin;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Raster en dalles, decrit par un fichier .niv :
 * ligne 1 le niveau, puis une ligne par image : fichier;Xmin;Ymax;Largeur;Hauteur;Resolution
 * (largeur et hauteur en pixels, resolution = taille d'un pixel en metres).
 * L'acces au .niv et aux images est a redefinir selon l'implementation (URL, fichier...).
 */
public abstract class Raster {
  /** Logger Log4j pour les logs de tracage */
  protected static Logger logger = Logger.getLogger(Raster.class);

  /** le nom du fichier .niv */
  protected String fichierRaster;

  /** le chemin jusqu'au fichier .niv */
  protected String cheminFicNiv = "";

  /** le chemin jusqu'au repertoire contenant les images */
  protected String cheminFicIm = "";

  /** le numero de niveau du raster */
  protected int niveau;

  /** matice des images Ligne = chaque fichier image. Colonnes ==> 0=fichier
   * image; 1=Xmin, 2=Ymax, 3=Largeur en pixels, 4=Hauteur en pixels,
   * 5=Resolution */
  protected String matImages[][] = new String[0][];

  /** les coordonees du raster */
  private float minx = Float.MAX_VALUE;
  private float miny = Float.MAX_VALUE;
  private float maxx = -Float.MAX_VALUE;
  private float maxy = -Float.MAX_VALUE;

  /**
   * A redefinir en fonction de l'implementation : ouvre le fichier .niv
   * @return InputStream, null en cas d'erreur
   */
  protected abstract InputStream getInputStreamFromRasterImp();

  /**
   * A redefinir en fonction de l'implementation : charge une image
   * @param nomFichierImage le nom du fichier image
   * @return l'image
   */
  protected abstract Image getImageFromRasterImp(String nomFichierImage);

  /**
   * Lit le fichier .niv : niveau, liste des images et bornes du raster.
   */
  protected void initialiserMinMaxXY() {
    InputStream is = getInputStreamFromRasterImp();
    if (is == null) {
      logger.error("Fichier " + fichierRaster + " non trouve");
      return;
    }
    Vector lignes = new Vector();
    try {
      BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(is));
      try {
        String data = bufferedreader.readLine();
        niveau = Integer.parseInt(data.trim());
        while ((data = bufferedreader.readLine()) != null) {
          if (data.trim().length() == 0)
            continue;
          StringTokenizer st = new StringTokenizer(data, ";");
          String ligne[] = new String[6];
          for (int j = 0; j < 6; j++)
            ligne[j] = st.nextToken().trim();
          lignes.addElement(ligne);
        }
      } finally {
        bufferedreader.close();
      }
    } catch (IOException ioe) {
      logger.error("Erreur de lecture du fichier " + fichierRaster, ioe);
    } catch (RuntimeException e) {
      logger.error("Format incorrect du fichier " + fichierRaster, e);
    }
    matImages = new String[lignes.size()][];
    lignes.copyInto(matImages);
    for (int i = 0; i < matImages.length; i++) {
      Rectangle2D.Float aire = getAireImage(i);
      minx = Math.min(minx, aire.x);
      miny = Math.min(miny, aire.y);
      maxx = Math.max(maxx, aire.x + aire.width);
      maxy = Math.max(maxy, aire.y + aire.height);
    }
  }

  /**
   * @param i le numero de l'image dans matImages
   * @return l'emprise geographique de l'image (largeur et hauteur en pixels fois la resolution)
   */
  protected Rectangle2D.Float getAireImage(int i) {
    float resolution = Float.parseFloat(matImages[i][5]);
    float largeur = Float.parseFloat(matImages[i][3]) * resolution;
    float hauteur = Float.parseFloat(matImages[i][4]) * resolution;
    return new Rectangle2D.Float(Float.parseFloat(matImages[i][1]),
            Float.parseFloat(matImages[i][2]) - hauteur, largeur, hauteur);
  }

  /**
   * Recherche les images a afficher
   * @param aireDessin c'est le rectangle du dessin a afficher en espace geographique
   * @return Vector d'index des images a afficher
   */
  protected Vector rechercherImages(Rectangle2D.Float aireDessin) {
    Vector ret = new Vector();
    for (int i = 0; i < matImages.length; i++) {
      Rectangle2D.Float aireInter = (Rectangle2D.Float) getAireImage(i).createIntersection(aireDessin);
      if (!aireInter.isEmpty()) {
        ret.addElement(Integer.valueOf(i));
      }
    }
    return ret;
  }

  public int getNiveau() {
    return niveau;
  }

  public float getMaxx() {
    return maxx;
  }

  public float getMaxy() {
    return maxy;
  }

  public float getMinx() {
    return minx;
  }

  public float getMiny() {
    return miny;
  }
}
