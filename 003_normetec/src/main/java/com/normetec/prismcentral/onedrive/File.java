/*
 * Jackson target for an item's file facet; getFolder treats non-null as file.
 */
package com.normetec.prismcentral.onedrive;

public class File {

	public Hashes hashes;
	public String mimeType;
}
