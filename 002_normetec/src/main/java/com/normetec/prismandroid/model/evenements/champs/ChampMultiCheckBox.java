/*
 * A multiple-choice field. The possible options sit in valeurs, while the current choice lives in
 * a ValeurChampMultiCheckBox that holds the selected entries, an nc flag and one free "autre"
 * entry. parseValeur turns a ';'-separated string into such a value, sorting each entry into a
 * known option, the nc flag or the autre slot. valueOf goes the other way, joining the selection
 * and the autre entry into one string. The selection getters and setters delegate to whichever
 * value object was last installed by the constructor or by setValeurChamp.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

import java.util.ArrayList;
import java.util.List;

public class ChampMultiCheckBox extends ChampAbstrait {

    private static final long serialVersionUID = 7815558627707148962L;

    /** valeur du nc si elle existe */
    private String ncValeur;

    /** libellé "autre" */
    private String autreLabel;

    /** valeurs systèmes si elles existent */
    private String valeursSystemes;

    /** liste des valeurs possibles */
    protected List<String> valeurs;

    /** la valeur du champ */
    protected ValeurChampMultiCheckBox valeur;

    public ChampMultiCheckBox(String nom) {
        super(nom);
        // Starts with a value object of the same name so the delegating accessors work before any
        // value is set.
        valeur = new ValeurChampMultiCheckBox(nom);
    }

    public String getNcValeur() {
        return ncValeur;
    }

    public void setNcValeur(String ncValeur) {
        this.ncValeur = ncValeur;
    }

    /** @return liste des valeurs possibles */
    public List<String> getValeurs() {
        return valeurs;
    }

    /** Positionner les valeurs possibles */
    public void setValeurs(List<String> valeurs) {
        this.valeurs = valeurs;
    }

    /**
     * @return nc sélectionné
     */
    public boolean isNcSelectionne() {
        return valeur.isNcSelectionne();
    }

    /**
     * Positionner nc sélectionné
     */
    public void setNcSelectionne(boolean ncSelectionne) {
        valeur.setNcSelectionne(ncSelectionne);
    }

    /** @return liste des valeurs sélectionnées */
    public List<String> getValeursSelectionnee() {
        return valeur.getValeursSelectionnee();
    }

    /** Positionner les valeurs sélectionnées */
    public void setValeursSelectionnee(List<String> valeursSelectionnee) {
        valeur.setValeursSelectionnee(valeursSelectionnee);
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
        // Any other ValeurChamp subtype makes this cast throw ClassCastException.
        this.valeur = (ValeurChampMultiCheckBox) valeur;
    }

    @Override
    public List<String[]> valueOf(ValeurChamp valeur) {
        List<String[]> value = new ArrayList<>();
        // Reads the value passed in, not this field's own value, and the cast fails for other
        // value types.
        ValeurChampMultiCheckBox v = (ValeurChampMultiCheckBox) valeur;
        String autreValeur = v.getAutreValeur();
        List<String> l = new ArrayList<>();
        l.addAll(v.getValeursSelectionnee());
        // The autre entry is merged into the selection before sorting, so its place in the output
        // string depends on the sort, not on being last.
        if (autreValeur != null) {
            l.add(autreValeur);
        }
        value.add(valueOf(nom, MetierCommun.getString(MetierCommun.trier(l), ";")));
        return value;
    }

    /**
     * @return the autreLabel
     */
    public String getAutreLabel() {
        return autreLabel;
    }

    /**
     * @param autreLabel
     *            the autreLabel to set
     */
    public void setAutreLabel(String autreLabel) {
        this.autreLabel = autreLabel;
    }

    /**
     * @return the autreValeur
     */
    public String getAutreValeur() {
        return valeur.getAutreValeur();
    }

    /**
     * @param autreValeur
     *            the autreValeur to set
     */
    public void setAutreValeur(String autreValeur) {
        this.valeur.setAutreValeur(autreValeur);
    }

    @Override
    public ValeurChamp parseValeur(String valeur) {
        ValeurChampMultiCheckBox valeurChamp = new ValeurChampMultiCheckBox(nom);
        List<String> selection = MetierCommun.getListe(valeur, ";");
        // When estValeurSysteme accepts the configured system values, the entries are kept as
        // read, with no nc or autre extraction.
        if (!MetierCommun.estValeurSysteme(this.getValeursSystemes())) {
            // Walks backward so that remove(i) only shifts entries already visited. Example with
            // valeurs [A, B] and ncValeur NC, input A;NC;X: X is unknown and is not NC, so it
            // becomes autreValeur and is dropped. NC sets the nc flag but stays in the list, and A
            // is known, so the selection ends as [A, NC].
            for (int i = selection.size() - 1; i >= 0; i--) {
                if (!getValeurs().contains(selection.get(i))) {
                    if (getNcValeur() != null && getNcValeur().equals(selection.get(i))) {
                        valeurChamp.setNcSelectionne(true);
                    } else {
                        // With several unknown entries each call overwrites the previous one, so
                        // the unknown entry nearest the start of the string wins.
                        valeurChamp.setAutreValeur(selection.get(i));
                        selection.remove(i);
                    }
                }
            }
        }
        valeurChamp.setValeursSelectionnee(selection);
        return valeurChamp;
    }

    public String getValeursSystemes() {
        return valeursSystemes;
    }

    public void setValeursSystemes(String valeursSystemes) {
        this.valeursSystemes = valeursSystemes;
    }

}
