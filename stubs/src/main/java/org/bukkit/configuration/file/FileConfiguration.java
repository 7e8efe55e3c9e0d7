package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit API.
public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>(), defaults = new HashMap<>();

    public FileConfiguration(InputStream defaults) { read(new Yaml().load(defaults), "", this.defaults); }

    public void load(File file) throws IOException {
        values.clear();
        try (InputStream in = new FileInputStream(file)) {
            read(new Yaml().load(in), "", values);
        }
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public boolean contains(String path) { return get(path) != null; }
    public int getInt(String path) { return (int) getDouble(path); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public FileConfiguration options() { return this; }
    /**
     * Ignores its flag here; in Bukkit it makes defaults part of the saved values.
     */
    public void copyDefaults(boolean copy) {}
    private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

    private static void read(Map<?, ?> map, String prefix, Map<String, Object> into) {
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (e.getValue() instanceof Map) read((Map<?, ?>) e.getValue(), prefix + e.getKey() + ".", into);
            else into.put(prefix + e.getKey(), e.getValue());
        }
    }
}
