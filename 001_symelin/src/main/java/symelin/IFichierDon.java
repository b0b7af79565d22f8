/*
 * Contract for a data file (extension ".don"): a table of nbvar typed variables and nbval records.
 * It allows lookups by record number or by matching variable values, edits and bulk import,
 * writing to disk, and reports the header and record sizes.
 */
package symelin;

import java.io.IOException;
import java.util.Comparator;
import java.util.Vector;

public interface IFichierDon {

	public static final String EXTENSION_FICHIER = ".don";

	public String getNomFichier();

	public String getNom();

	public int getNbvar();

	public int getNbval();

	public Variable getVar(int indice_var);

	public int getNumVar(String varCherchee);

	public Variable getVar(String val_var);

	public Colonne getColonne(int indice_colonne);

	public Enregistrement[] getAllEnreg();

	public Enregistrement getEnreg(int num_enreg);

	public Enregistrement[] getEnreg(int[] tabnumenreg);

	/**
	 * Each getEnreg overload pairs variable numbers with values to match; the boolean forms take
	 * an extra flag, named operateur_ou here, and the single-int forms match on one variable.
	 */
	public Enregistrement[] getEnreg(int tabnumvar[], String[] tabval);

	public Enregistrement[] getEnreg(int tabnumvar[], String[] tabval,
			boolean operateur_ou);

	public Enregistrement[] getEnreg(int tabnumvar, String tabval);

	public Enregistrement[] getEnreg(int tabnumvar, String tabval,
			boolean operateur_ou);

	/**
	 * Returns a raw Vector rather than an array, so callers cast its elements.
	 */
	public Vector getEnregVector(int[] tab_num_variable, String[] tab_valeur);

	public Vector getEnregVector(int[] tab_num_variable, String[] tab_valeur,
			boolean unique);

	public void creerStructure(String nom_don, String commentaire,
			String[] t_nom, String[] t_enonce, char[] t_type, int[] t_longueur);

	public void ajouteEnreg(String[] val_var);

	public void modifieEnreg(Enregistrement ancien_enreg);

	public void modifieEnreg(int num_enreg, String[] val_var);

	public void supprimeEnreg(int num_enreg);

	/**
	 * Appends many records in one call; the Vector is raw, so its element type is fixed only by
	 * the implementation.
	 */
	public void importerDonnees(Vector tsortie_val) throws IOException,
			ExceptAtlas;

	/**
	 * Renvoie le vecteur d'étiquettes
	 * 
	 * @return un vecteur d'étiquettes
	 */
	public Vector getEntete();

	public Comparator getComparateur();

	public void setComparateur(Comparator comparateur);

	/**
	 * Procédure permettent d'écrire un fichier de données dans un nouveau
	 * fichier nom_fichier
	 * 
	 * @param nom_fichier -
	 *            Nom du fichier de sortie
	 * @throws IOException -
	 *             Erreur de manipulation des fichiers
	 */
	public void toFile(String nom_fichier) throws IOException;

	/**
	 * Together with getTailleEnreg, this gives the byte sizes that locate fixed-size records after
	 * the header.
	 */
	public int getTailleEntete();

	public int getTailleEnreg();

}
