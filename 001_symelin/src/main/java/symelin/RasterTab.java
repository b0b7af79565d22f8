package symelin;

import commun.UnPoint;

import fr.geo.convert.Coordinates;
import fr.geo.convert.LambertIIe;
import fr.geo.convert.UTM;

import it.geosolutions.imageio.gdalframework.GDALImageReader;
import it.geosolutions.imageio.plugins.ecw.ECWImageReaderSpi;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * 
 * Gestion Objet Raster & Avec MITAB
 * 
 */
public class RasterTab {
  /** Logger Log4j pour les logs de tracage */
  protected static Logger logger = Logger.getLogger(RasterTab.class);

  /** le chemin complet jusqu'au fichier .niv (repertoire + fichier.niv) */
  protected String cheminFicNiv = "";

  /** le chemin complet jusqu'au repertoire contenant les images */
  protected String cheminFicIm = "";

  /** le numero de niveau du raster */
  protected int niveau;

  /** matice des images Ligne = chaque fichier image. Colonnes ==> 0=fichier
   * image; 1=Xmin, 2=Ymax, 3=Largeur en pixels, 4=Hauteur en pixels,
   * 5=Resolution (correspond a la largeur et hauteur d'une pixel, geoposition
   * en metre) */
  protected String matImages[][];
  /**
   * Name of the image file taken from the "File" line of the .tab. chargementEcw resolves it
   * against the directory of the .tab file.
   */
  protected String fichierEcw;
  protected String fichierTab;

  /** definie un vecteur indexe pour les x * y * dx * dy fichiers dalles */
  protected Vector vecteurIndex = null;
  /** les coordonees de la dalle */
  private double minx = Double.MAX_VALUE;
  /**
   * verification lowers the min fields and raises the max fields. Until a point has been seen they
   * keep these starting values.
   */
  private double miny = Double.MAX_VALUE;
  private double maxx = Double.MIN_VALUE;
  private double maxy = Double.MIN_VALUE;
  
  /** les coordonees de la dalle LambertIIe*/
  private double minxLIIe = Double.MAX_VALUE;
  private double minyLIIe = Double.MAX_VALUE;
  private double maxxLIIe = Double.MIN_VALUE;
  private double maxyLIIe = Double.MIN_VALUE;
  
  /** le centre de la dalle en UTM */
  private double centreX = Double.MAX_VALUE;
  private double centreY = Double.MAX_VALUE;
  
  private BufferedImage image=null;

  float imageWidth;
  float imageHeight;

  private GDALImageReader reader=null;
  
  
  // Load the native library 
  static {

	  try {
		  System.out.println("java.library.path: " + System.getProperty("java.library.path"));
		  System.loadLibrary("gdal14");
		  System.loadLibrary("gdalconstjni");
		  System.loadLibrary("gdaljni");
		  System.out.println("java.library.path: " + System.getProperty("java.library.path"));
	  } catch (Throwable e) {
	  }
	  
	  // Shared by every instance, since it is created once when the class loads.
	  v = new Vector<BufferedImage>();
  }


/**
 * Constructeur : lit le fichier .tab puis le fichier .grf associe
 * 
 * @param fichierTab le chemin complet jusqu'au fichier .tab
 */
public RasterTab(String fichierTab) throws IOException, ClassNotFoundException {
    this.fichierTab = fichierTab;
    logger.debug("Fichier Tab:" + fichierTab);

    // The .tab must be read before the .grf. The .grf path is the .tab path minus its last 4
    // characters, so "d/a.tab" becomes "d/a" and then "d/a.grf".
    if (lireFichierTab() != 1)
        throw new IOException("Erreur de lecture du fichier " + fichierTab);
    
    lireFichierGrf(fichierTab.substring(0, fichierTab.length() - 4));
}
    
  
  
  private void chargementEcw() throws IOException {
	  logger.debug("Chargement ECW");
	  
	  // The directory ends at whichever separator, '/' or '\', comes last. With neither, the ECW
	  // name is resolved against the working directory.
	  int indexSlash = fichierTab.lastIndexOf('/');
	  int indexAntiSlash = fichierTab.lastIndexOf('\\');
	  int indexSub = Math.max(indexSlash, indexAntiSlash);
	  String repertoire = "";
	  if (indexSub >= 0)
		  repertoire = fichierTab.substring(0, indexSub) + "/";
	  
	  File file = new File(repertoire + fichierEcw);

	  
	  //get a reader from reader factory selected (ImageIOExt)
	  reader = 
	  (GDALImageReader)(Object)new ECWImageReaderSpi().createReaderInstance();
	  reader.setInput(file);

	  // read the data
	  image = reader.read(0);
	  
	  // Full image size in pixels. The draw code uses it to map map coordinates onto pixels.
	  imageWidth =  (float)reader.getWidth(0);
	  imageHeight =  (float)reader.getHeight(0); 
	  
	  // Half-size copy. Integer division drops the odd pixel, so 1001 pixels wide gives 500.
	  img = image.getScaledInstance((int)imageWidth/2, (int)imageHeight/2, Image.SCALE_SMOOTH);
	  
	  logger.debug(minx + " -- " + miny + " -- " + maxx + " -- " + maxy);
	  logger.debug(imageWidth + " -- " + imageHeight);
	  
	  logger.debug(imageWidth + " -- " + imageHeight);
	  System.out.println(imageWidth + " -- " + imageHeight);
	  System.out.println(imageWidth + " -- " + imageHeight);
	  
	  System.gc();
	  
  }
  
  /**
   * Permet de sauvegarder une image dans un fichier, en ecrasant les
   * fichiers deja existants
   * 
   * @param image - l'image a sauvegarder
   * @param nomFichier - le nom du fichier a creer
   */
  public void sauvegardeImage(RenderedImage image, String nomFichier) {
      File outFile = new File(nomFichier);
      // A new File is never null, so this branch never logs.
      if (outFile == null) {
          logger.debug("outFile : null");
      }

      if (image == null) {
          logger.debug("image : null");
      }

      try {
          // Always written as PNG, whatever extension nomFichier has. An unsupported format or a
          // write error is only logged, never thrown.
          if (!ImageIO.write(image, "png", outFile)) {
              logger.debug("Format d'\u00e9criture non pris en charge");
          }
      }
      catch (Exception e) {
          logger.error("erreur dans l'enregistrement de l'image :", e);
      }
  }

/**
 * permet de lire un fichier au format  ASCII (.TAB)
 * 
 * @return int (1, ou 0 si le fichier n'a pu etre lu)
 */
protected int lireFichierTab() {
  // Returns 1, or 0 when the file cannot be read. Read errors are logged.
  int ret = 1;
  try (InputStream is = getInputStreamFromRasterImp()) {
    if (is == null)
    	throw new FileNotFoundException(fichierTab);
    BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(is));
    String data = bufferedreader.readLine();
    // Skips lines until one contains "File". Reaching the end of the stream first makes readLine
    // return null, and indexOf then throws.
    while (!(data.indexOf("File") != -1))
    	data = bufferedreader.readLine();
    // The name is the first token after "File", split on quotes, tabs, commas, parentheses and
    // spaces. So File "dalle.ecw" gives dalle.ecw.
    fichierEcw = new StringTokenizer(data.substring(data.indexOf("File") + 4), "\"\t,() ").nextToken();

    while ((data = bufferedreader.readLine()).indexOf("Pt 1") == -1);

    float x1=0, y1=0,  x2=0, y2=0;
    
    if (data.indexOf("Pt 1") != -1) {
        // The first two tokens of each "Pt n" line are read as the Lambert IIe ground X and Y.
        StringTokenizer st = new StringTokenizer(data, "\t,() ");
        x1 = Float.parseFloat(st.nextToken());
        y1 = Float.parseFloat(st.nextToken());
        // Each control point is converted to UTM before it widens the bounds. minx..maxy therefore
        // end up as the UTM box around the points.
        verification(x1, y1);
        

    }

    while ((data = bufferedreader.readLine()).indexOf("Pt 2") == -1);
    
    if (data.indexOf("Pt 2") != -1) {
        StringTokenizer st = new StringTokenizer(data, "\t,() ");
        x2 = Float.parseFloat(st.nextToken());
        y2 = Float.parseFloat(st.nextToken());
        verification(x2, y2);
        

    }

    float angle = (float) Math.atan2(Math.abs(x1 - x2), Math.abs(y1 - y2));
    
    float x3, y3, x4, y4;

    while ((data = bufferedreader.readLine()).indexOf("Pt 3") == -1);
    
    if (data.indexOf("Pt 3") != 0) {
        StringTokenizer st = new StringTokenizer(data, "\t,() ");
        x3 = Float.parseFloat(st.nextToken());
        y3 = Float.parseFloat(st.nextToken());
        verification(x3, y3);
        

    }

    while ((data = bufferedreader.readLine()).indexOf("Pt 4") == -1);
    
    if (data.indexOf("Pt 4") != 0) {
        StringTokenizer st = new StringTokenizer(data, "\t,() ");
        x4 = Float.parseFloat(st.nextToken());
        y4 = Float.parseFloat(st.nextToken());
        verification(x4, y4);
        

    }

} catch (FileNotFoundException fnfe) {
  logger.error("Fichier " + fichierEcw + "non trouve", fnfe);
  ret = 0;
} catch (IOException ioe) {
  logger.error("Erreur de lecture du fichier " + fichierEcw, ioe);
  ret = 0;
}

  logger.debug("Median: " + (maxx + minx) / 2 + " " + (maxy + miny) / 2);
  return ret;
}

	protected int lireFichierGrf(String fichierGrf) {
		int ret = 1;
		// Stays -1 if the .grf has no matching centre line.
		int centerX = -1, centerY = -1;
		// Acces au fichier .grf
		try (InputStream is = new FileInputStream(fichierGrf + ".grf")) {
			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(is));

			// On lit toutes les lignes
			String data = "";

			while ((data = bufferedreader.readLine()) != null) {
				if (data.startsWith("X Centre : ")) {
					// Values after the label are parsed as double, then truncated to int.
					centerX = (int) Double.parseDouble(data.substring("X Centre : ".length()));
				}

				if (data.startsWith("Y Centre : ")) {
					centerY = (int) Double.parseDouble(data.substring("Y Centre : ".length()));
				}
				
				if (data.startsWith("X minimum : ")) {
					minxLIIe = (int) Double.parseDouble(data.substring("X minimum : ".length()));
				}
				
				if (data.startsWith("X maximum : ")) {
					maxxLIIe = (int) Double.parseDouble(data.substring("X maximum : ".length()));
				}
				
				if (data.startsWith("Y minimum : ")) {
					minyLIIe = (int) Double.parseDouble(data.substring("Y minimum : ".length()));
				}
				
				if (data.startsWith("Y maximum : ")) {
					maxyLIIe = (int) Double.parseDouble(data.substring("Y maximum : ".length()));
				}
				

			}
			
			// The unit settings on Coordinates are static and shared. They are set again before
			// every conversion in this class.
			Coordinates.setLengthUnit(0);
	        Coordinates.setAngleUnit(2);
	        // The centre is taken from Lambert IIe through WGS84 into UTM. It places the tile when
	        // drawing at small sizes.
	        LambertIIe l = new LambertIIe(centerX, centerY, 0);
	        UTM utmCoord = (UTM) new UTM().create(l.toWGS84());
			
			centreX = utmCoord.getX();
			centreY = utmCoord.getY();

			

		} catch (FileNotFoundException fnfe) {
			logger.error("Fichier " + fichierEcw + "non trouve", fnfe);
		} catch (IOException ioe) {
			logger.error("Erreur de lecture du fichier " + fichierEcw, ioe);
		}


		return ret;
	}
	
  /**
   * Vérifie les maximums et les minimums
   * 
   * @param x la coordonnée X
   * @param y la coordonnée Y
   */
  private void verification(float x, float y) {
	  Coordinates.setLengthUnit(0);
      Coordinates.setAngleUnit(2);
      LambertIIe l = new LambertIIe(x, y, 0);
      UTM utmCoord = (UTM) new UTM().create(l.toWGS84());
      x = (float) utmCoord.getX();
      y = (float) utmCoord.getY();
	  
      
      
      if (minx > x) {
          minx = x;
      }

      if (miny > y) {
          miny = y;
      }

      if (maxx < x) {
          maxx = x;
      }

      if (maxy < y) {
          maxy = y;
      }
  }

/**
 * A  redifinir en fonction de l'implementation (FTP, fichier, ressource)
 * 
 * @return InputStream
 */
protected InputStream getInputStreamFromRasterImp() {
  InputStream is = null;
  try {
  	is = new FileInputStream(fichierTab);
  } catch (FileNotFoundException e) {
  	logger.error(e);
  }	
  return is;
}

/**
 * Permet de rechercher toutes les images représentant l'aire de dessin
 * ParcoursIndexe un à   un tous les enregistrements pour trouver les images
 * intersectant
 * 
 * @param aireDessin est le rectangle du dessin à afficher en espace
 *            géographique
 * @return Vector d'index des images a afficher
 */
protected Vector rechercherImages(Rectangle2D.Float aireDessin) {
  Vector ret = new Vector();
  for (int i = 0; i < matImages.length; i++) {
      Rectangle2D.Float aireFic = new Rectangle2D.Float(
              Float.valueOf(matImages[i][1]).floatValue(),
              Float.valueOf(matImages[i][2]).floatValue() -
              Float.valueOf(matImages[i][4]).floatValue(),
              Float.valueOf(matImages[i][3]).floatValue(),
              Float.valueOf(matImages[i][4]).floatValue());
      // The cast holds because aireDessin is a Rectangle2D.Float, so createIntersection returns a
      // Float. An empty result means no overlap.
      Rectangle2D.Float aireInter = (Rectangle2D.Float) aireFic.
                                    createIntersection(aireDessin);
      if (!aireInter.isEmpty()) {
          // Indexes are rows of matImages, in row order.
          ret.addElement(new Integer(i));
      }
  }
  return ret;
}

Image img;

private static Vector<BufferedImage> v;

java.awt.image.Raster r;

public void dessinerRaster(Graphics g, double ech, int w, int h, Rectangle2D.Float aireDessin) throws IOException {

	logger.debug("\n ------- RASTERTAB dessinerRaster ---------");
	/** taille de la dalle en LambertIIe */
	double widthX = maxxLIIe - minxLIIe;
	double heightY = maxyLIIe - minyLIIe;

	/** aire de la dalle */
	Rectangle2D.Double aireImage = new Rectangle2D.Double(minx, miny, widthX, heightY);

	logger.debug("aireImage:" + aireImage);
	logger.debug("aireDessin:" + aireDessin);

	logger.debug("Taille ecran :" + w + " / " + h);
	
	if (aireDessin.contains(aireImage) || aireImage.contains(aireDessin) || aireDessin.intersects(aireImage)) {

		// The ECW is decoded on the first draw that meets the tile, then kept for later draws.
		if (image == null)
			chargementEcw();

		double coeffImgX = imageWidth/new Double(widthX);
		double coeffImgY = image.getHeight(null)/new Double(heightY);

		double coeffCanvasX = w / aireDessin.getWidth();
		double coeffCanvasY = h / aireDessin.getHeight();

		logger.debug("Coeff Canvas: " + coeffCanvasX + " / " + coeffCanvasY);
		
		
		double coeffX = aireDessin.getWidth() / widthX;
		double coeffY = aireDessin.getHeight() / heightY;

		double tailleX = w / coeffX;
		double tailleY = h / coeffY;

		// Example: w 1000 over a drawing area 20000 wide gives coeffCanvasX 0.05 and tailleX 250.
		tailleX = coeffCanvasX * 5000;
		tailleY = coeffCanvasX * widthX;

		int tailleImage = (int) Math.min(tailleX, tailleY);

		logger.debug("Taille image fin: " + tailleX + " / " + tailleY + " => " + tailleImage);
		// When the wanted size exceeds the larger image side, only the visible part is cropped and
		// stretched to the screen. Otherwise the whole image is drawn scaled around the tile
		// centre.
		if (tailleImage > Math.max(imageWidth, imageHeight)) {

			// Création d'une aire de dessin pour la dalle.
			Rectangle2D.Double aireFic = new Rectangle2D.Double(minx, miny, widthX, heightY);

			// On prend l'intersection entre la dalle et la zone de dessin.
			Rectangle2D.Float aireInter = new Rectangle2D.Float();
			Rectangle2D.intersect(aireFic, aireDessin, aireInter);

			// On applique la transformation affine
			AffineTransform af = new AffineTransform();

			logger.debug("----------------------");
			logger.debug("Aire fic: " + aireFic);
			logger.debug("Aire dessin: " + aireDessin);
			logger.debug("Aire inter: " + aireInter);

			// Bornes de l'intersection en pixels dans l'image.
			int xdeb = (int) (imageWidth * (aireInter.getX() - minx) / widthX);
			int ydeb = (int) (imageHeight - (imageHeight * (aireInter.getY() - miny) / heightY));

			int xfin = (int) (imageWidth * (aireInter.getX() + aireInter.getWidth() - minx) / widthX);
			int yfin = (int) (imageHeight - (imageHeight * (aireInter.getY() + aireInter.getHeight() - miny) / heightY));

			// Permet de determiner le centre de l'aire de dessin.
			double centerInterX = aireDessin.getCenterX();
			double centerInterY = aireDessin.getCenterY();

			// Centre de l'intersection en pixels dans l'image.
			int xCenterInterX = (int) (imageWidth * (aireInter.getCenterX() - minx) / widthX);
			int yCenterInterY = (int) (imageHeight - (imageHeight * (aireInter.getCenterY() - miny) / heightY));

						
			// On convertit les coordonees UTM en LambertIIe.
			UTM utmCoord = new UTM(30, centerInterX, centerInterY, 0, true);
			LambertIIe l = (LambertIIe) new LambertIIe().create(utmCoord.toWGS84());

			// On reconvertit les coordonnees LambertIIe en pixels dans l'image.
			xCenterInterX = (int) (imageWidth * (l.getX() - minxLIIe) / widthX);
			yCenterInterY = (int) (imageHeight - (imageHeight * (l.getY() - minyLIIe) / heightY));

			logger.debug(l);
			logger.debug("Echelle: " + ech);

			// Margins added on every side of the crop. At 0 the buffer is exactly the crop size.
			int decX = 0;
			int decY = 0;

			// Création d'un buffer pour l'image résultante.
			BufferedImage buff = new BufferedImage(Math.abs(xfin - xdeb) + decX * 2, Math.abs(yfin - ydeb)
					+ decY * 2, BufferedImage.TYPE_INT_ARGB);

			int x = xdeb - decX;
			int y = ydeb - decY;

			int dimensionImageX = Math.abs(xfin - xdeb) + 2 * decX;
			// Shrinks the crop so it does not run past the right or bottom edge of the image.
			if ((xdeb + Math.abs(xfin - xdeb) + decX) > imageWidth)
				dimensionImageX = (int) (imageWidth - x);

			int dimensionImageY = Math.abs(yfin - ydeb) + 2 * decY;
			if ((yCenterInterY - (Math.abs(yfin - ydeb) / 2)) + Math.abs(yfin - ydeb) + decY > imageHeight)
				dimensionImageY = (int) (imageHeight - (yCenterInterY - (Math.abs(yfin - ydeb) / 2)));

			int decalageX = 0;
			// If a crop centred on the point would start left of 0, it starts at 0 and is drawn
			// further right in the buffer. Centre 100 and width 300 give start -50, so decalageX
			// is 50 and x is 0.
			if ((xCenterInterX - (dimensionImageX / 2)) < 0) {
				decalageX = Math.abs(xCenterInterX - (dimensionImageX / 2));
				x = 0;
			} else
				x = xCenterInterX - (dimensionImageX / 2);
			if (x + dimensionImageX > imageWidth)
				dimensionImageX = (int) (imageWidth - x);

			int decalageY = 0;
			if ((yCenterInterY - (dimensionImageY / 2)) < 0) {
				decalageY = Math.abs(yCenterInterY - (dimensionImageY / 2));
				y = 0;
			} else
				y = yCenterInterY - (dimensionImageY / 2);

			// Decodes the full image again on each draw. This local hides the image field.
			BufferedImage image = reader.read(0);

			// Dessin de l'image dans le buffer.
			if (dimensionImageX > 0)
			((Graphics2D) buff.getGraphics()).
					drawImage(
							image.getSubimage(
									x,
									y, 
									dimensionImageX, 
									dimensionImageY), 
							decalageX, 
							decalageY, 
							null
		               );

			AffineTransform ancien = ((Graphics2D) g).getTransform();
			((Graphics2D) g).transform(af);
			// Redimensionne le buffer a la taille de l'ecran.
			g.drawImage(buff.getScaledInstance(w + decX, h + decY, Image.SCALE_SMOOTH), -decX / 2, -decY / 2, null);
			((Graphics2D) g).setTransform(ancien);

		} else {

			Rectangle2D.Double aireFic = new Rectangle2D.Double(minx, miny, widthX, heightY);

			// On prend l'intersection entre la dalle et la zone de dessin.
			Rectangle2D.Float aireInter = new Rectangle2D.Float();
			Rectangle2D.intersect(aireFic, aireDessin, aireInter);
			

			double ecartX = Math.abs(aireDessin.getX() - aireInter.getX());
			double ecartY = Math.abs(aireDessin.getY() - aireInter.getY() + aireDessin.getHeight()	- aireInter.getHeight());

			// On applique la transformation affine.
			AffineTransform af = new AffineTransform();
			// Moves the origin to the tile centre in screen units. Y is negated because screen Y
			// grows downward.
			af.translate((int) ((-aireDessin.getX() + centreX) * ech), 
					(int) ((-(aireDessin.getY() + aireDessin.getHeight()) + centreY) * -ech));
			af.rotate(-0.07);
			AffineTransform ancien = ((Graphics2D) g).getTransform();
			((Graphics2D) g).transform(af);
			BufferedImage image = reader.read(0);
			
			// Dessin de l'image dans le contexte graphique g.
			g.drawImage(image.getScaledInstance(tailleImage, tailleImage, Image.SCALE_SMOOTH), -tailleImage / 2,
				-tailleImage / 2, null);
			((Graphics2D) g).setTransform(ancien);

		}
		
	}

}

public void rotate(Image img, double angle) {
    double sinA = Math.sin(angle);

    AffineTransform tx = new AffineTransform();
    // Rotates by the angle argument, in radians, around half of imageWidth and imageHeight.
    tx.rotate(angle, this.imageWidth/2, this.imageHeight/2);

    AffineTransformOp op = new AffineTransformOp(tx,
    	    AffineTransformOp.TYPE_BILINEAR);
    Rectangle rect = (op.getBounds2D(image)).getBounds();
    tx.translate(sinA*rect.getX(),
    		-sinA*rect.getY());

    op = new AffineTransformOp(tx,
    	    AffineTransformOp.TYPE_BILINEAR);

    this.img = op.filter(image,
    	    op.createCompatibleDestImage(image, null));

}

/**
 * No image here. RasterUrl overrides this to load from a URL.
 */
protected Image getImageFromRasterImp(String nomFichierImage) {
	return null;
  
}

/**
 * permet de renvoyer le numero de niveau du Raster
 * @return int correspont au numero de niveau
 */
public int getNiveau() {
	return niveau;
}

/**
 * créer les valeurs min et max X et Y
 *
 */
protected void initialiserMinMaxXY() {
	// A REDEFINIR 
}

/**
 * retourne la valeur max en X
 * @return float qui est la valeur max en X
 */
public float getMaxx() {
	// Bounds are kept as double and narrowed to float on read.
	return new Float(maxx).floatValue();
}

/**
 * retourne la valeur max en Y
 * @return float qui est la valeur max en Y
 */
public float getMaxy() {
	return new Float(maxy).floatValue();
}

/**
 * retourne la valeur min en X
 * @return float qui est la valeur min en X
 */
public float getMinx() {
	return new Float(minx).floatValue();
}

/**
 * retourne la valeur min en Y
 * @return float qui est la valeur min en Y
 */
public float getMiny() {
	return new Float(miny).floatValue();
}

/**
 * permet d'injecter la valeur max en X
 * @param f - c'est la valeur max en X
 */
public void setMaxx(float f) {
	maxx = f;
}

/**
 * permet d'injecter la valeur max en Y
 * @param f - c'est la valeur max en Y
 */
public void setMaxy(float f) {
	maxy = f;
}

/**
 * permet d'injecter la valeur min en X
 * @param f - c'est la valeur min en X
 */
public void setMinx(float f) {
	minx = f;
}

/**
 * permet d'injecter la valeur min en Y
 * @param f - c'est la valeur min en Y
 */
public void setMiny(float f) {
	miny = f;
}

  public static void main(String[] args) throws IOException, ClassNotFoundException {
	  
	  // Free heap in MiB, printed before and after each load to show the memory used per decoded
	  // ECW.
	  System.out.println("left: " + (Runtime.getRuntime().freeMemory()/(1024*1024)) + "Mo");
	  
	  RasterTab r = new RasterTab("\\\\serveur.example\\projet\\raster\\44-2004-0305-2235-la2e-c07.tab");
	  r.chargementEcw();
	  System.out.println("left: " + (Runtime.getRuntime().freeMemory()/(1024*1024)) + "Mo");
	  
	  System.out.println("Chargement 1");
	  
	  System.out.println("left: " + (Runtime.getRuntime().freeMemory()/(1024*1024)) + "Mo");
	  RasterTab r1 = new RasterTab("\\\\serveur.example\\projet\\raster\\44-2004-0305-2235-la2e-c07.tab");
	  r1.chargementEcw();
System.out.println("Chargement 2");
System.out.println("left: " + (Runtime.getRuntime().freeMemory()/(1024*1024)) + "Mo");
RasterTab r2 = new RasterTab("\\\\serveur.example\\projet\\raster\\44-2004-0305-2235-la2e-c07.tab");
r2.chargementEcw();
System.out.println("Chargement 3");
System.out.println("left: " + (Runtime.getRuntime().freeMemory()/(1024*1024)) + "Mo");
RasterTab r3 = new RasterTab("\\\\serveur.example\\projet\\raster\\44-2004-0305-2235-la2e-c07.tab");
r3.chargementEcw();
System.out.println("Chargement 4");

  logger.debug("NomFichier: " + r.fichierEcw);

  logger.debug("Pt1: " + r.minx + " " + r.miny);
  logger.debug("Pt2: " + r.maxx + " " + r.maxy);
  logger.debug("Median: " + (r.maxx + r.minx) / 2 + " " + (r.maxy + r.miny) / 2);

  Coordinates.setLengthUnit(0);
  Coordinates.setAngleUnit(2);
  // The same Lambert IIe to UTM path as verification, for one fixed point.
  LambertIIe l = new LambertIIe(305000, 2230000, 0);
  UTM utmCoord = (UTM) new UTM().create(l.toWGS84());
  logger.debug("utmCoord: " + utmCoord);
  logger.debug("UTM: " + utmCoord.getX() + " / " + utmCoord.getY());
  logger.debug(l.toWGS84().longitude() + " / " + l.toWGS84().latitude());

  logger.debug(new UnPoint(l.toWGS84().latitude(), l.toWGS84().longitude()).toUTM(30));
}
}
