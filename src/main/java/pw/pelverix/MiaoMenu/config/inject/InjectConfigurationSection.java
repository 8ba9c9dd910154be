/*
 * Binds a config section to the fields a subclass declares, by reflection, inside the superclass
 * constructor. Each non-static, non-transient field reads its key or @Default text, converted to
 * the field's type, and a missing key or failed conversion only logs a warning. init() runs last
 * as the subclass hook.
 */
package pw.pelverix.MiaoMenu.config.inject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.bukkit.configuration.ConfigurationSection;

import pw.pelverix.MiaoMenu.bukkit.Log;
import pw.pelverix.MiaoMenu.config.annotation.ConfigNode;
import pw.pelverix.MiaoMenu.config.annotation.Default;
import pw.pelverix.MiaoMenu.config.annotation.Nullable;

// Fills the fields a subclass declares from a config section, then calls init()
public abstract class InjectConfigurationSection {
    private ConfigurationSection config;

    public InjectConfigurationSection(ConfigurationSection config) {
        this.config = config;
        // getClass() is the concrete subclass, and getDeclaredFields lists only its own fields,
        // not those of its superclasses.
        for (Field field : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            // An absent key takes @Default, else stays null where @Nullable, else is warned about
            String key = field.isAnnotationPresent(ConfigNode.class) ? field.getAnnotation(ConfigNode.class).value() : field.getName();
            Object value = config.get(key);
            if (value == null && field.isAnnotationPresent(Default.class)) value = field.getAnnotation(Default.class).value();
            try {
                field.setAccessible(true);
                if (value != null) {
                    // Example: size has no key and @Default("27"), so convert(Integer, "27") sets
                    // 27.
                    field.set(this, convert(field.getType(), value));
                } else if (!field.isAnnotationPresent(Nullable.class)) {
                    Log.w("配置 %s 缺少节点 %s!", config.getName(), key);
                }
            } catch (Exception ex) {
                Log.w("配置 %s 节点 %s 的值 %s 无法转换为 %s!", config.getName(), key, value, field.getType().getSimpleName());
            }
        }
        // Runs before the subclass constructor body and its field initializers, so init() sees
        // injected fields but none of the subclass's own setup.
        init();
    }

    // Sections build, same types stay, others parse from text
    private static Object convert(Class<?> type, Object value) throws Exception {
        if (InjectConfigurationSection.class.isAssignableFrom(type)) {
            // A nested section builds the field type through its public constructor that takes a
            // ConfigurationSection.
            return type.getConstructor(ConfigurationSection.class).newInstance(value);
        } else if (type.isInstance(value)) {
            return value;
        }
        String text = value.toString();
        // Example: InventoryType with "hopper" calls valueOf("HOPPER"); a type without static
        // valueOf(String), or text it rejects, throws and the constructor warns.
        return type == String.class ? text : type.getMethod("valueOf", String.class).invoke(null, type.isEnum() ? text.toUpperCase() : text);
    }

    protected void init() {
    }

    public ConfigurationSection getConfig() {
        return config;
    }
}
