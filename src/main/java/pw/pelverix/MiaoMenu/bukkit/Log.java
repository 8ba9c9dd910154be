/*
 * Logger helpers: w always warns, and both d forms log at info with a [DEBUG] prefix only when
 * Debug is true.
 */
package pw.pelverix.MiaoMenu.bukkit;

import java.util.logging.Level;

import pw.pelverix.MiaoMenu.MiaoMenuConfig;

public class Log {
    public static void w(String format, Object... args) {
        P.instance.getLogger().warning(String.format(format, args));
    }

    public static void d(String format, Object... args) {
        if (isDebug()) P.instance.getLogger().info("[DEBUG] " + String.format(format, args));
    }

    public static void d(Throwable e) {
        if (isDebug()) P.instance.getLogger().log(Level.INFO, "[DEBUG] " + e, e);
    }

    private static boolean isDebug() {
        // Null while onEnable is still building the settings, so debug output stays off until
        // then.
        MiaoMenuConfig config = (MiaoMenuConfig) P.getInjectConfig();
        return config != null && config.Debug;
    }
}
