// Stand-in of Bukkit's Player, who never leaves; messages go to standard output.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.Main;

public class Player extends HumanEntity implements CommandSender {
    private volatile int level;

    public Player(String name) { super(name); }

    public boolean isOnline() { return true; }
    /**
     * Does nothing; Bukkit resends the inventory to the client.
     */
    public void updateInventory() { }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }

    @Override
    public void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }

    public boolean performCommand(String command) {
        System.out.println(getName() + " issued server command: /" + command);
        return Main.dispatch(this, command.trim().split(" +"));
    }
}
