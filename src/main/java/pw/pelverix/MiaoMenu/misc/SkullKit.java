/*
 * Gives a skull item a texture: a GameProfile with a random id carries the textures property and
 * is put into the meta's field by reflection.
 */
package pw.pelverix.MiaoMenu.misc;

import java.lang.reflect.Field;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullKit {
    // Through the meta's private field "profile"
    public static void setTextures(ItemStack item, String textures) throws ReflectiveOperationException {
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", textures));
        Field field = meta.getClass().getDeclaredField("profile");
        field.setAccessible(true);
        field.set(meta, profile);
        // Needed because getItemMeta hands out a copy; the change shows only after it is set back.
        item.setItemMeta(meta);
    }
}
