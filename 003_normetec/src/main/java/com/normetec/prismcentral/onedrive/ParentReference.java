/*
 * Jackson target for an item's parent; getFolder reads driveId and path.
 */
package com.normetec.prismcentral.onedrive;

public class ParentReference {

	public String driveType;
	public String driveId;
	public String id;
	public String path;
}
