package symelin.util.fichier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Wraps one file opened for reading or for writing. The read and write methods act only in the
 * exact modes LECTURE or ECRITURE. LECTURE_ECRITURE only changes which streams are opened and
 * closed.
 */
public class MonFichier {
	//-----------------------------------------
	// Fichier ecriture
	BufferedWriter fileWriter;
	//-----------------------------------------
	// Fichier lecture
	BufferedReader fileReader;
	//-----------------------------------------
	// Ouverture du fichier
	File fichier;
	// Type d'access
	private int typeAcces;
	//-----------------------------------------
	// Fichier ouvert ou non
	private boolean fichierOuvert = false;
    //-----------------------------------------
	// Declaration des types
	public static final int ECRITURE = 1;
	public static final int LECTURE = 2;
	public static final int LECTURE_ECRITURE = 3;

        /**
	* Construit un MonFichier
	*/
	public MonFichier (){
	}

	/**
	* Construit un MonFichier en lecture ou en ecriture
	*/
	public MonFichier (String path, int acces){
		ouvrir (path,acces);
	}

	/**
	 * Permet d'ouvrir un fichier (avec son chemin d'acces)
	 *
	 */
	public void ouvrir (String path, int acces){
		// Any code other than the three constants opens the file for reading but keeps the unknown
		// code, so isReady, lire and ecrire then do nothing for it.
		this.typeAcces = acces;
		try{
			switch (typeAcces)
			{
			case MonFichier.ECRITURE :
				fileWriter = new BufferedWriter(new FileWriter(path));
			break;
			case MonFichier.LECTURE :
				fileReader = new BufferedReader(new FileReader(path));
			break;
			case MonFichier.LECTURE_ECRITURE :
				fileReader = new BufferedReader(new FileReader(path));
				// Opened in append mode, so the content the reader sees is kept.
				fileWriter = new BufferedWriter(new FileWriter(path, true));
			break;
			default :
				fileReader = new BufferedReader(new FileReader(path));
			break;
			}
			// This is checked after opening, so a file just created for writing counts as open.
			// fichier is set only on success.
			if (existe(path)){
				this.fichier = new File (path);
				this.fichierOuvert = true;
			}else
				this.fichierOuvert = false;
		}catch(FileNotFoundException fexcep){
			this.fichierOuvert = false;
		}catch(IOException ioexcep){
			this.fichierOuvert = false;
		}
	}

	/**
	 * Renvoie vrai si le fichier est ouvert
	 * @return boolean
	 */
	public boolean isOpen (){
		return (this.fichierOuvert);
	}

	/**
	 * Renvoie vrai si une ligne peut etre lue
	 * @return boolean
	 */
	public boolean isReady (){
		if (this.typeAcces != LECTURE) return (false); //Si le fichier n'est pas ouvert en lecture, on renvoie faux
		try{
			return (fileReader.ready ());
		}catch (Exception e){
			return (false);
		}
	}

	/**
	 * Lit la prochaine ligne du fichier
	 *
	 */
	public String lire ()
		throws Exception {
		if (this.typeAcces != LECTURE) return ("");
		// Returns null at end of file, as BufferedReader.readLine does.
		return (fileReader.readLine ());
	}

	/**
	* Verifie si le fichier existe ou non
	*/
	public static boolean existe (String cheminFichier){
		return (new File (cheminFichier).exists ());
	}

	/**
	 * Verifie si le fichier ouvert existe
	 */
	public boolean existe (){
		// Needs a successful ouvrir first, since fichier is set only then.
		return (this.fichier.exists ());
	}

	/**
	 * Effectue une suppression du fichier ouvert
	 */
	public void supprimer ()
		throws Exception {
		this.fichier.delete ();
	}

	/**
	 * Supprime le fichier si celui ci existe
	 */
	public static void supprimer (String cheminFichier)
		throws Exception {
		new File (cheminFichier).delete ();
	}

	/**
	 * Ecrit la ligne dans le fichier
	 */
	public void ecrire (String _ligne)
		throws Exception{
		// No line separator is added here, unlike the array form.
		if (this.typeAcces != ECRITURE) return;
		fileWriter.write (_ligne);
	}

	/**
	 * Ecrit les lignes dans le fichier
	 */
	public void ecrire (String lignes[])
		throws Exception{
		if (this.typeAcces != ECRITURE) return;
		for (int i=0; i<lignes.length; i++){
			// Output is buffered and reaches the file when the buffer fills or when fermer closes
			// the writer.
			fileWriter.write(lignes[i]+'\n');
		}
	}

	/**
	 * Permet la fermeture du fichier en lecture et en ecriture
	 */
	public void fermer ()
		throws Exception {
		// Closing does not reset isOpen.
		if ((this.typeAcces == LECTURE || this.typeAcces == LECTURE_ECRITURE) && fileReader != null){
			fileReader.close ();//ferme la lecture
		}
		if ((this.typeAcces == ECRITURE || this.typeAcces == LECTURE_ECRITURE) && fileWriter != null){
			fileWriter.close (); //ferme l'ecriture
		}
	}



}
