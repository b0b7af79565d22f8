/*
 * A field whose value is a ValeurChampDocuments. It serialises the content of that value's
 * document to Base64 in one [nom, text] pair, turns any parsed string into a new value named after
 * the field, and reports that it holds a document.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDocuments;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Champ documents
 */
public class ChampDocuments extends ChampAbstrait {


    private static final long serialVersionUID = 2030140757760439890L;

    /**
     * Valeur du champ
     */
    private ValeurChampDocuments valeurChamp;



    public ChampDocuments(String nom) {
        super(nom);
        valeurChamp = new ValeurChampDocuments(nom);
    }


    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeurChamp;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        this.valeurChamp = (ValeurChampDocuments) valeur;

    }


    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // A null value or an empty documents list gives an empty list. Otherwise only the content
        // returned by getValeur() is encoded.
        if (valeur != null && !((ValeurChampDocuments) valeur).getValeurs().isEmpty()) {
            value.add(valueOf(nom, Base64.getEncoder().encodeToString(((ValeurChampDocuments) valeur).getValeur().getContenu())));
        }
        return value;
    }


    public List<String[]> valueOf() {
        List<String[]> value = new ArrayList<>();
        // This form reads the stored value directly and checks only that the object exists before
        // encoding its document.
        if (valeurChamp != null) {
            String valeurString = Base64.getEncoder().encodeToString(valeurChamp.getValeur().getContenu());
            value.add(valueOf(nom, valeurString));
        }
        return value;
    }

    public ValeurChamp parseValeur(String valeur){
        // The string is not read. A new value object named after the field is returned.
        return new ValeurChampDocuments(nom);
    }


    @Override
    public boolean aDocument() {
        return true;
    }

}
