/*
 * Exercises INISystem end to end by writing INI text to a temporary file, loading it, and checking
 * lookups, updates, rendering and saving. Each test builds its own file through the load helper,
 * so no state passes between tests.
 */
package INI;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class INISystemTest {

    @TempDir
    Path dir;

    /**
     * Overwrites the same test.ini in the per-test temporary directory, then builds the system
     * from its path.
     */
    private INISystem load(String text) throws Exception {
        Path file = dir.resolve("test.ini");
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return new INISystem(file.toString());
    }

    @Test
    void loadsSectionsAndKeysInFileOrder() throws Exception {
        INISystem ini = load("[one]\r\na=1\r\nb=2\r\n[two]\r\nc=3\r\n");
        // Rendering joins lines with CRLF and drops the final line ending.
        assertEquals("[one]\r\na=1\r\nb=2\r\n[two]\r\nc=3", ini.IniToText());
        assertEquals("2", load("[a]\nk=1\n[my app.v_2]\nk=2\n").INIget("my app.v_2", "k"));
        assertThrows(FileNotFoundException.class, () -> new INISystem(dir.resolve("none.ini").toString()));
    }

    @Test
    void getReturnsValueOrNull() throws Exception {
        INISystem ini = load("[one]\na=1\n");
        assertEquals("1", ini.INIget("one", "a"));
        // A missing key or section yields null rather than an exception.
        assertNull(ini.INIget("one", "b"));
        assertNull(ini.INIget("two", "a"));
    }

    @Test
    void setOverwritesOrAppendsKeyAndSection() throws Exception {
        INISystem ini = load("[one]\na=1\n");
        ini.INIset("one", "a", "x");
        ini.INIset("one", "b", "2");
        // Unknown keys go to the end of their section, and unknown sections to the end of the
        // file.
        ini.INIset("two", "c", "3");
        assertEquals("[one]\r\na=x\r\nb=2\r\n[two]\r\nc=3", ini.IniToText());
    }

    @Test
    void getKeysInTheOrderFirstSet() throws Exception {
        INISystem ini = load("[one]\nb=1\na=2\n");
        ini.INIset("one", "c", "3");
        // Overwriting b keeps its first position; only its value changes.
        ini.INIset("one", "b", "4");
        ArrayList<Key> keys = ini.getKeys("one");
        assertEquals(3, keys.size());
        assertEquals("b", keys.get(0).key);
        assertEquals("4", keys.get(0).value);
        assertEquals("a", keys.get(1).key);
        assertEquals("c", keys.get(2).key);
    }

    @Test
    void rendersTrimmedCrlfTextOrEmpty() throws Exception {
        // Only the end of the whole text is trimmed, so a=1 keeps its trailing space.
        assertEquals("[one]\r\na=1 \r\n[two]\r\nb=2", load("[one]\na=1 \n[two]\nb=2 \n").IniToText());
        assertEquals("", load("").IniToText());
    }

    @Test
    void flushWritesTheTextAndReloadsTheSame() throws Exception {
        INISystem ini = load("[one]\na=1\n");
        ini.INIset("two", "name", "Zoë");
        ini.flushINI();
        String text = new String(Files.readAllBytes(dir.resolve("test.ini")), StandardCharsets.UTF_8);
        // The saved file holds exactly the rendered text, and reloading it renders the same.
        assertEquals(ini.IniToText(), text);
        assertEquals(text, new INISystem(dir.resolve("test.ini").toString()).IniToText());
    }

    @Test
    void parsingRules() throws Exception {
        // Lines before any section and lines without an equals sign are dropped; a key splits at
        // the first equals sign with spaces kept, and a repeated header stays a separate block.
        INISystem ini = load("a=0\n[one]\nnoequals\n k = v=w\n[one]\nx=2\n");
        assertEquals("[one]\r\n k = v=w\r\n[one]\r\nx=2", ini.IniToText());
        assertEquals(" v=w", ini.INIget("one", " k "));
        // Lookups see only the first [one] block, so x is not found there and setting it appends
        // to that block.
        assertNull(ini.INIget("one", "x"));
        ini.INIset("one", "x", "3");
        assertEquals("[one]\r\n k = v=w\r\nx=3\r\n[one]\r\nx=2", ini.IniToText());
    }

    @Test
    void demoPrintsEveryStep() {
        // System.out is swapped for a buffer and restored in finally, so later tests print
        // normally.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            INISystem.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = captured.toString();
        assertTrue(printed.contains("\nFoshini;Wool\n"));
        assertTrue(printed.contains("the category: clothes and the value: Foshini;Wool"));
        // Only output after the last [general] header is checked, where the sections must keep
        // this order.
        String last = printed.substring(printed.lastIndexOf("[general]"));
        assertTrue(last.indexOf("[colors]") < last.indexOf("[marta]"));
        assertTrue(last.indexOf("[marta]") < last.indexOf("[categories]"));
    }
}
