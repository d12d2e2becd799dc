// Stand-in for the Paper API: whoever fires it applies the damage unless cancelled.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityDamageEvent {
    /**
     * Bukkit's DamageCause has many more causes than these three.
     */
    public enum DamageCause { ENTITY_ATTACK, FALL, LIGHTNING }

    private final LivingEntity entity;
    private final DamageCause cause;
    private double damage;
    private boolean cancelled;

    public EntityDamageEvent(LivingEntity entity, DamageCause cause, double damage) {
        this.entity = entity;
        this.cause = cause;
        this.damage = damage;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
