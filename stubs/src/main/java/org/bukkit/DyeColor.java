// Stand-in of Bukkit's DyeColor.
package org.bukkit;

public enum DyeColor {
    BLUE, RED
}
