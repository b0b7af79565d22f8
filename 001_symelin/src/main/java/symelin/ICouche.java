/*
 * Contract for a map layer that pairs a contour file with a data file and their links, and holds
 * the layer's visibility, selection and zoom display thresholds along with entity edit operations.
 */
package symelin;

public interface ICouche {
	
	
	public String getNom();
	
	public IFichierCont getCont();
	
	public IFichierDon getDon();
	
	public LiensCD getLiens();
	
	public void seLiens(LiensCD l);
	
	/*Boolean visible ou pas*/
	public boolean isVisible();

	/*Boolean sélectionné ou pas*/
	public boolean isSelection();
	
	public void setSelection();
	
	/**
	 * Coordinate arrays come y first, then x, as in modifieContourEntite and ajouteEntite.
	 */
	public void modifieEntite(int num_enreg, String[] td, float tabyracc[], float tabxracc[]);
	
	public void modifieContourEntite(int num_enreg, float tabyracc[], float tabxracc[]);
	
	
	public void reinitialisationSelection();
	
	public String getType();
	
	public void ajouteEntite(int ndiffentreg, String[] td, String codpar, float[] tabyracc, float[] tabxracc);
	
	public void supprimeEntite(int num_enreg);
	
	public void setVisible(boolean visible);
	
	public float getSeuilAffichageMax();
	
	public float getSeuilAffichageMin();
	
	public boolean isAffichableGestionCouche();
	
	public void setIndex();
	

}
