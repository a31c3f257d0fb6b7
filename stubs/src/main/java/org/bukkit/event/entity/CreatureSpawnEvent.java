// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Event;

/**
 * Carries no creature, unlike Bukkit's event.
 */
public class CreatureSpawnEvent extends Event {
    public enum SpawnReason { NATURAL, CUSTOM }

    private final Location location;
    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(Location location, SpawnReason spawnReason) {
        this.location = location;
        this.spawnReason = spawnReason;
    }

    public Location getLocation() { return location; }
    public SpawnReason getSpawnReason() { return spawnReason; }
}
