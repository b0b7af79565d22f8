/*
 * Gives the view access to application images and folders. It covers module, nature, logo and
 * photo bitmaps of the platform type named by the parameter, storage and photo directory paths,
 * and photo compression, deletion and saving of module images from raw bytes.
 */
package com.normetec.prismandroid.service.ressources;

import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;

import java.io.File;

/**
 * Interface pour acceder aux ressources applicative depuis la vue
 */
public interface IRessourcesControleur<BitmapClass> {
	BitmapClass getModuleMetierImage(ModuleMetier module);

	BitmapClass getLogo(String file);

	String getCheminRepertoireStockage();

	String getCheminRepertoireTemporaire();

	String getCheminRepertoirePhotoEvenements();

	String getCheminRepertoireLogo();

	BitmapClass getPetitePhoto(String photo);

	void compressPhoto(String photo);

	/**
	 * This overload takes explicit maximum width and height bounds; the other overloads leave the
	 * bounds to the implementation.
	 */
	void compressPhoto(File file, int maxWidth, int maxHeight);

	void compressPhoto(File file);

	void supprimerPhoto(String photo);

	void saveModuleMetierImage(String codeModule, byte[] tabOctet);

	BitmapClass getNatureImage(NatureOuRaccourci nature);

	BitmapClass getChoixImageBitmap(String pathName, String image);

	BitmapClass loadImage(String path);

}
