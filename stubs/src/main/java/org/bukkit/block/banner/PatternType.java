// Stand-in of Bukkit's banner PatternType.
package org.bukkit.block.banner;

public enum PatternType {
    BASE, BORDER, CREEPER, CROSS, FLOWER, SKULL, STRIPE_BOTTOM, STRIPE_TOP, STRIPE_CENTER, TRIANGLE_TOP
}
