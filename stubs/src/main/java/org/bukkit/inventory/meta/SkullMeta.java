// Stand-in of Bukkit's SkullMeta: a GameProfile in "profile", as the server's.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private String owner;
    private GameProfile profile;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
