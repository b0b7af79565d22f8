/*
 * Holds one child entry of a Graph children listing, filled by Jackson from matching JSON keys.
 */
package com.normetec.prismcentral.onedrive;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class Value {
	
	@JsonProperty("@microsoft.graph.downloadUrl")
	public String microsoftGraphDownloadUrl;
	public Date createdDateTime;
	public String eTag;
	public String id;
	public Date lastModifiedDateTime;
	public String name;
	public String webUrl;
	public String cTag;
	public long size;
	public CreatedBy createdBy;
	public LastModifiedBy lastModifiedBy;
	public ParentReference parentReference;
	/**
	 * getFolder checks file and folder separately, handling an entry as a file, a folder or both.
	 */
	public File file;
	public FileSystemInfo fileSystemInfo;
	public Folder folder;
	public Image image;
	
	@Override
	public String toString() {
		return "Value [createdDateTime=" + createdDateTime + ", eTag=" + eTag
				+ ", id=" + id + ", lastModifiedDateTime=" + lastModifiedDateTime + ", name=" + name + ", webUrl="
				+ webUrl + ", cTag=" + cTag + ", size=" + size + ", createdBy=" + createdBy
				+ ", lastModifiedBy=" + lastModifiedBy + ", parentReference=" + parentReference + ", fileSystemInfo="
				+ fileSystemInfo + ", folder=" + folder + ", image=" + image + "]";
	}
	
	
}
