/*
 * Pairs a nature code with a description string, both set through setters with no check. It has
 * the same shape as NatureEtDescriptionScoop but remains a distinct type.
 */
package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;

/**
 * Code de nature et description associée
 */
public class NatureEtDescription implements Serializable {

	private static final long serialVersionUID = 2973692876199564818L;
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
