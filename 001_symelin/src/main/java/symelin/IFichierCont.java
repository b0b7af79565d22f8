/*
 * Contract for a contour file (extension ".ctr") whose entities all share one geometry type, given
 * by getType as one of the POINT, LIGNE or SURFACE codes. It exposes per-entity coordinates and
 * the overall bounds, hit tests that turn a real-world position and a tolerance into entity
 * numbers, editing operations, per-entity visibility and selection flags, and writing to disk.
 */
package symelin;

import commun.UnPoint;

import java.io.IOException;
import java.util.Vector;

public interface IFichierCont {
	// ==========================================================================
	// ===== Déclaration de constantes
	// ==========================================================================
	public static final char POINT = 'p';
	public static final char LIGNE = 'l';
	public static final char SURFACE = 's';
	public static final String EXTENSION_FICHIER = ".ctr";

	public String getNomFichier();

	public String getNom();

	public int getNbent();

	public int getNbseg();

	public char getType();
	
	public EntGeo getEnt(int num_ent);

	public float[] getX(int num_ent);

	public float[] getY(int num_ent);

	// methodes calcul particulies
	public float getMaxx();

	public float getMinx();

	public float getMaxy();

	public float getMiny();

	public float getAmpliL();

	public float getAmpliH();

	/**
	 * Along with the getNumEntXY and getAllNumEntXY variants, this takes real-world coordinates
	 * and a tolerance. LabelManager calls getAllNumEntXY with tolerance 50 and treats an empty
	 * array as no hit.
	 */
	public double estDedans(int num_ent, float abs, float ord, double t_sign);

	/* ->Voir si existe entite a XY */
	public int getNumEntXY(float a, float o, double dist_max);

	public Object[] getNumEntXYAndDistance(float abs, float ord, double t_sign);

	public Object[] getAllNumEntXYAndDistance(float abs, float ord,
			double t_sign);

	public int[] getAllNumEntXYPlusProche(float abs, float ord, double t_sign);

	public int[] getAllNumEntXY(float abs, float ord, double t_sign);

	public int[] getAllNumEntXY(float[] x, float[] y, double t_sign);

	public Vector getAllNumEntXY(Vector absc, Vector ordX, double t_sign);

	public int[] getAllNumEntXY(UnPoint ptechx, int t_sign);

	public void creerStructure(String nom_cont, String nom_ed, char type, int nb_ent);

	/**
	 * Coordinates come x then y here, but y then x in modifieEntite, so callers must follow each
	 * signature.
	 */
	public void ajouteEntite(String datecrea, int num_enreg, float[] tabxracc,float[] tabyracc);

	public void modifieEntite(int num_enreg, float[] tabyracc, float[] tabxracc);
	
	public void supprimeEntite(int num_enreg);
		
	public void enregistreFichier(String m_rep);
	
	public EntGeo[] getTabEnt();
	
	public void setEntVisible(int numero, boolean visible);
	
	public boolean isEntVisible(int numero);
	
	/**
	 * The zoom overloads return entity arrays, either from the whole file or filtered from a given
	 * array of visible entities.
	 */
	public EntGeo[] getEntitesNumeros(int zoom);
	
	public EntGeo[] getEntitesNumeros(EntGeo[] tabEntVisibles, int zoom);

	public void liberationEntGeo(); 

	public boolean isEntSelectionne(int numEnt);
	
	public void setEntSelectionne(int numEnt, boolean selected);
	
	public void setCoucheSelectionnee(boolean selected);
	
	/**
	 * Procédure permettent d'écrire un fichier de contour dans un nouveau
	 * fichier nom_fichier
	 * 
	 * @param nom_fichier -
	 *            Nom du fichier de sorti
	 * @throws IOException -
	 *             Erreur de manipulation des fichiers
	 */
	public void toFile(String nom_fichier) throws IOException;
	
	/**
	 * Sets whether the contours are drawn dotted.
	 */
	public void setEnPoitille(boolean pointille);
}
