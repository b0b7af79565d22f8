/*
 * Holds a nature code and its description for the Scoop side. It mirrors NatureEtDescription field
 * for field but is a separate type, so values must be copied from one to the other.
 */
package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;

/**
 * Code de nature et description associée, côté Scoop
 */
public class NatureEtDescriptionScoop implements Serializable {

	private static final long serialVersionUID = -478218229774452908L;
	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
