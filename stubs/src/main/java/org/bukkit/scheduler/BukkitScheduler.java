// Stand-in of Bukkit's scheduler: 1 tick = 50 ms, one main thread.
package org.bukkit.scheduler;

import java.util.concurrent.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static final ThreadFactory daemons = r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    };
    static final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(daemons);

    // Errors are printed and a repeating task goes on
    static BukkitTask schedule(Runnable task, long delay, long period) {
        Runnable logged = () -> {
            try {
                task.run();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        };
        // Ticks are fixed 50 ms of wall time here; Bukkit counts server ticks, which lag under
        // load.
        return new BukkitTask(period > 0 ? main.scheduleAtFixedRate(logged, delay * 50, period * 50, TimeUnit.MILLISECONDS) : main.schedule(logged, delay * 50, TimeUnit.MILLISECONDS));
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(task, 0, 0); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0); }
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) { return main.submit(task); }
}
