/*
 * Starts the plug-in, loads every menu file and routes the menu command and inventory clicks.
 * onEnable fills P.instance, writes missing default files, builds the settings, reads each .yml
 * under menus into a Menu keyed by file name, then registers itself as listener. The command opens
 * a new Holder for the named menu and the sender, and a click in an inventory held by a Holder is
 * cancelled and handed to the button at that raw slot, if one is there.
 */
package pw.pelverix.MiaoMenu;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

import pw.pelverix.MiaoMenu.bukkit.P;
import pw.pelverix.MiaoMenu.menu.Holder;
import pw.pelverix.MiaoMenu.menu.Menu;
import pw.pelverix.MiaoMenu.utils.Assert;

public class MiaoMenu extends JavaPlugin implements Listener {
    private MiaoMenuConfig config;
    private Map<String, Menu> menus = new HashMap<>();

    @Override
    public void onEnable() {
        // Set first, because Log and the script engine reach the plug-in only through this static
        // field.
        P.instance = this;
        for (String file : new String[]{"config.yml", "handler.js", "menus/example.yml"}) {
            if (!new File(getDataFolder(), file).exists()) saveResource(file, false);
        }
        // Before any Button: Button keeps it in a static field
        config = new MiaoMenuConfig(getConfig());
        // The menus folder exists here because menus/example.yml was written above when missing.
        for (File file : new File(getDataFolder(), "menus").listFiles((dir, name) -> name.endsWith(".yml"))) {
            // Drops the four characters of ".yml", so example.yml becomes menu example.
            String name = file.getName().substring(0, file.getName().length() - 4);
            menus.put(name, new Menu(name, YamlConfiguration.loadConfiguration(file)));
        }
        getLogger().info(String.format("已载入 %s 个菜单: %s", menus.size(), menus.keySet()));
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No argument and an unknown name both end in the not-found reply.
        Menu menu = args.length > 0 ? getMenu(args[0]) : null;
        if (menu == null) {
            sender.sendMessage("菜单 " + String.join(" ", args) + " 不存在!");
        } else {
            new Holder(menu, (Player) sender).open();
        }
        return true;
    }

    // Cancelled: nothing is taken out of a menu
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory().getHolder() instanceof Holder) {
            e.setCancelled(true);
            Assert.of(((Holder) e.getInventory().getHolder()).getButton(e.getRawSlot())).runNonNull(button -> button.onClick(e));
        }
    }

    public Menu getMenu(String name) {
        return menus.get(name);
    }

    public MiaoMenuConfig getInjectConfig() {
        return config;
    }
}
