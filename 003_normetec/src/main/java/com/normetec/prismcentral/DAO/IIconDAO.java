/*
 * Declares lookups returning icon and image files by code or by name and value, the image names
 * for a field, and the natures' images as bytes in a two-level map.
 */
package com.normetec.prismcentral.DAO;

import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IIconDAO {

	public File getNatureIconHd(String code);

	public File getIconHd(String code);

	public File getModuleMetierIcon(String code);

	public File getVehicleIcon(String code);

	public List<String> getListeNomsImage(String nomChamp, String champAutre);

	public File getImageComboItemIcon(String nom, String valeur);

	public Map<String, Map<String, byte[]>> getImagesComposantsChoixImage(List<NatureOuRaccourci> natures);
}
