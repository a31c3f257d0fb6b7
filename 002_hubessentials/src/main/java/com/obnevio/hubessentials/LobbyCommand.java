/*
 * Handles the lobby's player commands: going to spawn, setting spawn, setting world time and
 * weather, and a reload or version command. Each call first reads a per-command on/off flag under
 * "commands." in the plugin config, then dispatches on the lower-cased command name to a helper.
 * Most helpers need a player sender and a permission before acting on that player's world. Reply
 * texts come from config message keys or inline strings, sent with the plugin prefix.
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
        // Uses the registered command name rather than the typed alias, so config keys and switch
        // cases match whichever alias was used; Locale.ROOT keeps lower-casing independent of the
        // server locale.
        String commandKey = command.getName().toLowerCase(Locale.ROOT);
        // A missing key counts as enabled; with "commands.day: false", /day only prints the
        // disabled message and still returns true, so no usage text is shown.
        if (!this.plugin.getConfig().getBoolean("commands." + commandKey, true)) {
            Text.send(sender, this.plugin.prefix() + this.plugin.getConfig().getString("messages.command-disabled"));
            return true;
        }

        switch (commandKey) {
            case "hub", "spawn" -> {
                Player player = this.player(sender);
                if (player != null) this.plugin.teleportSpawn(player);
            }
            case "setspawn" -> this.setSpawn(sender);
            case "day" -> this.time(sender, 1000L);
            case "night" -> this.time(sender, 13000L);
            case "sun" -> this.weather(sender, false);
            case "rain" -> this.weather(sender, true);
            case "he" -> this.reload(sender, args);
            // Returning false makes Bukkit print the command's usage text.
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * Non-player senders such as the console get the player-only message and null back, and every
     * caller stops on null.
     */
    private Player player(CommandSender sender) {
        if (sender instanceof Player player) return player;
        Text.send(sender, this.plugin.prefix() + this.plugin.getConfig().getString("messages.player-only"));
        return null;
    }

    private void setSpawn(CommandSender sender) {
        Player player = this.player(sender);
        if (player == null) return;
        if (!player.hasPermission("pandao.setspawn")) {
            this.noPermission(player);
            return;
        }
        this.plugin.setSpawn(player.getLocation());
        this.plugin.prefixed(player, this.plugin.getConfig().getString("messages.spawn-set"));
    }

    private void time(CommandSender sender, long ticks) {
        Player player = this.player(sender);
        if (player == null) return;
        if (!player.hasPermission("pandao.time")) {
            this.noPermission(player);
            return;
        }
        player.getWorld().setTime(ticks);
        this.plugin.prefixed(player, "<green>Time updated.</green>");
    }

    private void weather(CommandSender sender, boolean rain) {
        Player player = this.player(sender);
        if (player == null) return;
        if (!player.hasPermission("pandao.weather")) {
            this.noPermission(player);
            return;
        }
        // Sets the world's storm flag for everyone, always clears thunder, and also sets this
        // player's own weather to match.
        player.getWorld().setStorm(rain);
        player.getWorld().setThundering(false);
        player.setPlayerWeather(rain ? WeatherType.DOWNFALL : WeatherType.CLEAR);
        this.plugin.prefixed(player, "<green>Weather updated.</green>");
    }

    private void reload(CommandSender sender, String[] args) {
        // The "reload" argument is matched in any case, and the permission is checked on the
        // sender itself, so the console can reload; with no argument or any other argument, the
        // version line is sent instead.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("pandao.admin")) {
                Text.send(sender, this.plugin.prefix() + this.plugin.getConfig().getString("messages.no-permission"));
                return;
            }
            this.plugin.reloadAll();
            Text.send(sender, this.plugin.prefix() + this.plugin.getConfig().getString("messages.config-reloaded"));
            return;
        }
        Text.send(sender, this.plugin.prefix() + "<green>Maplecrest Lobby v" + this.plugin.getDescription().getVersion() + "</green>");
    }

    private void noPermission(Player player) {
        this.plugin.prefixed(player, this.plugin.getConfig().getString("messages.no-permission"));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (command.getName().equalsIgnoreCase("he") && args.length == 1) {
            // This is a case-insensitive prefix match: "" or "RE" gives ["reload"], and "rx" gives
            // an empty list.
            return "reload".startsWith(args[0].toLowerCase(Locale.ROOT)) ? List.of("reload") : List.of();
        }
        return List.of();
    }
}
