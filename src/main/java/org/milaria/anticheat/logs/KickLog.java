/*
 * Keeps the kick log, a text file under the data folder's logs folder. The constructor creates the
 * file and its folders if they are absent. Insert appends one entry per call.
 */
package org.milaria.anticheat.logs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.milaria.anticheat.AC;

public class KickLog {

    AC ac;
    public File kicklogFile;

    public KickLog(AC ac) {
        this.ac = ac;
        kicklogFile = new File(ac.getDataFolder() + "\\logs\\", "KickLog.txt");
        try {
            if (!kicklogFile.exists()) {
                kicklogFile.getParentFile().mkdirs();
                kicklogFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean Insert(String text) {
        text = text + "\n";
        try {
            // The file must already exist because only APPEND is given; on failure the stack trace
            // is printed and false is returned.
            Files.write(Paths.get(ac.getDataFolder() + "\\logs\\", "KickLog.txt"), text.getBytes(), StandardOpenOption.APPEND);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
