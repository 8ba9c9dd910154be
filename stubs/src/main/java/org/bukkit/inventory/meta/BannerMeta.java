// Stand-in of Bukkit's BannerMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.banner.Pattern;

/**
 * A class here; Bukkit's BannerMeta is an interface.
 */
public class BannerMeta extends ItemMeta {
    public void setPatterns(List<Pattern> patterns) { set.put("patterns", new ArrayList<>(patterns)); }
}
