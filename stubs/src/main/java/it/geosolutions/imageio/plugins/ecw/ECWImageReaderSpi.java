/*
 * Remplace it.geosolutions.imageio.plugins.ecw.ECWImageReaderSpi (greffon ECW de GDAL, SDK ECW
 * propriétaire non disponible) : fournit un GDALImageReader, qui lit ce que javax.imageio sait lire.
 */
package it.geosolutions.imageio.plugins.ecw;

import java.io.File;
import java.util.Locale;

import javax.imageio.ImageReader;
import javax.imageio.spi.ImageReaderSpi;

import it.geosolutions.imageio.gdalframework.GDALImageReader;

public class ECWImageReaderSpi extends ImageReaderSpi {

	public ECWImageReaderSpi() {
		super("stubs", "1.0", new String[] { "ECW", "ecw" }, new String[] { "ecw" },
			new String[] { "image/ecw" }, GDALImageReader.class.getName(), new Class<?>[] { File.class },
			null, false, null, null, null, null, false, null, null, null, null);
	}

	public boolean canDecodeInput(Object source) {
		return source instanceof File;
	}

	public ImageReader createReaderInstance(Object extension) {
		return new GDALImageReader(this);
	}

	public String getDescription(Locale locale) {
		return "Lecteur ECW (remplacement : formats lus par javax.imageio)";
	}
}
