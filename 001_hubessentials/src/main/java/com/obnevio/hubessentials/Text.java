/*
 * Null-safe helpers around one shared MiniMessage instance, which treat null as an empty string
 * before parsing, stripping or escaping tags; send parses a MiniMessage string and delivers it as
 * a component.
 */
package com.obnevio.hubessentials;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.CommandSender;

final class Text {
    private static final MiniMessage MINI = MiniMessage.miniMessage();

    private Text() {
    }

    static Component mm(String value) {
        return MINI.deserialize(value == null ? "" : value);
    }

    static String strip(String value) {
        return MINI.stripTags(value == null ? "" : value);
    }

    static String escape(String value) {
        return MINI.escapeTags(value == null ? "" : value);
    }

    static void send(CommandSender sender, String message) {
        sender.sendMessage(mm(message));
    }
}
