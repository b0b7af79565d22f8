/*
 * Jackson target for an application identity: display name and id.
 */
package com.normetec.prismcentral.onedrive;

public class Application {

	public String displayName;
	public String id;
	
}
