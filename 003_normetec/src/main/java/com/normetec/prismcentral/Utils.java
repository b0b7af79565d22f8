/*
 * Flattens an event's fields into a name-to-value map for export. Each image or document field
 * value is replaced by the semicolon-joined MD5 hashes of its contents, and the contents are
 * collected in caller-supplied maps keyed by those hashes. convertirAttributsExtraireImage works
 * on the filtered field list as it is and stores raw document bytes.
 * convertirAttributsExtraireImage2 uses the other filter, descends into multiple fields through
 * convertirAttributsExtraireImageChamp and stores Document objects.
 */
package com.normetec.prismcentral;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Document;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDocuments;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;
import com.google.common.hash.Hashing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {

	/**
	 * The image and document maps are filled as a side effect; identical contents give the same
	 * hash, so repeated files collapse into one entry.
	 */
	public static HashMap<String, String> convertirAttributsExtraireImage(Nature n, Evenement e, Map<String, byte[]> imagesExtraites, Map<String, byte[]> documentExtraits) {
		HashMap<String, String> mapValeurs = new HashMap<>();

		List<Champ> champsFiltres = MetierCommun.getChampsFiltres(n);

		for (Champ c : champsFiltres) {
			try {
				// Each row's first element is the map key and, for plain fields, the second
				// element is the value, so a later row with the same key overwrites an earlier
				// one.
				List<String[]> values = c.valueOf();

				if (values != null) {
					for (String[] value : values) {
						if (c.aImage()) {
							List<byte[]> imagesByte = ((ValeurChampImages) c.getValeurChamp()).getValeurs();
							// For images hashed to h1 and h2 the value becomes "h1;h2". The
							// empty-string test keeps a separator from leading the list, and an
							// empty image list gives "".
							String hashes = "";
							for (byte[] imageByte : imagesByte) {
								String hash = Hashing.md5().hashBytes(imageByte).toString();
								imagesExtraites.put(hash, imageByte);// stockage de mapping d'image
								hashes = hashes + (hashes.equals("") ? "" : ";") + hash;
							}
							mapValeurs.put(value[0], hashes);
						} else if (c.aDocument()) {
							List<Document> documents = ((ValeurChampDocuments) c.getValeurChamp()).getValeurs();
							String hashes = "";
							for (Document document : documents) {
								byte[] documentByte = document.getContenu();
								String hash = Hashing.md5().hashBytes(documentByte).toString();
								documentExtraits.put(hash, documentByte);
								hashes = hashes + (hashes.equals("") ? "" : ";") + hash;
							}
							mapValeurs.put(value[0], hashes);
						} else {
							mapValeurs.put(value[0], value[1]);

						}
					}
				}
			} catch (Exception e1) {
				// A field that throws, for example on a failed cast, is skipped, but entries it
				// already added stay in the maps.
				continue;
			}
		}
		return mapValeurs;
	}

	public static HashMap<String, String> convertirAttributsExtraireImage2(Nature n, Evenement e, Map<String, byte[]> imagesExtraites, Map<String, Document> documentExtraits) {
		HashMap<String, String> mapValeurs = new HashMap<>();

		List<Champ> champsFiltres = MetierCommun.getChampsFiltresTest(n);

		for (Champ c : champsFiltres) {
			convertirAttributsExtraireImageChamp(c, mapValeurs, imagesExtraites, documentExtraits);
		}
		return mapValeurs;
	}

	public static void convertirAttributsExtraireImageChamp(Champ c, Map<String, String> mapValeurs, Map<String, byte[]> imagesExtraites, Map<String, Document> documentExtraits) {
		try {
			// A multiple field adds no value of its own here; each sub-field is processed
			// recursively into the same three maps.
			if (c instanceof ChampMultiple) {
				for (Champ cc : ((ChampMultiple) c).getChamps()) {

					convertirAttributsExtraireImageChamp(cc, mapValeurs, imagesExtraites, documentExtraits);
				}
			} else {
				List<String[]> values = c.valueOf();

				if (values != null) {
					for (String[] value : values) {
						if (c.aImage()) {
							List<byte[]> imagesByte = ((ValeurChampImages) c.getValeurChamp()).getValeurs();
							String hashes = "";
							for (byte[] imageByte : imagesByte) {
								String hash = Hashing.md5().hashBytes(imageByte).toString();
								imagesExtraites.put(hash, imageByte);// stockage de mapping d'image
								hashes = hashes + (hashes.equals("") ? "" : ";") + hash;
							}
							mapValeurs.put(value[0], hashes);
						} else if (c.aDocument()) {
							List<Document> documents = ((ValeurChampDocuments) c.getValeurChamp()).getValeurs();
							String hashes = "";
							for (Document document : documents) {
								byte[] documentByte = document.getContenu();
								String hash = Hashing.md5().hashBytes(documentByte).toString();
								// The whole Document object is stored under the hash, rather than
								// only its bytes as in the first variant.
								documentExtraits.put(hash, document);
								hashes = hashes + (hashes.equals("") ? "" : ";") + hash;
							}
							mapValeurs.put(value[0], hashes);
						} else {
							mapValeurs.put(value[0], value[1]);

						}
					}
				}
			}
		} catch (Exception e1) {

		}
	}

}
