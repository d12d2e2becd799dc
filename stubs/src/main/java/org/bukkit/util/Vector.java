// Stand-in for the Paper API.
package org.bukkit.util;

public record Vector(double getX, double getY, double getZ) {
    /**
     * Returns a copy; Bukkit's Vector changes itself instead.
     */
    public Vector setY(double y) {
        return new Vector(getX, y, getZ);
    }

    public Vector multiply(double factor) {
        return new Vector(getX * factor, getY * factor, getZ * factor);
    }

    public Vector normalize() {
        return multiply(1 / Math.sqrt(getX * getX + getY * getY + getZ * getZ));
    }

    @Override
    public String toString() {
        return String.format("(%.2f, %.2f, %.2f)", getX, getY, getZ);
    }
}
