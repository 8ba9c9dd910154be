// Stand-in of Bukkit's ItemFactory: the meta kind of each material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemFactory {
    public ItemMeta getItemMeta(Material type) {
        if (type == Material.AIR) return null;
        if (type == Material.SKULL_ITEM) return new SkullMeta();
        if (type == Material.BANNER) return new BannerMeta();
        return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
    }
}
