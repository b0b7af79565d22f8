/*
 * Filters on the vehicles involved in an event by requiring a minimum count for each configured
 * vehicle type. The constructor turns strings of the form "TYPE:count" into a map stored in
 * valeur. accept checks every entry of that map against the matching count of the event's field.
 * getValeurList turns the map back into strings of the same form.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiltreJavaChampVehiculeEnCause extends FiltreJavaChampDynamique
{

    public FiltreJavaChampVehiculeEnCause(Nature n, Champ champ, List<String> valeurs)
    {
        // The map is created empty and filled through the inherited valeur, so the field already
        // holds it when the loop runs.
        super(n, champ, new HashMap<String, Integer>());
        // chaque valeur est de la forme "TYPE:nombre minimum"
        for (String item : valeurs)
        {
            // "VL:2" gives key VL and minimum 2; only the first two parts are used, a repeated
            // type keeps its last count, and a string without ":" or with a non-numeric count
            // makes the constructor throw.
            String[] keyValue = item.split(":");
            ((HashMap<String, Integer>) valeur).put(keyValue[0], Integer.parseInt(keyValue[1]));
        }
    }

    @Override
    public boolean accept(Evenement e)
    {
        {
            // An absent field, or a failed lookup, gives null and the event is rejected.
            ValeurChampVehiculeEnCause v = (ValeurChampVehiculeEnCause) getValeurChamp(champ.getNom(), e);
            if (v != null)
            {

                // Nothing in the loop changes this flag, so an event that passes every key is
                // accepted.
                boolean acceptRestriction = true;
                // Every key must pass, so the map's unordered iteration does not change the
                // result; the first count below its minimum rejects at once.
                for (String key : ((HashMap<String, Integer>) valeur).keySet())
                {
                    if (key.equals("VL"))
                    {
                        // For example, with {VL=2, PL=1} and an event with 3 light vehicles and 0
                        // heavy ones, VL passes and PL fails, so the event is rejected.
                        if (v.getVl() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("PL"))
                    {
                        // In each branch, a count equal to the minimum passes; only a strictly
                        // smaller count rejects.
                        if (v.getPl() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("TC"))
                    {
                        // The key "TC" is checked against getVtc.
                        if (v.getVtc() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("MOTO"))
                    {
                        if (v.getMoto() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("VELO"))
                    {
                        if (v.getVelo() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("TMD"))
                    {
                        if (v.getTmd() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("PIETON_CYCLE"))
                    {
                        // PIETON_CYCLE has its own getter and is checked separately from VELO.
                        if (v.getPietonCycle() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("CAMPING_CAR"))
                    {
                        if (v.getCampingCar() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("DEUX_ROUES"))
                    {
                        // DEUX_ROUES is checked against its own counter, separately from MOTO and
                        // SCOOTER.
                        if (v.getDeuxRoues() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("SCOOTER"))
                    {
                        if (v.getScooter() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("CARAVANE"))
                    {
                        if (v.getCaravane() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("TRAIN"))
                    {
                        if (v.getTrain() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("TRAMWAY"))
                    {
                        if (v.getTramway() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("ENGIN_AGRICOLE"))
                    {
                        if (v.getEnginAgricole() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("ANIMAUX"))
                    {
                        if (v.getAnimaux() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else if (key.equals("AUTRES"))
                    {
                        if (v.getAutres() < ((HashMap<String, Integer>) valeur).get(key))
                        {
                            return false;
                        }
                    }
                    else
                    {
                        // An unknown key such as "BUS" is only printed and skipped, and it does
                        // not reject the event.
                        System.out.println("FiltreJavaChampVehiculeEnCause key : " + key + " non gérée");
                    }
                }
                // With an empty map, the loop does nothing, so any event that has the field is
                // accepted.
                if (acceptRestriction)
                {
                    return acceptRestriction;
                }
            }

        }
        // Reached only when the field is absent.
        return false;
    }

    /**
     * This is the inverse of the constructor's parsing: {VL=2} gives ["VL:2"]. The order follows
     * the map's iteration, not the order of the original strings.
     */
    public List<String> getValeurList()
    {
        List<String> retour = new ArrayList<String>();
        for (String key : ((HashMap<String, Integer>) valeur).keySet())
        {
            retour.add(key + ":" + ((HashMap<String, Integer>) valeur).get(key));
        }
        return retour;
    }

}
