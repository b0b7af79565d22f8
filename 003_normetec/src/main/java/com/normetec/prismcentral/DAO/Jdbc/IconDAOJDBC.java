/*
 * Resolves icon files on disk for event natures, business modules, vehicle types and image-choice
 * fields, and loads the images of image-choice fields into memory as bytes. Directories come from
 * ConfigurationFactory keys read when the object is built. The constructor fails with
 * PrismConfigurationError when a required default icon or the combo image directory is absent.
 * Single lookups build a path from a code plus a fixed extension, and when the file is missing
 * they log a warning and return a default icon. The bulk loader throws instead.
 */
package com.normetec.prismcentral.DAO.Jdbc;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImage;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImageMultiple;
import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.DAO.IIconDAO;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;
import com.normetec.prismcentralvaadin.config.PrismConfigurationError;

import gls.outils.GLS;
import gls.outils.fichier.Fichier;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconDAOJDBC implements IIconDAO {
	public static final String NATURE_ICON_FORMAT ="gif";
	public static final String ICON_FORMAT ="gif";
	private static final String VEHICULE_ICON_FORMAT ="png";
	private static final String MODULE_METIER_ICON_FORMAT ="jpg";
	/**
	 * Default nature icon name, default_icon.gif with the gif format; the same name is also the
	 * fallback file under the combo image directory.
	 */
	private static final String NATURE_DEFAULT_ICON = "default_icon."+NATURE_ICON_FORMAT;
	private static final String VEHICULE_DEFAULT_ICON = "default."+VEHICULE_ICON_FORMAT;
	public static final String ITEMCOMBO_ICON_FORMAT = "png";
	
	/**
	 * Both this field and repHd read the iconevt.hd key; field initializers run before the
	 * constructor body, so defaultIcon already exists as a path when the constructor checks it.
	 */
	private File repNatureHd = new File(ConfigurationFactory.getInstance().get("iconevt.hd"));
	private File repHd = new File(ConfigurationFactory.getInstance()
			.get("iconevt.hd"));
	private File defaultIcon = new File(repNatureHd, NATURE_DEFAULT_ICON);
	
	private File repModuleMetier;
	private File repVehicule;
	private File defaultVehiculeIcon;
	private File repComboIcon;
	
	/**
	 * Checks run in order: default nature icon, default vehicle icon, then the combo image
	 * directory, and the first one missing aborts construction. The business-module directory is
	 * read but not checked.
	 */
	public IconDAOJDBC(DAOFactory daoFactory) {

		if(!defaultIcon.exists()){
			throw new PrismConfigurationError("L'icone par défaut "+defaultIcon.getAbsolutePath()+" doit obligatoirement exister");
	}
	
	repModuleMetier = new File(ConfigurationFactory.getInstance()
			.get("iconmm.dir"));
	
	repVehicule = new File(ConfigurationFactory.getInstance()
	.get("iconvehicule.dir"));
	defaultVehiculeIcon = new File(repVehicule, VEHICULE_DEFAULT_ICON);
	if(!defaultVehiculeIcon.exists()){
		throw new PrismConfigurationError("L'icone par défaut "+defaultVehiculeIcon.getAbsolutePath()+" doit obligatoirement exister");
	}
	
	repComboIcon = new File(ConfigurationFactory.getInstance()
			.get("iconcomboitem.dir"));
	if(!repComboIcon.isDirectory()){
		throw new PrismConfigurationError("Le répertoire des images pour les combobox image ("+ repComboIcon.getAbsolutePath() +") doit obligatoirement exister");
	}

}

@Override
public File getNatureIconHd(String code) {
// Example: code ACC resolves to ACC.gif under repNatureHd; a missing file yields defaultIcon,
// never null.
File f = new File(repNatureHd, code + "." + NATURE_ICON_FORMAT);
if (!f.exists()) {
Log.warn("pas d'icone pour le type '" + code + "'");
return defaultIcon;
}
return f;
}	
@Override
	public File getIconHd(String code) {
		// Same lookup directory as natures but with a png extension; the fallback is still the gif
		// default nature icon.
		File f = new File(repHd, code + "." + "png");
		if (!f.exists()) {
			Log.warn("pas d'icone pour le type '" + code + "'");
			return defaultIcon;
		}
		return f;
	}

	@Override
	public File getModuleMetierIcon(String code) {
		// Module icons use jpg, and when one is absent the nature default icon is returned, as
		// there is no module default field.
		File f = new File(repModuleMetier, code + "." + IconDAOJDBC.MODULE_METIER_ICON_FORMAT);
		if (!f.exists()) {
			Log.warn("pas d'icone pour le type '" + code + "'");
			return defaultIcon;
		}
		return f;
	}
	@Override
	public File getVehicleIcon(String code) {
		// Vehicle icons use png and fall back to defaultVehiculeIcon, whose existence the
		// constructor has already checked.
		File f = new File(repVehicule, code + "." + IconDAOJDBC.VEHICULE_ICON_FORMAT);
		if (!f.exists()) {
			Log.warn("pas d'icone pour le code type vehicule '" + code + "'");
			return defaultVehiculeIcon;
		}
		return f;
	}

	// Only creates the field's image directory; the given images are not written
	public void ecrireImage(String nomChamp, List<String> imagesB64) {
		File champDir = new File(repComboIcon, nomChamp);
		champDir.mkdir();
	}
	
	@Override
	public List<String> getListeNomsImage(String nomChamp, String champAutre) {
		File champDir = new File(repComboIcon, nomChamp);
		List<String> nomFichiers = new ArrayList<String>();
		// Set when a file named like champAutre is found, so that name can be put at the end after
		// sorting.
		boolean aChampAutre = false;
		try {
		    File[] fs = Fichier.getFichiers(champDir.getAbsolutePath());
		    for (File f : fs) {
		        // Only png files are kept; other files in the directory are skipped.
		        if (GLS.egal(Fichier.getExtension(f.getPath()), ITEMCOMBO_ICON_FORMAT)){
		        	String nomFichier = Fichier.getNom(f);
		        	// With an empty champAutre every png name is kept; otherwise the matching name
		        	// is held out of the sort. Example: names b, autre and a with champAutre autre
		        	// give a and b in whatever order trier returns, then autre.
		        	if (GLS.estVide(champAutre) || !GLS.egal(nomFichier, champAutre))
		        		nomFichiers.add(nomFichier);
		        	else
		        		aChampAutre = true;
		        }
		    }
		    nomFichiers = MetierCommun.trier(nomFichiers);
		    // champAutre is appended only if its file was found, so a configured other value with
		    // no image is left out.
		    if (aChampAutre)
		    	nomFichiers.add(champAutre);
		    return nomFichiers;
		} catch (Exception e) {
			// Errors are logged, not thrown; the caller gets the names collected before the
			// failure, possibly an empty list.
			Log.error("ERR GET LISTE NOM FICHIERS DYN " +nomChamp, e);	
		}
		return nomFichiers;
	}
	
	@Override
	public File getImageComboItemIcon(String nom, String valeur) {
		File champDir = new File(repComboIcon, nom);
		// A missing field directory is only logged; the lookup goes on and ends in the fallback
		// below.
		if (!champDir.isDirectory()) {
			Log.error("Le répertoire image pour le champ n'existe pas : " + champDir.getAbsolutePath());
		}
		File i = new File(champDir, valeur + "." + IconDAOJDBC.ITEMCOMBO_ICON_FORMAT);
		if (!i.isFile()) {
			Log.error("Icone introuvable : " + i.getAbsolutePath());
			// The fallback is default_icon.gif inside the combo image directory, not the nature
			// icon directory.
			i = new File(repComboIcon, NATURE_DEFAULT_ICON);
		}
		return i;
	}

	@Override
	public Map<String, Map<String, byte[]>> getImagesComposantsChoixImage(List<NatureOuRaccourci> natures) {
		// Maps each field name to a map from image name to file bytes.
		HashMap<String, Map<String, byte[]>> imagesComposantsImage = new HashMap<String, Map<String, byte[]>>();
		for (NatureOuRaccourci n : natures) {
			// Only Nature entries are scanned; any other NatureOuRaccourci adds nothing.
			if (n instanceof Nature) {
				for (Champ c : MetierCommun.getChamps(((Nature) n).getChamps()).values()) {
					if (c instanceof ChampChoixImage || c instanceof ChampChoixImageMultiple) {
						
						File champDir = new File(repComboIcon, c.getNom());
						// The directory check runs for every occurrence of a field, even one
						// already loaded under the same name.
						if (!champDir.isDirectory()){
							throw new PrismConfigurationError("Le répertoire image pour le champ n'existe pas : " + champDir.getAbsolutePath());
						}
			
							// Fields that share a name across natures are loaded once, and the
							// first occurrence decides static or dynamic mode.
							if (!imagesComposantsImage.containsKey(c.getNom())) {
								boolean dynamique=false;
								List<String> listeImages=new ArrayList<String>();
								
								if (c instanceof ChampChoixImage) {
									ChampChoixImage champImage = (ChampChoixImage) c;
									dynamique=champImage.estDynamique();
									listeImages=champImage.getValeurs();
								} else  if (c instanceof ChampChoixImageMultiple) {
									ChampChoixImageMultiple champImage = (ChampChoixImageMultiple) c;
									dynamique=champImage.estDynamique();
									listeImages=champImage.getValeurs();
								}
								
								Map<String, byte[]> images = new HashMap<String, byte[]>();
								if (dynamique) {
									// Dynamic field: every png in the field's directory is loaded
									for (File icon : champDir.listFiles()) {
										if (Fichier.getExtension(icon.getPath()).equals(ITEMCOMBO_ICON_FORMAT)){
											Path p = Paths.get(icon.getPath());
											try {
												images.put(Fichier.getNom(icon), Files.readAllBytes(p));
											} catch (Exception e) {
												throw new PrismConfigurationError("Erreur dans la récupération de l'icône : " + icon.getAbsolutePath());
											}
										}
											
									}
								} else {
								// Each configured value must have a matching png, otherwise the
								// whole load fails with PrismConfigurationError. Read errors are
								// rethrown the same way, without the cause.
								for (String image : listeImages) {
									File i = new File(champDir, image + "." + IconDAOJDBC.ITEMCOMBO_ICON_FORMAT);
									if (!i.isFile()){
										throw new PrismConfigurationError(c.getNom()+"Icone introuvable : " + i.getAbsolutePath());
									}
									
									Path p = Paths.get(i.getPath());
									try {
										images.put(image, Files.readAllBytes(p));
									} catch (Exception e) {
										throw new PrismConfigurationError("Erreur dans la récupération de l'icône : " + i.getAbsolutePath());
									}
																		
								}
								}
								imagesComposantsImage.put(c.getNom(), images);
							}
					}
				}
			}
		
		}
		return imagesComposantsImage;
	}

	
}
