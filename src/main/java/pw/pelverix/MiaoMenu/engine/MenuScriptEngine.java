/*
 * Makes a fresh script engine per Button with that button bound as "button", and evaluates a
 * script file from the data folder into it, read as UTF-8.
 */
package pw.pelverix.MiaoMenu.engine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.script.ScriptException;

import pw.pelverix.MiaoMenu.bukkit.P;
import pw.pelverix.MiaoMenu.menu.Button;

public class MenuScriptEngine {
    public static MiaoScriptEngine getEngine(Button button) {
        MiaoScriptEngine engine = new MiaoScriptEngine();
        engine.put("button", button);
        return engine;
    }

    // The file is a path under the data folder
    public static void loadEngine(MiaoScriptEngine engine, String file) throws IOException, ScriptException {
        // Read failures and script errors pass to the caller.
        engine.eval(new String(Files.readAllBytes(new File(P.instance.getDataFolder(), file).toPath()), StandardCharsets.UTF_8));
    }
}
