// Paper API stand-in.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    /**
     * Starts null; Paper's event starts with the default join message.
     */
    private Component joinMessage;

    public PlayerJoinEvent(Player player) { super(player); }

    public Component joinMessage() { return joinMessage; }
    public void joinMessage(Component joinMessage) { this.joinMessage = joinMessage; }
}
