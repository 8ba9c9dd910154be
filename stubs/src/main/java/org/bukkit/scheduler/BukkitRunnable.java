// Stand-in of Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return task = BukkitScheduler.schedule(this, delay, period);
    }

    /**
     * Unscheduled, this throws NullPointerException; Bukkit throws IllegalStateException.
     */
    public synchronized void cancel() { task.cancel(); }
}
