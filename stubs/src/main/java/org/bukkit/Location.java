// Stand-in for the Paper API: a position in a world; add and subtract hand back a new one.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch) {
    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    /**
     * Bukkit's add and subtract change this location and return it; this stub leaves it unchanged,
     * which is why clone can return this.
     */
    public Location add(double x, double y, double z) {
        return new Location(getWorld, getX + x, getY + y, getZ + z, getYaw, getPitch);
    }

    public Location subtract(Location other) {
        return add(-other.getX, -other.getY, -other.getZ);
    }

    public Vector toVector() {
        return new Vector(getX, getY, getZ);
    }

    // Yaw 0 faces +z, pitch 90 faces straight down
    public Vector getDirection() {
        double flat = Math.cos(Math.toRadians(getPitch));
        return new Vector(0 - flat * Math.sin(Math.toRadians(getYaw)), -Math.sin(Math.toRadians(getPitch)), flat * Math.cos(Math.toRadians(getYaw)));
    }

    public List<LivingEntity> getNearbyLivingEntities(double x, double y, double z) {
        return getWorld.getEntities().stream().filter(e -> Math.abs(e.getLocation().getX - getX) <= x
                && Math.abs(e.getLocation().getY - getY) <= y && Math.abs(e.getLocation().getZ - getZ) <= z).toList();
    }

    @Override
    public Location clone() {
        return this;
    }

    @Override
    public String toString() {
        return String.format("(%.2f, %.2f, %.2f)", getX, getY, getZ);
    }
}
