package symelin;

import org.apache.log4j.Logger;

public class ColonneC extends Colonne {

	private static Logger logger = Logger.getLogger(ColonneC.class);

    /**
     * classe ColonneC : represente une colonne d'un fichier don de type Tableau ISO
     * @param tabval tableau des valeurs variables de type CARACTERE
     */

    private String[] tabval;// tableau des valeurs
    

    /**
     * Accepts only a CARACTERE variable ('C'), an index from 0 to getNbvar()-1, and a tab whose
     * length equals getNbval(). On failure the error is reported and thrown.
     */
    public ColonneC(IFichierDon ficd, int n, String[] tab) throws ExceptAtlas {

	    //construction de la colonne
	
   		String nclass = "ColonneC";
   		
		try {
		    // si le numero de colonne > nombre de variables
		    if (n>ficd.getNbvar()-1)
				throw new ExceptAtlas(nclass, "Constructeur ColonneC",
									  "Parametres incorrects: numero de variable "+n+" > "+(ficd.getNbvar()-1));
		    if (n<0)
				throw new ExceptAtlas(nclass, "Constructeur ColonneC",
									  "Parametres incorrects: numero de variable "+n+" < 0");
			// si la variable de la colonne ne correspond pas au type caractere 
		    if (ficd.getVar(n).getType()!='C')
				throw new ExceptAtlas(nclass, "Constructeur ColonneC", "Parametres incorrects: la colonne doit correspondre à une variable CARACTERE");
		    // si le tableau ne contient pas le nombre de valeurs de la variable
		    if (tab.length!=ficd.getNbval())
				throw new ExceptAtlas(nclass,
									  "Constructeur ColonneC",
									  "Parametres incorrects: le tableau tab doit contenir "+ficd.getNbval()+" valeurs");
		    
		    construitColonne(ficd, n);
		    // construit la colonne
		    tabval = new String[ficd.getNbval()];
		    for (int i=0;i<ficd.getNbval() ;i++ )
		    	tabval[i]=tab[i];
		} catch (ExceptAtlas e) {
			e.AfficheToConsole();
			throw e;
		} catch (Exception e) {
			logger.error(nclass + " Autre Exception dans Constructeur ColonneC : " + e);
		}
    }


	/*****************
	 * getters
	 */

	public final String[] getValeursToString() {
	    //retourne les valeurs de la colonne sous forme de chaines de caracteres
		return tabval;
    }

	public final String getValeurToString(int ind) {
    //retourne la valeur correspondante
		return tabval[ind];
    }

	/**
	 * Returns the stored array itself, so writes to it change the column.
	 */
	public final String[] getValeurs() {
	    //comme getValeursToString
		return tabval;
    }

	public final String getValeur(int ind) {
    //comme getValeurToString
		return tabval[ind];
    }

}
