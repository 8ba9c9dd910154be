// Stand-in of PlaceholderAPI: %player_name% and %player_level%.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        // Only two placeholders, unlike PlaceholderAPI.
        return text.replace("%player_name%", player.getName()).replace("%player_level%", String.valueOf(player.getLevel()));
    }
}
