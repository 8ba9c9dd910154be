/*
 * Integration tests that drive the plug-in through the console of org.bukkit.craftbukkit.Main.
 * start wipes plugins/MiaoMenu, copies src/test/data into it, records the plug-in logger's
 * messages, then enables the plug-in once for all tests. Each test types console lines and looks
 * for text in what was printed or logged, or inspects an open inventory. The log keeps growing
 * across tests, so expected texts should name the test's own players.
 */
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

// Each test has its own players
public class MiaoMenuTest {
    private static final Logger logger = Logger.getLogger("MiaoMenu");
    private static final List<String> log = new Vector<>();

    @BeforeClass
    public static void start() throws Exception {
        Path data = Paths.get("plugins/MiaoMenu"), from = Paths.get("src/test/data");
        // Deepest paths first, so each directory is already empty when it is deleted.
        if (Files.exists(data)) Files.walk(data).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        Files.createDirectories(data.getParent());
        // The walk yields the source folder first, so its copy creates plugins/MiaoMenu before any
        // file inside it; only the parent needed creating.
        for (Object p : Files.walk(from).toArray()) Files.copy((Path) p, data.resolve(from.relativize((Path) p).toString()));
        // getMessage is the raw text; Log formats before logging, so entries read as printed.
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { log.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        Main.start();
    }

    // Runs console lines split at ';', then finds each text in the console or the log
    private static void expect(String lines, String... texts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Captures everything printed while these lines run, including during wait lines; the
        // finally restores the console even when a command throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            for (String line : lines.split(";")) Main.run(line.split(" "));
        } finally {
            System.setOut(console);
        }
        // Each text may appear in either the output or the whole log so far, and doubles as the
        // failure message.
        for (String text : texts) assertTrue(text, (out.toString("UTF-8") + log).contains(text));
    }

    /**
     * getPlayer creates a player on first use, so an unseen name has only its crafting view open.
     */
    private static Inventory top(String player) { return Main.getPlayer(player).getOpenInventory().getTopInventory(); }

    @Test
    public void startWritesDefaultFilesAndLoadsEveryMenu() {
        assertTrue(new File("plugins/MiaoMenu/handler.js").exists() && new File("plugins/MiaoMenu/menus/example.yml").exists());
        // Three .yml menu files once defaults are written; the tests open example, hopper and
        // test.
        assertTrue(log.toString().contains("已载入 3 个菜单"));
    }

    @Test
    public void commandOpensMenuRenderedForPlayer() throws Exception {
        // Example opens with level 0 and Ann's name on the skull, the unknown name gets the
        // not-found reply, and the last look shows hopper, whose top has 5 slots.
        expect("Ann miaomenu example;Ann look;Ann miaomenu nosuch;Ann miaomenu hopper;Ann look", "[Ann] 菜单 nosuch 不存在!", "hopper\nH\n", "(等级 0)\n11: SKULL_ITEM:3 x 1 {name=§aAnn");
        assertEquals(5, top("Ann").getSize());
    }

    @Test
    public void iconsFromEachTypeFormSkipBadValues() throws Exception {
        // One look checks icons in slots 0 to 7 and the log lines for the values that are skipped.
        expect("Bob miaomenu test;Bob look", "0: WOOL:14 x 2 {name=N Bob, lore=[Bob, L0], enchants={DURABILITY=3}, flags=[HIDE_ENCHANTS]}\n1: STONE",
                "2: WOOL x", "{owner=Notch}", "textures=abc", "#FF0000}\n6: LEATHER_BOOTS x 1 {color=#00FF00}\n7: STONE x 1 {}",
                "[RED STRIPE_TOP]", "类型 NOPE:1", "#FF0000 解析失败");
    }

    @Test
    public void dynamicTypeAndAmountPerPlayer() throws Exception {
        // Cat at level 2 and Dan at level 1 see different items in slots 9 and 10.
        expect("Cat level 2;Cat miaomenu test;Cat look;Dan level 1;Dan miaomenu test;Dan look", "9: GRASS x 2 {}\n10: STONE x 3",
                "9: STONE x 1", "表达式 %player_name%");
    }

    @Test
    public void firstVisibleButtonElseDefault() throws Exception {
        // O'Neil at level 5 sees diamonds in 11 and 12, while Fox, still at level 0, gets books
        // there.
        expect("O'Neil level 5;O'Neil miaomenu test;O'Neil look;Fox miaomenu test;Fox look", "11: DIAMOND x 1 {}\n12: DIAMOND x 1 {}\n13: BOOK",
                "11: BOOK x 1 {}\n12: BOOK", "broken 处理 显示检测");
    }

    @Test
    public void clickRunsButtonElseMenuElseGlobalHandler() throws Exception {
        // Gus clicks 14 and 15, reopens test and clicks 15 again; the log and output must show the
        // handler messages and the commands issued for him.
        expect("Gus miaomenu test;Gus click 14;Gus click 15;Gus miaomenu test;Gus click 15;Gus look", "reopen 操作 click 耗时", "nohandler 处理 click",
                "test\nGus issued server command: /miaomenu example\nGus issued server command: /miaomenu example\nGus", "test\nT Gus");
        // A direct event checks that the listener cancels a click in the menu Gus has open.
        InventoryClickEvent click = new InventoryClickEvent(Main.getPlayer("Gus"), 15);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
    }

    @Test
    public void updateRendersAgainUntilClosed() throws Exception {
        // wait 30 sleeps 1.5 s so the update task can render again with level 12.
        expect("Hal miaomenu example;Hal level 12;wait 30;Hal look", "(等级 12)\n11: SKULL_ITEM:3 x 1 {name=§aHal, lore=[§7等级: 12]", "13: DIAMOND");
        Inventory example = top("Hal");
        // After closing, a level change must not reach the old inventory, which still shows 12 and
        // the diamond.
        expect("Hal close;wait 30;Hal level 1;wait 30");
        assertTrue(example.getItem(11).toString().contains("12]") && example.getItem(13).toString().contains("DIAMOND"));
    }

    @Test
    public void handlerScriptSwitchesMenuAndSetsItems() throws Exception {
        // Clicking slot 0 in test runs the handler script, which leaves Ivy in a menu showing
        // level 0 and a wool icon named for her.
        expect("Ivy miaomenu test;Ivy click 0;Ivy look", "(等级 0)\n0: WOOL:14 x 2 {name=N Ivy");
    }
}
