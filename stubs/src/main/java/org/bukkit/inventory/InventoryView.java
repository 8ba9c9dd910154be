// Stand-in of Bukkit's InventoryView, with its own title.
package org.bukkit.inventory;

/**
 * Concrete here; Bukkit's InventoryView is abstract.
 */
public class InventoryView {
    private final Inventory top;
    private String title;

    public InventoryView(Inventory top) {
        this.top = top;
        this.title = top.getTitle();
    }

    public Inventory getTopInventory() { return top; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
