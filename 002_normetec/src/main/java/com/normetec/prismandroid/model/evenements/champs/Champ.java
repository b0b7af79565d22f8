/*
 * Declares what every event field provides: a name, a label, a height, a tab and a list of
 * restrictions. It holds a current value that can be replaced, parsed from a string or turned into
 * [key, value] string pairs. Its view is built by a component factory that is passed in, and it
 * reports flags for mandatory, hidden, image and document content.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.io.Serializable;
import java.util.List;

/**
 * Interface de base des champs d'un événement
 */
public interface Champ extends Serializable {

    public Object getView(IComposantFactory factory);

    public String getNom();

    public String getLibelle();

    public int getHauteur();

    public ValeurChamp getValeurChamp();

    public void setValeurChamp(ValeurChamp valeurChamp);

    public void setHauteur(int hauteur);

    public ValeurChamp parseValeur(String valeurChamp);

    /**
     * The no-argument form works on the field's own current value, and the overload below works on
     * a value that is passed in.
     */
    public List<String[]> valueOf();

    public List<String[]> valueOf(ValeurChamp valeurChamp);

    public List<Restriction> getRestrictions();

    public void setRestrictions(List<Restriction> restrictions);

    public String getOnglet();

    public boolean estObligatoire();

    public boolean estCache();

    public boolean aImage();

    public boolean aDocument();

}
