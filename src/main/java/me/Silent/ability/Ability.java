/*
 * Adds a god kit of custom-named, tagged weapons and trimmed armor, plus the abilities tied to
 * them, in one plugin class that is both the command host and the event listener. onEnable creates
 * the shared item tag key, registers the listener and binds four commands to inner executor
 * classes. /godkit hands out eight items. /sonic, /lunge and /pull act only while the matching
 * weapon is in the main hand, checked by isHolding, and two of them limit use through per-player
 * timestamp maps. Event handlers boost attacks, apply slowness, strike lightning, grant
 * invisibility and cancel fall or lightning damage, each keyed on the tag plus either a display
 * name (isHolding, checkItem) or a trim (hasTrim, hasTrimWithNBT).
 */
package me.Silent.ability;

import java.util.HashMap;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.trim.ArmorTrim;
import org.bukkit.inventory.meta.trim.TrimMaterial;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Ability extends JavaPlugin implements Listener {

    // Cooldown maps
    private HashMap<UUID, Long> sonicCooldown = new HashMap<>();
    /**
     * Each cooldown map stores, per player UUID, the System.currentTimeMillis() value of the last
     * successful use; entries are written only after an ability fires and are never removed.
     */
    private HashMap<UUID, Long> lungeCooldown = new HashMap<>();
    private HashMap<UUID, Long> tideCooldown = new HashMap<>();
    /**
     * Shared tag key, assigned in onEnable. Every item check tests only that a string exists under
     * this key and never compares the stored value, so identity comes from the display name or
     * trim checked alongside it.
     */
    private NamespacedKey godkitKey;

    @Override
    public void onEnable() {
        // The key is assigned before events and commands are registered, because the handlers and
        // executors read godkitKey as soon as they can run.
        getLogger().info("Ability plugin enabled!");
        
        // Initialize namespaced key for god kit items
        this.godkitKey = new NamespacedKey(this, "godkit_item");
        
        // Register events
        getServer().getPluginManager().registerEvents(this, this);
        
        // Register commands
        getCommand("sonic").setExecutor(new SonicCommand());
        // getCommand returns null for a name not declared in the plugin descriptor, which would
        // throw here and stop the remaining commands from being bound.
        getCommand("lunge").setExecutor(new LungeCommand());
        getCommand("pull").setExecutor(new PullCommand());
        getCommand("godkit").setExecutor(new GodkitCommand());
    }

    @Override
    public void onDisable() {
        getLogger().info("Ability plugin disabled!");
    }

    // ==================== COMMANDS ====================
    
    class SonicCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Non-player senders fall through and still get true returned, so they see neither an
            // error nor a usage message.
            if (sender instanceof Player) {
                Player p = (Player) sender;
                UUID uuid = p.getUniqueId();
                long now = System.currentTimeMillis();
                
                // Check cooldown
                if (sonicCooldown.containsKey(uuid)) {
                    long lastUse = sonicCooldown.get(uuid);
                    long cooldownTime = 60000;
                    if (now - lastUse < cooldownTime) {
                        // Remaining seconds use integer division and truncate: with the 60000 ms
                        // cooldown and 45500 ms elapsed, (60000 - 45500) / 1000 = 14, so the
                        // message shows 14s while 14.5 s remain.
                        long remaining = (cooldownTime - (now - lastUse)) / 1000;
                        p.sendMessage(Component.text("Sonic boom on cooldown! (" + remaining + "s)").color(NamedTextColor.RED));
                        return true;
                    }
                }
                
                // Check if holding mace
                if (!isHolding(p, "SONIC PULSER MACE")) {
                    p.sendMessage(Component.text("You must be holding SONIC PULSER MACE!").color(NamedTextColor.RED));
                    return true;
                }
                
                // Execute ability
                Location loc = p.getLocation();
                World world = loc.getWorld();
                
                // Sonic effect
                world.playSound(loc, Sound.ENTITY_WARDEN_SONIC_BOOM, 2f, 1f);
                // A count of 5 with offsets 2, 2, 2 scatters the particles up to about two blocks
                // each way around the player's feet.
                world.spawnParticle(Particle.SONIC_BOOM, loc, 5, 2, 2, 2);
                
                // Knockback and damage nearby entities
                for (LivingEntity entity : loc.getNearbyLivingEntities(10, 10, 10)) {
                    // getNearbyLivingEntities takes half-extents, so 10 gives a 20-block box on
                    // each axis; the caster is inside that box, hence the identity check.
                    if (entity != p) {
                        entity.damage(30);
                        // The direction runs from caster to target. With a target 3 blocks east
                        // and 2 above, (3, 2, 0) normalizes to about (0.83, 0.55, 0),
                        // multiply(1.5) gives (1.25, 0.83, 0), and setY(0.5) replaces the vertical
                        // part, giving (1.25, 0.5, 0).
                        Vector direction = entity.getLocation().subtract(loc).toVector().normalize();
                        entity.setVelocity(direction.multiply(1.5).setY(0.5));
                    }
                }
                
                p.sendMessage(Component.text("SONIC BOOM!").color(NamedTextColor.DARK_AQUA).decoration(TextDecoration.BOLD, true));
                // The timestamp is stored only after the ability ran, so a failed attempt (still
                // on cooldown or wrong item) never restarts the timer.
                sonicCooldown.put(uuid, now);
            }
            return true;
        }
    }
    
    class LungeCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                UUID uuid = p.getUniqueId();
                long now = System.currentTimeMillis();
                
                // Check cooldown
                if (lungeCooldown.containsKey(uuid)) {
                    long lastUse = lungeCooldown.get(uuid);
                    long cooldownTime = 3000;
                    if (now - lastUse < cooldownTime) {
                        // With the 3000 ms cooldown, 2500 ms elapsed gives 500 / 1000 = 0, so the
                        // last half-second reports 0s.
                        long remaining = (cooldownTime - (now - lastUse)) / 1000;
                        p.sendMessage(Component.text("Lunge on cooldown! (" + remaining + "s)").color(NamedTextColor.RED));
                        return true;
                    }
                }
                
                // Check if holding sword
                if (!isHolding(p, "WEAVER'S PARADOX")) {
                    p.sendMessage(Component.text("You must be holding WEAVER'S PARADOX!").color(NamedTextColor.RED));
                    return true;
                }
                
                // Lunge forward
                Vector direction = p.getLocation().getDirection().normalize();
                p.setVelocity(direction.multiply(2).setY(0.5));
                p.sendMessage(Component.text("LUNGE!").color(NamedTextColor.LIGHT_PURPLE).decoration(TextDecoration.BOLD, true));
                lungeCooldown.put(uuid, now);
            }
            return true;
        }
    }
    
    /**
     * Pull keeps no cooldown map, so it fires every time the command passes the item check.
     */
    class PullCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                
                // Check if holding bow
                if (!isHolding(p, "WEB-SLINGER")) {
                    p.sendMessage(Component.text("You must be holding WEB-SLINGER!").color(NamedTextColor.RED));
                    return true;
                }
                
                // Pull nearby entities toward player
                Location loc = p.getLocation();
                for (LivingEntity entity : loc.getNearbyLivingEntities(15, 15, 15)) {
                    if (entity != p) {
                        // Half-extents 15 give a 30-block box. Each target is pulled along the
                        // unit vector from itself to the caster, scaled by 1.8, with Y then fixed
                        // at 0.3 whatever the height difference.
                        Vector direction = p.getLocation().subtract(entity.getLocation()).toVector().normalize();
                        entity.setVelocity(direction.multiply(1.8).setY(0.3));
                    }
                }
                
                p.sendMessage(Component.text("PULLED!").color(NamedTextColor.WHITE).decoration(TextDecoration.BOLD, true));
            }
            return true;
        }
    }
    
    class GodkitCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                giveGodKit(p);
                p.sendMessage(Component.text("You got the GOD KIT!").color(NamedTextColor.GOLD).decoration(TextDecoration.BOLD, true));
            }
            return true;
        }
    }
    
    /**
     * Builds eight items and adds each to the inventory as soon as it is made. Each gets
     * enchantments through addUnsafeEnchantment, which accepts levels beyond the normal maximum
     * such as Sharpness 7 or Unbreaking 10. When meta is available, each also gets a bold colored
     * display name and a tag under godkitKey. The display names are what isHolding and checkItem
     * match on, so a name changed here must also change in the command and handler strings.
     */
    private void giveGodKit(Player p) {
        // Sword - Weaver's Paradox
        ItemStack sword = new ItemStack(Material.NETHERITE_SWORD);
        sword.addUnsafeEnchantment(Enchantment.SHARPNESS, 7);
        sword.addUnsafeEnchantment(Enchantment.UNBREAKING, 10);
        // Meta is read after the enchantments are added, so it already carries them and
        // setItemMeta below keeps them.
        ItemMeta sMeta = sword.getItemMeta();
        if (sMeta != null) {
            sMeta.displayName(Component.text("WEAVER'S PARADOX").color(NamedTextColor.LIGHT_PURPLE).decoration(TextDecoration.BOLD, true));
            sMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "WEAVERS_PARADOX");
            sword.setItemMeta(sMeta);
        }
        p.getInventory().addItem(sword);
        
        // Bow - Web-Slinger
        ItemStack bow = new ItemStack(Material.BOW);
        bow.addUnsafeEnchantment(Enchantment.POWER, 10);
        bow.addUnsafeEnchantment(Enchantment.INFINITY, 1);
        ItemMeta bMeta = bow.getItemMeta();
        if (bMeta != null) {
            bMeta.displayName(Component.text("WEB-SLINGER").color(NamedTextColor.WHITE).decoration(TextDecoration.BOLD, true));
            bMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "WEB_SLINGER");
            bow.setItemMeta(bMeta);
        }
        p.getInventory().addItem(bow);
        
        // Mace - Sonic Pulser
        ItemStack mace = new ItemStack(Material.MACE);
        mace.addUnsafeEnchantment(Enchantment.DENSITY, 5);
        mace.addUnsafeEnchantment(Enchantment.WIND_BURST, 3);
        ItemMeta mMeta = mace.getItemMeta();
        if (mMeta != null) {
            mMeta.displayName(Component.text("SONIC PULSER MACE").color(NamedTextColor.DARK_AQUA).decoration(TextDecoration.BOLD, true));
            mMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "SONIC_MACE");
            mace.setItemMeta(mMeta);
        }
        p.getInventory().addItem(mace);
        
        // Trident - Storm-Chaser
        ItemStack tri = new ItemStack(Material.TRIDENT);
        tri.addUnsafeEnchantment(Enchantment.RIPTIDE, 3);
        tri.addUnsafeEnchantment(Enchantment.CHANNELING, 1);
        tri.addUnsafeEnchantment(Enchantment.UNBREAKING, 10);
        ItemMeta tMeta = tri.getItemMeta();
        if (tMeta != null) {
            tMeta.displayName(Component.text("STORM-CHASER").color(NamedTextColor.AQUA).decoration(TextDecoration.BOLD, true));
            tMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "STORM_CHASER");
            tri.setItemMeta(tMeta);
        }
        p.getInventory().addItem(tri);
        
        // Helmet with Silence trim and ability
        ItemStack helmet = new ItemStack(Material.NETHERITE_HELMET);
        helmet.addUnsafeEnchantment(Enchantment.PROTECTION, 4);
        helmet.addUnsafeEnchantment(Enchantment.UNBREAKING, 10);
        // The cast relies on netherite armor having ArmorMeta. The SILENCE trim set here is what
        // hasTrim checks for the helmet's attack bonus.
        ArmorMeta hMeta = (ArmorMeta) helmet.getItemMeta();
        if (hMeta != null) {
            hMeta.displayName(Component.text("SILENCE HELM").color(NamedTextColor.DARK_GRAY).decoration(TextDecoration.BOLD, true));
            ArmorTrim silence = new ArmorTrim(TrimMaterial.AMETHYST, TrimPattern.SILENCE);
            hMeta.setTrim(silence);
            hMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "SILENCE_HELM");
            helmet.setItemMeta(hMeta);
        }
        p.getInventory().addItem(helmet);
        
        // Chestplate with Tide trim and ability (Right-click: Lightning)
        ItemStack chestplate = new ItemStack(Material.NETHERITE_CHESTPLATE);
        chestplate.addUnsafeEnchantment(Enchantment.PROTECTION, 4);
        chestplate.addUnsafeEnchantment(Enchantment.UNBREAKING, 10);
        ArmorMeta cMeta = (ArmorMeta) chestplate.getItemMeta();
        if (cMeta != null) {
            cMeta.displayName(Component.text("TIDE PLATE").color(NamedTextColor.DARK_BLUE).decoration(TextDecoration.BOLD, true));
            // The chestplate, leggings and boots abilities go through hasTrimWithNBT, which
            // ignores the pattern, so TIDE, RIB and SENTRY are not what those checks test.
            ArmorTrim tide = new ArmorTrim(TrimMaterial.AMETHYST, TrimPattern.TIDE);
            cMeta.setTrim(tide);
            cMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "TIDE_PLATE");
            chestplate.setItemMeta(cMeta);
        }
        p.getInventory().addItem(chestplate);
        
        // Leggings with Rib trim and ability (Sneak: Invisibility)
        ItemStack leggings = new ItemStack(Material.NETHERITE_LEGGINGS);
        leggings.addUnsafeEnchantment(Enchantment.PROTECTION, 4);
        leggings.addUnsafeEnchantment(Enchantment.UNBREAKING, 10);
        ArmorMeta lMeta = (ArmorMeta) leggings.getItemMeta();
        if (lMeta != null) {
            lMeta.displayName(Component.text("RIB LEGGINGS").color(NamedTextColor.DARK_PURPLE).decoration(TextDecoration.BOLD, true));
            ArmorTrim rib = new ArmorTrim(TrimMaterial.AMETHYST, TrimPattern.RIB);
            lMeta.setTrim(rib);
            lMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "RIB_LEGGINGS");
            leggings.setItemMeta(lMeta);
        }
        p.getInventory().addItem(leggings);
        
        // Boots with Sentry trim and ability (Auto: Fall damage immunity)
        ItemStack boots = new ItemStack(Material.NETHERITE_BOOTS);
        boots.addUnsafeEnchantment(Enchantment.PROTECTION, 4);
        boots.addUnsafeEnchantment(Enchantment.UNBREAKING, 10);
        ArmorMeta bootsMeta = (ArmorMeta) boots.getItemMeta();
        if (bootsMeta != null) {
            bootsMeta.displayName(Component.text("SENTRY BOOTS").color(NamedTextColor.GOLD).decoration(TextDecoration.BOLD, true));
            ArmorTrim sentry = new ArmorTrim(TrimMaterial.AMETHYST, TrimPattern.SENTRY);
            bootsMeta.setTrim(sentry);
            bootsMeta.getPersistentDataContainer().set(godkitKey, PersistentDataType.STRING, "SENTRY_BOOTS");
            boots.setItemMeta(bootsMeta);
        }
        p.getInventory().addItem(boots);
    }
    
    // ==================== HELPER METHODS ====================

    private boolean isHolding(Player p, String itemName) {
        // Only the main hand counts, so the same item in the off hand does not unlock a command.
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item != null && item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta != null && meta.hasDisplayName()) {
                if (meta.getPersistentDataContainer().has(godkitKey, PersistentDataType.STRING)) {
                    // The match is a substring test on the string form of the display-name
                    // Component. The tag alone is not enough, and the name text must contain
                    // itemName.
                    return meta.displayName().toString().contains(itemName);
                }
            }
        }
        return false;
    }

    private boolean checkItem(Player p, String itemName) {
        // Scans every slot returned by getContents rather than only the hands; the first tagged
        // item whose name contains itemName ends the scan with true.
        for (ItemStack item : p.getInventory().getContents()) {
            if (item != null && item.hasItemMeta()) {
                ItemMeta meta = item.getItemMeta();
                if (meta != null && meta.hasDisplayName()) {
                    if (meta.getPersistentDataContainer().has(godkitKey, PersistentDataType.STRING)
                            && meta.displayName().toString().contains(itemName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This handler and onHit react to the same damage event, and each multiplies the current
     * damage, so the boosts compound: 10 damage with the sword held and the helmet worn becomes 10
     * × 1.5 × 1.3 = 19.5, whichever runs first.
     */
    @EventHandler
    public void onAttack(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player) {
            Player p = (Player) e.getDamager();
            if (isHolding(p, "WEAVER'S PARADOX")) { e.setDamage(e.getDamage() * 1.5); }
        }
    }

    /**
     * Requires a tagged helmet with the SILENCE trim. The slowness lasts 100 ticks (5 s at 20
     * ticks per second) at amplifier 2, which is level III.
     */
    @EventHandler
    public void onHit(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player) {
            Player p = (Player) e.getDamager();
            if (hasTrim(p.getInventory().getHelmet(), TrimPattern.SILENCE)) {
                e.setDamage(e.getDamage() * 1.3);
                if (e.getEntity() instanceof LivingEntity) {
                    ((LivingEntity)e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 100, 2));
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Any right-click, at air or a block and with any item or an empty hand, can trigger the
        // strike when the chestplate qualifies.
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (hasTrimWithNBT(p.getInventory().getChestplate())) {
                UUID uuid = p.getUniqueId();
                long now = System.currentTimeMillis();
                // Returns silently during the 5000 ms cooldown, unlike the commands, which tell
                // the player the remaining time.
                if (tideCooldown.containsKey(uuid) && (now - tideCooldown.get(uuid)) < 5000) return;
                // A null transparent set means only air is passed through, so the first solid
                // block within 50 blocks is struck; with none in range, the strike lands at the
                // block at the range limit.
                Location loc = p.getTargetBlock(null, 50).getLocation();
                loc.getWorld().strikeLightning(loc);
                tideCooldown.put(uuid, now);
            }
        }
    }

    @EventHandler
    public void onSneak(PlayerToggleSneakEvent e) {
        Player p = e.getPlayer();
        // Only pressing sneak (isSneaking true) grants the effect; 200 ticks is 10 s at amplifier
        // 0, and each new press applies it again.
        if (e.isSneaking() && hasTrimWithNBT(p.getInventory().getLeggings())) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0));
        }
    }

    @EventHandler
    public void onFall(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            // Fall damage is cancelled for tagged trimmed boots regardless of height.
            // onRiptideLanding handles the same event on its own and may cancel it as well.
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL && hasTrimWithNBT(p.getInventory().getBoots())) {
                e.setCancelled(true);
            }
        }
    }
    
    /**
     * Runs on fall damage when a tagged STORM-CHASER is anywhere in the inventory and the player
     * is riptiding or has fallen more than 3 blocks. It strikes lightning in three waves and
     * cancels the fall damage, and onLightningDamage keeps those strikes from hurting the carrier.
     */
    @EventHandler
    public void onRiptideLanding(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL && checkItem(p, "STORM-CHASER")) {
                if (p.isRiptiding() || p.getFallDistance() > 3) {
                    Location loc = p.getLocation();
                    World world = loc.getWorld();
                    
                    // angle is not used in this loop, so its eight passes (0 to 315 in steps of
                    // 45) all strike the same centre point.
                    for (double angle = 0; angle < 360; angle += 45) {
                        world.strikeLightning(loc.clone());
                    }
                    
                    // Ring of strikes at radius 1, one tick later
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            for (double angle = 0; angle < 360; angle += 45) {
                                // Eight points 45° apart on a circle of radius 1: angle 90 gives
                                // cos ≈ 0 and sin = 1, so an offset of (0, 0, 1) from the landing
                                // spot. loc and world were captured at landing, so the ring stays
                                // there even if the player moves.
                                double rad = Math.toRadians(angle);
                                double x = Math.cos(rad) * 1;
                                double z = Math.sin(rad) * 1;
                                world.strikeLightning(loc.clone().add(x, 0, z));
                            }
                        }
                    }.runTaskLater(Ability.this, 1L);
                    
                    // Ring of strikes at radius 2, two ticks later
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            for (double angle = 0; angle < 360; angle += 45) {
                                double rad = Math.toRadians(angle);
                                // Radius 2 doubles the offsets; for example, angle 45 gives about
                                // (1.41, 0, 1.41).
                                double x = Math.cos(rad) * 2;
                                double z = Math.sin(rad) * 2;
                                world.strikeLightning(loc.clone().add(x, 0, z));
                            }
                        }
                    }.runTaskLater(Ability.this, 2L);
                    // Cancelling happens during the handler itself, while the two rings run one
                    // and two ticks after it returns.
                    e.setCancelled(true);
                }
            }
        }
    }
    
    @EventHandler
    public void onLightningDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            // All lightning damage is cancelled while the trident is carried, including this
            // plugin's own strikes from the landing rings and the chestplate.
            if (e.getCause() == EntityDamageEvent.DamageCause.LIGHTNING && checkItem(p, "STORM-CHASER")) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Returns true only for an item with ArmorMeta, a trim, the godkit tag and exactly the given
     * pattern; if any of these is missing, the result is false.
     */
    private boolean hasTrim(ItemStack item, TrimPattern pattern) {
        if (item != null && item.hasItemMeta()) {
            ArmorMeta meta = item.getItemMeta() instanceof ArmorMeta armor ? armor : null;
            if (meta != null && meta.hasTrim()) {
                if (!meta.getPersistentDataContainer().has(godkitKey, PersistentDataType.STRING)) {
                    return false;
                }
                return meta.getTrim().getPattern() == pattern;
            }
        }
        return false;
    }
    
    /**
     * Runs the same checks as hasTrim except the pattern comparison, so any tagged, trimmed armor
     * piece in the slot passes.
     */
    private boolean hasTrimWithNBT(ItemStack item) {
        if (item != null && item.hasItemMeta()) {
            ArmorMeta meta = item.getItemMeta() instanceof ArmorMeta armor ? armor : null;
            if (meta != null && meta.hasTrim()) {
                return meta.getPersistentDataContainer().has(godkitKey, PersistentDataType.STRING);
            }
        }
        return false;
    }
}
