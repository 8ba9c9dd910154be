// Stand-in of Bukkit's Enchantment, an enum here.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY, LUCK;

    public static Enchantment getByName(String name) {
        for (Enchantment e : values()) {
            if (e.name().equals(name)) return e;
        }
        return null;
    }
}
