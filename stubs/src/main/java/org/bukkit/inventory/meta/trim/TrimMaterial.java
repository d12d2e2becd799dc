// Stand-in for the Paper API: only the constants the plug-in uses.
package org.bukkit.inventory.meta.trim;

public enum TrimMaterial {
    AMETHYST
}
