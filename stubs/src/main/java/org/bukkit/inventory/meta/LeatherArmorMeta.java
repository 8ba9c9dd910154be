// Stand-in of Bukkit's LeatherArmorMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    public void setColor(Color color) { set.put("color", color); }
}
