// Stand-in for the Paper API: only the constants the plug-in uses.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOWNESS, INVISIBILITY
}
