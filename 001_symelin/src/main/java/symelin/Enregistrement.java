/*
 * Holds the string values of one entity, numbered num, from an IFichierDon, after checking them
 * against the file's variables. Each constructor checks the number of values and each value
 * against its variable's type code: 'C' is accepted as is, 'D' must parse as a float and 'E' as an
 * integer. The four-argument constructor skips the range check on num when b is false. Equality
 * and hashing use the values only.
 */
package symelin;

import java.io.Serializable;
import java.text.Collator;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class Enregistrement implements Serializable {
  private static Logger logger = Logger.getLogger(Enregistrement.class);
  
  private IFichierDon don;
  private int num;
  private String[] tabval;

  /**
   * Validation errors are logged, then thrown.
   */
  public Enregistrement(IFichierDon ficd,int n,String[] tab) throws ExceptAtlas{
    num = n;
    don = ficd;
    tabval = new String[don.getNbvar()];
    String nclass = "Enregistrement";

    try{
      // Valid numbers run from 0 to getNbval() - 1.
      if(num > don.getNbval() - 1){
        throw new ExceptAtlas( nclass,"Constructeur Enregistrement","Parametres incorrects: numero de l'entité "+ num + " > " + (don.getNbval()- 1));
      }
      if(num < 0){
        throw new ExceptAtlas( nclass,"Constructeur Enregistrement","Parametres incorrects: numero de l'entité "+ num + " < " + (0));
      }
      if(tab.length!= don.getNbvar()){
        throw new ExceptAtlas( nclass,"Constructeur Enregistrement","Parametres incorrects: le tableau tab doit contenir "+ (don.getNbvar()) + " valeurs");
      }
      // Parsed results are discarded; parsing only checks the text, so "3.5" passes 'D' but fails
      // 'E'.
      for(int i=0;i<don.getNbvar();i++){
        switch (don.getVar(i).getType()) {
           case 'C': break;
           case 'D': Float.valueOf(tab[i]); break;
           case 'E': Integer.valueOf(tab[i]); break;
           default: throw new ExceptAtlas( nclass,"Constructeur Enregistrement - Format des données","Le type de la variable "+ (String.valueOf(i)) + " est incorect");
        }
        tabval[i]=tab[i];
      }
    }catch(NumberFormatException e){
        logger.error(nclass+" Constructeur Enregistrement - Format des données -> une des valeurs de tab est incompatible avec sa variable",e);
        throw e;
    }catch(ExceptAtlas e){
        e.AfficheToConsole();
        throw e;
    }catch(Exception e){
        logger.error(nclass+" Autre Exception dans Constructeur Enregistrement : "+e);
    }


  }
    /**
     * With b false, num is not checked against getNbval().
     */
    public Enregistrement(IFichierDon ficd,int n,String[] tab, boolean b) throws ExceptAtlas{
      num = n;
      don = ficd;
      tabval = new String[don.getNbvar()];
      String nclass = "Enregistrement";

      try{
        if(b){
          if(num > don.getNbval() - 1){
            throw new ExceptAtlas( nclass,"Constructeur Enregistrement","Parametres incorrects: numero de l'entité "+ num + " > " + (don.getNbval()- 1));
          }
          if(num < 0){
            throw new ExceptAtlas( nclass,"Constructeur Enregistrement","Parametres incorrects: numero de l'entité "+ num + " < " + (0));
          }
        }
        if(tab.length!= don.getNbvar()){
          throw new ExceptAtlas( nclass,"Constructeur Enregistrement","Parametres incorrects: le tableau tab doit contenir "+ (don.getNbvar()) + " valeurs");
        }
        for(int i=0;i<don.getNbvar();i++){
          switch (don.getVar(i).getType()) {
             case 'C': break;
             case 'D': Float.valueOf(tab[i]); break;
             case 'E': Integer.valueOf(tab[i]); break;
             default: throw new ExceptAtlas( nclass,"Constructeur Enregistrement - Format des données","Le type de la variable "+ (String.valueOf(i)) + " est incorect");
          }
          tabval[i]=tab[i];
        }
      }catch(NumberFormatException e){
          logger.error(nclass+" Constructeur Enregistrement - Format des données -> une des valeurs de tab est incompatible avec sa variable",e);
          throw e;
      }catch(ExceptAtlas e){
          e.AfficheToConsole();
          throw e;
      }catch(Exception e){
          logger.error(nclass+" Autre Exception dans Constructeur Enregistrement : "+e);
      }


    }



  public final int getNum(){
    return num;
  }

  /**
   * Returns the internal array itself, so changes by the caller show in this record.
   */
  public final String[] getValeurs(){
    return tabval;
  }

  public final String getValeur(int i){
    String val = "";
    // An index outside 0 to getNbvar() - 1 yields an empty string instead of an exception.
    if(i > -1 && i < don.getNbvar())
      val = tabval[i];
    return val;
  }

  public final IFichierDon getFichierDon(){
    return don;
  }

  public boolean equals(Object o){
    // Compares values only, ignoring num and the data file, which matches hashCode hashing only
    // tabval.
    if(o instanceof Enregistrement){
      Enregistrement enr = (Enregistrement)o;
      if(enr.tabval.length != tabval.length) return false;
      for(int i=0;i<don.getNbvar();i++){
        if(tabval[i] == null ? enr.tabval[i] != null : !tabval[i].equals(enr.tabval[i])) return false;
      }
      return true;
    }else{
      return false;
    }
  }

  public int hashCode(){
    return Arrays.hashCode(tabval);
  }

  public boolean equals(Object o, Collator c){
    if(o instanceof Enregistrement){
      Enregistrement enr = (Enregistrement)o;
      if(enr.tabval.length != tabval.length) return false;
      for(int i=0;i<don.getNbvar();i++){
        // Strings the collator ranks equal count as equal; a null matches only another null.
        if(tabval[i] == null || enr.tabval[i] == null ? tabval[i] != enr.tabval[i] : c.compare(tabval[i],enr.tabval[i])!=0) return false;
      }
      return true;
    }else{
      return false;
    }
  }

  public String toString(){String valeur="Enregistrement: "+num+", [";
    for(int i=0;i<tabval.length;i++){
      valeur += tabval[i] + "\t ";
    }
    valeur += "]";
    return valeur;
  }

  /**
   * Each value is followed by a tab and a space, the last one included; no record number is
   * written.
   */
  public String toCVS(){String valeur="";
    for(int i=0;i<tabval.length;i++){
      valeur += tabval[i] + "\t ";
    }
    valeur += "";
    return valeur;
  }
}
