/*
 * Serializable abstract base for a geographic entity identified by an id string plus a number. It
 * keeps visibility, selection and label or icon display state in shared protected fields.
 * Subclasses supply the coordinate arrays, the bounding box and the aAfficher test. The per-pass
 * flags are cleared by reinitialisation.
 */
package symelin;

import symelin.texture.TextureImage;

import commun.UnPoint;

import java.io.Serializable;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class IEntGeo implements Serializable {

	/**
	 * One logger, named "symelin.EntGeo", is shared by every subclass.
	 */
	protected static Logger logger = Logger.getLogger("symelin.EntGeo");

	protected String id;

	protected int num;

	protected boolean visible;

	protected double echelle = 0;

	protected UnPoint etiquettePositionReelle = null;

	protected UnPoint etiquettePositionEcran = null;

	protected UnPoint iconePositionReelle = null;

	protected boolean iconeAffichee = false;

	protected boolean etiquetteAffichee = false;

	protected boolean dejaTraiter = false;

	protected boolean estSelectionne = false;

	protected boolean estCoucheSelectionnee = false;

	protected TextureImage texture;

	public String etiquette;

	public boolean enPointille = false;

	/**
	 * A new entity starts visible; its id and number stay unset until construit is called.
	 */
	public IEntGeo() {
		super();
		visible = true;
	}

	/**
	 * Subclasses set identity here. memeEntite dereferences id, so comparing against an entity
	 * whose id is still null throws a NullPointerException.
	 */
	protected final void construit(String id_i, int num_i) {
		id = id_i;
		num = num_i;
	}

	// ===================================================================================
	// ===== Accesseurs
	// ===================================================================================
	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final int getNum() {
		return num;
	}

	public final void setNum(int num) {
		this.num = num;
	}

	public abstract float[] getX();

	public abstract float[] getY();

	public void setEntVisible(boolean b){
		visible = b;
	}

	/**
	 * The zoom argument is ignored here, so this returns the same as the no-argument form unless a
	 * subclass overrides it.
	 */
	public boolean isEntVisible(int zoom){
		return visible;
	}
		
	public boolean isEntVisible(){
		return visible;
	}

	public abstract boolean aAfficher(Vector parametres);
	
	/**
	 * Clears only the label, icon and already-processed flags; visibility and selection are kept.
	 */
	public void reinitialisation(){
		etiquetteAffichee = false;
		iconeAffichee = false;
		dejaTraiter = false;
	}
	public boolean isEntSelectionne(){
		return estSelectionne;
	}
	
	public void setEntSelectionne(boolean b){
		estSelectionne = b;
	}
	
	public boolean isCoucheSelectionnee(){
		return estCoucheSelectionnee;
	}
	
	public void setCoucheSelectionnee(boolean b){
		estCoucheSelectionnee=b;
	}
	
	/**
	 * Two entities match only when both id and number are equal: ("A", 3) and ("A", 4) are
	 * different entities.
	 */
	public boolean memeEntite(IEntGeo ent){
		if (ent.id.equals(this.id) && ent.num==this.num)
			return true;
		return false;
	}
	
	/**
	 * The bounding box is reported in double, while getX and getY return float arrays.
	 */
	public abstract double getMinX();
	public abstract double getMinY();
	public abstract double getMaxX();
	public abstract double getMaxY();
}
