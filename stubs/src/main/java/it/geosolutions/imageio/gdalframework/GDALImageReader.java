/*
 * Remplace it.geosolutions.imageio.gdalframework.GDALImageReader (lecteur GDAL, bibliothèques
 * natives non disponibles) : lit avec javax.imageio ce qu'il sait lire (PNG, JPEG...) ; un vrai
 * fichier ECW ne peut pas être décodé ici.
 */
package it.geosolutions.imageio.gdalframework;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;

public class GDALImageReader extends javax.imageio.ImageReader {

	private File fichier;
	private BufferedImage image;

	public GDALImageReader(ImageReaderSpi spi) {
		super(spi);
	}

	/** Accepte un File (ou un nom de fichier). */
	public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
		this.input = input;
		this.seekForwardOnly = seekForwardOnly;
		this.ignoreMetadata = ignoreMetadata;
		fichier = input instanceof File ? (File) input : input == null ? null : new File(input.toString());
		image = null;
	}

	private BufferedImage image(int index) throws IOException {
		if (index != 0) {
			throw new IndexOutOfBoundsException("image " + index);
		}
		if (fichier == null) {
			throw new IllegalStateException("pas de fichier");
		}
		if (image == null) {
			image = ImageIO.read(fichier);
			if (image == null) {
				throw new IIOException("format non lisible : " + fichier);
			}
		}
		return image;
	}

	/**
	 * Fixed at one image here, unlike the GDAL reader, which counts the dataset's subdatasets.
	 */
	public int getNumImages(boolean allowSearch) {
		return 1;
	}

	public int getWidth(int index) throws IOException {
		return image(index).getWidth();
	}

	public int getHeight(int index) throws IOException {
		return image(index).getHeight();
	}

	public Iterator<ImageTypeSpecifier> getImageTypes(int index) throws IOException {
		return Collections.singletonList(new ImageTypeSpecifier(image(index))).iterator();
	}

	public IIOMetadata getStreamMetadata() {
		return null;
	}

	/**
	 * Always null in this stub; the GDAL reader returns metadata built from the dataset.
	 */
	public IIOMetadata getImageMetadata(int index) {
		return null;
	}

	public BufferedImage read(int index, ImageReadParam param) throws IOException {
		return image(index);
	}
}
