// Paper API stand-in.
package org.bukkit.command;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

// The console has every permission; a player overrides it.
public interface CommandSender {
    String getName();

    default void sendMessage(Component message) {
        System.out.println("[" + getName() + "] " + PlainTextComponentSerializer.plainText().serialize(message));
    }

    default boolean hasPermission(String permission) { return true; }
}
