package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration: reads a YAML file through snakeyaml. */
public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration, as in Bukkit. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<?, ?> map = new Yaml().load(reader);
                if (map != null) {
                    map.forEach((key, value) -> config.values.put(String.valueOf(key), value));
                }
            } catch (IOException e) {
                System.out.println("Cannot load " + file + ": " + e.getMessage());
            }
        }
        return config;
    }
}
