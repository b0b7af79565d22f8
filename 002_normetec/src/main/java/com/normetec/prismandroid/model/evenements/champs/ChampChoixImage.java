/*
 * A drop-down list whose choices are images. It reuses ChampDropListe's single-choice value and
 * selection logic, adds an image height and width, and gets its view from the factory overload for
 * this type. A choice list of exactly one entry "*" marks the choices as dynamic.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

import java.util.List;

/**
 * Champ de choix d'image
 */
public class ChampChoixImage extends ChampDropListe {
    private static final long serialVersionUID = -7594191017140461696L;
    private int hauteurImage;
    private int largeurImage;
    public static final String VALEURS_DYNAMIQUES = "*";
    public static final int HAUTEUR_IMAGE_DEFAUT = 50;
    public static final int LARGEUR_IMAGE_DEFAUT = 50;

    /**
     * valeur is assigned after super(nom), so it always holds a single-choice collection value
     * here. The image height and width default to 50.
     */
    public ChampChoixImage(String nom) {
        super(nom);
        valeur = new ValeurChampCollectionChoixUnique(nom);
        hauteurImage = HAUTEUR_IMAGE_DEFAUT;
        largeurImage = LARGEUR_IMAGE_DEFAUT;
    }

    public int getHauteurImage() {
        return hauteurImage;
    }

    public void setHauteurImage(int hauteur) {
        this.hauteurImage = hauteur;
    }

    /**
     * Because the static type here is ChampChoixImage, Java picks the factory overload that takes
     * this class.
     */
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    /**
     * True only for a non-null list of size one whose entry is "*". For example, ["*"] gives true,
     * while ["*", "a"], an empty list or null give false.
     */
    public static boolean estDynamique(List<String> valeurs) {
        if (valeurs == null || valeurs.size() != 1 || !valeurs.get(0).equals(VALEURS_DYNAMIQUES)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean estDynamique() {
        // Applies the static check to the valeurs list inherited from the parent class.
        return estDynamique(valeurs);
    }

    public int getLargeurImage() {
        return largeurImage;
    }

    public void setLargeurImage(int largeurImage) {
        this.largeurImage = largeurImage;
    }
}
