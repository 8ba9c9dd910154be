// Stand-in of Bukkit's LeatherArmorMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public void setColor(Color color) { this.color = color; }
}
