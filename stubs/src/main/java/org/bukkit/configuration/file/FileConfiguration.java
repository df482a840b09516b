/* Stand-in for Bukkit's FileConfiguration: values and defaults under dotted paths, kept as nested sections. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

    protected Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

    public abstract void load(File file) throws IOException;

    public abstract void save(File file) throws IOException;

    /* Sees sections and keys, not defaults. */
    public boolean contains(String path) {
        // Unlike this stub, Bukkit's contains(path) also counts a value given only through
        // addDefault.
        return find(values, path) != null;
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public void set(String path, Object value) {
        put(values, path, value);
    }

    /* The value, else the added default, else false. */
    public boolean getBoolean(String path) {
        Object value = find(values, path);
        if (value == null) {
            value = find(defaults, path);
        }
        return Boolean.TRUE.equals(value);
    }

    private static Object find(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> section, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                section.put(keys[i], next);
            }
            section = (Map<String, Object>) next;
        }
        section.put(keys[keys.length - 1], value);
    }
}
