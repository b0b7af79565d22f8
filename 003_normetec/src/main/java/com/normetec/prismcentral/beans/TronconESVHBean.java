package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Type échangé par IVhDAO ; aucun membre n'est lu.
 */
public class TronconESVHBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
