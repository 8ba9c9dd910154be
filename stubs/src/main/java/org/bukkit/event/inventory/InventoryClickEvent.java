// Stand-in of Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
    private final HumanEntity who;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity who, int rawSlot) {
        this.who = who;
        this.rawSlot = rawSlot;
    }

    /**
     * Reads the clicker's current view; Bukkit's event keeps its own.
     */
    public Inventory getInventory() { return who.getOpenInventory().getTopInventory(); }
    public int getRawSlot() { return rawSlot; }
    public HumanEntity getWhoClicked() { return who; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
