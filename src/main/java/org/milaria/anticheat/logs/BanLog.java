/*
 * Keeps an append-only ban log in a logs folder under the plugin's data folder. The constructor
 * creates the file and any missing folders. Each Insert call appends one line and returns whether
 * the write worked.
 */
package org.milaria.anticheat.logs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.milaria.anticheat.AC;

public class BanLog {

    AC ac;
    public File banLogFile;

    public BanLog(AC ac) {
        this.ac = ac;
        banLogFile = new File(ac.getDataFolder() + "\\logs\\", "BanLog.txt");
        try {
            if (!banLogFile.exists()) {
                banLogFile.getParentFile().mkdirs();
                banLogFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean Insert(String text) {
        text = text + "\n";
        try {
            // Only APPEND is passed, not CREATE, so a deleted file makes this throw and return
            // false. The bytes use the platform default charset.
            Files.write(Paths.get(ac.getDataFolder() + "\\logs\\", "BanLog.txt"), text.getBytes(), StandardOpenOption.APPEND);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
