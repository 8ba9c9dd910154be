// Stand-in of Bukkit's SkullMeta: a GameProfile in "profile", as the server's.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    public void setOwner(String owner) { set.put("owner", owner); }

    @Override
    public String toString() { return super.toString() + (profile == null ? "" : " " + profile); }
}
