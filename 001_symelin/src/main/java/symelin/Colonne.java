package symelin;

/**
 * Holds the data file and the variable number; the values themselves live in the typed subclasses.
 */
public abstract class Colonne {
	
    /**
	 * representation d'une colonne d'un fichier de donnees
	 */

    private IFichierDon don=null;
    private int num;


    /**
     * Must run before getVar, getDon or getNbval, which all read don.
     */
    protected void construitColonne(IFichierDon fdon, int nvar) {
	    //constructeur parametré d'une colonne de la classe FichierDon avec reference sur le fichier.
	
		don = fdon;
		num = nvar;
    }


    public final Variable getVar() {
	    //retourne la variable correspondant a la colonne this
		return don.getVar(num);
    }
    

    public final IFichierDon getDon() {
		return don;
    }
    

    public final int getNum() {
		return num;
    }
    

    /**
     * The count comes from the file rather than from the subclass array.
     */
    public final int getNbval() {
		return don.getNbval();
    }
    
    
    public abstract String[] getValeursToString();
    
    
    public abstract String getValeurToString(int ind);
	
}
