// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Lacks isFlying, cancellation.
 */
public class PlayerToggleFlightEvent extends PlayerEvent {
    public PlayerToggleFlightEvent(Player player) { super(player); }
}
