// Stand-in for the Paper API: flat ground (stone below y = 0) with living entities on it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class World {
    private final Server server;
    private final List<LivingEntity> entities = new ArrayList<>();
    private final List<Location> strikes = new ArrayList<>();

    public World(Server server) {
        this.server = server;
    }

    public List<LivingEntity> getEntities() {
        return entities;
    }

    public List<Location> getStrikes() {
        return strikes;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("Sound " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz) {
        System.out.println(count + " " + particle + " particles at " + location);
    }

    // Lightning hurts every living entity within 3 blocks
    public void strikeLightning(Location location) {
        // Bukkit returns the spawned LightningStrike; this stub returns nothing and records each
        // strike in a list instead.
        strikes.add(location);
        System.out.println("Lightning strikes at " + location);
        for (LivingEntity entity : location.getNearbyLivingEntities(3, 3, 3)) {
            server.damage(new EntityDamageEvent(entity, DamageCause.LIGHTNING, 5));
        }
    }
}
