package pw.pelverix.MiaoMenu.misc;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InvKit {
    // Looked up by name: a server without InventoryView.setTitle throws instead of failing to link
    public static void changeTitle(Inventory inventory, String title) throws ReflectiveOperationException {
        for (HumanEntity viewer : inventory.getViewers()) {
            InventoryView view = viewer.getOpenInventory();
            view.getClass().getMethod("setTitle", String.class).invoke(view, title);
        }
    }
}
