/*
 * Hour field that keeps every behaviour of the date-time field except getView, which asks the
 * factory for this subtype's view.
 */
package com.normetec.prismandroid.model.evenements.champs;

/**
 * Champ heure
 */
public class ChampHeure extends ChampDateHeure {

    private static final long serialVersionUID = 6093581726614350826L;

    public ChampHeure(String nom) {
        super(nom);
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }
}
