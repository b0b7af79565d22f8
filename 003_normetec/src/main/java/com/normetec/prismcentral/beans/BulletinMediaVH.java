package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Type échangé par IVhDAO ; aucun membre n'est lu.
 */
public class BulletinMediaVH implements Serializable {

	private static final long serialVersionUID = 1L;
}
