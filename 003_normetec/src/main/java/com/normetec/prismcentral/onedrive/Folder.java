/*
 * Jackson target for a folder facet; getFolder descends only when childCount > 0.
 */
package com.normetec.prismcentral.onedrive;

public class Folder {
	
	public int childCount;
}
