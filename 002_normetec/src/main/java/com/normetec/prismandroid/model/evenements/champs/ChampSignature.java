/*
 * A signature field kept as image bytes in the ValeurChampImages inherited from ChampImages. Both
 * valueOf forms write one name/value pair whose value is the Base64 text of the bytes, parseValeur
 * gives an empty value, and getImage returns the bytes only when the value holds at least one
 * image.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ChampSignature extends ChampImages {

	private static final long serialVersionUID = 2030140757760439890L;

	public ChampSignature(String nom) {
		super(nom);
		
	}

	@Override
	public Object getView(IComposantFactory factory) {
		return factory.createView(this);
	}

	@Override
	public ValeurChamp getValeurChamp() {
		return valeurChamp;
	}

	@Override
	public void setValeurChamp(ValeurChamp valeur) {
		this.valeurChamp= (ValeurChampImages)valeur;		
	}

	@Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // A null value object gives an empty list, while a null byte array is written as the text
        // "null".
        if(((ValeurChampImages)valeur)!=null) {
        	byte[] image = ((ValeurChampImages)valeur).getValeur();
        	value.add(valueOf(nom, image != null ? Base64.getEncoder().encodeToString(image) : String.valueOf((Object) image)));
        }
        return value;
    }
	
	@Override
    public List<String[]> valueOf() {
        List<String[]> value = new ArrayList<>();
        if(valeurChamp!=null) {
        	 // A null image is written as the text "null", as in valueOf(ValeurChamp).
        	 byte[] image = valeurChamp.getValeur();
        	 String valeurString = image != null ? Base64.getEncoder().encodeToString(image) : String.valueOf((Object) image);
        	 value.add(valueOf(nom, valeurString));
        }
       
        return value;
    }

	@Override
	public ValeurChamp parseValeur(String valeur) {
		// la chaîne n'est pas lue : la valeur retournée est vide
		return new ValeurChampImages(nom);
	}

	@Override
	public byte[] getImage() {
		// Checks that getValeurs() is non-empty before reading the image, and a missing value
		// object also gives null.
		if(valeurChamp!=null && valeurChamp.getValeurs().size() > 0) {
			return valeurChamp.getValeur();
		}
		return null;
	}
}
