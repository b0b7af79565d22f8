/*
 * Serializable bean for a tunnel tube: its libelle, int id, sens and list of PointParticulier. Its
 * equality test accepts more than just another Tube.
 */
package com.normetec.prismandroid.model.tunnel;

import java.io.Serializable;
import java.util.List;

public class Tube implements Serializable {
	private static final long serialVersionUID = -2344580262310624764L;
	
	private String libelle; 
	private int id; 
	private int sens;
	private List<PointParticulier> pp;
	public String getLibelle() {
		return libelle;
	}
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
	public List<PointParticulier> getPp() {
		return pp;
	}
	public void setPp(List<PointParticulier> pp) {
		this.pp = pp;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSens() {
		return sens;
	}
	public void setSens(int sens) {
		this.sens = sens;
	}
	/**
	 * Returns the libelle itself, which is null until setLibelle is called.
	 */
	@Override
	public String toString() {
		return libelle;
	}
	/**
	 * Compares against three kinds of object. An Integer matches on id, so a Tube with id 3 equals
	 * Integer 3. Another Tube also matches on id, whatever its libelle. Any other object matches
	 * when its toString() equals the libelle. Null is never equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj!=null){
			if(obj instanceof Integer){
				if(((Integer)obj)==id){
					return true;
				}else{
					return false;
				}
			}else if(obj instanceof Tube){
				if(((Tube)obj).getId()==id){
					return true;
				}else{
					return false;
				}
			}else{
				return obj.toString().equals(libelle);
			}
		}else{
			return false;
		}
	}
}
