// Stand-in of the Minecraft server's console (README).
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike CraftBukkit's Main, which starts a real server, this one only enables the plug-in and
 * replays console lines against it.
 */
public class Main {
    private static final Map<String, Player> players = new ConcurrentHashMap<>();
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(line.trim().split(" +"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void start() throws Exception {
        plugin = (JavaPlugin) Class.forName(JavaPlugin.describe().getString("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static Player getPlayer(String name) { return players.computeIfAbsent(name, Player::new); }

    public static boolean dispatch(Player player, String... words) {
        if (JavaPlugin.describe().getConfigurationSection("commands").get(words[0]) != null) {
            return plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        player.sendMessage("Unknown command.");
        return false;
    }

    // On the main thread, after what was scheduled before, but "wait"
    public static void run(String... words) throws Exception {
        // "wait N" sleeps N × 50 ms off the main thread, standing in for N server ticks.
        if (words[0].equals("wait")) Thread.sleep(Long.parseLong(words[1]) * 50);
        else Bukkit.getScheduler().callSyncMethod(plugin, () -> step(getPlayer(words[0]), words)).get();
    }

    private static Object step(Player player, String[] words) throws Exception {
        Inventory top = player.getOpenInventory().getTopInventory();
        if (words[1].equals("click")) {
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, Integer.parseInt(words[2])));
        } else if (words[1].equals("look")) {
            System.out.println(player.getOpenInventory().getTitle());
            for (int i = 0; i < top.getSize(); i++) if (top.getItem(i) != null) System.out.println(i + ": " + top.getItem(i));
        } else if (words[1].equals("close")) {
            player.closeInventory();
        } else if (words[1].equals("level")) {
            player.setLevel(Integer.parseInt(words[2]));
        } else {
            player.performCommand(String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
        }
        return null;
    }
}
