/*
 * A multiple-choice field of images built on ChampMultiCheckBox. It puts a
 * ValeurChampMultiCheckBox in place as its value and sets a default image size of 50 by 50. It
 * adds a show-label flag that starts false and applies the same "*" rule as the single-choice
 * version to decide whether its choices are dynamic.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

import java.util.List;

/**
 * Champ de choix multiple d'images
 */
public class ChampChoixImageMultiple extends ChampMultiCheckBox {
    private static final long serialVersionUID = -7594191017140461696L;
    private int hauteurImage;
    private int largeurImage;
    private boolean afficheLibelle = false;
    public static final String VALEURS_DYNAMIQUES = "*";
    public static final int HAUTEUR_IMAGE_DEFAUT = 50;
    public static final int LARGEUR_IMAGE_DEFAUT = 50;

    public ChampChoixImageMultiple(String nom) {
        super(nom);
        // This is assigned after super(nom), so it is the value the field holds once construction
        // ends.
        valeur = new ValeurChampMultiCheckBox(nom);
        hauteurImage = HAUTEUR_IMAGE_DEFAUT;
        largeurImage  = LARGEUR_IMAGE_DEFAUT;
    }

    public int getHauteurImage() {
        return hauteurImage;
    }

    public void setHauteurImage(int hauteur) {
        this.hauteurImage = hauteur;
    }

    /**
     * The static type here selects the factory overload that takes ChampChoixImageMultiple.
     */
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    /**
     * Returns true only for a non-null, one-entry list holding "*". For example, ["*"] gives true,
     * and ["a"] or ["*", "b"] give false.
     */
    public static boolean estDynamique(List<String> valeurs) {
        if (valeurs == null || valeurs.size() != 1 || !valeurs.get(0).equals(VALEURS_DYNAMIQUES)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean estDynamique() {
        return estDynamique(valeurs);
    }

    public boolean isAfficheLibelle() {
        return afficheLibelle;
    }

    public void setAfficheLibelle(boolean afficheLibelle) {
        this.afficheLibelle = afficheLibelle;
    }

    public int getLargeurImage() {
        return largeurImage;
    }

    public void setLargeurImage(int largeurImage) {
        this.largeurImage = largeurImage;
    }
}
