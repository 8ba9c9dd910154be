/*
 * Named stopwatches in a static thread-safe map; get makes one on first use and restart returns
 * and resets its elapsed time.
 */
package pw.pelverix.MiaoMenu.misc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Timings {
    private static final Map<String, Timings> timings = new ConcurrentHashMap<>();
    private long start = System.currentTimeMillis();

    public static Timings get(String key) {
        return timings.computeIfAbsent(key, k -> new Timings());
    }

    // Since the last restart, or creation, in ms
    public long restart() {
        long elapsed = System.currentTimeMillis() - start;
        // start moves to the time just read, e.g. 1000 + 250 = 1250.
        start += elapsed;
        return elapsed;
    }
}
