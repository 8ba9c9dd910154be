// Stand-in of Bukkit's Material: some 1.8-1.12 names and ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), WOOL(35), CHEST(54), DIAMOND(264), LEATHER_HELMET(298), LEATHER_BOOTS(301), PAPER(339),
    BOOK(340), COMPASS(345), SKULL_ITEM(397), BANNER(425);

    private final int id;

    Material(int id) { this.id = id; }

    public static Material getMaterial(int id) {
        for (Material m : values()) if (m.id == id) return m;
        return null;
    }
}
