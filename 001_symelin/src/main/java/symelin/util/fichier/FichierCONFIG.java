package symelin.util.fichier;

import java.util.Vector;

/**
 * Holds field=value pairs in two parallel vectors: the value of Vchamp entry i is Vvaleur entry i.
 * Every adder grows both together, so they always have the same size.
 */
public class FichierCONFIG extends MonFichier{

	//-----------------------------------------
	// Vecteur de valeurs
	protected Vector Vvaleur = new Vector ();
	//-----------------------------------------
	// Vecteur de champs
	protected Vector Vchamp = new Vector ();
	//-----------------------------------------

	public static final int CHAMP_INEXISTANT = -1;

	/********************* Constructeurs ********************************/

	/**
	* Construit un objet FichierCONFIG
	*/
	public FichierCONFIG (){
	}

	/**
	* Construit un objet FichierCONFIG et l'ouvre en lecture
	*/
	public FichierCONFIG (String _path){
		super(_path,LECTURE);
		charger ();
	}

	/**
	* Ouvre en lecture
	*/
	public void ouvrirEtCharger (String _path){
		ouvrir(_path,LECTURE);
		charger ();
	}

	/**
	 * Charge le fichier CONFIG dans les deux vecteurs de valeur et champs
	 */
	public void charger (){
		// Nothing is read if the open failed, and the vectors stay as they were.
		if (!this.isOpen ()) return;//Si le fichier n'est pas ouvert
		String tmp = "";
		try{
			while (this.isReady ()){//Tant qu'on n'a pas atteint la fin du fichier
				try{
					tmp = this.lire ();
				}catch (Exception e){
				}
				ajouterValeur (tmp);
			}
		}catch (Exception e){
		}
		try{
			// The file is closed once the end is reached or an error stops the loop.
			fermer ();
		}catch (Exception e){
		}
	}

	/**
	 * Renvoie vrai si les vecteurs sont vides, faux s'ils possedent des valeurs.
	 * @return boolean 
	 */
	public boolean estVide (){
		// Only Vchamp is checked, because both vectors always hold the same count.
		if (this.Vchamp.size () == 0){
			return (true);
		}else{
			return (false);
		}
	}

	/**
	 * Renvoie l'indice a l'interieur du vecteur de champ, du champ fourni se trouvant en parametre.
	 * @param String
	 * @return int
	 */
	protected int getIndiceChamp (String champ){
		String tmp;
		for (int i=0; i<this.Vchamp.size (); i++){
			tmp = (String)Vchamp.get (i);
			if (tmp.equals (champ))
				return (i);
		}
		// Same value as CHAMP_INEXISTANT.
		return (CHAMP_INEXISTANT);
	}

	/********************* Methodes Public ***************************************/



	/**
	 * Analyse une chaine au format CONFIG et ajoute le champ et la valeur associee aux variables de classe
	 * @param String
	 */
	public void ajouterValeur (String tmp){
		int i=0;
		int pos = tmp.indexOf ('='); //recherche du premier '='
		// Skips lines with no '=', lines starting with '=', and comment lines starting with '-' or
		// '#'. Only the first '=' splits the line: "a=b=c" gives field "a" and value "b=c", and
		// "a=" gives an empty value.
		if (pos <= 0 || pos == tmp.length () || tmp.charAt (0) == '-' || tmp.charAt (0) == '#') return; //si la chaine n'est pas de la forme champ=valeur
		String champ = tmp.substring (0, pos); //recupere le champ
		String valeur = tmp.substring (pos+1); //recupere la valeur
		// A repeated field keeps its first position and takes the later value.
		int indiceChamp = getIndiceChamp (champ);
		if (indiceChamp == CHAMP_INEXISTANT){
			this.ajouterNouvelleValeur (champ,valeur);
		}else {
			this.modifierValeur (indiceChamp,valeur);
		}
	}

	/**
	 * Ajoute une nouvelle valeur associee au parametre non present dans les vecteurs de champ/valeur
	 * @param String
	 * @param String
	 */
	public void ajouterNouvelleValeur (String champ, String valeur){
		this.Vchamp.add (champ);
		this.Vvaleur.add (valeur);
		return;
	}

	/**
	 * Modifie une valeur a l'aide de son indice
	 * @param int
	 * @param String
	 */
	public void modifierValeur (int champ, String valeur){
		// The index must already exist, or Vector throws ArrayIndexOutOfBoundsException.
		this.Vvaleur.setElementAt (valeur, champ);
		return;
	}

	/**
	 * Modifie une valeur a l'aide d'un champ
	 * @param String
	 * @param String
	 */
	public void modifierValeur (String champ, String valeur){
		// Adds the pair when the field is absent, so a new field is accepted here.
		int indiceChamp = getIndiceChamp (champ);
		if (indiceChamp == CHAMP_INEXISTANT){
			this.Vchamp.add (champ);
			this.Vvaleur.add (valeur);
		}else {
			modifierValeur (indiceChamp,valeur);
		}
	}

	/**
	 * Recherche une valeur d'apres son champ donne en parametre (nomme 'champ')
	 * @param String
	 * @return Object
	 */
	public Object get (String champ){
		String tmp;
		for (int i=0; i<this.Vchamp.size (); i++){
			tmp = (String)Vchamp.get (i);
			if (tmp.equals (champ))
				return (Vvaleur.get (i));
		}
		return (null);
	}

	/**
	 * Donne la valeur associee au champ donne, si celui-ci est inexistant, renvoie la chaine vide
	 * @param String
	 * @return String
	 */
	public String rechercherValeur (String champ){
		// An absent field and a field set to an empty value both give "".
		String valeur = (String) this.get (champ);
		if (valeur == null)
			return ("");
		else
			return (valeur);
	}

}
