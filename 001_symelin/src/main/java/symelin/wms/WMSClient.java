package symelin.wms;

import java.awt.Image;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * Client WMS : envoie une requete GetMap et garde l'image recue.
 *
 */
public class WMSClient {
    /** Logger Log4j pour les logs de tracage */
    protected static Logger logger = Logger.getLogger(WMSClient.class);

    /** Derniere image recue, null si la requete a echoue. */
    private Image imageLayer;

    /**
     * Demande l'image des couches pour les parametres donnes. L'image est ensuite lue par
     * getImageLayer ; un echec est trace et laisse l'image a null.
     */
    public void getImage(LayerInformation layers, RequestParameter req) {
        imageLayer = null;
        try {
            String url = getMapUrl(layers, req);
            logger.debug("GetMap : " + url);
            imageLayer = ImageIO.read(new URL(url));
            if (imageLayer == null) {
                logger.error("Reponse non lisible comme image : " + url);
            }
        } catch (IOException e) {
            logger.error("Erreur de la requete WMS", e);
        }
        req.submitDone();
    }

    /**
     * Adresse de la requete GetMap.
     */
    private String getMapUrl(LayerInformation layers, RequestParameter req) throws UnsupportedEncodingException {
        ServerInformation serveur = layers.getServerInformation();
        String url = serveur.getGetMapURL();
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') == -1 ? '?' : '&');
        String map = serveur.getGetMapFile();
        if (map != null && map.length() > 0) {
            sb.append("map=").append(encode(map)).append('&');
        }
        String couches = layers.getField("layers");
        sb.append("SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap");
        sb.append("&LAYERS=").append(encode(couches == null ? "" : couches));
        sb.append("&STYLES=");
        sb.append("&SRS=").append(encode(req.getSRS()));
        sb.append("&BBOX=").append(req.getBoundingX1()).append(',').append(req.getBoundingY1())
          .append(',').append(req.getBoundingX2()).append(',').append(req.getBoundingY2());
        sb.append("&WIDTH=").append(req.getPixelWidth());
        sb.append("&HEIGHT=").append(req.getPixelHeight());
        sb.append("&FORMAT=").append(encode(req.getImageFormat()));
        return sb.toString();
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    public Image getImageLayer() {
        return imageLayer;
    }
}
