package com.normetec.prismandroid.model.evenements;

/**
 * Nature ou raccourci vers une nature
 */
public interface NatureOuRaccourci {

	public String getCode();

	public String getLabel();
}
