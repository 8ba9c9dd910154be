// Stand-in of Bukkit's HumanEntity: with no menu open, a crafting view.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity {
    private final String name;
    private final InventoryView crafting = new InventoryView(new Inventory(null, 5, "Crafting"));
    private volatile InventoryView view = crafting;

    public HumanEntity(String name) { this.name = name; }

    public String getName() { return name; }
    public InventoryView getOpenInventory() { return view; }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        inventory.getViewers().add(this);
        return view = new InventoryView(inventory);
    }

    /**
     * Fires no InventoryCloseEvent, unlike Bukkit.
     */
    public void closeInventory() {
        view.getTopInventory().getViewers().remove(this);
        view = crafting;
    }
}
