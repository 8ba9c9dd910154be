/*
 * One menu read from a menu file: title, size or inventory type, update interval, rebuild flag and
 * script handler come through field injection, then each child of the buttons section becomes a
 * Button. Buttons are indexed by key in file order and by slot, each slot holding its buttons
 * highest priority first.
 */
package pw.pelverix.MiaoMenu.menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.inventory.InventoryType;

import pw.pelverix.MiaoMenu.config.annotation.ConfigNode;
import pw.pelverix.MiaoMenu.config.annotation.Default;
import pw.pelverix.MiaoMenu.config.annotation.Nullable;
import pw.pelverix.MiaoMenu.config.inject.InjectConfigurationSection;

public class Menu extends InjectConfigurationSection {
    @ConfigNode("title")
    private String menuTitle;
    @Default("27")
    private Integer size;
    @Nullable
    private InventoryType type;
    @Default("0")
    private Integer update;
    @Default("false")
    private Boolean rebuild;
    @Nullable
    @ConfigNode("button_handler")
    private String buttonHandler;

    /**
     * transient keeps these out of injection; their initializers run after super(config), so they
     * are empty until the constructor body fills them.
     */
    private transient String name;
    private transient Map<String, Button> buttonMap = new LinkedHashMap<>();
    private transient Map<Integer, List<Button>> buttons = new HashMap<>();

    public Menu(String name, ConfigurationSection config) {
        super(config);
        this.name = name;
        // A menu file must have a buttons section; without one, section is null and construction
        // fails.
        ConfigurationSection section = config.getConfigurationSection("buttons");
        section.getKeys(false).forEach(key -> buttonMap.put(key, new Button(this, section.getConfigurationSection(key))));
        // Highest priority first
        buttonMap.values().stream().sorted(Comparator.comparing(Button::getPriority).reversed()).forEach(btn -> {
            List<Integer> slots = new ArrayList<>();
            slots.add(btn.getSlot());
            if (btn.getSlots() != null) slots.addAll(btn.getSlots());
            // Example: slot 11 with slots [11, 12] lists the button twice under 11 and once under
            // 12; a missing single slot is a null and is dropped.
            slots.stream().filter(Objects::nonNull).forEach(slot -> buttons.computeIfAbsent(slot, k -> new ArrayList<>()).add(btn));
        });
    }

    public String getName() {
        return name;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getSize() {
        // type wins: HOPPER gives 5 even with size 54; without type, size (default 27) is used.
        return type == null ? size : type.getDefaultSize();
    }

    public InventoryType getInventoryType() {
        return type;
    }

    public int getUpdate() {
        return update;
    }

    public boolean getRebuild() {
        return rebuild;
    }

    public String getButtonHandler() {
        return buttonHandler;
    }

    public Button getButton(String name) {
        return buttonMap.get(name);
    }

    public Map<Integer, List<Button>> getButtons() {
        return buttons;
    }
}
