// Stand-in for the Paper server: one world, the plug-ins' commands, a scheduler in ticks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final World world = new World(this);
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long currentTick;

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Map<String, Command> getCommands() {
        return commands;
    }

    // "sonic a b" runs the executor bound to /sonic with label "sonic" and args [a, b]
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0]);
        if (command == null) {
            System.out.println("Unknown command: /" + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Fires the event, then applies its damage unless a handler cancelled it
    public void damage(EntityDamageEvent event) {
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            event.getEntity().damage(event.getDamage());
        }
    }

    public void runTaskLater(Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + delay, t -> new ArrayList<>()).add(task);
    }

    public void tick() {
        currentTick++;
        List<Runnable> due = tasks.remove(currentTick);
        if (due != null) {
            System.out.println("Tick " + currentTick + ":");
            due.forEach(Runnable::run);
        }
    }
}
