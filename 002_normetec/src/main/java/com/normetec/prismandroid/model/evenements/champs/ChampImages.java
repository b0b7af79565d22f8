/*
 * A photo field whose ValeurChampImages is created lazily, by getValeurChamp or addValeur, under
 * the name "images". Flags record whether the gallery, the camera and several photos are allowed.
 * Serialisation encodes the value's bytes as one Base64 pair, and the field reports that it holds
 * an image.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Champ images
 */
public class ChampImages extends ChampAbstrait {


    private static final long serialVersionUID = 2030140757760439890L;

    /**
     * Valeur du champ
     */
    protected ValeurChampImages valeurChamp;


    /**
     * Galerie autorisée
     */
    protected boolean galleryEnable;

    /**
     * Appareil photo activé
     */
    protected boolean cameraEnable;

    /**
     * Plusieurs photos activé
     */
    protected boolean multiplePhotoEnable;

    public ChampImages(String nom) {
        // No value is created here, so getImage returns null until getValeurChamp, addValeur or
        // setValeurChamp has run.
        super(nom);
    }


    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        if (valeurChamp == null) {
            // The lazily built value is named "images" rather than after the field, unlike the one
            // parseValeur builds.
            valeurChamp = new ValeurChampImages("images");
        }
        return valeurChamp;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        this.valeurChamp = (ValeurChampImages) valeur;

    }


    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // A null value gives an empty list. Otherwise the bytes returned by getValeur() become a
        // single Base64 pair.
        if (((ValeurChampImages)valeur) != null) {
            String valeurString = Base64.getEncoder().encodeToString(((ValeurChampImages) valeur).getValeur());
            value.add(valueOf(nom,valeurString));
        }
        return value;
    }

    public ValeurChamp parseValeur(String valeur){
        // The string is not read. A new value named after the field is returned.
        return new ValeurChampImages(nom);
    }


    public byte[] getImage() {
        if (valeurChamp != null) {
            return valeurChamp.getValeur();
        } else {
            return null;
        }
    }
    public void addImage(String image){
    }

    public boolean aImage() {
        return true;
    }

    public void addValeur(byte[] byteArray) {
        // Creates the value on first use, so bytes can be added before any value has been set.
        if (valeurChamp == null) {
            valeurChamp = new ValeurChampImages("images");
        }
        valeurChamp.addValeur(byteArray);
    }
}
