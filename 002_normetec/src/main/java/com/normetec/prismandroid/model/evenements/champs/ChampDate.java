/*
 * A date-only variant of ChampDateHeure. It overrides getView to pass this with the static type
 * ChampDate, so the factory can pick a date-only overload.
 */
package com.normetec.prismandroid.model.evenements.champs;

/**
 * Champ date
 */
public class ChampDate extends ChampDateHeure {

    private static final long serialVersionUID = -5135493957460391337L;

    public ChampDate(String nom) {
        super(nom);
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }
}
