/*
 * A drop-down list built on ChampCollectionChoixUnique. Its value object stores both a selected
 * index and a text. indiceAutreChoix marks the "other" entry, or -1 when there is none; selecting
 * that entry, or setting valeursSystemes, makes reads use the stored text instead of looking up
 * valeurs. parseValeur maps text back to an index.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ liste déroulante
 *
 */
public class ChampDropListe extends ChampCollectionChoixUnique {
    private static final long serialVersionUID = 7778798111932092130L;

    public ChampDropListe(String nom) {
        super(nom);
    }

    /**
     * -1 means the list has no "other" entry, and any other number is that entry's index in
     * valeurs.
     */
    private int indiceAutreChoix = -1;

    /**
     * When this is non-null, getValeurSelectionnee and valueOf take the text held in the value
     * instead of looking up valeurs.
     */
    private String valeursSystemes;

    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    public String getValeurSelectionnee() {
        int indexSelectionnee = valeur.getIndexSelectionnee();
        // For valeurs [a, b, c] with index 1 and no "other" entry, this returns "b", while an
        // out-of-range index such as 5 gives null. If index 1 is the "other" entry, the typed text
        // is returned instead.
        if (valeursSystemes == null && (indiceAutreChoix == -1 || indiceAutreChoix != indexSelectionnee)) {
            return indexSelectionnee >= 0 && indexSelectionnee < valeurs.size() ? valeurs.get(indexSelectionnee) : null;
        } else {
            return valeur.getValeur();
        }
    }

    /**
     * Dis si champ "autre" ou pas
     * @return
     */
    public boolean estAutreChoix(){
        // True whenever an "other" index has been set, whatever is currently selected.
        if (indiceAutreChoix !=-1){
            return true;
        }
        else
        {
            return false;
        }
    }
    public int getIndiceAutreChoix() {
        return indiceAutreChoix;
    }

    public void setIndiceAutreChoix(int indiceAutreChoix) {
        this.indiceAutreChoix = indiceAutreChoix;
    }

    public void setValeur(String nValeur) {
        valeur.setValeur(nValeur);
    }

    public String getValeur() {
        return valeur.getValeur();
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) valeur;
        // The "other" entry sends the typed text. With no "other" entry and nothing selected
        // (index -1), this branch also matches. Otherwise a negative index sends an empty value.
        if (v.getIndexSelectionnee() == indiceAutreChoix) {
            value.add(valueOf(nom, v.getValeur()));

        } else {
            if (valeursSystemes == null) {
                // For valeurs [a, b] with index 1, this adds [nom, "b"].
                value.add(valueOf(nom, v.getIndexSelectionnee() < 0 ? "" : valeurs.get(((ValeurChampCollectionChoixUnique) valeur).getIndexSelectionnee())));
            } else {
                value.add(valueOf(nom, ((ValeurChampCollectionChoixUnique) valeur).getValeur()));
            }
        }
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        ValeurChampCollectionChoixUnique val = new ValeurChampCollectionChoixUnique(nom);
        val.setValeur(valeur);
        // Text found in valeurs selects its index. Unknown text selects the "other" index, which
        // is -1 when no such entry exists, and the text itself stays stored in the value.
        int indice = getValeurs().indexOf(valeur);
        if (indice != -1) {
            val.setIndexSelectionnee(indice);
        } else {
            val.setIndexSelectionnee(getIndiceAutreChoix());
        }
        return val;
    }

    public String getValeursSystemes() {
        return valeursSystemes;
    }

    public void setValeursSystemes(String valeursSystemes) {
        this.valeursSystemes = valeursSystemes;
    }
}
