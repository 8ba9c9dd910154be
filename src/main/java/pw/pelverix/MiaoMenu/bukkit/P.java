/*
 * Static holder of the running plug-in, set in onEnable, through which other classes reach its
 * settings.
 */
package pw.pelverix.MiaoMenu.bukkit;

import pw.pelverix.MiaoMenu.MiaoMenu;
import pw.pelverix.MiaoMenu.config.inject.InjectConfigurationSection;

public class P {
    public static MiaoMenu instance;

    public static InjectConfigurationSection getInjectConfig() {
        return instance.getInjectConfig();
    }
}
