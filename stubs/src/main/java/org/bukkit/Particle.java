// Stand-in for the Paper API: only the constants the plug-in uses.
package org.bukkit;

public enum Particle {
    SONIC_BOOM
}
