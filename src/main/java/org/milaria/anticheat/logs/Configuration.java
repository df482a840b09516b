/*
 * Loads Configuration.yml from the data folder into static fields, first creating an empty file if
 * none exists. The static getter and saver depend on the constructor having run. Each new instance
 * replaces the shared file and config.
 */
package org.milaria.anticheat.logs;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.milaria.anticheat.AC;

public class Configuration {

    static FileConfiguration config;
    static File file;

    public Configuration(AC ac) {
        file = new File(ac.getDataFolder(), "Configuration.yml");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        config = new YamlConfiguration();
        try {
            // If loading fails, config stays an empty YamlConfiguration rather than null.
            config.load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FileConfiguration getConfigu() {
        return config;
    }

    public static void saveConfigu() {
        try {
            // Writes the whole in-memory config back to the file, replacing its contents.
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
