// Stand-in for the Paper server's console: loads a plug-in jar and lets one player play, a line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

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
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        PluginManager plugins = server.getPluginManager();
        URL jar = new File(args[0]).toURI().toURL();
        JavaPlugin plugin = plugins.loadPlugin(new URLClassLoader(new URL[] {jar}, Console.class.getClassLoader()));
        Player player = new Player("Steve", new Location(server.getWorld(), 0, 0, 0, 0, 30));
        LivingEntity zombie = new LivingEntity("Zombie", new Location(server.getWorld(), 0, 0, 5));
        new LivingEntity("Skeleton", new Location(server.getWorld(), 0, 0, 12));
        PlayerInventory inventory = player.getInventory();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            String[] words = line.trim().split(" +");
            switch (words[0]) {
                case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[1]));
                case "wear" -> {
                    for (ItemStack item : inventory.getContents()) {
                        String type = item == null ? "" : item.getType().name();
                        if (type.endsWith("_HELMET")) inventory.setHelmet(item);
                        if (type.endsWith("_CHESTPLATE")) inventory.setChestplate(item);
                        if (type.endsWith("_LEGGINGS")) inventory.setLeggings(item);
                        if (type.endsWith("_BOOTS")) inventory.setBoots(item);
                    }
                }
                case "attack" -> server.damage(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 8));
                case "use" -> plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                case "sneak" -> plugins.callEvent(new PlayerToggleSneakEvent(player, true));
                case "fall" -> {
                    player.setFallDistance(Float.parseFloat(words[1]));
                    player.setRiptiding(line.endsWith("riptide"));
                    server.damage(new EntityDamageEvent(player, DamageCause.FALL, player.getFallDistance() - 3));
                }
                default -> server.dispatchCommand(player, line.replaceFirst("^/", ""));
            }
            // A real server ticks 20 times a second on its own; here the clock moves only after
            // each line is handled, by one second's worth of 20 ticks.
            for (int i = 0; i < 20; i++) {
                server.tick();
            }
        }
        plugins.disablePlugin(plugin);
    }
}
