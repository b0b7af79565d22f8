/*
 * Jackson target holding an item's quickXorHash value as a plain string.
 */
package com.normetec.prismcentral.onedrive;

public class Hashes {

	public String quickXorHash;

}
