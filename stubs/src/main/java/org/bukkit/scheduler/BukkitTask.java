// Stand-in of Bukkit's BukkitTask: a scheduled future.
package org.bukkit.scheduler;

import java.util.concurrent.Future;

public class BukkitTask {
    private final Future<?> future;

    BukkitTask(Future<?> future) { this.future = future; }

    public void cancel() { future.cancel(false); }
}
