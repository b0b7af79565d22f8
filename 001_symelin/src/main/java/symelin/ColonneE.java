package symelin;

import org.apache.log4j.Logger;

public class ColonneE extends Colonne {

	private static Logger logger = Logger.getLogger(ColonneE.class);
	
    /**
     * classe ColonneE : represente une colonne d'un fichier don de type Tableau ISO
     * @param tabval tableau des valeurs variables
     */

    private int[] tabval;// tableau des valeurs
    

    /**
     * Accepts only an ENTIER variable ('E'), an index from 0 to getNbvar()-1, and a tab of
     * getNbval() values. On failure the error is reported and thrown.
     */
    public ColonneE(IFichierDon ficd, int n, int[] tab) throws ExceptAtlas {

	    //construction de la colonne
	
   		String nclass = "ColonneE";
   		
		try {
		    // si le numero de colonne > nombre de variables
		    if (n>ficd.getNbvar()-1)
				throw new ExceptAtlas(nclass, "Constructeur ColonneE",
									  "Parametres incorrects: numero de variable "+n+" > "+(ficd.getNbvar()-1));
		    if (n<0)
				throw new ExceptAtlas(nclass, "Constructeur ColonneE",
									  "Parametres incorrects: numero de variable "+n+" < 0");
			// si la variable de la colonne ne correspond pas au type entier 
		    if (ficd.getVar(n).getType()!='E')
				throw new ExceptAtlas(nclass, "Constructeur ColonneE", "Parametres incorrects: la colonne doit correspondre à une variable ENTIER");
		    // si le tableau ne contient pas le nombre de valeurs de la variable
		    if (tab.length!=ficd.getNbval())
				throw new ExceptAtlas(nclass,
									  "Constructeur ColonneE",
									  "Parametres incorrects: le tableau tab doit contenir "+ficd.getNbval()+" valeurs");
		    
		    construitColonne(ficd, n);
		    // construit la colonne
		    tabval = new int[ficd.getNbval()];
		    for (int i=0;i<ficd.getNbval() ;i++ )
		    	tabval[i]=tab[i];
		} catch (ExceptAtlas e) {
			e.AfficheToConsole();
			throw e;
		} catch (Exception e) {
			logger.error(nclass + " Autre Exception dans Constructeur ColonneE : " + e);
		}
    }
	
	
    /**
     * Builds new strings on each call; for example 42 gives "42".
     */
    public final String[] getValeursToString() {
    	//retourne les valeurs de la colonne sous forme de chaines de caracteres
		String[] tab=new String[getNbval()];
		for (int i=0;i<getNbval(); i++)
	    	tab[i]=String.valueOf(tabval[i]);
		return tab;
    }

	
    public final String getValeurToString(int ind) {
	    //retourne la valeur correspondante
		return String.valueOf(tabval[ind]);
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public final int[] getValeurs() {
	    //comme getValeursToString
		return tabval;
    }

    public final int getValeur(int ind) {
    	//comme getValeurToString
		return tabval[ind];
    }

}
