package symelin.wms;

import java.util.HashMap;
import java.util.Map;

/**
 * Couches demandees a un serveur WMS ; les champs (par exemple "layers") sont passes tels quels
 * dans la requete.
 *
 */
public class LayerInformation {

    /** Serveur des couches. */
    private ServerInformation serverInformation;

    /** Champs de la requete, par nom. */
    private Map<String, String> fields = new HashMap<String, String>();

    public LayerInformation(ServerInformation serverInformation) {
        this.serverInformation = serverInformation;
    }

    public ServerInformation getServerInformation() {
        return serverInformation;
    }

    public void setField(String name, String value) {
        fields.put(name.toLowerCase(), value);
    }

    public String getField(String name) {
        return fields.get(name.toLowerCase());
    }
}
