/*
 * Top-level Jackson target for a Graph children response; getFolder walks value, one entry per
 * child item.
 */
package com.normetec.prismcentral.onedrive;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class OneDriveFolder {

	@JsonProperty("@odata.context")
	public String odataContext;
	public ArrayList<Value> value;
	
	@Override
	public String toString() {
		return "OneDriveFolder [odataContext=" + odataContext + ", value=" + value + "]";
	}
}
