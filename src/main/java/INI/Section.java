/*
 * Holds one section name and its key/value pairs in insertion order. setKey replaces the value of
 * the first key with that name or appends a new key, and getKeyVal returns the first match's value
 * or null.
 */
package INI;

import java.util.ArrayList;

public class Section {
    String section_name = "";
    ArrayList<Key> keys = new ArrayList<Key>();

    public Section(String name,String key,String val) {
        this.section_name = name;
        this.keys.add(new Key(key,val));
    }

    public Section(String name) {
        this.section_name = name;
    }

    /**
     * Exact, case-sensitive match, so "Key" and "key" are kept as two entries.
     */
    public void  setKey(String key_name,String key_val){
        Key key = null;
        boolean flag = false;
        for (int id=0;id<keys.size();id++) {
            key = keys.get(id);
            if (key.key.equals(key_name)) {
                key.value = key_val;
                flag = true;
                break;
            }
        }
        if(!flag){
            keys.add(new Key(key_name,key_val));
        }
    }

    public String getKeyVal(String key_name){
        Key key = null;
        for (int idkeys=0;idkeys<keys.size();idkeys++) {
            key = keys.get(idkeys);
            if (key.key.equals(key_name)) {
                return key.value;
            }
        }
        return  null;
    }
}
