// Stand-in of Bukkit's ItemStack: meta is handed out and stored as copies, and kept on a new type.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount = 1;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public ItemStack(ItemStack stack) {
        this(stack.type);
        amount = stack.amount;
        durability = stack.durability;
        setItemMeta(stack.meta);
    }

    public Material getType() { return type; }
    public void setTypeId(int id) { setType(Material.getMaterial(id)); }
    public void setAmount(int amount) { this.amount = amount; }
    public void setDurability(short durability) { this.durability = durability; }
    /**
     * Any stored meta counts here, even an empty one; Bukkit's hasItemMeta is false when the meta
     * equals none.
     */
    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone(); }

    public void setType(Material type) {
        ItemMeta kind = Bukkit.getItemFactory().getItemMeta(type);
        this.type = type;
        if (meta != null && (kind == null || kind.getClass() != meta.getClass())) meta = kind == null ? null : meta.copyBaseTo(kind);
    }

    /**
     * No applicability check and no boolean result; Bukkit's setItemMeta returns false for meta
     * that doesn't fit the type.
     */
    public void setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); }

    @Override
    public String toString() {
        return type + (durability != 0 ? ":" + durability : "") + " x " + amount + (meta != null ? " " + meta : "");
    }
}
