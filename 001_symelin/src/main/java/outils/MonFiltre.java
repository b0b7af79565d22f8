package outils;

import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

/*************************************************************************
 * 
 * Filtre des fichiers sur une liste d'extensions : les répertoires passent
 * toujours, pour que le parcours descende dans l'arborescence.
 */
public class MonFiltre implements FileFilter {

    private Vector<?> extensions;

    /**
     * @param extensions
     *            les extensions acceptées, point compris (ex : ".don")
     */
    public MonFiltre(Vector<?> extensions) {
        this.extensions = extensions;
    }

    public boolean accept(File fichier) {
        if (fichier.isDirectory()) {
            return true;
        }
        String nom = fichier.getName();
        for (int i = 0; i < extensions.size(); i++) {
            if (nom.endsWith(String.valueOf(extensions.get(i)))) {
                return true;
            }
        }
        return false;
    }
}
