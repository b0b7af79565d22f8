package com.normetec.prismcentral.onedrive;

/**
 * Dimensions that Graph reports for an image file.
 */
public class Image {

	public int height;
	public int width;

	@Override
	public String toString() {
		return "Image [height=" + height + ", width=" + width + "]";
	}
}
