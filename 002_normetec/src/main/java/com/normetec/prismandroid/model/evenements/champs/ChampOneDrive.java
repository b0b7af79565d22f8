package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampOneDrive;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ OneDrive dont la valeur est une chaîne de caractères.
 */
public class ChampOneDrive extends ChampAbstrait {

	private static final long serialVersionUID = 692630123514755339L;

    // type du champ
    private String type;

    // Valeur valeurChamp
    private ValeurChampOneDrive valeur;

    /**
     * Constructeur du ChampOneDrive
     */
    public ChampOneDrive(String nom) {
        super(nom);
        this.valeur = new ValeurChampOneDrive(nom);
    }

    /**
     * @return la valeur du champ
     */
    public String getValeur() {
    	// Every call also prints the field and its value to standard output.
    	System.out.println("ChampOneDrive getValeur getChamp "+valeur.getChamp());
    	System.out.println("ChampOneDrive getValeur "+valeur.getValeur());
        return valeur.getValeur();

    }

    /**
     * @param valeur
     *            permet de positionner la valeur
     */
    public void setValeur(String valeur) {
        this.valeur.setValeur(valeur);
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);

    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeur;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
    	// In the fallback the existing value object is kept and only its content and champ are
    	// replaced. A value that is neither a OneDrive nor a text value throws ClassCastException
    	// from the catch block.
    	try {
    		this.valeur = (ValeurChampOneDrive) valeur;
    	}
    	catch(Exception e) {
    		// valeur texte : on recopie son contenu dans la valeur courante
    		e.printStackTrace();
    		this.valeur.setValeur(((ValeurChampTexte)valeur).getValeur());
    		this.valeur.setChamp(valeur.getChamp());
    	}
    	
        
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // The argument must be a ValeurChampOneDrive. Its string is written unchanged under the
        // field name.
        value.add(valueOf(nom, ((ValeurChampOneDrive) valeur).getValeur()));
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        // The whole string becomes the value, with no splitting or parsing.
        ValeurChampOneDrive valeurChampOneDrive = new ValeurChampOneDrive(nom);
        valeurChampOneDrive.setValeur(valeur);
        return valeurChampOneDrive;
    }

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
