// Paper API stand-in.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static BukkitScheduler scheduler;
    private static PluginManager pluginManager;
    private static Map<String, World> worlds;

    // Each start of the stand-in server begins anew, with one world.
    public static void reset() {
        scheduler = new BukkitScheduler();
        pluginManager = new PluginManager();
        worlds = new LinkedHashMap<>();
        createWorld("world");
    }

    /**
     * Takes a bare name and reuses an existing world; Bukkit's createWorld takes a WorldCreator.
     */
    public static World createWorld(String name) { return worlds.computeIfAbsent(name, World::new); }
    public static World getWorld(String name) { return worlds.get(name); }
    public static List<World> getWorlds() { return List.copyOf(worlds.values()); }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static PluginManager getPluginManager() { return pluginManager; }
}
