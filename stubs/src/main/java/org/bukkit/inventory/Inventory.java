// Stand-in of Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.HumanEntity;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] contents;
    /**
     * Nothing here adds viewers, unlike Bukkit, which tracks players opening the inventory.
     */
    private final List<HumanEntity> viewers = new CopyOnWriteArrayList<>();

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }
    public String getTitle() { return title; }
    public int getSize() { return contents.length; }
    public ItemStack getItem(int index) { return contents[index]; }
    public List<HumanEntity> getViewers() { return viewers; }

    public void setContents(ItemStack[] items) {
        if (items.length > contents.length) throw new IllegalArgumentException("Invalid inventory size");
        Arrays.fill(contents, null);
        System.arraycopy(items, 0, contents, 0, items.length);
    }
}
