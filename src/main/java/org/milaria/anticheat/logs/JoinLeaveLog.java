/*
 * Keeps the join/leave text log that the join/leave listener writes to. The constructor creates
 * Join_Leave_log.txt and its folders when missing. Insert adds a newline, appends the entry, and
 * returns false on an I/O error.
 */
package org.milaria.anticheat.logs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.milaria.anticheat.AC;

public class JoinLeaveLog {

    AC ac;
    public File joinLeaveLogFile;

    public JoinLeaveLog(AC ac) {
        this.ac = ac;
        joinLeaveLogFile = new File(ac.getDataFolder() + "\\logs\\", "Join_Leave_log.txt");
        try {
            if (!joinLeaveLogFile.exists()) {
                joinLeaveLogFile.getParentFile().mkdirs();
                joinLeaveLogFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean Insert(String text) {
        text = text + "\n";
        try {
            // Without CREATE, the write throws if the file was removed after construction. The
            // text is encoded with the platform default charset.
            Files.write(Paths.get(ac.getDataFolder() + "\\logs\\", "Join_Leave_log.txt"), text.getBytes(), StandardOpenOption.APPEND);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
