// Stand-in of Bukkit's JavaPlugin: plugin.yml, data in plugins/<name>.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static YamlConfiguration description;
    private final Logger logger = Logger.getLogger(getName());

    public static YamlConfiguration describe() {
        if (description == null) description = YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        return description;
    }

    public String getName() { return describe().getString("name"); }
    public File getDataFolder() { return new File("plugins", getName()); }
    public Logger getLogger() { return logger; }
    /**
     * Reread per call, unlike Bukkit's cached getConfig.
     */
    public YamlConfiguration getConfig() { return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")); }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public void onEnable() { }

    /**
     * replace is ignored, so an existing file is never overwritten; Bukkit overwrites it when
     * replace is true.
     */
    public void saveResource(String path, boolean replace) {
        File out = new File(getDataFolder(), path);
        out.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + path)) {
            Files.copy(in, out.toPath());
        } catch (IOException ex) {
            logger.warning("Could not save " + path + ": " + ex);
        }
    }
}
