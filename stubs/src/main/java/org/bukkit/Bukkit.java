// Stand-in of Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final ItemFactory itemFactory = new ItemFactory();
    private static final PluginManager pluginManager = new PluginManager();

    public static BukkitScheduler getScheduler() { return scheduler; }
    public static ItemFactory getItemFactory() { return itemFactory; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, size, title); }
    /**
     * Keeps only the type's size; Bukkit makes an inventory of that type.
     */
    public static Inventory createInventory(InventoryHolder holder, InventoryType type, String title) { return new Inventory(holder, type.getDefaultSize(), title); }
}
