/*
 * Holds one key and value pair whose fields can be reassigned.
 */
package INI;

/**
 * A key name and its value; the value can be changed.
 */
public class Key {
    public String key = "";
    public String value = "";

    public Key(String key,String value) {
        this.key = key;
        this.value = value;
    }
}
