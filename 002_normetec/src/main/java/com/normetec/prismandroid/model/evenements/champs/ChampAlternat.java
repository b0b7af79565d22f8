package com.normetec.prismandroid.model.evenements.champs;

/**
 * Champ alternat, dont la valeur est un texte
 */
public class ChampAlternat extends ChampTexte {

    private static final long serialVersionUID = 2799447709358391866L;

    public ChampAlternat(String nom) {
        super(nom);
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }
}
