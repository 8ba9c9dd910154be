/*
 * Thin wrapper over one JSR-223 engine: put sets a variable in its scope, eval runs script text
 * against that scope or given bindings, and invokeFunction calls a function that earlier evaluated
 * scripts defined.
 */
package pw.pelverix.MiaoMenu.engine;

import javax.script.Bindings;
import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import pw.pelverix.MiaoMenu.bukkit.P;

// Nashorn, looked up on the plug-in's class loader
public class MiaoScriptEngine {
    /**
     * The manager discovers engine factories through the plug-in's class loader, so factories
     * visible to that loader are found.
     */
    private final ScriptEngine engine = new ScriptEngineManager(P.instance.getClass().getClassLoader()).getEngineByName("nashorn");

    public void put(String key, Object value) {
        engine.put(key, value);
    }

    public Object eval(String script) throws ScriptException {
        return engine.eval(script);
    }

    public Object eval(String script, Bindings bindings) throws ScriptException {
        return engine.eval(script, bindings);
    }

    public Bindings createBindings() {
        return engine.createBindings();
    }

    public Object invokeFunction(String name, Object... args) throws ScriptException, NoSuchMethodException {
        return ((Invocable) engine).invokeFunction(name, args);
    }
}
