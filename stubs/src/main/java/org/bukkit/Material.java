// Stand-in for the Paper API: only the constants the plug-in uses.
package org.bukkit;

public enum Material {
    NETHERITE_SWORD, BOW, MACE, TRIDENT, NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS
}
