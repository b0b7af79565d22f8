package symelin.wms;

/**
 * Informations sur un serveur WMS : adresse du GetMap, fichier de carte et nom.
 *
 */
public class ServerInformation {

    /** Adresse du service GetMap. */
    private String getMapURL;

    /** Fichier de carte du serveur (parametre map), facultatif. */
    private String getMapFile;

    /** Nom du serveur. */
    private String name;

    public String getGetMapURL() {
        return getMapURL;
    }

    public void setGetMapURL(String getMapURL) {
        this.getMapURL = getMapURL;
    }

    public String getGetMapFile() {
        return getMapFile;
    }

    public void setGetMapFile(String getMapFile) {
        this.getMapFile = getMapFile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
