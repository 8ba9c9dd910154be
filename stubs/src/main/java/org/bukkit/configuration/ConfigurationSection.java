// Stand-in of Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ConfigurationSection(String name, Map<?, ?> map) {
        this.name = name;
        if (map != null) map.forEach((k, v) -> values.put(k.toString(), v instanceof Map ? new ConfigurationSection(k.toString(), (Map<?, ?>) v) : v));
    }

    public String getName() { return name; }
    /**
     * deep is ignored; Bukkit adds nested keys.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }
    /**
     * No dotted paths, unlike Bukkit.
     */
    public Object get(String path) { return values.get(path); }
    public String getString(String path) { return values.get(path) == null ? null : values.get(path).toString(); }

    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof ConfigurationSection ? (ConfigurationSection) values.get(path) : null;
    }
}
