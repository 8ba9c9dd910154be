/*
 * Keeps one player's live view of a menu and serves as the Bukkit holder of its inventory. open
 * creates the inventory, and rebuild picks the visible button for each slot. update then renders
 * those buttons into the items array and writes it out. An optional repeating task redoes this
 * while the player keeps this inventory on top. btns is indexed by slot and btnMap by button name,
 * and setMenu resets both.
 */
package pw.pelverix.MiaoMenu.menu;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import pw.pelverix.MiaoMenu.annotation.NotProguard;
import pw.pelverix.MiaoMenu.bukkit.P;
import pw.pelverix.MiaoMenu.misc.InvKit;

public class Holder implements InventoryHolder {
    private Menu menu;
    private Player player;
    private Button[] btns;
    private BukkitTask task;
    private ItemStack[] items;
    private Inventory inventory;
    private Map<String, Button> btnMap;
    private boolean lock = false;

    public Holder(Menu menu, Player player) {
        this.player = player;
        setMenu(menu);
    }

    @NotProguard
    public Holder setMenu(Menu menu) {
        this.menu = menu;
        // Both arrays are resized to the new menu and the inventory is dropped, so the next open
        // creates one with the new size and title.
        this.btns = new Button[menu.getSize()];
        this.items = new ItemStack[menu.getSize()];
        this.btnMap = new ConcurrentHashMap<>();
        this.inventory = null;
        return this;
    }

    @NotProguard
    public Menu getMenu() {
        return menu;
    }

    @NotProguard
    public boolean isLock() {
        return lock;
    }

    @NotProguard
    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @NotProguard
    public ItemStack[] getItems() {
        return items;
    }

    @NotProguard
    public void setItems(ItemStack[] items) {
        this.items = items;
    }

    @NotProguard
    public void clearItems() {
        this.items = new ItemStack[menu.getSize()];
    }

    @NotProguard
    public void setItem(int index, ItemStack item) {
        if (index < items.length) {
            items[index] = item;
        }
    }

    @NotProguard
    public Button getButton(int index) {
        return index < btns.length ? btns[index] : null;
    }

    @NotProguard
    public Button getButton(String name) {
        return btnMap.get(name);
    }

    @NotProguard
    public void setButton(int index, Button btn) {
        if (index < menu.getSize()) {
            btns[index] = btn;
        }
        // A button is registered by name even when its slot is out of range. A null button clears
        // nothing in btnMap, so earlier name entries stay.
        if (btn != null) {
            btnMap.put(btn.getName(), btn);
        }
    }

    @NotProguard
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @NotProguard
    public Inventory getInventory() {
        return inventory;
    }

    @NotProguard
    public BukkitTask getTask() {
        return task;
    }

    @NotProguard
    public void setTask(BukkitTask task) {
        this.task = task;
    }

    @NotProguard
    public void rebuild() {
        // menu.getButtons() maps each slot to its candidate buttons, and each slot receives
        // getViewButton's choice.
        menu.getButtons().forEach((i, btns) -> setButton(i, getViewButton(btns)));
    }

    public Button getViewButton(List<Button> btns) {
        // The first candidate in list order whose requirement passes wins. If none passes, the
        // menu's button named "default" is used, which may be null.
        Button result = menu.getButton("default");
        for (Button btn : btns) {
            if (btn.canView(player)) {
                result = btn;
                break;
            }
        }
        return result;
    }

    @NotProguard
    public void refresh() {
        refresh(1);
    }

    @NotProguard
    public void refresh(int delay) {
        Bukkit.getScheduler().runTaskLater(P.instance, () -> player.updateInventory(), delay);
    }

    @NotProguard
    public void setItems() {
        inventory.setContents(items);
    }

    @NotProguard
    public void update() {
        try {
            InvKit.changeTitle(inventory, PlaceholderAPI.setPlaceholders(player, menu.getMenuTitle()));
        } catch (Exception ignore) {
        }

        // Only slots holding a button are re-rendered; other entries keep what was last set.
        // setItems then writes the whole array over the inventory.
        for (int i = 0; i < btns.length; i++) {
            if (btns[i] != null) {
                setItem(i, btns[i].getItemStack(player));
            }
        }
        setItems();
    }

    public void open() {
        if (inventory == null) {
            String menuTitle = PlaceholderAPI.setPlaceholders(player, menu.getMenuTitle());
            // A configured inventory type wins; otherwise a chest inventory of getSize() slots is
            // created.
            inventory = menu.getInventoryType() == null ? Bukkit.createInventory(this, menu.getSize(), menuTitle) : Bukkit.createInventory(this, menu.getInventoryType(), menuTitle);
        }
        rebuild();
        update();
        Bukkit.getScheduler().runTask(P.instance, () -> player.openInventory(inventory));
        // Any earlier timer is cancelled first so reopening does not leave two refresh tasks on
        // one holder.
        if (task != null) task.cancel();
        if (menu.getUpdate() > 0) {
            // menu.getUpdate() ticks is both the first delay and the period. The task runs on the
            // main thread.
            task = new BukkitRunnable() {
                @Override
                public void run() {
                    // The task cancels itself once the player is offline or their top inventory
                    // belongs to another holder, for example after closing or switching menus.
                    if (player.isOnline() && player.getOpenInventory().getTopInventory().getHolder() == Holder.this) {
                        if (menu.getRebuild()) {
                            rebuild();
                        }
                        update();
                        refresh();
                    } else {
                        this.cancel();
                    }
                }
            }.runTaskTimer(P.instance, menu.getUpdate(), menu.getUpdate());
        }
    }

}
