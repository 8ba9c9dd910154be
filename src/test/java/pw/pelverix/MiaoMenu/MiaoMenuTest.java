package pw.pelverix.MiaoMenu;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.*;

// The plug-in on the stand-in server, src/test/data beside its default files; each test has its own players
public class MiaoMenuTest {
    private static final Logger logger = Logger.getLogger("MiaoMenu");
    private static final List<String> log = new Vector<>();

    @BeforeClass
    public static void start() throws Exception {
        Path data = Paths.get("plugins/MiaoMenu"), from = Paths.get("src/test/data");
        if (Files.exists(data)) Files.walk(data).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        Files.createDirectories(data.getParent());
        for (Object p : Files.walk(from).toArray()) Files.copy((Path) p, data.resolve(from.relativize((Path) p).toString()));
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { log.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        Main.start();
    }

    // Runs console lines split at ';', and what they scheduled, then finds each text in what was printed
    private static void expect(String lines, String... texts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            for (String line : lines.split(";")) Main.run(line.split(" "));
            Bukkit.getScheduler().callSyncMethod(null, () -> null).get();
        } finally {
            System.setOut(console);
        }
        for (String text : texts) assertTrue(text + " in " + out.toString("UTF-8"), out.toString("UTF-8").contains(text));
    }

    private static Inventory top(String player) { return Main.getPlayer(player).getOpenInventory().getTopInventory(); }

    private static void assertLogged(String... starts) {
        for (String start : starts) assertTrue(start, log.stream().anyMatch(l -> l.startsWith(start)));
    }

    @Test
    public void startWritesDefaultFilesAndLoadsEveryMenu() {
        assertTrue(new File("plugins/MiaoMenu/handler.js").exists() && new File("plugins/MiaoMenu/menus/example.yml").exists());
        assertLogged("已载入 3 个菜单");
    }

    @Test
    public void commandOpensMenuRenderedForPlayer() throws Exception {
        expect("Steve miaomenu example;Steve look;Steve miaomenu nosuch;Amy miaomenu hopper",
                "§6Steve 的菜单 (等级 0)\n11: ItemStack{SKULL_ITEM:3 x 1, {name=§aSteve, lore=[§7等级: 0], enchants={DURABILITY=1}, flags=[HIDE_ENCHANTS], owner=Steve}}", "[Steve] 菜单 nosuch 不存在!");
        assertEquals(27 + 5, top("Steve").getSize() + top("Amy").getSize());
    }

    @Test
    public void iconsFromEachTypeFormSkipBadValues() throws Exception {
        expect("Ann miaomenu test;Ann look", "T Ann\n0: ItemStack{WOOL:14 x 2, {name=N Ann, lore=[Ann, L0], enchants={DURABILITY=3}, "
                + "flags=[HIDE_ENCHANTS]}}\n1: ItemStack{STONE x 1, {}}\n2: ItemStack{WOOL x 1, {}}\n3: ItemStack{SKULL_ITEM:3 x 1, {owner=Notch}}\n"
                + "4: ItemStack{SKULL_ITEM:3 x 1, {} GameProfile{textures=abc}}\n5: ItemStack{LEATHER_HELMET x 1, {color=#FF0000}}\n"
                + "6: ItemStack{LEATHER_BOOTS x 1, {color=#00FF00}}\n7: ItemStack{STONE x 1, {}}\n8: ItemStack{BANNER x 1, {patterns=[RED STRIPE_TOP]}}\n");
        assertLogged("未知的 附魔 类型 NOPE:1", "颜色 #FF0000 解析失败");
    }

    @Test
    public void dynamicTypeAndAmountPerPlayer() throws Exception {
        expect("Bob level 2;Bob miaomenu test;Cat level 1;Cat miaomenu test;Bob look;Cat look", "9: ItemStack{GRASS x 2, {}}\n10: ItemStack{STONE x 3, {}}", "9: ItemStack{STONE x 1, {}}");
        assertLogged("设置数量 表达式 %player_name% 无法解析为数字!");
    }

    @Test
    public void firstVisibleButtonElseDefault() throws Exception {
        expect("Dan level 5;Dan miaomenu test;Fox level 5;Fox miaomenu test;Dan look;Fox look", "11: ItemStack{DIAMOND x 1, {}}\n12: ItemStack{DIAMOND x 1, {}}\n13: ItemStack{BOOK",
                "11: ItemStack{BOOK x 1, {}}\n12: ItemStack{BOOK x 1, {}}\n13: ItemStack{BOOK");
    }

    @Test
    public void clickRunsButtonElseMenuElseGlobalHandler() throws Exception {
        expect("Gus miaomenu test;Gus click 14;Gus click 15", "test\nGus issued server command: /miaomenu example\nGus issued server command: /miaomenu example\n");
        expect("Gus miaomenu test;Gus click 15;Gus look", "T Gus\n");
        InventoryClickEvent click = new InventoryClickEvent(Main.getPlayer("Gus"), 15);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        assertLogged("菜单 test 按钮 nohandler 处理 载入处理器 失败", "菜单 test 按钮 nohandler 处理 click 失败", "[DEBUG] 菜单 example 按钮 reopen 操作 click 耗时");
    }

    @Test
    public void updateRendersAgainUntilClosed() throws Exception {
        expect("Hal miaomenu example;Hal level 12;wait 30;Hal look", "(等级 12)\n11: ItemStack{SKULL_ITEM:3 x 1, {name=§aHal, lore=[§7等级: 12]", "13: ItemStack{DIAMOND");
        Inventory example = top("Hal");
        expect("Hal close;wait 30;Hal level 1;wait 30");
        assertTrue(example.getItem(11).toString().contains("12]") && example.getItem(13).toString().contains("DIAMOND"));
    }

    @Test
    public void handlerScriptSwitchesMenuAndSetsItems() throws Exception {
        expect("Ivy miaomenu test;Ivy click 0;Ivy look", "(等级 0)\n0: ItemStack{WOOL:14 x 2, {name=N Ivy");
    }
}
