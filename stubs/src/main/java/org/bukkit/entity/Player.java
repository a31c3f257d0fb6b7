// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
    private final String name;
    // The stand-in server reads and sets these directly.
    public boolean online, playedBefore, op, allowFlight, flying;
    public int food = 20;
    public GameMode gameMode = GameMode.SURVIVAL;
    private Vector velocity = new Vector(0, 0, 0);
    private WeatherType weather;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }
    public boolean hasPlayedBefore() { return playedBefore; }
    public boolean isOnline() { return online; }
    public GameMode getGameMode() { return gameMode; }
    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
    /**
     * Accepts flying without allowFlight; Bukkit's player throws in that case.
     */
    public void setFlying(boolean flying) { this.flying = flying; }
    public void setFoodLevel(int food) { this.food = food; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public void setPlayerWeather(WeatherType weather) { this.weather = weather; }

    /**
     * Ops get every permission, others none; Bukkit also weighs permission defaults and
     * attachments.
     */
    @Override
    public boolean hasPermission(String permission) { return op; }

    @Override
    public String toString() {
        return name + " at " + getLocation() + " food " + food + " allowFlight " + allowFlight + " flying " + flying
                + " velocity " + velocity + " weather " + weather + " " + gameMode;
    }
}
