/*
 * Holds the top-level settings, injected from the plug-in config by field name, with the @Default
 * text used when a key is absent.
 */
package pw.pelverix.MiaoMenu;

import org.bukkit.configuration.ConfigurationSection;

import pw.pelverix.MiaoMenu.config.annotation.Default;
import pw.pelverix.MiaoMenu.config.inject.InjectConfigurationSection;

public class MiaoMenuConfig extends InjectConfigurationSection {
    // A script under the data folder
    @Default("handler.js")
    public String ButtonHandler;
    @Default("false")
    public Boolean Debug;

    public MiaoMenuConfig(ConfigurationSection config) {
        super(config);
    }
}
