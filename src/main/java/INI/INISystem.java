/*
 * Keeps an INI file in memory as an ordered list of sections, each holding ordered key/value
 * pairs. The constructor reads the file's lines through FileHandler and parses them with
 * textToIni. INIset, INIget and getKeys then read and change only the in-memory list. IniToText
 * rebuilds the text, and flushINI writes it back to the same file name, so edits reach the file
 * only after flushINI.
 */
package INI;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class INISystem {

    private final String file_name;
    /**
     * Sections stay in file order, then insertion order; if the file repeats a header, each copy
     * becomes its own Section and lookups find the first.
     */
    ArrayList<Section> sections = new ArrayList<Section>();

    /**
     * Linear search by exact, case-sensitive name; returns null when no section matches.
     */
    private Section getSection(String s_name){
        for(int id=0;id<sections.size();id++){
            Section tmp_section = sections.get(id);
            if(tmp_section.section_name.equals(s_name))
                return tmp_section;
        }
        return null;
    }

    /**
     * The caller must pass the name of an existing section; the live key list is returned, so
     * changes to it change this object.
     */
    public ArrayList<Key> getKeys(String section_name){
        return  getSection(section_name).keys;
    }

    /**
     * Updates or adds the key in the first section with this name; otherwise appends a new section
     * holding just that key.
     */
    public void INIset(String s_name,String key_name,String val){
        boolean flag           = false;
        for(int id=0;id<sections.size();id++){
            Section tmp_section = sections.get(id);
            if(tmp_section.section_name.equals(s_name)){
                tmp_section.setKey(key_name,val);
                flag = true;
                break;
            }

        }
        if(!flag){
            sections.add(new Section(s_name, key_name,val ));
        }
    }
    /**
     * Returns null both when the section is missing and when the key is missing in it.
     */
    public String INIget(String s_name,String key_name){
        Section tmpsection = null;
        for(int id=0;id<sections.size();id++){
            tmpsection = sections.get(id);
            if(tmpsection.section_name.equals(s_name)){
                return tmpsection.getKeyVal(key_name);
            }
        }
        return null;
    }

    private void textToIni(ArrayList<String> file_text_array) {

        Section current_section = null;
        for(int line_num = 0;line_num<file_text_array.size();line_num++){
            String line = file_text_array.get(line_num);
            // a line such as [name] starts a new section
            if(line.matches("\\[[^\\[\\]]*\\]")){
                // Removes every bracket, so "[main]" gives the name "main".
                sections.add(new Section(line.replaceAll("\\[|\\]","")));
                current_section = sections.get(sections.size()-1);
            }
            else {
                // Lines before the first header and lines without '=' are dropped; splitting at
                // the first '=' turns "a=b=c" into key "a" and value "b=c".
                if(current_section != null && line.indexOf('=') >= 0){
                    current_section.setKey(
                            line.substring(0, line.indexOf('=')),
                            line.substring(line.indexOf('=') + 1)
                    );
                }
            }


        }
    }
    /**
     * Writes each header, then its keys, each line ending in CRLF; a section with no keys still
     * gets its header.
     */
    public String IniToText(){
        Section tmp_section = null;
        Key tmp_key = null;
        String returnstr = "";
        for(int index = 0;index<sections.size();index++) {
            tmp_section = sections.get(index);

            returnstr += "["+tmp_section.section_name+"]\r\n";
            for (int key_index = 0;key_index<tmp_section.keys.size();key_index++){
                tmp_key = tmp_section.keys.get(key_index);
                returnstr += tmp_key.key+"="+tmp_key.value+"\r\n";
            }
        }
        // Trimming drops the final CRLF, so the text does not end with a line break.
        return  returnstr.trim();
    }
    public INISystem(String fname) throws FileNotFoundException {
        this.file_name = fname;
        this.textToIni(FileHandler.readFile(fname));
    }

    public  void flushINI() throws IOException {
        // Overwrites the file this object was loaded from with the text from IniToText.
        FileHandler.writeFile(IniToText(),this.file_name);
    }

    /**
     * Demo that changes sections and prints the text after each step; it never calls flushINI, so
     * settings.ini is left as read.
     */
    public static void main(String[] args) {
        try {
            INISystem i = new INISystem("settings.ini");

            System.out.println("adding section: marta");
            i.INIset("marta","helo","good");

            System.out.println("=============================");
            System.out.println(i.IniToText());
            System.out.println("=============================");

            System.out.println("setting section: marta");
            i.INIset("marta","helo","wow");

            System.out.println("=============================");
            System.out.println(i.IniToText());
            System.out.println("=============================");

            System.out.println("setting section: marta - kk");
            i.INIset("marta","kk","good");

            System.out.println("=============================");
            System.out.println(i.IniToText());
            System.out.println("=============================");

            System.out.println("setting section: categories - clothes");
            i.INIset("categories","clothes","Foshini;Wool");

            System.out.println("=============================");
            System.out.println(i.IniToText());
            System.out.println("=============================");

            System.out.println("getting section: categories - clothes");
            System.out.println("=============================");
            System.out.println(i.INIget("categories","clothes"));

            System.out.println("=============================");
            ArrayList<Key> arr = i.getKeys("categories");
            for(int index = 0;index<arr.size();index++){
                System.out.println("the category: " +arr.get(index).key
                                    + " and the value: " +
                                    arr.get(index).value
                );
            }

        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage());
        }
    }
}
