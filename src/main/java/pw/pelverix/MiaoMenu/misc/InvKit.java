/*
 * Retitles the open view of each viewer of an inventory, looking setTitle(String) up by reflection
 * at call time.
 */
package pw.pelverix.MiaoMenu.misc;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InvKit {
    // By name: without InventoryView.setTitle (before 1.20) it throws
    public static void changeTitle(Inventory inventory, String title) throws ReflectiveOperationException {
        // With no viewers nothing happens.
        for (HumanEntity viewer : inventory.getViewers()) {
            InventoryView view = viewer.getOpenInventory();
            view.getClass().getMethod("setTitle", String.class).invoke(view, title);
        }
    }
}
