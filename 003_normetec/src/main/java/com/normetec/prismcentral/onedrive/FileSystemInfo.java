/*
 * Jackson target for an item's creation and last-modified timestamps as Date.
 */
package com.normetec.prismcentral.onedrive;

import java.util.Date;

public class FileSystemInfo {

	public Date createdDateTime;
	public Date lastModifiedDateTime;
}
