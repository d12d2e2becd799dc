// Stand-in for the Paper API.
package org.bukkit.inventory.meta.trim;

public record ArmorTrim(TrimMaterial getMaterial, TrimPattern getPattern) {
}
