// Stand-in of Bukkit's ItemMeta: collections are replaced, not changed, so clones share them.
package org.bukkit.inventory.meta;

import java.lang.reflect.Field;
import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = new LinkedHashSet<>();

    public boolean hasDisplayName() { return displayName != null; }
    public void setDisplayName(String name) { this.displayName = name; }
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags = new LinkedHashSet<>(flags);
        flags.addAll(Arrays.asList(itemFlags));
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
        enchants = new LinkedHashMap<>(enchants);
        return enchants.put(ench, level) == null;
    }

    // Stand-in only: name, lore, enchantments and flags set on another meta
    public ItemMeta copyBaseTo(ItemMeta other) {
        other.displayName = displayName;
        other.lore = lore;
        other.enchants = enchants;
        other.flags = flags;
        return other;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // Each field that is set, of its kind too
    @Override
    public String toString() {
        StringJoiner out = new StringJoiner(", ", "{", "}");
        try {
            for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    if (v != null && !v.toString().matches("\\[]|\\{}")) out.add(f.getName() + "=" + v);
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toString();
    }
}
