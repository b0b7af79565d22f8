package symelin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Permet de manipuler un fichier-donnees soit directement sous forme de flux
 * (lecture/ecriture) soit sous la forme tableau en memoire centrale
 *
 */
public abstract class FichierDon implements IFichierDon {
    /** logger */
    protected static Logger logger = Logger.getLogger(FichierDon.class);

    /** Nom du fichier-données */
    protected String nomfichier;

    /** taille entete */
    protected int taille_entete;
    /** taille enregistrement */
    protected int taille_enreg;


    /** Nom de la table de donnees */
    protected String nom;
    /** Type données ('s' = SAISIE par defaut) */
    protected char type='s';
    /** Nb de variables */
    protected int nbvar;
    /** Nb de valeurs */
    protected int nbval;

    /** Tableau des variables (metadonnees) */
    protected Variable[] tabvar;

    /** index (Hashtable) des variables dans le tableau tabvar */
    protected Hashtable indextabvar;
    
    /** stream de lecture du fichier */    
    protected InputStream is = null;
    
    /** implementation du comparateur par defaut */
    private static Comparator COMPARATEUR = 
    	new Comparator(){
    		// The default comparison is case-sensitive lexicographic order of two Strings, and
    		// anything else throws ClassCastException. Only a result of 0 matters in
    		// getEnregVector.
    		public int compare(Object o1,Object o2)
    		{
    			if (o1 instanceof String && o2 instanceof String)
    				return ((String) o1).compareTo((String) o2);
    			else
    				throw new ClassCastException();
    		}
    }; 
    
    /** comparateur */
    protected Comparator comparateur = COMPARATEUR;
    
    /**
     * Lecture de l'entete du fichier-donnees
     * 
     * @param flux   le flux à lire (le fichier)
     * @exception ExceptAtlas
     */
    protected void construit(InputStream flux) throws ExceptAtlas 
  	{
	  String detail1 = "NomBidon";
	  String classe = "FichierDon";
	  char[] work = new char[100];
	  int last=0;

	  try 
	  {
	    // *************************************
	    // Lecture entete / metadonnees dans is
	    // *************************************
		  DataInputStream is = new DataInputStream(
			                                new BufferedInputStream(
		                                        flux));
		                                        
	      for ( int i=0; i<8; ++i) work[i]=is.readChar();
	      if ( String.copyValueOf(work,0,8).compareTo("atlasdon") != 0 ) 
	      	throw (new ExceptAtlas(classe, "Format fichier",
	             "le fichier " + detail1 + " de votre projet n'est pas de type données"));

	      for ( int i=0; i<15; ++i )
	      {
	        work[i]=is.readChar();
	        // Only chars up to the last non-space one are kept, so the space padding written by
	        // creerStructure is dropped.
	        if ( work[i] != ' ' )last = i;
	      }
	      nom = String.copyValueOf(work,0,last+1);
	      type = is.readChar();
	      nbvar = is.readInt();
	      nbval = is.readInt();
	      // Negative counts are rejected before any size is computed from them.
	      if ( nbvar < 0 || nbval < 0 )
	      	throw (new ExceptAtlas(classe, "Format des données",
	             "Fichier " + detail1 + " : nombre de variables ou de valeurs incorrect"));

	      indextabvar = new Hashtable();
	      
	      // lecture des infos sur les variables (taille en octets, 2 par char)
	      long entete = 2*(8+15+1)+4+4; // c'est fixe
	      // Each variable descriptor holds 8 name chars, 50 comment chars, 1 type char and an int
	      // length: 2*59+4 = 122 bytes. With 3 variables the header is 56+366 = 422 bytes. The
	      // long cast keeps a large nbvar from overflowing before the check below.
	      entete += (long) nbvar*(2*(8+50+1)+4);
	      if ( entete > Integer.MAX_VALUE )
	      	throw (new ExceptAtlas(classe, "Format des données",
	             "Fichier " + detail1 + " : taille d'entete incorrecte"));
	      taille_entete = (int) entete;
	      Vector lnomv = new Vector();
	      Vector lcomm = new Vector();
	      Vector ltype = new Vector();
	      Vector lposv = new Vector();
	      Vector llongv = new Vector();
	      long enreg = taille_enreg;

	      for ( int i=0; i<nbvar; ++i ) 
	      {
	        last = -1;
	        for ( int j = 0; j<8; ++j) 
			{
	          work[j]=is.readChar();
	          if ( work[j] != ' ' )last = j;
			}
	        lnomv.addElement(String.copyValueOf(work,0, last+1));
	        last = -1;
	        for (int j=0; j<50; ++j)
			{
	          work[j]=is.readChar();
	          if ( work[j] != ' ' ) last = j;
			}
	        lcomm.addElement(String.copyValueOf(work,0, last+1));
	        char t = is.readChar();
	        int lg = is.readInt();
	        // A negative length is rejected, since it would make the record offsets go backwards.
	        if ( lg < 0 )
	        	throw (new ExceptAtlas(classe, "Format des données",
	                "La longueur de la variable " + String.valueOf(i) +
	                   " du fichier " + detail1 + " est incorecte"));

	        // A variable's position is the offset of its first byte within a record, taken before
	        // its own size is added. Offsets start from the value taille_enreg holds when this
	        // method runs.
	        lposv.addElement(new Integer((int) enreg));
	        // Field sizes are: 'C' and 'I' store lg two-byte chars, 'D' a 4-byte float and 'E' a
	        // 4-byte int. For a 'C' of length 10, then a 'D', then an 'E', the offsets are 0, 20
	        // and 24, and a record is 28 bytes. Any other type code rejects the file.
	        switch (t) 
			{
	          case 'C' : enreg += 2L*lg;
	            break;
	          case 'D' : enreg += 4;
	            break;
	          case 'E' : enreg += 4;
	            break;
	          case 'I' : enreg += 2L*lg;
	            break;
	          default  : throw (new ExceptAtlas(classe,
	                "Format des données",
	                "Le type de la variable " + String.valueOf(i) +
	                   " du fichier " + detail1 + " est incorect"));

			}
	        if ( enreg > Integer.MAX_VALUE )
	        	throw (new ExceptAtlas(classe, "Format des données",
	                "Fichier " + detail1 + " : taille d'enregistrement incorrecte"));
	        ltype.addElement(new Character(t));
	        llongv.addElement(new Integer(lg));
	      }
	      taille_enreg = (int) enreg;
	      // The whole file, header plus nbval records, must fit in an int so that later offsets
	      // such as i*taille_enreg cannot overflow. With a 422-byte header, 28-byte records and
	      // 1000 values, that is 28422 bytes.
	      if ( (long) taille_entete + (long) nbval * taille_enreg > Integer.MAX_VALUE )
	      	throw (new ExceptAtlas(classe, "Format des données",
	             "Fichier " + detail1 + " : nombre de valeurs incorrect"));

	      // Closing the DataInputStream also closes the flux passed in, so the caller can't read
	      // from it afterwards.
	      is.close();

	      tabvar = new Variable[nbvar];
	      String[] nomv = new String[nbvar];
	      String[] comm = new String[nbvar];
	      char[] type = new char[nbvar];
	      int[] posv = new int[nbvar];
	      int[] longv = new int[nbvar];
	      for ( int i=0; i<nbvar; ++i )
	      {
	        nomv[i] = (String) lnomv.elementAt(i);
	        comm[i] = (String) lcomm.elementAt(i);
	        type[i] = ((Character) ltype.elementAt(i)).charValue();
	        posv[i] = ((Integer) lposv.elementAt(i)).intValue();
	        longv[i] = ((Integer) llongv.elementAt(i)).intValue();
	      }

	      // Creation des metadonnees
	      for ( int i=0; i<nbvar; ++i ) 
	      {
	        switch (type[i]) 
			{
	          case 'C' :
	            tabvar[i] = new Variable(this, nomv[i], comm[i], 'C', longv[i], nbval, posv[i]);
	            break;
	          case 'D' :
	            tabvar[i] = new Variable(this, nomv[i], comm[i], 'D', longv[i], nbval, posv[i]);
	            break;
	          case 'E' :
	            tabvar[i] = new Variable(this, nomv[i], comm[i], 'E', longv[i], nbval, posv[i]);
	            break;
	          case 'I' :
	            tabvar[i] = new Variable(this, nomv[i], comm[i], 'I', longv[i], nbval, posv[i]);
	            break;
	          default :
	            throw (new ExceptAtlas(classe,
	                "Format des données",
	                "Le type de la variable " + String.valueOf( i ) +
	                   " du fichier " + detail1 + " est incorect"));
	        }
	        // If two variables share a name, the later index replaces the earlier one in
	        // indextabvar.
	        indextabvar.put(tabvar[i].getNom(), new Integer(i));
	      }

	  } 
	  catch (EOFException eof) 
	  {
	    // EOFException is caught before IOException, its superclass, so a truncated header is
	    // reported as an abnormal end of file.
	    throw (new ExceptAtlas(classe,
	         "Format fichier",
	         "Fichier " + detail1 + " : fin de fichier anormale" ));
	  } 
	  catch (IOException e) 
	  {
	    throw (new ExceptAtlas(classe,
	         "Erreur Ouverture/Lecture",
	         "Fichier " + detail1 + " : " + e.toString() ));
	  } 
	  catch (NumberFormatException e) 
	  {
	    throw (new ExceptAtlas(classe,
	         "Format des données",
	          "Fichier " + detail1 + " : " + e.toString() ));
	  } 
	  catch (ExceptAtlas exc) 
	  {
	    // This rethrows the exception unchanged, so the generic handler below doesn't rewrap
	    // format errors as "Autre Exception". This handler must stay ahead of that one.
	    throw (exc);
	  } 
	  catch (Exception e)
	  {
	    throw (new ExceptAtlas(classe,
	         "Autre Exception",
	         "Fichier " + detail1 + " : " + e.toString() ));
	  }
	  finally
	  {
	    try { if (flux != null) flux.close(); } catch (IOException e) { }
	  }
  }

  // ***************************
  // * Les accesseurs
  // ***************************
 
   /**
   	* Accesseur sur taille_entete
   	*
   	* @return int
   	*/
  	public final int getTailleEntete() { return taille_entete; }
  
  	/**
  	 * Accesseur sur taille_enreg
  	 *
  	 * @return int
  	 */
  	public final int getTailleEnreg() { return taille_enreg; }
  
  	/**
  	 * Accesseur sur nomfichier
  	 *
  	 * @return String
  	 */
  	public final String getNomFichier() { return nomfichier; }

  	/**
  	 * Accesseur sur nom
  	 *
  	 * @return String
  	 */
  	public final String getNom() { return nom; }
  

  	/**
  	 * Accesseur sur nbvar
  	 *
  	 * @return int
  	 */
  	public final int getNbvar() { return nbvar; }
  

  	/**
  	 * Accesseur sur nbval
  	 *
  	 * @return int
  	 */
  	public final int getNbval() { return nbval; }
  

  	/**
	 * Accesseur sur tabvar
	 *
	 * @param indice
	 * @return Variable
	 */
  	public final Variable getVar(int indice) { return tabvar[indice]; }
  
  	/**
  	 * Accesseur sur indextabvar
  	 *
  	 * @param nomvar
  	 * @return int
  	 */
  	public final int getNumVar(String nomvar) {
  		// An unknown name makes get return null, and intValue then throws NullPointerException.
  		return ((Integer) indextabvar.get(nomvar)).intValue();
  	}
  
  	/**
  	 * Accesseur sur tabvar via indextabvar
  	 *
  	 * @param nomvar
  	 * @return Variable
  	 */
  	public final Variable getVar(String nomvar) {
  		return tabvar[getNumVar(nomvar)];
  	}
  	
  	
	/**
	 * Charge la colonne numq de donnees en memoire centrale
	 *  
	 * @param numq
	 * @return Colonne
	 */
   	public abstract Colonne getColonne(int numq);
   
   	/**
   	 * Charge la colonne numq de donnees en memoire centrale depuis le flux
   	 * 
   	 * @param numq
   	 * @param is
   	 * @return Colonne
   	 */
  	protected Colonne getColonne(int numq, InputStream is) {
  		
  		String classe = "FichierDon";
  		Colonne colonne = null;
  		//** on recupere le nom du fichier pour l affichage des logs 
  		String detail = nomfichier;
  		
  		try 
  		{
  			// Errors here are logged rather than thrown, so a bad numq or a read failure makes the
  			// method return null.
  			if (numq > (nbvar - 1)) 
  			{
  				throw (new ExceptAtlas(classe, "Fonction getColonne",
  						"Parametres incorrects: numero de colonne " + numq +
  						" > " + (nbvar - 1)));
  			} else if (numq < 0) 
  			{
  				throw (new ExceptAtlas(classe, "Fonction getColonne",
  						"Parametres incorrects: numero de colonne " + numq +
  						" < 0"));
  			}
  
  			// ouverture du Flux
  			Variable var = tabvar[numq];
  			DataInputStream dis = new DataInputStream(
  					new BufferedInputStream(
  							is));
  			dis.skipBytes(new Long(0).intValue());
  			
  			// positon du curseur
  			long posic = var.getPosVar(0);
  
  			// Only 'C', 'D' and 'E' columns are loaded. An 'I' column reaches the default case,
  			// which is logged and makes the method return null.
  			switch(var.getType()) {
  				case 'C':
  					String[] cal = new String[nbval];
  					// pas is the gap from the end of this field to the same field in the next
  					// record. With 28-byte records and a 'C' of length 10 it is 28-20 = 8.
  					long pas = taille_enreg - 2*var.getLongeur();
  					char[] work1 = new char[var.getLongeur()];
  					for (int i=0; i<nbval; ++i){
  						dis.skipBytes(new Long(posic).intValue());
  						int last=-1;
  						for (int j=0; j<var.getLongeur(); ++j){
  							work1[j] = dis.readChar();
  							if (work1[j] != ' ') last = j;
  						}
  						cal[i] = String.copyValueOf(work1,0,last+1);
  						posic = pas;
  					}
  					colonne = new ColonneC(this, numq, cal);
  					break;
  				case 'D':
  					float[] cal2 = new float[nbval];
  					pas = taille_enreg - 4;
  					for (int i=0; i<getNbval(); ++i){
  						dis.skipBytes(new Long(posic).intValue());
  						cal2[i] = dis.readFloat();
  						posic = pas;
  					}
  					colonne = new ColonneD(this, numq, cal2);
  					break;
  				case 'E':
  					int[] cal3 = new int[nbval];
  					pas = taille_enreg - 4;
  					for (int i=0; i<getNbval(); ++i ){
  						dis.skipBytes(new Long(posic).intValue());
  						cal3[i] = dis.readInt();
  						posic = pas;
  					}
  					colonne = new ColonneE(this, numq, cal3);
  					break;
  				default :
  					throw (new ExceptAtlas(classe,
  							"Fonction Fonction getColonne - Format des données",
							"Le type de la variable de la colonne est incorect"));
  			}
  			
  			dis.close();
  
  		} catch (EOFException eof) {
  			logger.error(
	  			classe + " Fonction getColonne - Format fichier -> Fichier " +
	  			detail + " : fin de fichier anormale");
  			logger.error(classe + " Fonction getColonne - Colonne n° " + numq);
  			logger.error("",eof);
  		} catch (IOException ioe) {
  			logger.error(classe + " Fonction getColonne - Erreur Ouverture/Lecture -> Fichier " +
  			        detail + " : ", ioe);
  		} catch (NumberFormatException nfe) {
  			logger.error(classe + " Fonction getColonne - " +
  					     "Format des données" + " -> Fichier " + detail + " : ", nfe);
  		} catch (ExceptAtlas ae){
  			logger.error(ae.getClasse() + " - " + ae.getType() +
  					" -> " + ae.getDetail());
  		} catch (Exception ex) {
  			logger.error(classe + " Autre Exception dans getColonne : ", ex);
  		}
  		return colonne;
  	}
  
	/**
	 * Charge tous les enregistrements en memoire centrale
	 *  
	 * @return Enregistrement[]
	 */
	public abstract Enregistrement[] getAllEnreg();

	/**
	 * Charge tous les enregistrements en memoire centrale depuis le flux
	 *  
	 * @param is
	 * @return Enregistrement[]
	 */
  	protected final Enregistrement[] getAllEnreg(InputStream is) {
  		
  		String[] tvar = new String[nbvar];
  		// le resultat de retour
  		Enregistrement[] tb = new Enregistrement[nbval];
  		//** on recupere le nom du fichier pour l affichage des logs 
  		String detail = nomfichier;
  		String classe = "FichierDon";
  		try {
  			// ouverture du canal
  			DataInputStream dis = new DataInputStream(
  					new BufferedInputStream(
  							is));
  			// Record data starts right after the header, so the header is skipped once before the
  			// loop.
  			dis.skipBytes(new Long(taille_entete).intValue());
  			long nb = 0L;
  			long saut = 0L;
  			// saut holds the position, relative to the data start, reached after the previous
  			// record, and the skip is the difference to the next record's start. Records are read
  			// end to end, so every skip here is 0.
  			for (int i=0; i<nbval; ++i) {
  				// i*taille_enreg is computed in int. The size check in construit keeps it in range
  				// for i < nbval.
  				nb = (long)(i*taille_enreg);
  				saut = nb - saut;
  				dis.skipBytes(new Long(saut).intValue());
  				for (int j=0; j<nbvar; ++j) {
  
  					switch(tabvar[j].getType()) {
  						case 'C':
  							// last starts at -1, so a field made only of spaces gives an empty
  							// string.
  							int last=-1;
  							float ff;
  							int ii;
  							char[] work = new char[tabvar[j].getLongeur()];
  							for (int l=0; l<tabvar[j].getLongeur(); ++l){
  								work[l] = dis.readChar();
  								if (work[l] != ' ') last = l;
  							}
  							tvar[j] = String.copyValueOf(work,0,last+1);
  							break;
  						case 'D':
  							ff = dis.readFloat();
  							tvar[j] = String.valueOf(ff);
  							break;
  						case 'E':
  							ii = dis.readInt();
  							tvar[j] = String.valueOf(ii);
  							break;
  						case 'I':
  							char[] ti = new char[tabvar[j].getLongeur()];
  							for (int l=0; l<tabvar[j].getLongeur(); ++l){
  								ti[l] = dis.readChar();
  							}
  							// 'I' fields keep all their chars, trailing spaces included, unlike
  							// 'C' fields, which are trimmed.
  							tvar[j] = String.copyValueOf(ti,0,tabvar[j].getLongeur());
  							break;
  					}
  				}
  				saut = nb + ((long)taille_enreg);
  				tb[i] = new Enregistrement(this, i, tvar);
  			}
  			
  			dis.close();
  		} catch (EOFException eof) {
  			logger.error(classe + " Fonction getEnreg(tb[]) - Format fichier -> Fichier " +
  			    detail + " : fin de fichier anormale");
  		} catch (IOException ioe) {
  			logger.error(classe + " Fonction getEnreg(tb[]) - Erreur Ouverture/Lecture -> Fichier " +
  			        detail + " : ", ioe);
  		} catch (NumberFormatException nfe) {
  			logger.error(classe + " Fonction getEnreg(tb[]) - " +
  					     "Format des données" + " -> Fichier " + detail + " : ", nfe);
  		} catch (Exception ex) {
  			logger.error(classe + " Autre Exception dans getEnreg(tb[]) : ", ex);
  		}
  		// On a read error, the records not yet read stay null in the returned array.
  		return tb;
  	}
  
	/**
	 * Charge l'enregistrement i en memoire centrale
	 *  
	 * @param i
	 * @return Enregistrement
	 */
	public abstract Enregistrement getEnreg(int i);

  /**
   * Charge l'enregistrement num en memoire centrale depuis le flux
   * @param num
   * @param is
   * @return Enregistrement
   */
  protected final Enregistrement getEnreg(int num, InputStream is)
{

    Enregistrement enreg = null;

    String[] tvar = new String[nbvar];
    // The skip is taken from the start of the stream, so getPosVar of the first variable must give
    // the absolute byte offset of record num.
    long posi = tabvar[0].getPosVar(num);
	//** on recupere le nom du fichier pour l affichage des logs 
	String detail = nomfichier;
	String classe = "FichierDon";
    try {

      if (num > (nbval - 1)) {
        throw (new ExceptAtlas(classe, "Fonction getEnreg(i)",
                    "Parametres incorrects: numero d'enreg "+num+"> "+ (nbval-1) ));
      } else if ( num < 0 ) {
        throw (new ExceptAtlas(classe, "Fonction getEnreg(i)",
                    "Parametres incorrects: numero d'enreg "+num+"< 0" ));
      }

      // ouverture du Fichier
      DataInputStream dis = new DataInputStream(
	                               new BufferedInputStream(
	                                      is));
      dis.skipBytes(new Long(posi).intValue()); 

      for (int i=0; i<nbvar; ++i) {

        switch(tabvar[i].getType()) {
          case 'C':
            int last=-1;
            char[] work = new char[tabvar[i].getLongeur()];
            for (int l=0; l<tabvar[i].getLongeur(); ++l){
              work[l] = dis.readChar();
              if (work[l] != ' ') last = l;
            }
            tvar[i] = String.copyValueOf(work,0,last+1);
            break;
          case 'D': tvar[i] = String.valueOf(dis.readFloat());
            break;
          case 'E': tvar[i] = String.valueOf(dis.readInt());
            break;
          case 'I': 
            char[] ti = new char[tabvar[i].getLongeur()];
            for (int l=0; l<tabvar[i].getLongeur(); ++l){
              ti[l] = dis.readChar();
            }
            tvar[i] = String.copyValueOf(ti,0,tabvar[i].getLongeur());
            break;
        }
      }
      enreg = new Enregistrement(this, num, tvar);
      dis.close();
      
    } catch (EOFException eof) {
		logger.error(classe + " Fonction getEnreg(i) - Format fichier -> Fichier " +
		    detail + " : fin de fichier anormale");
    }  
    catch (IOException ioe) {
		logger.error(classe + " Fonction getEnreg(i) - Erreur Ouverture/Lecture -> Fichier " +
		        detail + " : ", ioe);
    } catch (NumberFormatException nfe) {
		logger.error(classe + " Fonction getEnreg(i) - " +
				"Format des données" + " -> Fichier " + detail + " : ", nfe);
    } 
    catch (ExceptAtlas ae){
		logger.error(
				ae.getClasse() + " - " + ae.getType() +
				" -> " + ae.getDetail());
    }
    catch (Exception ex) {
		logger.error(classe + " Fonction getEnreg(i) - Autre Exception dans getEnreg(i) : ", ex);
    }
    // This is null when any error was logged.
    return enreg;
}

	/**
	 * Charge les enregistrements de tb en memoire centrale
	 *  
	 * @param tb[]
	 * @return Enregistrement[]
	 */
	public abstract Enregistrement[] getEnreg(int[] tb);

  /**
   * Charge les enregistrements de tb en memoire centrale depuis le flux
   * @param tb[]
   * @param is
   * @return Enregistrement[]
   */
  protected final Enregistrement[] getEnreg(int[] tb, InputStream is) {

    String[] tvar = new String[nbvar];
    // le resultat de retour
    Enregistrement[] tb2 = new Enregistrement[tb.length];
	//** on recupere le nom du fichier pour l affichage des logs 
	String detail = nomfichier;
    String classe = "FichierDon";
      // On commence par mettre le tableau en ordre croissant sur le numero de l'enregistrement
    Arrays.sort(tb);
    try {

      for (int j=0; j<tb.length; ++j) {
        // Numbers are checked before the stream is opened, so nothing is read for a bad list. An
        // empty tb gives an empty array.
        if (tb[j] > (nbval - 1) || tb[j] < 0) {
          throw (new ExceptAtlas(classe, "Fonction getEnreg(tb[])",
                        "Parametres incorrects : numéro "+
                        tb[j]+
                        " de variable incorrect" ));
        }
      }

      // On verifie l'unicite des numeros
      for ( int j=1; j<tb.length; ++j ) {
        // After sorting, duplicates are adjacent. A repeated number would need a backward skip of
        // one whole record, which a stream can't do.
        if ( tb[j] == tb[j-1] ) {
          throw (new ExceptAtlas(classe, "Fonction getEnreg(tb[])",
                        "Parametres incorrects : numéro "+
                        tb[j]+
                        " non unique" ));
        }
      }

      // ouverture du Fichier
      DataInputStream dis = new DataInputStream(
                                new BufferedInputStream(
                                    is));
      dis.skipBytes(new Long(taille_entete).intValue()); 

      long nb = 0L;
      long saut = 0L;
      for (int i=0; i<tb.length; ++i) {
        // For tb = {2, 5} and 28-byte records, the first skip is 56 to reach record 2. After
        // reading it saut becomes 84, so the next skip is 140-84 = 56 to reach record 5.
        nb = (long)(tb[i]*taille_enreg);
        saut = nb - saut;
        dis.skipBytes(new Long(saut).intValue());

        for (int j=0; j<nbvar; ++j) {

          switch(tabvar[j].getType()) {
            case 'C':
              int last=-1;
              float ff;
              int ii;
              char[] work = new char[tabvar[j].getLongeur()];
              for (int l=0; l<tabvar[j].getLongeur(); ++l){
                work[l] = dis.readChar();
                if (work[l] != ' ') last = l;
              }
              tvar[j] = String.copyValueOf(work,0,last+1);
              break;
            case 'D':
              ff = dis.readFloat();
              tvar[j] = String.valueOf(ff);
              break;
            case 'E':
              ii = dis.readInt();
              tvar[j] = String.valueOf(ii);
              break;
            case 'I':
              char[] ti = new char[tabvar[j].getLongeur()];
              for (int l=0; l<tabvar[j].getLongeur(); ++l){
                ti[l] = dis.readChar();
              }
              tvar[j] = String.copyValueOf(ti,0,tabvar[j].getLongeur());
              break;
          }
        }
        saut = nb + ((long)taille_enreg);
        tb2[i] = new Enregistrement(this, tb[i], tvar);
      }
      dis.close();
      
    } catch (EOFException eof) {
		logger.error(classe + " Fonction getEnreg(tb[]) - Format fichier -> Fichier " +
		    detail + " : fin de fichier anormale");
    }  
    catch (IOException ioe) {
		logger.error(classe + " Fonction getEnreg(tb[]) - Erreur Ouverture/Lecture -> Fichier " +
		        detail + " : ", ioe);
    } catch (NumberFormatException nfe) {
		logger.error(classe + " Fonction getEnreg(tb[]) - " +
				"Format des données" + " -> Fichier " + detail + " : ", nfe);
    } 
    catch (ExceptAtlas ae){
		logger.error(
				ae.getClasse() + " - " + ae.getType() +
				" -> " + ae.getDetail());
    }
    catch (Exception ex) {
		logger.error(classe + " Autre Exception dans getEnreg(tb[]) : ", ex);
    }
    return tb2;
}


	/**
	 * Charge les enregistrements de num[] dont les champs sont crit[] et en memoire centrale
	 * L'operateur utilise est ET
	 *  
	 * @param numq[]
	 * @param crit[]
	 * @return Enregistrement[]
	 */
	public Enregistrement[] getEnreg(int[] numq, String[] crit) {
		return getEnreg(numq, crit, false);  
	}

	/**
	 * Charge les enregistrements de num[] dont les champs sont crit[] et en memoire centrale
	 * Quand operateuret = false, l'operateur ET est choisi
	 * Quand operateuret = true, c'est l'operateur OU qui est choisi
	 *  
	 * @param numq[]
	 * @param crit[]
	 * @param operateuret
	 * @return Enregistrement[]
	 */
  	public abstract Enregistrement[] getEnreg(int[] numq, String[] crit, boolean operateuret);
  
  	/**
   	* Charge l'enregistrement i dont le champ q est critq en memoire centrale
   	*
   	* @param numq numero de la variable (de 0 à nbvar-1)
   	* @param crit
   	* @return Enregistrement[]
   	*/
  	public final Enregistrement[] getEnreg(int numq, String crit) {
  		return getEnreg(numq, crit, false);  
  	}

	/**
	 * Charge l'enregistrement i dont le champ q est critq en memoire centrale
	 * Quand operateuret = false, l'operateur ET est choisi
	 * Quand operateuret = true, c'est l'operateur OU qui est choisi
	 *  
	 * @param numq
	 * @param crit
	 * @param operateuret
	 * @return Enregistrement[]
	 */
  	public final Enregistrement[] getEnreg(int numq, String crit, boolean operateuret) {
  		int[] q = new int[1];
  		q[0] = numq;
  		String[] critq = new String[1];
  		critq[0] = crit;
  		Enregistrement[] tb = getEnreg(q, critq, operateuret);
  		return tb;  
  	}

	/**
	 * Charge les enregistrements de num[] dont les champs sont crit[] et en memoire centrale
	 * Quand operateuret = false, l'operateur ET est choisi
	 * Quand operateuret = true, c'est l'operateur OU
	 *  
	 * @param num[]
	 * @param crit[]
	 * @param operateuret
	 * @param is
	 * @return Enregistrement[]
	 */
  	protected final Enregistrement[] getEnreg(int[] num, String[] crit,
              boolean operateuret, InputStream is) {
		Vector vr = getEnregVector(num, crit, operateuret, is);
		Enregistrement[] enreg = new Enregistrement[vr.size()];
		for (int i=0; i<vr.size(); ++i){
			enreg[i] = (Enregistrement) vr.elementAt(i);
		}
		return enreg;  
	}
  
 	/**
 	 * Charge les enregistrements de num[] dont les champs sont crit[] et en memoire centrale
 	 * L'operateur utilise est ET
 	 * 
 	 * @param numq[]
 	 * @param crit[]
 	 * @return Vector
 	 */
	public Vector getEnregVector(int[] numq, String[] crit) {
		return getEnregVector(numq, crit, false);
	}

	/**
	 * Charge les enregistrements de num[] dont les champs sont crit[] et en memoire centrale
	 * Quand operateuret = false, l'operateur ET est choisi
	 * Quand operateuret = true, c'est l'operateur OU
	 *  
	 * @param numq[]
	 * @param crit[]
	 * @param operateuret
	 * @return Vector
	 */
  	public abstract Vector getEnregVector(int[] numq, String[] crit, boolean operateuret);

	/**
	 * Charge les enregistrements de num[] dont les champs sont crit[] et en memoire centrale
	 * Quand operateuret = false, l'operateur ET est choisi
	 * Quand operateuret = true, c'est l'operateur OU
	 *  
	 * @param numq[]
	 * @param crit[]
	 * @param operateuret
	 * @param is
	 * @return Vector
	 */
  	protected final Vector getEnregVector(int[] numq, String[] crit,
  			boolean operateuret, InputStream is){
  		String[] tvar = new String[nbvar];
  		Vector vr = new Vector(10);
  		//** on recupere le nom du fichier pour l affichage des logs 
  		String detail = nomfichier;
  		String classe = "FichierDon";
  		boolean bool;
  		try {
  			// numq and crit pair up by index: crit[i] is matched against variable numq[i].
  			if (numq.length != crit.length ){
  				throw (new ExceptAtlas(classe, "Fonction getEnreg(num[],crit[])",
  						"Parametres incorrects, num et crit sont de longueurs differentes "));
  			}
  			// The criteria are trimmed once for the whole search, in a copy, so every record is
  			// compared with the same criteria and the caller's crit array is left as it is.
  			String[] criteres = new String[crit.length];
  			for (int j=0; j<numq.length; ++j) {
  				if (numq[j] > (nbvar - 1) || numq[j] < 0) {
  					throw (new ExceptAtlas(classe, "Fonction getEnreg(num[],crit[])",
  							"Parametres incorrects : numéro "+
  							numq[j]+
  							" de variables incorrect" ));
  				}
  				// on enleve les espaces de fin (s'il y en a) de la critere de selection
  				criteres[j] = crit[j];
  				while(criteres[j].endsWith(" "))
  					criteres[j] = criteres[j].substring(0,criteres[j].length() - 1);
  			}
  			DataInputStream dis = new DataInputStream(
  					new BufferedInputStream(
  							is));
  			dis.skipBytes(new Long(taille_entete).intValue());
  			int n = 0;
  			// Every record is read in order with no skips between them, since all fields of each
  			// record are consumed.
  			while (n < nbval) {
  				for (int i=0; i<nbvar; ++i) {
  
  					switch(tabvar[i].getType()) {
  					case 'C':
  						int last=-1;
  						char[] work = new char[tabvar[i].getLongeur()];
  						for (int l=0; l<tabvar[i].getLongeur(); ++l){
  							work[l] = dis.readChar();
  							if (work[l] != ' ') last = l;
  						}
  						tvar[i] = String.copyValueOf(work,0,last+1);
  						break;
  					case 'D': 
  						float rd;
  						rd = dis.readFloat();
  						tvar[i] = String.valueOf(rd);
  						break;
  					case 'E':
  						int re;
  						re = dis.readInt();
  						tvar[i] = String.valueOf(re);
  						break;
  					case 'I':
  						char[] ti = new char[tabvar[i].getLongeur()];
  						for (int l=0; l<tabvar[i].getLongeur(); ++l){
  							ti[l] = dis.readChar();
  						}
  						tvar[i] = String.copyValueOf(ti,0,tabvar[i].getLongeur());
  						break;
  					}
  				}            
  				// In AND mode bool starts true and any mismatch clears it. In OR mode it starts
  				// false and any match sets it. With an empty numq, AND keeps every record and OR
  				// keeps none.
  				bool = !operateuret;
  				for (int i=0; i<numq.length; ++i) {
  					// Fields are compared as text. 'D' values go through String.valueOf(float), so
  					// with the default comparator a criterion "1" doesn't match a stored 1.0,
  					// which reads back as "1.0".
  					if (comparateur.compare(tvar[numq[i]], criteres[i]) == 0) {
  						if (operateuret) bool = true;
  					} else {
  						if (!operateuret) bool = false;
  					}
  				}
  				if (bool) vr.addElement(new Enregistrement(this, n, tvar));
  				++n;
  			}
  			dis.close();
  
  		} catch (EOFException eof) {
  			logger.error(classe +
  					" Fonction getEnreg(num[],crit[]) - Format fichier -> Fichier " +
  					detail + " : fin de fichier anormale");
  		}  
  		catch (IOException ioe) {
  			logger.error(classe +
  					" Fonction getEnreg(num[],crit[]) - Erreur Ouverture/Lecture -> Fichier " +
  					detail + " : ", ioe);
  		}
  		catch (NumberFormatException nfe) {
  			logger.error(classe + 
  					" Fonction getEnreg(num[],crit[]) - " +
  					"Format des données" + " -> Fichier " + detail + " : ", nfe);
  		} 
  		catch (ExceptAtlas ae){
  			logger.error(ae.getClasse() + " - " + ae.getType() +
  					" -> " + ae.getDetail());
  		}
  		catch (Exception ex) {
  			logger.error(classe + " " + getNomFichier() + " " +
  					" Fonction getEnreg(num[],crit[]) - Autre Exception : ", ex);
  		}
  		return vr;
  	}

  /**
   * Cree la structure (entete) d'un fichier-donnees vide
   * @param nomfichier
   * @param nomtable
   * @param nomvar[]
   * @param comm[]
   * @param type[]
   * @param longueur[]
   */
  public abstract void creerStructure(String nomfichier, String nomtable,
	  String[] nomvar, String[] comm, char[] type, int[] longueur);

  /**
   * Ecrit l'entete d'un fichier-donnees vide dans le flux
   * @param os
   * @param nomfichier
   * @param nomtable
   * @param nomvar
   * @param comm
   * @param type
   * @param longueur
   */
  protected static void creerStructure(OutputStream os,
    String nomfichier, String nomtable, String[] nomvar,
    String[] comm, char[] type, int[] longueur) {
    String classe = "FichierDon";

    try {

      if ((nomvar.length != comm.length ) ||
          (nomvar.length != type.length ) ||
          (nomvar.length != longueur.length )){
        throw (new ExceptAtlas(classe, "Fonction creerStructure",
                 "Parametres incorrects"));
      }

      // Verification des types
      for (int i=0; i<type.length; ++i){
        // Only 'C', 'D' and 'E' are accepted, so a structure with 'I' variables, which construit
        // can read, can't be created here.
        if ( (type[i] != 'C')&(type[i] != 'D')&(type[i] != 'E') ){
          throw (new ExceptAtlas(classe, "Fonction creerStructure",
                 "Parametre type incorrects"));
        }
      }

      // This writes the same layout construit reads: a 56-byte fixed part and 122 bytes per
      // variable. nbval is written as 0, so the file holds no records yet.
      DataOutputStream dos = new DataOutputStream(
             new BufferedOutputStream(
               os));

      // Ecriture du code identifiant le format du fichier
      dos.writeChars("atlasdon");

      // Ecriture du nom local (de la table) (15 chars)
      for ( int i=0; i<15; ++i) {
        // Table names longer than 15 chars are cut and shorter ones padded with spaces. construit
        // trims the padding back.
        if (i<nomtable.length())
          dos.writeChar(nomtable.charAt(i));
        else
          dos.writeChar(' ');
      }
       
      // Ecriture du type de données (s pour saisie)
      dos.writeChar('s');
      
      // Ecriture du nombre de variables
      dos.writeInt(nomvar.length);
      // Ecriture du nombre de valeurs
      dos.writeInt(0);
      
      // les metadonnees
      for (int i=0; i<nomvar.length; ++i) {
        // Ecriture du nom de la variable
        for ( int j=0; j<8; ++j) {
          // Variable names use the same cut-and-pad rule, on 8 chars.
          if (j<nomvar[i].length())
            dos.writeChar(nomvar[i].charAt(j));
          else
            dos.writeChar(' ');
        }
        // ecriture du commentaire de la variable
       for ( int j=0; j<50; ++j) {
          // Comments use the same cut-and-pad rule, on 50 chars.
          if (j<comm[i].length()) {
            dos.writeChar(comm[i].charAt(j));
          }
          else
            dos.writeChar(' ');
        }
       
       dos.writeChar(type[i]);

       // Only 'C' keeps the given length. 'D' and 'E' always store 4, which construit ignores when
       // sizing those fields.
       if (type[i] == 'C'){
         dos.writeInt(longueur[i]);
       } else
         dos.writeInt(4);

      }
      // Closing the DataOutputStream also closes os.
      dos.close();

    } catch (EOFException eof) {
    	logger.error(classe + " Fonction creerStructure - Format fichier -> Fichier " +
    	    nomfichier + " : fin de fichier anormale");
    }  
    catch (IOException ioe) {
    	logger.error(classe + " Fonction creerStructure - Erreur Ouverture/Lecture -> Fichier " +
        nomfichier + " : ", ioe);
    } catch (NumberFormatException nfe) {
    	logger.error(classe + 
    			" Fonction creerStructure - " +
    			"Format des données" + " -> Fichier " + nomfichier + " : ", nfe);
    } 
    catch (ExceptAtlas ae) {
    	logger.error(ae.getClasse() + " - " + ae.getType() +
    			" -> " + ae.getDetail());
    }
    catch (Exception ex) {
    	logger.error(classe + " Autre Exception dans creerStructure  : ", ex);
    }
  }

	/**
	 * Ecriture du tableau de valeur au format du fichier-donnees
	 *  
	 * @param val
	 */
	public void ajouteEnreg(String[] val) {
		
		String classe = "FichierDon";
		int i = 0;
		try {
			/* on verifie la longueur du tableau String fourni */
			if (val.length != nbvar ) {
				throw (new ExceptAtlas(classe, "Fonction ajouteEnreg", 
						"Parametres incorrects : longueur de tb [" + val.length +
						"] différent de " + nbvar));
			}
			// Numeric fields are parsed only to check their format, and the parsed value is
			// discarded. A NumberFormatException is logged with the 1-based variable number. 'C'
			// values are written without any check here.
			for (i=0; i<nbvar; ++i) {
				switch(tabvar[i].getType()) {
				case 'C':
					break;
				// verification du format numerique
				case 'D': Float.valueOf(val[i]);
				break;
				case 'E': Integer.valueOf(val[i]);
				break;
				// 'I' variables, like any other code, are refused when adding a record.
				default: 
					throw (new ExceptAtlas(classe, "Fonction ajouteEnreg - Format des données", "Le type de la variable " + String.valueOf(i) + " est incorect"));
				}
			}
			// nbval is raised before ajouteSortie runs, so the subclass sees a count that includes
			// the new record.
			++nbval;
			ajouteSortie(val, classe);
		} catch (EOFException eof) {
	    	logger.error(classe + " Fonction ajouteEnreg - Format fichier -> Fichier " +
	    	    nomfichier + " : fin de fichier anormale");
		}  
		catch (IOException ioe) {
	    	logger.error(classe + " Fonction ajouteEnreg - Erreur Ouverture/Lecture -> Fichier " +
	        nomfichier + " : ", ioe);
		} catch (NumberFormatException nfe) {
	    	logger.error(classe + 
	    			" Fonction ajouteEnreg - " +
	    			"Format des données" + " -> Fichier " + nomfichier + " : " +
	    	    "variable numéro " + (i + 1) + " - ", nfe);
		} catch (ExceptAtlas ae) {
	    	logger.error(ae.getClasse() + " - " + ae.getType() +
	    			" -> " + ae.getDetail());
		}
		catch (Exception ex) {
			ex.printStackTrace();
	    	logger.error(classe + " Autre Exception dans ajouteEnreg : ", ex);
		}
	}

	/**
	 * Ecriture effective d'un nouvel enregistrement
	 * @param val[]
	 * @param classe
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws ExceptAtlas
	 */
	protected abstract void ajouteSortie(String[] val, String classe)
		throws FileNotFoundException, IOException, ExceptAtlas;

  /**
   * Modifie l'enregistrement a
   * @param a
   */
  public void modifieEnreg(Enregistrement a) {	modifieEnreg(a.getNum(), a.getValeurs()); }

  /**
   * Modifie l'enregistrement numero avec les valeurs val
   * @param numero
   * @param val
   */
  public void modifieEnreg(int numero, String[] val) {
    String classe = "FichierDon";

	try {
	  if (val.length != nbvar ) {
        throw (new ExceptAtlas(classe, "Fonction modifieEnreg",
                 "Parametres incorrects : longueur de tb différent de " + nbval));
	  }
      if (numero > (nbval - 1)) {
        throw (new ExceptAtlas(classe, "Fonction modifieEnreg",
                    "Parametres incorrects: numero d'enreg "+numero+"> "+ (nbval-1) ));
      } else if ( numero < 0 ) {
        throw (new ExceptAtlas(classe, "Fonction modifieEnreg",
                    "Parametres incorrects: numero d'enreg "+numero+"< 0" ));
      }

	  modifierSortie(numero, val, classe);
        
    } catch (EOFException eof) {
		logger.error(classe + " Fonction modifieEnreg - Format fichier -> Fichier " +
		    nomfichier + " : fin de fichier anormale");
    }  
    catch (IOException ioe) {
		logger.error(classe + " Fonction modifieEnreg - Erreur Ouverture/Lecture -> Fichier " +
		        nomfichier + " : ", ioe);
    } catch (NumberFormatException nfe) {
		logger.error(classe + 
				" Fonction modifieEnreg - " +
				"Format des données" + " -> Fichier " + nomfichier + " : ", nfe);
    }     
    catch (ExceptAtlas ae){
		logger.error(ae.getClasse() + " - " + ae.getType() +
				" -> " + ae.getDetail());
    }
    catch (Exception ex) {
		logger.error(classe + " Autre Exception dans modifieEnreg: ", ex);
    }
  }

  /**
   * Ecriture effective de la modification d'un enregistrement
   * @param numero
   * @param val[]
   * @param classe
   * @throws FileNotFoundException
   * @throws IOException
   * @throws ExceptAtlas
   */
  protected abstract void modifierSortie(int numero, String[] val, String classe)
	throws FileNotFoundException, IOException, ExceptAtlas;

  /**
   * Supprime l'enregistrement num
   * @param num
   */
  public void supprimeEnreg(int num) {
    String classe = "FichierDon";

    try {
      if (num > (nbval - 1)) {
        throw (new ExceptAtlas(classe, "Fonction supprimeEnreg",
                    "Parametres incorrects: numero d'enreg "+num+"> "+ (nbval-1) ));
      } else if ( num < 0 ) {
        throw (new ExceptAtlas(classe, "Fonction supprimeEnreg",
                    "Parametres incorrects: numero d'enreg "+num+"< 0" ));
      }
      // nbval is lowered before supprimerSortie runs, so the subclass sees the count without the
      // removed record.
      --nbval;

      supprimerSortie(num);

    } catch (EOFException eof) {
		logger.error(classe + " Fonction supprimeEnreg - Format fichier -> Fichier " +
		    nomfichier + " : fin de fichier anormale");
    }  
    catch (IOException ioe) {
		logger.error(classe + " Fonction supprimeEnreg - Erreur Ouverture/Lecture -> Fichier " +
		        nomfichier + " : ", ioe);
    } catch (NumberFormatException nfe) {
		logger.error(classe + 
				" Fonction supprimeEnreg - " +
				"Format des données" + " -> Fichier " + nomfichier + " : ", nfe);
    }     
    catch (ExceptAtlas ae){
		logger.error(ae.getClasse() + " - " + ae.getType() +
				" -> " + ae.getDetail());
    }
    catch (Exception ex) {
		logger.error(classe + " Autre Exception dans suprimeEnreg : ", ex);
    }
  }

  /**
   * Ecriture effective de la suppression d'un enregistrement
   * @param numero
   * @throws FileNotFoundException
   * @throws IOException
   */
  protected abstract void supprimerSortie(int numero)
      throws FileNotFoundException, IOException;

  /**
   * Importe des donnees
   * @param v
   * @throws IOException
   * @throws ExceptAtlas
   */
  public abstract void importerDonnees(Vector v)
	throws IOException, ExceptAtlas;

	/**
	 * Renvoi l'entete du fichier-donnees (nom var, commentaire, type de var, longueur de la variables)
	 *  
	 * @return Vector
	 */
	public Vector getEntete() {
		String[] nomvar = new String[nbvar];
		String[] comm = new String[nbvar];
		char[] type = new char[nbvar];
		int[] longueur = new int[nbvar];

		for (int i=0; i<nbvar; ++i) {
			nomvar[i] = tabvar[i].getNom();
			comm[i] = tabvar[i].getComm();
			type[i] = tabvar[i].getType();
			longueur[i] = tabvar[i].getLongeur();
		}

		Vector entete = new Vector();
		// The order (names, comments, types, lengths) matches creerStructure's parameters, so the
		// result can rebuild an empty file with the same structure.
		entete.add(nomvar);
		entete.add(comm);
		entete.add(type);
		entete.add(longueur);

		return entete;
	}
	
	/**
	 * accessor pour le comparator
	 * @return Comparator
	 */
	public Comparator getComparateur() {
		return this.comparateur;
	}

	/**
	 * accessor pour le comparator
	 * @param comparateur
	 */
	public void setComparateur(Comparator comparateur) {
		// A custom comparator receives the field text and the criterion, and a result of 0 decides
		// a match in getEnregVector.
		this.comparateur = comparateur;
	}

	/**
	 * {@inheritDoc}
	 * @see symelin.IFichierDon#toFile(java.lang.String)
	 */
	public void toFile(String filename) throws IOException {
	}
}
