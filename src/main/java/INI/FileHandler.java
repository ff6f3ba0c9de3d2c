/*
 * Moves whole files between disk and memory as UTF-8: reading yields the list of lines, and
 * writing replaces the file with one string. The two static methods share no state and can be
 * called in any order.
 */
package INI;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Reads and writes whole files in UTF-8.
 */
public class FileHandler {

    /**
     * The file's lines in order, without their LF or CRLF endings.
     */
    public static ArrayList<String> readFile(String fname) throws FileNotFoundException {
        ArrayList<String> lines = new ArrayList<String>();
        // The stream is opened outside the try, so a missing file surfaces as the declared
        // FileNotFoundException, while later read errors are rethrown unchecked.
        FileInputStream in = new FileInputStream(fname);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null)
                lines.add(line);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return lines;
    }

    /**
     * Replaces the file's content with the text as given.
     */
    public static void writeFile(String text,String fname) throws IOException {
        Files.write(Paths.get(fname), text.getBytes(StandardCharsets.UTF_8));
    }
}
