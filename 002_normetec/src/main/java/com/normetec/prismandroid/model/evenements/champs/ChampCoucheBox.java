/*
 * A text field that also carries a layer name, a field number within that layer and a search
 * distance. The constructor sets none of these, so they stay null, 0 and 0.0 until their setters
 * run. The view comes from the factory overload for this type.
 */
package com.normetec.prismandroid.model.evenements.champs;

/**
 * Champ coucheBox
 *
 */
public class ChampCoucheBox extends ChampTexte {
    private static final long serialVersionUID = 1608919376441644084L;
    private String nomCouche;
    private int champCouche;
    private double distanceRecherche;

    public ChampCoucheBox(String nom) {
        super(nom);

    }

    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    public String getNomCouche() {
        return nomCouche;
    }

    public void setNomCouche(String nomCouche) {
        this.nomCouche = nomCouche;
    }

    public int getChampCouche() {
        return champCouche;
    }

    public void setChampCouche(int numeroChamp) {
        this.champCouche = numeroChamp;
    }

    public double getDistanceRecherche() {
        return distanceRecherche;
    }

    public void setDistanceRecherche(double distanceRecherche) {
        this.distanceRecherche = distanceRecherche;
    }
}
