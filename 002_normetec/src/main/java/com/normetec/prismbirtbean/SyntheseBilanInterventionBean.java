/*
 * Aggregates per-delegation intervention results, keyed by delegation name, into report-wide
 * totals, percentage maps and formatted durations. calculPourcentage must run after the delegation
 * map is filled: it caches the intervention total and the total minutes in fields, then rebuilds
 * the four percentage maps from them. Intervenant counts, weekday, weekend and holiday counts, and
 * the type and trigger lists are instead summed from the delegation beans on every call. The
 * averages and duration strings read the cached fields, so they show zeros or old values until
 * calculPourcentage runs again.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SyntheseBilanInterventionBean
 */
public class SyntheseBilanInterventionBean {

    /**
     * Keys are delegation names; each value carries that delegation's per-centre map, which most
     * calculations below walk.
     */
    private Map<String, SyntheseBilanInterventionDelegationBean> bilanInterventionDelegation = new HashMap<String, SyntheseBilanInterventionDelegationBean>();
    /**
     * Keys join delegation and centre as "delegation_centre", so one centre name under two
     * delegations gives two entries.
     */
    private Map<String, Integer> pourcentageInterventionCentre = new HashMap<String, Integer>();
    private Map<String, Integer> pourcentageInterventionDelegation = new HashMap<String, Integer>();
    private Map<String, Integer> pourcentageTypeIntervention = new HashMap<String, Integer>();
    private Map<String, Integer> pourcentageDeclenchementIntervention = new HashMap<String, Integer>();
    /**
     * Cached sums, valid only after calculTotalIntervention and calculDureeTotaleIntervention;
     * both start at 0, so the zero checks below return 0 before any calculation.
     */
    private int totalInterventions = 0;
    private int totalTempsInterventionEnMinutes = 0;
    private String imageCarteBilan = null;

    /**
     * Getter de l'attribut delegations
     * 
     * @return La valeur de l'attribut delegations
     */
    public List<String> getDelegations() {
        // Returns a new list of the keys, so editing it leaves the map unchanged; order follows
        // HashMap iteration and is not sorted.
        return new ArrayList<String>(bilanInterventionDelegation.keySet());
    }

    /**
     * Liste des déclenchements d'intervention de tous les centres
     * 
     * @return La liste des déclenchements, sans doublon
     */
    public List<String> getDeclenchementsList() {
        // Walks every centre of every delegation; contains() drops repeats and keeps first-seen
        // order, at a linear cost per check.
        List<String> retour = new ArrayList<String>();
        for (String delegation : bilanInterventionDelegation.keySet()) {
            for (String centre : bilanInterventionDelegation.get(delegation).getBilanInterventionCentre().keySet()) {
                for (String declenchement : bilanInterventionDelegation.get(delegation).getBilanInterventionCentre().get(centre).getDeclenchementIntervention().keySet()) {
                    if (!retour.contains(declenchement)) {
                        retour.add(declenchement);
                    }
                }
            }
        }
        return retour;
    }

    /**
     * Liste des types d'intervention de tous les centres
     * 
     * @return La liste des types, sans doublon
     */
    public List<String> getTypesList() {
        // Same walk as getDeclenchementsList over each centre's type map;
        // calculPourcentageTypeIntervention takes this list as the keys to scale.
        List<String> retour = new ArrayList<String>();
        for (String delegation : bilanInterventionDelegation.keySet()) {
            for (String centre : bilanInterventionDelegation.get(delegation).getBilanInterventionCentre().keySet()) {
                for (String type : bilanInterventionDelegation.get(delegation).getBilanInterventionCentre().get(centre).getTypeIntervention().keySet()) {
                    if (!retour.contains(type)) {
                        retour.add(type);
                    }
                }
            }
        }
        return retour;
    }

    /**
     * Getter de l'attribut bilanInterventionDelegation
     * 
     * @return La valeur de l'attribut bilanInterventionDelegation
     */
    public Map<String, SyntheseBilanInterventionDelegationBean> getBilanInterventionDelegation() {
        return bilanInterventionDelegation;
    }

    /**
     * Setter de l'attribut bilanInterventionDelegation
     * 
     * @param bilanInterventionDelegation
     *            Définit la valeur à assigner à l'attribut bilanInterventionDelegation
     */
    public void setBilanInterventionDelegation(Map<String, SyntheseBilanInterventionDelegationBean> bilanInterventionDelegation) {
        this.bilanInterventionDelegation = bilanInterventionDelegation;
    }

    public String getImageCarteBilan() {
        return imageCarteBilan;
    }

    public void setImageCarteBilan(String imageCarteBilan) {
        this.imageCarteBilan = imageCarteBilan;
    }

    /**
     * Getter de l'attribut pourcentageInterventionCentre
     * 
     * @return La valeur de l'attribut pourcentageInterventionCentre
     */
    public Map<String, Integer> getPourcentageInterventionCentre() {
        return pourcentageInterventionCentre;
    }

    /**
     * Getter de l'attribut pourcentageInterventionDelegation
     * 
     * @return La valeur de l'attribut pourcentageInterventionDelegation
     */
    public Map<String, Integer> getPourcentageInterventionDelegation() {
        return pourcentageInterventionDelegation;
    }

    /**
     * Getter de l'attribut pourcentageDeclenchementIntervention
     * 
     * @return La valeur de l'attribut pourcentageDeclenchementIntervention
     */
    public Map<String, Integer> getPourcentageDeclenchementIntervention() {
        return pourcentageDeclenchementIntervention;
    }

    /**
     * Getter de l'attribut pourcentageTypeIntervention
     * 
     * @return La valeur de l'attribut pourcentageTypeIntervention
     */
    public Map<String, Integer> getPourcentageTypeIntervention() {
        return pourcentageTypeIntervention;
    }

    /**
     * The total must come first because the centre, delegation, type and trigger percentages all
     * divide by it; the minute total feeds only the duration getters.
     */
    public void calculPourcentage() {
        calculTotalIntervention();
        calculPourcentageInterventionCentre();
        calculPourcentageInterventionDelegation();
        calculPourcentageTypeIntervention();
        calculPourcentageDeclenchementIntervention();
        calculDureeTotaleIntervention();
    }

    public void calculDureeTotaleIntervention() {
        // Reset before summing so repeated calls recompute rather than add to the previous result.
        totalTempsInterventionEnMinutes = 0;

        // Reads only each delegation's own minute total; centres are not visited here.
        for (String key : bilanInterventionDelegation.keySet()) {
            totalTempsInterventionEnMinutes = totalTempsInterventionEnMinutes + bilanInterventionDelegation.get(key).getDureeTotaleInterventionEnMinutes();
        }

    }

    public void calculTotalIntervention() {
        // Reset first for the same reason; the other calculations divide by this value.
        totalInterventions = 0;
        for (String key : bilanInterventionDelegation.keySet()) {
            totalInterventions = totalInterventions + bilanInterventionDelegation.get(key).getNbInterventions();

        }
    }

    /**
     * Summed on each call, unlike totalInterventions, so it follows the map even before
     * calculPourcentage.
     */
    public int getNbIntervenantsTotal() {
        int retour = 0;
        for (SyntheseBilanInterventionDelegationBean delegationBean : bilanInterventionDelegation.values()) {
            retour = retour + delegationBean.getNbIntervenantsTotal();
        }
        return retour;
    }

    @Override
    public String toString() {
        // Calls the summing getters, so each call walks the delegation beans again.
        return "SyntheseBilanInterventionBean [bilanInterventionDelegation=" + bilanInterventionDelegation + ", pourcentageInterventionCentre=" + pourcentageInterventionCentre
                + ", pourcentageInterventionDelegation=" + pourcentageInterventionDelegation + ", pourcentageTypeIntervention=" + pourcentageTypeIntervention
                + ", pourcentageDeclenchement" + "Intervention=" + pourcentageDeclenchementIntervention + ", totalInterventions=" + totalInterventions
                + ", totalTempsInterventionEnMinutes=" + totalTempsInterventionEnMinutes + ", imageCarteBilan=" + imageCarteBilan + ", getNbIntervenantsTotal()="
                + getNbIntervenantsTotal() + ", getMoyenneIntervenants()=" + getMoyenneIntervenants() + ", getTotalInterventions()=" + getTotalInterventions()
                + ", getNbIntervenenantsMoyen()=" + getNbIntervenenantsMoyen() + "]";
    }

    public int getMoyenneIntervenants() {
        if (totalInterventions == 0) {
            return 0;
        }
        // Float division then rounding to nearest: 7 intervenants over 2 interventions gives 3.5,
        // rounded to 4.
        return Math.round((float) getNbIntervenantsTotal() / totalInterventions);
    }

    /**
     * This and the weekend and holiday counts below sum the delegation beans on each call, with no
     * cached field.
     */
    public int getNbInterventionSemaine() {
        int retour = 0;
        for (SyntheseBilanInterventionDelegationBean delegationBean : bilanInterventionDelegation.values()) {
            retour = retour + delegationBean.getNbInterventionSemaine();
        }
        return retour;
    }

    public int getNbInterventionWeekEnd() {
        int retour = 0;
        for (SyntheseBilanInterventionDelegationBean delegationBean : bilanInterventionDelegation.values()) {
            retour = retour + delegationBean.getNbInterventionWeekEnd();
        }
        return retour;
    }

    public int getNbInterventionJoursFeries() {
        int retour = 0;
        for (SyntheseBilanInterventionDelegationBean delegationBean : bilanInterventionDelegation.values()) {
            retour = retour + delegationBean.getNbInterventionJoursFeries();
        }
        return retour;
    }

    public void calculPourcentageInterventionCentre() {
        // A new map on each run: a map fetched earlier through the getter keeps its old values.
        pourcentageInterventionCentre = new HashMap<String, Integer>();
        for (String keyDelegation : bilanInterventionDelegation.keySet()) {
            for (String keyCentre : bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().keySet()) {
                // Integer arithmetic truncates before the round, giving the share in hundredths of
                // a percent: 3 of 7 interventions gives 30000 / 7 = 4285, that is 42.85 %; 0 when
                // the total is 0.
                pourcentageInterventionCentre.put(keyDelegation + "_" + keyCentre, totalInterventions == 0 ? 0 : Math.round((bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre()
                        .get(keyCentre).getNbInterventions() * 10000 / totalInterventions)));
            }
        }
    }

    public void calculPourcentageInterventionDelegation() {
        // Rebuilt on each run, like the centre map.
        pourcentageInterventionDelegation = new HashMap<String, Integer>();
        for (String keyDelegation : bilanInterventionDelegation.keySet()) {
            // Same scaling per delegation: 1 of 4 interventions gives 10000 / 4 = 2500.
            pourcentageInterventionDelegation.put(keyDelegation, totalInterventions == 0 ? 0 : Math.round(bilanInterventionDelegation.get(keyDelegation).getNbInterventions() * 10000 / totalInterventions));
        }
    }

    public void calculPourcentageTypeIntervention() {
        // Rebuilt on each run, like the centre map.
        pourcentageTypeIntervention = new HashMap<String, Integer>();
        // First pass sums each type's counts across all centres, skipping null values: 2 in one
        // centre and 3 in another give 5.
        for (String keyDelegation : bilanInterventionDelegation.keySet()) {
            for (String keyCentre : bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().keySet()) {
                for (String keyType : bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre).getTypeIntervention().keySet()) {
                    if (bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre).getTypeIntervention().get(keyType) != null) {
                        if (pourcentageTypeIntervention.get(keyType) != null) {
                            pourcentageTypeIntervention.put(keyType,
                                    bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre).getTypeIntervention().get(keyType)
                                            + pourcentageTypeIntervention.get(keyType));
                        } else {
                            pourcentageTypeIntervention.put(keyType, bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre)
                                    .getTypeIntervention().get(keyType));
                        }

                    }

                }

            }

        }
        // Second pass replaces each raw sum with its share scaled by 10000: 5 of 20 interventions
        // becomes 2500.
        for (String keyType : getTypesList()) {
            pourcentageTypeIntervention.put(keyType, totalInterventions == 0 ? 0 : Math.round(pourcentageTypeIntervention.get(keyType) * 10000 / totalInterventions));

        }
    }

    public void calculPourcentageDeclenchementIntervention() {
        // Rebuilt on each run, like the other percentage maps.
        pourcentageDeclenchementIntervention = new HashMap<String, Integer>();
        // First pass sums each trigger's counts across all centres, skipping null values, as for
        // types.
        for (String keyDelegation : bilanInterventionDelegation.keySet()) {
            for (String keyCentre : bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().keySet()) {
                for (String keyDeclenchement : bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre).getDeclenchementIntervention().keySet()) {
                    if (bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre).getDeclenchementIntervention().get(keyDeclenchement) != null) {
                        if (pourcentageDeclenchementIntervention.get(keyDeclenchement) != null) {
                            pourcentageDeclenchementIntervention.put(keyDeclenchement,
                                    bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre).getDeclenchementIntervention().get(keyDeclenchement)
                                            + pourcentageDeclenchementIntervention.get(keyDeclenchement));
                        } else {
                            pourcentageDeclenchementIntervention.put(keyDeclenchement, bilanInterventionDelegation.get(keyDelegation).getBilanInterventionCentre().get(keyCentre)
                                    .getDeclenchementIntervention().get(keyDeclenchement));
                        }

                    }

                }

            }

        }

        // Second pass scales each sum like the type map: 3 of 12 interventions becomes 2500.
        for (String keyDeclenchement : getDeclenchementsList()) {
            pourcentageDeclenchementIntervention.put(keyDeclenchement,
                    totalInterventions == 0 ? 0 : Math.round(pourcentageDeclenchementIntervention.get(keyDeclenchement) * 10000 / totalInterventions));
        }
    }

    /**
     * Getter de l'attribut totalInterventions
     * 
     * @return La valeur de l'attribut totalInterventions
     */
    public int getTotalInterventions() {
        return totalInterventions;
    }

    /**
     * Durée totale des interventions en heures
     * 
     * @return La durée totale des interventions en heures entières
     */
    public int getDureeTotaleInterventionEnHeures() {
        // Integer division drops leftover minutes: 119 minutes gives 1.
        return totalTempsInterventionEnMinutes / 60;
    }

    public String getDureeMoyenneInterventions() {
        // Average minutes per intervention, truncated, and 0 when there are no interventions: 125
        // minutes over 2 gives 62.
        int moyenneMinutes = totalInterventions == 0 ? 0 : (totalTempsInterventionEnMinutes / totalInterventions);
        // Shown as hours, ":" and two-digit minutes, so 62 gives "1:02"; the zero pad covers
        // minutes under 10.
        String retour = moyenneMinutes / 60 + ":";

        if ((moyenneMinutes % 60) < 10) {
            retour = retour + "0" + (moyenneMinutes % 60);
        } else {
            retour = retour + (moyenneMinutes % 60);
        }

        return retour;
    }

    public String getDureeTotaleInterventions() {
        int totalMinutes = (totalTempsInterventionEnMinutes);
        // Same padding with an "H" separator: 605 minutes gives "10H05".
        String retour = totalMinutes / 60 + "H";
        if ((totalMinutes % 60) < 10) {
            retour = retour + "0" + (totalMinutes % 60);
        } else {
            retour = retour + (totalMinutes % 60);
        }

        return retour;
    }

    public float getNbIntervenenantsMoyen() {
        float retour = 0;
        if (getTotalInterventions() != 0) {
            // Integer arithmetic keeps one truncated decimal: 10 intervenants over 3 interventions
            // gives 100 / 3 = 33, returned as 3.3; 0 when there are no interventions.
            int nb = Math.round(getNbIntervenantsTotal() * 10 / getTotalInterventions());
            retour = nb;
            retour = retour / 10;
        }
        return retour;
    }
}
