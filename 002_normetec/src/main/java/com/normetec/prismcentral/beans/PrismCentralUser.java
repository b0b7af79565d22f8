/*
 * Carries a user's identity, contact details, profile and admin flags, and answers permission
 * questions. canDo first checks whether the code is "super", then falls back to the Profil's
 * action set, so profil must be set before any check that reaches it. Connection types are kept as
 * one comma-joined string, and the list forms convert on the way in and out.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.model.IUtilisateur;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PrismCentralUser implements IUtilisateur, Serializable {

	private static final long serialVersionUID = -4328590971664557862L;

	private int id;

	private String code;
	private String nom;
	private String delegation;
	private String centre;
	private String telephone;
	private String mail;

	private long idProfil;
	private Profil profil;

	private boolean archive;

	private boolean systeme;

	/**
	 * Stored as a comma-separated string; for example, the list ["web", "mobile"] is kept as
	 * "web,mobile".
	 */
	private String connectionType;

	private boolean adminFonctionnel;

	private boolean adminUa;

	private boolean superAdmin;

	@Override
	public String getCode() {
		return code;
	}

	public void setCode(String sna) {
		this.code = sna;
	}

	@Override
	public String getNom() {
		return nom;
	}

	public void setNom(String name) {
		this.nom = name;
	}

	public long getIdProfil() {
		return idProfil;
	}

	public void setIdProfil(long idProfil) {
		this.idProfil = idProfil;
	}

	public Profil getProfil() {
		return profil;
	}

	public void setProfil(Profil profil) {
		this.profil = profil;
	}

	public String getConnectionType() {
		return connectionType;
	}

	/**
	 * Splits on commas into a fixed-size list. connectionType must be non-null, and an empty
	 * string yields a one-element list holding "".
	 */
	public List<String> getListConnectionType() {
		return Arrays.asList(connectionType.split(","));
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public void setConnectionType(List<String> connectionType) {
		this.connectionType = String.join(",", connectionType);
	}

	/**
	 * For the super user every action passes except ACTION_MCT_LIRE. Other users pass on
	 * ACTION_ANY, or when the profile lists the action. Any path that consults the profile needs
	 * profil to be non-null.
	 */
	public boolean canDo(int action) {
		if (isSuperAdmin()) {
			// l'action 201 reste soumise au profil, même pour le super administrateur
			if (action == Actions.ACTION_MCT_LIRE) {
				return canDo(profil, action);
			} else {
				return true;
			}

		} else {
			if (action == Actions.ACTION_ANY || canDo(profil, action)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Tests membership in the profile's action set, so both p and its action set must be non-null.
	 */
	public static boolean canDo(Profil p, int action) {
		return p.getActions().contains(action);
	}

	@Override
	public String toString() {
		return "PrismCentralUser [sna=" + code + ", name=" + nom + ", idProfil=" + idProfil + ", profil=" + profil
				+ "]";
	}

	@Override
	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	@Override
	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isArchive() {
		return archive;
	}

	public void setArchive(boolean archive) {
		this.archive = archive;
	}

	/**
	 * Super admin status comes only from the code being exactly "super", not from the superAdmin
	 * field; code must be non-null.
	 */
	public boolean isSuperAdmin() {
		return code.equals("super");
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public boolean isAdminFonctionnel() {
		return adminFonctionnel;
	}

	public void setAdminFonctionnel(boolean adminFonctionnel) {
		this.adminFonctionnel = adminFonctionnel;
	}

	public boolean isSysteme() {
		return systeme;
	}

	public void setSysteme(boolean systeme) {
		this.systeme = systeme;
	}

	public boolean isAdminUa() {
		return adminUa;
	}

	public void setAdminUa(boolean isAdminUa) {
		this.adminUa = isAdminUa;
	}

	/**
	 * Reads the superAdmin flag, which canDo never consults.
	 */
	public boolean isSuperAdminUa() {
		return superAdmin;
	}

	public void setSuperAdminUa(boolean isSuperAdminUa) {
		this.superAdmin = isSuperAdminUa;
	}

}
