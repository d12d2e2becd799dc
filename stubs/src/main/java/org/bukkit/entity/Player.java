// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
    private final UUID uuid = UUID.randomUUID();
    private final PlayerInventory inventory;
    private boolean riptiding;
    private float fallDistance;

    public Player(String name, Location location) {
        super(name, location);
        inventory = new PlayerInventory(name);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(Component message) {
        // Only TextComponents print here; any other component fails the cast, where Paper accepts
        // any Component.
        System.out.println(getName() + " reads: " + ((TextComponent) message).content());
    }

    public boolean isRiptiding() {
        return riptiding;
    }

    public void setRiptiding(boolean riptiding) {
        this.riptiding = riptiding;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    // Walks the look direction from eye height to the first stone block (below y = 0), or to the range
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // The transparent set is ignored and only y below 0 counts as solid, while Bukkit stops at
        // the first block not in that set.
        Location at = getLocation().add(0, 1.62, 0);
        Vector step = at.getDirection().multiply(0.05);
        for (int i = 0; i < maxDistance * 20 && at.getY() >= 0; i++) {
            at = at.add(step.getX(), step.getY(), step.getZ());
        }
        return new Block(new Location(at.getWorld(), Math.floor(at.getX()), Math.floor(at.getY()), Math.floor(at.getZ())));
    }
}
