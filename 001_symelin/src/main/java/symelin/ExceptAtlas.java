/*
 * Checked exception built either from one message or from a class, type and detail triple, never
 * both. toString returns only the message, so it is null for the triple form, while
 * AfficheToConsole logs the triple and the stack trace.
 */
package symelin;

import org.apache.log4j.Logger;


public class ExceptAtlas extends Exception {
    private static Logger logger = Logger.getLogger(ExceptAtlas.class);
    String mess_excep;
    String classeerr;
    String typeerr;
    String detailerr;
  public ExceptAtlas(String m){
    mess_excep = m;
  }

  public ExceptAtlas(String c,String t,String d){
    classeerr = c;
    typeerr = t;
    detailerr = d;
  }

  public final String toString(){return mess_excep;}

  public final String getClasse(){return classeerr;}


  public final String getType(){return typeerr;}

  public final String getDetail(){return detailerr;}

  public void AfficheToConsole(){
      logger.error(" ");
      logger.error("Exception de type Atlas :");
      logger.error("************************");
      logger.error("Message :");
      logger.error("  "+getClasse()+" - "+getType()+" -> "+getDetail());
      logger.error("Tracage erreur :",this);
      logger.error(" ");
  }

}
