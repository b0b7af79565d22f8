/*
 * Accepts an event when the first value carrying the filter's field name is a true/false value
 * equal to the stored boolean. The constructor prints the name and the value.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;

public class FiltreJavaChampVraiFaux extends FiltreJavaChamp
{

    public FiltreJavaChampVraiFaux(Nature n, String nom, boolean valeur)
    {
        super(n, nom, valeur);
        System.out.println(nom + " " + valeur);
    }

    @Override
    public boolean accept(Evenement e)
    {
        boolean valide = false;
        // When the field is absent, the event is rejected whatever the stored boolean is, so a
        // false filter does not match a missing field.
        for (ValeurChamp vc : e.getValeurNature().getValeurs())
        {
            if (vc.getChamp().equals(getChampNom()))
            {
                // The stored boolean was boxed when passed to the constructor, so equals compares
                // two Booleans: true matches only true.
                if (getValeur().equals(((ValeurChampVraiFaux) vc).isValeur()))
                {
                    valide = true;
                }
                break;
            }
        }
        return valide;
    }

    @Override
    public String getNatureNom()
    {
        return n == null ? "" : n.getCode();
    }

}
