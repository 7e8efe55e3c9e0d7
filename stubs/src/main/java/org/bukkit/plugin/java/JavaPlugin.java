package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

// Stand-in for the Bukkit API.
public abstract class JavaPlugin {
    private File dataFolder;
    private FileConfiguration config;

    public abstract void onEnable();
    public File getDataFolder() { return dataFolder; }
    public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(in);
                if (file.exists()) config.load(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /**
     * Declares IOException, unlike Bukkit's saveDefaultConfig.
     */
    public void saveDefaultConfig() throws IOException {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, file.toPath());
        }
    }
}
