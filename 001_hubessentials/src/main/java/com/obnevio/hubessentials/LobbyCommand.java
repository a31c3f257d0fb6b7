/*
 * Handles the lobby commands in one executor by switching on the lowercased command name: spawn
 * teleport, setting spawn, world time and weather, and a reload or version command. Each command
 * can be turned off by a commands.<name> config flag, which is checked before dispatch. Commands
 * that act on a world need a player sender, obtained through a helper that reports console use.
 * The setspawn, time and weather commands also check a permission before acting.
 */
package com.obnevio.hubessentials;

import java.util.List;
import java.util.Locale;

import org.bukkit.WeatherType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

final class LobbyCommand implements CommandExecutor, TabCompleter {
    private final HubEssentialsPlugin plugin;

    LobbyCommand(HubEssentialsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The registered command name is used, not the alias in label, so an alias shares its
        // command's config flag and branch.
        String name = command.getName().toLowerCase(Locale.ROOT);
        if (!plugin.getConfig().getBoolean("commands." + name, true)) {
            Text.send(sender, plugin.prefix() + plugin.getConfig().getString("messages.command-disabled"));
            // Returning true stops Bukkit from printing the usage text even though nothing ran.
            return true;
        }
        switch (name) {
            case "hub", "spawn" -> {
                Player player = player(sender);
                if (player != null) {
                    plugin.teleportSpawn(player);
                }
            }
            case "setspawn" -> setSpawn(sender);
            case "day" -> time(sender, 1000L);
            case "night" -> time(sender, 13_000L);
            case "sun" -> weather(sender, false);
            case "rain" -> weather(sender, true);
            case "he" -> reload(sender, args);
            default -> {
                // Returning false makes Bukkit show the command's usage message; this is reached
                // only for a name this switch does not list.
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the sender as a player, or sends the player-only message and returns null, which
     * every caller treats as a stop.
     */
    private Player player(CommandSender sender) {
        if (sender instanceof Player player) {
            return player;
        }
        Text.send(sender, plugin.prefix() + plugin.getConfig().getString("messages.player-only"));
        return null;
    }

    private void setSpawn(CommandSender sender) {
        Player player = player(sender);
        if (player == null) return;
        if (!player.hasPermission("pandao.setspawn")) {
            noPermission(player);
            return;
        }
        plugin.setSpawn(player.getLocation());
        plugin.prefixed(player, plugin.getConfig().getString("messages.spawn-set"));
    }

    private void time(CommandSender sender, long ticks) {
        Player player = player(sender);
        if (player == null) return;
        if (!player.hasPermission("pandao.time")) {
            noPermission(player);
            return;
        }
        // Changes the time only in the sender's current world; 1000 is morning and 13000 is night.
        player.getWorld().setTime(ticks);
        plugin.prefixed(player, "<green>Time updated.</green>");
    }

    private void weather(CommandSender sender, boolean rain) {
        Player player = player(sender);
        if (player == null) return;
        if (!player.hasPermission("pandao.weather")) {
            noPermission(player);
            return;
        }
        // Sets the world's weather for everyone and also gives the sender a personal weather
        // override to match. Thunder is always cleared, even for rain.
        player.getWorld().setStorm(rain);
        player.getWorld().setThundering(false);
        player.setPlayerWeather(rain ? WeatherType.DOWNFALL : WeatherType.CLEAR);
        plugin.prefixed(player, "<green>Weather updated.</green>");
    }

    private void reload(CommandSender sender, String[] args) {
        // Only a first argument of reload, in any case, triggers the reload and its permission
        // check; any other argument, or none, just shows the plugin version.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("pandao.admin")) {
                Text.send(sender, plugin.prefix() + plugin.getConfig().getString("messages.no-permission"));
                return;
            }
            plugin.reloadAll();
            Text.send(sender, plugin.prefix() + plugin.getConfig().getString("messages.config-reloaded"));
            return;
        }
        Text.send(sender, plugin.prefix() + "<green>OCLobby Lobby v" + plugin.getDescription().getVersion() + "</green>");
    }

    private void noPermission(Player player) {
        plugin.prefixed(player, plugin.getConfig().getString("messages.no-permission"));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Suggests reload as the first argument of he while the typed text is a prefix of it,
        // ignoring case; "RE" suggests it and "x" gives nothing.
        if (command.getName().equalsIgnoreCase("he") && args.length == 1) {
            return "reload".startsWith(args[0].toLowerCase(Locale.ROOT)) ? List.of("reload") : List.of();
        }
        return List.of();
    }
}
