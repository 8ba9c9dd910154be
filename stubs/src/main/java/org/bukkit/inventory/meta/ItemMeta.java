// Stand-in of Bukkit's ItemMeta: what is set, by name; values are replaced, not changed.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * A class here; Bukkit's ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {
    protected Map<String, Object> set = new LinkedHashMap<>();

    public boolean hasDisplayName() { return set.containsKey("name"); }
    public void setDisplayName(String name) { set.put("name", name); }
    public boolean hasLore() { return set.containsKey("lore"); }
    @SuppressWarnings("unchecked")
    public List<String> getLore() { return (List<String>) set.get("lore"); }
    public void setLore(List<String> lore) { set.put("lore", new ArrayList<>(lore)); }

    public void addItemFlags(ItemFlag... flags) {
        Set<Object> all = new LinkedHashSet<>((Set<?>) set.getOrDefault("flags", Collections.emptySet()));
        all.addAll(Arrays.asList(flags));
        set.put("flags", all);
    }

    /**
     * ignoreLevelRestriction is ignored and nothing is returned; Bukkit refuses a level outside
     * the enchantment's range unless it is true, and returns whether the meta changed.
     */
    public void addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ench == null) throw new IllegalArgumentException("Null enchantment");
        Map<Object, Object> all = new LinkedHashMap<>((Map<?, ?>) set.getOrDefault("enchants", Collections.emptyMap()));
        all.put(ench, level);
        set.put("enchants", all);
    }

    // Stand-in only: the base fields onto another kind
    public ItemMeta copyBaseTo(ItemMeta other) {
        for (String key : Arrays.asList("name", "lore", "enchants", "flags")) if (set.containsKey(key)) other.set.put(key, set.get(key));
        return other;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.set = new LinkedHashMap<>(set);
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public String toString() { return set.toString(); }
}
