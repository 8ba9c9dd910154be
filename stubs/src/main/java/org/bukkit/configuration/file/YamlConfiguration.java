// Stand-in of Bukkit's YamlConfiguration, parsed by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
    private YamlConfiguration(Map<?, ?> map) { super("", map); }

    public static YamlConfiguration loadConfiguration(Reader reader) { return new YamlConfiguration(new Yaml().load(reader)); }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException ex) {
            // Bukkit logs the error and returns an empty configuration instead.
            throw new UncheckedIOException(ex);
        }
    }
}
