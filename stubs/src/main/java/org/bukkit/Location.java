// Paper API stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }

    public Vector getDirection() {
        double yawRadians = Math.toRadians(yaw), pitchRadians = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    /**
     * World name and coordinates only; Bukkit's form adds pitch, yaw.
     */
    @Override
    public String toString() { return world.getName() + " " + x + " " + y + " " + z; }
}
