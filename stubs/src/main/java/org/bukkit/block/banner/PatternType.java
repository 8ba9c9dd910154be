// Stand-in of Bukkit's banner PatternType.
package org.bukkit.block.banner;

public enum PatternType {
    STRIPE_TOP
}
