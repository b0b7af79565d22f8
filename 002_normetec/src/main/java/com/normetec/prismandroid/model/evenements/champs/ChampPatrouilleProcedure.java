/*
 * Patrol procedure field whose value holds a competence and an urgency flag. valueOf packs both
 * into a single entry under the field name, with the parts joined by ':'. parseValeur reads that
 * text back through MapDescription.parse into a fresh value object.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampPatrouilleProcedure;

import java.util.ArrayList;
import java.util.List;

/**
 * Procédure de patrouille, écrite "pp-competence=X:pp-urgence=1" et relue par MapDescription.
 */
public class ChampPatrouilleProcedure extends ChampAbstrait implements ConstantesPrismCommun {

    private static final long serialVersionUID = 8826129185834457447L;

    private ValeurChampPatrouilleProcedure valeur;

    public ChampPatrouilleProcedure(String nom) {
        super(nom);
        // Created with the field, so getValeurChamp returns a value object before any set call.
        valeur = new ValeurChampPatrouilleProcedure(nom);
    }

    @Override
    public Object getView(IComposantFactory factory) {
        return factory.createView(this);
    }

    @Override
    public ValeurChamp getValeurChamp() {
        return valeur;
    }

    @Override
    public void setValeurChamp(ValeurChamp valeur) {
        // The cast throws ClassCastException when given another ValeurChamp subtype.
        this.valeur = (ValeurChampPatrouilleProcedure) valeur;
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        ValeurChampPatrouilleProcedure v = (ValeurChampPatrouilleProcedure) valeur;
        List<String> s = new ArrayList<>();
        // Competence is written only when non-null. With competence X the joined text has two
        // ':'-separated parts; without it, only the urgency part remains.
        if (v.getCompetence() != null) {
            s.add(valueOfString(COMPOSANT_PROCEDURE_PATROUILLE_COMPETENCE, v.getCompetence()));
        }
        // Urgency is always written, as B_OUI when true and B_NON when false.
        s.add(valueOfString(COMPOSANT_PROCEDURE_PATROUILLE_URGENCE, v.isUrgence() ? B_OUI : B_NON));
        List<String[]> value = new ArrayList<>();
        value.add(valueOf(nom, String.join(":", s)));
        return value;
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        // Builds a new object and leaves the field's own value unchanged. A missing competence key
        // gives null and a missing urgency key gives false, the defaults passed to MapDescription.
        ValeurChampPatrouilleProcedure valeurChamp = new ValeurChampPatrouilleProcedure(nom);
        MapDescription description = MapDescription.parse(valeur);
        valeurChamp.setCompetence(description.getString(COMPOSANT_PROCEDURE_PATROUILLE_COMPETENCE, null));
        valeurChamp.setUrgence(description.getBoolean(COMPOSANT_PROCEDURE_PATROUILLE_URGENCE, false));
        return valeurChamp;
    }
}
