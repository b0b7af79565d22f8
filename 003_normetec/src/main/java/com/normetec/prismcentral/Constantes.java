/*
 * Holds the mobile and central version numbers, the newline used in export files and two export
 * file base names.
 */
package com.normetec.prismcentral;

import com.normetec.prismandroid.model.Version;

/**
 * Interface pour contenir toutes les constantes
 *
 */
public interface Constantes {

	Version VERSION = new Version(4, 12, 21);

	Version VERSION_CENTRAL = new Version(5, 0, 0);

	String FILE_MAINCOURANTE = "MainCourante";

	String SAUTDELIGNE_FICHIER_EXPORT = "\n";

	String FILE_BARREAU_VH = "HistoriqueBarreauVH";

}
