package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;

import java.util.List;

/**
 * Champ Abstrait
 */
public abstract class ChampAbstrait implements Champ {

    private static final long serialVersionUID = 2363653433225473728L;

    /**
     * Nom technique du champ
     */
    protected String nom;

    /**
     * Libellé
     */
    protected String libelle;

    /**
     * Hauteur du champ
     */
    protected int hauteur;


    /**
     * Liste de style
     * CHAMP_OBLIGATOIRE = 2;
     * CHAMP_CACHE = -1000;
     */
    protected int style;

    /**
     * Liste des restrictions sur le champ
     */
    protected List<Restriction> restrictions;

    /**
     * Onglet du champ
     */
    protected String onglet;

    public void setOnglet(String onglet) {
        this.onglet = onglet;
    }

    public String getOnglet() {
        return onglet;
    }

    /**
     * The name is also used as the label when no label is given.
     */
    public ChampAbstrait(String nom) {
        this(nom, nom);
    }

    public ChampAbstrait(String nom, String libelle) {
        this.nom = nom;
        this.libelle = libelle;
        // The height stays -1 until setHauteur is called.
        this.hauteur = -1;
    }

    /**
     * Renvoie le libellé
     *
     * @return
     */
    public String getLibelle() {
        return libelle;
    }

    /**
     * Change le libellé
     *
     * @param libele
     */
    public void setLibelle(String libele) {
        this.libelle = libele;
    }

    /**
     * Renvoi le nom
     *
     * @return
     */
    public String getNom() {
        return nom;
    }

    /**
     * Change le nom
     *
     * @param nom
     */
    public void setNom(String nom) {
        this.nom = nom;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields compare by name only. A String argument is compared directly with the name. Null
        // is never equal.
        if (obj != null) {
            if (obj instanceof Champ) {
                return ((Champ) obj).getNom().equals(nom);
            } else if (obj instanceof String) {
                return nom.equals(obj);
            } else {
                return super.equals(obj);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return nom == null ? 0 : nom.hashCode();
    }

    public void setRestrictions(List<Restriction> restrictions) {
        this.restrictions = restrictions;
    }

    public List<Restriction> getRestrictions() {
        return restrictions;
    }

    /**
     * Renvoi la valeur du champ sous la forme d'une liste de tableaux [clef,valeur]
     *
     * @return
     */
    public List<String[]> valueOf() {
        // Delegates to the subclass's valueOf(ValeurChamp), passing the current value.
        return valueOf(getValeurChamp());
    }

    /**
     * Renvoi la valeur du champ sous la forme d'un tableau [clef,valeur]
     *
     * @param nomChamp
     * @param valeur
     * @return
     */
    public static String[] valueOf(String nomChamp, String valeur) {
        return new String[]{nomChamp, valeur};
    }

    /**
     * Renvoi la valeur du champ sous la forme d'une chaîne clef=valeur
     *
     * @param nomChamp
     * @param valeur
     * @return
     */
    public static String valueOfString(String nomChamp, String valeur) {
        // Example: ("etat", "ouvert") gives "etat=ouvert". concat throws NullPointerException if
        // either argument is null.
        return nomChamp.concat("=").concat(valeur);
    }


    /**
     * Change la hauteur
     *
     * @param h
     */
    public void setHauteur(int h) {
        hauteur = h;
    }

    /**
     * Renvoi la hauteur
     *
     * @return
     */
    public int getHauteur() {
        return hauteur;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Indique si le champ est obligatoire
     *
     * @return
     */
    public boolean estObligatoire() {
        // Required and hidden share the single style value, so a field cannot be both at once. 2
        // means required and -1000 means hidden.
        if (style == ConstantesPrismCommun.COMPOSANT_STYLE_OBLIGATOIRE) {
            return true;
        }
        return false;
    }

    /**
     * Indique si le champ doit être caché pour l'opérateur mobile
     *
     * @return
     */
    public boolean estCache() {
        if (style == -1000) {
            return true;
        }
        return false;
    }

    /**
     * Subclasses that carry images or documents override these to return true.
     */
    public boolean aImage() {
        return false;
    }

    public boolean aDocument() {
        return false;
    }
}
