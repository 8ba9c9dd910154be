// Stand-in of Bukkit's banner Pattern.
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public class Pattern {
    private final String text;

    public Pattern(DyeColor color, PatternType pattern) { text = color + " " + pattern; }

    @Override
    public String toString() { return text; }
}
