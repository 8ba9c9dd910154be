/*
 * Turns an icon config section into an item stack and renders it per player. init parses the type
 * string into a material, data value, player head, dyed leather or banner. It then applies name,
 * amount, lore, enchantments and flags to a template item. getItemStack(Player) reapplies any
 * dynamic type and fills placeholders in name and lore. It returns a copy with an optional dynamic
 * amount. The static block probes once for ItemFlag and BANNER, so servers lacking them skip those
 * features.
 */
package pw.pelverix.MiaoMenu.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

import pw.pelverix.MiaoMenu.annotation.NotProguard;
import pw.pelverix.MiaoMenu.bukkit.Log;
import pw.pelverix.MiaoMenu.config.annotation.ConfigNode;
import pw.pelverix.MiaoMenu.config.annotation.Default;
import pw.pelverix.MiaoMenu.config.annotation.Nullable;
import pw.pelverix.MiaoMenu.config.inject.InjectConfigurationSection;
import pw.pelverix.MiaoMenu.misc.SkullKit;
import pw.pelverix.MiaoMenu.utils.Assert;

@NotProguard
public class Icon extends InjectConfigurationSection {
    /**
     * Held as a raw Class found by name, so flag names can go through Enum.valueOf. It stays null
     * when the class is absent, and flags are then skipped.
     */
    private static transient Class itemFlag;
    private static transient boolean supportBanner;
    private static transient Pattern numberPattern = Pattern.compile("\\d+");
    private static final transient String WEB_COLOR_CHAR = "#";
    private static final transient int RGB_COLOR_LENGTH = 3;
    private static final transient String SPLIT_CHAR = ":";
    private static final transient String VALUE_SPLIT_CHAR = ",";
    private static final transient String PATTERN_SPLIT_CHAR = ";";
    @Default("1")
    private String type;
    @Nullable
    @ConfigNode("dynamic_type")
    private String dynamicType;
    @Nullable
    @ConfigNode("display_name")
    private String displayName;
    @Default("1")
    private Integer amount;
    @Nullable
    @ConfigNode("dynamic_amount")
    private String dynamicAmount;
    @Nullable
    private List<String> lore;
    @Nullable
    private List<String> ench;
    @Nullable
    private List<String> flag;

    /**
     * This template item is shared by all players. getItemStack(Player) is synchronized because
     * its dynamic type path changes this item through setItem.
     */
    private transient ItemStack item;

    static {
        try {
            itemFlag = Class.forName("org.bukkit.inventory.ItemFlag");
        } catch (ClassNotFoundException ignored) {
            Log.w("未找到 ItemFlag 类 您的服务器肯可能不支持物品标记(仅支持1.8+)!");
        }
        try {
            Material.valueOf("BANNER");
            supportBanner = true;
        } catch (IllegalArgumentException ex) {
            Log.w("未找到 Banner 类 您的服务器肯可能不支持旗帜(仅支持1.8+)!");
        }
    }

    public Icon(ConfigurationSection config) {
        super(config);
    }

    @Override
    protected void init() {
        // Starts as STONE, so a type that setType rejects leaves a stone item.
        item = new ItemStack(Material.STONE);
        setItem(type);

        // The meta is fetched after setItem, which may already have written head, colour or banner
        // meta. All later changes go into this meta and are written back at the end.
        ItemMeta meta = item.getItemMeta();
        //初始化基本属性
        Assert.of(displayName).runNonNull(meta::setDisplayName);
        item.setAmount(amount);
        Assert.of(lore).runNonNull(meta::setLore);

        //初始化附魔
        Assert.of(ench).runNonNull(ench -> ench.stream().filter(e -> e.contains(SPLIT_CHAR)).forEach(e -> {
            String[] eStr = e.split(SPLIT_CHAR);
            try {
                meta.addEnchant(Enchantment.getByName(eStr[0].toUpperCase()), Integer.parseInt(eStr[1]), true);
            } catch (NumberFormatException ex) {
                Log.w("未知的 附魔 等级 %s 必须为数字!", e);
            } catch (IllegalArgumentException ex) {
                Log.w("未知的 附魔 类型 %s 已忽略!", e);
            }
        }));

        //初始化物品标记
        if (Objects.nonNull(itemFlag)) {
            Assert.of(flag).runNonNull(flag -> flag.forEach(f -> {
                try {
                    // Names are uppercased, so "hide_enchants" resolves to HIDE_ENCHANTS; unknown
                    // names are logged and skipped.
                    meta.addItemFlags((ItemFlag) Enum.valueOf(itemFlag, f.toUpperCase()));
                } catch (IllegalArgumentException ex) {
                    Log.w("未知的 FLAG 类型 %s 已忽略!", f);
                }
            }));
        }
        item.setItemMeta(meta);
    }

    public <T> T getItemMeta() {
        // When the item has no meta, a fresh one from the item factory for its current material is
        // used. The cast to T is unchecked, so callers must request a meta type matching the
        // material.
        return (T) (item.hasItemMeta() ? item.getItemMeta() : Bukkit.getItemFactory().getItemMeta(item.getType()));
    }

    /**
     * Accepted forms are "STONE" or "1"; "35:14" for a type with a data value; "head:name" or
     * "head:base:textures"; "color:MATERIAL:#RRGGBB" or "color:MATERIAL:r,g,b"; and
     * "banner:COLOR,PATTERN;...". The head, color and banner forms return early. A data value that
     * is not a number is logged, and the type is applied with data 0.
     */
    public void setItem(String typeStr) {
        String type = typeStr;
        short durability = 0;
        if (typeStr.contains(SPLIT_CHAR)) {
            String[] args = typeStr.split(SPLIT_CHAR);
            type = args[0];
            switch (type.toLowerCase()) {
                case "head":
                    // "base" with a third part selects raw textures; otherwise args[1] is taken as
                    // the owner's name.
                    Assert.runOrElse("base".equals(args[1]) && args.length > 2, () -> setBaseHead(args[2].trim()), () -> setHead(args[1].trim()));
                    return;
                case "color":
                    setType(args[1]);
                    Assert.runIsTrue(args.length > 2, () -> setColor(args[2].trim()));
                    return;
                case "banner":
                    // Without banner support or a pattern list, the item keeps its earlier type.
                    Assert.runIsTrue(supportBanner && args.length > 1, () -> setBanner(args[1].trim()));
                    return;
                default:
                    try {
                        durability = Short.parseShort(args[1]);
                    } catch (NumberFormatException e) {
                        Log.w("设置子ID失败 表达式 [%s] 无法解析为数字!", args[1]);
                    }
            }

        }
        setType(type);
        item.setDurability(durability);
    }

    private void setBanner(String attr) {
        item.setType(Material.BANNER);
        BannerMeta meta = getItemMeta();
        final List<org.bukkit.block.banner.Pattern> patterns = new ArrayList<>();
        // "RED,STRIPE_TOP;BLUE,BORDER" yields two patterns. Names are passed to valueOf without
        // uppercasing, so they must match enum names exactly. Bad entries are logged and dropped,
        // and entries without a comma are ignored.
        Arrays.stream(attr.split(PATTERN_SPLIT_CHAR)).filter(s -> !s.isEmpty()).forEach(s -> {
            if (s.contains(VALUE_SPLIT_CHAR)) {
                try {
                    String[] pattern = s.split(VALUE_SPLIT_CHAR);
                    DyeColor color = DyeColor.valueOf(pattern[0]);
                    PatternType patternType = PatternType.valueOf(pattern[1]);
                    patterns.add(new org.bukkit.block.banner.Pattern(color, patternType));
                } catch (IllegalArgumentException ex) {
                    Log.w("未知的 旗帜 类型 [%s] 已放弃追加!", s);
                }
            }
        });
        meta.setPatterns(patterns);
        item.setItemMeta(meta);
    }

    private void setType(String type) {
        try {
            // All digits use the numeric id; otherwise the name is uppercased for
            // Material.valueOf. Any failure is logged and the previous type stays.
            Assert.runOrElse(numberPattern.matcher(type).matches(), () -> item.setTypeId(Integer.parseInt(type)), () -> item.setType(Material.valueOf(type.toUpperCase())));
        } catch (Exception ex) {
            Log.w("未知的 物品 类型 [%s] 已经自动改为 STONE ! %s", type, ex.getMessage());
        }
    }

    private void setColor(String color) {
        try {
            LeatherArmorMeta leatherArmorMeta = (LeatherArmorMeta) item.getItemMeta();
            // "#FF8800" is parsed as hex 0xFF8800, and "255,136,0" as three decimal parts; any
            // other part count changes nothing. A non-leather item, bad number or out-of-range
            // component is caught, leaving the item undyed.
            if (color.startsWith(WEB_COLOR_CHAR)) {
                leatherArmorMeta.setColor(Color.fromRGB(Integer.parseInt(color.substring(1), 16)));
            } else {
                String[] rgb = color.split(VALUE_SPLIT_CHAR);
                if (rgb.length == RGB_COLOR_LENGTH) leatherArmorMeta.setColor(Color.fromRGB(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
            }
            item.setItemMeta(leatherArmorMeta);
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException | ClassCastException ex) {
            Log.w("颜色 %s 解析失败 %s 当前物品将不会染色!", color, ex.getMessage());
        }
    }

    public void setHead(String playerName) {
        item.setType(Material.SKULL_ITEM);
        // Data value 3 selects the player-head variant of SKULL_ITEM.
        item.setDurability((short) 3);
        SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
        skullMeta.setOwner(playerName);
        item.setItemMeta(skullMeta);
    }

    public void setBaseHead(String textures) {
        try {
            item.setType(Material.SKULL_ITEM);
            item.setDurability((short) 3);
            SkullKit.setTextures(item, textures);
        } catch (Exception ex) {
            Log.d("设置头颅材质发生错误!", ex);
        }
    }

    public ItemStack getItemStack() {
        return item;
    }

    public synchronized ItemStack getItemStack(Player player) {
        Assert.of(dynamicType).runNonNull(type -> setItem(PlaceholderAPI.setPlaceholders(player, type)));

        if (item.getType() == Material.AIR) {
            return item;
        }

        ItemMeta meta = getItemMeta();
        if (meta == null) return null;
        // The name is filled from the configured displayName template, not from the meta's current
        // name.
        Assert.runIsTrue(meta.hasDisplayName(), () -> meta.setDisplayName(PlaceholderAPI.setPlaceholders(player, displayName))); //text

        Assert.runIsTrue(meta.hasLore(), () -> { //lore
            List<String> temp = new ArrayList<>();
            // Each lore line is expanded and then split on newlines, so one placeholder can
            // produce several lore lines.
            meta.getLore().forEach(l -> temp.addAll(Arrays.asList(PlaceholderAPI.setPlaceholders(player, l).split("\n"))));
            meta.setLore(temp);
        });
        // The result is a new ItemStack built from the template, so the per-player amount and meta
        // land on it. A non-numeric dynamic amount is logged and the template amount kept.
        ItemStack i = new ItemStack(item);
        Assert.of(dynamicAmount).runNonNull(amount -> {
            try {
                i.setAmount(Integer.parseInt(PlaceholderAPI.setPlaceholders(player, amount)));
            } catch (NumberFormatException e) {
                Log.w("设置数量 表达式 %s 无法解析为数字!", amount);
            }
        });
        i.setItemMeta(meta);
        return i;
    }
}
