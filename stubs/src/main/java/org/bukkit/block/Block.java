// Stand-in for the Paper API.
package org.bukkit.block;

import org.bukkit.Location;

public record Block(Location getLocation) {
}
