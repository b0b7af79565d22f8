/*
 * Jackson target for who last modified an item: user and application parts.
 */
package com.normetec.prismcentral.onedrive;

public class LastModifiedBy {

	public Application application;
	public User user;
	
}
