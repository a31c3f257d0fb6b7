// Paper API stand-in.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {
    private final String name;
    private long time;
    private boolean storm, thundering;

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public void setTime(long time) { this.time = time; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + location + " " + volume + " " + pitch);
    }

    /**
     * Builds only a Firework, so other types fail the cast, unlike Bukkit.
     */
    public <T> T spawn(Location location, Class<T> type) { return type.cast(new Firework(location)); }

    @Override
    public String toString() { return name + " time " + time + " storm " + storm + " thundering " + thundering; }
}
