/*
 * Checks the Ability plug-in end to end: each test loads it into a fresh Server and judges it by
 * what entities and the Server print, by health, and by the world's list of lightning strikes.
 * Most tests run /godkit first, then change the held slot or worn armour to the item under test
 * and fire a command or event through type, hitZombie, land or PluginManager.callEvent. Landings
 * and melee hits pass through Server.damage, so a handler may cancel or change them before health
 * drops.
 */
package me.Silent.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.trim.ArmorTrim;
import org.bukkit.inventory.meta.trim.TrimMaterial;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Steve stands at (0, 0, 0) looking 45° down, a Zombie 5 blocks ahead, a Skeleton 12; the tests read what is printed
class AbilityTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server();
    private final PluginManager plugins = server.getPluginManager();
    /**
     * The world's own list, so it grows with each strike and keeps the strikes in order.
     */
    private final List<Location> strikes = server.getWorld().getStrikes();
    private final Player steve = new Player("Steve", new Location(server.getWorld(), 0, 0, 0, 0, 45));
    private final LivingEntity zombie = new LivingEntity("Zombie", new Location(server.getWorld(), 0, 0, 5));
    private final PlayerInventory inventory = steve.getInventory();
    /**
     * The inventory's own array, so after /godkit kit[0] to kit[7] hold sword, bow, mace, trident,
     * helm, plate, leggings and boots in that order.
     */
    private final ItemStack[] kit = inventory.getContents();
    private JavaPlugin plugin;

    @BeforeEach
    void load() throws Exception {
        // Kept only because the constructor adds it to the world, where area abilities can reach
        // it.
        new LivingEntity("Skeleton", new Location(server.getWorld(), 0, 0, 12));
        // Redirected before loading so the enable message lands in out; JUnit builds a new
        // instance per test, so each test gets its own Server and plugin.
        System.setOut(new PrintStream(out, true));
        plugin = plugins.loadPlugin(getClass().getClassLoader());
    }

    private List<String> printed(Runnable action) {
        out.reset();
        action.run();
        return out.toString().lines().toList();
    }

    private List<String> type(String commandLine) {
        return printed(() -> server.dispatchCommand(steve, commandLine));
    }

    private List<String> hitZombie() {
        return printed(() -> server.damage(new EntityDamageByEntityEvent(steve, zombie, DamageCause.ENTITY_ATTACK, 10)));
    }

    private void land(float fallDistance, boolean riptiding) {
        steve.setFallDistance(fallDistance);
        steve.setRiptiding(riptiding);
        // Always a 4-point FALL hit; handlers can tell landings apart only by the fall distance
        // and riptide flag set here.
        server.damage(new EntityDamageEvent(steve, DamageCause.FALL, 4));
    }

    @Test
    void enabledPluginBindsItsCommandsAndListenerUntilDisabled() {
        assertTrue(out.toString().contains("[Ability] Ability plugin enabled!"));
        // Each command must return true while sending this console nothing.
        CommandSender console = message -> fail();
        for (String command : List.of("sonic", "lunge", "pull", "godkit")) {
            assertTrue(server.dispatchCommand(console, command));
        }
        assertEquals(List.of("Steve reads: You must be holding SONIC PULSER MACE!"), type("sonic"));
        assertEquals(List.of("Steve reads: You must be holding WEAVER'S PARADOX!"), type("lunge"));
        assertEquals(List.of("Steve reads: You must be holding WEB-SLINGER!"), type("pull"));

        // The listener: lightning hurts until STORM-CHASER is carried
        server.getWorld().strikeLightning(steve.getLocation());
        type("godkit");
        server.getWorld().strikeLightning(steve.getLocation());
        // The first strike took 5 of 20 health; the second, after /godkit, took none.
        assertEquals(15, steve.getHealth());

        assertEquals(List.of("[Ability] Ability plugin disabled!"), printed(() -> plugins.disablePlugin(plugin)));
    }

    @Test
    void godkitGivesEightNamedTaggedItems() {
        assertEquals(List.of(
                "Steve receives NETHERITE_SWORD \"WEAVER'S PARADOX\" {SHARPNESS=7, UNBREAKING=10}",
                "Steve receives BOW \"WEB-SLINGER\" {POWER=10, INFINITY=1}",
                "Steve receives MACE \"SONIC PULSER MACE\" {DENSITY=5, WIND_BURST=3}",
                "Steve receives TRIDENT \"STORM-CHASER\" {RIPTIDE=3, CHANNELING=1, UNBREAKING=10}",
                "Steve receives NETHERITE_HELMET \"SILENCE HELM\" {PROTECTION=4, UNBREAKING=10} trim AMETHYST SILENCE",
                "Steve receives NETHERITE_CHESTPLATE \"TIDE PLATE\" {PROTECTION=4, UNBREAKING=10} trim AMETHYST TIDE",
                "Steve receives NETHERITE_LEGGINGS \"RIB LEGGINGS\" {PROTECTION=4, UNBREAKING=10} trim AMETHYST RIB",
                "Steve receives NETHERITE_BOOTS \"SENTRY BOOTS\" {PROTECTION=4, UNBREAKING=10} trim AMETHYST SENTRY",
                "Steve reads: You got the GOD KIT!"), type("godkit"));
        // NamespacedKey is a record compared by value, so this key matches the plugin's own when
        // its lowercased name is ability.
        for (int slot = 0; slot < 8; slot++) {
            assertTrue(kit[slot].getItemMeta().getPersistentDataContainer()
                    .has(new NamespacedKey("ability", "godkit_item"), PersistentDataType.STRING));
        }
    }

    @Test
    void sonicHitsAndPushesEveryoneElseWithinTenBlocksOncePerMinute() {
        type("godkit");
        // Slot 2 is the mace; the Skeleton at 12 blocks is out of reach and Steve is never hit.
        inventory.setHeldItemSlot(2);
        assertEquals(List.of("Sound ENTITY_WARDEN_SONIC_BOOM at (0.00, 0.00, 0.00)",
                "5 SONIC_BOOM particles at (0.00, 0.00, 0.00)", "Zombie takes 30.0 damage",
                "Zombie is pushed at (0.00, 0.50, 1.50)", "Steve reads: SONIC BOOM!"), type("sonic"));
        // Called again at once, so 59 or 60 seconds may remain after rounding.
        assertTrue(type("sonic").toString().matches("\\[Steve reads: Sonic boom on cooldown! \\((59|60)s\\)]"));
    }

    @Test
    void lungeLaunchesSteveAlongHisLookDirection() {
        type("godkit");
        // The held slot starts at 0, the sword; looking 45° down gives the direction (0, -0.71,
        // 0.71), and 1.41 is twice its z part, while y is 0.5 rather than the look's -0.71.
        assertEquals(List.of("Steve is pushed at (0.00, 0.50, 1.41)", "Steve reads: LUNGE!"), type("lunge"));
        assertTrue(type("lunge").toString().matches("\\[Steve reads: Lunge on cooldown! \\([23]s\\)]"));
    }

    @Test
    void pullDrawsEveryoneElseTowardSteve() {
        type("godkit");
        // Slot 1 is the bow; the pull is the same for the Zombie at 5 blocks and the Skeleton at
        // 12.
        inventory.setHeldItemSlot(1);
        assertEquals(List.of("Zombie is pushed at (0.00, 0.30, -1.80)",
                "Skeleton is pushed at (0.00, 0.30, -1.80)", "Steve reads: PULLED!"), type("pull"));
    }

    @Test
    void swordAndSilenceHelmRaiseMeleeDamage() {
        type("godkit");
        assertEquals(List.of("Zombie takes 15.0 damage"), hitZombie());
        // Slot 8 is empty, which drops the sword's bonus, so the next hit shows the helm alone.
        inventory.setHeldItemSlot(8);
        inventory.setHelmet(kit[4]);
        assertEquals(List.of("Zombie gets SLOWNESS 2 for 100 ticks", "Zombie takes 13.0 damage"), hitZombie());
        // Tagged godkit items that are not the helm give no bonus when worn on the head.
        for (int slot : new int[] {7, 2}) {
            inventory.setHelmet(kit[slot]);
            assertEquals(List.of("Zombie takes 10.0 damage"), hitZombie());
        }

        // The SILENCE trim without the godkit tag gives no bonus either.
        ItemStack untagged = new ItemStack(Material.NETHERITE_HELMET);
        ArmorMeta meta = (ArmorMeta) untagged.getItemMeta();
        meta.setTrim(new ArmorTrim(TrimMaterial.AMETHYST, TrimPattern.SILENCE));
        untagged.setItemMeta(meta);
        inventory.setHelmet(untagged);
        assertEquals(List.of("Zombie takes 10.0 damage"), hitZombie());
    }

    @Test
    void tidePlateStrikesTheTargetBlockOnRightClickEveryFiveSeconds() {
        type("godkit");
        // kit[3] is the trident, so this right-click must strike nothing.
        inventory.setChestplate(kit[3]);
        plugins.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        inventory.setChestplate(kit[5]);
        plugins.callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));
        // From eye height 1.62, each 0.05 step along the 45° look drops 0.035; after 46 steps y is
        // just below 0 and z is near 1.63, so the block floors to (0, -1, 1).
        plugins.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        assertEquals("[(0.00, -1.00, 1.00)]", strikes.toString());
        // This comes at once after the first strike, so the five-second cooldown blocks it.
        plugins.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        assertEquals(1, strikes.size());
    }

    @Test
    void ribLeggingsGiveInvisibilityWhenSneakingStarts() {
        type("godkit");
        inventory.setLeggings(kit[6]);
        assertEquals(List.of(), printed(() -> plugins.callEvent(new PlayerToggleSneakEvent(steve, false))));
        assertEquals(List.of("Steve gets INVISIBILITY 0 for 200 ticks"),
                printed(() -> plugins.callEvent(new PlayerToggleSneakEvent(steve, true))));
    }

    @Test
    void sentryBootsCancelFallDamageOnly() {
        type("godkit");
        inventory.setBoots(kit[7]);
        land(2, false);
        server.damage(new EntityDamageEvent(steve, DamageCause.ENTITY_ATTACK, 4));
        // 16 = 20 − 4: only one of the two 4-point hits counted.
        assertEquals(16, steve.getHealth());
    }

    @Test
    void stormChaserCallsThreeRingsOfLightningOnAHardOrRiptideLanding() {
        type("godkit");
        land(3, false);
        assertEquals(List.of(), strikes);
        land(10, false);
        // The hard landing strikes 8 times on Steve's own spot.
        assertEquals(8, strikes.stream().filter(s -> s.toString().equals("(0.00, 0.00, 0.00)")).count());
        for (int radius = 1; radius <= 2; radius++) {
            // Each tick adds one ring of 8: strikes 8–15 lie at distance 1 from Steve, then
            // strikes 16–23 at distance 2.
            server.tick();
            assertEquals(8 + 8 * radius, strikes.size());
            for (Location strike : strikes.subList(8 * radius, 8 + 8 * radius)) {
                assertEquals(radius, Math.hypot(strike.getX(), strike.getZ()), 1e-9);
            }
        }
        land(0, true);
        // A riptide landing strikes with no fall distance and before any tick: 24 + 8 = 32.
        assertEquals(32, strikes.size());
        // 20 − 4a − 5b = 16 only for a = 1 and b = 0: one 4-point fall got through and no
        // lightning hurt Steve.
        assertEquals(16, steve.getHealth());
    }
}
