// Stand-in for the Paper API: only the constants the plug-in uses.
package org.bukkit.enchantments;

public enum Enchantment {
    SHARPNESS, UNBREAKING, POWER, INFINITY, DENSITY, WIND_BURST, RIPTIDE, CHANNELING, PROTECTION
}
