/*
 * Jackson target for who created an item: user and application parts.
 */
package com.normetec.prismcentral.onedrive;

public class CreatedBy {
	
	public User user;
	public Application application;
}
