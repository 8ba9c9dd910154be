/*
 * Binds one configured slot entry to a script engine and decides when and how it shows. The
 * constructor loads a handler script into the engine. init parses the slot settings and caches the
 * icon's template item. Holder calls canView to pick which button fills a slot and
 * getItemStack(player) to render it, while onClick passes clicks to the script's click function.
 * Script failures are logged through showErr rather than thrown.
 */
package pw.pelverix.MiaoMenu.menu;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.Bindings;
import javax.script.ScriptException;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import pw.pelverix.MiaoMenu.MiaoMenuConfig;
import pw.pelverix.MiaoMenu.annotation.NotProguard;
import pw.pelverix.MiaoMenu.bukkit.Log;
import pw.pelverix.MiaoMenu.bukkit.P;
import pw.pelverix.MiaoMenu.config.annotation.ConfigNode;
import pw.pelverix.MiaoMenu.config.annotation.Default;
import pw.pelverix.MiaoMenu.config.annotation.Nullable;
import pw.pelverix.MiaoMenu.config.inject.InjectConfigurationSection;
import pw.pelverix.MiaoMenu.engine.MenuScriptEngine;
import pw.pelverix.MiaoMenu.engine.MiaoScriptEngine;
import pw.pelverix.MiaoMenu.misc.Timings;

public class Button extends InjectConfigurationSection {
    @Nullable
    private String handler;
    @Nullable
    private Integer slot;
    @Nullable
    private String slots;
    @Default("0")
    private Integer priority;
    private Icon icon;
    @Nullable
    @ConfigNode("view_requirement")
    private String viewRequirement;

    /**
     * Group 1 captures an optional opening quote, and the backreference requires the same quote to
     * close it. So '%a%', "%a%" and %a% all match with group 2 being %a%.
     */
    private static transient Pattern placeholderPattern = Pattern.compile("(['\"]?)(%[^%\\s]+%)\\1");
    private static transient MiaoMenuConfig miaoMenuConfig = (MiaoMenuConfig) P.getInjectConfig();
    private transient String name;
    private transient List<Integer> slotList;
    private transient Menu menu;
    private transient ItemStack item;
    private transient MiaoScriptEngine engine;

    public Button(Menu menu, ConfigurationSection config) {
        super(config);
        this.menu = menu;
        this.name = config.getName();
        this.engine = MenuScriptEngine.getEngine(this);
        try {
            // The handler falls back in order: this button's handler, then the menu's button
            // handler, then the global ButtonHandler setting. A load failure is logged and
            // construction still completes.
            MenuScriptEngine.loadEngine(engine, Optional.ofNullable(handler).orElseGet(() -> Optional.ofNullable(menu.getButtonHandler()).orElse(miaoMenuConfig.ButtonHandler)));
        } catch (ScriptException | IOException ex) {
            showErr("载入处理器", ex);
        }
    }

    @Override
    protected void init() {
        // The template stack is built without any player's placeholders; per-player output comes
        // from getItemStack(Player).
        item = icon.getItemStack();
        if (slots != null) {
            slotList = new LinkedList<>();
            // A list such as "1,2,x,3" yields [1, 2, 3]. Entries Integer.valueOf rejects,
            // including ones with spaces, are silently dropped.
            Arrays.stream(slots.split(",")).forEach(s -> {
                try {
                    slotList.add(Integer.valueOf(s));
                } catch (NumberFormatException ignore) {
                }
            });
            // slot is an Integer, so this is remove(Object): it drops the value equal to slot, not
            // the element at that index. With slots "1,2,3" and slot 2, the list becomes [1, 3].
            slotList.remove(slot);
        } else {
            // Without a slots list, a missing slot means slot 0; with a list, slot may stay null.
            if (slot == null) {
                slot = 0;
            }
        }
    }

    @NotProguard
    public String getName() {
        return name;
    }

    @Override
    @NotProguard
    public ConfigurationSection getConfig() {
        return super.getConfig();
    }

    @NotProguard
    public ItemStack getItemStack(Player player) {
        return icon.getItemStack(player);
    }

    @NotProguard
    public void onClick(InventoryClickEvent e) {
        String key = "click";
        try {
            // If click throws, stopTiming is skipped and only the error is logged.
            startTiming(key);
            engine.invokeFunction("click", e);
            stopTiming(key);
        } catch (ScriptException | NoSuchMethodException ex) {
            showErr(key, ex);
        }
    }

    public boolean canView(Player player) {
        if (viewRequirement == null) return true;
        try {
            Bindings bind = engine.createBindings();
            // Placeholders are bound as variables, so their text is never run as code. A quoted one
            // is a string; an unquoted number or boolean is written in. "player" is bound too.
            Matcher m = placeholderPattern.matcher(viewRequirement);
            StringBuffer buffer = new StringBuffer();
            // With %x_level% resolving to 12, "%x_level% >= 10" becomes "12 >= 10". "'%x_name%' ==
            // 'abc'" becomes "_p0 == 'abc'", with _p0 bound to the name; a quoted number is also
            // bound, not inlined.
            for (int i = 0; m.find(); i++) {
                String value = PlaceholderAPI.setPlaceholders(player, m.group(2));
                bind.put("_p" + i, value);
                m.appendReplacement(buffer, m.group(1).isEmpty() && value.matches("-?[\\d.]+|true|false") ? value : "_p" + i);
            }
            String script = m.appendTail(buffer).toString();
            bind.put("player", player);
            // The script must yield a boolean. On a ScriptException the method falls through to
            // false, hiding the button.
            boolean result = (boolean) engine.eval(script, bind);
            Log.d("按钮 %s => %s 对 %s 显示检测: %s => %s", getName(), this, player.getName(), script, result);
            return result;
        } catch (ScriptException ex) {
            showErr("显示检测", ex);
        }
        return false;
    }


    public Menu getMenu() {
        return menu;
    }

    public Integer getSlot() {
        return slot;
    }

    public List<Integer> getSlots() {
        return slotList;
    }

    public Integer getPriority() {
        return priority;
    }

    public ItemStack getItemStack() {
        return item;
    }

    public MiaoScriptEngine getEngine() {
        return engine;
    }

    public String getViewRequirement() {
        return viewRequirement;
    }

    private void showErr(String type, Exception e) {
        Log.w("菜单 %s 按钮 %s 处理 %s 失败 错误: %s: %s", menu.getName(), name, type, e.getClass().getName(), e.getMessage());
        Log.d(e);
    }

    /**
     * Timers are keyed by menu name, button name and action joined without a separator. stopTiming
     * restarts the same timer and logs what that restart returns.
     */
    private void startTiming(String key) {
        Timings.get(menu.getName() + name + key).restart();
    }

    private void stopTiming(String key) {
        Log.d("菜单 %s 按钮 %s 操作 %s 耗时 %sms", menu.getName(), name, key, Timings.get(menu.getName() + name + key).restart());
    }
}
