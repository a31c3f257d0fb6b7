// Paper API stand-in.
package org.bukkit.plugin.java;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private Path configFile;
    private FileConfiguration config;

    // The stand-in server calls this before onEnable.
    public final void init(PluginDescriptionFile description, Path dataFolder) {
        this.description = description;
        configFile = dataFolder.resolve("config.yml");
        description.getCommands().forEach((name, properties) -> {
            PluginCommand command = new PluginCommand(name);
            commands.put(name, command);
            for (Object alias : (List<?>) properties.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString(), command);
            }
        });
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads the file alone; Bukkit's reloadConfig also takes the jar's config.yml as defaults, so
     * keys missing from the file give null or the passed default here.
     */
    public void reloadConfig() {
        config = new FileConfiguration();
        config.loadFromString(io(() -> Files.exists(configFile) ? Files.readString(configFile) : ""));
    }

    public void saveConfig() { io(() -> Files.writeString(configFile, config.saveToString())); }

    public void saveDefaultConfig() {
        if (Files.notExists(configFile)) {
            io(() -> Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), Files.createDirectories(configFile.getParent()).resolve("config.yml")));
        }
    }

    private static <T> T io(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lookup is case-sensitive here; Bukkit lowercases the name first.
     */
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public PluginDescriptionFile getDescription() { return description; }
}
