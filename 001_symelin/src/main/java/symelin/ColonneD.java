package symelin;

import org.apache.log4j.Logger;

public class ColonneD extends Colonne {

	private static Logger logger = Logger.getLogger(ColonneD.class);

    /**
     * classe ColonneD : represente une colonne d'un fichier don de type Tableau ISO
     * @param tabval tableau des valeurs variables
     */

    private float[] tabval;// tableau des valeurs
    

    /**
     * Accepts only a DECIMAL variable ('D'), an index from 0 to getNbvar()-1, and a tab of
     * getNbval() values. On failure the error is reported and thrown.
     */
    public ColonneD(IFichierDon ficd, int n, float[] tab) throws ExceptAtlas {

	    //construction de la colonne
	
   		String nclass = "ColonneD";
   		
		try {
		    // si le numero de colonne > nombre de variables
		    if (n>ficd.getNbvar()-1)
				throw new ExceptAtlas(nclass, "Constructeur ColonneD",
									  "Parametres incorrects: numero de variable "+n+" > "+(ficd.getNbvar()-1));
		    if (n<0)
				throw new ExceptAtlas(nclass, "Constructeur ColonneD",
									  "Parametres incorrects: numero de variable "+n+" < 0");
			// si la variable de la colonne ne correspond pas au type decimal 
		    if (ficd.getVar(n).getType()!='D')
				throw new ExceptAtlas(nclass, "Constructeur ColonneD", "Parametres incorrects: la colonne doit correspondre à une variable DECIMAL");
		    // si le tableau ne contient pas le nombre de valeurs de la variable
		    if (tab.length!=ficd.getNbval())
				throw new ExceptAtlas(nclass,
									  "Constructeur ColonneD",
									  "Parametres incorrects: le tableau tab doit contenir "+ficd.getNbval()+" valeurs");
		    
		    construitColonne(ficd, n);
		    // construit la colonne
		    tabval = new float[ficd.getNbval()];
		    for (int i=0;i<ficd.getNbval() ;i++ )
		    	tabval[i]=tab[i];
		} catch (ExceptAtlas e) {
			e.AfficheToConsole();
			throw e;
		} catch (Exception e) {
			logger.error(nclass + " Autre Exception dans Constructeur ColonneD : " + e);
		}
    }
	
	
    /**
     * Builds new strings on each call; for example 2.5f gives "2.5" and 3f gives "3.0".
     */
    public final String[] getValeursToString() {
    	//retourne les valeurs de la colonne sous forme de chaines de caracteres
		String[] tab=new String[getNbval()];
		for (int i=0;i<getNbval() ; i++)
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
    public final float[] getValeurs() {
	    //comme getValeursToString
		return tabval;
    }

    public final float getValeur(int ind) {
    	//comme getValeurToString
		return tabval[ind];
    }

}
