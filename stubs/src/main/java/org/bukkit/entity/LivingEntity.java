// Stand-in for the Paper API: a mob, or through Player a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class LivingEntity {
    private final String name;
    private final Location location;
    private double health = 20;

    public LivingEntity(String name, Location location) {
        this.name = name;
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Unlike Bukkit, nothing moves: the velocity is only printed, and the location never changes.
     */
    public void setVelocity(Vector velocity) {
        System.out.println(name + " is pushed at " + velocity);
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        health -= amount;
        System.out.println(name + " takes " + amount + " damage");
    }

    public void addPotionEffect(PotionEffect effect) {
        System.out.println(name + " gets " + effect.type() + " " + effect.amplifier() + " for " + effect.duration() + " ticks");
    }
}
