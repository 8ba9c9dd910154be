// Stand-in of Bukkit's banner PatternType.
package org.bukkit.block.banner;

public enum PatternType {
    BASE, BORDER, CREEPER, CROSS, STRIPE_BOTTOM, STRIPE_TOP
}
