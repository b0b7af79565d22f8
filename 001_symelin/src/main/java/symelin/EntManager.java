/*
 * Holds one shared list of Entite objects behind a lazily created single instance; ajouterEntite
 * appends, getEntites returns the live list, and RemiseAZero swaps in a new empty one, leaving
 * lists fetched earlier unchanged.
 */
package symelin;

import java.util.ArrayList;
import java.util.List;

public class EntManager {
    private List entites = new ArrayList();
    private static EntManager manager = null;

    private EntManager() {

    }

    public static EntManager getManager() {
        if (manager == null) {
            manager = new EntManager();
        }
        return manager;
    }

    public void RemiseAZero() {
        manager.entites = new ArrayList();
    }

    public void ajouterEntite(Entite entite) {
        manager.entites.add(entite);
    }

    public List getEntites() {
        return manager.entites;

    }


}
