/*
 * Filters a patrol-procedure field according to a method string. With "pp-competence" the field's
 * competence is compared with the value, and a leading "!" turns the test into "not equal". With
 * "pp-urgence" the urgency flag is compared with the value parsed as a boolean. With any other
 * method, the result is only whether the value starts with "!".
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampPatrouilleProcedure;

public class FiltreJavaChampPatrouilleProcedure extends FiltreJavaChamp
{
    /**
     * Chooses which comparison accept performs.
     */
    private String methode;

	public FiltreJavaChampPatrouilleProcedure(Nature n, String nom, String methode , String valeur)
	{
		super(n, nom, valeur);
		this.methode = methode;
		System.out.println(nom + " " + valeur);
	}

	@Override
	public boolean accept(Evenement e)
	{
		boolean valide = false;
		// une valeur préfixée par "!" inverse le test
		 if(getValeur().toString().startsWith("!"))
		    valide = true;
		 
		 // The field is looked up by the name given to the constructor.
		 ValeurChamp vc = getValeurChamp(nom,e);
		 // For the two known methods, an absent field rejects the event.
		 if(vc == null && (this.methode.equals("pp-competence") || this.methode.equals("pp-urgence")))
		     return false;
		 if(this.methode.equals("pp-competence"))
		 {
    		 // With "!X", valide starts true and is set false only when the competence is X; with
    		 // "X", it stays false unless the competence is X.
    		 if(getValeur().toString().startsWith("!"))
    		 {
    		      if(getValeur().toString().substring(1).equals(((ValeurChampPatrouilleProcedure) vc).getCompetence()))
    		      {
    		          valide = false;
    		      }
    		 }else
    		 {
    		      if(getValeur().toString().equals(((ValeurChampPatrouilleProcedure) vc).getCompetence()))
                 {
                     valide = true;
                 }
    		 }
		 }else if(this.methode.equals("pp-urgence"))
		 {
		     // parseBoolean gives true only for "true" in any case, so "oui" counts as false; this
		     // line overwrites valide, so a "!" prefix has no effect for this method.
		     valide = Boolean.parseBoolean(getValeur().toString()) == ((ValeurChampPatrouilleProcedure) vc).isUrgence() ;
		 }
		return valide;
	}

	@Override
	public String getNatureNom()
	{
		return n == null ? "" : n.getCode();
	}
	
	
}
