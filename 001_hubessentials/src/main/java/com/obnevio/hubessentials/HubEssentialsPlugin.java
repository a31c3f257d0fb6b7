/*
 * Wires up the hub plug-in: on enable it copies the bundled config if none exists, builds the
 * spawn from it, hands every command declared in plugin.yml to one LobbyCommand for running and
 * tab completion, and registers a HubListener. The methods below give messages with the configured
 * prefix, the spawn, the lobby-world test and the bypass permission check. The spawn lives both in
 * a field and under spawn.* in config.yml; setSpawn writes both and saves, while reloadAll rereads
 * the file and then rebuilds the field.
 */
package com.obnevio.hubessentials;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class HubEssentialsPlugin extends JavaPlugin {
    private Location spawn;

    @Override
    public void onEnable() {
        // Must come before loadSpawn so that a first start reads the bundled file.
        saveDefaultConfig();
        loadSpawn();
        LobbyCommand lobbyCommand = new LobbyCommand(this);
        for (String name : getDescription().getCommands().keySet()) {
            getCommand(name).setExecutor(lobbyCommand);
            getCommand(name).setTabCompleter(lobbyCommand);
        }
        Bukkit.getPluginManager().registerEvents(new HubListener(this), this);
    }

    String prefix() {
        return getConfig().getString("messages.prefix", "");
    }

    void prefixed(CommandSender sender, String message) {
        Text.send(sender, prefix() + message);
    }

    Location spawn() {
        return spawn;
    }

    /**
     * Writes every part so that loadSpawn rebuilds the same point after a reload or restart.
     */
    void setSpawn(Location location) {
        spawn = location;
        getConfig().set("spawn.world", location.getWorld().getName());
        getConfig().set("spawn.x", location.getX());
        getConfig().set("spawn.y", location.getY());
        getConfig().set("spawn.z", location.getZ());
        getConfig().set("spawn.yaw", location.getYaw());
        getConfig().set("spawn.pitch", location.getPitch());
        saveConfig();
    }

    void teleportSpawn(Player player) {
        if (spawn == null) {
            prefixed(player, getConfig().getString("messages.spawn-not-set"));
            return;
        }
        player.teleport(spawn);
    }

    boolean isLobbyWorld(World world) {
        return getConfig().getStringList("lobby.worlds").contains(world.getName());
    }

    boolean canBypassLobby(Player player) {
        return player.hasPermission("pandao.bypass");
    }

    void reloadAll() {
        reloadConfig();
        loadSpawn();
    }

    // No spawn while spawn.world names no loaded world.
    private void loadSpawn() {
        World world = Bukkit.getWorld(getConfig().getString("spawn.world", ""));
        spawn = world == null ? null : new Location(world, getConfig().getDouble("spawn.x"), getConfig().getDouble("spawn.y"),
                getConfig().getDouble("spawn.z"), (float) getConfig().getDouble("spawn.yaw"), (float) getConfig().getDouble("spawn.pitch"));
    }
}
