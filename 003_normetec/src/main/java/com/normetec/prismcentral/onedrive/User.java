/*
 * Jackson target for a user identity: display name, id and email.
 */
package com.normetec.prismcentral.onedrive;

public class User {

		public String displayName;
		public String id;
		public String email;
}
