package com.normetec.prismcentral.onedrive;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;

import org.junit.jupiter.api.Test;

/**
 * Regles sans reseau de OneDriveUtils : valeur "driveId|folderId" et recherche dans l'arborescence en
 * cache.
 */
class OneDriveUtilsTest {

	@Test
	void valeurDriveIdFolderId() {
		assertTrue(OneDriveUtils.isValueValide("d1|f1"));
		assertFalse(OneDriveUtils.isValueValide("a|b|c"));
		assertFalse(OneDriveUtils.isValueValide("a|"));
		assertFalse(OneDriveUtils.isValueValide("|"));
		assertFalse(OneDriveUtils.isValueValide(null));
		assertArrayEquals(new String[] { "d1", "f1" }, OneDriveUtils.splitValueFrom(OneDriveUtils.convertValueFrom("d1", "f1")));
		assertArrayEquals(new String[] { "", "" }, OneDriveUtils.splitValueFrom("a|b|c"));
		assertEquals("", OneDriveUtils.convertValueFrom("d1", ""));
	}

	@Test
	void rechercheFolderDansLeCache() {
		PrismOneDriveFolder racine = new PrismOneDriveFolder();
		racine.setFolderId("");
		PrismOneDriveFolder a = new PrismOneDriveFolder();
		a.setFolderId("A");
		a.setExpire(System.currentTimeMillis() + 60_000);
		PrismOneDriveFolder b = new PrismOneDriveFolder();
		b.setFolderId("B");
		b.setExpire(System.currentTimeMillis() + 60_000);
		b.setPath("\\A\\B");
		racine.getFoldersMap().put("A", a);
		a.getFoldersMap().put("B", b);

		assertSame(racine, OneDriveUtils.rechercheFolder(racine, ""));
		assertSame(b, OneDriveUtils.rechercheFolder(racine, "B"));
		assertNull(OneDriveUtils.rechercheFolder(racine, "Z"));
		assertEquals("\\A\\B", OneDriveUtils.getPath(b));
	}
}
