/*
 * Keeps only events whose nature code equals the code fixed at construction.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;

public class FiltreNature implements FiltreJava 
{
    
    private String codeNature;
    
    public FiltreNature(String codeNature)
    {
    	this.codeNature = codeNature;
    }

    public boolean accept(Evenement e) {
        // Exact case-sensitive string match; a null stored code rejects every event.
        return e.getValeurNature().getCode().equals(codeNature);
    }

    public String getChampNom() {
        return "nature";
    }
    
        public Object getValeur() {
        return null; // Ne sert pas pour ce type de filtre
    }
    
    /**
     * Ignores its argument, so the matched code cannot change after construction.
     */
    public void setValeur(Object o) { }

	public String getNatureNom() {
		return codeNature;
	}

}
