/*
 * Radio-button field that inherits everything from the drop-down list field and overrides only
 * getView, so the factory builds this subtype's view.
 */
package com.normetec.prismandroid.model.evenements.champs;

/**
 * Champ boutons radio
 */
public class ChampRadioBouton extends ChampDropListe {

    private static final long serialVersionUID = -4556813373722431287L;

    public ChampRadioBouton(String nom) {
        super(nom);
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }
}
