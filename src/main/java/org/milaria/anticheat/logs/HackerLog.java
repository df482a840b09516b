/*
 * Keeps a text log of hacking detections under the data folder's logs folder. The constructor
 * makes sure the file and its folders exist. Insert appends one line per call and reports success.
 */
package org.milaria.anticheat.logs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.milaria.anticheat.AC;

public class HackerLog {

    AC ac;
    public File hackerLogFile;

    public HackerLog(AC ac) {
        this.ac = ac;
        hackerLogFile = new File(ac.getDataFolder() + "\\logs\\", "hackerLog.txt");
        try {
            if (!hackerLogFile.exists()) {
                hackerLogFile.getParentFile().mkdirs();
                hackerLogFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean Insert(String text) {
        text = text + "\n";

        try {
            // The path is rebuilt here instead of reusing hackerLogFile. With APPEND alone, a
            // missing file makes the write fail and return false.
            Files.write(Paths.get(ac.getDataFolder() + "\\logs\\", "hackerLog.txt"), text.getBytes(), StandardOpenOption.APPEND);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }
}
