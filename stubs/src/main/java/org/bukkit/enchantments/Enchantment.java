// Stand-in of Bukkit's Enchantment, an enum here.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY, DAMAGE_ALL, LUCK, PROTECTION_ENVIRONMENTAL;

    public static Enchantment getByName(String name) {
        for (Enchantment e : values()) {
            if (e.name().equals(name)) return e;
        }
        return null;
    }
}
