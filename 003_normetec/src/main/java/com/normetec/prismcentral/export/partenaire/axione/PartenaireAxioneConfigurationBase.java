/*
 * Default mapping for the seven equipment-state field names that exportEvenement looks up in the
 * event's field map. Danger and topology return null here, so the export falls back to "non" and
 * to a location chosen by equipment type. The package-private constructor means only classes in
 * this package can extend it.
 */
package com.normetec.prismcentral.export.partenaire.axione;

public abstract class PartenaireAxioneConfigurationBase implements PartenaireAxioneIConfiguration {
    PartenaireAxioneConfigurationBase() {
    }

    @Override
    public String champEtatPoteau() {
        return "etatPoteau";
    }

    @Override
    public String champEtatCableAerien() {
        return "etatCableAerien";
    }

    @Override
    public String champEtatTrappePlaque() {
        return "etatTrappePlaque";
    }

    @Override
    public String champEtatArmoireTrottoir() {
        return "etatArmoireTrottoir";
    }

    @Override
    public String champEtatCoffretPoteauFacade() {
        return "etatCoffretPoteauFacade";
    }

    @Override
    public String champEtatShelterLocal() {
        return "etatShelterLocal";
    }

    @Override
    public String champEtatCableSouterrain() {
        return "etatCableSouterrain";
    }

    /**
     * A null field name makes dangerEstGrave false for every event.
     */
    @Override
    public String champDangerGrave() {
        return null;
    }

    @Override
    public String champLocalisationTopologie() {
        // A null field name makes localisation_topologie come from the equipment type instead of
        // from the event.
        return null;
    }
}
