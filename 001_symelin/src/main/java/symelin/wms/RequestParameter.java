package symelin.wms;

/**
 * Represente les parametres de la requete, associes aux images.
 *
 */
public interface RequestParameter {

    /**
     * Retourne la reference du srs.
     * 
     * @return Le srs.
     */
    public String getSRS();

    /**
     * Retourne le format image de la requete get.
     * 
     * @return Le format image.
     */
    public String getImageFormat();

    /**
     * Retourne la largeur en pixel de la demande de l'image.
     * 
     * @return largeur en pixel de la demande de l'image.
     */
    public int getPixelWidth();

    /**
     * Retourne la hauteur en pixel de la demande de l'image.
     * 
     * @return la hauteur en pixel de la demande de l'image.
     */
    public int getPixelHeight();
    
    /**
     * Retourne la borne inferieure en X de la demande de l'image.
     * @return La borne inf de la bounding box en X
     */
    public float getBoundingX1();
    
    /**
     * Retourne la borne superieure en X de la demande de l'image.
     * @return La borne sup de la bounding box en X
     */
    public float getBoundingX2();
    
    /**
     * Retourne la borne inferieure en Y de la demande de l'image.
     * @return La borne inf de la bounding box en Y
     */
    public float getBoundingY1();
    
    /**
     * Retourne la borne superieure en Y de la demande de l'image.
     * @return La borne sup de la bounding box en Y
     */
    public float getBoundingY2();
    
    
    /**
     * Notifie que la requete get a ete soumise.
     * 
     *  */
    public void submitDone();
}
