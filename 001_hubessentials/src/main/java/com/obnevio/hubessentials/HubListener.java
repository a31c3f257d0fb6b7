/*
 * Enforces lobby rules in every world that plugin.isLobbyWorld accepts. Each handler checks the
 * event's world, reads its config flag on every event (most flags default to true), and cancels
 * the event when the rule applies. Joining players can get a join message, a spawn teleport,
 * double-jump flight and first-join sound and firework effects. Double jump works by granting
 * flight: the second jump press fires a toggle-flight event, which is cancelled and turned into a
 * launch. A repeating task started in the constructor keeps lobby worlds at daytime with clear
 * weather.
 */
package com.obnevio.hubessentials;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

final class HubListener implements Listener {
    private final HubEssentialsPlugin plugin;

    HubListener(HubEssentialsPlugin plugin) {
        this.plugin = plugin;
        // Runs keepLobbyDaytime on the main thread, first after 20 ticks and then every 200 ticks,
        // which is one second and then every ten seconds at the normal 20 ticks per second.
        Bukkit.getScheduler().runTaskTimer(plugin, this::keepLobbyDaytime, 20L, 200L);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The server's own join line is replaced only when join.enabled is true.
        if (plugin.getConfig().getBoolean("join.enabled", true)) {
            event.joinMessage(Text.mm(plugin.getConfig().getString("join.message", "").replace("{player}", player.getName())));
        }
        boolean firstJoinOnly = plugin.getConfig().getBoolean("join.teleport-to-spawn-first-join-only", true);
        // A teleport needs teleporting turned on, and either the first-join-only limit off or a
        // player who has never joined before; a returning player with both flags true is not
        // moved.
        boolean shouldTeleport = plugin.getConfig().getBoolean("join.teleport-to-spawn", true)
                && (!firstJoinOnly || !player.hasPlayedBefore());
        // A null spawn skips the teleport instead of passing null to it.
        if (shouldTeleport && plugin.spawn() != null) {
            player.teleport(plugin.spawn());
        }
        if (plugin.isLobbyWorld(player.getWorld())) {
            // Granting flight is what makes double jump possible; outside lobby worlds the
            // player's flight setting is left alone.
            player.setAllowFlight(plugin.getConfig().getBoolean("lobby.double-jump", true));
        }
        // hasPlayedBefore is still false during the first join event, so these effects run on a
        // player's first join only.
        if (!player.hasPlayedBefore() && plugin.getConfig().getBoolean("join.first-join-effects.enabled", true)) {
            playFirstJoinEffects(player);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // Cancels damage from every cause, including falls, for players in a lobby world.
        if (event.getEntity() instanceof Player player && plugin.isLobbyWorld(player.getWorld())
                && plugin.getConfig().getBoolean("lobby.no-damage", true)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPvp(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player victim)) {
            return;
        }
        Player attacker = null;
        if (event.getDamager() instanceof Player player) {
            attacker = player;
        } else if (event.getDamager() instanceof Projectile projectile && projectile.getShooter() instanceof Player shooter) {
            attacker = shooter;
        }
        // Both players must be in a lobby world. This event also reaches onDamage, so this rule
        // only changes the outcome when lobby.no-damage is off; damage from mobs leaves attacker
        // null and is not handled here.
        if (attacker != null && plugin.isLobbyWorld(victim.getWorld()) && plugin.isLobbyWorld(attacker.getWorld())
                && plugin.getConfig().getBoolean("lobby.no-pvp", true)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onFood(FoodLevelChangeEvent event) {
        if (event.getEntity() instanceof Player player && plugin.isLobbyWorld(player.getWorld())
                && plugin.getConfig().getBoolean("lobby.no-hunger", true)) {
            event.setCancelled(true);
            // Besides cancelling the change, the food level is set to 20, a full bar, so a player
            // who arrived hungry is refilled at their next hunger change.
            player.setFoodLevel(20);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        // Players who pass canBypassLobby may still break blocks; the same check guards placing,
        // dropping and pickup.
        if (plugin.isLobbyWorld(event.getPlayer().getWorld())
                && plugin.getConfig().getBoolean("lobby.no-block-break", true)
                && !plugin.canBypassLobby(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (plugin.isLobbyWorld(event.getPlayer().getWorld())
                && plugin.getConfig().getBoolean("lobby.no-block-place", true)
                && !plugin.canBypassLobby(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (plugin.isLobbyWorld(event.getPlayer().getWorld())
                && plugin.getConfig().getBoolean("lobby.no-item-drop", true)
                && !plugin.canBypassLobby(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player player && plugin.isLobbyWorld(player.getWorld())
                && plugin.getConfig().getBoolean("lobby.no-item-pickup", true)
                && !plugin.canBypassLobby(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Only CUSTOM spawns, which are made through plugin code, pass this rule; natural and
        // spawner spawns are cancelled.
        if (plugin.isLobbyWorld(event.getLocation().getWorld())
                && plugin.getConfig().getBoolean("lobby.no-mob-spawn", true)
                && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onFireSpread(BlockSpreadEvent event) {
        // Only spread whose source block is fire is blocked; other spreading, such as grass or
        // vines, goes on.
        if (plugin.isLobbyWorld(event.getBlock().getWorld())
                && plugin.getConfig().getBoolean("lobby.no-fire-spread", true)
                && event.getSource().getType() == Material.FIRE) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBurn(BlockBurnEvent event) {
        // Burning is cancelled whatever its source, under the same flag as fire spread and
        // ignition.
        if (plugin.isLobbyWorld(event.getBlock().getWorld()) && plugin.getConfig().getBoolean("lobby.no-fire-spread", true)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockIgnite(BlockIgniteEvent event) {
        // Only ignition by spreading fire or by lava is blocked; a player lighting fire with flint
        // and steel is still allowed.
        if (plugin.isLobbyWorld(event.getBlock().getWorld())
                && plugin.getConfig().getBoolean("lobby.no-fire-spread", true)
                && (event.getCause() == BlockIgniteEvent.IgniteCause.SPREAD || event.getCause() == BlockIgniteEvent.IgniteCause.LAVA)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Checked on every move event. With the default void-y of 0.0, a player at y -3 is sent to
        // spawn, and so is one at exactly 0.0, because the test is less than or equal.
        if (plugin.isLobbyWorld(player.getWorld())
                && plugin.getConfig().getBoolean("lobby.teleport-void-to-spawn", true)
                && player.getLocation().getY() <= plugin.getConfig().getDouble("lobby.void-y", 0.0)
                && plugin.spawn() != null) {
            player.teleport(plugin.spawn());
        }
    }

    @EventHandler
    public void onWeather(WeatherChangeEvent event) {
        // toWeatherState is true only when rain is starting, so only the change to rain is
        // cancelled and clearing is always allowed.
        if (event.toWeatherState() && plugin.getConfig().getBoolean("lobby.no-weather", true) && plugin.isLobbyWorld(event.getWorld())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onToggleFlight(PlayerToggleFlightEvent event) {
        Player player = event.getPlayer();
        // Creative and spectator players fly normally, so their toggle is left untouched.
        if (!plugin.isLobbyWorld(player.getWorld()) || player.getGameMode() == GameMode.CREATIVE
                || player.getGameMode() == GameMode.SPECTATOR
                || !plugin.getConfig().getBoolean("lobby.double-jump", true)) {
            return;
        }
        // Cancelling the toggle keeps the player from flying, and revoking flight stops a second
        // launch in mid-air.
        event.setCancelled(true);
        player.setFlying(false);
        player.setAllowFlight(false);
        // The look direction is a unit vector scaled by launch-strength, and then its Y is
        // replaced outright. With the defaults, looking along +Z gives (0, 0, 1.2) and then (0,
        // 0.75, 1.2), so a player looking down is still launched upward.
        Vector velocity = player.getLocation().getDirection().multiply(plugin.getConfig().getDouble("lobby.launch-strength", 1.2));
        velocity.setY(plugin.getConfig().getDouble("lobby.launch-up", 0.75));
        player.setVelocity(velocity);
        // Flight returns 20 ticks later, which allows the next double jump; players who logged out
        // or changed world in the meantime are skipped.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (player.isOnline() && plugin.isLobbyWorld(player.getWorld())) {
                player.setAllowFlight(true);
            }
        }, 20L);
    }

    /**
     * Both flags are read on every run, so a config reload takes effect within one period. Time
     * 1000 is early morning, and storm and thunder are cleared only when no-weather is also on.
     */
    private void keepLobbyDaytime() {
        if (!plugin.getConfig().getBoolean("lobby.always-day", true)) {
            return;
        }
        for (World world : Bukkit.getWorlds()) {
            if (plugin.isLobbyWorld(world)) {
                world.setTime(1000L);
                if (plugin.getConfig().getBoolean("lobby.no-weather", true)) {
                    world.setStorm(false);
                    world.setThundering(false);
                }
            }
        }
    }

    private void playFirstJoinEffects(Player player) {
        // The name must match a Sound constant exactly. An unknown name is logged, and the
        // firework still runs.
        String soundName = plugin.getConfig().getString("join.first-join-effects.sound", "ENTITY_FIREWORK_ROCKET_LAUNCH");
        try {
            Sound sound = Sound.valueOf(soundName);
            player.getWorld().playSound(player.getLocation(), sound,
                    (float) plugin.getConfig().getDouble("join.first-join-effects.volume", 1.0),
                    (float) plugin.getConfig().getDouble("join.first-join-effects.pitch", 1.0));
        } catch (IllegalArgumentException ignored) {
            plugin.getLogger().warning("Invalid first join sound: " + soundName);
        }
        if (plugin.getConfig().getBoolean("join.first-join-effects.firework", true)) {
            Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
            FireworkMeta meta = firework.getFireworkMeta();
            meta.addEffect(FireworkEffect.builder()
                    .withColor(Color.LIME, Color.AQUA)
                    .withFade(Color.WHITE)
                    .with(FireworkEffect.Type.BALL)
                    .trail(true)
                    .build());
            // Power 0 gives the shortest flight, and detonating 2 ticks after spawning makes the
            // burst happen at the player rather than high above.
            meta.setPower(0);
            firework.setFireworkMeta(meta);
            Bukkit.getScheduler().runTaskLater(plugin, firework::detonate, 2L);
        }
    }
}
