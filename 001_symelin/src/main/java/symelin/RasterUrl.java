package symelin;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public class RasterUrl extends Raster {
    private URL urlImage;
	private URL urlCarto;

    /**
     * Constructeur normal
     *
     * @param cheminImage le chemin complet jusqu'au repertoire contenant les
     * images
     * @param cheminCarto le chemin complet jusqu'au repertoire contenant le
     * fichier .niv
     * @param fichierRaster le nom du fichier raster
     */
    public RasterUrl(URL cheminImage, URL cheminCarto, String fichierRaster) {
    	this.fichierRaster = fichierRaster;
    	urlCarto = cheminCarto;
    	urlImage = cheminImage;
    	initialiserMinMaxXY();
    }

	/**
	 * Ouvre le fichier raster depuis l'URL de la cartographie
	 */
	@Override
	protected InputStream getInputStreamFromRasterImp() {
		InputStream is = null;
		try {
			// A relative spec resolves against urlCarto, while an absolute spec replaces it. On
			// failure the error is logged and null is returned.
			URL urlFichier = new URL(urlCarto, cheminFicNiv + fichierRaster);
			is = urlFichier.openStream();
		} catch (MalformedURLException e) {
			logger.error(e);
		}catch (IOException e) {
			logger.error(e);
		}
		return is;
	}

	@Override
	protected Image getImageFromRasterImp(String nomFichierImage){
		Image img = null;
		try {
			// A malformed URL is logged and null is returned.
			img = new ImageIcon(new URL(urlImage,cheminFicIm + nomFichierImage)).getImage();
		} catch (MalformedURLException e) {
			logger.error(e);
	}
		return img;
	}

}
