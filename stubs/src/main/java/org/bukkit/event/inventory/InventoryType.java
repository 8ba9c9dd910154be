// Stand-in of Bukkit's InventoryType.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), DISPENSER(9), DROPPER(9), HOPPER(5), WORKBENCH(10);

    private final int size;

    InventoryType(int size) { this.size = size; }

    public int getDefaultSize() { return size; }
}
