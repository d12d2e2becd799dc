// Stand-in for the Paper API: a melee hit.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final LivingEntity damager;

    public EntityDamageByEntityEvent(LivingEntity damager, LivingEntity entity, DamageCause cause, double damage) {
        super(entity, cause, damage);
        this.damager = damager;
    }

    /**
     * Bukkit types the damager as any Entity; here it is always a LivingEntity.
     */
    public LivingEntity getDamager() {
        return damager;
    }
}
