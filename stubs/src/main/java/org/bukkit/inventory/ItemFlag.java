// Stand-in of Bukkit's ItemFlag.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
