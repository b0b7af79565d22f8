/*
 * Mutable record for a vehicle read from an external repository. It holds a code, a service code,
 * the registration, a description, the centre, the delegation, an archive flag and an integer
 * type, and none of these values is validated.
 */
package com.normetec.prismcentral.beans.ig4;

/**
 * Véhicule importé d'un référentiel extérieur (IG4, Scoop).
 */
public class VehiculeExport {

	private String code;
	private String codeServiceIg4;
	private String immatriculation;
	private String description;
	private String centre;
	private String delegation;
	/**
	 * Defaults to false, so isArchive reports a vehicle as not archived unless setArchive(true)
	 * has been called.
	 */
	private boolean archive;
	/**
	 * Integer type code that defaults to 0; this class does not define what its values mean.
	 */
	private int type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeServiceIg4() {
		return codeServiceIg4;
	}

	public void setCodeServiceIg4(String codeServiceIg4) {
		this.codeServiceIg4 = codeServiceIg4;
	}

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	public boolean isArchive() {
		return archive;
	}

	public void setArchive(boolean archive) {
		this.archive = archive;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
