/*
 * Holds string key–value settings in insertion order and converts them to and from text such as
 * a=1:b=2. parse splits the text on a separator, and the static addValue turns each piece into an
 * entry. The typed getters then read entries, returning a caller default or raising an error when
 * a key is absent. Runtime failures during parsing surface as PrismConfigurationError.
 */
package com.normetec.prismandroid;

import com.normetec.prismcentralvaadin.config.PrismConfigurationError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapDescription implements Serializable {

    private static final long serialVersionUID = 3325412582689000472L;
    private final Map<String, String> map;
    private static final String SEPARATEUR = ":";

    /**
     * The separator is a regular expression for String.split, and a null description gives an
     * empty map rather than an error.
     */
    public static MapDescription parse(String description, String separateur, boolean insertionValeurUnique) {
        try {
            if (description != null) {
                return parse(description.split(separateur), insertionValeurUnique);
            } else {
                return MapDescription.newMap();
            }
        } catch (RuntimeException e) {
            throw new PrismConfigurationError("Erreur de lecture de la description", e);
        }
    }

    public static MapDescription parse(String description, String separateur) {
        return parse(description, separateur, false);
    }

    public static MapDescription parse(String[] pairs) {
        return parse(pairs, false);
    }

    public static MapDescription parse(String[] pairs, boolean insertionValeurUnique) {
        try {
            // LinkedHashMap keeps the text order, which serialize and valuesOf reproduce. A
            // repeated key keeps its first position but takes the last value.
            Map<String, String> map = new LinkedHashMap<String, String>();
            if (pairs != null) {
                for (String pair : pairs) {
                    addValue(map, pair, insertionValeurUnique);
                }
            }
            return new MapDescription(map);
        } catch (RuntimeException e) {
            throw new PrismConfigurationError("Erreur de lecture de la description", e);
        }
    }

    public void addValue(String value){
        addValue(map, value, false);
    }

    public void addValue(String value, boolean insertionValeurUnique){
        addValue(map, value, insertionValeurUnique);
    }

    public String valueOfKey(String k) throws Exception {
        if (map.containsKey(k))
            return k.concat("=").concat(map.get(k));
        else
            return null;
    }

    /**
     * The array length equals the number of entries, and it is filled with key=value strings in
     * insertion order.
     */
    public String[] valuesOf(){
        String[] valuesOf = new String[map.values().size()];
        int i = 0;
        for (String k: map.keySet()){
            try {
                valuesOf[i++] = valueOfKey(k);
            } catch (Exception e){

            }
        }
        return valuesOf;
    }

    /**
     * A piece becomes key→value only when splitting on '=' yields exactly two parts. 'a=' (its
     * trailing empty part is dropped) and 'b=2=3' do not qualify; with insertionValeurUnique,
     * their text before the first '=' maps to itself. Example with the flag: a=1:b=2=3:c gives
     * a→1, b→b, c→c; without it, only a→1 is kept. An empty piece is skipped.
     */
    public static void addValue(Map<String, String> map, String value, boolean insertionValeurUnique) {
        String[] keyvalue = value.split("=");
        if (keyvalue.length == 2) {
            map.put(keyvalue[0], keyvalue[1]);
        } else {
            if (insertionValeurUnique) {
                if (!value.isEmpty()) {
                    map.put(keyvalue[0], keyvalue[0]);
                }
            }
        }
    }

    public static MapDescription parse(String description) {
        return parse(description, SEPARATEUR, false);
    }

    public boolean containsKey(String k) {
        return map.containsKey(k);
    }

    public void add(MapDescription autreMap) {
        add(autreMap.map);
    }

    public void add(Map<String, String> autreMap) {
        map.putAll(autreMap);
    }

    public static MapDescription newMap() {
        return new MapDescription(new LinkedHashMap<String, String>());
    }

    /**
     * Wraps the given map without copying, so later changes through either reference are seen by
     * both.
     */
    public static MapDescription fromMap(Map<String, String> map) {
        return new MapDescription(map);
    }

    private MapDescription(Map<String, String> valeurs) {
        this.map = valeurs;
    }

    /**
     * Throws PrismConfigurationError when the key is absent.
     */
    public String getString(String key) {
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new PrismConfigurationError("Paramètre absent : " + key);
    }

    public String getString(String key, String defaut) {
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return defaut;
    }

    /**
     * Returns a new modifiable list split on commas, or null when the key is absent. An empty
     * value gives a list holding one empty string.
     */
    public List<String> getList(String key) {
        List<String> ret = null;
        if (map.containsKey(key)) {
            ret = new ArrayList<String>();
            ret.addAll(Arrays.asList(map.get(key).split(",")));
        }
        return ret;
    }

    /**
     * A present but non-numeric value throws NumberFormatException instead of returning the
     * default; getDouble behaves the same way.
     */
    public int getInt(String key, int defaut) {
        if (map.containsKey(key)) {
            return Integer.parseInt(map.get(key));
        }
        return defaut;
    }

    public double getDouble(String key, double defaut) {
        if (map.containsKey(key)) {
            return Double.parseDouble(map.get(key));
        }
        return defaut;
    }

    public boolean getBoolean(String key, boolean defaut) {
        if (map.containsKey(key)) {
            return MetierCommun.getBoolean(map.get(key), defaut);
        }
        return defaut;
    }

    public String serialize() {
        return serialize(MapDescription.SEPARATEUR);
    }

    /**
     * Writes key=value pairs in insertion order. The output parses back to the same entries only
     * when no key or value contains '=' or the separator.
     */
    public String serialize(String separateur) {
        StringBuffer buff = new StringBuffer();
        for (String key : map.keySet()) {
            String val = map.get(key);
            if (buff.length() > 0) {
                buff.append(separateur);
            }
            buff.append(key).append('=').append(val);
        }
        return buff.toString();
    }

    public String toString(String separateur) {
        return MetierCommun.parse(map, separateur);
    }

    public String toString() {
        return toString(MapDescription.SEPARATEUR);
    }

    /**
     * The key set is a live view of the map, not a copy.
     */
    public Set<String> getCles() {
        return map.keySet();
    }
}
