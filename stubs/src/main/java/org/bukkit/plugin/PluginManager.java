// Stand-in of Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.event.*;

public class PluginManager {
    private final Map<Method, Listener> handlers = new ConcurrentHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
    }

    /**
     * Exceptions propagate and priority is ignored; Bukkit logs handler errors and honours
     * priority.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
            if (h.getKey().getParameterTypes()[0].isInstance(event)) h.getKey().invoke(h.getValue(), event);
        }
    }
}
