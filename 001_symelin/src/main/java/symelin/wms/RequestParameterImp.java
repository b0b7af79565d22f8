/*
 * Mutable holder for one WMS image request. The factory or a caller fills it through the setters,
 * and the RequestParameter getters hand back the projection code, format string, pixel size and
 * box bounds exactly as stored.
 */
package symelin.wms;

import java.awt.Rectangle;

/**
 * Requete d'appel d'image WMS.
 * 
 * 
 */

public class RequestParameterImp implements RequestParameter {
    
    /** 
     * Projection de la bounding box.
     */
    private String srs;
    
    /** 
     * Boite contenant l'image finale.
     */
    private Rectangle boundingBox;
    
    /** 
     * Format de l'image finale.
     */
    private String imageFormat;
    
    /**
     * Bounds are stored exactly as setBoundingbox receives them, with no ordering check, so X1 and
     * Y1 are the minimum only when the caller passes them that way, as the factory does.
     */
    private float boundingX1;
    
    private float boundingY1;
    
    private float boundingX2;
    
    private float boundingY2;
    
    /**
     * Largeur en pixel de la demande de l'image.
     */
    private int imageWidth;

    /** 
     * Hauteur en pixel de la demande de l'image.
     */
    private int imageHeight;
    
    public float getBoundingX1() {
        return boundingX1;
    }
    
    public float getBoundingX2() {
        return boundingX2;
    }
    
    public float getBoundingY1() {
        return boundingY1;
    }
    
    public float getBoundingY2() {
        return boundingY2;
    }
    
    public int getPixelHeight() {
        return imageHeight;
    }

    public int getPixelWidth() {
        return imageWidth;
    }
    
    public void submitDone() {
       
    }
    
    public String getSRS() {
        return srs;
    }
    
    public void setSrs(String srs) {
        this.srs = srs;
    }

    public String getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }
    
    /**
     * Argument order is x1, y1, x2, y2, not x1, x2, y1, y2, so swapping them gives a wrong box
     * without any error.
     */
    public void setBoundingbox(float x1, float y1 , float x2, float y2) {
        this.boundingX1 = x1;
        this.boundingY1 = y1;
        this.boundingX2 = x2;
        this.boundingY2 = y2;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
